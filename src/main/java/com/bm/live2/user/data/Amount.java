package com.bm.live2.user.data;

/**
 * The wallet balance in cents, with the server's description text of the recharge page.
 */
public class Amount {
    private double balance;
    private String description;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}

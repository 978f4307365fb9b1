package com.bm.live2.baselib.data.live.data.entity;

import java.io.Serializable;

/**
 * The user's balance for guessing (bting), in cents: the whole balance and the part that may be
 * staked.
 */
public class BtBalance implements Serializable {
    private double balance;
    private double validBalance;

    public double getBalance() {
        return balance;
    }

    public double getValidBalance() {
        return validBalance;
    }
}

/*
 * Holds two long counters, a current balance and a historyIntegral total, with no validation, so
 * negative or any other long values are stored as given; unlike the Parcelable beans beside it,
 * this is a plain object whose toString prints both fields.
 */
package com.bm.live2.common.data.bean;

public class IntegralBalance {
  private long balance;
  private long historyIntegral;

  public IntegralBalance() {
  }

  public IntegralBalance(long balance, long historyIntegral) {
    this.balance = balance;
    this.historyIntegral = historyIntegral;
  }

  public long getBalance() {
    return balance;
  }

  public long getHistoryIntegral() {
    return historyIntegral;
  }

  public void setBalance(long balance) {
    this.balance = balance;
  }

  public void setHistoryIntegral(long historyIntegral) {
    this.historyIntegral = historyIntegral;
  }

  @Override public String toString() {
    return "IntegralBalance{" +
        "balance=" + balance +
        ", historyIntegral=" + historyIntegral +
        '}';
  }
}

/*
 * Carries a balance string and a page hash code over a LiveEventBus channel with a fixed key and
 * type. Posters and lifecycle-bound observers meet only because both methods use the same key and
 * class.
 */
package com.bm.live2.common.data.bean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.utils.DefaultV;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class BalanceState {

    private String balance;
    /**
     * Stored and returned as given; this class never reads it itself.
     */
    private int pageHashCode;

    public static void postBalanceChangeEvent(BalanceState balanceState) {
        // A null state is dropped here instead of being posted.
        if (balanceState == null)
            return;
        LiveEventBus.get("KEY_EVENT_BALANCE_STATE_CHANGE_", BalanceState.class).post(balanceState);
    }

    public static void registerBalanceChangeEvent(LifecycleOwner owner, Observer<BalanceState> observer) {
        // LiveEventBus ties the observer to the owner's lifecycle; the key and class must match
        // postBalanceChangeEvent.
        LiveEventBus.get("KEY_EVENT_BALANCE_STATE_CHANGE_", BalanceState.class).observe(owner, observer);
    }

    public int getPageHashCode() {
        return pageHashCode;
    }

    public void setPageHashCode(int pageHashCode) {
        this.pageHashCode = pageHashCode;
    }

    /**
     * Passes the raw value through DefaultV.ofString before returning it.
     */
    public String getBalance() {
        return DefaultV.ofString(balance);
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}

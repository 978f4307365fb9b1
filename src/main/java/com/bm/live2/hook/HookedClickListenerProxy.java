/*
 * Forwards each click to the wrapped listener, if there is one, then calls
 * VibratorManager.INSTANCE.vibrate(), even when no listener was wrapped.
 */
package com.bm.live2.hook;

import android.view.View;

import com.bm.live2.manager.VibratorManager;

public class HookedClickListenerProxy implements View.OnClickListener {
    private View.OnClickListener listener;

    public HookedClickListenerProxy(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        VibratorManager.INSTANCE.vibrate();
    }
}

/*
 * Passes each checked change, with its new state, to the wrapped listener when one exists, then
 * calls VibratorManager.INSTANCE.vibrate(); a null wrapped listener still gets the vibration.
 */
package com.bm.live2.hook;

import android.widget.CompoundButton;

import com.bm.live2.manager.VibratorManager;

public class HookedOnCheckedChangeListenerProxy implements CompoundButton.OnCheckedChangeListener{
    private CompoundButton.OnCheckedChangeListener listener;

    public HookedOnCheckedChangeListenerProxy(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (listener != null) {
            listener.onCheckedChanged(v,isChecked);
        }
        VibratorManager.INSTANCE.vibrate();
    }
}

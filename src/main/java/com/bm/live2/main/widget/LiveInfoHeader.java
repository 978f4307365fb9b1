/*
 * LinearLayout that inflates the k_5 layout into itself; both shorter constructors chain to the
 * three-argument one, so each instance inflates it exactly once.
 */
package com.bm.live2.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bm.live2.main.R;

public class LiveInfoHeader extends LinearLayout {
    public LiveInfoHeader(Context context) {
        this(context, null);
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.k_5, this, true);
    }

    public LiveInfoHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveInfoHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

}

/*
 * LinearLayout that inflates the k_n layout as its children; each constructor chains to the
 * three-argument one, so the inflation runs once per instance.
 */
package com.bm.live2.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bm.live2.main.R;

public class AnchorInfoHeader extends LinearLayout {


    public AnchorInfoHeader(Context context) {
        this(context, null);
    }

    /**
     * The two-argument inflate with a non-null root attaches the inflated views directly to this
     * layout.
     */
    private void inflateContent() {
        LayoutInflater.from(getContext()).inflate(R.layout.k_n, this);
    }

    public AnchorInfoHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorInfoHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateContent();
    }
}

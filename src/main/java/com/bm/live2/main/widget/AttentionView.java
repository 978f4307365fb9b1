/*
 * Compound view that inflates layout v_1 into this LinearLayout; each constructor passes through
 * to the three-argument one.
 */
package com.bm.live2.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bm.live2.main.R;

public class AttentionView extends LinearLayout {

    private OnClickListener clickListener;

    public AttentionView(Context context) {
        this(context, null);
    }

    public AttentionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated views directly as children of this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.v_1, this);
    }

    private void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Declares no methods.
     */
    public interface OnClickListener {
    }
}

/*
 * List footer that inflates its layout into itself. It exposes the inner root's background, the
 * divider's color and the divider's top margin for styling.
 */
package com.bm.live2.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bm.live2.main.R;

/**
 * 列表尾视图
 */
public class RecyclerViewFooter extends LinearLayout {

    private LinearLayout rootLayout;

    private View divider;

    private LayoutParams dividerParams;

    public RecyclerViewFooter(Context context) {
        this(context, null);
    }

    public RecyclerViewFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The two-argument inflate attaches the layout's views to this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.v_0,this);
        rootLayout = findViewById(R.id.root);
        divider = findViewById(R.id.v_divider);
        // Cached so setMarginTop keeps editing the same params object.
        dividerParams = (LayoutParams) divider.getLayoutParams();
    }

    /**
     * Overridden so the color goes on the inner root view rather than on this view.
     */
    @Override
    public void setBackgroundColor(int color) {
        rootLayout.setBackgroundColor(color);
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    public void setMarginTop(int marginTop) {
        // Only the top margin is kept; the left, right and bottom margins are reset to 0.
        dividerParams.setMargins(0,marginTop,0,0);
        divider.setLayoutParams(dividerParams);
    }
}

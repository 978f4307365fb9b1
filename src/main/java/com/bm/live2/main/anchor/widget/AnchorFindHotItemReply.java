/*
 * Inflates the hot item reply layout into itself when constructed and keeps no state of its own.
 */
package com.bm.live2.main.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bm.live2.main.R;

/**
 * @Desc 热门 item 回复
 */
public class AnchorFindHotItemReply extends LinearLayout {

    public AnchorFindHotItemReply(Context context) {
        this(context, null);
    }

    public AnchorFindHotItemReply(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorFindHotItemReply(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * Every constructor chains to the three-argument one, which calls this once; calling it again
     * would attach a second copy of the layout.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_anchor_find_hot_item_reply, this);
    }
}

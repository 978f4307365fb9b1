/*
 * Inflates the hot item header layout into itself when constructed; it holds no state and has no
 * data binding.
 */
package com.bm.live2.main.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bm.live2.main.R;

/**
 * @Desc 热门 item 头部
 */
public class AnchorFindHotItemHeader extends RelativeLayout {

    public AnchorFindHotItemHeader(Context context) {
        this(context, null);
    }

    public AnchorFindHotItemHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorFindHotItemHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from the three-argument constructor, which the other two reach by chaining, so the
     * layout is inflated once per instance.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_anchor_find_hot_item_header, this);
    }

}

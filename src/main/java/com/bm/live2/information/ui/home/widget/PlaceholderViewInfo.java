/*
 * Placeholder for information lists that replaces the base view's content with its own layout on a
 * light grey background.
 */
package com.bm.live2.information.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.information.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlaceholderViewInfo  extends PlaceholderView {
    /**
     * Each constructor does the same three steps: set the background, remove any children the base
     * constructor added, then inflate e_t attached to this view. Removing first keeps the base
     * content from showing next to it. A change here must be made in all three constructors.
     */
    public PlaceholderViewInfo(@NotNull Context context) {
        super(context);
        setBackgroundColor(ViewUtils.instance.getColor(R.color.grey_f8));
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.e_t,this);
    }

    public PlaceholderViewInfo(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ViewUtils.instance.getColor(R.color.grey_f8));
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.e_t,this);
    }

    public PlaceholderViewInfo(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ViewUtils.instance.getColor(R.color.grey_f8));
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.e_t,this);
    }

}

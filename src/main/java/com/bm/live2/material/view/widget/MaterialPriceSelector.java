/*
 * A Selector that screens clicks before the base class handles them. A click on the child that is
 * already selected is ignored, and a click on an index listed in canSelectItems shows a toast and
 * stops there. Every other click is passed on to Selector.onClick.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.information.R;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 料价格选择器
 *
 * */
public class MaterialPriceSelector extends Selector {

    /**
     * Despite its name, this holds blocked child indexes; the empty default blocks nothing.
     */
    private List<Integer> canSelectItems = new ArrayList<>();

    public MaterialPriceSelector(Context context) {
        this(context, null);
    }

    public MaterialPriceSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialPriceSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View view) {
        int index = this.indexOfChild(view);
        View current = this.getChildAt(this.getCurrentSelected());
        // If getCurrentSelected is out of range, getChildAt returns null, so no click counts as a
        // repeat.
        if (current != null && view == current) return; // 当前重复点击不处理

        if (canSelectItems != null && !canSelectItems.isEmpty()) {
            // 不可点击的条目
            for (int i = 0; i < canSelectItems.size(); i++) {
                int canSelect = canSelectItems.get(i);
                if (index == canSelect) {
                    ToastUtils.show(AppUtils.getString2(R.string.a_8));
                    return;
                }
            }
        }
        super.onClick(view);
    }


    /**
     * 不可点击的条目
     */
    public void setCanSelectItems(List<Integer> canSelectItems) {
        // The list is stored as given, so later changes by the caller take effect; null blocks
        // nothing.
        this.canSelectItems = canSelectItems;
    }

}

/*
 * A LinearLayout that keeps at most one child selected and reports clicks by child index. Items
 * are inflated as TextViews from the itemLayoutId attribute, or from a layout passed in, and each
 * gets this view as its click listener; other children need bindChildClicks. onClick compares the
 * clicked child with the one at selectedIndex. A repeat click goes to the re-click listener, and a
 * new one moves the selected flag and goes to the click listener. The setSelectItem variants
 * differ in whether listeners fire, and applySkin re-tints TextView children when the skinChange
 * attribute is set.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.github.zalsabex.supportappcompat.widget.SkinCompatBackgroundHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 名    称：Selector
 * 功    能：管理一堆TextView视图的状态, 同一时间只让一个View显示为选中
 */

public class Selector extends LinearLayout implements View.OnClickListener, SkinCompatSupportable {

    // 当前的选择项
    private int selectedIndex = -1;
    // 条目
    private List<String> items = new ArrayList<>();
    // 子条目布局的ID
    private int itemLayoutId = Integer.MIN_VALUE;
    // 皮肤色值属性
    private int skinTextColorId = Integer.MIN_VALUE, skinDrawableId = Integer.MIN_VALUE;
    // 是否单独设置了textColor
    private boolean skinChange = false;
    // 背景属性
    private SkinCompatBackgroundHelper backgroundHelper = new SkinCompatBackgroundHelper(this);
    // 选项被选中的监听
    private OnItemClickListener itemClickListener;
    // 被选中的子条目又被点击了的监听
    private OnItemReClickListener itemReClickListener;

    public Selector(Context context) {
        this(context, null);
    }

    public Selector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Selector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Background attributes go to the skin helper first so it can re-apply the background on
        // skin changes.
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        loadAttributes(context, attrs, defStyleAttr);
    }

    /**
     * 通过TypedArray来加载定义的属性
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    private void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // A failure while reading is only logged; fields not yet read keep their MIN_VALUE or
        // false defaults, which turn off setItems and text re-tinting.
        try {
            // 获取自定义属性集合
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Selector, defStyleAttr, 0);

            // MIN_VALUE means no item layout was given; both setItems overloads then return
            // without adding anything.
            itemLayoutId = typedArray.getResourceId(R.styleable.Selector_itemLayoutId, itemLayoutId);

            skinTextColorId = typedArray.getResourceId(R.styleable.Selector_skinTextColor, skinTextColorId);

            skinDrawableId = typedArray.getResourceId(R.styleable.Selector_skinDrawable, skinDrawableId);

            // Gates applySkin's pass that re-tints child text colors.
            skinChange = typedArray.getBoolean(R.styleable.Selector_skinChange, false);

            // 销毁
            typedArray.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将所有的Child视图都监听一次
     */
    public void bindChildClicks() {
        // 获取子条目的数量
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Needed for children not created by setItems or addItemsWithLayout, such as ones declared
        // in XML; running it twice just sets the same listener again.
        for (int i = 0; i < count; i++) {
            View item = getChildAt(i);
            if (item != null) {
                item.setOnClickListener(this);
            }
        }
    }

    @Override
    public void applySkin() {
        // The background is re-skinned every time; the text-color pass below runs only when
        // skinChange is true.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }

        if (!skinChange) {
            return;
        }

        // 获取子条目的数量
        int count = getChildCount();
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View item = getChildAt(i);
            if (item instanceof TextView) {
                // Without a skinTextColor attribute, children keep their current text colors.
                if (skinTextColorId != Integer.MIN_VALUE) {

                    if (skinChange) {
                        ((TextView) item).setTextColor(SkinCompatResources.getColorStateList(getContext(), skinTextColorId));

                    } else {

                        ((TextView) item).setTextColor(ContextCompat.getColorStateList(getContext(), skinTextColorId));
                    }
                }
            }
        }
    }

    /**
     * 添加条目
     * <p>
     * [弃用] 被新接口 setItems代替
     *
     * @param items
     */
    @Deprecated
    public void addItemsWithLayout(int layoutId, String... items) {
        // Takes the layout from the argument, clears the stored names before copying the new ones
        // in, and appends the new views after any existing children.
        if (items == null || items.length == 0) {
            return;
        }
        try {
            this.items.clear();
            Collections.addAll(this.items, items);
            // 添加到容器
            for (String item : items) {
                // The inflated root must be a TextView; any other type throws ClassCastException,
                // which is caught and logged, and the views already added stay.
                TextView itemView = (TextView) LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                itemView.setText(item);
                itemView.setOnClickListener(this);
                addView(itemView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取子条目选中的下标
     *
     * @return
     */
    public int getCurrentSelected() {
        // -1 until something is selected, and again after reset.
        return selectedIndex;
    }

    // 取得被选项的名字
    public String getCurrentSelectedName() {
        try {
            int index = getCurrentSelected();
            // An index at or past the end returns an empty string; a negative one makes get throw,
            // and the catch also returns an empty string. Example: selectedIndex -1 with three
            // items gives "".
            if (items.size() > index)
                return items.get(index);
            else return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    public void onClick(View v) {
        // 获取该条目被选中的下标
        int index = indexOfChild(v);
        // getChildAt gives null for -1 or an out-of-range index, so with no current selection
        // every click counts as a new one.
        View lastView = getChildAt(selectedIndex);
        // A click on the already-selected child leaves the selection state untouched and only
        // notifies the re-click listener.
        if (lastView != null && v == lastView) {
            if (itemReClickListener != null) {
                itemReClickListener.onItemReClick(index);
            }
            return;
        }
        // 让旧的条目恢复成普通状态
        if (lastView != null) {
            lastView.setSelected(false);
        }
        // 让新击点的条目设为选中
        v.setSelected(true);

        // Stored before the listener runs, so getCurrentSelected inside onItemClick already
        // returns the new index.
        selectedIndex = index;

        if (itemClickListener != null) {
            itemClickListener.onItemClick(index);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Passes the resource to the skin helper so a later applySkin re-resolves this background.
        super.setBackgroundResource(resid);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resid);
        }
    }

    /**
     * 添加条目
     *
     * @param items
     */
    public void setItems(List<String> items) {
        // Keeps a reference to the caller's list instead of a copy, so later changes to that list
        // change what getCurrentSelectedName returns; views are appended after any existing
        // children.
        if (items == null || items.isEmpty() || itemLayoutId == Integer.MIN_VALUE) {
            return;
        }
        this.items = items;

        // 添加到容器
        for (String item : items) {
            TextView itemView = (TextView) LayoutInflater.from(getContext()).inflate(itemLayoutId, this, false);
            itemView.setText(item);
            itemView.setOnClickListener(this);
            addView(itemView);
        }
    }

    // 记录选项数据
    public void setLastSelected(int index) {
        // Records the index only; no selected flag changes, so the next onClick treats that child
        // as the current one and clears its flag.
        selectedIndex = index;
    }

    /**
     * 设置选中监听
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置重复选中监听
     *
     * @param itemClickListener
     */
    public void setOnItemReClickListener(OnItemReClickListener itemClickListener) {
        this.itemReClickListener = itemClickListener;
    }

    /**
     * 设置当前选中的条目
     *
     * @param itemIndex 条目的下标
     */
    public void setSelectItem(int itemIndex) {
        if (itemIndex < 0 || itemIndex > getChildCount()) {
            return;
        }
        // 获取条目
        View item = getChildAt(itemIndex);
        if (item != null) {
            // 触发条目点击
            item.performClick();
        }
        // Stores the index again after the click, so it is kept even when no child was found.
        setLastSelected(itemIndex);
    }

    public void setSelectItem2(int itemIndex) {
        if (itemIndex < 0 || itemIndex > getChildCount()) {
            return;
        }
        // 获取条目
        View item = getChildAt(itemIndex);
        if (item != null) {
            // Marks the child selected and records it without notifying listeners; the previously
            // selected child's flag is left unchanged.
            item.setSelected(true);
            selectedIndex = itemIndex;
        }
    }

    /**
     * Back to no selection and no listeners, e.g. before a recycled view is bound again: every
     * item is shown unselected.
     */
    public void reset() {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child's flag is cleared directly, with no listener involved.
            getChildAt(i).setSelected(false);
        }
        selectedIndex = -1;
        itemClickListener = null;
        itemReClickListener = null;
    }

    /**
     * Moves the selection the same way onClick does, clearing the old flag, setting the new one
     * and storing the index, but notifies neither listener; choosing the current item again does
     * nothing.
     */
    public void setSelectItemNoAction(int itemIndex) {
        if (itemIndex < 0 || itemIndex > getChildCount()) {
            return;
        }
        // 获取条目
        View item = getChildAt(itemIndex);
        if (item != null) {
            View lastView = getChildAt(selectedIndex);
            if (lastView != null && item == lastView) {
                return;
            }
            // 让旧的条目恢复成普通状态
            if (lastView != null) {
                lastView.setSelected(false);
            }
            // 让新击点的条目设为选中
            item.setSelected(true);

            selectedIndex = itemIndex;
        }
    }

    /**
     * 子条目被选中的监听
     */
    public interface OnItemClickListener {
        /**
         * Receives the child index of the newly selected item.
         */
        void onItemClick(int index);
    }

    /**
     * Unlike the List overload, copies the strings into the existing list after clearing it, so
     * later changes to the caller's array are not seen; views are still appended after any
     * existing children.
     */
    public void setItems(String... items) {
        if (items == null || items.length == 0)
            return;
        if (itemLayoutId == Integer.MIN_VALUE)
            return;
        try {
            this.items.clear();
            Collections.addAll(this.items, items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 添加到容器
        for (String item : items) {
            TextView itemView = (TextView) LayoutInflater.from(getContext()).inflate(itemLayoutId, this, false);
            itemView.setText(item);
            itemView.setOnClickListener(this);
            addView(itemView);
        }
    }

    /**
     * 被选中的子条目又被点击了的监听
     */
    public interface OnItemReClickListener {
        /**
         * Receives the index of an item clicked while it was already selected.
         */
        void onItemReClick(int index);
    }
}

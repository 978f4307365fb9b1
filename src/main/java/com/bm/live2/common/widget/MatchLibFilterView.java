/*
 * Two selectable items inflated from a layout act as a single choice that may also be empty. A
 * click toggles the clicked item and clears the other, and the listener then receives the code
 * from getCurrentSelect. Each item's selected flag is copied onto its tv and iv children.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;

/**
 * 比赛筛选
 */
public class MatchLibFilterView extends FrameLayout {
    private ViewGroup firstItem;
    private ViewGroup secondItem;

    private OnSelectedChangeListener selectedChangeListener;

    public MatchLibFilterView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MatchLibFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MatchLibFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.d_5, this, true);

        firstItem = findViewById(R.id.item1);
        secondItem = findViewById(R.id.item2);

        firstItem.setOnClickListener(itemClickListener);
        secondItem.setOnClickListener(itemClickListener);
    }

    private void setItemSelected(ViewGroup item, boolean selected) {
        if (item != null) {
            item.setSelected(selected);
            // The children get their own flag, so views that change with selected state follow the
            // item.
            item.findViewById(R.id.tv).setSelected(selected);
            item.findViewById(R.id.iv).setSelected(selected);
        }
    }


    private View.OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggling means a second click on the selected item clears the choice, leaving
            // neither item selected.
            setItemSelected((ViewGroup) v, !v.isSelected());
            if (v == firstItem) {
                setItemSelected(secondItem, false);
            } else if (v == secondItem) {
                setItemSelected(firstItem, false);
            }

            if (selectedChangeListener != null) {
                selectedChangeListener.onSelectedChanged(getCurrentSelect());
            }
        }
    };

    public int getCurrentSelect() {
        // Maps the state to codes: first item 2, second item 3, none 1. Clicks never leave both
        // items selected.
        return firstItem.isSelected() ? 2 : (secondItem.isSelected() ? 3 : 1);
    }

    public interface OnSelectedChangeListener {
        void onSelectedChanged(int type);
    }

    public void setSelectedChangeListener(OnSelectedChangeListener listener) {
        this.selectedChangeListener = listener;
    }
}

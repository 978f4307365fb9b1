/*
 * Lays out one view per adapter item and acts as a single-choice tab bar. setAdapter registers an
 * observer, so every data change rebuilds the child views and clears the selection. Each child's
 * clicks come back to onClick, which maps the child index to an adapter position, asks the adapter
 * to restyle the old and new tab, and reports the choice to the listener. A click on the tab that
 * is already selected goes to setReselected and onSelectedItem instead. setSelectItem simulates a
 * click, while setSelectItemNoAction moves the selection without calling any listener.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class TabSelector<T> extends LinearLayout implements View.OnClickListener {
    /**
     * -1 means nothing is selected, and getChildAt(-1) returns null.
     */
    private int selectedIndex = -1;
    private TabAdapter<T> adapter;
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            rebuildViews();
        }
    };
    private OnItemClickListener<T> onItemClickListener;

    private void rebuildViews() {
        if (adapter == null)
            return;
        removeAllViews();
        // Rebuilt views carry no selection state, so the index is reset rather than left pointing
        // at a new child.
        selectedIndex = -1;
        // Child indices match adapter positions only while every getView call returns a view; a
        // null result shifts every later tab down by one.
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, this);
            if (view != null) {
                view.setOnClickListener(this);
                addView(view);
            }
        }
    }

    public T getCurrentItem() {
        if (adapter != null) {
            // With no selection this asks for position -1, which getItem answers with null.
            return adapter.getItem(getCurrentSelected());
        }
        return null;
    }

    public int getCurrentSelected() {
        return selectedIndex;
    }

    @Override
    public void onClick(View v) {
        int clickIndex = indexOfChild(v);
        View oldView = getChildAt(selectedIndex);
        if (oldView != null && oldView == v) {
            if (adapter != null)
                adapter.setReselected(v, true, clickIndex);
            if (onItemClickListener != null && adapter != null)
                onItemClickListener.onSelectedItem(adapter.getItem(selectedIndex), selectedIndex);
            return;
        }
        if (adapter != null) {
            // On the first click oldView is null and selectedIndex is -1, so setSelected
            // implementations must accept a null view.
            adapter.setSelected(oldView, false, selectedIndex);
            adapter.setSelected(v, true, clickIndex);
        }
        selectedIndex = clickIndex;
        if (onItemClickListener != null)
            if (adapter != null)
                onItemClickListener.onItem(adapter.getItem(selectedIndex), selectedIndex);
    }

    public void setAdapter(TabAdapter<T> adapter) {
        if (adapter == null)
            return;
        if (this.adapter!=null && dataSetObserver != null) {
            try {
                this.adapter.unregisterDataSetObserver(dataSetObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.adapter = adapter;
        try {
            adapter.registerDataSetObserver(dataSetObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rebuildViews();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public TabSelector(Context context) {
        this(context, null);
    }

    public TabSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * onSelectedItem has an empty default and fires only when the selected tab is clicked again;
     * onItem fires when the selection moves.
     */
    public abstract static class OnItemClickListener<T> {
        public void onSelectedItem(T item, int position) {}

        public abstract void onItem(T item, int position);
    }


    public void setSelectItem(int index) {
        if (index < 0 || index > getChildCount())
            return;
        // getChildAt returns null for any index without a child, and the null check below then
        // turns the call into a no-op.
        View selectedView = getChildAt(index);
        if (selectedView != null)
            selectedView.performClick();
    }
    public void setSelectItemNoAction(int index) {
        if (index < 0 || index > getChildCount())
            return;
        View selectedView = getChildAt(index);
        if (selectedView != null){
            View currentSelect = getChildAt(selectedIndex);
            // Choosing the tab that is already selected changes nothing here, whereas onClick
            // would report a reselection.
            if (currentSelect!=null && selectedView == currentSelect)
                return;
            if (adapter != null) {
                adapter.setSelected(currentSelect, false, selectedIndex);
                adapter.setSelected(selectedView, true, index);
            }
            selectedIndex = index;
        }

    }

}

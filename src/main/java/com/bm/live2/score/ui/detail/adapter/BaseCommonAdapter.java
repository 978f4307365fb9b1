/*
 * Base ListView adapter that keeps the item list, the row layout id and the context in protected
 * fields for subclasses to fill. getView obtains a holder for the row, either new or reused
 * through the convertView tag, and hands it with the item and position to the subclass's convert.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseCommonAdapter<T> extends BaseAdapter {

    protected List<T> items;
    protected int layoutId;
    protected Context context;

    private BaseListViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        return BaseListViewHolder.obtain(context, convertView, parent, layoutId, position);
    }

    @Override
    public int getCount() {
        // items must be set before the list asks for its count; unlike getItem, this has no null
        // check.
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null rather than throwing for a null list or an out-of-range position. With 3
        // items, position 3 gives null.
        if (items != null && position >= 0 && position <= items.size() - 1)
            return items.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder holder = createHolder(position, convertView, parent);
        convert(holder, getItem(position),position);
        return holder.getRootView();
    }

    public abstract void convert(BaseListViewHolder helper, T item,int position);
}

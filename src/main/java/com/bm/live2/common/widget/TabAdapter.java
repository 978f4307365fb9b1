/*
 * Base adapter for TabSelector tabs. It holds the item list and answers out-of-range positions
 * with a count of 0 or a null item. Subclasses decide how a tab view shows being selected or
 * reselected.
 */
package com.bm.live2.common.widget;

import android.view.View;
import android.widget.BaseAdapter;

import com.bm.live2.baselib.utils.DefaultV;

import java.util.List;

public abstract class TabAdapter<T> extends BaseAdapter  {
    protected List<T> list;

    @Override
    public int getCount() {
        return list==null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        if (list == null || list.size() <= position || position < 0)
            return null;
        return list.get(position);
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Setting new data calls notifyDataSetChanged, and a TabSelector observing this adapter then
     * rebuilds all its tab views.
     */
    public void setData(List<T> data) {
            this.list = DefaultV.orEmpty(data);
            notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }
    public  abstract void setSelected(View itemView, boolean selected, int position);
    public void setReselected(View itemView, boolean selected, int position){};
 }

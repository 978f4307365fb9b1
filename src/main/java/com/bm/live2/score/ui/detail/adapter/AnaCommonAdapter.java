/*
 * Base for the analysis tables. It holds the item list, counts rows from it, and inflates the
 * header, item and empty views, reusing convertView where one is given. Layouts and binding are
 * left to subclasses through the four abstract methods. Rows appear only after setData is called;
 * until then the count is zero.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.score.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract  class AnaCommonAdapter<T> extends BaseTableAdapter {

    protected List<T> items;

    /**
     * Treats the string as epoch milliseconds and formats it as yy/MM/dd in the default time zone.
     * A null or non-numeric string throws inside the try and yields an empty string.
     */
    protected String formatDate(String dateStr){
        try {
            Date date = new Date(Long.valueOf(dateStr));
            SimpleDateFormat format = new SimpleDateFormat("yy/MM/dd");
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setData(List<T> data){
        if(data == null)
            this.items = new ArrayList<>();
        else
            this.items = data;
        this.notifyDataSetChanged();
    }

    /**
     * Returns a fresh empty list, without storing it, when nothing was set, so changes to that
     * list do not reach the adapter.
     */
    public List<T> getData(){
        return items == null ? new ArrayList<T>() : items;
    }

    @Override
    public T getItem(int position){
        return items == null ? null : items.get(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public long getItemId(int i) {
        return i;
    }



    protected abstract int getHeadLayoutRes();
    protected abstract int getItemLayoutRes();

    protected abstract void bindHeadView(View headView, ViewGroup parent);

    protected abstract void bindItemView(int position, View itemView, ViewGroup parent, T item);

    @Override
    public View getHeadView(View convertView, ViewGroup viewGroup) {
        View itemView = convertView;
        if(itemView == null){
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(getHeadLayoutRes(),viewGroup,false);
        }
        bindHeadView(itemView,viewGroup);
        return itemView;
    }

    @Override
    public View getEmptyView(View view, ViewGroup viewGroup) {
        // A new empty view is inflated on every call; the passed view is not reused.
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.h_tj,viewGroup,false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View itemView = convertView;
        if(itemView == null){
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(getItemLayoutRes(),viewGroup,false);
        }
        // position is below getCount, which is items.size(), so the lookup stays in range.
        bindItemView(position,itemView,viewGroup,items.get(position));
        return itemView;
    }

    @Override
    public boolean hasHeadView() {
        // Every subclass gets a header row.
        return true;
    }
}

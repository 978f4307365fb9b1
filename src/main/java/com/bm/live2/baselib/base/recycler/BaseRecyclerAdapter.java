/*
 * Keeps one list as the adapter's only data source. The set and add methods copy caller lists into
 * it and notify RecyclerView, onBindViewHolder hands the item at each position to
 * BaseViewHolder.bind, and subclasses supply only holder creation.
 */
package com.bm.live2.baselib.base.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，子类只提供 {@link #onCreateItemHolder(ViewGroup, int)}。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private final Context context;
    /**
     * Final and owned by the adapter; getDataList and getData return this same list, so edits made
     * through them show only after a notify call.
     */
    private final List<T> dataList = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract BaseViewHolder<T> onCreateItemHolder(@NonNull ViewGroup viewGroup, int viewType);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public List<T> getData() {
        return dataList;
    }

    // 替换全部数据
    public void setDataList(List<T> list) {
        dataList.clear();
        // A null list just empties the adapter.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    // 追加数据
    public void addDataList(List<T> list) {
        // Null or empty input changes nothing and skips the redraw.
        if (list != null && !list.isEmpty()) {
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addData(List<T> list) {
        addDataList(list);
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }
}

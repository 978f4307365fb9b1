// Stand-in for BRVAH 2.x (BaseRecyclerViewAdapterHelper, com.chad.library.adapter.base): an adapter
// whose rows take their layout from the item's type (MultiItemEntity.getItemType()), registered
// with addItemType(type, layoutResId). Written from the app's calls.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /** Layout for an item type that was not registered. */
    private static final int TYPE_NOT_FOUND = -404;
    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item != null ? item.getItemType() : -255;
    }

    protected void setDefaultViewTypeLayout(int layoutResId) {
        addItemType(-255, layoutResId);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    private int getLayoutId(int viewType) {
        int id = layouts == null ? TYPE_NOT_FOUND : layouts.get(viewType, TYPE_NOT_FOUND);
        if (id == TYPE_NOT_FOUND) {
            throw new IllegalStateException("no layout registered with addItemType for item type " + viewType);
        }
        return id;
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) layouts = new SparseIntArray();
        layouts.put(type, layoutResId);
    }
}

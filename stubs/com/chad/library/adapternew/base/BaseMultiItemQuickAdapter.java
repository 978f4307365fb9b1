// Stand-in for BRVAH 3 (relocated to com.chad.library.adapternew): rows take their layout from the
// item's type (MultiItemEntity.getItemType()), registered with addItemType(type, layoutResId).
package com.chad.library.adapternew.base;

import android.util.SparseIntArray;

import com.chad.library.adapternew.base.entity.MultiItemEntity;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        // A position outside the data gives type 0 in this stub, whereas BRVAH 3 reads
        // data[position] directly and throws.
        return item == null ? 0 : item.getItemType();
    }

    @Override
    protected int getLayoutIdForType(int viewType) {
        int id = layouts.get(viewType, 0);
        if (id == 0) throw new IllegalArgumentException("no layout registered with addItemType for item type " + viewType);
        return id;
    }
}

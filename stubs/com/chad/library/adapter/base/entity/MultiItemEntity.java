// Stand-in for BRVAH 2.x (BaseRecyclerViewAdapterHelper): an item that names its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}

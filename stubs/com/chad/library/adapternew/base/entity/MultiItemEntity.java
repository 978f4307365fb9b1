// Stand-in for BRVAH 3 (relocated to com.chad.library.adapternew): an item that names its row type.
package com.chad.library.adapternew.base.entity;

public interface MultiItemEntity {
    int getItemType();
}

/*
 * Adapter item with no data fields that always reports view type 0.
 */
package com.bm.live2.circle.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CircleDetailMultiItemBean  implements MultiItemEntity {



    @Override
    public int getItemType() {
        return 0;
    }
}

/*
 * Paged response wrapper whose elements are the nested CircleItemBeam, an adapter item that always
 * reports view type 0.
 */
package com.bm.live2.circle.model.entity;

import com.bm.live2.common.data.bean.ResponseListBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CircleDetailListBean extends ResponseListBean<CircleDetailListBean.CircleItemBeam> {

    public static class CircleItemBeam implements MultiItemEntity {


        @Override
        public int getItemType() {
            return 0;
        }
    }
}

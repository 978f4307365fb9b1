/*
 * Declares a multi-item adapter for circle detail entries whose constructor passes a null list to
 * the base class and whose convert binds nothing.
 */
package com.bm.live2.circle.ui.adapter;

import com.bm.live2.circle.model.entity.CircleDetailListBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Description : 圈子详情页列表适配器类
 */
public class CircleDetailAdapter extends BaseMultiItemQuickAdapter<CircleDetailListBean.CircleItemBeam, BaseViewHolder> {

    protected CircleDetailAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleDetailListBean.CircleItemBeam item, int pos) {

    }
}

/*
 * Lists membership rights with two row layouts, picked by each item's type, 1 or 2. Both kinds are
 * bound the same way by writing the item's name into tv_name, so each layout needs that view.
 */
package com.bm.live2.user.ui.member.adapter;

import com.bm.live2.user.R;
import com.bm.live2.user.ui.member.bean.MemberRightsBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 会员权益适配器
 */
public class MemberRightsAdapter extends BaseMultiItemQuickAdapter<MemberRightsBean, BaseViewHolder> {

    public MemberRightsAdapter(List<MemberRightsBean> data) {
        super(data);
        addItemType(1, R.layout.h_5u);
        addItemType(2, R.layout.h_5y);

    }

    @Override
    protected void convert(BaseViewHolder helper, MemberRightsBean item, int layoutPosition) {

        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_name, item.getName());
    }

}

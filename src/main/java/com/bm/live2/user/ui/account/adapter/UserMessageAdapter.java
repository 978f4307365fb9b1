/*
 * Binds message rows with title, time and content taken from the item; it passes layout id 0 to
 * the parent, and its protected constructor limits creation to subclasses or package classes.
 */
package com.bm.live2.user.ui.account.adapter;

import com.bm.live2.user.R;
import com.bm.live2.user.data.MesTypeListBeen;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UserMessageAdapter extends BaseQuickAdapter<MesTypeListBeen,BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, MesTypeListBeen item, int position) {
        helper.setText(R.id.tvMsgTitle,item.getTitle());
        helper.setText(R.id.tvMsgTime,item.getTitle());
        helper.setText(R.id.tvMsgContent,item.getContent());
    }

    protected UserMessageAdapter() {
        super(0);
    }
}

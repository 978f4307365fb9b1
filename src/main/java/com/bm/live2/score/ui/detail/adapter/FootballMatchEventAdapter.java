/*
 * Holds EventPhraseBean items in a BaseQuickAdapter built with layout id 0; convert is empty, so
 * no item data reaches its row.
 */
package com.bm.live2.score.ui.detail.adapter;

import com.bm.live2.common.im.entity.EventPhraseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FootballMatchEventAdapter extends BaseQuickAdapter<EventPhraseBean, BaseViewHolder> {

    protected FootballMatchEventAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventPhraseBean item, int position) {
    }
}

/*
 * An adapter for AuthorBean items that passes layout id 0 to the base class, and whose convert
 * binds nothing, so its rows display no data.
 */
package com.bm.live2.information.ui.detail;

import com.bm.live2.information.data.AuthorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InforRecommAdapter extends BaseQuickAdapter<AuthorBean, BaseViewHolder> {


    protected InforRecommAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorBean item, int pos) {
    }
}

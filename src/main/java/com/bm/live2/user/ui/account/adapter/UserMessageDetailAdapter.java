/*
 * Holds string items with layout id 0 and binds nothing to its rows; only subclasses or package
 * classes can construct it.
 */
package com.bm.live2.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UserMessageDetailAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {

    }

    protected UserMessageDetailAdapter() {
        super(0);
    }
}

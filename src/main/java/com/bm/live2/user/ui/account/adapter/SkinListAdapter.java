/*
 * Lists available skins by display name, marking both the name and the status icon as selected for
 * the current skin.
 */
package com.bm.live2.user.ui.account.adapter;

import com.bm.live2.skin.SkinInfo;
import com.bm.live2.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SkinListAdapter extends BaseQuickAdapter<SkinInfo, BaseViewHolder> {


    public SkinListAdapter() {
        super(R.layout.h_6a);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkinInfo item, int position) {
        helper.setText(R.id.tvSkinName,item.showName);
        // setSelected runs with true or false on every bind, so a recycled row never keeps the
        // selection from an earlier skin.
        helper.getView(R.id.ivSkinStatus).setSelected(item.current);
        helper.getView(R.id.tvSkinName).setSelected(item.current);
    }
}

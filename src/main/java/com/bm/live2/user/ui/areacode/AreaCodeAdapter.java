/*
 * Binds each AreaCodeItem's wrapped UserAreaNo to one row layout, setting its Chinese name and
 * state code; AreaCodeSelectActivity passes in the same list it later scans when scrolling to a
 * letter.
 */
package com.bm.live2.user.ui.areacode;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.UserAreaNo;
import com.bm.live2.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AreaCodeAdapter extends BaseQuickAdapter<AreaCodeItem, BaseViewHolder> {

    public AreaCodeAdapter(@Nullable List<AreaCodeItem> data) {
        super(R.layout.h_6o, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCodeItem item, int i) {
        UserAreaNo areaNo = item.data;
        helper.setText(R.id.text_area, areaNo.getZhName());
        helper.setText(R.id.text_code, areaNo.getStateCode());
    }
}

/*
 * Multi-type adapter for the area number list. Type 0 rows show their name in the letter-header
 * layout and type 1 rows in the name layout. Only these two types are registered, and any other
 * type has no text set here.
 */
package com.bm.live2.user.ui.areano;

import androidx.annotation.Nullable;

import com.bm.live2.user.R;
import com.bm.live2.user.ui.areacode.UserAreaCode;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AreaNoAdapter extends BaseMultiItemQuickAdapter<UserAreaCode, BaseViewHolder> {

    public AreaNoAdapter(@Nullable List<UserAreaCode> data) {
        super(data);

        addItemType(0, R.layout.h_6y);
        addItemType(1, R.layout.h_6g);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAreaCode item, int i) {
        if (item.getViewType() == 0) {

            helper.setText(R.id.tv_letter, item.getName());
        }else if (item.getViewType() == 1) {
            helper.setText(R.id.tv_name, item.getName());
        }
    }
}

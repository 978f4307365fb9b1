/*
 * Binds each BottomSheetDialog.ItemBean to a row of layout h_oz, showing only its title.
 */
package com.bm.live2.information.ui.home.widget;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.information.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BottomSheetAdapter extends BaseQuickAdapter<BottomSheetDialog.ItemBean, BaseViewHolder> {

    public BottomSheetAdapter(@Nullable List<BottomSheetDialog.ItemBean> data) {
        super(R.layout.h_oz, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomSheetDialog.ItemBean bean, int position) {
        // A null bean leaves the row unbound, with no title and no click registration.
        if (bean == null) {
            return;
        }

        ImageView icon = helper.getView(R.id.iv_info_share_icon);
        TextView tvTitle = helper.getView(R.id.tv_info_share_type);
        // BottomSheetDialog's child click listener matches this root view by id.
        helper.addOnClickListener(R.id.ll_share_root_view);

        tvTitle.setText(bean.title);
    }

}

/*
 * Binds one row per CusDataBean, showing its head letter, Chinese name, district and an optional
 * main-organisation label. A divider shows according to isLast, and the edit icon's selected state
 * mirrors the item. Taps on the edit icon go to the owner's child-click listener, which has to
 * update the bean's selected flag and refresh the row for the icon to change.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.entity.CusDataBean;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompanyAdapter extends BaseQuickAdapter<CusDataBean, BaseViewHolder> {
    public CompanyAdapter(@Nullable List<CusDataBean> data) {
        super(R.layout.h_e0, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CusDataBean item, int p) {
        String letter = item.getHeadLetter();
        helper.setVisibleGone(R.id.tv_line, item.isLast());
        helper.setText(R.id.tv_num, letter);
        helper.setText(R.id.tv_book, item.getCnName());
        helper.setText(R.id.tv_nation, item.getDistrict());
        String text = item.getMainOrg();
        helper.setText(R.id.tv_type,text);
        // With the library's setVisible, an empty label is made INVISIBLE rather than GONE, so it
        // still takes up its space.
        helper.setVisible(R.id.tv_type, !TextUtils.isEmpty(text));
        ImageView imageView = helper.getView(R.id.iv_edit);
        imageView.setSelected(item.isSelected());
        // Registers iv_edit so that its taps go to the adapter's child-click listener rather than
        // the whole-row click listener.
        helper.addOnClickListener(R.id.iv_edit);
    }
}

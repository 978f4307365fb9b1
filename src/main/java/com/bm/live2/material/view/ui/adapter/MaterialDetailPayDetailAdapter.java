/*
 * Binds purchase records into h_gl rows showing buyer nickname, price and creation date, plus a
 * pay-type icon that is the same for every row and is chosen by the adapter-wide payType value.
 */
package com.bm.live2.material.view.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialBuy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class MaterialDetailPayDetailAdapter extends BaseQuickAdapter<MaterialBuy, BaseViewHolder> {

    /**
     * Shared by all rows: "1" selects the n_ku icon, and any other value, including null, selects
     * n_k9.
     */
    private String payType = "1";

    public MaterialDetailPayDetailAdapter(@Nullable List<MaterialBuy> data) {
        super(R.layout.h_gl, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBuy item, int positon) {
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvName = helper.getView(R.id.tv_user_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        ImageView ivPayType = helper.getView(R.id.iv_pay_type);

        tvName.setText(item.getNickName());
        tvPrice.setText(item.getPrice());
        tvTime.setText(item.getCreatedDate());
        ivPayType.setImageDrawable(SkinCompatResources.getDrawable(mContext,"1".equals(payType) ? R.drawable.n_ku : R.drawable.n_k9));
    }

    /**
     * Does not notify the adapter, so rows already bound keep their old icon until they are
     * rebound; set it before showing data or refresh afterwards.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }
}

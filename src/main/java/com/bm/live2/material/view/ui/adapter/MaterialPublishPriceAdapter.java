/*
 * Binds publish-price choices into h_yo cells. A price of "0" is shown as 免费 with the type icon
 * hidden, while any other price shows its text with an icon chosen by type. Disabled items are
 * dimmed and made non-interactive.
 */
package com.bm.live2.material.view.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialPublishPrice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MaterialPublishPriceAdapter extends BaseQuickAdapter<MaterialPublishPrice, BaseViewHolder> {

    public MaterialPublishPriceAdapter(List<MaterialPublishPrice> data) {
        super(R.layout.h_yo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialPublishPrice item, int positon) {
        ViewGroup priceLayout = helper.getView(R.id.layout_price);
        ImageView type = helper.getView(R.id.iv_price);
        TextView price = helper.getView(R.id.tv_price);

        String p = item.getPrice();

        // Visibility and selected state are set on every bind so recycled cells take the current
        // item's values.
        priceLayout.setVisibility(View.VISIBLE);
        priceLayout.setSelected(item.isSelected());
        // Type "QZ" uses h_ou; every other type, including null, uses h_oy.
        type.setBackgroundResource("QZ".equals(item.getType()) ? R.drawable.h_ou : R.drawable.h_oy);
        price.setText("0".equals(p) ? "免费" : p);
        type.setVisibility("0".equals(p) ? View.GONE : View.VISIBLE);

        boolean enable = item.isEnable();
        // Disabled cells get setEnabled(false) and alpha 0.5; enabled ones return to alpha 1.0, so
        // a recycled cell does not stay dimmed.
        priceLayout.setEnabled(enable);
        if (enable) {
            priceLayout.setAlpha(1.0f);
        } else {
            priceLayout.setAlpha(0.5f);
        }
    }
}

/*
 * Supplies three new entries of type "QP" on each call, all enabled: the first with price "0" and
 * the other two with the same placeholder text. Because each call builds new objects, setMaxInput
 * starts from clean flags every time.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.bm.live2.material.model.entity.MaterialPublishPrice;

import java.util.ArrayList;
import java.util.List;

public class MaterialPriceQpSelectorView extends MaterialPriceBaseSelectorView {

    public MaterialPriceQpSelectorView(Context context) {
        this(context, null);
    }

    public MaterialPriceQpSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialPriceQpSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<MaterialPublishPrice> createPrices() {
        List<MaterialPublishPrice> list = new ArrayList<>();
        MaterialPublishPrice price = new MaterialPublishPrice();
        price.setPrice("0");
        price.setEnable(true);
        price.setType("QP");
        MaterialPublishPrice price2 = new MaterialPublishPrice();
        // Both later entries carry this text as their price, so getSelectedPrice returns it when
        // either one is picked.
        price2.setPrice("输入0-");
        price2.setEnable(true);
        price2.setType("QP");
        MaterialPublishPrice price3 = new MaterialPublishPrice();
        price3.setPrice("输入0-");
        price3.setEnable(true);
        price3.setType("QP");
        list.add(price);
        list.add(price2);
        list.add(price3);
        return list;
    }

}

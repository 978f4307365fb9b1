/*
 * An abstract three-column price grid whose entries come from the subclass through createPrices.
 * createPrices is called once from the constructor, through initView, and again by each
 * setMaxInput. Clicking an enabled entry clears every selected flag, marks the clicked entry and
 * remembers it. getSelectedPrice returns that entry's price string, or "" when nothing is
 * remembered.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialPublishPrice;
import com.bm.live2.material.view.ui.adapter.MaterialPublishPriceAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class MaterialPriceBaseSelectorView extends LinearLayout {

    private MaterialPublishPrice selectedPrice;
    public MaterialPublishPriceAdapter adapter;

    public MaterialPriceBaseSelectorView(Context context) {
        this(context, null);
    }

    public MaterialPriceBaseSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialPriceBaseSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.h_po, this, true);
        RecyclerView rvPrice = findViewById(R.id.rv_price);
        rvPrice.setLayoutManager(new GridLayoutManager(getContext(), 3));
        float oneDPLen = getResources().getDimension(R.dimen.dp_1);
        // 106 * 3 is a width in dp and becomes pixels only when multiplied by oneDPLen. For
        // example, a 1080px screen at 3px per dp gives firstLeft = (1080 - (954 + 72)) / 2 = 27px.
        float itemViewDPLen = 106 * 3;
        float itemSpaceDPLen = 12 * oneDPLen;
        int firstLeft = (int) ((ScreenUtils.getScreenWidth(getContext()) - (itemViewDPLen * oneDPLen + 24 * oneDPLen)) / 2);
        rvPrice.addItemDecoration(new BaseFilterView.GridSpaceItemDecoration(3, (int) itemSpaceDPLen, firstLeft));
        // createPrices runs here during the superclass constructor, so the subclass's own fields
        // are not yet initialised when it is called.
        rvPrice.setAdapter(adapter = new MaterialPublishPriceAdapter(createPrices()));
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onPriceClicked(baseQuickAdapter, view, i));
    }

    protected abstract List<MaterialPublishPrice> createPrices();

    private void onPriceClicked(final BaseQuickAdapter baseQuickAdapter, View view, int i) {
        List<MaterialPublishPrice> priceList = adapter.getData();
        // Clicks on disabled entries are ignored, and the previous selection stays.
        if (!priceList.get(i).isEnable())
            return;
        for (MaterialPublishPrice price : priceList) {
            price.setSelected(false);
        }
        selectedPrice = priceList.get(i);
        selectedPrice.setSelected(true);
        // A full refresh redraws both the old and the new highlight.
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the flags and the choice, so getSelectedPrice answers "" until a price is picked again.
     */
    public void clearSelection() {
        List<MaterialPublishPrice> priceList = adapter.getData();
        for (MaterialPublishPrice price : priceList) {
            price.setSelected(false);
        }
        // the price goes with its highlight: one no longer shown is not charged
        selectedPrice = null;
        adapter.notifyDataSetChanged();
    }

    /**
     * Empties the list and forgets the selection, ahead of setNewData filling it again.
     */
    public void clearData() {
        selectedPrice = null;
        // Clears the adapter's own backing list in place.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    public String getSelectedPrice() {
        return selectedPrice != null ? selectedPrice.getPrice() : "";
    }

    /**
     * Replaces the data with a fresh list from createPrices, so earlier flags are reset, and
     * disables each entry whose parsed price is above maxInput; with maxInput 50, an entry "100"
     * is disabled and "0" stays enabled.
     */
    public void setMaxInput(long maxInput){
        List<MaterialPublishPrice> priceList = createPrices();
        MaterialPublishPrice price;
        for (int i = 0; i < priceList.size(); i++) {
            price = priceList.get(i);
            if (StringParser.parseLong(price.getPrice()) > maxInput){
                price.setEnable(false);
            }
        }
        adapter.setNewData(priceList);
        adapter.notifyDataSetChanged();
    }
}

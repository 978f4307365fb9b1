/*
 * Deprecated filter view that supplies BaseFilterView with a fixed set of charge-type options.
 * getColumnCount reports four columns, and getDefaultData builds five options on each call, with
 * the "全部" option starting as the active one.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.material.model.entity.MaterialFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: MaterialDiscountView
 * Description: 情报-收费类型筛选View（已废弃）
 */
@Deprecated
public class MaterialDiscountView extends BaseFilterView {


    public MaterialDiscountView(@NonNull Context context) {
        super(context);
    }

    public MaterialDiscountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialDiscountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getColumnCount() {
        return 4;
    }

    @Override
    protected List<MaterialFilter> getDefaultData() {
        List<MaterialFilter> filters = new ArrayList<>();
        MaterialFilter materialAllDiscount = new MaterialFilter("全部");
        // Marked both selected and last-selected so it starts as the current choice and as the one
        // a cancelled change returns to, if BaseFilterView uses the flag that way.
        materialAllDiscount.setSelected(true);
        materialAllDiscount.setLastSelected(true);
        materialAllDiscount.setLeagueId("");  // 全部

        MaterialFilter freeDiscount = new MaterialFilter("免费");
        freeDiscount.setLeagueId("0");   // 免费
        MaterialFilter ticketDiscount = new MaterialFilter("球票");
        ticketDiscount.setLeagueId("1"); // 球票
        MaterialFilter diamondDiscount = new MaterialFilter("球钻");
        diamondDiscount.setLeagueId("2"); // 球钻
        MaterialFilter seeHitDiscount = new MaterialFilter("不中返");
        seeHitDiscount.setLeagueId("3"); // 不中返

        filters.add(materialAllDiscount);
        filters.add(freeDiscount);
        filters.add(ticketDiscount);
        filters.add(diamondDiscount);
        filters.add(seeHitDiscount);
        return filters;
    }
}

/*
 * Basketball variant of the filter panel, with the same pending and committed selection handling
 * and four-column grid but three main categories. Its main row order is All, hot, JC, unlike the
 * parent's, so getFilterList is overridden to keep each index pointing at the matching group list.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialFilter;

import java.util.ArrayList;
import java.util.List;

public class MaterialBasketballView extends MaterialAllView {

    public MaterialBasketballView(@NonNull Context context) {
        super(context);
    }

    public MaterialBasketballView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialBasketballView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected List<MaterialFilter> getDefaultData() {
        List<MaterialFilter> mainFilters = new ArrayList<>();
        MaterialFilter mf1 = new MaterialFilter(AppUtils.getString2(R.string.material_filter_all_basketball));
        mf1.setSelected(true);
        mf1.setLastSelected(true);
        mf1.setLeagueId("");
        MaterialFilter mf2 = new MaterialFilter(AppUtils.getString2(R.string.material_filter_hot));
        mf2.setLeagueId("9");
        MaterialFilter mf3 = new MaterialFilter(StringChartEncrypt.getJCai());
        mf3.setLeagueId("6");
        mainFilters.add(mf1);
        mainFilters.add(mf2);
        mainFilters.add(mf3);
        return mainFilters;
    }

    @Override
    protected List<MaterialFilter> getFilterList(int index) {
        if (null == filterGroup) {
            return new ArrayList<>();
        }

        if (index == 0) {
            return filterGroup.getAll();
        } else if (index == 1) {
            return filterGroup.getHot();
        } else if (index == 2) {
            return filterGroup.getJc();
        } else {
            return new ArrayList<>();
        }
    }

}

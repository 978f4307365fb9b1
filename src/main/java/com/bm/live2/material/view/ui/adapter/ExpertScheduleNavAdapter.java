/*
 * Binds league tabs for a side navigation list. Each row shows the tab alias and is styled by its
 * checked flag.
 */
package com.bm.live2.material.view.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bm.live2.common.api.bean.ScoreLeagueTabBean;
import com.bm.live2.information.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExpertScheduleNavAdapter extends BaseQuickAdapter<ScoreLeagueTabBean, BaseViewHolder> {

    public ExpertScheduleNavAdapter(@Nullable List<ScoreLeagueTabBean> data) {
        super(R.layout.h_ya, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreLeagueTabBean item, int position) {
        View lineView = helper.getView(R.id.v_line);
        TextView txName = helper.getView(R.id.tx_name);
        LinearLayout bgItem = helper.getView(R.id.bg_item);

        txName.setText(item.getCnAlias());
        // Both branches set the background, the indicator line and the text color. This way a
        // recycled row never keeps the styling of its previous item. A checked row is white with
        // theme-colored line and text. An unchecked row is #fbfbfb with a transparent line and the
        // skin text color.
        if (item.getChecked()) {
            bgItem.setBackgroundColor(Color.parseColor("#ffffff"));
            lineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_theme_color));
            txName.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_color));
        } else {
            bgItem.setBackgroundColor(Color.parseColor("#fbfbfb"));
            lineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            txName.setTextColor(ContextCompat.getColor(mContext, R.color.skin_505B71_CCFFFFFF));
        }
    }
}

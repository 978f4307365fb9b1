/*
 * Draws one row per HotScoreBottomData, showing a statistic type between two proportional bars.
 * getView parses rate1 and rate2 as fractions and multiplies them by a width read from the dp_99
 * dimension to size the host and guest bars. It gives the larger share, compared in whole percent,
 * the highlight background. update swaps in the list, turning null into an empty one, and redraws.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.live2.baselib.api.data.HotScoreBottomData;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.score.R;

import java.util.ArrayList;
import java.util.List;

public class TechnicalAdapter extends BaseTableAdapter {
    private List<HotScoreBottomData> bottomData;
    /**
     * This is the full bar width in pixels. It is 0 until the first row is inflated, then reused
     * for all rows.
     */
    private float mWidth = 0;

    @Override
    public int getCount() {
        return bottomData == null ? 0 : bottomData.size();
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_technical, parent, false);
            // The width is read whenever a new row is inflated, before any bar is sized in this
            // call, so no bar is sized with 0.
            mWidth = convertView.getContext().getResources().getDimension(R.dimen.dp_99);
        }

        TextView tv_goal_host_number_ods = convertView.findViewById(R.id.tv_goal_host_number_ods);
        TextView tv_goal_host_number_pro = convertView.findViewById(R.id.tv_goal_host_number_pro);
        TextView tv_goal_guest_number_pro = convertView.findViewById(R.id.tv_goal_guest_number_pro);
        TextView tv_guest_current_pro = convertView.findViewById(R.id.tv_guest_current_pro);
        TextView tv_host_current_pro = convertView.findViewById(R.id.tv_host_current_pro);
        HotScoreBottomData hotScoreBottomData = bottomData.get(position);

        // ratio1 comes from rate2, the guest share, and ratio2 from rate1, the host share. Both
        // are truncated to whole percent. Rates "0.555" and "0.551" both become 55, count as a
        // tie, and get normal backgrounds even though the bar widths differ.
        int ratio1 = (int) (StringParser.parseFloat(hotScoreBottomData.getRate2()) * 100);
        int ratio2 = (int) (StringParser.parseFloat(hotScoreBottomData.getRate1()) * 100);

        // The bar width is the rate times the full width. For example, 0.6 × 297px gives 178px.
        // Each row sets it again, so recycled views are resized.
        tv_guest_current_pro.setWidth((int) (StringParser.parseFloat(hotScoreBottomData.getRate2()) * mWidth));

        tv_host_current_pro.setWidth((int) (StringParser.parseFloat(hotScoreBottomData.getRate1()) * mWidth));


        // Only one side is highlighted when its share is strictly larger. A tie leaves both
        // normal.
        if (ratio1 > ratio2) {
            tv_guest_current_pro.setBackgroundResource(R.drawable.bg_guest_pro_highlight);
            tv_host_current_pro.setBackgroundResource(R.drawable.bg_host_pro_normal);
        } else if (ratio1 < ratio2) {
            tv_guest_current_pro.setBackgroundResource(R.drawable.bg_guest_pro_normal);
            tv_host_current_pro.setBackgroundResource(R.drawable.bg_host_pro_highlight);
        } else {
            tv_guest_current_pro.setBackgroundResource(R.drawable.bg_guest_pro_normal);
            tv_host_current_pro.setBackgroundResource(R.drawable.bg_host_pro_normal);
        }

        tv_goal_host_number_ods.setText(hotScoreBottomData.getType());
        // value2 is shown in the host number cell and value1 in the guest cell, matching how rate2
        // and rate1 feed the bars.
        tv_goal_host_number_pro.setText(hotScoreBottomData.getValue2());
        tv_goal_guest_number_pro.setText(hotScoreBottomData.getValue1());
        return convertView;
    }


    public void update(List<HotScoreBottomData> bottomData) {
        // A null list becomes an empty one, so getCount returns 0. A non-null list is kept by
        // reference.
        if (bottomData == null) {
            bottomData = new ArrayList<>();
        }
        this.bottomData = bottomData;
        this.notifyDataSetChanged();
    }
}

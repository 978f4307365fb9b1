/*
 * Lists team tracking results, with the team name, the value followed by "场", and the type
 * description. The description's wording picks one of two colors for both the type and the count.
 */
package com.bm.live2.score.ui.match.score.adapter;

import com.bm.live2.baselib.api.data.TeamDataTracking;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DatatrackingListAdapter extends BaseQuickAdapter<TeamDataTracking.TeamDataTrackingV3, BaseViewHolder> {


    public DatatrackingListAdapter(List<TeamDataTracking.TeamDataTrackingV3> data) {
        super(R.layout.h_eg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDataTracking.TeamDataTrackingV3 item, int position) {
        helper.setText(R.id.tv_team_name, item.teamName);
        // The value is shown with "场" appended, so a value of 5 shows as "5场".
        helper.setText(R.id.tv_times, item.value + "场");
        helper.setText(R.id.tv_type, item.getTypeDes());

        // A description containing any one of the three characters gets color_f26161 on both
        // views; every other description gets color_43d06b.
        if (item.getTypeDes().contains("胜") || item.getTypeDes().contains("赢") || item.getTypeDes().contains("大")) {
            helper.setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.color_f26161));
            helper.setTextColor(R.id.tv_times, mContext.getResources().getColor(R.color.color_f26161));
        } else {
            helper.setTextColor(R.id.tv_times, mContext.getResources().getColor(R.color.color_43d06b));
            helper.setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.color_43d06b));
        }

    }
}

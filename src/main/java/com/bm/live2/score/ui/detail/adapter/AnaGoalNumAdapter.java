/*
 * Feeds a table of at most four rows, one per GoalInfo record, each showing a period label plus
 * host and guest percentages as text and as bars scaled against a fixed width. Data arrives
 * through update, which swaps in a non-null list and asks the table to redraw; getCount then caps
 * the row count and getView reads the record at that index. The head view shows the two team names
 * given to the constructor, although hasHeadView reports false.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.live2.baselib.api.entity.GoalInfo;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.score.R;

import java.util.ArrayList;
import java.util.List;

public class AnaGoalNumAdapter extends BaseTableAdapter {

    /**
     * Full bar width in pixels, read from a dimension resource whenever getView inflates a new
     * row; a parsed fraction of 1.0 fills this width.
     */
    private float unitWidth = 0f;

    private List<GoalInfo> goalList;

    private String hostName;
    private String guestName;

    public AnaGoalNumAdapter(String hostName, String guestName) {
        this.hostName = hostName;
        this.guestName = guestName;
    }

    @Override
    public int getCount() {
        // The list is null before the first update, which gives zero rows; six records still yield
        // four rows, so positions 4 and 5 are never bound.
        return goalList == null ? 0 : Math.min(goalList.size(), 4);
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
    public boolean hasHeadView() {
        return false;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.h_tj, parent, false);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Names are written only when the header is first inflated, so a reused header keeps
            // the names it got then.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_ap, parent, false);
            TextView tv_goal_host_name = convertView.findViewById(R.id.tv_goal_host_name);
            tv_goal_host_name.setText(hostName);
            TextView tv_goal_guest_name = convertView.findViewById(R.id.tv_goal_guest_name);
            tv_goal_guest_name.setText(guestName);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_au, parent, false);
            unitWidth = convertView.getContext().getResources().getDimension(R.dimen.dp_110);
        }

        TextView tv_goal_host_number_ods = convertView.findViewById(R.id.tv_goal_host_number_ods);
        TextView tv_goal_host_number_pro = convertView.findViewById(R.id.tv_goal_host_number_pro);
        TextView tv_goal_guest_number_pro = convertView.findViewById(R.id.tv_goal_guest_number_pro);
        TextView tv_host_current_pro = convertView.findViewById(R.id.tv_host_current_pro);
        TextView tv_guest_current_pro = convertView.findViewById(R.id.tv_guest_current_pro);

        GoalInfo bean = goalList.get(position);
        tv_goal_host_number_ods.setText(bean.getPeroid() + "+");

        // Fractions become whole percentages by truncation, e.g. "0.567" gives 56.7 and then 56,
        // not 57.
        int h = (int) (StringParser.parseFloat(bean.getHostPercent()) * 100);
        int g = (int) (StringParser.parseFloat(bean.getGuestPercent()) * 100);
        // Bar width is the fraction times unitWidth, e.g. 0.5 with a 300-pixel unit gives a
        // 150-pixel bar.
        tv_host_current_pro.setWidth((int) (StringParser.parseFloat(bean.getHostPercent()) * unitWidth));
        tv_guest_current_pro.setWidth((int) (StringParser.parseFloat(bean.getGuestPercent()) * unitWidth));
        // The side with the larger truncated percentage gets its own background pair; equal
        // values, including both zero, fall to the last branch.
        if (h > g) {
            tv_host_current_pro.setBackgroundResource(R.drawable.n_3);
            tv_guest_current_pro.setBackgroundResource(R.drawable.n_j);

        } else if (h < g) {
            tv_host_current_pro.setBackgroundResource(R.drawable.n_i);
            tv_guest_current_pro.setBackgroundResource(R.drawable.n_l);

        } else {
            tv_host_current_pro.setBackgroundResource(R.drawable.n_i);
            tv_guest_current_pro.setBackgroundResource(R.drawable.n_j);

        }

        tv_goal_host_number_pro.setText(h + "%");
        tv_goal_guest_number_pro.setText(g + "%");
        return convertView;
    }

    public void update(List<GoalInfo> list) {

        // A null list is replaced by an empty one, so getCount sees zero rows rather than null.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.goalList = list;
        notifyDataSetChanged();
    }
}

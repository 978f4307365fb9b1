/*
 * Renders this match's lineup list with several row types. Type 1 rows show a player's number,
 * name and position, plus two flexbox strips built at bind time: event icons decoded from the
 * events string, and substitution minutes. Type 2 rows show season figures. Types 3, 4 and 5 are
 * registered with layouts, but convert binds nothing to them, so they show their inflated layout
 * unchanged. Both strip builders clear their layout first because row holders are reused.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bm.live2.baselib.api.data.FootballLineupThisMatchData;
import com.bm.live2.score.R;
import com.bm.live2.score.component.widget.ThisFieldPerformanceTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class FootballLineUpThisAdapter extends BaseMultiItemQuickAdapter<FootballLineupThisMatchData, BaseViewHolder> {

    public FootballLineUpThisAdapter() {
        // Starts with an empty mutable list; each item's own type selects which registered layout
        // it uses.
        super(new ArrayList<>());
        //初始化时绑定Layout
        addItemType(1, R.layout.h_ea);
        addItemType(3, R.layout.h_s6);
        addItemType(5, R.layout.h_es);
        addItemType(2, R.layout.h_so);
        addItemType(4, R.layout.h_sr);
    }

    /**
     * Maps an events-segment index to its icon. Indexes 1 to 10 each have their own drawable, and
     * any other index falls back to the j_y mipmap. Index 0 has a mapping, but addPerformanceViews
     * never asks for it.
     */
    private int getEventIcon(int indx) {
        int icon = R.mipmap.j_y;
        switch (indx) {
            case 0:
                icon = R.drawable.h_jp;
                break;
            case 1:
                icon = R.drawable.h_j9;
                break;
            case 2:
                icon = R.drawable.h_j1;
                break;
            case 3:
                icon = R.drawable.h_il;
                break;
            case 4:
                icon = R.drawable.h_in;
                break;
            case 5:
                icon = R.drawable.h_jq;
                break;
            case 6:
                icon = R.drawable.h_jr;
                break;
            case 7:
                icon = R.drawable.h_jg;
                break;
            case 8:
                icon = R.drawable.h_jy;
                break;
            case 9:
                icon = R.drawable.h_ju;
                break;
            case 10:
                icon = R.drawable.h_jo;
                break;
            default:
                break;
        }
        return icon;
    }

    private void addPerformanceViews(FlexboxLayout layoutPerformance, String performance) {
        // This single LayoutParams instance is shared by every child added below: wrap-content
        // size, flex basis -1, alignSelf 2 and a 10px left margin.
        FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.setFlexBasisPercent(-1);
        flp.setAlignSelf(2);
        flp.setMargins(10, 0, 0, 0);
        //先清空布局
        layoutPerformance.removeAllViews();
        // split takes a regex, so the caret is escaped. Segment 0 is skipped, and each later
        // segment i is a count for icon index i. For example, "x^0^2^1" adds nothing for index 1,
        // a view with "x2" for index 2 and a bare icon for index 3.
        String[] performances = performance.split("\\^");
        for (int i = 0; i < performances.length; i++) {
            if (i == 0) {
                continue;
            }
            String per = performances[i];
            int val = 0;
            try {
                val = Integer.parseInt(per);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            //0不显示
            if (val <= 0) {
                continue;
            }
            ThisFieldPerformanceTextView perView = new ThisFieldPerformanceTextView(mContext);
            String percent = "";
            // A count of 1 shows only the icon; larger counts show the segment text after an "x".
            if (val > 1) {
                percent = "x" + per;
            }
            perView.setTextAndIcon(percent, getEventIcon(i));
            layoutPerformance.addView(perView, flp);
        }
    }

    private void addUpDownTimeViews(FlexboxLayout layoutUpDown, FootballLineupThisMatchData data) {
        FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.setFlexBasisPercent(-1);
        flp.setAlignSelf(2);
        flp.setMargins(10, 0, 0, 0);
        //先清空布局
        layoutUpDown.removeAllViews();
        // These flags record whether either list had entries, which decides the "-" placeholder at
        // the end.
        boolean exitUpList = false;
        boolean exitDownList = false;
        List<Integer> upTimeList = data.upTimeList;
        List<Integer> downTimeList = data.downTimeList;
        if (upTimeList != null && upTimeList.size() > 0) {
            exitUpList = true;
            for (int i = 0; i < upTimeList.size(); i++) {
                // Integer division by 60 truncates: an entry of 3725 becomes 62 and shows as
                // "62'".
                int time = upTimeList.get(i) / 60;
                ThisFieldPerformanceTextView perView = new ThisFieldPerformanceTextView(mContext);
                String percent = time + "'";
                perView.setTextAndIcon(percent, R.drawable.o_o8);
                layoutUpDown.addView(perView, flp);
            }
        }
        // Down times follow the up times in the same strip, with the h_ah icon instead of o_o8.
        if (downTimeList != null && downTimeList.size() > 0) {
            exitDownList = true;
            for (int i = 0; i < downTimeList.size(); i++) {
                int time = downTimeList.get(i) / 60;
                ThisFieldPerformanceTextView perView = new ThisFieldPerformanceTextView(mContext);
                String percent = time + "'";
                perView.setTextAndIcon(percent, R.drawable.h_ah);
                layoutUpDown.addView(perView, flp);
            }
        }
        //最后判断是否上、下场都没有  添加 -
        if (!exitUpList && !exitDownList) {
            ThisFieldPerformanceTextView perView = new ThisFieldPerformanceTextView(mContext);
            perView.setTextAndIcon("-", -1);
            layoutUpDown.addView(perView, flp);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, FootballLineupThisMatchData data, int position) {
        switch (getItemViewType(position)) {
            case 1:
                FlexboxLayout layoutPerformance = holder.getView(R.id.layout_football_player_performance);
                FlexboxLayout layoutUpDown = holder.getView(R.id.layout_football_player_up_down);
                holder.setText(R.id.tv_football_player_number, TextUtils.isEmpty(data.shirtNumber) ? "-" : (data.shirtNumber + ""));
                holder.setText(R.id.tv_football_player_name, TextUtils.isEmpty(data.name) ? "-" : data.name);
                holder.setText(R.id.tv_football_player_position, TextUtils.isEmpty(data.position) ? "-" : data.position);
                // A substitute value of 1 greys number, name and position with grey_66 on a white
                // background; any other value uses color_1e1e1e on #fffcfb. Both cases are set on
                // every bind because rows are reused.
                holder.setTextColor(R.id.tv_football_player_number, data.substitute == 1 ? mContext.getResources().getColor(R.color.grey_66) : mContext.getResources().getColor(R.color.color_1e1e1e));
                holder.setTextColor(R.id.tv_football_player_name, data.substitute == 1 ? mContext.getResources().getColor(R.color.grey_66) : mContext.getResources().getColor(R.color.color_1e1e1e));
                holder.setTextColor(R.id.tv_football_player_position, data.substitute == 1 ? mContext.getResources().getColor(R.color.grey_66) : mContext.getResources().getColor(R.color.color_1e1e1e));
                holder.setBackgroundColor(R.id.layout_item_statistics, data.substitute == 1 ? Color.WHITE : Color.parseColor("#fffcfb"));
                // data.events is split directly, so type 1 items need a non-null events string.
                addPerformanceViews(layoutPerformance, data.events);
                addUpDownTimeViews(layoutUpDown, data);
                break;
            case 2:
                holder.setText(R.id.tv_football_player_number, TextUtils.isEmpty(data.shirtNumber) ? "-" : (data.shirtNumber + ""));
                holder.setText(R.id.tv_football_player_name, TextUtils.isEmpty(data.name) ? "-" : data.name);
                // Goals use the same format as the season rows: goal 3 with penalties 2 shows
                // "3/2", and with zero penalties "3". An empty playTime shows "-"; otherwise a
                // value of 90 shows "90'".
                holder.setText(R.id.tv_football_player_start_substitute, data.startingNum + "/" + data.subsUp);
                holder.setText(R.id.tv_football_player_time_length, TextUtils.isEmpty(data.playTime) ? "-" : (data.playTime + "'"));
                holder.setText(R.id.tv_football_player_goal_penalty, data.penalties > 0 ? (data.goal + "/" + data.penalties) : (data.goal + ""));
                holder.setText(R.id.tv_football_player_assists, TextUtils.isEmpty(data.assists) ? "-" : data.assists);
                break;
            default:
                break;
        }
    }
}

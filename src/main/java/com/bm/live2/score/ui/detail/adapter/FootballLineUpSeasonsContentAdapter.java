/*
 * Fills per-player season rows in an AdapterView with starts and substitute appearances, minutes
 * played, goals with penalties, and assists. Row views are reused through a ViewHolder kept in
 * each row's tag. getItem reads the list directly, so rows are only requested while getCount
 * reports a non-empty list.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.live2.baselib.api.data.FootballLineupThisMatchData;
import com.bm.live2.score.R;

import java.util.List;

public class FootballLineUpSeasonsContentAdapter extends BaseAdapter {

    private List<FootballLineupThisMatchData> items;

    private Context context;

    @Override
    public FootballLineupThisMatchData getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the AdapterView requests none.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.h_ez, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Reads the holder for both fresh and recycled rows; a recycled convertView already
        // carries its holder in the tag.
        holder = (ViewHolder) convertView.getTag();
        FootballLineupThisMatchData item = getItem(position);
        // Two counts joined by a slash: startingNum 12 and subsUp 3 show "12/3".
        holder.startSubstituteView.setText(item.startingNum + "/" + item.subsUp);
        // An apostrophe follows the minutes, so playTime 90 shows "90'".
        holder.timeLengthView.setText(item.playTime + "'");
        // Penalties appear only when positive: goal 4 with penalties 1 shows "4/1", and with
        // penalties 0 just "4".
        holder.goalPenaltyView.setText(item.penalties > 0 ? (item.goal + "/" + item.penalties) : (item.goal + ""));
        holder.assistsView.setText(item.assists);
        return convertView;
    }

    public class ViewHolder {
        public TextView startSubstituteView;
        public TextView timeLengthView;
        public TextView goalPenaltyView;
        public TextView assistsView;


        public ViewHolder(View view) {
            this.startSubstituteView = (TextView) view.findViewById(R.id.tv_football_player_start_substitute);
            this.timeLengthView = view.findViewById(R.id.tv_football_player_time_length);
            this.goalPenaltyView = view.findViewById(R.id.tv_football_player_goal_penalty);
            this.assistsView = view.findViewById(R.id.tv_football_player_assists);
        }
    }


}

/*
 * Builds a league standings table with a header row, one row per LeaguePoint and an empty-state
 * view. update() swaps in a new list, with null turned into an empty list, and asks the widget to
 * redraw. getCount and getView then read that list. Each row shows rank, team name, win-loss
 * record, win rate, points, points lost and current streak, with "-" standing in for missing
 * values and alternating row backgrounds.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.live2.baselib.api.entity.LeaguePoint;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.ArithUtil;
import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.score.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.List;

public class AnaRankAdapter extends BaseTableAdapter {


    /**
     * Stays null until update() is first called, and getCount reports 0 while it is null.
     */
    private List<LeaguePoint> leaguePoints;

    @Override
    public int getCount() {
        return leaguePoints == null ? 0 : leaguePoints.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null: getView reads rows straight from leaguePoints by position, never through
        // getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.h_td, parent, false);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_as, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_sl);
        // The header cell text comes from a constant in StringChartEncrypt, not from the layout.
        tv.setText(StringChartEncrypt.sl);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_ae, parent, false);
        }
        TextView tv01 = (TextView) convertView.findViewById(R.id.tv_01);
        TextView tv02 = (TextView) convertView.findViewById(R.id.tv_02);
        TextView tv03 = (TextView) convertView.findViewById(R.id.tv_03);
        TextView tv04 = (TextView) convertView.findViewById(R.id.tv_04);
        TextView tv05 = (TextView) convertView.findViewById(R.id.tv_05);
        TextView tv06 = (TextView) convertView.findViewById(R.id.tv_06);
        TextView tv07 = (TextView) convertView.findViewById(R.id.tv_07);

        LeaguePoint object = leaguePoints.get(position);
        // The rank cell is a prefix plus the rank. The prefix is depart, or the w_r string when
        // depart is empty, so depart "X" with rank "3" shows "X3". An empty rank shows "-"
        // whatever the prefix.
        String champion = TextUtils.isEmpty(object.getDepart()) ? AppUtils.getString2(R.string.w_r) : object.getDepart();
        tv01.setText(TextUtils.isEmpty(object.getTeamRank()) ? "-" : champion + object.getTeamRank());
        tv02.setText(TextUtils.isEmpty(object.getCurrTeamNameLen4()) ? "-" : object.getCurrTeamNameLen4());
        // Plain concatenation, so win "7" and lost "3" give "7-3". If only one side is empty, its
        // slot is simply blank, as in "7-".
        String total_jf = object.getWin() + "-" + object.getLost();
        // The rate is wins / (wins + losses) * 100, truncated to one decimal. For example, win "7"
        // and lost "3" give "70.0%", while a zero total gives "-". It is computed before the
        // emptiness check below.
        float jl_total = StringParser.parseFloat(object.getWin()) + StringParser.parseFloat(object.getLost());
        String jl_rate = jl_total == 0 ? "-" : ArithUtil.truncateScale((StringParser.parseFloat(object.getWin()) / jl_total) * 100, 1) + "%";
        // Both cells are reset to "-" only when win and lost are both empty; a single empty side
        // keeps the partial record and whatever rate was computed.
        if (TextUtils.isEmpty(object.getWin()) && TextUtils.isEmpty(object.getLost())) {
            total_jf = "-";
            jl_rate = "-";
        }
        tv03.setText(total_jf);
        tv04.setText(jl_rate);
        tv05.setText(TextUtils.isEmpty(object.getPoints()) ? "-" : object.getPoints());
        // Stays "-" when the streak field is empty or parses to 0.
        String lj_text = "-";
        tv06.setText(TextUtils.isEmpty(object.getLostPoints()) ? "-" : object.getLostPoints());

        if (!TextUtils.isEmpty(object.getContinuousStatus())) {
            // A positive streak n shows n followed by w_g. A negative one shows its absolute value
            // followed by w_y, so -4 shows "4" plus w_y.
            int lj = StringParser.parseInt(object.getContinuousStatus());
            if (lj > 0) {
                lj_text = lj + AppUtils.getString2(R.string.w_g);
            } else if (lj < 0) {
                lj_text = (lj * -1) + AppUtils.getString2(R.string.w_y);
            }
        }
        tv07.setText(lj_text);

        /**
         * 奇偶数行不同颜色处理
         */
        if (position % 2 == 0) {
            // Positions 0, 2, 4… take the first color and odd positions the second. Both branches
            // set a color, so a recycled row view never keeps the previous row's shade.
            convertView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_ffffff_66131823));
        } else {
            convertView.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_F6F7F9_66121212));
        }
        return convertView;
    }


    public void update(List<LeaguePoint> leaguePoints) {
        // Only the parameter is replaced here, so the field always ends up non-null after update()
        // and getView's leaguePoints.get cannot hit a null list.
        if (leaguePoints == null) {
            leaguePoints = new ArrayList<>();
        }
        this.leaguePoints = leaguePoints;
        notifyDataSetChanged();
    }
}

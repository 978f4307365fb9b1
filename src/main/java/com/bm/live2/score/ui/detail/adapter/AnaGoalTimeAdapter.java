/*
 * Feeds a table with one row per Distribution record, each showing a team's logo and name, a win
 * total, a lost total, and two lines of six counts read from the host and guest range fields. For
 * each side a Bean sums up the six counts as their maximum, kept as text, and whether they are all
 * the same. The highlight methods compare each cell's displayed text with that maximum to pick a
 * coloured or fully transparent background. Data enters through update, which replaces the list
 * and triggers a redraw; getView sets every cell and every background on each call, so a recycled
 * row keeps no old highlight.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.api.entity.Distribution;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.score.R;

import java.util.ArrayList;
import java.util.List;

public class AnaGoalTimeAdapter extends BaseTableAdapter {
    /**
     * Null until the first update; after that update always stores a non-null list.
     */
    private List<Distribution> distributions;

    /**
     * Per-side summary built fresh for each bound row: allEqual turns highlighting off, and
     * maxText is the largest count as a decimal string.
     */
    class Bean {
        boolean allEqual;
        String maxText;
    }

    /**
     * Parses the six host range strings and folds them with Math.max; e.g. counts 1,3,0,3,2,1 give
     * max 3 and allEqual false, so both cells showing "3" are highlighted.
     */
    private Bean buildHostBean(Distribution distribution) {
        int s1 = StringParser.parseInt(distribution.getHostRange15());
        int s2 = StringParser.parseInt(distribution.getHostRange30());
        int s3 = StringParser.parseInt(distribution.getHostRange45());
        int s4 = StringParser.parseInt(distribution.getHostRange60());
        int s5 = StringParser.parseInt(distribution.getHostRange75());
        int s6 = StringParser.parseInt(distribution.getHostRange90());
        int max = Math.max(s1, s2);
        max = Math.max(max, s3);
        max = Math.max(max, s4);
        max = Math.max(max, s5);
        max = Math.max(max, s6);

        Bean bean = new Bean();
        // Chained pairwise checks are true only when all six counts hold one value.
        boolean all = s1 == s2 && s2 == s3;
        all = all && s3 == s4;
        all = all && s4 == s5;
        all = all && s5 == s6;
        bean.allEqual = all;

        // nothing to highlight when the maximum is 0
        if (max == 0) {
            bean.allEqual = true;
        }

        // The maximum is kept as text because the match is made against each cell's displayed
        // string, so a cell matches only when its text equals this decimal form exactly.
        bean.maxText = "" + max;
        return bean;
    }

    /**
     * Same computation as buildHostBean, applied to the guest range fields.
     */
    private Bean buildGuestBean(Distribution distribution) {
        int s1 = StringParser.parseInt(distribution.getGuestRange15());
        int s2 = StringParser.parseInt(distribution.getGuestRange30());
        int s3 = StringParser.parseInt(distribution.getGuestRange45());
        int s4 = StringParser.parseInt(distribution.getGuestRange60());
        int s5 = StringParser.parseInt(distribution.getGuestRange75());
        int s6 = StringParser.parseInt(distribution.getGuestRange90());
        int max = Math.max(s1, s2);
        max = Math.max(max, s3);
        max = Math.max(max, s4);
        max = Math.max(max, s5);
        max = Math.max(max, s6);

        Bean bean = new Bean();
        boolean all = s1 == s2 && s2 == s3;
        all = all && s3 == s4;
        all = all && s4 == s5;
        all = all && s5 == s6;
        bean.allEqual = all;

        // nothing to highlight when the maximum is 0
        if (max == 0) {
            bean.allEqual = true;
        }

        bean.maxText = "" + max;
        return bean;
    }

    /**
     * Must run after the cell's text is set, since it reads getText(); the else branch clears a
     * background left over from a recycled row.
     */
    private void highlightHostCell(Bean bean, TextView textView) {
        if (!bean.allEqual && textView.getText().toString().equals(bean.maxText)) {
            textView.setBackgroundColor(0xFFFF4343);
        } else {
            textView.setBackgroundColor(0x00000000);
        }
    }

    /**
     * Guest counterpart of highlightHostCell that differs only in the highlight colour.
     */
    private void highlightGuestCell(Bean bean, TextView textView) {
        if (!bean.allEqual && textView.getText().toString().equals(bean.maxText)) {
            textView.setBackgroundColor(0xFF4185FF);
        } else {
            textView.setBackgroundColor(0x00000000);
        }
    }

    @Override
    public int getCount() {
        return distributions == null ? 0 : distributions.size();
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
        // A header row is shown; getHeadView inflates it once and returns the reused view after
        // that.
        return true;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.h_tj, parent, false);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_a8, parent, false);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_a9, parent, false);
        }

        ImageView iv_team_logo = convertView.findViewById(R.id.iv_team_logo);
        TextView tv_team_name = convertView.findViewById(R.id.tv_team_name);

        TextView tv_win_score = convertView.findViewById(R.id.tv_win_score);
        TextView tv_win_score_15 = convertView.findViewById(R.id.tv_win_score_15);
        TextView tv_win_score_30 = convertView.findViewById(R.id.tv_win_score_30);
        TextView tv_win_score_45 = convertView.findViewById(R.id.tv_win_score_45);
        TextView tv_win_score_60 = convertView.findViewById(R.id.tv_win_score_60);
        TextView tv_win_score_75 = convertView.findViewById(R.id.tv_win_score_75);
        TextView tv_win_score_90 = convertView.findViewById(R.id.tv_win_score_90);

        Distribution distribution = distributions.get(position);

        ImgLoadUtil.loadDefault(parent.getContext(), distribution.getTeamLogo(), iv_team_logo);
        tv_team_name.setText(distribution.getTeamName());

        // The win total gets a string resource prefix, while the lost total below uses a literal
        // prefix.
        tv_win_score.setText(AppUtils.getString2(R.string.u_s) + distribution.getWinTotal());
        tv_win_score_15.setText(distribution.getHostRange15());
        tv_win_score_30.setText(distribution.getHostRange30());
        tv_win_score_45.setText(distribution.getHostRange45());
        tv_win_score_60.setText(distribution.getHostRange60());
        tv_win_score_75.setText(distribution.getHostRange75());
        tv_win_score_90.setText(distribution.getHostRange90());

        // Highlighting comes after the setText calls above, because the comparison reads the text
        // just written.
        Bean hostBean = buildHostBean(distribution);
        highlightHostCell(hostBean, tv_win_score_15);
        highlightHostCell(hostBean, tv_win_score_30);
        highlightHostCell(hostBean, tv_win_score_45);
        highlightHostCell(hostBean, tv_win_score_60);
        highlightHostCell(hostBean, tv_win_score_75);
        highlightHostCell(hostBean, tv_win_score_90);

        TextView tv_lose_score = convertView.findViewById(R.id.tv_lose_score);
        TextView tv_lose_score_15 = convertView.findViewById(R.id.tv_lose_score_15);
        TextView tv_lose_score_30 = convertView.findViewById(R.id.tv_lose_score_30);
        TextView tv_lose_score_45 = convertView.findViewById(R.id.tv_lose_score_45);
        TextView tv_lose_score_60 = convertView.findViewById(R.id.tv_lose_score_60);
        TextView tv_lose_score_75 = convertView.findViewById(R.id.tv_lose_score_75);
        TextView tv_lose_score_90 = convertView.findViewById(R.id.tv_lose_score_90);

        tv_lose_score.setText("失" + distribution.getLostTotal());
        tv_lose_score_15.setText(distribution.getGuestRange15());
        tv_lose_score_30.setText(distribution.getGuestRange30());
        tv_lose_score_45.setText(distribution.getGuestRange45());
        tv_lose_score_60.setText(distribution.getGuestRange60());
        tv_lose_score_75.setText(distribution.getGuestRange75());
        tv_lose_score_90.setText(distribution.getGuestRange90());

        // Guest counts get their own Bean, so host and guest highlights are chosen apart within
        // the same row.
        Bean guestBean = buildGuestBean(distribution);
        highlightGuestCell(guestBean, tv_lose_score_15);
        highlightGuestCell(guestBean, tv_lose_score_30);
        highlightGuestCell(guestBean, tv_lose_score_45);
        highlightGuestCell(guestBean, tv_lose_score_60);
        highlightGuestCell(guestBean, tv_lose_score_75);
        highlightGuestCell(guestBean, tv_lose_score_90);

        return convertView;
    }

    public void update(List<Distribution> list) {
        // A null list becomes empty, so getCount returns zero instead of reading null.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.distributions = list;
        notifyDataSetChanged();
    }
}

/*
 * Fills a table with one row per SingleScoreBean: logo, a name cut to four characters, average
 * points scored and conceded, and five per-period values for each. Once the texts are set,
 * buildQuarterStats finds the highest of the five parsed values. highlightWinCell (red) and
 * highlightLoseCell (blue) then colour every cell whose text equals that value's string, unless
 * all five values are equal or the maximum is zero. getHeadView supplies a header row. update
 * swaps in a new list, turning null into an empty one, and redraws.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.api.entity.SingleScoreBean;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.score.R;

import java.util.ArrayList;
import java.util.List;

public class SingleScoreAdapter extends BaseTableAdapter {
    /**
     * Stays null until update runs, so getCount reports 0 until then.
     */
    private List<SingleScoreBean> singleScores;

    @Override
    public int getCount() {
        return singleScores == null ? 0 : singleScores.size();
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_score, parent, false);
        }
        ImageView iv_icon = convertView.findViewById(R.id.iv_team_logo);
        TextView tv_team_name = convertView.findViewById(R.id.tv_team_name);

        TextView tv_win_score = convertView.findViewById(R.id.tv_win_score);
        TextView tv_win_ot_1 = convertView.findViewById(R.id.tv_win_ot_1);
        TextView tv_win_ot_2 = convertView.findViewById(R.id.tv_win_ot_2);
        TextView tv_win_ot_3 = convertView.findViewById(R.id.tv_win_ot_3);
        TextView tv_win_ot_4 = convertView.findViewById(R.id.tv_win_ot_4);
        TextView tv_win_ot_5 = convertView.findViewById(R.id.tv_win_ot_5);

        // Each bean needs a non-null team name and at least five entries in both quarter lists.
        // Fewer entries make the get calls below throw.
        SingleScoreBean singleScoreBean = singleScores.get(position);
        ImgLoadUtil.loadWithoutPlaceholder(parent.getContext(), singleScoreBean.getTeamLogo(), iv_icon);
        String teamName = singleScoreBean.getTeamName();
        // Names longer than four characters are cut. For example, a six-character name shows only
        // its first four.
        tv_team_name.setText(teamName.length() > 4 ? teamName.substring(0, 4) : teamName);
        tv_win_score.setText("均得" + singleScoreBean.getGetAvg());
        List<String> getQuarters = singleScoreBean.getGetQuarter();
        tv_win_ot_1.setText(getQuarters.get(0));
        tv_win_ot_2.setText(getQuarters.get(1));
        tv_win_ot_3.setText(getQuarters.get(2));
        tv_win_ot_4.setText(getQuarters.get(3));
        tv_win_ot_5.setText(getQuarters.get(4));

        // Highlighting compares the cells' current text with the list strings, so the texts must
        // be set before this point.
        Bean win = buildQuarterStats(getQuarters);
        highlightWinCell(win, tv_win_ot_1);
        highlightWinCell(win, tv_win_ot_2);
        highlightWinCell(win, tv_win_ot_3);
        highlightWinCell(win, tv_win_ot_4);
        highlightWinCell(win, tv_win_ot_5);


        TextView tv_lose_score = convertView.findViewById(R.id.tv_lose_score);
        TextView tv_lose_ot_1 = convertView.findViewById(R.id.tv_lose_ot_1);
        TextView tv_lose_ot_2 = convertView.findViewById(R.id.tv_lose_ot_2);
        TextView tv_lose_ot_3 = convertView.findViewById(R.id.tv_lose_ot_3);
        TextView tv_lose_ot_4 = convertView.findViewById(R.id.tv_lose_ot_4);
        TextView tv_lose_ot_5 = convertView.findViewById(R.id.tv_lose_ot_5);

        List<String> loseQuarters = singleScoreBean.getLoseQuarter();
        tv_lose_score.setText("均失" + singleScoreBean.getLoseAvg());
        tv_lose_ot_1.setText(loseQuarters.get(0));
        tv_lose_ot_2.setText(loseQuarters.get(1));
        tv_lose_ot_3.setText(loseQuarters.get(2));
        tv_lose_ot_4.setText(loseQuarters.get(3));
        tv_lose_ot_5.setText(loseQuarters.get(4));

        Bean lose = buildQuarterStats(loseQuarters);
        highlightLoseCell(lose, tv_lose_ot_1);
        highlightLoseCell(lose, tv_lose_ot_2);
        highlightLoseCell(lose, tv_lose_ot_3);
        highlightLoseCell(lose, tv_lose_ot_4);
        highlightLoseCell(lose, tv_lose_ot_5);


        return convertView;
    }

    /**
     * Example: ["25","30","30","18","0"] gives a max of 30, and p2 is the first at the max, so
     * maxText is "30". Both cells 2 and 3 then match and are highlighted. Strings that parse to
     * the max but read differently, such as "30.0", do not match.
     */
    private Bean buildQuarterStats(List<String> getQuarters) {
        float p1 = StringParser.parseFloat(getQuarters.get(0));
        float p2 = StringParser.parseFloat(getQuarters.get(1));
        float p3 = StringParser.parseFloat(getQuarters.get(2));
        float p4 = StringParser.parseFloat(getQuarters.get(3));
        float p5 = StringParser.parseFloat(getQuarters.get(4));
        float max = Math.max(p1, Math.max(p2, Math.max(p3, Math.max(p4, p5))));
        Bean win = new Bean();
        win.allEqual = p1 == p2 && p2 == p3 && p3 == p4 && p4 == p5;
        // When the largest value is at most 0, nothing is highlighted.
        if (max == 0) {
            win.allEqual = true;
        }
        // This is the original string of the first quarter holding the maximum. A cell is
        // highlighted only when its text is exactly that string.
        win.maxText = getQuarters.get(p1 == max ? 0 : p2 == max ? 1 : p3 == max ? 2 : p4 == max ? 3 : 4);
        return win;
    }

    /**
     * Holds the result that both highlight methods share: whether to skip highlighting, and the
     * text to match.
     */
    class Bean {
        boolean allEqual;
        String maxText;
    }

    /**
     * Every branch sets the background explicitly, so a recycled cell loses any highlight from its
     * last binding.
     */
    private void highlightWinCell(Bean win, TextView tv_win_ot_1) {
        if (!win.allEqual) {
            if (tv_win_ot_1.getText().toString().equals(win.maxText)) {
                tv_win_ot_1.setBackgroundColor(0xFFFF4343);
            } else {
                tv_win_ot_1.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            tv_win_ot_1.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Same rule as highlightWinCell, with blue instead of red for the conceded row.
     */
    private void highlightLoseCell(Bean win, TextView tv_win_ot_1) {
        if (!win.allEqual) {
            if (tv_win_ot_1.getText().toString().equals(win.maxText)) {
                tv_win_ot_1.setBackgroundColor(0xFF4185FF);
            } else {
                tv_win_ot_1.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            tv_win_ot_1.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_table_empty, parent, false);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        // The header layout is inflated only when no view is passed in for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_score_head, parent, false);
        }
        return convertView;
    }


    /**
     * A null list becomes an empty table. Any other list is kept by reference, not copied.
     */
    public void update(List<SingleScoreBean> singleScores) {
        if (singleScores == null) {
            singleScores = new ArrayList<>();
        }
        this.singleScores = singleScores;
        this.notifyDataSetChanged();
    }
}

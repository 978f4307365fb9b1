/*
 * Fills a recent-matches table on top of AnaCommonAdapter, which owns the items list and calls
 * back for the header and row layouts and their binding. teamId, fixed at construction, marks the
 * team the table is about. It decides whose score counts as "ours" for the score color and which
 * team name takes the opponent color. setHistory replaces a null RecentHistory with an empty one
 * and hands its match list to setData. Each row shows the date, league, names, full- and half-time
 * scores, over/under and Asian handicap lines with tinted results, and corner counts.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.api.entity.RecentHistory;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.score.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

/**
 * 近期交锋
 */

public class AnaRecentAdapter extends AnaCommonAdapter<MatchTeamInfo> {

    /**
     * Must be non-null: bindItemView calls teamId.equals on every row.
     */
    private String teamId;

    public AnaRecentAdapter(String teamId) {
        this.teamId = teamId;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.h_ep;
    }

    @Override
    protected int getHeadLayoutRes() {
        return R.layout.h_e9;
    }

    @Override
    protected void bindHeadView(View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView.findViewById(R.id.tv_03);
        tv.setText(StringChartEncrypt.da_x);
    }

    @Override
    protected void bindItemView(int position, View convertView, ViewGroup parent, MatchTeamInfo match) {
        // A null entry is skipped without touching the view.
        if (match == null) {
            return;
        }
        RelativeLayout rl_item_layout = (RelativeLayout) convertView.findViewById(R.id.rl_match_history_item_layout);//条目背景布局
        TextView tv_match_time = (TextView) convertView.findViewById(R.id.tv_01);//比赛时间
        TextView tv_league_name = (TextView) convertView.findViewById(R.id.tv_02);//联赛名称

        TextView tv_match_dx = (TextView) convertView.findViewById(R.id.tv_04);  //大小球
        tv_match_dx.setText(StringChartEncrypt.rang_q);
        TextView tv_match_ya = (TextView) convertView.findViewById(R.id.tv_05);  //亚盘

        TextView tv_host_name = (TextView) convertView.findViewById(R.id.tv_07); //主队名称
        TextView tv_score_normal = (TextView) convertView.findViewById(R.id.tv_score_01); //全场比分
        TextView tv_score_half = (TextView) convertView.findViewById(R.id.tv_score_02); //半场比分
        TextView tv_guest_name = (TextView) convertView.findViewById(R.id.tv_08); //客队名称
        LinearLayout tv_corner = (LinearLayout) convertView.findViewById(R.id.tv_03); //角球

        // host_value and guest_value are taken from teamId's side. They are swapped when teamId is
        // the guest, so host_value is always the focus team's score. Host 1, guest 2 with teamId
        // as guest gives host_value 2 and guest_value 1. These come from the plain score fields,
        // while the text below uses the normal-score fields.
        int host_value = StringParser.parseInt(match.getHostTeamScore());
        int guest_value = StringParser.parseInt(match.getGuestTeamScore());
        if (teamId.equals(match.getGuestTeamId())) {
            host_value = StringParser.parseInt(match.getGuestTeamScore());
            guest_value = StringParser.parseInt(match.getHostTeamScore());
        }

        tv_match_time.setText(formatDate(match.getMatchTime()));
        tv_league_name.setText(match.getLeagueName());

        tv_host_name.setText(match.getHostTeamNameLen4());
        tv_score_normal.setText(match.getHostTeamNormalScore() + "-" + match.getGuestTeamNormalScore());
        // Red when the focus team scored more, green on a draw, blue otherwise; the text itself
        // stays in host-guest order.
        tv_score_normal.setTextColor(host_value > guest_value ? 0xFFFF0505 : host_value == guest_value ? 0xFF009900 : 0xFF4185FF);
        tv_score_half.setText(match.getHostTeamHalfScore() + "-" + match.getGuestTeamHalfScore());
        tv_guest_name.setText(match.getGuestTeamNameLen4());

        // The host name takes skin_505B71 only when teamId is the guest, and the guest name takes
        // it only when teamId is the host. The opponent's name is therefore set apart. If teamId
        // matches neither side, both names use skin_74829B.
        tv_host_name.setTextColor(teamId.equals(match.getGuestTeamId()) ?
                SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_505B71_CCFFFFFF) :
                SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_74829B_99ffffff));

        tv_guest_name.setTextColor(teamId.equals(match.getHostTeamId()) ?
                SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_505B71_CCFFFFFF) :
                SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_74829B_99ffffff));

        // With no rate detail, both the over/under and handicap cells show "-".
        if (match.getRateDetail() == null) {
            tv_match_dx.setText("-");
            tv_match_ya.setText("-");
        } else {
            //大小元组
            MatchTeamInfo.WfBean bean03 = match.getRateDetail().getRateType3();
            if (bean03 != null) {
                String text = bean03.getOvalue0Num() + "\n" + match.getDxResult();
                // The line is built by concatenation, so a null line value would read "null". This
                // check covers that string as well as empty, and shows "-" on the first line while
                // keeping the result on the second.
                if (TextUtils.isEmpty(bean03.getOvalue0Num()) || bean03.getOvalue0Num().equals("null")) {
                    text = "-" + "\n" + match.getDxResult();
                }
                // The result color defaults to grey, turns red when the result equals the u_f
                // string and blue when it equals u_h. getDxResult must be non-null here because
                // equals is called on it.
                int resultColor = 0xFFB6BFCE;
                if (match.getDxResult().equals(AppUtils.getString2(R.string.u_f))) {
                    resultColor = 0xFFFF0505;
                } else if (match.getDxResult().equals(AppUtils.getString2(R.string.u_h))) {
                    resultColor = 0xFF4185FF;
                }
                tv_match_dx.setText(TextTinter.tintWithColor(text, resultColor));
            } else {
                tv_match_dx.setText("-");
            }
            //亚盘元组
            MatchTeamInfo.WfBean bean01 = match.getRateDetail().getRateType1();
            if (bean01 != null) {
                // Same scheme for the Asian handicap: the slash form of the line over the result,
                // red for u_k, blue for u_q, grey otherwise. getAsiaResult must be non-null.
                String text = bean01.getOvalue0Slash() + "\n" + match.getAsiaResult();
                if (TextUtils.isEmpty(bean01.getOvalue0Slash()) || bean01.getOvalue0Slash().equals("null")) {
                    text = "-" + "\n" + match.getAsiaResult();
                }
                int resultColor = 0xFFB6BFCE;
                if (match.getAsiaResult().equals(AppUtils.getString2(R.string.u_k))) {
                    resultColor = 0xFFFF0505;
                } else if (match.getAsiaResult().equals(AppUtils.getString2(R.string.u_q))) {
                    resultColor = 0xFF4185FF;
                }
                tv_match_ya.setText(TextTinter.tintWithColor(text, resultColor));
            } else {
                tv_match_ya.setText("-");
            }
        }

        /**
         * 奇偶数行不同颜色处理
         */
        if (position % 2 == 0) {
            // Even positions get one league-name color and background, odd positions the other.
            // Both branches set them, so recycled views never keep the previous row's colors.
            tv_league_name.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_74829B_99FFFFFF));
            rl_item_layout.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_ffffff_0affffff));
        } else {
            tv_league_name.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_505B71_CCFFFFFF));
            rl_item_layout.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_F6F7F9_05ffffff));
        }


        //角球
        TextView tv_corner_total = (TextView) tv_corner.getChildAt(0);
        // The corner cell tv_03 is a LinearLayout read by child index: child 0 gets the total
        // corners and child 1 the host-guest split. The layout must keep that child order and both
        // children must be TextViews.
        TextView tv_corner_host_guest = (TextView) tv_corner.getChildAt(1);
        tv_corner_total.setText(match.getCorners());
        tv_corner_host_guest.setText(match.getHostCornerStr() + "-" + match.getGuestCornerStr());
    }

    @Override
    public int getCount() {
        // items belongs to AnaCommonAdapter; a null list counts as zero rows.
        return items == null ? 0 : items.size();
    }


    public void setHistory(RecentHistory history) {
        // A null history becomes an empty RecentHistory, so getMatches runs on an object and
        // setData is still called.
        if (history == null) {
            history = new RecentHistory();
        }
        List<MatchTeamInfo> matchTeamInfos = history.getMatches();
        setData(matchTeamInfos);
    }


}

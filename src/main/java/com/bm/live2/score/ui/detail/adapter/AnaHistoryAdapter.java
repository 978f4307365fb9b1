/*
 * Binds past meetings between two teams into table rows, one MatchTeamInfo per row, through the
 * item and head hooks of AnaCommonAdapter. setAnalysisHistory stores the AnalysisHistory whose
 * current team id steers colouring, then passes its match list to setData. bindItemView reads that
 * stored history for every row, so it must be set before rows are bound. Each row shows date,
 * league, team names, full and half-time scores, two rate cells with their results, an overtime
 * marker and alternating row colours.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.api.entity.AnalysisHistory;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.score.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

/**
 * Description: 历史交锋列表
 */
public class AnaHistoryAdapter extends AnaCommonAdapter<MatchTeamInfo> {
    /**
     * Set only by setAnalysisHistory; its current team id decides which side of each score counts
     * as a win and which team name gets which colour.
     */
    private AnalysisHistory analysisHistory;

    @Override
    protected int getItemLayoutRes() {
        return R.layout.h_a5;
    }

    @Override
    protected int getHeadLayoutRes() {
        return R.layout.h_an;
    }

    @Override
    protected void bindHeadView(View headLayout, ViewGroup parent) {
        TextView tv_03 = headLayout.findViewById(R.id.tv_03);
        // The third header column gets a fixed string rather than a string resource.
        tv_03.setText(StringChartEncrypt.rang_f);
    }

    @Override
    protected void bindItemView(int position, View convertView, ViewGroup parent, MatchTeamInfo bean) {
        if (bean == null) {
            return;
        }
        RelativeLayout rl_match_history_item_layout = convertView.findViewById(R.id.rl_match_history_item_layout);
        TextView tv_01 = convertView.findViewById(R.id.tv_01);
        TextView tv_02 = convertView.findViewById(R.id.tv_02);
        TextView tv_03 = convertView.findViewById(R.id.tv_03);
        TextView tv_04 = convertView.findViewById(R.id.tv_04);
        TextView tv_05 = convertView.findViewById(R.id.tv_05);
        TextView tv_06 = convertView.findViewById(R.id.tv_06);
        TextView tv_score_01 = convertView.findViewById(R.id.tv_score_01);
        TextView tv_score_02 = convertView.findViewById(R.id.tv_score_02);
        ImageView iv_ot = convertView.findViewById(R.id.iv_ot);

        int hostScore = StringParser.parseInt(bean.getHostTeamScore());
        int guestScore = StringParser.parseInt(bean.getGuestTeamScore());

        tv_01.setText(formatDate(bean.getMatchTime()));
        tv_02.setText(bean.getLeagueName());

        tv_06.setText(bean.getGuestTeamNameLen4());
        tv_05.setText(bean.getHostTeamNameLen4());

        // Goal difference is taken from the current team's side, e.g. a 1-3 score with the current
        // team as guest gives -2, flipped to 2, so the score gets the first colour.
        int _score = hostScore - guestScore;
        if (!analysisHistory.getCurrTeamId().equals(bean.getHostTeamId())) {
            _score *= -1;
        }
        // The full score is built from the parsed ints, while the half-time score below joins the
        // raw getter values.
        String score = hostScore + "-" + guestScore;
        tv_score_01.setText(TextTinter.colorText(score, _score > 0 ?
                0xFFFF0505 : 0xFF4185FF));
        tv_score_02.setText(bean.getHostTeamHalfScore() + "-" + bean.getGuestTeamHalfScore());

        // The host name gets the first colour resource when the current team is the guest, and the
        // guest name gets it when the current team is the host.
        tv_05.setTextColor(analysisHistory.getCurrTeamId().equals(bean.getGuestTeamId()) ?
                SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_959db0_66ffffff) :
                SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_505B71_CCFFFFFF));

        tv_06.setTextColor(analysisHistory.getCurrTeamId().equals(bean.getHostTeamId()) ?
                SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_959db0_66ffffff) :
                SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_505B71_CCFFFFFF));

        // Without rate details both rate cells show a dash; otherwise each cell is filled on its
        // own.
        if (bean.getRateDetail() == null) {
            tv_03.setText("-");
            tv_04.setText("-");
        } else {
            MatchTeamInfo.WfBean dx = bean.getRateDetail().getRateType3();
            if (dx != null) {
                String res1 = dx.getOvalue0Num() + "\n" + bean.getDxResult();
                // An empty value or the literal text "null" is shown as a dash while the result
                // line is kept; the colour depends only on whether the Dx result equals the u_f
                // string.
                tv_03.setText(TextTinter.colorText(TextUtils.isEmpty(dx.getOvalue0Num()) ||
                                dx.getOvalue0Num().equals("null") ? "-" + "\n" + bean.getDxResult() : res1,
                        bean.getDxResult().equals(AppUtils.getString2(R.string.u_f)) ? 0xFFFF0505 :
                                0xFF4185FF));
            } else {
                tv_03.setText("-");
            }

            MatchTeamInfo.WfBean yp = bean.getRateDetail().getRateType1();
            if (yp != null) {
                String res2 = yp.getOvalue0Slash() + "\n" + bean.getAsiaResult();
                // Same rule for the Asia value; here the first colour is used only when the result
                // equals the u_k string.
                tv_04.setText(TextTinter.colorText(TextUtils.isEmpty(yp.getOvalue0Slash()) ||
                                yp.getOvalue0Slash().equals("null") ? "-" + "\n" + bean.getAsiaResult() : res2,
                        !bean.getAsiaResult().equals(AppUtils.getString2(R.string.u_k)) ? 0xFF4185FF :
                                0xFFFF0505));
            } else {
                tv_04.setText("-");
            }
        }

        if (bean.isOverTime()) {
            iv_ot.setVisibility(View.VISIBLE);
        } else {
            iv_ot.setVisibility(View.GONE);
        }

        // Even and odd positions alternate the league text colour and the row background.
        if (position % 2 == 0) {
            tv_02.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_74829B_99FFFFFF));
            rl_match_history_item_layout.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_ffffff_0affffff));
        } else {
            tv_02.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_333333_ccffffff));
            rl_match_history_item_layout.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.skin_F6F7F9_05ffffff));
        }
    }

    @Override
    public int getCount() {
        // Same as items.size(), with a null items list counted as zero rows.
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    public void setAnalysisHistory(AnalysisHistory history) {
        // A null history or a null match list is ignored, which leaves the previous history and
        // data in place.
        if (history == null || history.getMatches() == null) {
            return;
        }
        this.analysisHistory = history;
        setData(history.getMatches());
    }
}

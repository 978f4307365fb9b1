/*
 * Binds a match card without changing its width or margins. It shows the league, both team logos
 * and names, and scores coloured by who leads. A status line and a live icon depend on
 * matchStatus, hasLive and lmtMode. Tapping the card's root opens the match detail for that match
 * and sport id.
 */
package com.bm.live2.information.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.bean.MatchData;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IndexSpecialJustOneAdapter extends BaseQuickAdapter<MatchData, BaseViewHolder> {

    /**
     * Maps null or empty text to "", so no TextView is given null.
     */
    private String emptyToBlank(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    protected IndexSpecialJustOneAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchData item, int position) {

        TextView tvMatchName = helper.getView(R.id.tv_match_name_special);
        TextView tv_time = helper.getView(R.id.tv_time_index_special);

        ImageView iv_host_name_index_hot = helper.getView(R.id.iv_host_name_index_hot);
        TextView tv_title01 = helper.getView(R.id.tv_title01_index_special);
        TextView tv_host_score = helper.getView(R.id.tv_host_score_special);
        // The guest score view uses id tv_guest_score_special, which differs from the id the
        // multi-card adapter uses.
        TextView teamScoreTextView = helper.getView(R.id.tv_guest_score_special);

        ImageView iv_gest_name_index_hot = helper.getView(R.id.iv_gest_name_index_hot);
        TextView tv_gest_name = helper.getView(R.id.tv_gest_name_special);

        ImageView iv_icon_index_special = helper.getView(R.id.iv_icon_index_special);

        int matchStatus = item.getMatchStatus();
        String matchStatusDesc = item.getMatchStatusDesc();
        item.getMatchTime();
        String tournamentName = item.getLeagueName();
        String homeLogo = item.getHostTeamLogo();
        String homeTeamName = item.getHostTeamName();
        int homeScore = item.getHostTeamScore();
        String gestLogo = item.getGuestTeamLogo();
        String gestName = item.getGuestTeamName();
        int gestScore = item.getGuestTeamScore();

        tvMatchName.setText(emptyToBlank(tournamentName));

        ImgLoadUtil.loadMipmapPlaceholder(mContext, homeLogo, iv_host_name_index_hot);
        ImgLoadUtil.loadMipmapPlaceholder(mContext, gestLogo, iv_gest_name_index_hot);
        tv_title01.setText(emptyToBlank(homeTeamName));
        tv_gest_name.setText(emptyToBlank(gestName));

        // A higher score is drawn in color_1e1e1e and a lower one in color_999999. For a 0:3
        // result the host score is grey and the guest score is dark. Equal scores are both dark.
        if (homeScore > gestScore) {
            tv_host_score.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            teamScoreTextView.setTextColor(mContext.getResources().getColor(R.color.color_999999));

        } else if (homeScore == gestScore) {
            tv_host_score.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            teamScoreTextView.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));

        } else {
            tv_host_score.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            teamScoreTextView.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
        }

        // Scores are ints turned into text, so emptyToBlank always returns them as they are, e.g.
        // "0".
        tv_host_score.setText(emptyToBlank(homeScore + ""));
        teamScoreTextView.setText(emptyToBlank(gestScore + ""));

        // Status 1 reads its text from resource m_0 rather than a literal. Statuses 2, 3 and all
        // others behave as in the multi-card adapter.
        if (matchStatus == 1) {
            iv_icon_index_special.setVisibility(View.GONE);
            tv_time.setText(AppUtils.getString2(R.string.m_0));
        } else if (matchStatus == 2) {
            iv_icon_index_special.setVisibility(View.VISIBLE);
            // The icon is shown for status 2. If neither hasLive 1 nor the hasLive 0 with nonzero
            // lmtMode case applies, its previous drawable stays.
            if (1 == item.getHasLive()) {
                iv_icon_index_special.setImageResource(R.drawable.h_35);
            } else if (item.getHasLive() == 0 && item.getLmtMode() != 0) {
                iv_icon_index_special.setImageResource(R.drawable.h_33);
            }
            // An empty status description yields a blank time line.
            tv_time.setText(TextUtils.isEmpty(matchStatusDesc) ? "" : matchStatusDesc);
        } else if (matchStatus == 3) {
            iv_icon_index_special.setVisibility(View.GONE);
            tv_time.setText(AppUtils.getString2(R.string.c_n));
        } else {
            iv_icon_index_special.setVisibility(View.GONE);
            tv_time.setText("");
        }

        // Local copies let the click listener open the detail for this item's match and sport.
        int matchId = item.getMatchId();
        int sportId = item.getSportId();
        helper.getView(R.id.ll_root_view_sp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateToDetailUtil.toMatchDetail(mContext, matchId, sportId);
            }
        });

    }


}

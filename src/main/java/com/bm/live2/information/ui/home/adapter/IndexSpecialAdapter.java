/*
 * Binds match cards for a horizontal row, sizing each card so that two fit within containerWidth.
 * Each card shows the league, team logos, names and scores, colouring the higher score dark and
 * the lower one grey. A status line and an optional live icon depend on matchStatus, hasLive and
 * lmtMode. Tapping the card opens the match detail for its match and sport ids.
 */
package com.bm.live2.information.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.bean.MatchData;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class IndexSpecialAdapter extends BaseQuickAdapter<MatchData, BaseViewHolder> {
    /**
     * The row width in pixels, read on every bind to derive the card width.
     */
    int containerWidth;

    /**
     * Turns null or "" into "", so the TextViews always receive a non-null string.
     */
    private String emptyToBlank(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    protected IndexSpecialAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchData item, int position) {

        //动态设置宽度
        View childAt = helper.getView(R.id.ll_root_view_sp);
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
        // Two cards share the width left after 32dp of margins. For example, with containerWidth
        // 1080 at density 3, (1080 - 96) / 2 = 492 px.
        layoutParams.width = (containerWidth - DensityUtil.dp2px(32)) / 2;
        // The first card gets a 12dp leading margin and later cards get 8dp, which together with
        // the width gives the card spacing.
        if (position == 0) {
            layoutParams.leftMargin = DensityUtil.dp2px(12);
        } else {
            layoutParams.leftMargin = DensityUtil.dp2px(8);
        }
        childAt.setLayoutParams(layoutParams);

        TextView tvMatchName = helper.getView(R.id.tv_match_name_special);
        TextView tv_time = helper.getView(R.id.tv_time_index_special);

        ImageView iv_host_name_index_hot = helper.getView(R.id.iv_host_name_index_hot);
        TextView tv_title01 = helper.getView(R.id.tv_title01_index_special);
        TextView tv_host_score = helper.getView(R.id.tv_host_score_special);

        ImageView iv_gest_name_index_hot = helper.getView(R.id.iv_gest_name_index_hot);
        TextView tv_gest_name = helper.getView(R.id.tv_gest_name_special);
        TextView tv_gest_score = helper.getView(R.id.tv_gest_score_special);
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
        tv_title01.setText(emptyToBlank(homeTeamName));

        ImgLoadUtil.loadMipmapPlaceholder(mContext, gestLogo, iv_gest_name_index_hot);
        tv_gest_name.setText(emptyToBlank(gestName));

        // Host 2 and guest 1 gives a dark host score and a grey guest score. A tie makes both
        // dark. A guest lead makes the host score grey.
        if (homeScore > gestScore) {
            tv_host_score.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            tv_gest_score.setTextColor(mContext.getResources().getColor(R.color.color_999999));

        } else if (homeScore == gestScore) {
            tv_host_score.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            tv_gest_score.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));

        } else {
            tv_host_score.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tv_gest_score.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
        }

        // An int converted to text is never empty, so these strings pass through unchanged.
        tv_host_score.setText(emptyToBlank(homeScore + ""));
        tv_gest_score.setText(emptyToBlank(gestScore + ""));

        // Status 1 shows the literal 未开始 and status 2 shows the item's status description with the
        // icon. Status 3 shows resource c_n, and any other status blanks the line. The icon is
        // hidden in every case except 2.
        if (matchStatus == 1) {
            iv_icon_index_special.setVisibility(View.GONE);
            tv_time.setText("未开始");
        } else if (matchStatus == 2) {
            iv_icon_index_special.setVisibility(View.VISIBLE);
            // hasLive 1 selects h_35, and hasLive 0 with a nonzero lmtMode selects h_33. Any other
            // combination leaves the icon visible with whatever drawable it already holds.
            if (1 == item.getHasLive()) {
                iv_icon_index_special.setImageResource(R.drawable.h_35);
            } else if (item.getHasLive() == 0 && item.getLmtMode() != 0) {
                iv_icon_index_special.setImageResource(R.drawable.h_33);
            }
            tv_time.setText(TextUtils.isEmpty(matchStatusDesc) ? "" : matchStatusDesc);
        } else if (matchStatus == 3) {
            iv_icon_index_special.setVisibility(View.GONE);
            tv_time.setText(AppUtils.getString2(R.string.c_n));
        } else {
            iv_icon_index_special.setVisibility(View.GONE);
            tv_time.setText("");
        }

        // The ids are captured per bind and the listener is replaced each time, so a recycled card
        // navigates to the match it currently shows.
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

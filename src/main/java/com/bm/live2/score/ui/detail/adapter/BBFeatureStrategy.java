/*
 * Fills the header and rows of a team-feature table from an AnalysisHistory, using context and
 * formatDate from FeatureStrategy. bindHeadView sets the current team's name and logo and a
 * caption row. bindRowView fills one MatchTeamInfo row with date, league, both team names and the
 * time gap, and colours the name of whichever side is the current team.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.api.entity.AnalysisHistory;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class BBFeatureStrategy extends FeatureStrategy {

    @Override
    public View bindHeadView(View convertView, AnalysisHistory entity) {
        TextView tvTeamName = (TextView) convertView.findViewById(R.id.tv_team_name);
        tvTeamName.setText(entity.getCurrTeamName());

        ImageView ivTeamName = (ImageView) convertView.findViewById(R.id.iv_team_name);
        ImgLoadUtil.loadMipmapPlaceholder(context, entity.getCurrTeamLogo(), ivTeamName);

        MultTextView mMultTextViewTitle = (MultTextView) convertView.findViewById(R.id.mult_tv_01);
        mMultTextViewTitle.setTexts(
                new StyleString(AppUtils.getString2(R.string.w_i))
                        .setStrokeWidth(DensityUtil.dp2px(60))
                        .setAlign(Paint.Align.LEFT)
                        .setLeftOffset(DensityUtil.dp2px(14)),
                new StyleString("赛事"),
                new StyleString("客队"),
                new StyleString("主队"),
                new StyleString("间隔")
                        .setAlign(Paint.Align.RIGHT)
                        .setStrokeWidth(DensityUtil.dp2px(35)));

        return null;
    }

    /**
     * entity.getCurrTeamId() must be non-null because equals is called on it.
     */
    @Override
    public View bindRowView(View convertView, AnalysisHistory entity, MatchTeamInfo history) {
        int tTimeColor = ContextCompat.getColor(context, R.color.color_FF999999);
        String currTeamId = entity.getCurrTeamId();
        int tHostTeamColor = ContextCompat.getColor(context, R.color.color_FF1E1E1E);
        int tGuestTeamColor = ContextCompat.getColor(context, R.color.color_FF1E1E1E);
        // Both names start as color_FF1E1E1E, and at most one is switched to color_ffda5f54. With
        // current team "12", a row where the host is "12" highlights the host; if neither id
        // matches, both stay plain.
        if (currTeamId.equals(history.getHostTeamId())) {
            tHostTeamColor = ContextCompat.getColor(context, R.color.color_ffda5f54);
        } else if (currTeamId.equals(history.getGuestTeamId())) {
            tGuestTeamColor = ContextCompat.getColor(context, R.color.color_ffda5f54);
        }

        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
        tvTime.setText(formatDate(history.getMatchTime()));

        TextView tvMatchName = (TextView) convertView.findViewById(R.id.tv_match_name);
        tvMatchName.setText(history.getLeagueName());

        TextView tvHostTeamName = (TextView) convertView.findViewById(R.id.tv_host_team_name);
        // Each name carries its own team's colour: the guest name uses tGuestTeamColor and the
        // host name uses tHostTeamColor, whichever view displays it.
        tvHostTeamName.setText(TextTinter.tintWithColor(history.getGuestTeamName(), tGuestTeamColor));

        TextView tvGuestTeamName = (TextView) convertView.findViewById(R.id.tv_guest_team_name);
        tvGuestTeamName.setText(TextTinter.tintWithColor(history.getHostTeamName(), tHostTeamColor));

        TextView tvGap = (TextView) convertView.findViewById(R.id.tv_gap);
        // The gap is the raw interval value followed by the u_e resource string.
        tvGap.setText(history.getTimeInterval() + AppUtils.getString2(R.string.u_e));
        return convertView;
    }
}

package com.bm.live2.score.ui.detail.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.api.entity.AnalysisHistory;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Binds the football "feature" panel: bindHeadView fills the current team's name and logo and sets
 * five column titles (date, event, host, guest, interval). The first title is left-aligned, 60dp
 * wide and offset 14dp, and the last is right-aligned and 35dp wide. It fills headView in place
 * but returns null. bindRowView fills time, league, both team names and the day interval. Only the
 * side whose id equals the current team id is tinted with the highlight color; the host is checked
 * first. context and formatDate come from the base strategy.
 */
public class FBFeatureStrategy extends FeatureStrategy
{

    @Override
    public View bindHeadView(View headView, AnalysisHistory analysisHistory)
    {
        TextView tvTeamName = headView.findViewById(R.id.tv_team_name);
        tvTeamName.setText(analysisHistory.getCurrTeamName());

        ImgLoadUtil.loadMipmapPlaceholder(context, analysisHistory.getCurrTeamLogo(), (ImageView) headView.findViewById(R.id.iv_team_name));

        MultTextView multTextView = headView.findViewById(R.id.mult_tv_01);
        multTextView.setTexts(
            new StyleString("日期").setStrokeWidth(DensityUtil.dp2px(60)).setAlign(Paint.Align.LEFT).setLeftOffset(DensityUtil.dp2px(14)),
            new StyleString("赛事"),
            new StyleString("主队"),
            new StyleString("客队"),
            new StyleString("间隔").setAlign(Paint.Align.RIGHT).setStrokeWidth(DensityUtil.dp2px(35)));

        // Callers get null back; the header has already been filled in place.
        return null;
    }

    @Override
    public View bindRowView(View rowView, AnalysisHistory analysisHistory, MatchTeamInfo item)
    {
        // Must be non-null, since equals is called on it.
        String currTeamId = analysisHistory.getCurrTeamId();

        // Both names start in the same base color; at most one is switched to the highlight below.
        int host = context.getResources().getColor(R.color.color_FF1E1E1E);
        int guest = context.getResources().getColor(R.color.color_FF1E1E1E);
        if (currTeamId.equals(item.getHostTeamId())) {
            host = context.getResources().getColor(R.color.color_ffda5f54);
        } else if (currTeamId.equals(item.getGuestTeamId())) {
            guest = context.getResources().getColor(R.color.color_ffda5f54);
        }

        TextView tvTime =rowView.findViewById(R.id.tv_time);
        tvTime.setText(formatDate(item.getMatchTime()));

        TextView tvMatchName =rowView.findViewById(R.id.tv_match_name);
        tvMatchName.setText(item.getLeagueName());

        TextView tvGuestTeamName =rowView.findViewById(R.id.tv_guest_team_name);
        tvGuestTeamName.setText(TextTinter.tintWithColor(item.getGuestTeamName(), guest));

        TextView tvHostTeamName =rowView.findViewById(R.id.tv_host_team_name);
        tvHostTeamName.setText(TextTinter.tintWithColor(item.getHostTeamName(), host));

        TextView tvGap =rowView.findViewById(R.id.tv_gap);
        // Interval in days with the day suffix.
        tvGap.setText(item.getTimeInterval() + "天");

        return rowView;
    }
}

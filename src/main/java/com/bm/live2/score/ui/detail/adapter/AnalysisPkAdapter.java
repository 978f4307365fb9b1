/*
 * Lists past matches in a table whose context, AnalysisHistory and match list are all fixed at
 * construction. The header shows the team logo and name from history plus a row of column titles
 * in a MultTextView. Each row shows date, league, both team names with the host tinted by result,
 * the score, the goal difference and the rate. The private helpers parse score strings leniently:
 * a parse failure prints the stack trace and falls back to an untinted name, "-" or an empty date.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.api.entity.AnalysisHistory;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnalysisPkAdapter extends BaseTableAdapter {
    private List<MatchTeamInfo> matches;
    private Context context;

    private AnalysisHistory history;

    /**
     * All three arguments must be non-null: getCount reads matches, the header reads history and
     * every inflation uses context.
     */
    public AnalysisPkAdapter(Context context, AnalysisHistory history, List<MatchTeamInfo> matches) {
        this.context = context;
        this.history = history;
        this.matches = matches;
    }

    /**
     * Both scores are parsed as ints. A host win tints the name color_ffda5f54, a host loss
     * color_fff16a854, and a draw or any parse failure returns it untinted. "2" and "1" give the
     * first color, "1" and "1" plain text, and a non-numeric score is caught and gives plain text.
     */
    private SpannableString highlightWinner(String hostScore, String guestScore, String hostTeamName) {

        try {
            int hostGoals = Integer.valueOf(hostScore);
            int guestGoals = Integer.valueOf(guestScore);

            if (hostGoals > guestGoals) {
                return TextTinter.tintWithRes(context,hostTeamName, R.color.color_ffda5f54);
            } else if (hostGoals < guestGoals) {
                return TextTinter.tintWithRes(context,hostTeamName, R.color.color_fff16a854);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new SpannableString(hostTeamName);
    }

    /**
     * Host goals minus guest goals, so "3" and "1" give "2", "0" and "2" give "-2", and any parse
     * failure gives "-".
     */
    private String scoreDifference(String hostScore, String guestScore) {
        try {
            int hostGoals = Integer.valueOf(hostScore);
            int guestGoals = Integer.valueOf(guestScore);
            return String.valueOf(hostGoals - guestGoals);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "-";
    }

    /**
     * matchTime must be epoch milliseconds as a decimal string, formatted as yy/MM/dd in the
     * device's default time zone. Anything unparseable returns an empty string.
     */
    protected String formatDate(String matchTime) {
        try {
            Date date = new Date(Long.valueOf(matchTime));
            SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getCount() {
        // matches comes from the constructor; there is no null guard.
        return matches.size();
    }

    @Override
    public Object getItem(int position) {
        return matches.get(position);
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
        return LayoutInflater.from(context).inflate(R.layout.h_tj, parent, false);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.h_qe, parent, false);
        }
        ImageView iv_team_logo = convertView.findViewById(R.id.iv_team_name);
        // Unlike the other analysis adapters, the header reads history without a null check, so
        // the constructor must be given one.
        ImgLoadUtil.loadMipmapPlaceholder(context, history.getCurrTeamLogo(), iv_team_logo);

        TextView tv_team_name = convertView.findViewById(R.id.tv_team_name);
        tv_team_name.setText(history.getCurrTeamName());

        MultTextView multTextView = convertView.findViewById(R.id.mult_tv_01);
        // Six column titles: the first is left-aligned with a 65dp stroke width, the last comes
        // from StringChartEncrypt and is right-aligned at 35dp, and the four in between keep the
        // StyleString defaults.
        multTextView.setTexts(new StyleString(AppUtils.getString2(R.string.u_j)).setAlign(Paint.Align.LEFT).setStrokeWidth(DensityUtil.dp2px(65)),
                new StyleString(AppUtils.getString2(R.string.u_d)),
                new StyleString(AppUtils.getString2(R.string.u_3)),
                new StyleString(AppUtils.getString2(R.string.u_l)),
                new StyleString(AppUtils.getString2(R.string.u_6)),
                new StyleString(StringChartEncrypt.p_kou).setAlign(Paint.Align.RIGHT).setStrokeWidth(DensityUtil.dp2px(35))
        );

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.h_ai, parent, false);
        }
        MatchTeamInfo data = matches.get(position);
        TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        tv_date.setText(formatDate(data.getMatchTime()));

        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        String leagueName = data.getLeagueName();
        tv_name.setText(leagueName);

        // The host name goes into the right-hand cell and the guest name into the left-hand one.
        TextView tv_team_name_01 = (TextView) convertView.findViewById(R.id.tv_team_name_right);
        String host_team_name = data.getHostTeamName();
        SpannableString spannableString = highlightWinner(data.getHostTeamScore(), data.getGuestTeamScore(), host_team_name);
        tv_team_name_01.setText(spannableString);

        TextView tv_team_name_02 = (TextView) convertView.findViewById(R.id.tv_team_name_left);
        String guest_team_name = data.getGuestTeamName();
        tv_team_name_02.setText(guest_team_name);

        TextView tv_score_01 = (TextView) convertView.findViewById(R.id.tv_score_01);
        // The score reads guest-host, matching the left/right name order, while the difference
        // below is host minus guest. Host 2, guest 1 shows "1-2" with difference "1".
        tv_score_01.setText(data.getGuestTeamScore() + "-" + data.getHostTeamScore());

        TextView tv_score_02 = (TextView) convertView.findViewById(R.id.tv_score_02);
        // The second score cell is hidden in every row, so this table shows one score only.
        tv_score_02.setVisibility(View.GONE);

        TextView tv_jinqiu = (TextView) convertView.findViewById(R.id.tv_score_distance);
        tv_jinqiu.setText(scoreDifference(data.getHostTeamScore(), data.getGuestTeamScore()));
        TextView tv_pk = (TextView) convertView.findViewById(R.id.tv_pk);
        tv_pk.setText(data.getRate());

        return convertView;
    }


}

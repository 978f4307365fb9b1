/*
 * The base type the analysis table adapters hand their drawing to: subclasses fill a header view
 * and each row view from an AnalysisHistory and a MatchTeamInfo. The shared helpers parse numbers
 * leniently, format match dates and build tinted SpannableStrings for handicap lines and win/loss
 * values. The tinting helpers read context, so a subclass must assign it before binding.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.api.entity.AnalysisHistory;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.score.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AnalysisStrategy {

    /**
     * Read by every tintWithRes call; nothing in this class assigns it.
     */
    protected Context context;

    public abstract View bindHeadView(View convertView, AnalysisHistory history);

    public abstract View bindRowView(View convertView, AnalysisHistory history, MatchTeamInfo match);

    /**
     * Any parse failure, including null or "-", prints the stack trace and yields 0, so callers
     * cannot tell a bad value from a real zero.
     */
    protected float parseFloat(String value) {
        float result = 0;
        try {
            result = Float.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Integer.parseInt rejects decimals, so "2.5" yields 0 here, as does null or any other
     * non-integer.
     */
    protected int parseInt(String value) {
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * matchTime is epoch milliseconds as a string, formatted yy/MM/dd in the default time zone.
     * Anything unparseable returns an empty string.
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

    /**
     * 亚盘  赢
     *
     * @param currentTeamId 当前球队id
     * @param match         比赛
     * @return 按是否赢盘着色的盘口
     */
    protected SpannableString colorAsiaRate(String currentTeamId, MatchTeamInfo match) {
        String asia_rate = match.getAsiaRate();
        if (TextUtils.isEmpty(asia_rate) || "-".equals(asia_rate)) {
            return new SpannableString(asia_rate);
        }

        float host_score = parseFloat(match.getHostTeamScore());
        float guest_score = parseFloat(match.getGuestTeamScore());
        float asia_rate_number = parseFloat(asia_rate);

        // For the host: host score minus the line must beat the guest score. Host 2, guest 1, line
        // "0.5" gives 1.5 > 1 and color_fff16a854, while line "1" gives 1 > 1, false, and
        // color_ffda5f54. For the guest: guest score plus the line must beat the host score. A
        // team matching neither side is returned uncolored, and currentTeamId must be non-null.
        if (currentTeamId.equals(match.getHostTeamId())) {
            int color_res = host_score - asia_rate_number > guest_score ? R.color.color_fff16a854 : R.color.color_ffda5f54;
            return TextTinter.tintWithRes(context, asia_rate, color_res);
        } else if (currentTeamId.equals(match.getGuestTeamId())) {
            int color_res = guest_score + asia_rate_number > host_score ? R.color.color_fff16a854 : R.color.color_ffda5f54;
            return TextTinter.tintWithRes(context, asia_rate, color_res);
        }
        return new SpannableString(asia_rate);
    }

    /**
     * 1代表赢   -1代表输 其他不着色
     */
    protected SpannableString colorByResult(int reslut, String value) {
        // 1 maps to color_fff16a854 and -1 to color_ffda5f54. Any other value, such as 0 for a
        // draw, stays untinted.
        if (reslut == 1) {
            return TextTinter.tintWithRes(context, value, R.color.color_fff16a854);
        } else if (reslut == -1) {
            return TextTinter.tintWithRes(context, value, R.color.color_ffda5f54);
        } else {
            return new SpannableString(value);
        }
    }
}

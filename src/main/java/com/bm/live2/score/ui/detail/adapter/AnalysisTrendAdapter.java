/*
 * Shows one Trend as a header plus one group of table rows. The header shows the current team's
 * name and logo, a colour-tinted summary text and a caption row. The data view holds three
 * MultTextView rows, from the AsiaAll, AsiaHost and AsiaGuest getters and their Dx counterparts.
 * Each row gives win, draw and loss counts and a win rate for the Asia and Dx figures. calcWinRate
 * turns three count strings into a percentage, and tintText colours chosen characters of the
 * summary. Both view methods read the shared context and trend fields.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.api.entity.Trend;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class AnalysisTrendAdapter extends BaseTableAdapter {
    /**
     * Context used to inflate layouts, load logos and resolve tint colours in every view method
     * here.
     */
    private Context context;
    /**
     * Source of every value shown; when null the header is inflated without content and getCount
     * reports no single row.
     */
    private Trend trend;

    /**
     * Returns wins as a percentage of wins plus draws plus losses, formatted to one decimal with a
     * trailing percent sign, or "-" when the figure cannot be computed.
     */
    private String calcWinRate(String winNum, String drawNum, String loseNum) {
        try {
            Integer hostWinNum = Integer.valueOf(winNum);
            Integer hostDrawNum = Integer.valueOf(drawNum);
            Integer hostLoseNum = Integer.valueOf(loseNum);
            int total = hostWinNum + hostDrawNum + hostLoseNum;
            // A zero total would divide by zero, so it is reported as "-" instead of a percentage.
            if (total == 0) {
                return "-";
            } else {
                // Float division keeps the fraction: wins "3", draws "1", losses "2" give total 6
                // and 300f / 6 = 50.0, shown as "50.0%".
                return String.format("%.1f", (hostWinNum * 100f / total)) + "%";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or non-numeric count makes Integer.valueOf throw; the catch prints it and control
        // reaches this "-".
        return "-";
    }

    /**
     * Builds the summary text one character at a time, so null or empty input yields an empty
     * builder.
     */
    protected SpannableStringBuilder tintText(String market) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(market)) {
            char[] chars = market.toCharArray();
            for (char ch : chars) {
                String str = String.valueOf(ch);
                // Each character is compared as a one-character string, so only resource strings
                // one character long can match. Characters equal to u_q or u_h get
                // color_fff16a854, and those equal to u_k or u_f get color_ffda5f54.
                if (str.equals(AppUtils.getString2(R.string.u_q)) || str.equals(AppUtils.getString2(R.string.u_h))) {
                    CharSequence tintWin = TextTinter.tintWithRes(context, str, R.color.color_fff16a854);
                    builder.append(tintWin);
                } else if (str.equals(AppUtils.getString2(R.string.u_k)) || str.equals(AppUtils.getString2(R.string.u_f))) {
                    CharSequence tintWin = TextTinter.tintWithRes(context, str, R.color.color_ffda5f54);
                    builder.append(tintWin);
                } else {
                    // Any other character, including the space joining the two descriptions, is
                    // appended untinted.
                    builder.append(str);
                }
            }
        }

        return builder;
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        // A recycled header view is reused; only a new one is inflated from h_qf.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.h_qf, parent, false);
        }
        // Without a trend the view is returned as inflated or recycled, with whatever text it
        // already held.
        if (trend != null) {
            TextView tvTeamName = (TextView) convertView.findViewById(R.id.tv_team_name);
            tvTeamName.setText(trend.getCurrTeamName());

            ImageView ivTeamName = (ImageView) convertView.findViewById(R.id.iv_team_name);
            ImgLoadUtil.loadMipmapPlaceholder(context, trend.getCurrTeamLogo(), ivTeamName);

            TextView mTvDetail = (TextView) convertView.findViewById(R.id.tv_detail);
            // The Asia and Dx descriptions are joined by one space and tinted as a single string.
            SpannableStringBuilder asiaDesc = tintText(trend.getAsiaDesc() + " " + trend.getDxDesc());
            mTvDetail.setText(asiaDesc);

            MultTextView mMultTextView01 = (MultTextView) convertView.findViewById(R.id.mult_tv_01);
            // The caption row has nine cells: a 25dp label cell, then four cells over the Asia
            // columns and four over the Dx columns of the rows in getView.
            mMultTextView01.setTexts(new StyleString(AppUtils.getString2(R.string.u_5)).setStrokeWidth(DensityUtil.dp2px(25)),
                    new StyleString(AppUtils.getString2(R.string.u_k)),
                    new StyleString(AppUtils.getString2(R.string.u_a)),
                    new StyleString(AppUtils.getString2(R.string.u_q)),
                    new StyleString(AppUtils.getString2(R.string.u_z)),
                    new StyleString(AppUtils.getString2(R.string.u_f)),
                    new StyleString(AppUtils.getString2(R.string.u_a)),
                    new StyleString(AppUtils.getString2(R.string.u_h)),
                    new StyleString(AppUtils.getString2(R.string.w_o)));

        }
        return convertView;
    }

    /**
     * One data row when a trend is present, otherwise -1.
     */
    @Override
    public int getCount() {
        return trend == null ? -1 : 1;
    }

    @Override
    public Object getItem(int position) {
        return trend;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reads trend with no null check, so it must only be called while trend is set.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.h_ad, parent, false);
        }

        MultTextView mMultTextView01 = (MultTextView) convertView.findViewById(R.id.mult_tv_01);
        // Each row has a 25dp label followed by the Asia win, draw, loss and calcWinRate cells,
        // then the same four Dx cells; the host and guest rows below repeat this order.
        mMultTextView01.setTexts(new StyleString(AppUtils.getString2(R.string.u_5)).setStrokeWidth(DensityUtil.dp2px(25)),
                new StyleString(trend.getAsiaAllWin()),
                new StyleString(trend.getAsiaAllDraw()),
                new StyleString(trend.getAsiaAllLost()),
                new StyleString(calcWinRate(trend.getAsiaAllWin(), trend.getAsiaAllDraw(), trend.getAsiaAllLost())),
                new StyleString(trend.getDxAllWin()),
                new StyleString(trend.getDxAllDraw()),
                new StyleString(trend.getDxAllLost()),
                new StyleString(calcWinRate(trend.getDxAllWin(), trend.getDxAllDraw(), trend.getDxAllLost())));

        MultTextView mMultTextView02 = (MultTextView) convertView.findViewById(R.id.mult_tv_02);
        mMultTextView02.setTexts(new StyleString(AppUtils.getString2(R.string.u_n)).setStrokeWidth(DensityUtil.dp2px(25)),
                new StyleString(trend.getAsiaHostWin()),
                new StyleString(trend.getAsiaHostDraw()),
                new StyleString(trend.getAsiaHostLost()),
                new StyleString(calcWinRate(trend.getAsiaHostWin(), trend.getAsiaHostDraw(), trend.getAsiaHostLost())),
                new StyleString(trend.getDxHostWin()),
                new StyleString(trend.getDxHostDraw()),
                new StyleString(trend.getDxHostLost()),
                new StyleString(calcWinRate(trend.getDxHostWin(), trend.getDxHostDraw(), trend.getDxHostLost())));

        MultTextView mMultTextView03 = (MultTextView) convertView.findViewById(R.id.mult_tv_03);
        mMultTextView03.setTexts(new StyleString(AppUtils.getString2(R.string.w_0)).setStrokeWidth(DensityUtil.dp2px(25)),
                new StyleString(trend.getAsiaGuestWin()),
                new StyleString(trend.getAsiaGuestDraw()),
                new StyleString(trend.getAsiaGuestLost()),
                new StyleString(calcWinRate(trend.getAsiaGuestWin(), trend.getAsiaGuestDraw(), trend.getAsiaGuestLost())),
                new StyleString(trend.getDxGuestWin()),
                new StyleString(trend.getDxGuestDraw()),
                new StyleString(trend.getDxGuestLost()),
                new StyleString(calcWinRate(trend.getDxGuestWin(), trend.getDxGuestDraw(), trend.getDxGuestLost())));
        return convertView;
    }

    /**
     * Inflates a fresh h_tj view on each call and ignores convertView.
     */
    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.h_tj, parent, false);
    }
}

/*
 * Binds each MatchPlanBean into one match-head row. The row shows team names, logos and scores,
 * with both sides swapped when sportType is 2, and up to four anchor avatars. A status area shows
 * the start date and time for status 1 and the scores for any other status. A reservation button
 * takes its text and style from the status, the user's appointment flag and the minutes left
 * before kickoff. Row taps go to the listener's onItemSelected; button taps vibrate the device and
 * then go to onItemClick, both with the position captured at bind time.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.api.data.AnchorInfoBean;
import com.bm.live2.baselib.api.data.MatchPlanBean;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.help.OnAnchorItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 赛事 导航 Head
 *
 */
public class FootballMatchHeadAdapter extends BaseQuickAdapter<MatchPlanBean, BaseViewHolder> {

    /**
     * Used for image loading and for resolving skin colors during each bind.
     */
    private Context mContext;
    /**
     * Receives both click callbacks; it is called without a null check, so it must be non-null
     * once rows are bound.
     */
    private OnAnchorItemClickListener<MatchPlanBean> listener;

    public FootballMatchHeadAdapter(Context context, OnAnchorItemClickListener<MatchPlanBean> listener) {
        super(R.layout.h_ef);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MatchPlanBean item, final int pos) {
        // The anonymous listener captures this bind's item and pos, so a recycled row reports
        // whatever it was last bound to.
        helper.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                listener.onItemSelected(item, pos);
            }
        });
        helper.getView(R.id.tvReservation).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The vibration runs before the callback, so the user gets feedback even if the
                // listener does nothing.
                VibratorManager.INSTANCE.vibrate();
                listener.onItemClick(FootballMatchHeadAdapter.this, helper.getView(R.id.tvReservation), pos);
            }
        });


        // The score views are picked first so the later text and visibility calls can treat them
        // as host and guest regardless of sport type.
        TextView host_score = helper.getView(R.id.tv_host_score);
        TextView guest_score = helper.getView(R.id.tv_guest_score);

        // For sportType 2 the views swap roles. For example, with host 3 and guest 1,
        // tv_guest_score shows 3 and tv_host_score shows 1.
        if (item.getSportType() == 2) {
            guest_score = helper.getView(R.id.tv_host_score);
            host_score = helper.getView(R.id.tv_guest_score);
        }

        // Names are cut with SubStringUtil.truncate at 7. The sportType 2 branch below overwrites
        // both views with the sides exchanged, matching the score swap.
        helper.setText(R.id.tv_guest_name, SubStringUtil.truncate(item.getGuestTeamName(), 7));
        helper.setText(R.id.tv_host_name2, SubStringUtil.truncate(item.getHostTeamName(), 7));
        if (item.getSportType() == 2) {
            helper.setText(R.id.tv_host_name2, SubStringUtil.truncate(item.getGuestTeamName(), 7));
            helper.setText(R.id.tv_guest_name, SubStringUtil.truncate(item.getHostTeamName(), 7));
        }
        // Concatenating with "" turns the numeric score into text for setText.
        host_score.setText(item.getHostTeamScore() + "");
        guest_score.setText(item.getGuestTeamScore() + "");
        if (item.getSportType() == 2) {
            // Logos follow the same swap as names and scores, so each side keeps its own logo next
            // to its name.
            ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getHostTeamLogo(), helper.getView(R.id.iv_guest_logo));
            ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getGuestTeamLogo(), helper.getView(R.id.iv_host_logo));
        } else {
            ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getHostTeamLogo(), helper.getView(R.id.iv_host_logo));
            ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getGuestTeamLogo(), helper.getView(R.id.iv_guest_logo));
        }

        TextView statusTV = helper.getView(R.id.tv_time);
        TextView timeStartTV = helper.getView(R.id.tv_score);
        TextView reservationTV = helper.getView(R.id.tvReservation);
        // The league slot shows getRound().
        helper.setText(R.id.tv_league, item.getRound());

        // A null list hides all four anchor avatars.
        List<AnchorInfoBean> list = item.getAnchorList();
        // setGone(id, true) shows a view and false hides it. With 2 anchors, iv_anchor1 and
        // iv_anchor2 are shown and 3 and 4 are hidden. An empty list hides all four and loads
        // nothing.
        if (list != null) {
            try {
                helper.setGone(R.id.iv_anchor1, list.size() > 0);
                helper.setGone(R.id.iv_anchor2, list.size() > 1);
                helper.setGone(R.id.iv_anchor3, list.size() > 2);
                helper.setGone(R.id.iv_anchor4, list.size() > 3);
                if (list.size() == 1) {
                    ImgLoadUtil.loadWithDefaultHolder(mContext, list.get(0).getHeadImgUrl(), helper.getView(R.id.iv_anchor1));
                } else if (list.size() == 2) {
                    ImgLoadUtil.loadWithDefaultHolder(mContext, list.get(0).getHeadImgUrl(), helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadWithDefaultHolder(mContext, list.get(1).getHeadImgUrl(), helper.getView(R.id.iv_anchor2));
                } else if (list.size() == 3) {
                    ImgLoadUtil.loadWithDefaultHolder(mContext, list.get(0).getHeadImgUrl(), helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadWithDefaultHolder(mContext, list.get(1).getHeadImgUrl(), helper.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadWithDefaultHolder(mContext, list.get(2).getHeadImgUrl(), helper.getView(R.id.iv_anchor3));
                } else if (list.size() >= 4) {
                    ImgLoadUtil.loadWithDefaultHolder(mContext, list.get(0).getHeadImgUrl(), helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadWithDefaultHolder(mContext, list.get(1).getHeadImgUrl(), helper.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadWithDefaultHolder(mContext, list.get(2).getHeadImgUrl(), helper.getView(R.id.iv_anchor3));
                    ImgLoadUtil.loadWithDefaultHolder(mContext, list.get(3).getHeadImgUrl(), helper.getView(R.id.iv_anchor4));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            helper.setGone(R.id.iv_anchor1, false);
            helper.setGone(R.id.iv_anchor2, false);
            helper.setGone(R.id.iv_anchor3, false);
            helper.setGone(R.id.iv_anchor4, false);
        }


        // getMatchTime() is turned into a string because millisToDate and StringParser both take
        // text.
        String startTime = item.getMatchTime() + "";
        int STATUS = item.getStatus();
        // For status 1 the match day is compared as a yyyyMMdd integer with today and tomorrow. A
        // match at 20:30 today shows "今天" and "20:30" on two lines, tomorrow shows "明天", and any
        // other day shows "MM-dd" above "HH:mm".
        if (STATUS == 1) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            int time1 = StringParser.parseInt(millisToDate(startTime, "yyyyMMdd"));

            long time2 = System.currentTimeMillis();
            int time2_ = StringParser.parseInt(millisToDate(time2 + "", "yyyyMMdd"));

            // Tomorrow is found by adding 86,400,000 ms (24 hours) to the current time.
            long time_ = System.currentTimeMillis() + (1000 * 60 * 60 * 24);
            int time_3 = StringParser.parseInt(millisToDate(time_ + "", "yyyyMMdd"));


            if (time1 == time2_) {
                spannableStringBuilder.append("今天").append("\n").append(millisToDate(startTime, "HH:mm"));

            } else if (time1 == time_3) {
                spannableStringBuilder.append("明天").append("\n").append(millisToDate(startTime, "HH:mm"));

            } else {
                spannableStringBuilder.append(millisToDate(startTime, "MM-dd"))
                        .append("\n").append(millisToDate(startTime, "HH:mm"));
            }

            statusTV.setText(spannableStringBuilder);
            statusTV.setVisibility(View.VISIBLE);
            // Before a match starts the start time takes the score area and both scores are
            // hidden.
            host_score.setVisibility(View.GONE);
            guest_score.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the status view's space in the layout.
            statusTV.setVisibility(View.INVISIBLE);
            host_score.setVisibility(View.VISIBLE);
            guest_score.setVisibility(View.VISIBLE);
        }

        // Status 2 hides the reservation button and passes true for layout_anchor1; every other
        // status does the opposite.
        if (STATUS == 2) {
            reservationTV.setVisibility(View.GONE);
            helper.setVisibleGone(R.id.layout_anchor1, true);
        } else {
            reservationTV.setVisibility(View.VISIBLE);
            helper.setVisibleGone(R.id.layout_anchor1, false);
            try {
                // The order matters here: status 3 shows its status name first, then an existing
                // appointment, and only then the time check.
                if (STATUS == 3) {
                    reservationTV.setText(item.getStatusName() + "");
                    reservationTV.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_A4D3FF_66FFFFFF));
                    reservationTV.setBackgroundResource(R.drawable.u);
                } else if (item.isUserIsAppointment()) {
                    reservationTV.setText("已预约");
                    reservationTV.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_A4D3FF_66FFFFFF));
                    reservationTV.setBackgroundResource(R.drawable.u);
                } else {
                    long matchTime = StringParser.parseLong(startTime);
                    // This is whole minutes until kickoff, truncated. 4 min 59 s gives 4 and shows
                    // "未开赛", and a kickoff already past gives a negative value with the same
                    // label. 10 minutes away gives "预约" in the highlighted style.
                    long differentTime = (matchTime - System.currentTimeMillis()) / 1000 / 60;
                    if (differentTime <= 5) {
                        reservationTV.setText("未开赛");
                        reservationTV.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_A4D3FF_66FFFFFF));
                        reservationTV.setBackgroundResource(R.drawable.u);
                    } else {
                        reservationTV.setText("预约");
                        reservationTV.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_FFFFFF));
                        reservationTV.setBackgroundResource(R.drawable.l_n);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * @param times      "1544530200000"
     * @param formatType "yyyyMMdd"
     * @return 格式化后的日期，失败时为 ""
     */
    private String millisToDate(String times, String formatType) {
        // Long.valueOf throws on non-numeric text, and that case is caught. A new SimpleDateFormat
        // is built on each call using the device's default locale and time zone, so "today" and
        // "tomorrow" are local calendar days.
        try {
            Date date = new Date(Long.valueOf(times));
            SimpleDateFormat sf = new SimpleDateFormat(formatType);
            return sf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }
}

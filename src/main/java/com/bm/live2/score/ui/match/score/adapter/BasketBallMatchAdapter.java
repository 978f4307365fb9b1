/*
 * Binds each AnchorHotMatch into a schedule row built from layout d_f. convert places the two
 * teams, which swap sides when the sport type is "2", and shows up to four anchor avatars. It then
 * branches on status: "2" and "3" show the scores, while any other status shows a day label with
 * the start time and a reservation button. millisToDate formats the day label and time from the
 * match's millisecond timestamp.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.data.live.data.entity.AnchorHotMatch;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 篮球-赛程adapter
 */
public class BasketBallMatchAdapter extends BaseQuickAdapter<AnchorHotMatch, BaseViewHolder> {


    private Context context;

    public BasketBallMatchAdapter(Context context) {
        super(R.layout.d_f);

        this.context = context;
    }

    /**
     * Formats a millisecond timestamp string with the given pattern in the device's default time
     * zone and locale. It returns "" when time is not a number or the pattern is invalid, so
     * callers never see the exception.
     */
    private String millisToDate(String time, String format) {
        try {
            Date newdate = new Date(Long.valueOf(time));
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(newdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorHotMatch item, int position) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Registers tvReservation with BaseQuickAdapter so its taps reach the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.tvReservation);
        TextView textViewHostScoreRed = helper.getView(R.id.tv_host_score);
        TextView textViewGuestScoreRed = helper.getView(R.id.tv_guest_score);
        StringParser.parseInt(item.getHostTeamScore());
        StringParser.parseInt(item.getGuestTeamScore());

        // For sport type "2", the guest team fills the views named host and the host fills the
        // guest views, including scores and logos. Names are cut to 7 by SubStringUtil.truncate.
        if ("2".equals(item.getSportType())) {
            //客队在前
            helper.setText(R.id.tv_host_name2, SubStringUtil.truncate(item.getGuestTeamName(), 7));
            textViewHostScoreRed.setText(item.getGuestTeamScore());
            helper.setText(R.id.tv_guest_name, SubStringUtil.truncate(item.getHostTeamName(), 7));
            textViewGuestScoreRed.setText(item.getHostTeamScore());
            ImgLoadUtil.loadMipmapPlaceholder(context, item.getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_host_logo));
            ImgLoadUtil.loadMipmapPlaceholder(context, item.getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_guest_logo));
        } else {
            //否则主队在前
            helper.setText(R.id.tv_host_name2, SubStringUtil.truncate(item.getHostTeamName(), 7));
            textViewHostScoreRed.setText(item.getHostTeamScore());
            helper.setText(R.id.tv_guest_name, SubStringUtil.truncate(item.getGuestTeamName(), 7));
            textViewGuestScoreRed.setText(item.getGuestTeamScore());
            ImgLoadUtil.loadMipmapPlaceholder(context, item.getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_host_logo));
            ImgLoadUtil.loadMipmapPlaceholder(context, item.getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_guest_logo));
        }

        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_reservation = helper.getView(R.id.tvReservation);

        helper.setText(R.id.tv_league, item.getLeagueName());

        List<AnchorInfo> anchorInfoList = item.getList();

        if (!anchorInfoList.isEmpty()) {
            try {
                int iv_anchor1_id = R.id.iv_anchor1;
                int iv_anchor2_id = R.id.iv_anchor2;
                int iv_anchor3_id = R.id.iv_anchor3;
                int iv_anchor4_id = R.id.iv_anchor4;
                // setGone shows a view when its condition is true, so slot n appears only when at
                // least n anchors exist. For example, two anchors show slots 1 and 2 and hide
                // slots 3 and 4.
                helper.setGone(iv_anchor1_id, anchorInfoList.size() > 0);
                helper.setGone(iv_anchor2_id, anchorInfoList.size() > 1);
                helper.setGone(iv_anchor3_id, anchorInfoList.size() > 2);
                helper.setGone(iv_anchor4_id, anchorInfoList.size() > 3);

                // Loads the head images of the first min(size, 4) anchors into the visible slots;
                // anchors past the fourth are not shown.
                if (anchorInfoList.size() == 1) {
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(0).getHeadImageUrl(), (ImageView) helper.getView(iv_anchor1_id));
                } else if (anchorInfoList.size() == 2) {
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(0).getHeadImageUrl(), (ImageView) helper.getView(iv_anchor1_id));
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(1).getHeadImageUrl(), (ImageView) helper.getView(iv_anchor2_id));
                } else if (anchorInfoList.size() == 3) {
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(0).getHeadImageUrl(), (ImageView) helper.getView(iv_anchor1_id));
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(1).getHeadImageUrl(), (ImageView) helper.getView(iv_anchor2_id));
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(2).getHeadImageUrl(), (ImageView) helper.getView(iv_anchor3_id));
                } else if (anchorInfoList.size() >= 4) {
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(0).getHeadImageUrl(), (ImageView) helper.getView(iv_anchor1_id));
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(1).getHeadImageUrl(), (ImageView) helper.getView(iv_anchor2_id));
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(2).getHeadImageUrl(), (ImageView) helper.getView(iv_anchor3_id));
                    ImgLoadUtil.loadWithDefaultHolder(context, anchorInfoList.get(3).getHeadImageUrl(), (ImageView) helper.getView(iv_anchor4_id));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String status = item.getStatus();
        // Status "2" or "3" shows both scores and hides the time and reservation views, and
        // layout_anchor1 is visible only when the match has anchors. Every other status hides the
        // scores and layout_anchor1.
        if ("3".equals(status) || "2".equals(status)) {
            textViewHostScoreRed.setVisibility(View.VISIBLE);
            textViewGuestScoreRed.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
            tv_reservation.setVisibility(View.GONE);
            int layout_anchorInfo1_id = R.id.layout_anchor1;
            helper.setGone(layout_anchorInfo1_id, !anchorInfoList.isEmpty());
        } else {
            textViewHostScoreRed.setVisibility(View.GONE);
            textViewGuestScoreRed.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
            tv_reservation.setVisibility(View.VISIBLE);
            int layout_anchorInfo1_id = R.id.layout_anchor1;
            helper.setGone(layout_anchorInfo1_id, false);


            String matchTime = item.getMatchTime();
            try {
                // Days are compared as yyyyMMdd integers in the default time zone, with tomorrow
                // taken as now plus 86,400,000 ms. A match on today's date shows "今天" and one on
                // tomorrow's shows "明天"; any other shows its MM-dd. The label sits in a lighter
                // tint above the HH:mm start time.
                int point = StringParser.parseInt(millisToDate(matchTime, "yyyyMMdd"));
                int today = StringParser.parseInt(millisToDate(System.currentTimeMillis() + "", "yyyyMMdd"));
                int tomorrow = StringParser.parseInt(millisToDate(System.currentTimeMillis() + (1000 * 60 * 60 * 24) + "", "yyyyMMdd"));

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                if (point == today) {
                    spannableStringBuilder.append(TextTinter.tintText("今天", 0xFF999999)).append("\n").append(TextTinter.tintText(millisToDate(matchTime, "HH:mm"), 0xFF333333));
                } else {
                    if (point == tomorrow) {
                        spannableStringBuilder.append(TextTinter.tintText("明天", 0xFF999999)).append("\n").append(TextTinter.tintText(millisToDate(matchTime, "HH:mm"), 0xFF333333));
                    } else {
                        spannableStringBuilder.append(TextTinter.tintText(millisToDate(matchTime, "MM-dd"), 0xFF999999)).append("\n").append(TextTinter.tintText(millisToDate(matchTime, "HH:mm"), 0xFF333333));
                    }
                }
                tv_time.setText(spannableStringBuilder);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An existing appointment shows "已预约" in grey. Otherwise the minutes to start use
            // integer division, so 359,000 ms gives 5 and shows "未开赛" in grey, while 360,000 ms
            // gives 6 and shows "预约" in white. A start time already past gives a negative count
            // and also shows "未开赛".
            boolean isYuYue = item.isUserIsAppointment();
            try {
                if (isYuYue) {
                    tv_reservation.setText("已预约");
                    tv_reservation.setTextColor(Color.parseColor("#b6bccb"));
                    tv_reservation.setBackgroundResource(R.drawable.l_5);
                } else {
                    if ((StringParser.parseLong(matchTime) - System.currentTimeMillis()) / (60 * 1000) <= 5) {
                        tv_reservation.setText("未开赛");
                        tv_reservation.setTextColor(Color.parseColor("#b6bccb"));
                        tv_reservation.setBackgroundResource(R.drawable.l_5);
                    } else {
                        tv_reservation.setText("预约");
                        tv_reservation.setTextColor(Color.WHITE);
                        tv_reservation.setBackgroundResource(R.drawable.l_n);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


}

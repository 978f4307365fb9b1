/*
 * Renders match rows: time, league, logos, team names passed through SubStringUtil.truncate with a
 * limit of 7, then score, status label, appointment button and live-anchor avatars chosen by the
 * status string. Status "1" is treated as not started, "2" as in progress, and every other value
 * as finished. Because holders are recycled, convert first resets each view it later varies
 * (status color, button visibility, anchor layout, anchor count) and then applies this item's
 * state. setAppointmentStyle can restyle a single button outside a full bind.
 */
package com.bm.live2.main.anchor.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 赛事列表
 */
public class AnchorMatchInfoAdapter extends BaseQuickAdapter<MatchInfo, BaseViewHolder> {
    private int layoutType;

    public AnchorMatchInfoAdapter(@Nullable List<MatchInfo> data, int layoutType) {
        super(R.layout.z_h, data);
        this.layoutType = layoutType;
    }

    /**
     * Reads matchTime as epoch milliseconds and formats hours and minutes in the device's default
     * time zone; a null, empty or non-numeric value makes Long.valueOf throw, which is caught so
     * the row shows an empty time.
     */
    private String formatMatchTime(String matchTime) {
        try {
            Date date = new Date(Long.valueOf(matchTime));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchInfo item, int position) {
        if (null == item) {
            return;
        }

        // 赛事时间
        helper.setText(R.id.tv_time, formatMatchTime(item.getMatchTime()));
        // 赛事名称
        helper.setText(R.id.tv_league, item.getLeagueName());
        // 主队图标
        ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getHostTeamLogo(), helper.getView(R.id.iv_logo_host));
        // 客队图标
        ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getGuestTeamLogo(), helper.getView(R.id.iv_logo_guest));

        // 主队名称
        helper.setText(R.id.tv_name_host, SubStringUtil.truncate(item.getHostTeamName(), 7));
        // 客队名称
        helper.setText(R.id.tv_name_guest, SubStringUtil.truncate(item.getGuestTeamName(), 7));

        // Here only the per-team score views get the dash placeholder; the centre score text is
        // cleared so a recycled row shows no old score.
        if ("1".equals(item.getStatus())) {
            // 未开始，不展示比分
            try {
                helper.setTextColor(R.id.tv_score_host, Color.parseColor("#959db0"));
                helper.setTextColor(R.id.tv_score_guest, Color.parseColor("#959db0"));
                helper.setText(R.id.tv_score, "");
                helper.setText(R.id.tv_score_host, "-");
                helper.setText(R.id.tv_score_guest, "-");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 已结束、进行中，展示比分
            try {
                helper.setTextColor(R.id.tv_score, Color.parseColor("#3a3a3c"));
                // Scores are concatenated as given, so host 2 and guest 1 read "2-1"; the same
                // values also fill the per-team views.
                helper.setText(R.id.tv_score, item.getHostTeamScore() + "-" + item.getGuestTeamScore());
                helper.setTextColor(R.id.tv_score_host, Color.parseColor("#9f6324"));
                helper.setTextColor(R.id.tv_score_guest, Color.parseColor("#9f6324"));
                helper.setText(R.id.tv_score_host, item.getHostTeamScore() + "");
                helper.setText(R.id.tv_score_guest, item.getGuestTeamScore() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        TextView tvAppointment = helper.getView(R.id.tv_appointment); // 预约按钮
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Keep the layout's own status color so each bind starts from it.
        if (tvStatus.getTag(R.id.tv_status) == null) {
            tvStatus.setTag(R.id.tv_status, tvStatus.getTextColors());
        }
        tvStatus.setTextColor((ColorStateList) tvStatus.getTag(R.id.tv_status));

        // Reset to visible on every bind because the in-progress and non-bookable branches hide
        // it.
        tvAppointment.setVisibility(View.VISIBLE);
        // 先隐藏主播布局
        helper.setVisible(R.id.layout_anchor1,false);

        helper.setGone(R.id.tv_anchor_count, false); // 主播数

        // 设置预约按钮状态
        if ("1".equals(item.getStatus())) {
            // 未开始时
            boolean isAppoint = item.isUserIsAppointment();
            tvStatus.setText("未");
            if (isAppoint) {
                tvAppointment.setBackgroundResource(R.drawable.h_ku);
                tvAppointment.setTextColor(Color.parseColor("#b6bccb"));
                tvAppointment.setText("已预约");
            } else {
                // 判断是否可以预约
                if (!item.enableAppointment()) {
                    tvAppointment.setVisibility(View.GONE);
                } else {
                    tvAppointment.setBackgroundResource(R.drawable.h_kp);
                    tvAppointment.setTextColor(Color.parseColor("#ffffff"));
                    tvAppointment.setText("预约");
                }
            }
        } else if ("2".equals(item.getStatus())) {
            // 进行中隐藏预约
            tvAppointment.setVisibility(View.GONE);
            // Set through the helper, this overrides the color just restored from the tag; the
            // next bind restores it again.
            helper.setTextColor(R.id.tv_status, Color.parseColor("#f26161"));
            tvStatus.setText("进行中");

            try {
                // 显示主播信息
                List<AnchorInfo2> anchorList = item.getAnchors();
                // A null anchor list throws here and is caught below, leaving the row as "进行中"
                // with the anchor views hidden.
                if (!anchorList.isEmpty()) {
                    tvStatus.setText("直播中");
                    helper.setGone(R.id.tv_anchor_count, true);// 主播数
                    helper.setText(R.id.tv_anchor_count, anchorList.size() + "位主播");
                   // 显示主播布局
                    helper.setVisible(R.id.layout_anchor1,true);

                    // Each avatar view shows only when the list is long enough to fill it: with 2
                    // anchors iv_anchor1 and iv_anchor2 show and iv_anchor3 is gone.
                    helper.setGone(R.id.iv_anchor1, anchorList.size() > 0);
                    helper.setGone(R.id.iv_anchor2, anchorList.size() > 1);
                    helper.setGone(R.id.iv_anchor3, anchorList.size() > 2);

                    if (anchorList.size() == 1) {
                        AnchorInfo2 anchor = anchorList.get(0);
                        ImgLoadUtil.loadWithDefaultHolder(mContext, anchor.getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                    } else if (anchorList.size() == 2) {
                        AnchorInfo2 anchor = anchorList.get(0);
                        ImgLoadUtil.loadWithDefaultHolder(mContext, anchor.getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));

                        AnchorInfo2 anchor2 = anchorList.get(1);
                        ImgLoadUtil.loadWithDefaultHolder(mContext, anchor2.getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor2));
                    } else if (anchorList.size() >= 3) {
                        AnchorInfo2 anchor = anchorList.get(0);
                        ImgLoadUtil.loadWithDefaultHolder(mContext, anchor.getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));

                        AnchorInfo2 anchor2 = anchorList.get(1);
                        ImgLoadUtil.loadWithDefaultHolder(mContext, anchor2.getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor2));

                        AnchorInfo2 anchor3 = anchorList.get(2);
                        ImgLoadUtil.loadWithDefaultHolder(mContext, anchor3.getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor3));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 已结束
            tvAppointment.setText("已结束");
            tvAppointment.setTextColor(Color.parseColor("#b6bccb"));
            tvAppointment.setBackgroundResource(R.drawable.h_8p);
            tvStatus.setText("完");
        }

        // Registered on every bind; taps on these views reach the listener set through
        // setOnItemChildClickListener along with the tapped view's id.
        helper.addOnClickListener(R.id.tv_appointment, R.id.layout_anchor1);
    }


    /**
     * 设置预约按钮样式
     */
    public void setAppointmentStyle(TextView tvAppointment, MatchInfo item) {
        try {
            if (item.isUserIsAppointment()) {
                tvAppointment.setBackgroundResource(R.drawable.h_ku);
                tvAppointment.setTextColor(Color.parseColor("#b6bccb"));
                tvAppointment.setText("已预约");
            } else {
                tvAppointment.setBackgroundResource(R.drawable.h_kp);
                tvAppointment.setTextColor(Color.parseColor("#ffffff"));
                tvAppointment.setText("预约");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

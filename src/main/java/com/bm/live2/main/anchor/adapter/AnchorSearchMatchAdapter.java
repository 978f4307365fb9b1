/*
 * Renders match search results: time, league, team logos and names, a score or "VS", and a status
 * badge, each chosen from the item's status string and sport type. For sport type 2 the host's
 * logo and name go into the guest views and the guest's into the host views, and the score is
 * written guest first; other types keep host first. Status "1" means not started, "2" live, and
 * "3" or any other value finished, though only "3" gets the finished score color.
 */
package com.bm.live2.main.anchor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 搜索赛事列表
 */
public class AnchorSearchMatchAdapter extends BaseQuickAdapter<MatchInfo, BaseViewHolder> {


    public AnchorSearchMatchAdapter(@Nullable List<MatchInfo> data) {
        super(R.layout.c_k, data);
    }

    /**
     * Same conversion as the match list: epoch milliseconds to HH:mm in the default time zone,
     * with an empty string whenever parsing throws.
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

        // The sport type arrives as a string and is compared here as a parsed int.
        if (StringParser.parseInt(item.getSportType()) == 2) {
            // 该类型主客队位置对调：客队显示在左侧，主队显示在右侧
            ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getHostTeamLogo(), helper.getView(R.id.iv_logo_guest));
            ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getGuestTeamLogo(), helper.getView(R.id.iv_logo_host));
            helper.setText(R.id.tv_name_host, SubStringUtil.truncate(item.getGuestTeamName(), 7));
            helper.setText(R.id.tv_name_guest, SubStringUtil.truncate(item.getHostTeamName(), 7));

            if ("1".equals(item.getStatus())) {
                // 未开始，不展示比分
                helper.setTextColor(R.id.tv_score, SkinCompatResources.getColor(mContext,R.color.skin_9BA7BD_99FFFFFF));
                helper.setText(R.id.tv_score, "VS");
                // Size is set in both states because "VS" uses 14 and scores use 18, and a
                // recycled view would keep the other size.
                helper.setTextSize(R.id.tv_score, 14);
            } else {
                // 已结束、进行中，展示比分
                if ("2".equals(item.getStatus())) {
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.getColor(mContext,R.color.color_ff4343));
                } else if ("3".equals(item.getStatus())) {
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.getColor(mContext,R.color.skin_20242D_B2FFFFFF));
                } else {
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.getColor(mContext,R.color.skin_9BA7BD_99FFFFFF));
                }
                // Guest score first to match the swapped sides, so the first number belongs to the
                // team placed in the host-side views.
                helper.setText(R.id.tv_score, StringParser.parseInt(item.getGuestTeamScore()) + "-" + StringParser.parseInt(item.getHostTeamScore()));
                helper.setTextSize(R.id.tv_score, 18);
            }
        } else {
            // 主队图标
            ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getHostTeamLogo(), helper.getView(R.id.iv_logo_host));
            // 客队图标
            ImgLoadUtil.loadMipmapPlaceholder(mContext, item.getGuestTeamLogo(), helper.getView(R.id.iv_logo_guest));
            // 主队名称
            helper.setText(R.id.tv_name_host, SubStringUtil.truncate(item.getHostTeamName(), 7));
            // 客队名称
            helper.setText(R.id.tv_name_guest, SubStringUtil.truncate(item.getGuestTeamName(), 7));

            if ("1".equals(item.getStatus())) {
                // 未开始，不展示比分
                helper.setTextColor(R.id.tv_score, SkinCompatResources.getColor(mContext,R.color.skin_9BA7BD_99FFFFFF));
                helper.setText(R.id.tv_score, "VS");
                helper.setTextSize(R.id.tv_score, 14);
            } else {
                // 已结束、进行中，展示比分
                if ("2".equals(item.getStatus())) {
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.getColor(mContext,R.color.color_ff4343));
                } else if ("3".equals(item.getStatus())) {
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.getColor(mContext,R.color.skin_20242D_B2FFFFFF));
                } else {
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.getColor(mContext,R.color.skin_9BA7BD_99FFFFFF));
                }
                helper.setText(R.id.tv_score, StringParser.parseInt(item.getHostTeamScore()) + "-" + StringParser.parseInt(item.getGuestTeamScore()));
                // Same size reset as the swapped branch, so a row recycled from a "VS" state
                // returns to 18.
                helper.setTextSize(R.id.tv_score, 18);
            }
        }

        TextView tvScore = helper.getView(R.id.tv_score);
        // Fake bold is applied to the score's Paint on every bind rather than through a typeface.
        tvScore.getPaint().setFakeBoldText(true);

        TextView tvStatus = helper.getView(R.id.tv_status);

        // Badge text, color and background are all set in each branch, so recycled rows need no
        // reset step; any status other than "1" or "2" gets the finished badge.
        if ("1".equals(item.getStatus())) {
            // 未开始
            tvStatus.setText("未开赛");
            tvStatus.setTextColor(SkinCompatResources.getColor(mContext,R.color.skin_9BA7BD_99FFFFFF));
            tvStatus.setBackgroundResource(R.drawable.u_r);
        } else if ("2".equals(item.getStatus())) {
            // 进行中
            tvStatus.setBackgroundResource(R.drawable.u_g);
            tvStatus.setTextColor(SkinCompatResources.getColor(mContext,R.color.color_ff4343));
            tvStatus.setText("直播中");

        } else {
            // 已结束
            tvStatus.setBackgroundResource(R.drawable.u_r);
            tvStatus.setTextColor(SkinCompatResources.getColor(mContext,R.color.skin_20242D_B2FFFFFF));
            tvStatus.setText("已结束");
        }
    }
}

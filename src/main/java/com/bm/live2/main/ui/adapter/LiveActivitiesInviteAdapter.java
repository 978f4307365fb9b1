/*
 * Renders one row per invite tier: a numbered title with the required registrations, up to four
 * reward blocks, the registration progress and a claim button styled by status. Each reward block
 * is shown only when its parsed count is positive. Otherwise it is hidden and its text cleared, so
 * a recycled row never keeps an earlier tier's reward. Taps on the claim button reach the
 * adapter's child-click listener.
 */
package com.bm.live2.main.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.utils.VipConfigUtils;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveActivitiesInviteAdapter extends BaseQuickAdapter<LiveActivitiesInvite, BaseViewHolder> {

    public LiveActivitiesInviteAdapter(List<LiveActivitiesInvite> data) {
        super(R.layout.c_0, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveActivitiesInvite item, int position) {
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvQiuzuan = holder.getView(R.id.tvQiuzuan);
        LinearLayout llQiuzuan = holder.getView(R.id.llQiuzuan);
        ImageView ivQiuzuan = holder.getView(R.id.ivQiuzuan);
        TextView tvQiuzuanCount = holder.getView(R.id.tvQiuzuanCount);
        TextView tvHorn = holder.getView(R.id.tvHorn);
        LinearLayout llHorn = holder.getView(R.id.llHorn);
        ImageView ivHorn = holder.getView(R.id.ivHorn);
        TextView tvHornCount = holder.getView(R.id.tvHornCount);
        TextView tvVip = holder.getView(R.id.tvVip);
        LinearLayout llVip = holder.getView(R.id.llVip);
        ImageView ivVip = holder.getView(R.id.ivVip);
        TextView tvVipCount = holder.getView(R.id.tvVipCount);
        TextView tvBarrage = holder.getView(R.id.tvBarrage);
        LinearLayout llBarrage = holder.getView(R.id.llBarrage);
        ImageView ivBarrage = holder.getView(R.id.ivBarrage);
        TextView tvBarrageCount = holder.getView(R.id.tvBarrageCount);
        TextView tvReceiveProgress = holder.getView(R.id.tvReceiveProgress);
        TextView tvReceive = holder.getView(R.id.tvReceive);
        // The divider is made invisible under the last row, keeping its space, and shown under
        // every other row.
        holder.getView(R.id.line).setVisibility(position == getItemCount() - 1
                ? View.INVISIBLE : View.VISIBLE);

        String requiredRegCount = item.getRequiredRegCount();
        // Tiers are numbered from 1, e.g. position 0 with required count "3" gives "SP1·
        // 邀请3位好友注册".
        tvTitle.setText("SP" + (position + 1) + "· 邀请" + requiredRegCount + "位好友注册");

        long qzCount = StringParser.parseLong(item.getQzCount());
        // A zero or negative count hides the whole block; a count of 5 shows "x5".
        if (qzCount > 0) {
            tvQiuzuan.setVisibility(View.VISIBLE);
            llQiuzuan.setVisibility(View.VISIBLE);
            ivQiuzuan.setVisibility(View.VISIBLE);
            tvQiuzuan.setText("球钻");
            tvQiuzuanCount.setText("x" + qzCount);
        } else {
            tvQiuzuan.setVisibility(View.GONE);
            llQiuzuan.setVisibility(View.GONE);
            ivQiuzuan.setVisibility(View.GONE);
            tvQiuzuanCount.setText("");
        }
        long hornCount = StringParser.parseLong(item.getHornCount());
        if (hornCount > 0) {
            tvHorn.setVisibility(View.VISIBLE);
            llHorn.setVisibility(View.VISIBLE);
            ivHorn.setVisibility(View.VISIBLE);
            tvHornCount.setText("x" + hornCount);
        } else {
            tvHorn.setVisibility(View.GONE);
            llHorn.setVisibility(View.GONE);
            ivHorn.setVisibility(View.GONE);
            tvHornCount.setText("");
        }
        int nobilityId = StringParser.parseInt(item.getNobilityId());
        int resIdVipIcon = VipConfigUtils.getVipIconRes(nobilityId);
        //贵族名字
        String vipName = VipConfigUtils.getVipName(nobilityId);
        long nobExpDays = StringParser.parseLong(item.getNobExpDays());
        // The VIP block needs an icon for the nobility id (a result above -1) and at least one day
        // left. If either is missing, the block is hidden.
        if (resIdVipIcon > -1 && nobExpDays > 0) {
            tvVip.setVisibility(View.VISIBLE);
            llVip.setVisibility(View.VISIBLE);
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(resIdVipIcon);
            tvVip.setText("贵族" + vipName);
            tvVipCount.setText(nobExpDays + "天");
        } else {
            tvVip.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
            tvVip.setText("");
            tvVipCount.setText("");
        }
        long colorCount = StringParser.parseLong(item.getColorCount());
        if (colorCount > 0) {
            tvBarrage.setVisibility(View.VISIBLE);
            llBarrage.setVisibility(View.VISIBLE);
            ivBarrage.setVisibility(View.VISIBLE);
            tvBarrageCount.setText("x" + colorCount);
        } else {
            tvBarrage.setVisibility(View.GONE);
            llBarrage.setVisibility(View.GONE);
            ivBarrage.setVisibility(View.GONE);
            tvBarrageCount.setText("");
        }

        // Progress is shown raw as registered over required, e.g. "2/3".
        tvReceiveProgress.setText(item.getRegCount() + "/" + requiredRegCount);

        String status = item.getStatus();
        // Status "2" and "1" use white text on their own backgrounds. Any other value, null
        // included, shows the unfinished state with a fixed opaque ARGB text colour.
        if ("2".equals(status)) {     //已领取
            tvReceive.setText("已领取");
            tvReceive.setTextColor(Color.WHITE);
            tvReceive.setBackgroundResource(R.drawable.h_ti);
        } else if ("1".equals(status)) { //领取
            tvReceive.setText("领取");
            tvReceive.setTextColor(Color.WHITE);
            tvReceive.setBackgroundResource(R.drawable.h_ks);
        } else { //未完成
            tvReceive.setText("未完成");
            tvReceive.setTextColor(0xffd2a65f);
            tvReceive.setBackgroundResource(R.drawable.h_th);
        }

        // The button is registered in every status, including claimed and unfinished.
        holder.addOnClickListener(R.id.tvReceive);
    }

}

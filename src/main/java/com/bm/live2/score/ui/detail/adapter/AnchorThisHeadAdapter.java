/*
 * Binds MatchLiveAnchor items into rows of layout h_fz, starting from an empty list. For each row,
 * convert fills the avatar, label, name, fan count and hot count. The one liveStatus value shared
 * by every row chooses which status widget shows and what it says; for "1" the text and style come
 * from updateAppointState. Taps on rl_status_container are registered as child clicks through
 * BaseQuickAdapter.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.anchor.MatchLiveAnchor;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.NumberFormat;
import com.bm.live2.common.widget.ScoreDetailAnchorView;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;

public class AnchorThisHeadAdapter extends BaseQuickAdapter<MatchLiveAnchor, BaseViewHolder> {

    private String liveStatus;

    public AnchorThisHeadAdapter() {
        super(R.layout.h_fz, new ArrayList<MatchLiveAnchor>());
    }

    /**
     * Views are recycled, so each branch sets visibility both ways rather than only hiding.
     */
    @Override
    protected void convert(BaseViewHolder helper, MatchLiveAnchor item1, int position) {
        ScoreDetailAnchorView ivHeader = (ScoreDetailAnchorView) helper.getView(R.id.iv_header);
        TextView ivStatus = (TextView) helper.getView(R.id.iv_status);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvLabel = (TextView) helper.getView(R.id.tv_label);
        TextView tvFans = (TextView) helper.getView(R.id.tv_fans);
        RelativeLayout rlHotContainer = (RelativeLayout) helper.getView(R.id.rl_hot_container);
        TextView tvHot = (TextView) helper.getView(R.id.tv_hot);
        ViewGroup rlOnline = (ViewGroup) helper.getView(R.id.rlOnline);

        View ivAnchorListItemBottom = helper.getView(R.id.iv_anchor_list_item_bottom);
        // The divider under a row is hidden only for the last item in the data list.
        ivAnchorListItemBottom.setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);

        if (TextUtils.isEmpty(item1.getAnchorLabel())) {
            tvLabel.setVisibility(View.GONE);
        } else {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(item1.getAnchorLabel());
        }
        ivHeader.setAnchor("" + item1.getHeadImageUrl());
        // getMatchStatus must not be null here. The border set on this line can be forced on by
        // the "2" branch below, so this call must stay before the status checks.
        ivHeader.setBorderVisible(item1.getMatchStatus().equals("1"));
        // liveStatus "3" shows a replay badge ("回放"), "1" shows the appointment button, "2" shows
        // the online container instead of a status badge, and any other value, null included,
        // hides both.
        if ("3".equals(liveStatus)) {
            rlOnline.setVisibility(View.GONE);
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setText("回放");
            ivStatus.setBackgroundResource(R.drawable.m_g);
        } else if ("1".equals(liveStatus)) {
            rlOnline.setVisibility(View.GONE);
            ivStatus.setVisibility(View.VISIBLE);
            updateAppointState(ivStatus, item1);
        } else if ("2".equals(liveStatus)) {
            rlOnline.setVisibility(View.VISIBLE);
            ivStatus.setVisibility(View.GONE);
            ivHeader.setBorderVisible(true);
        } else {
            rlOnline.setVisibility(View.GONE);
            ivStatus.setVisibility(View.GONE);
        }
        tvName.setText(item1.getNickName());
        tvFans.setText(AppUtils.getString2(R.string.w_u) + " " + item1.getFans());
        // The hot value is parsed from a string to a long and then passed through
        // NumberFormat.formatLongCount for display.
        tvHot.setText(NumberFormat.formatLongCount(StringParser.parseLong(item1.getAnchorHot())));
        // The click goes to BaseQuickAdapter's item-child click listener, not the row's item
        // click.
        helper.addOnClickListener(R.id.rl_status_container);
    }

    /**
     * Styles the status text as booked ("已预约", skin-aware colour from SkinCompatResources) or
     * bookable ("预约", white text), each with its own background. Any exception is printed and the
     * view keeps its previous state.
     */
    public void updateAppointState(TextView appointState, MatchLiveAnchor anchor) {
        try {
            if (anchor.isUserIsAppointment()) {
                appointState.setBackgroundResource(R.drawable.u);
                appointState.setTextColor(SkinCompatResources.getColor(appointState.getContext(), R.color.skin_A4D3FF_66FFFFFF));
                appointState.setText("已预约");
            } else {
                appointState.setBackgroundResource(R.drawable.l_n);
                appointState.setTextColor(Color.parseColor("#ffffff"));
                appointState.setText("预约");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    /**
     * Only stores the value; rows change only when they are bound again.
     */
    public void setLiveStatus(String liveStatus1) {
        this.liveStatus = liveStatus1;
    }
}

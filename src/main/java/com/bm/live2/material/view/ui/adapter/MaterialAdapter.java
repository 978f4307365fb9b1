/*
 * Binds MaterialData rows in a BaseQuickAdapter. Each row shows author info, the title, a relative
 * creation time, the play-type name, a match view, one author label, a main-anchor badge, either
 * the result icon or a response rate, and the price. convert calls bindExtra first and then
 * bindPrice and bindMatchResult, which are protected and empty or overridable so subclasses can
 * change or add parts. The three setters only store a value, so rows already shown keep their look
 * until they are bound again.
 */
package com.bm.live2.material.view.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.information.R;
import com.bm.live2.material.entity.MaterialLabel;
import com.bm.live2.material.entity.MaterialLabelCreator;
import com.bm.live2.material.model.entity.MaterialConfigUtil;
import com.bm.live2.material.model.entity.MaterialData;
import com.bm.live2.material.view.widget.MaterialMatchView;
import com.bm.live2.material.widget.MaterialLabelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.math.BigDecimal;
import java.util.LinkedList;

public class MaterialAdapter extends BaseQuickAdapter<MaterialData, BaseViewHolder> {
    /**
     * 1 shows the weekly response rate, and any other value shows the weekly win rate.
     */
    protected int rateType = 0;
    /**
     * Shows or hides the author block and its top line. The inverted value is also passed to the
     * match view.
     */
    private boolean userInfoVisible = true;
    private int avatarSize = (int) AppUtils.getDimension2(R.dimen.dp_42);
    /**
     * When empty, the main-anchor badge is never shown.
     */
    private String mainAnchorId = "";

    public MaterialAdapter() {
        super(R.layout.h_g3, new LinkedList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialData item, int position) {
        bindExtra(helper, item, position);

        // BaseQuickAdapter.setGone with true makes the view visible and with false makes it GONE.
        helper.setGone(R.id.layout_user_info, userInfoVisible);
        helper.setGone(R.id.line1, userInfoVisible); //顶部的分隔线

        int continuousRed = StringParser.parseInt(item.getAuthorVo().getContinuousRed());//连红
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImgLoadUtil.loadResizedWithDefaultHolder(mContext, item.getAuthorVo().getHeadUrl(), ivAvatar, avatarSize, avatarSize);
        helper.setText(R.id.tv_name, item.getAuthorVo().getNickname());
        // The streak is shown only when it is at least 1. For example, "3" becomes 3 followed by
        // the s_z string.
        helper.setGone(R.id.tv_red_continuous, continuousRed >= 1);
        helper.setText(R.id.tv_red_continuous, continuousRed + AppUtils.getString2(R.string.s_z));

        // The weekly total, the s_d separator string and the weekly wins are joined in that order.
        String winNum = StringParser.parseInt(item.getAuthorVo().getWeekNum()) + AppUtils.getString2(R.string.s_d) + StringParser.parseInt(item.getAuthorVo().getWeekWinCount());
        helper.setText(R.id.tv_win_num, winNum);


        helper.setText(R.id.tv_content, item.getTitle());
        helper.setText(R.id.tv_match_time, TimeUtil.getRelativeTime(item.getCreatedDate()));
        item.getMatchList().size();

        String sportId = item.getSportId();
        String playTypeId = item.getPlayType();
        String playTypeStr;
        // Sport "2" uses the basketball play-type table, and every other sport uses the general
        // one.
        if (sportId.equals("2")) { //篮球
            playTypeStr = MaterialConfigUtil.getBasketballPlayTypeStr(playTypeId);
        } else {
            playTypeStr = MaterialConfigUtil.getPlayTypeStr(playTypeId);
        }

        helper.setText(R.id.tv_play_type, playTypeStr);

        //赛事
        MaterialMatchView matchView = helper.getView(R.id.layout_match);
        // An empty match list hides the view but still passes the data to it.
        matchView.setVisibility(item.getMatchList().isEmpty() ? View.GONE : View.VISIBLE);
        matchView.setMatchData(
                item.getMatchList()
                , item.getSportId()
                , item.getProphecyResult()
                , !userInfoVisible);
        bindLabels(helper, item, position);

        helper.getView(R.id.tv_main_achor_mamerial).setVisibility(!StringUtils.isNullOrEmpty(mainAnchorId) && mainAnchorId.equals(item.getAuthorVo().getUserId()) ? View.VISIBLE : View.GONE);    //是否设置为主推号
        bindMatchResult(helper, item, position);//赛事结果
        bindPrice(helper, item, position);
        //点击事件
        helper.addOnClickListener(R.id.view_user_info, R.id.layout_match);
        View rootView = helper.getView(R.id.clMetRoot);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        // The first row gets a 7dp top margin and every other row gets 0. Resetting to 0 matters
        // because holders are recycled.
        params.topMargin = position == 0 ? DisplayUtil.dpToPx(7.0F) : 0;
    }

    protected void bindExtra(BaseViewHolder helper, MaterialData item, int position) {
    }

    /**
     * A price that parses to 0 or less counts as free: the s_j text replaces the price and the
     * price icon becomes invisible. For paid items, payType "3" also shows the fan icon. payType
     * "1" picks the h_lf drawable, and any other pay type picks n_k9. For example, price "18" with
     * payType "1" shows "18" with h_lf.
     */
    protected void bindPrice(BaseViewHolder helper, MaterialData item, int position) {
        long price = StringParser.parseLong(item.getPrice());
        StringParser.parseLong(item.getSoldCount());
        item.getViews();
        boolean free = price <= 0;
        helper.setText(R.id.tv_buy_num, "");
        helper.setVisible(R.id.iv_price, !free);
        helper.setText(R.id.tv_price, free ? AppUtils.getString2(R.string.s_j) : item.getPrice());

        ImageView tvMetSignFan = helper.getView(R.id.iv_fan);
        ImageView tvMetSign = helper.getView(R.id.iv_price);

        String payType = item.getPayType();
        tvMetSignFan.setVisibility(!free && "3".equals(payType) ? View.VISIBLE : View.GONE);
        boolean sal = !free && "1".equals(payType);
        tvMetSign.setImageDrawable(SkinCompatResources.getDrawable(mContext, sal ? R.drawable.h_lf : R.drawable.n_k9));
    }

    /**
     * Only the result "0" shows the response rate. Any other value, including null, shows the
     * result layout. setVisible toggles between VISIBLE and INVISIBLE, so both layouts keep their
     * space.
     */
    protected void bindMatchResult(BaseViewHolder helper, MaterialData item, int position) {
        String result = item.getProphecyResult();
        boolean win = !"0".equals(result);
        helper.setVisible(R.id.layout_match_result, win);
        helper.setVisible(R.id.layout_response_rate, !win);
        if (win) {
            ImageView resultView = helper.itemView.findViewById(R.id.layout_match_result);
            int resultResId = MaterialConfigUtil.getProphecyResultIcon(result);
            // A result with no icon id above 0 hides the result view entirely.
            if (resultResId > 0) {
                resultView.setBackgroundResource(resultResId);
            } else {
                resultView.setVisibility(View.GONE);
            }
        } else {
            if (rateType == 1) {
                // The rate is a fraction times 100, cut to an int. For example, "0.755" becomes
                // 75.
                int responseRate = (int) multiply4(StringParser.parseDouble(item.getAuthorVo().getWeekResponseRate()), 100);
                helper.setText(R.id.tv_response_rate, responseRate + "");
            } else {
                int responseRate = (int) multiply4(StringParser.parseDouble(item.getAuthorVo().getWeekWin()), 100);
                helper.setText(R.id.tv_response_rate, responseRate + "");
            }
        }
    }

    /**
     * Multiplies through BigDecimal built from Double.toString, so decimal inputs keep their shown
     * digits. For example, 0.57 times 100 gives 57, whereas a plain double product yields
     * 56.99999999999999, which an int cast would cut to 56.
     */
    public static double multiply4(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    private void bindLabels(BaseViewHolder helper, MaterialData item, int position) {
        // A platform label wins over a level label, and the view is hidden when neither resolves.
        MaterialLabel platformLabel = MaterialLabelCreator.platform(item.getAuthorVo().getPlatformLabel());
        MaterialLabel levLabel = MaterialLabelCreator.level(item.getAuthorVo().getLevelLabel());
        MaterialLabelView layoutLabel = helper.getView(R.id.layout_label);
        if (platformLabel != null) {
            layoutLabel.setVisibility(View.VISIBLE);
            layoutLabel.setLabel(platformLabel);
        } else if (levLabel != null) {
            layoutLabel.setVisibility(View.VISIBLE);
            layoutLabel.setLabel(levLabel);
        } else {
            layoutLabel.setVisibility(View.GONE);
        }

    }

    public void setUserInfoVisible(boolean userInfoVisible) {
        this.userInfoVisible = userInfoVisible;
    }

    public void setRateType(int rateType) {
        this.rateType = rateType;
    }

    public void setMainAnchorId(String mainAnchorId) {
        this.mainAnchorId = mainAnchorId;
    }
}

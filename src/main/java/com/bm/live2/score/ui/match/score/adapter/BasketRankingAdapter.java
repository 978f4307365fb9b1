/*
 * Binds basketball standings rows to three layouts chosen by each item's type: type 1 shows a
 * group title, type 2 a header row, and any other type a team row. convert dispatches on
 * getItemType. Team rows also get a rank color strip, a background picked by bgColor, a logo, and
 * a tap on the team name that routes to a team detail screen with sportId 2 and the row's parsed
 * team id. Item types must match those registered in the constructor, because the base adapter
 * picks the layout by type before convert runs.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.api.data.IntegralBasketballUseData;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

/**
 * 积分排行Adapter
 */
public class BasketRankingAdapter extends BaseMultiItemQuickAdapter<IntegralBasketballUseData.IntegralBean, BaseViewHolder> {

    /**
     * Constructor context, used only for the logo loader; every other lookup uses the base
     * adapter's mContext.
     */
    private Context context;

    public BasketRankingAdapter(List<IntegralBasketballUseData.IntegralBean> data, Context context) {
        super(data);
        this.context = context;
        // Types 1, 2 and 3 each map to one layout; an item with any other type has no layout
        // registered here.
        addItemType(1, R.layout.h_z5);
        addItemType(2, R.layout.h_z3);
        addItemType(3, R.layout.h_zd);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBasketballUseData.IntegralBean item, int position) {
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_group, item.getTitle());
        } else if (item.getItemType() == 2) {
            setHeaderData(helper, item);
        } else {
            // Exceptions from setItemData are printed and swallowed, so a bad row stays partly
            // bound instead of crashing the list. The team click listener runs later and is
            // outside this try.
            try {
                setItemData(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Header cells take item values as they are, without the "-" placeholders that setItemData
     * uses for empty values.
     */
    private void setHeaderData(BaseViewHolder helper, IntegralBasketballUseData.IntegralBean item) {
        helper.setText(R.id.tv_integral_rank, item.getRank())
                .setText(R.id.tv_integral_math, item.getMath());
        helper.setText(R.id.tv_integral_team, item.getTeamName())//球队
                .setText(R.id.tv_integral_win, item.getWRateString())//胜率
                .setText(R.id.tv_integral_win_sl, item.getGameBehind())//胜=>领先
                .setText(R.id.tv_integral_win_sc, item.getRecentTen())//近10场
                .setText(R.id.tv_integral_jk, item.getWinType());//近况
    }

    private void setItemData(BaseViewHolder helper, IntegralBasketballUseData.IntegralBean item) {
        TextView tvRank = helper.getView(R.id.tv_integral_rank);
        // The color strip shows only when rankColor is non-empty and tabType is 1. If the color
        // string can't be parsed, the exception is caught and the strip stays visible with
        // whatever background the recycled view already had.
        if (!TextUtils.isEmpty(item.getRankColor()) &&
                item.getTabType() == 1) {
            helper.setVisible(R.id.vColor, true);
            try {
                helper.getView(R.id.vColor)
                        .setBackgroundColor(Color.parseColor(item.getRankColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            helper.setVisible(R.id.vColor, false);
        }
        // Any non-empty bgColor selects the first skin color; the bgColor value itself is never
        // applied.
        if (!TextUtils.isEmpty(item.getBgColor())) {
            helper.getView(R.id.rl_basket_item_layout).setBackgroundColor(
                    SkinCompatResources.getColor(mContext, R.color.skin_f6f7f9_14ffffff));
        } else {
            helper.getView(R.id.rl_basket_item_layout).setBackgroundColor(
                    SkinCompatResources.getColor(mContext, R.color.skin_ffffff_05ffffff));
        }
        // Only the literal "-" in gameBehind gets the lighter text color. An empty gameBehind gets
        // the darker color even though it is displayed as "-" further down.
        tvRank.setText(item.getRank());
        //胜差样式变灰色
        helper.setTextColor(R.id.tv_integral_win_sl, //胜=>领先
                Color.parseColor("-".equals(item.getGameBehind()) ? "#cbcbcb" : "#666666"));
        // getView returns null when this layout has no logo view, so the logo load is skipped for
        // such rows.
        if (helper.getView(R.id.iv_team_name_length) != null) {
            ImgLoadUtil.loadMipmapPlaceholder(context,
                    item.getTeamLogo(), (ImageView) helper.getView(R.id.iv_team_name_length));
        }
        // The raw rate is shown with "%" appended, so a rate of 60 shows as "60%". The header row
        // uses getWRateString instead.
        helper.setText(R.id.tv_integral_win, item.getWRate() + "%");//胜率
        helper.setTextColor(R.id.tv_integral_team, SkinCompatResources
                .getColor(mContext, R.color.color_2c2a29_e6ffffff));
        // Empty gameBehind and winType fall back to "-"; the other columns are shown as they are.
        helper.setText(R.id.tv_integral_team, item.getTeamName())//球队
                .setText(R.id.tv_integral_math, item.getMath())//场
                .setText(R.id.tv_integral_win_sl,
                        TextUtils.isEmpty(item.getGameBehind()) ? "-" : item.getGameBehind())//胜=>领先
                .setText(R.id.tv_integral_win_sc, item.getRecentTen())//近10场
                .setText(R.id.tv_integral_jk, TextUtils.isEmpty(item.getWinType()) ? "-" : item.getWinType());//近况

        // The listener is replaced on every bind, so it captures the current item. teamId is
        // parsed only at tap time, so a non-numeric id throws then, outside the try in convert.
        helper.getView(R.id.tv_integral_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/SCORE/MatchLibDetailTeamActivity")
                        .withInt("sportId",2)
                        .withInt("teamId", Integer.parseInt(item.getTeamId()))
                        .navigation(mContext);
            }
        });
    }
}

/*
 * Binds basketball standings rows of three types. Type 1 shows a group title. Type 2 fills a
 * header row with the raw text fields. Type 3 fills a team row with a rank colour bar, a striped
 * background, the logo and a formatted win rate. Tapping the team name in a type 3 row opens the
 * team detail route with sportId 2 and the row's team id. Logos load through the context given to
 * the constructor, while colours and navigation use the base adapter's mContext.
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
import com.scorenet.sncomponent.chartlib.view.utils.NumberFormatUtil;

import java.util.List;

public class IntegralBasketAdapter extends BaseMultiItemQuickAdapter<IntegralBasketballUseData.IntegralBean, BaseViewHolder> {

    private Context context;

    public IntegralBasketAdapter(List<IntegralBasketballUseData.IntegralBean> data, Context context) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.h_z5);
        addItemType(2, R.layout.h_z3);
        addItemType(3, R.layout.h_zd);
    }

    //填充篮球积分头部数据
    private void setHeaderData(BaseViewHolder helper, IntegralBasketballUseData.IntegralBean item) {
        // The header row shows getWRateString as given, while team rows format getWRate through
        // NumberFormatUtil.
        helper.setText(R.id.tv_integral_rank, item.getRank()).setText(R.id.tv_integral_math, item.getMath())
                .setText(R.id.tv_integral_team, item.getTeamName()).setText(R.id.tv_integral_win, item.getWRateString())
                .setText(R.id.tv_integral_win_sl, item.getGameBehind()).setText(R.id.tv_integral_win_sc, item.getRecentTen())
                .setText(R.id.tv_integral_jk, item.getWinType());
    }

    private void setItemData(BaseViewHolder helper, final IntegralBasketballUseData.IntegralBean item) {
        TextView tv_rank = helper.getView(R.id.tv_integral_rank);
        // The bar is shown only for a non-empty rankColor when tabType is 1. If the colour fails
        // to parse, the bar stays visible but keeps its old background.
        if (!TextUtils.isEmpty(item.getRankColor()) && item.getTabType() == 1) {
            helper.setVisible(R.id.vColor, true);
            try {
                helper.getView(R.id.vColor).setBackgroundColor(Color.parseColor(item.getRankColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            helper.setVisible(R.id.vColor, false);
        }
        // Only whether bgColor is empty matters here; its value picks one of two skin colours and
        // is never parsed.
        if (!TextUtils.isEmpty(item.getBgColor())) {
            helper.getView(R.id.rl_basket_item_layout).setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_f6f7f9_14ffffff));
        } else {
            helper.getView(R.id.rl_basket_item_layout).setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_ffffff_05ffffff));
        }
        tv_rank.setText(item.getRank());
        // A "-" game-behind value is drawn grey (#cbcbcb) and anything else #666666. A null value
        // would throw here, and convert's catch then leaves the rest of the row unbound.
        helper.setTextColor(R.id.tv_integral_win_sl, Color.parseColor(item.getGameBehind().equals("-") ? "#cbcbcb" : "#666666"));
        View view;
        // The logo goes into the view with this id, which is used here as an ImageView, and only
        // if the layout has it.
        if ((view = helper.getView(R.id.iv_team_name_length)) != null) {
            ImgLoadUtil.loadMipmapPlaceholder(context, item.getTeamLogo(), (ImageView)view);
        }
        helper.setText(R.id.tv_integral_win, NumberFormatUtil.formatRate(item.getWRate()));

        helper.setTextColor(R.id.tv_integral_team,SkinCompatResources.getColor(mContext, R.color.color_2c2a29_e6ffffff));
        helper.setText(R.id.tv_integral_team, item.getTeamName()).setText(R.id.tv_integral_math, item.getMath())
                .setText(R.id.tv_integral_win_sl, item.getGameBehind()).setText(R.id.tv_integral_win_sc, item.getRecentTen())
                .setText(R.id.tv_integral_jk, item.getWinType());
        // A new listener is set on each bind, replacing the one from the row this view showed
        // before; item is final so the listener can capture it.
        helper.getView(R.id.tv_integral_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withInt("sportId",2)
                        .withInt("teamId",Integer.parseInt(item.getTeamId()))
                        .navigation(mContext);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBasketballUseData.IntegralBean item, int position) {
        // Only type 3 rows are wrapped in try, so only their binding failures are caught and
        // printed.
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_group, item.getTitle());
        } else if (item.getItemType() == 2) {
            setHeaderData(helper, item);
        } else {
            try {
                setItemData(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}

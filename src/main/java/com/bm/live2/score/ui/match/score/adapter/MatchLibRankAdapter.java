/*
 * Binds the rows of a team ranking list and picks one of four layouts by item type. Types 1 and 2
 * are column header rows built from TextOrderView cells, type 3 is a team row and type 4 is a
 * footer remark. Header cells report sort changes through the caller's funClick callback, but only
 * for type 1 headers when source is not 1. The ranking name set by the caller is used only in the
 * type 4 footer text, so it must be set before those rows bind or refresh.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.api.data.MatchLibRankDataModel;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.widget.TextOrderView;
import com.bm.live2.score.ui.match.score.activity.MatchLibDetailRankActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

import kotlin.jvm.functions.Function2;

public class MatchLibRankAdapter extends BaseMultiItemQuickAdapter<MatchLibRankDataModel, BaseViewHolder> {
    /**
     * Handed to each sortable header cell; the two-argument constructor leaves it null.
     */
    Function2<Integer, Integer, Integer> funClick;
    int source;
    /**
     * Starts empty, so getRankingName returns only the suffix until a name is set.
     */
    private String rankingName = "";

    public MatchLibRankAdapter(@Nullable List<MatchLibRankDataModel> data, int source, Function2<Integer, Integer, Integer> funClick) {
        super(data);
        addItemType(1, R.layout.h_i3);
        addItemType(2, R.layout.h_id);
        addItemType(3, R.layout.h_ii);
        addItemType(4, R.layout.h_ij);
        this.source = source;
        this.funClick = funClick;
    }

    /**
     * Appends "的排名" unless the name already contains "排名": "FIFA" becomes "FIFA的排名", "FIFA排名" is
     * returned unchanged, and an empty name gives "的排名".
     */
    public String getRankingName() {
        if (TextUtils.isEmpty(rankingName) || !rankingName.contains("排名"))
            return rankingName + "的排名";
        else
            return rankingName;
    }

    public void setRankingName(String rankingName) {
        this.rankingName = rankingName;
    }

    /**
     * Registers the same item layouts as the other constructor but takes no click callback, so
     * funClick stays null.
     */
    public MatchLibRankAdapter(@Nullable List<MatchLibRankDataModel> data, int source) {
        super(data);
        addItemType(1, R.layout.h_i3);
        addItemType(2, R.layout.h_id);
        addItemType(3, R.layout.h_ii);
        addItemType(4, R.layout.h_ij);
        this.source = source;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibRankDataModel item, int pos) {
        // Filled only for the two header types; types 3 and 4 never reach the loop that reads it.
        String[] contains = null;
        if (item.getItemType() == 3) {
            ImgLoadUtil.loadWithoutPlaceholder(mContext, item.getLogo(), (ImageView) helper.itemView.findViewById(R.id.iv_logo));
            ((TextView) helper.itemView.findViewById(R.id.tv_name)).setText(item.getName());
            ((TextView) helper.itemView.findViewById(R.id.tv_index)).setText(item.getIndex() + "");
            ((TextView) helper.itemView.findViewById(R.id.tv_value1)).setText(item.getValue1());
            ((TextView) helper.itemView.findViewById(R.id.tv_value2)).setText(item.getValue2());
            ((TextView) helper.itemView.findViewById(R.id.tv_value3)).setText(item.getValue3());
            // Value3Color holds a colour resource id. Without one, the cell falls back to grey,
            // which also clears a colour left behind by a recycled row.
            if (item.getValue3Color() != null) {
                ((TextView) helper.itemView.findViewById(R.id.tv_value3)).setTextColor(mContext.getResources().getColor(item.getValue3Color()));
            } else {
                ((TextView) helper.itemView.findViewById(R.id.tv_value3)).setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }
            LinearLayout layout = (LinearLayout) helper.itemView.findViewById(R.id.tv_value3).getParent();
            // Alternates the background by position: odd positions get skin_ffffff_0affffff and
            // even ones skin_fcfbfa_14ffffff, both resolved through the skin lookup.
            layout.setBackgroundColor(SkinCompatResources.getColor(pos % 2 == 1 ? mContext : mContext, pos % 2 == 1 ? R.color.skin_ffffff_0affffff : R.color.skin_fcfbfa_14ffffff));
            helper.getView(R.id.ll_body).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the team detail screen by route, passing this row's sport and team
                    // ids.
                    ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", item.getSportId())
                            .withSerializable("teamId", item.getTeamId())
                            .navigation(mContext);
                }
            });
        }

        if (item.getItemType() == 4) {
            // Page 1 shows a fixed note on value units and hides the link; INVISIBLE keeps its
            // space in the layout.
            if (item.getPageIndex() == 1) {
                ((TextView) helper.itemView.findViewById(R.id.tv_remark)).setText("身价单位为欧元，M=百万欧元、B=十亿欧元");
                ((TextView) helper.itemView.findViewById(R.id.tv_detail)).setVisibility(View.INVISIBLE);
            } else {
                // Grey lead-in text followed by a blue link phrase, both rendered into one styled
                // TextView by Html.fromHtml.
                String str = "#为球队在" + getRankingName() + "，点击查看";
                String detail = "<font color=\"#959db0\">" + str + "</font>" + "<font color=\"" + "#006AFF" + "\">" +
                        "完整排名</font>";
                ((TextView) helper.itemView.findViewById(R.id.tv_remark)).setText(Html.fromHtml(detail));
                ((TextView) helper.itemView.findViewById(R.id.tv_detail)).setVisibility(View.VISIBLE);
                ((TextView) helper.itemView.findViewById(R.id.tv_detail)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int currentType;
                        // isCountry 1 opens the FIFA ranking; any other value opens the world
                        // football ranking.
                        if (item.getIsCountry() == 1) {
                            currentType = MatchLibDetailRankActivity.RankType.TYPE_FIFA;
                        } else {
                            currentType = MatchLibDetailRankActivity.RankType.TYPE_WORLD_FOOTBALL;
                        }
                        ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity")
                                .withInt("type", currentType)
                                .navigation(mContext);
                    }
                });
            }
        }
        if (item.getItemType() == 2) {
            contains = new String[]{"积分", "上期积分", "排名变动"};
        }
        if (item.getItemType() == 1) {
            contains = new String[]{"球员数", "总身价", "平均身价"};
        }
        if (item.getItemType() == 1 || item.getItemType() == 2) {
            LinearLayout ll_contains = helper.getView(R.id.ll_contains);
            // Header cells are rebuilt on every bind, and clearing the old ones first stops a
            // recycled header from piling up duplicate cells.
            ll_contains.removeAllViews();
            // Scales an 83-unit cell on a 375-unit design to the screen using integer division: a
            // 1080-pixel screen gives 1080*83/375 = 239 pixels per cell.
            int width = DisplayUtil.getScreenWidth(mContext) * 83 / 375;
            for (int i = 0; i < contains.length; i++) {
                TextOrderView orderView1 = new TextOrderView(mContext);
                orderView1.setWidth(width);
                orderView1.setIndex(i);
                orderView1.setText(contains[i]);
                // Only type 1 headers from a source other than 1 can be sorted: the column at
                // getStatausIndex takes getStatausValue, the others take 1, and each cell gets
                // funClick.
                if (this.source != 1 && item.getItemType() != 2) {
                    if (item.getStatausIndex() == i) {
                        orderView1.setStatue(item.getStatausValue());
                    } else {
                        orderView1.setStatue(1);
                    }
                    orderView1.setOnChangeListener(funClick);
                } else {
                    // Type 2 headers and source 1 get state 0 and no listener.
                    orderView1.setStatue(0);
                }
                // Called only after width, index, text and state have been set.
                orderView1.initView();
                ll_contains.addView(orderView1);
            }
        }
    }
}

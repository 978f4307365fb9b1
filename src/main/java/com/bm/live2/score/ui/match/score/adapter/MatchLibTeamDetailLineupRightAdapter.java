/*
 * Binds a team's player statistics table to a list with two row kinds. Type 1 is a header that
 * rebuilds one sortable TextOrderView per column, and type 2 is a player row that fills thirteen
 * text cells from a LineupPlayer. Header cells report taps through the funClick callback given to
 * the constructor. They show the sort state carried on the header item itself (orderIndex and
 * orderStatue), so a new sort order reaches the screen only when that item is changed and rebound.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.data.LineupPlayer;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.widget.TextOrderView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import kotlin.jvm.functions.Function2;

public class MatchLibTeamDetailLineupRightAdapter extends BaseMultiItemQuickAdapter<LineupPlayer, BaseViewHolder> {


    /**
     * Handed to every header cell as its change listener; this adapter only passes it on and never
     * calls it itself.
     */
    Function2<Integer, Integer, Integer> funClick;
    public MatchLibTeamDetailLineupRightAdapter(@Nullable List<LineupPlayer> data, Function2<Integer, Integer, Integer> funClick) {
        super(data);
        // Item type 1 uses layout h_hq for the header and type 2 uses h_hz for a player row.
        addItemType(1, R.layout.h_hq);
        addItemType(2, R.layout.h_hz);
        this.funClick=funClick;
    }

    /**
     * Writes object.toString() into the TextView with the given id, or "-" when the value is null,
     * so a missing stat shows a dash instead of "null".
     */
    void  setViewText(BaseViewHolder helper,int id,Object object){
        String text="-";
        if(object==null){
            text="-";
        }else{
            text=object.toString();
        }
        ((TextView)helper.getView(id)).setText(text);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineupPlayer item, int position) {

        if(item.getItemType()==2) {
            if (item.getRating() == null) {
                ((TextView) helper.getView(R.id.tv_1)).setText("-");
            } else {
                String text = "";
                // Rating bands use strict greater-than, so a boundary value falls to the lower
                // band: 8.5 gets the third color, and 6.5 or less gets the last one. The value is
                // shown with two decimals, so 7.456 becomes "7.46".
                if (item.getRating() > 9.5) {
                    text = "<font color=#fd5b5b>" + String.format("%.2f", item.getRating()) + "</font>";
                } else if (item.getRating() > 8.5) {
                    text = "<font color=#f5a623>" + String.format("%.2f", item.getRating()) + "</font>";
                } else if (item.getRating() > 7.5) {
                    text = "<font color=#639ef0>" + String.format("%.2f", item.getRating()) + "</font>";
                } else if (item.getRating() > 6.5) {
                    text = "<font color=#36c899>" + String.format("%.2f", item.getRating()) + "</font>";
                } else {
                    text = "<font color=#666666>" + String.format("%.2f", item.getRating()) + "</font>";
                }
                ((TextView) helper.getView(R.id.tv_1)).setText(Html.fromHtml(text));
            }
            setViewText(helper, R.id.tv_2, item.getGoals());
            setViewText(helper, R.id.tv_3, item.getAssist());
            setViewText(helper, R.id.tv_4, item.getMatches());
            setViewText(helper, R.id.tv_5, item.getStarted());
            setViewText(helper, R.id.tv_6, item.getMinutesPlayed());
            setViewText(helper, R.id.tv_7, item.getYellow());
            setViewText(helper, R.id.tv_8, item.getRed());

            setViewText(helper, R.id.tv_9, item.getTotalShots());
            setViewText(helper, R.id.tv_10, item.getPassesPercent());
            setViewText(helper, R.id.tv_11, item.getTotalDuels());
            setViewText(helper, R.id.tv_12, item.getMvp());

            // Market value is one decimal followed by the unit with every euro sign removed, since
            // this column's header title already carries €. For example, 12.34 with unit "M€"
            // gives "12.3M", and a null value with that unit gives "-M".
            String marketValueStr = "";
            if (item.getMarketvalue() == null) {
                marketValueStr = "-";
            } else {
                marketValueStr += String.format("%.1f", item.getMarketvalue());
            }
            if (!TextUtils.isEmpty(item.getMarketvalueUnit())) {
                marketValueStr = marketValueStr + item.getMarketvalueUnit().replace("€", "");
            }
            ((TextView) helper.getView(R.id.tv_13)).setText(marketValueStr);
        }
        if(item.getItemType()==1) {
            String[] titles = {"评分","进球","助攻", "出场", "首发", "时间", "黄牌", "红牌", "射门", "传球%", "1V1成功", "最佳", "身价/€"};
            LinearLayout layoutContainer = (LinearLayout) helper.getView(R.id.layout_container);
            // Rows are recycled, so the cells added on the last bind are cleared first; without
            // this each rebind would append another thirteen cells.
            layoutContainer.removeAllViews();
            //需要循环
            int width = DisplayUtil.dipToPx(50.0F);
            if (item.getItemType() == 1) {
                for (int i = 0; i < titles.length; i++) {
                    TextOrderView textOrderView = new TextOrderView(mContext);
                    textOrderView.setWidth(width);
                    textOrderView.setIndex(i);
                    // Only the column whose index equals the item's orderIndex shows the item's
                    // orderStatue; every other column is reset to state 1.
                    if (i == item.getOrderIndex()) {
                        textOrderView.setStatue(item.getOrderStatue());
                    } else {
                        textOrderView.setStatue(1);
                    }
                    textOrderView.setText(titles[i]);
                    textOrderView.setOnChangeListener(funClick);
                    textOrderView.initView();
                    layoutContainer.addView(textOrderView);
                }

            }
        }
    }
}

/*
 * Binds the scrolling right part of a team's basketball player stat table. It has a type 1 header
 * of 14 sortable column titles and type 2 rows with 14 numbers per player. Header cells and row
 * cells share one column order, from matches to triple-doubles, so tv_1 to tv_14 line up under the
 * titles. Sort taps from any header cell go to the caller's funClick, and the item's orderIndex
 * and orderStatue decide which column shows as sorted.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.data.TeamDataPlayer;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.widget.TextOrderView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import kotlin.jvm.functions.Function2;

public class MatchLibTeamDetailDataRightAdapter extends BaseMultiItemQuickAdapter<TeamDataPlayer, BaseViewHolder> {
    /**
     * Attached to all 14 header cells.
     */
    Function2<Integer, Integer, Integer> funClick;

    public MatchLibTeamDetailDataRightAdapter(@Nullable List<TeamDataPlayer> data, Function2<Integer, Integer, Integer> funClick) {
        super(data);
        addItemType(1, R.layout.h_f6);
        addItemType(2, R.layout.h_f5);
        this.funClick = funClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDataPlayer item, int pos) {
        // Each value becomes text by concatenation; double-doubles are cast to int first, so the
        // cell shows no fractional part.
        if (item.getItemType() == 2) {
            ((TextView) helper.getView(R.id.tv_1)).setText(item.getMatches() + "");
            ((TextView) helper.getView(R.id.tv_2)).setText(item.getMinutesPlayed() + "");
            ((TextView) helper.getView(R.id.tv_3)).setText(item.getPoints() + "");
            ((TextView) helper.getView(R.id.tv_4)).setText(item.getRebounds() + "");
            ((TextView) helper.getView(R.id.tv_5)).setText(item.getAssists() + "");
            ((TextView) helper.getView(R.id.tv_6)).setText(item.getBlocks() + "");
            ((TextView) helper.getView(R.id.tv_7)).setText(item.getSteals() + "");
            ((TextView) helper.getView(R.id.tv_8)).setText(item.getTurnovers() + "");
            ((TextView) helper.getView(R.id.tv_9)).setText(item.getPersonalFouls() + "");
            ((TextView) helper.getView(R.id.tv_10)).setText(item.getFieldGoalsMade() + "");
            ((TextView) helper.getView(R.id.tv_11)).setText(item.getThreePointersMade() + "");
            ((TextView) helper.getView(R.id.tv_12)).setText(item.getFreeThrowsMade() + "");
            ((TextView) helper.getView(R.id.tv_13)).setText((int) item.getDoubleDoubles() + "");
            ((TextView) helper.getView(R.id.tv_14)).setText(item.getTripleDoubles() + "");
        }

        if (item.getItemType() == 1) {
            // Titles are in the same order as tv_1 to tv_14 in the data rows, and the loop below
            // reads exactly 14 of them.
            String[] contains = new String[]{"出场", "分钟", "得分", "篮板", "助攻", "盖帽", "抢断", "失误", "个犯", "投篮%", "三分%", "罚球%", "两双", "三双"};
            LinearLayout ll_contains = helper.getView(R.id.layout_container);
            // Cleared before rebuilding so a recycled header does not gain a second set of cells.
            ll_contains.removeAllViews();
            // A fixed 50dp per cell, unlike the screen-scaled width in the rank header.
            int width = DisplayUtil.dipToPx(50);
            if (item.getItemType() == 1) {
                for (int i = 0; i < 14; i++) {
                    TextOrderView orderView = new TextOrderView(mContext);
                    orderView.setWidth(width);
                    orderView.setIndex(i);
                    // Only the sorted column takes the item's state; every other column is set to
                    // 1.
                    if (i == item.getOrderIndex()) {
                        orderView.setStatue(item.getOrderStatue());
                    } else {
                        orderView.setStatue(1);
                    }
                    orderView.setText(contains[i]);
                    orderView.setOnChangeListener(funClick);
                    // Called after index, state, text and listener have been set.
                    orderView.initView();
                    ll_contains.addView(orderView);
                }
            }
        }
    }
}

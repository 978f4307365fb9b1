/*
 * Fills the stats table that sits beside the player list: one typeFirst header row, then one row
 * of numbers per player. Rows alternate between a tinted skin color and transparent by adapter
 * position. Each stat is turned into text by appending strings, and the rating is the only value
 * with a fallback.
 */
package com.bm.live2.match.ui.adapter.dota;

import android.content.Context;
import android.graphics.Color;

import com.bm.live2.match.R;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.model.cs.CsOutsPlayer;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class CsMatchResultTeamAdapterRight extends BaseMultiItemQuickAdapter<CsOutsPlayer, BaseViewHolder> {

    private Context context;

    public CsMatchResultTeamAdapterRight(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.typeFirst, R.layout.f_q);
        addItemType(ListItemType.typeDefault, R.layout.f_1);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CsOutsPlayer item, int position) {
        if (null == item) {
            return;
        }
        if (helper.getItemViewType() == ListItemType.typeFirst) {
            bindHeaderItem(helper, item);
        } else {
            // Even positions get the tint and odd positions are set to transparent explicitly,
            // because a recycled row would otherwise keep the color from its old position.
            if (position % 2 == 0) {
                helper.setBackgroundColor(R.id.rl_host_team_data_container,
                        SkinCompatResources.getColor(mContext, R.color.skin_66EDF3FC_0AFFFFFF));
            } else {
                helper.setBackgroundColor(R.id.rl_host_team_data_container, Color.TRANSPARENT);
            }
            bindStatsItem(helper, item);
        }

    }


    private void bindHeaderItem(BaseViewHolder helper, CsOutsPlayer item) {
    }

    private void bindStatsItem(BaseViewHolder helper, CsOutsPlayer item) {
        // Paired values share one cell, with the second value in parentheses. Kills 20 with 8
        // headshots shows 20(8), and assists with flash assists are shown the same way.
        helper.setText(R.id.tv_khs_value, item.getKills() + "(" + item.getHeadshot() + ")");
        helper.setText(R.id.tv_d_value, item.getDeaths() + "");
        helper.setText(R.id.tv_af_value, item.getAssists() + "(" + item.getAssistsFlash() + ")");
        helper.setText(R.id.tv_ksta_value, item.getKast() + "");
        helper.setText(R.id.tv_kdiff_value, item.getKdDiff() + "");

        helper.setText(R.id.tv_adr_value, item.getAdr() + "");
        helper.setText(R.id.tv_fkdiff_value, item.getFkDiff() + "");
        // The rating falls back to 0 when it is null, empty or contains the text null anywhere. A
        // rating of 1.12 shows as is, while null or 1.0null shows 0.
        helper.setText(R.id.tv_rating_value, item.getRating20() != null && !item.getRating20().isEmpty() && !item.getRating20().contains("null") ? item.getRating20() + "" : "0");
    }
}

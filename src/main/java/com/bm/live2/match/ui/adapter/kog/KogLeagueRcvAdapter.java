/*
 * Renders a standings list with one layout: each row shows the rank, team logo and name,
 * win/draw/lose counts, small score and total points. Items flagged with `isShowTitle` start a new
 * group: they show a title header, plus a separator line above it unless they are the first row.
 * The flag comes from the item itself and is not derived from the neighbouring rows.
 */
package com.bm.live2.match.ui.adapter.kog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.kog.KogLeague;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * - @desc: 积分列表
 */
public class KogLeagueRcvAdapter extends BaseQuickAdapter<KogLeague, BaseViewHolder> {

    private Context context;

    public KogLeagueRcvAdapter(Context context) {
        super(R.layout.u_8);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, KogLeague item, int index) {
        if (item == null) return;
        FrameLayout fl_item_league = helper.getView(R.id.fl_item_league);
        View view_line = helper.getView(R.id.line);

        if (item.isShowTitle()) {
            // The separator is skipped at index 0 so the list does not open with a line. For
            // example, with title rows at indexes 0 and 5, only row 5 draws it.
            if(index != 0)
                view_line.setVisibility(View.VISIBLE);
            else
                view_line.setVisibility(View.GONE);

            fl_item_league.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_title, item.getTitle());
        } else {
            fl_item_league.setVisibility(View.GONE);
            // Rows without a title hide both the header and the line, so recycled header rows do
            // not leak into them.
            view_line.setVisibility(View.GONE);
        }

        // The numeric fields go through `String.valueOf` so that `setText` receives text rather
        // than an int it would treat as a string resource ID.
        helper.setText(R.id.tv_item_rank, String.valueOf(item.getRank()));

        helper.setText(R.id.tv_item_team_name, item.getTeamName());

        ImgLoadUtil.loadWithHolder1t(context, item.getTeamLogo(), (ImageView) helper.getView(R.id.iv_item_team_logo));

        helper.setText(R.id.tv_item_win, String.valueOf(item.getWinCount()));
        helper.setText(R.id.tv_item_draw, String.valueOf(item.getAvgCount()));
        helper.setText(R.id.tv_item_lose, String.valueOf(item.getLoseCount()));
        helper.setText(R.id.tv_item_small_score, item.getScore());
        helper.setText(R.id.tv_item_integral, String.valueOf(item.getTotalScore()));
        item.isShowSelect();
    }
}

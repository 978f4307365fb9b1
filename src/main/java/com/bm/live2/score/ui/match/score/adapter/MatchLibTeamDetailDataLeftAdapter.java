/*
 * Binds the fixed left column of a team's player data table. Type 1 is a header row with nothing
 * to bind. Other rows show shirt number, avatar, name and an age-and-position line, and tapping
 * one opens the basketball player detail screen for that player.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.data.TeamDataPlayer;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MatchLibTeamDetailDataLeftAdapter extends BaseMultiItemQuickAdapter<TeamDataPlayer, BaseViewHolder> {

    public MatchLibTeamDetailDataLeftAdapter(@Nullable List<TeamDataPlayer> data) {
        super(data);
        addItemType(1, R.layout.h_hk);
        addItemType(2, R.layout.h_h1);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDataPlayer item, int pos) {
        // Type 1 is the header layout, whose content is static.
        if (item.getItemType() != 1) {
            // An empty or missing shirt number shows "-".
            if (!TextUtils.isEmpty(item.getShirtNumber())) {
                ((TextView) helper.getView(R.id.tv_rank)).setText(item.getShirtNumber());
            } else {
                ((TextView) helper.getView(R.id.tv_rank)).setText("-");
            }
            ImgLoadUtil.loadWithoutPlaceholder(mContext, item.getPlayerAvatar(), (ImageView) helper.getView(R.id.tv_logo));
            ((TextView) helper.getView(R.id.tv_name)).setText(item.getPlayerName());
            // A missing age shows "-岁". A non-empty position is joined with "、", so age 25 and
            // position "G" give "25岁、G".
            String age = item.getPlayerAge() == null ? "-岁" : item.getPlayerAge() + "岁";
            if (!TextUtils.isEmpty(item.getPosition())) {
                age += "、" + item.getPosition();
            }
            ((TextView) helper.getView(R.id.tv_age)).setText(age);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the id as a string with the flag true, whereas the LineupPlayer list
                    // passes false.
                    BasketBallPlayerDetailActivity.start(mContext, String.valueOf(item.getPlayerId()), true);
                }
            });
        }
    }
}

/*
 * Binds a basketball team's lineup: a type 1 header row with nothing to bind, and player rows with
 * shirt number, photo, name, age with position, height, weight and ballAge. Tapping a player row
 * opens the player detail screen.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.data.TeamDataBasketPlayer;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MatchLibTeamDetailLineupBasketBallAdapter extends BaseMultiItemQuickAdapter<TeamDataBasketPlayer, BaseViewHolder> {

    public MatchLibTeamDetailLineupBasketBallAdapter(@Nullable List<TeamDataBasketPlayer> data) {
        super(data);
        addItemType(1, R.layout.h_h8);
        addItemType(2, R.layout.h_ht);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDataBasketPlayer item, int pos) {
        // Every type other than 1 is bound as a player row. Numbers are appended to "" to make
        // text, and age and position share one cell as "age岁、position".
        if (item.getItemType() != 1) {
            ((TextView) helper.getView(R.id.tv_rank)).setText(item.getShirtNumber());
            ImgLoadUtil.loadWithoutPlaceholder(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.tv_logo));
            ((TextView) helper.getView(R.id.tv_name)).setText(item.getName() + "");
            ((TextView) helper.getView(R.id.tv_age)).setText(item.getAge() + "岁、" + item.getPosition());
            ((TextView) helper.getView(R.id.tv_height)).setText(item.getHeight() + "");
            ((TextView) helper.getView(R.id.tv_weight)).setText(item.getWeight() + "");
            ((TextView) helper.getView(R.id.tv_ballage)).setText(item.getBallAge() + "");
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the player detail screen with the id as a string and the flag true, as
                    // the data-left list does.
                    BasketBallPlayerDetailActivity.start(mContext, String.valueOf(item.getPlayerId()), true);
                }
            });
        }
    }
}

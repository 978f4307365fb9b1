/*
 * Binds the fixed left column of a team lineup list using the same two layouts as the data-left
 * adapter. Type 1 is a header with nothing to bind. Player rows show shirt number, photo, the
 * getCnName name, and age with position.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.data.LineupPlayer;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MatchLibTeamDetailLineupLeftAdapter extends BaseMultiItemQuickAdapter<LineupPlayer, BaseViewHolder> {

    public MatchLibTeamDetailLineupLeftAdapter(@Nullable List<LineupPlayer> data) {
        super(data);
        addItemType(1, R.layout.h_hk);
        addItemType(2, R.layout.h_h1);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineupPlayer item, int pos) {
        if (item.getItemType() != 1) {
            ((TextView) helper.getView(R.id.tv_rank)).setText(item.getShirtNumber());
            ImgLoadUtil.loadWithoutPlaceholder(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.tv_logo));
            ((TextView) helper.getView(R.id.tv_name)).setText(item.getCnName());
            // A missing age shows "-岁". The position is added after "、" whenever it is non-null,
            // even if empty, whereas the data-left adapter skips empty positions.
            String age = item.getAge() == null ? "-岁" : item.getAge() + "岁";
            if (item.getPosition() != null) {
                age += "、" + item.getPosition();
            }
            ((TextView) helper.getView(R.id.tv_age)).setText(age);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other player lists here, this one opens the detail screen with
                    // the flag false.
                    BasketBallPlayerDetailActivity.start(mContext, String.valueOf(item.getPlayerId()), false);
                }
            });
        }
    }
}

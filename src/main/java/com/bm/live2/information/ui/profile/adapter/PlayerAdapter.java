/*
 * Fills the infouser_item_profile_player row for each PlayerStat: the avatar is loaded through
 * ImgLoadUtil with its default placeholder, and the name, position and counts are written as text.
 */
package com.bm.live2.information.ui.profile.adapter;

import android.widget.ImageView;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.profile.data.PlayerStat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of a club's player statistics: avatar, name and position, appearances, goals, assists.
 */
public class PlayerAdapter extends BaseQuickAdapter<PlayerStat, BaseViewHolder> {

    public PlayerAdapter(List<PlayerStat> data) {
        super(R.layout.infouser_item_profile_player, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerStat item, int position) {
        ImageView logo = helper.getView(R.id.ivProfilePlayerLogo);
        // Runs on each bind, so a recycled row is reloaded for the current player.
        ImgLoadUtil.loadWithDefaultHolder(mContext, item.playerLogo, logo);
        // Null strings become empty text; appearances, goals and assists print as integers, and
        // shirtNumber and playingTime are not shown.
        helper.setText(R.id.tvProfilePlayerName, item.playerName == null ? "" : item.playerName);
        helper.setText(R.id.tvProfilePlayerPosition, item.position == null ? "" : item.position);
        helper.setText(R.id.tvProfilePlayerPresence, String.valueOf(item.presence));
        helper.setText(R.id.tvProfilePlayerGoals, String.valueOf(item.goals));
        helper.setText(R.id.tvProfilePlayerAssists, String.valueOf(item.assists));
    }
}

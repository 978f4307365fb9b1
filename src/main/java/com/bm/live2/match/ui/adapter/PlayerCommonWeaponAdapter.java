/*
 * Binds a weapon statistics list. View type 0 rows use a header layout with nothing bound to them.
 * Type 1 rows show rank, logo, weapon name, kill count and kill rate. The list starts empty, so
 * data is supplied later through the base adapter.
 */
package com.bm.live2.match.ui.adapter;

import com.bm.live2.common.utils.DefaultV;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.PlayerDetailWeaponData;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class PlayerCommonWeaponAdapter extends BaseMultiItemQuickAdapter<PlayerDetailWeaponData, BaseViewHolder> {
    public PlayerCommonWeaponAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_player_weapon_header);
        addItemType(1, R.layout.item_player_weapon);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, PlayerDetailWeaponData item, int position) {
        // Only type 1 rows are filled; header rows keep whatever their layout holds.
        if (item.getItemType() == 1) {
            // The rank is the adapter position, so any header row ahead of this one is counted;
            // with one header at position 0, the first weapon shows 1.
            holder.setText(R.id.tv_rank, String.valueOf(position));
            ImgLoadUtil.loadWithHolder1y(mContext, item.weaponLogo, holder.getView(R.id.iv_weapon_logo));
            holder.setText(R.id.tv_weapon_name, DefaultV.orEmpty(item.weaponName));
            holder.setText(R.id.tv_kill_count, DefaultV.orDefaultZero(item.killCount));
            holder.setText(R.id.tv_kill_rate, DefaultV.orDefaultZero(item.killRate) + "%");
        }
    }
}

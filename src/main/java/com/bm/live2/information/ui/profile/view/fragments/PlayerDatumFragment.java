/*
 * Shows a player's details as label/value rows from a Player carried in the fragment arguments.
 * newInstance puts it into the Bundle, initView reads it back together with the row container, and
 * initData writes one row per non-empty field in a fixed order.
 */
package com.bm.live2.information.ui.profile.view.fragments;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.profile.data.Player;

/**
 * 资料 tab of a player: the loaded Player, passed in the arguments, as label/value rows.
 */
public class PlayerDatumFragment extends BaseFragment {

    private LinearLayout container;
    private Player player;

    public static PlayerDatumFragment newInstance(Player player) {
        PlayerDatumFragment fragment = new PlayerDatumFragment();
        Bundle bundle = new Bundle();
        // The arguments Bundle is restored with the fragment, so player is available again after
        // re-creation.
        bundle.putSerializable("player", player);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infouser_fragment_profile_datum;
    }

    @Override
    protected void initView() {
        container = findView(R.id.llProfileDatum);
        if (getArguments() != null) {
            player = (Player) getArguments().getSerializable("player");
        }
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // Without arguments, or without the container, player or container stays null and the tab
        // is left empty.
        if (container == null || player == null) {
            return;
        }
        // Clearing first means a repeated initData rebuilds the rows instead of adding them twice.
        container.removeAllViews();
        DatumRows.add(container, "姓名", player.getCnName());
        DatumRows.add(container, "英文名", player.getEnName());
        DatumRows.add(container, "生日", player.getBirthday());
        DatumRows.add(container, "国籍", player.getNationality());
        // A zero or negative height or weight counts as no data and becomes null, which DatumRows
        // drops. For example, 180 shows as "180cm", while 0 adds no row.
        DatumRows.add(container, "身高", player.getHeight() > 0 ? player.getHeight() + "cm" : null);
        DatumRows.add(container, "体重", player.getWeight() > 0 ? player.getWeight() + "kg" : null);
        DatumRows.add(container, "位置", player.getPosition());
        DatumRows.add(container, "号码", player.getShirtNumber());
        DatumRows.add(container, "球队", player.getTeamName());
        DatumRows.add(container, "惯用脚", player.getPreferredFoot());
        DatumRows.add(container, "身价", player.getMarketValue());
    }
}

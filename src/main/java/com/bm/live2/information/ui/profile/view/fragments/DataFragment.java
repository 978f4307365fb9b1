/*
 * Hosts the player sub-totals page as a child fragment. newInstance stores the player id in the
 * arguments, and initView reads it back. initData then places a DataSubTotalFragment, built with
 * DataSubTotalVM and that id, into flProfileData.
 */
package com.bm.live2.information.ui.profile.view.fragments;

import android.os.Bundle;

import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.profile.presenter.DataSubTotalVM;

/**
 * 数据 tab of a player: hosts DataSubTotalFragment with the player's sub-totals.
 */
public class DataFragment extends BaseFragment {

    private String playerId;

    public static DataFragment newInstance(String playerId) {
        DataFragment fragment = new DataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infouser_fragment_profile_data;
    }

    @Override
    protected void initView() {
        // Missing arguments and a missing key both fall back to an empty id.
        playerId = getArguments() == null ? "" : getArguments().getString("playerId", "");
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // Added once; on re-creation the fragment manager restores the child itself.
        if (getChildFragmentManager().findFragmentById(R.id.flProfileData) == null) {
            // commitAllowingStateLoss lets the commit go ahead even after state has been saved.
            // The cost is that the transaction is lost if the activity is restored afterwards.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.flProfileData, DataSubTotalFragment.newInstance(DataSubTotalVM.class, playerId))
                    .commitAllowingStateLoss();
        }
    }
}

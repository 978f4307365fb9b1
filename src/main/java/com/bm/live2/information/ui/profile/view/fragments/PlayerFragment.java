/*
 * Lists a team's player statistics for one season. newInstance stores the team and season ids in
 * the arguments, and initData reads them back before calling the base initData. initVM gets a
 * PlayerVM, loadData asks it for the stats, and bindEvent's observer fills the adapter or shows an
 * error or empty page. initVM must set the view model before bindEvent or loadData runs, since
 * neither of them checks it.
 */
package com.bm.live2.information.ui.profile.view.fragments;

import android.os.Bundle;
import android.view.View;

import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.information.ui.profile.adapter.PlayerAdapter;
import com.bm.live2.information.ui.profile.data.PlayerStat;
import com.bm.live2.information.ui.profile.presenter.PlayerVM;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 球员统计
 */
public class PlayerFragment extends RvBaseFragment {

  private PlayerVM viewModel;
  private PlayerAdapter adapter = new PlayerAdapter(new ArrayList<PlayerStat>());
  private String teamId;
  private String seasonId;

  public static PlayerFragment newInstance(String teamId, String seasonId) {
    PlayerFragment fragment = new PlayerFragment();
    Bundle bundle = new Bundle();
    bundle.putString("teamId", teamId);
    bundle.putString("seasonId", seasonId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected BaseQuickAdapter getAdapter() {
    return adapter;
  }

  @Override
  protected void loadData() {
    viewModel.loadPlayerStats(teamId, seasonId);
  }

  @Override
  protected void bindEvent() {
    viewModel.playerStats.observe(this, new LiveDataObserver<List<PlayerStat>>() {
      @Override
      public void onError(int code, String msg) {
        finishLoading();
        showPageError(msg);
      }

      @Override
      public void onSuccess(List<PlayerStat> data) {
        finishLoading();
        // Only null counts as empty here: an empty list still hides the loading page and is set on
        // the adapter, so zero players gives a blank list rather than the empty page.
        if (data != null) {
          hidePageLoading();
          adapter.setNewData(data);
        } else {
          showPageEmpty("");
        }
      }
    });
  }

  @Override
  protected void processClick(View view) {

  }

  @Override
  protected void initData() {
    if (getArguments() != null) {
      teamId = getArguments().getString("teamId");
      seasonId = getArguments().getString("seasonId");
    }
    super.initData();
  }

  @Override
  protected void initVM() {
    super.initVM();
    viewModel = getViewModel(PlayerVM.class);
  }

}

/*
 * Lists a team's schedule (agenda) for one season. newInstance stores the team and season ids in
 * the arguments, and initData reads them back before the base initData runs. initVM gets a RaceVM,
 * loadData asks it for the agenda, and bindEvent's observer fills the adapter or shows an error or
 * empty page.
 */
package com.bm.live2.information.ui.profile.view.fragments;

import android.os.Bundle;
import android.view.View;

import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.information.ui.profile.adapter.RaceAdapter;
import com.bm.live2.information.ui.profile.data.ClubSeasonAgendaBean;
import com.bm.live2.information.ui.profile.presenter.RaceVM;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 赛程
 */
public class RaceFragment extends RvBaseFragment {

  private RaceVM viewModel;
  private RaceAdapter adapter = new RaceAdapter(new ArrayList<ClubSeasonAgendaBean>());
  private String teamId;
  private String seasonId;

  public static RaceFragment newInstance(String teamId, String seasonId) {
    RaceFragment fragment = new RaceFragment();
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
    viewModel.loadAgenda(teamId, seasonId);
  }

  @Override
  protected void bindEvent() {
    viewModel.agendaList.observe(this, new LiveDataObserver<List<ClubSeasonAgendaBean>>() {
      @Override
      public void onError(int code, String msg) {
        finishLoading();
        // The error page gets an empty string, so the code and message from the callback are not
        // shown.
        showPageError("");
      }

      @Override
      public void onSuccess(List<ClubSeasonAgendaBean> data) {
        finishLoading();
        // Unlike PlayerFragment, both null and an empty list show the empty page, for example a
        // season with zero fixtures.
        if (data != null && data.size() > 0) {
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
    // With no arguments both ids stay null and are passed to loadAgenda as null.
    if (getArguments() != null) {
      teamId = getArguments().getString("teamId");
      seasonId = getArguments().getString("seasonId");
    }
    super.initData();
  }

  @Override
  protected void initVM() {
    super.initVM();
    viewModel = getViewModel(RaceVM.class);
  }

}

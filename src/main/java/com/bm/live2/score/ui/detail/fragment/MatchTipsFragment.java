/*
 * Shows three groups of text notes, each with one entry per team, for one match. The match id and
 * team names come from the arguments made by newInstance and are read in initView, and fetchTips
 * asks the view model to load the notes. The observed result fills six text views from the first
 * list entry, writing "-" for an empty note and hiding a group's row when both of its notes are
 * empty. The first load, the error-page retry and pull-to-refresh all request the same data, and
 * both callbacks end the loading and load-more states.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.data.MatchTipsBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.vm.MatchInfoVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MatchTipsFragment extends BaseRefreshFragment {
  private MatchInfoVM viewModel;
  private PlaceholderView placeholderView;
  private SmartRefreshLayout refreshLayout;
  /**
   * Read in initView from the arguments. fetchTips relies on it already being set.
   */
  private int matchId;
  private TextView hostTeamName;
  private TextView guestTeamName;
  /**
   * These start as empty strings but are overwritten by Bundle.getString, which returns null when
   * the key is absent.
   */
  private String hostName="";
  private String guestName="";

  private LinearLayout goodLayout;
  private LinearLayout badLayout;
  private LinearLayout norLayout;

  private TextView team1GoodView;
  private TextView team2GoodView;
  private TextView team1BadView;
  private TextView team2BadView;
  private TextView team1NorView;
  private TextView team2NorView;

  private void onRetryClick(View v) {
    fetchTips();
  }

  /**
   * Shows the page loading state before requesting. It is used for the first load and for retry,
   * while pull-to-refresh calls the view model directly instead.
   */
  private void fetchTips() {
    showPageLoading();
    viewModel.loadMatchTips(matchId);
  }

  public static MatchTipsFragment newInstance(int matchId, String hostTeamName, String guestTeamName) {
    Bundle args = new Bundle();
    args.putInt("matchId", matchId);
    args.putString("hostName", hostTeamName);
    args.putString("guestName", guestTeamName);
    MatchTipsFragment fragment = new MatchTipsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected SmartRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  @Override
  protected void onRefresh() {
    viewModel.loadMatchTips(matchId);
  }

  @Override
  protected void bindEvent() {
    placeholderView.setPageErrorRetryListener(v -> onRetryClick(v));
    viewModel.matchTips.observe(this, new LiveDataObserver<List<MatchTipsBean>>() {
      @Override
      public void onError(int errCode, @Nullable String errMsg) {
        hidePageLoading();
        finishLoadMore();
        // Unlike the lineup page, the error page here shows the message that came with the error.
        showPageError(errMsg);
      }

      @Override
      public void onSuccess(@NonNull List<MatchTipsBean> data) {
        hidePageLoading();
        finishLoadMore();
        // Only the first entry of the list is used, and any further entries are ignored.
        if (data!=null&&data.size()>0){
          MatchTipsBean matchTipsBean = data.get(0);
          if (matchTipsBean!=null){
            String t1Good=matchTipsBean.getTeam1Good();
            String t2Good=matchTipsBean.getTeam2Good();
            String t1Bad=matchTipsBean.getTeam1Bad();
            String t2Bad=matchTipsBean.getTeam2Bad();
            String t1Nor=matchTipsBean.getTeam1Nor();
            String t2Nor=matchTipsBean.getTeam2Nor();

            boolean t1GoodEmpty = TextUtils.isEmpty(t1Good);
            boolean t2GoodEmpty = TextUtils.isEmpty(t2Good);
            boolean t1BadEmpty = TextUtils.isEmpty(t1Bad);
            boolean t2BadEmpty = TextUtils.isEmpty(t2Bad);
            boolean t1NorEmpty = TextUtils.isEmpty(t1Nor);
            boolean t2NorEmpty = TextUtils.isEmpty(t2Nor);

            // Null or empty notes show "-", so a visible row never has a blank side.
            team1GoodView.setText(t1GoodEmpty?"-":t1Good);
            team2GoodView.setText(t2GoodEmpty?"-":t2Good);
            team1BadView.setText(t1BadEmpty?"-":t1Bad);
            team2BadView.setText(t2BadEmpty?"-":t2Bad);
            team1NorView.setText(t1NorEmpty?"-":t1Nor);
            team2NorView.setText(t2NorEmpty?"-":t2Nor);

            // A row is hidden only when both teams' notes in it are empty. For example, a note for
            // team 1 and an empty one for team 2 keeps the row visible, with "-" on the second
            // side.
            if (t1GoodEmpty&&t2GoodEmpty){//如果都为空
              goodLayout.setVisibility(View.GONE);
            }else {
              goodLayout.setVisibility(View.VISIBLE);
            }

            if (t1BadEmpty&&t2BadEmpty){//如果都为空
              badLayout.setVisibility(View.GONE);
            }else {
              badLayout.setVisibility(View.VISIBLE);
            }

            if (t1NorEmpty&&t2NorEmpty){//如果都为空
              norLayout.setVisibility(View.GONE);
            }else {
              norLayout.setVisibility(View.VISIBLE);
            }
          }else {
            // A null first entry and an empty list both show the same empty-state text.
            showPageEmpty(AppUtils.getString2(R.string.r_8));
          }
        }else {
          showPageEmpty(AppUtils.getString2(R.string.r_8));
        }
      }
    });
  }


  @Override
  protected int getLayoutId() {
    return R.layout.h_qy;
  }

  @Override
  public boolean enableLazyData() {
    return true;
  }

  @Override
  public PlaceholderView getPlaceholderView() {
    return placeholderView;
  }

  @Override
  protected void initData() {
    fetchTips();//获取锦囊数据
  }

  @Override
  protected void initVM() {
    super.initVM();
    viewModel = getViewModel(MatchInfoVM.class);
  }

  @Override
  protected void initView() {
    placeholderView = findView(R.id.placeholder);
    refreshLayout = findView(R.id.smart_refresh_layout);

    initRefresh();
    setLoadMoreEnabled(false);
    setAutoLoadMoreEnabled(true);

    hostTeamName = findView(R.id.tv_host_team_name);
    guestTeamName = findView(R.id.tv_guest_team_name);

    goodLayout = findView(R.id.llGood);
    badLayout = findView(R.id.llBad);
    norLayout = findView(R.id.llNor);

    team1GoodView = findView(R.id.tvTeam1Good);
    team2GoodView = findView(R.id.tvTeam2Good);
    team1BadView = findView(R.id.tvTeam1Bad);
    team2BadView = findView(R.id.tvTeam2Bad);
    team1NorView = findView(R.id.tvTeam1Nor);
    team2NorView = findView(R.id.tvTeam2Nor);

    // The arguments are read here, so matchId must be set before initData calls fetchTips.
    Bundle bundle = getArguments();
    if (bundle != null) {
      matchId = bundle.getInt("matchId");
      hostName = bundle.getString("hostName");
      guestName = bundle.getString("guestName");
      hostTeamName.setText(hostName);
      guestTeamName.setText(guestName);
    }

  }

  @Override
  protected void processClick(View v) {
  }

}

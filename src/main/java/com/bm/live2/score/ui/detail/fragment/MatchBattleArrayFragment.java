/*
 * Shows a match's lineup as one list. It loads the lineup for the match id taken from the fragment
 * arguments through the view model. When both teams' lineups come back non-empty, it flattens them
 * into adapter rows. Each team's players are split into starters and substitutes by their
 * substitute flag, then paired host-to-guest by index, so one row carries both sides.
 * Pull-to-refresh and the error-page retry trigger the same load, and both observer callbacks end
 * the page loading state before showing anything.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.BaseBundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.MatchBattleArrayItem;
import com.bm.live2.baselib.api.data.MatchLineup;
import com.bm.live2.baselib.api.data.MatchLineupItemBean;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.adapter.MatchBattleArrayAdapter;
import com.bm.live2.score.ui.detail.vm.MatchBattleArrayVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 比分详情阵容页面
 */
public class MatchBattleArrayFragment extends BaseRefreshFragment {
  /**
   * Created in initVM. initData and the refresh and retry paths call into it, so it must be set
   * before any of them run.
   */
  private MatchBattleArrayVM viewModel;
  /**
   * Built in initData with the sport type from the arguments. Each successful load passes through
   * buildBattleArray, which replaces the adapter's whole data set.
   */
  private MatchBattleArrayAdapter adapter;
  private RecyclerView recyclerView;
  private PlaceholderView placeholderView;
  private SmartRefreshLayout refreshLayout;

  /**
   * Read from the arguments in initData. It stays 0 when there are no arguments, and in that case
   * no load is started there.
   */
  private int matchId;
  private int sportType;

  /**
   * Flattens a lineup into adapter rows in a fixed order: one coaches row (type 1), the paired
   * starter rows (type 3), one substitutes header row (type 2), then the paired substitute rows
   * (type 3). A null team list is treated as empty.
   */
  private void buildBattleArray(MatchLineup bean) {
    List<MatchBattleArrayItem> dataList = new ArrayList<>();
    MatchBattleArrayItem configItem = new MatchBattleArrayItem(1);
    String hostPic = bean.getHostCoachPic();
    String hostCoachName = bean.getHostCoachName();
    String guestPic = bean.getGuestCoachPic();
    String guestCoachName = bean.getGuestCoachName();
    configItem.setHostPicUrl(hostPic);
    configItem.setHostName(hostCoachName);
    configItem.setGuestPicUrl(guestPic);
    configItem.setGuestName(guestCoachName);
    dataList.add(configItem);//主客队教练item

    List<MatchLineupItemBean> hostTeamMatchLineupList = bean.getHostTeamMatchLineupList();
    List<MatchLineupItemBean> hostBattleArray = new ArrayList<>();//主队先发阵容
    List<MatchLineupItemBean> hostBattleSub = new ArrayList<>();//主队替补阵容
    // A player whose substitute value is 0 goes to the starters. Any other value, not only 1,
    // counts as a substitute.
    if (hostTeamMatchLineupList != null && hostTeamMatchLineupList.size() > 0) {
      for (int i = 0; i < hostTeamMatchLineupList.size(); i++) {
        MatchLineupItemBean item = hostTeamMatchLineupList.get(i);
        int substitute = item.getSubstitute();
        if (substitute == 0) {//先发
          hostBattleArray.add(item);
        } else {//替补
          hostBattleSub.add(item);
        }
      }
    }

    List<MatchLineupItemBean> guestTeamMatchLineupList = bean.getGuestTeamMatchLineupList();
    List<MatchLineupItemBean> guestBattleArray = new ArrayList<>();//客队先发阵容
    List<MatchLineupItemBean> guestBattleSub = new ArrayList<>();//客队替补阵容
    if (guestTeamMatchLineupList != null && guestTeamMatchLineupList.size() > 0) {
      for (int i = 0; i < guestTeamMatchLineupList.size(); i++) {
        MatchLineupItemBean item = guestTeamMatchLineupList.get(i);
        int substitute = item.getSubstitute();
        if (substitute == 0) {//先发
          guestBattleArray.add(item);
        } else {//替补
          guestBattleSub.add(item);
        }
      }
    }

    // The starter rows are skipped only when neither team has a starter.
    if (hostBattleArray.size() > 0 || guestBattleArray.size() > 0) {
      List<MatchBattleArrayItem> starterDataList = new ArrayList<>();
      // Rows are paired by index, so the row count is the larger team's count. For example, 11
      // host and 10 guest starters give 11 rows, and in the last row the guest setters are never
      // called.
      int battleArrayMaxCount = Math.max(hostBattleArray.size(), guestBattleArray.size());//主队先发阵容和客队先发阵容数量的最大值
      for (int i = 0; i < battleArrayMaxCount; i++) {
        MatchBattleArrayItem dataItem = new MatchBattleArrayItem(3);
        if (i < hostBattleArray.size()) {//防止数量较大先发越界
          MatchLineupItemBean lineupItemBean1 = hostBattleArray.get(i);
          String playerName = lineupItemBean1.getPlayerName();
          String picUrl = lineupItemBean1.getPicUrl();//球员名字和icon头像地址
          String shirtNumber = lineupItemBean1.getShirtNumber();
          String positionOften = lineupItemBean1.getPositionOften();//球衣号码 场上位置
          dataItem.setHostName(playerName);
          dataItem.setHostPicUrl(picUrl);
          dataItem.setHostNum(shirtNumber);
          dataItem.setHostPositionOften(positionOften);
        }
        if (i < guestBattleArray.size()) {
          MatchLineupItemBean lineupItemBean1Guest = guestBattleArray.get(i);
          String playerNameGuest = lineupItemBean1Guest.getPlayerName();
          String picUrlGuest = lineupItemBean1Guest.getPicUrl();//球员名字和icon头像地址
          String shirtNumberGuest = lineupItemBean1Guest.getShirtNumber();
          String positionOftenGuest = lineupItemBean1Guest.getPositionOften();//球衣号码 场上位置
          dataItem.setGuestName(playerNameGuest);
          dataItem.setGuestPicUrl(picUrlGuest);
          dataItem.setGuestNum(shirtNumberGuest);
          dataItem.setGuestPositionOften(positionOftenGuest);
        }

        starterDataList.add(dataItem);
      }

      dataList.addAll(starterDataList);//先发阵容配置数据
    }

    // Added unconditionally, so the substitutes header appears even when both benches are empty.
    MatchBattleArrayItem configSubItem = new MatchBattleArrayItem(2);
    dataList.add(configSubItem);//替补阵容Item

    if (hostBattleSub.size() > 0 || guestBattleSub.size() > 0) {
      List<MatchBattleArrayItem> subDataList = new ArrayList<>();
      // The same index pairing applies here. A 7-player host bench and a 9-player guest bench give
      // 9 rows, and the last two hold only guest data.
      int subMaxCount = Math.max(hostBattleSub.size(), guestBattleSub.size());//主队替补和客队替补的最大数量值
      for (int i = 0; i < subMaxCount; i++) {
        MatchBattleArrayItem dataItem = new MatchBattleArrayItem(3);
        if (i < hostBattleSub.size()) {//防止数量较大替补越界
          MatchLineupItemBean lineupItemBean1Host = hostBattleSub.get(i);
          String playerNameHost = lineupItemBean1Host.getPlayerName();
          String picUrlHost = lineupItemBean1Host.getPicUrl();//球员名字和icon头像地址
          String shirtNumberHost = lineupItemBean1Host.getShirtNumber();
          String positionOftenHost = lineupItemBean1Host.getPositionOften();//球衣号 场上位置
          dataItem.setHostName(playerNameHost);
          dataItem.setHostPicUrl(picUrlHost);
          dataItem.setHostNum(shirtNumberHost);
          dataItem.setHostPositionOften(positionOftenHost);
        }
        if (i < guestBattleSub.size()) {
          MatchLineupItemBean lineupItemBeanGuest = guestBattleSub.get(i);
          String playerNameGuest = lineupItemBeanGuest.getPlayerName();
          String picUrlGuest = lineupItemBeanGuest.getPicUrl();//球员名字和icon头像地址
          String shirtNumberGuest = lineupItemBeanGuest.getShirtNumber();
          String positionOftenGuest = lineupItemBeanGuest.getPositionOften();//球衣号 场上位置
          dataItem.setGuestName(playerNameGuest);
          dataItem.setGuestPicUrl(picUrlGuest);
          dataItem.setGuestNum(shirtNumberGuest);
          dataItem.setGuestPositionOften(positionOftenGuest);
        }
        subDataList.add(dataItem);
      }
      dataList.addAll(subDataList);//替补阵容数据
    }
    // Replaces the adapter's previous rows, so a refresh never appends to an old lineup.
    adapter.setNewData(dataList);
  }

  private void setRetryListener() {
    // The retry reloads the lineup directly, without showing the page loading state first.
    placeholderView.setPageErrorRetryListener(v -> onRetryClick(v));
  }

  private void onRetryClick(View v) {
    viewModel.loadLineup(matchId);
  }

  @Override
  protected SmartRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  /**
   * Reloads the same match. The observer in bindEvent handles the result exactly like the first
   * load.
   */
  @Override
  protected void onRefresh() {
    viewModel.loadLineup(matchId);
  }

  @Override
  protected void bindEvent() {

    // Observed with the fragment as lifecycle owner, so results are delivered only while it is
    // active.
    viewModel.getLineup().observe(this, new LiveDataObserver<MatchLineup>() {
      @Override
      public void onError(int errCode, @Nullable String errMsg) {
        hidePageLoading();
        finishLoadMore();
        // Shows the error page with an empty message. From there, the retry listener set in
        // initData reloads the lineup.
        showPageError("");
      }

      @Override
      public void onSuccess(@NonNull MatchLineup data) {
        hidePageLoading();
        finishLoadMore();
        if (data != null) {
          List<MatchLineupItemBean> teamMatchLineupList = data.getHostTeamMatchLineupList();
          List<MatchLineupItemBean> teamMatchLineupList2 = data.getGuestTeamMatchLineupList();
          // The page is marked empty if either team's list is missing or empty. So
          // buildBattleArray is only reached when both teams have at least one player, and a
          // lineup with only one team listed is never shown.
          if (teamMatchLineupList==null||teamMatchLineupList2==null||teamMatchLineupList.size()==0||teamMatchLineupList2.size()==0){
            showPageEmpty("");
          }else {
            buildBattleArray(data);
          }
        } else {
          showPageEmpty("");
        }
      }
    });

  }

  @Override
  protected int getLayoutId() {
    return R.layout.h_1s;
  }

  @Override
  public PlaceholderView getPlaceholderView() {
    return placeholderView;
  }

  @Override
  protected void initData() {
    // The lineup load starts here only when arguments exist.
    BaseBundle argument = getArguments();
    if (argument != null) {
      matchId = argument.getInt("matchId");
      sportType = argument.getInt("sportType");
      viewModel.loadLineup(matchId);
    }
    List<MatchBattleArrayItem> dataList = new ArrayList<>();
    // The adapter starts with an empty list and gets its rows later from buildBattleArray.
    // sportType must already be read from the arguments, because it is passed in here.
    adapter = new MatchBattleArrayAdapter(getContext(), dataList, sportType);
    recyclerView.setAdapter(adapter);
    setRetryListener();
  }

  @Override
  public void initVM() {
    viewModel = getViewModel(MatchBattleArrayVM.class);
  }

  @Override
  protected void initView() {
    // These views must be found before initData sets the adapter and the retry listener on them.
    recyclerView = findView(R.id.rv_battle_array);
    placeholderView = findView(R.id.placeholder);
    refreshLayout = findView(R.id.smart_refresh_layout);
    initRefresh();
    // Load-more is turned off, so the list only refreshes from the top.
    setLoadMoreEnabled(false);
    setAutoLoadMoreEnabled(true);
  }

  @Override
  protected void processClick(View v) {

  }

}

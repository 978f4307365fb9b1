/*
 * Lists match records for one sport type as a paged list. The sport type comes from the arguments
 * built by newInstance and is handed to the view model in initVM. The view model's refresh and
 * load-more results arrive through two observed LiveData streams: a refresh result replaces the
 * rows and decides whether paging stays enabled, while a load-more result appends to them. A login
 * event from the app-wide event bus triggers a new refresh, and tapping a row opens one reused
 * bottom dialog filled from that row's record.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.api.data.PtMatchBean;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRcvFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.xpopup.XPopup;
import com.bm.live2.common.widget.xpopup.core.BasePopupView;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.dialog.MatchPtResultBottomDialog;
import com.bm.live2.score.ui.detail.vm.PtRecordVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class MatchPtHistoryFragment extends BaseRcvFragment {
  /**
   * Looked up in initView and returned to the base class for the loading, empty and error states.
   */
  private PlaceholderView placeholderView5;
  private PtRecordVM viewModel;

  private int sportType;
  /**
   * Created together with popupView on the first row tap and reused afterwards. Only setViewByData
   * changes its content.
   */
  private MatchPtResultBottomDialog resultDialog;

  private BasePopupView popupView;

  /**
   * Handles a first page. It ends any loading, refresh and load-more animations and clears a
   * previous no-more-data state, so the footer can page again after a refresh.
   */
  private void onRefreshResult(LiveDataResult<List<PtMatchBean>> result) {
    hidePageLoading();
    getRefreshLayout().finishLoadMore();
    getRefreshLayout().finishRefresh();
    getRefreshLayout().resetNoMoreData();
    if (result == null) return;
    if (result.isSuccessed()) {
      //将数据添加到适配器。
      List data = adapter.getData();
      // Old rows are cleared and the list is redrawn before the new page is added, so a refresh
      // never mixes old and new records.
      if (data != null) {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
      } else {
        data = new ArrayList<>();
      }
      data.addAll(result.getData());
      if (!data.isEmpty()) {
        adapter.notifyDataSetChanged();
      } else {
        showPageEmpty("暂无数据");
      }
      // Paging is allowed only when the first page had rows.
      getRefreshLayout().setEnableLoadMore(!data.isEmpty());
    } else {
      // Any failed refresh empties the list and stops paging.
      adapter.setNewData(new ArrayList<>());
      getRefreshLayout().setEnableLoadMore(false);
      // An error code of Integer.MIN_VALUE is shown as the empty state. Every other code shows the
      // network error page.
      if (result.getErrorCode() == Integer.MIN_VALUE) {
        showPageEmpty("暂无数据");
      } else {
        showPageError("网络出小差，连接失败～");
      }
    }
  }

  @Override
  protected BaseQuickAdapter createAdapter() {
    adapter = new PtRecordAdapter(new ArrayList<>());
    return adapter;
  }

  @Override
  protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The cast matches the PtRecordAdapter built in createAdapter.
    PtMatchBean item = (PtMatchBean) adapter.getItem(position);
    showResultDialog(item);
  }

  @Override
  protected void loadData() {
    viewModel.refresh();
  }

  @Override
  protected void bindEvent() {
    super.bindEvent();
    viewModel.refreshData.observe(this, result -> onRefreshResult(result));
    viewModel.loadMoreData.observe(this, result -> onLoadMoreResult(result));
    // Observed with this fragment as lifecycle owner. Each event on this key reloads the first
    // page rather than appending.
    LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
      @Override
      public void onChanged(UserInfo data) {
        viewModel.refresh();//登录成功后刷新数据
      }
    });
  }

  /**
   * Unlike onRefreshResult, this does not reset the no-more-data state. Once
   * finishLoadMoreWithNoMoreData has run, the footer stays finished until the next refresh resets
   * it.
   */
  private void onLoadMoreResult(LiveDataResult<List<PtMatchBean>> result) {
    hidePageLoading();
    getRefreshLayout().finishLoadMore();
    getRefreshLayout().finishRefresh();
    if (result == null) return;
    if (result.isSuccessed()) {
      // A successful page is appended to the existing rows. On a failed load-more, only the
      // Integer.MAX_VALUE code reaches finishLoadMoreWithNoMoreData(); other failures leave the list and refresh view
      // untouched.
      if (adapter.getData() == null) {
        adapter.setNewData(result.getData());
      } else {
        adapter.getData().addAll(result.getData());//加载更多添加到原来的数据集合里
        adapter.notifyDataSetChanged();
      }
    } else if (result.getErrorCode() == Integer.MAX_VALUE) {
      getRefreshLayout().finishLoadMoreWithNoMoreData();
    }
  }

  /**
   * The sport type goes into the arguments so that getIntentData can read it back.
   */
  public static MatchPtHistoryFragment newInstance(int sportType) {
    Bundle args = new Bundle();
    args.putInt("sportType", sportType);
    MatchPtHistoryFragment fragment = new MatchPtHistoryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void getIntentData() {
    super.getIntentData();
    // Assumes arguments exist, as they do for fragments made by newInstance.
    sportType = getArguments().getInt("sportType");
  }

  @Override
  public PlaceholderView getPlaceholderView() {
    return placeholderView5;
  }

  @Override
  protected void initVM() {
    super.initVM();
    viewModel = getViewModel(PtRecordVM.class);
    // Passes the sport type read in getIntentData, so that method must already have run. Otherwise
    // the view model gets 0.
    viewModel.setSportId(sportType);
  }

  @Override
  protected void initView() {
    super.initView();
    placeholderView5 = findView(R.id.placeholder);
  }

  @Override
  protected void loadMoreData() {
    viewModel.loadMore();
  }

  @Override
  protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

  }



  /**
   * The dialog and popup are built once, on the first tap. Later taps only refill the dialog with
   * the new record and show the popup if it is not already showing, so a quick second tap never
   * stacks a second popup.
   */
  private void showResultDialog(PtMatchBean item) {
    if (popupView == null) {
      resultDialog = new MatchPtResultBottomDialog(getContext());
      popupView = new XPopup.Builder(this.getContext()).dismissOnTouchOutside(true)
              .asCustom(resultDialog);
    }
    resultDialog.setViewByData(item);
    if (!popupView.isShow())
      popupView.show();
  }

  /**
   * Binds each record to a row. stateView, scoreView and resultIcon are scratch fields overwritten
   * on every convert call, not per-row state.
   */
  class PtRecordAdapter extends BaseQuickAdapter<PtMatchBean, BaseViewHolder> {
    private TextView stateView;
    private TextView scoreView;
    private int resultIcon;

    public PtRecordAdapter(@Nullable List<PtMatchBean> data) {
      super(R.layout.h_hi, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PtMatchBean item, int position) {
      holder.setText(R.id.tv_time, item.matchTime);
      holder.setText(R.id.tv_detail, StringChartEncrypt.yc+"详情");
      stateView = holder.getView(R.id.tv_state);
      scoreView = holder.getView(R.id.tv_score);
      int matchStatus = item.matchStatus;
      // Statuses 1 and 4 show "VS", and statuses 2 and 3 show the score as home - away; for
      // example, scores 2 and 1 become "2 - 1". Only status 3 picks the result icon from adTotalP,
      // and the other statuses share one icon.
      switch (matchStatus) {
        case 1://未开始
          stateView.setText("未开始");
          stateView.setTextColor(SkinCompatResources.getColor(holder.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
          scoreView.setText("VS");
          scoreView.setTextColor(SkinCompatResources.getColor(holder.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
          resultIcon = R.drawable.h_50;
          break;
        case 2://进行中
          stateView.setText("进行中");
          stateView.setTextColor(SkinCompatResources.getColor(holder.itemView.getContext(), R.color.color_ff4343));
          scoreView.setText(item.homeTeamScore + " - " + item.awayTeamScore);
          scoreView.setTextColor(SkinCompatResources.getColor(holder.itemView.getContext(), R.color.color_ff4343));
          resultIcon = R.drawable.h_50;
          break;
        case 3://已结束
          stateView.setText("已结束");
          stateView.setTextColor(SkinCompatResources.getColor(holder.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
          scoreView.setText(item.homeTeamScore + " - " + item.awayTeamScore);
          scoreView.setTextColor(SkinCompatResources.getColor(holder.itemView.getContext(), R.color.skin_20242D_e5FFFFFF));
          if (item.adTotalP) {
            resultIcon = R.drawable.h_5o;
          } else {
            resultIcon = R.drawable.h_6n;
          }
          break;
        case 4://已取消
          stateView.setText("已取消");
          stateView.setTextColor(SkinCompatResources.getColor(holder.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
          scoreView.setText("VS");
          scoreView.setTextColor(SkinCompatResources.getColor(holder.itemView.getContext(), R.color.skin_9ba7bd_66ffffff));
          resultIcon = R.drawable.h_50;
          break;
      }
      // These fields and both logos are set for every status, outside the switch.
      holder.setText(R.id.tv_league_name, item.leagueName);
      holder.setText(R.id.tv_host_team_name, item.homeTeamName);
      holder.setText(R.id.tv_away_team_name, item.awayTeamName);
      ImgLoadUtil.loadWithHolder1p(holder.itemView.getContext(), item.homeTeamLogo, (ImageView) holder.getView(R.id.iv_host_logo));
      ImgLoadUtil.loadWithHolder1p(holder.itemView.getContext(), item.awayTeamLogo, (ImageView) holder.getView(R.id.iv_away_logo));
      holder.setImageResource(R.id.iv_pt_result, resultIcon);
    }
  }

}

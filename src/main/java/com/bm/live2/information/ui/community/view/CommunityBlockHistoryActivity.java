/*
 * Shows the blocked-user history for the user passed in the start intent, under a title whose
 * leading nickname is coloured. Paging is delegated to CommunityBlockHistoryVM: refresh and
 * load-more call into it, and a single observer on its resultLive turns each result into list,
 * empty, toast or error states. The view model receives the user id in initData, before its first
 * refresh.
 */
package com.bm.live2.information.ui.community.view;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.community.adapter.CommunityBlockHistoryAdapter;
import com.bm.live2.information.ui.community.data.CommunityBlockBean;
import com.bm.live2.information.ui.community.presenter.CommunityBlockHistoryVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉黑管理列表页面
 */
public class CommunityBlockHistoryActivity extends BaseRefreshActivity {

  private CommonTitleBar titleBar;
  private SmartRefreshLayout refreshLayout;

  private TextView titleView;
  private RelativeLayout headerLayout;
  private RecyclerView recyclerView;
  private CommunityBlockHistoryAdapter adapter;
  /**
   * Starting list handed to the adapter. Each result's rows are appended to the adapter's data.
   */
  private List<CommunityBlockBean> blockBeans = new ArrayList<>();
  private PlaceholderView placeholderView;

  private CommunityBlockHistoryVM viewModel;

  @Override
  public SmartRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  /**
   * Load-more and pull-to-refresh both only call the view model. Their results arrive later
   * through resultLive.
   */
  @Override
  protected void onLoadMore() {
    viewModel.loadMore();
  }

  @Override
  protected void onRefresh() {
    viewModel.refresh();
  }

  @Override
  protected void bindEvent() {
    titleBar.setListener(this::onTitleBarAction);
    placeholderView.setPageErrorRetryListener(v -> {
      showPageLoading();
      viewModel.refresh();

    });
    viewModel.resultLive.observe(this, new Observer<LiveDataResult<List<CommunityBlockBean>>>() {
      @Override
      public void onChanged(LiveDataResult<List<CommunityBlockBean>> result) {
        // Every result, even a null one, first ends the loading state and both refresh animations.
        hidePageLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (result == null) {
          return;
        }
        if (result.isSuccessed()) {
          //刷新加载拉黑用户列表
          if (result.getErrorCode() == 100) {
            if (adapter.getData() != null) {
              adapter.getData().clear();
              adapter.notifyDataSetChanged();
            }
          }

          if (result.getData() != null) {
            if (adapter.getData() == null) {
              adapter.setNewData(result.getData());
            } else {
              adapter.getData().addAll(result.getData());
              adapter.notifyDataSetChanged();
            }
          }
          if (adapter.getData() != null && adapter.getData().isEmpty()) {
            showPageEmpty(getString(R.string.block_history_empty));
          }
          // Load-more is allowed only while the list has rows.
          refreshLayout.setEnableLoadMore((adapter.getData() != null && !adapter.getData().isEmpty()));

        } else {
          // Every failure disables load-more. Code 101 may show the empty page, code 102 keeps the
          // rows and shows a toast, and any other code shows the error page.
          if (result.getErrorCode() == 101) {//数据返回状态
            if (adapter.getData() != null && adapter.getData().isEmpty()) {
              showPageEmpty(getString(R.string.block_history_empty));
            }
            refreshLayout.setEnableLoadMore(false);
          } else if (result.getErrorCode() == 102) {//数据返回异常
            showToastMsgShort(result.getErrorMsg());
            refreshLayout.setEnableLoadMore(false);
          } else {//系统异常
            showPageError(getString(R.string.load_failed));
            refreshLayout.setEnableLoadMore(false);
          }

        }

      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_community_block_history;
  }

  @Override
  public PlaceholderView getPlaceholderView() {
    return placeholderView;
  }

  @Override
  protected void processClick(View v) {

  }

  @Override
  protected void initData() {
    // With no intent or no blockBean extra, nothing is loaded and the page keeps its initial
    // state.
    Intent intent = getIntent();
    if (intent != null) {
      CommunityBlockBean blockBean = (CommunityBlockBean) intent.getSerializableExtra("blockBean");
      if (blockBean != null) {
        // Only the nickname with its @ prefix is coloured. For example, the nickname "abc" gives
        // "@abc" of length 4, so characters 0 to 3 are coloured and the tip text after them is
        // not.
        String userName = "@" + blockBean.getNickName();
        String blockHistoryTip = getString(R.string.block_history_tip);
        int nickNameLength = userName.length();
        SpannableString str = new SpannableString(userName + blockHistoryTip);
        str.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_cb9a66)),
            0,
            nickNameLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(str);
        // The user id is set before the first refresh, which runs at once.
        viewModel.setUserId(blockBean.getUserId());
        viewModel.refresh();
        showPageLoading();
      }
    }

  }

  @Override
  protected void initVM() {
    super.initVM();
    viewModel = getViewModel(CommunityBlockHistoryVM.class);

  }

  /**
   * 开启拉黑记录界面
   */
  public static void start(Context context, CommunityBlockBean blockBean) {
    // The bean travels as a Serializable extra under "blockBean", which initData reads back.
    Intent intent = new Intent(context, CommunityBlockHistoryActivity.class);
    intent.putExtra("blockBean", blockBean);
    context.startActivity(intent);
  }

  @Override
  protected void initView() {
    titleBar = findViewById(R.id.commonTitleBar);
    refreshLayout = findViewById(R.id.smartRefreshLayout);
    placeholderView = findViewById(R.id.placeholder);
    // Load-more starts disabled. The result observer enables it once the list has rows.
    setAutoLoadMoreEnabled(true);
    setLoadMoreEnabled(false);
    initRefresh();

    titleView = findViewById(R.id.tvTitle);
    headerLayout = findViewById(R.id.rlHeader);
    recyclerView = findViewById(R.id.rvBlockHistory);
    adapter = new CommunityBlockHistoryAdapter(blockBeans);
    recyclerView.setAdapter(adapter);

  }

  private void onTitleBarAction(View v, int action, String extra) {
    // Only title bar action 2 is handled; it closes the page.
    if (action == 2) {
      finish();
    }
  }
}

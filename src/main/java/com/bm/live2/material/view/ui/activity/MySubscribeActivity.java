/*
 * Lists the experts the user follows, page by page, through MySubscribeVM. refresh and loadMore
 * deliver their results through the refreshData and loadMoreData LiveData that bindEvent observes.
 * Tapping a row or an avatar opens the expert's detail page. The follow button calls
 * attentionAction when the user is logged in and otherwise opens login, and each success is
 * broadcast as a FollowState event. Follow changes received from FollowState events patch the
 * matching row, and an empty list shows emptyFrame. That frame's button either closes the page or
 * opens the expert list, depending on the typeNullData extra.
 */
package com.bm.live2.material.view.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.listener.OnMultiClickListener;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.material.model.entity.FocusListBean;
import com.bm.live2.material.model.vm.MySubscribeVM;
import com.bm.live2.material.view.ui.adapter.SubscribeAdapter;
import com.bm.live2.skin.SkinUpdateManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeActivity extends BaseRefreshActivity {

    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private FrameLayout emptyFrame;
    private TextView returnExpertButton;
    private CommonTitleBar titleBar;
    /**
     * Reset to the row count after every refresh or load-more result, and moved up or down by one
     * after each successful follow or unfollow.
     */
    private int followCount;
    private SubscribeAdapter adapter;
    private MySubscribeVM viewModel;

    /**
     * Read from the typeNullData extra, with 104 as the default. A value of 103 makes the
     * empty-state button close this page.
     */
    private int nullDataType;

    /**
     * bl true means the expert is currently followed and the request unfollows; on success the
     * row's isAttention becomes !bl. The loading dialog is shown here and hidden in both
     * callbacks.
     */
    private void setAttention(boolean bl, FocusListBean.FocusBean focusBean, int position) {
        showDialogLoading();
        viewModel.attentionAction(focusBean.userId, bl, new ApiCallback() {
            @Override
            public void onFailed(int errorCode, String s) {
                hideDialogLoading();
                // Falls back to a fixed string when the server message is empty.
                ToastUtils.show(TextUtils.isEmpty(s) ? getString(R.string.s_y) : s);
            }

            @Override
            public void onSuccess(Object o) {
                hideDialogLoading();
                List<FocusListBean.FocusBean> results = adapter.getData();
                // The list may have changed while the request ran, so the row is found by user id.
                // An expert no longer in the list skips the row update, the count change and the
                // change event.
                int index = indexOfRow(results, focusBean);
                if (index < 0) return;
                // For example, with bl true the row flips to not-followed, followCount drops by
                // one and the event posts follow=false.
                results.get(index).isAttention = !bl;
                adapter.notifyItemChanged(index);
                if (bl) {
                    ToastUtils.show(getString(R.string.i_j));
                    followCount--;
                } else {
                    followCount++;
                    ToastUtils.show(getString(R.string.i_d));
                }
                // If this event reaches this activity's own FollowState observer, that observer
                // finds the row state already matching and changes nothing.
                FollowState.postFollowChangeEvent(!bl, focusBean.userId + "");
            }
        });
    }

    /**
     * Linear search by userId that skips null rows and returns the first match, or -1 when no row
     * matches.
     */
    private int indexOfRow(List<FocusListBean.FocusBean> rows, FocusListBean.FocusBean bean) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) != null && rows.get(i).userId == bean.userId) return i;
        }
        return -1;
    }

    private void bindPlaceholderRetry() {
        // Retrying from the error placeholder shows page loading and requests the first page
        // again.
        placeholderView.setPageErrorRetryListener(v -> onRetryClick(v));
    }


    private void onRetryClick(View v) {
        showPageLoading();
        viewModel.refresh();
    }

    private void onTitleBarAction(View v, int action, String title) {
        // 2：左侧返回按钮
        if (action == 2) {
            finish();
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //处理关注
        FocusListBean.FocusBean expertDataBean = (FocusListBean.FocusBean) adapter.getData().get(position);
        if (expertDataBean == null) return;
        int viewId = view.getId();
        if (viewId == R.id.flow_expert_attention) {
            //选择
            VibratorManager.instance.vibrate();
            if (LoginManager.isLogin()) {
                toggleAttention(expertDataBean, position);
            } else {
                NavigateToDetailUtil.toLogin(MySubscribeActivity.this);
            }
        } else if (viewId == R.id.iv_expert_icon) {
            // The numeric userId is passed as a string, together with the fixed value 3.
            NavigateToDetailUtil.toExpertDetail(MySubscribeActivity.this, expertDataBean.userId + "", 3);
        }
    }

    /**
     * Maps the current state to the request: a followed row sends an unfollow (true) and an
     * unfollowed row sends a follow (false).
     */
    private void toggleAttention(FocusListBean.FocusBean bean, int position) {
        if (bean.isAttention) {
            // 取关
            setAttention(true, bean, position);
        } else {
            //关注
            setAttention(false, bean, position);
        }
    }

    private void showEmptyFrame() {
        // Order matters: the overridden hidePageLoading hides emptyFrame, so it must run before
        // the frame is made visible.
        hidePageLoading();
        emptyFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        // Load more is turned back on for each pull-to-refresh; the refresh observer turns it off
        // again if no rows come back.
        refreshLayout.setEnableLoadMore(true);
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {
        // Any post on this key reloads the whole list with page loading; the payload itself is
        // ignored.
        LiveEventBus.get("KEY_REFRESH_SUBSCRIBE_ACTIVITY", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                initData();
            }
        });
        returnExpertButton.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (nullDataType == 103) {
                    finish();
                } else {
                    // For any nullDataType other than 103, opens the expert list on tab 0.
                    MaterialExpertListActivity.startWithTab(MySubscribeActivity.this, 0);
                }
            }
        });
        titleBar.setListener(MySubscribeActivity.this::onTitleBarAction);
        adapter.setOnItemChildClickListener(MySubscribeActivity.this::onItemChildClick);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                FocusListBean.FocusBean expertDataBean = (FocusListBean.FocusBean) baseQuickAdapter.getData().get(i);
                if (expertDataBean == null) return;
                //点击Item进入专家详情页
                NavigateToDetailUtil.toExpertDetail(MySubscribeActivity.this, expertDataBean.userId + "", 3);
            }
        });
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<FocusListBean.FocusBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FocusListBean.FocusBean>> results) {
                // Loading and both refresh animations are stopped before the null check, so they
                // never stay running after a result.
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (results == null) return;
                if (results.isSuccessed()) {
                    if (null != adapter.getData()) {
                        // Existing rows are cleared and the change announced before the new page
                        // replaces them.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(results.getData());
                    // Load more stays enabled only when rows came back; an empty first page shows
                    // the empty frame instead.
                    boolean hasData = null != adapter.getData() && adapter.getData().size() > 0;
                    getRefreshLayout().setEnableLoadMore(hasData);
                    if (!hasData) {
                        showEmptyFrame();
                    }
                } else {
                    // On failure the list is emptied, load more is disabled and the error page is
                    // shown.
                    adapter.setNewData(new ArrayList<FocusListBean.FocusBean>());
                    getRefreshLayout().setEnableLoadMore(false);
                    showPageError(getString(R.string.s_y));
                }
                // followCount follows the visible rows; for example, a first page of 20 experts
                // sets it to 20.
                followCount = adapter.getData().size();
            }
        });

        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<FocusListBean.FocusBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FocusListBean.FocusBean>> results) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (results == null) return;
                if (results.isSuccessed()) {
                    if (adapter.getData() == null) {
                        adapter.setNewData(results.getData());
                    } else {
                        // A successful page is appended to the existing rows rather than replacing
                        // them.
                        adapter.getData().addAll(results.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else if (results.getErrorCode() == Integer.MAX_VALUE) {
                    showToastMsgShort(results.getErrorMsg());
                    getRefreshLayout().finishLoadMoreWithNoMoreData();
                }
                followCount = adapter.getData().size();
            }
        });
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState state) {
                try {
                    // Keeps rows in step with follow changes made elsewhere. Rows with userId 0
                    // are skipped, and only the first row whose id matches and whose state differs
                    // is updated.
                    if (null == state || null == adapter) return;
                    List<FocusListBean.FocusBean> results = adapter.getData();
                    if (null == results || results.size() <= 0) return;
                    for (FocusListBean.FocusBean item : results) {
                        if (null != item && item.userId != 0
                                && item.userId == StringParser.parseInt(state.getUserId())
                                && state.isFollow() != item.isAttention) {
                            item.isAttention = state.isFollow();
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception while syncing, such as one from parsing the event's user id,
                    // is printed and the list is left as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.w_s;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) return;
        // A missing extra gives 104, which sends the empty-state button to the expert list.
        nullDataType = intent.getIntExtra("typeNullData", 104);
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void hidePageLoading() {
        super.hidePageLoading();
        // Hiding page loading also hides the empty frame, so each new load or result starts with
        // that frame hidden.
        if (emptyFrame != null && emptyFrame.getVisibility() == View.VISIBLE) {
            emptyFrame.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        //获取关注数据
        showPageLoading();
        // Shared by the first load and by the KEY_REFRESH_SUBSCRIBE_ACTIVITY event; page loading
        // stays up until refreshData delivers a result.
        viewModel.refresh();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MySubscribeVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.rvSubscribe);
        refreshLayout.setRefreshFooter(createRefreshFooter());
        refreshLayout.setRefreshHeader(createRefreshHeader());
        initRefresh();
        // Auto load-more is armed but load more starts disabled; the refresh observer enables it
        // only once rows arrive.
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        bindPlaceholderRetry();
        emptyFrame = findViewById(R.id.frame_empty);
        returnExpertButton = findViewById(R.id.tv_attention_return_expert);
        titleBar = findViewById(R.id.commonTitleBar);
        //设置列表
        adapter = new SubscribeAdapter(new ArrayList<FocusListBean.FocusBean>());
        recyclerView.setAdapter(adapter);
        // The title bar's status bar mode is 1 in night mode and 0 otherwise.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            titleBar.setStatusBarMode(1);
        } else {
            titleBar.setStatusBarMode(0);
        }
    }


    @Override
    protected void processClick(View v) {

    }
}

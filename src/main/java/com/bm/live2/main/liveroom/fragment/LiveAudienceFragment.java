/*
 * Lists the audience of a live room and keeps the list refreshed while the fragment is visible.
 * Becoming visible loads the list with a page spinner and schedules a repeating task on a Handler;
 * scheduleRefresh reloads quietly and reposts itself. Hiding or destroying the fragment cancels
 * the task and drops the handler. Results from LiveAudienceVM replace the contents of a list the
 * adapter shares, and observeEvent restarts the cycle if the visibility hint arrived before the
 * view model existed.
 */
package com.bm.live2.main.liveroom.fragment;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.entity.Audience;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.R;
import com.bm.live2.main.liveroom.vm.LiveAudienceVM;
import com.bm.live2.main.ui.adapter.LiveAudienceRcvAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveAudienceFragment extends BaseRefreshFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private LiveAudienceRcvAdapter adapter;
    /**
     * This list instance is handed to the adapter, so it must be cleared and refilled in place
     * rather than reassigned.
     */
    private List<Audience> audiences = new ArrayList<>();

    private LiveAudienceVM viewModel;
    private LiveRoomParams roomParams;
    private Handler refreshHandler;
    private Runnable refreshTask;
    /**
     * 5 × 60 × 60 × 1000 = 18,000,000 ms, which is five hours between automatic reloads.
     */
    private final int refreshInterval = 5 * 60 * 60 * 1000;

    private void loadAudience(boolean showLoading) {
        if (showLoading) {
            showPageLoading();
        }

        UserInfo userInfo = LoginManager.getUserInfo();
        // A logged-in user sends their uid as text; a guest sends the room's random user id, also
        // as text.
        String userId = userInfo != null ? userInfo.getUid() + "" : "" + roomParams.getRandomUserId();
        viewModel.loadAudience(roomParams.getRoomId(), userId);
    }

    private void setupAdapter() {
        adapter = new LiveAudienceRcvAdapter(getContext(), audiences);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void scheduleRefresh() {
        loadAudience(false);
        // The handler is null once the fragment has been hidden, and that ends the repost chain.
        if (refreshHandler != null) {
            refreshHandler.postDelayed(refreshTask, refreshInterval);
        }
    }

    private void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        loadAudience(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_audience;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The adapter is built here rather than in initView; the first load is started from
        // setUserVisibleHint, not from initData.
        setupAdapter();

        initRefresh();
        setLoadMoreEnabled(false);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveAudienceVM.class);
        roomParams = ParamsUtil.fromBundle(getArguments(), LiveRoomParams.class);
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_audience_refresh);
        recyclerView = (RecyclerView) findView(R.id.rcv_audience_container);
        placeholderView = (PlaceholderView) findView(R.id.phv_audience_placeholder);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        viewModel.audienceList.observe(this, new LiveDataObserver<List<Audience>>() {
            @Override
            public void onSuccess(List<Audience> response) {
                hidePageLoading();
                refreshLayout.finishRefresh();
                // On a null or empty response the previous entries stay in the list behind the
                // empty page.
                if (response == null || response.isEmpty()) {
                    showPageEmpty("暂无数据");
                    return;
                }
                if (audiences != null) {
                    audiences.clear();
                    audiences.addAll(response);
                }
                refreshList();
            }

            @Override
            public void onError(int code, String msg) {
                hidePageLoading();
                refreshLayout.finishRefresh();
                // A failure shows the same empty page as no data, with no error message.
                showPageEmpty("暂无数据");
            }
        });
        // setUserVisibleHint loads only once viewModel exists, so an earlier visible hint is
        // replayed here when no refresh is running yet.
        if (getUserVisibleHint() && refreshHandler == null) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the pending task before the handler is dropped, so no reload runs after
        // destruction.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshTask);
            refreshTask = null;
            refreshHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewModel != null) {
            loadAudience(true);
            if (refreshHandler == null) {
                refreshHandler = new Handler();
            }
            if (refreshTask == null) {
                refreshTask = () -> scheduleRefresh();
            }
            // The first repeat comes one full interval after the immediate load above.
            refreshHandler.postDelayed(refreshTask, refreshInterval);
        } else {
            if (refreshHandler != null) {
                // Removing the callbacks and nulling both fields lets the next visible call create
                // a fresh handler and task.
                refreshHandler.removeCallbacks(refreshTask);
                refreshTask = null;
                refreshHandler = null;
            }
        }
    }

    @Override
    protected void processClick(View v) {

    }
}

/*
 * Shows a paged, pull-to-refresh list of news items whose videos play inline. It also keeps like
 * counts, comment counts and grey flags in step with events posted elsewhere in the app. Every
 * refresh, retry and load-more first calls requestData, which pushes the argument filters and the
 * id of the first item of the last non-empty refresh into the view model. It then asks the view
 * model to refresh or load more, and the two LiveData results flow back into the adapter.
 * playingIndex is shared by the presenter's callback, tap handlers, visibility changes and the
 * detail-screen round trip, so playback can resume on the same row. initData, bindEvent and the
 * retry, refresh and load-more paths call viewModel without a null check, so they rely on initVM
 * having assigned it.
 */
package com.bm.live2.information.ui.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.ui.community.bean.InfoPlayInfoCache;
import com.bm.live2.information.ui.community.presenter.HomeAutoPlayPresenter;
import com.bm.live2.information.ui.home.adapter.InfoVideoListAdapter;
import com.bm.live2.information.ui.home.bean.InfoListParam;
import com.bm.live2.information.ui.home.listener.PraiseResultListener;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.home.vm.InfoPraisePresenter;
import com.bm.live2.information.ui.home.vm.InfoVideoListVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InfoVideoListFragment extends BaseRefreshFragment {


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private InfoVideoListAdapter newsAdapter;
    private HomeAutoPlayPresenter autoPlayPresenter;
    private InfoPraisePresenter praisePresenter;
    private LinearLayoutManager layoutManager;
    private InfoVideoListVM viewModel;

    /**
     * Empty until a refresh returns at least one item, then that item's id, sent with every later
     * request; an empty or failed refresh keeps the previous value.
     */
    private String firstNewsId = "";
    /**
     * True only until the first requestData call, so only that first request asks the view model
     * to read from cache.
     */
    private boolean isFirstLoad = true;
    /**
     * Index of the last row before a load-more, where playback resumes once the page arrives; 20
     * rows loaded gives 19, and a pull-to-refresh resets it to 0.
     */
    private int lastLoadedIndex;
    private String tabId;
    private String categoryId;
    private String mediaType;
    private String sportType;
    /**
     * Set only through setUserVisible from onResume and onPause; the refresh result and both
     * tab-reselect handlers do nothing to playback while it is false.
     */
    private boolean isUserVisible;
    /**
     * Follows the presenter's reported row, is set to the opened row before going to detail, and
     * drops to 0 on scroll-to-top; onResume replays it and onActivityResult matches the returned
     * news id against it.
     */
    private int playingIndex = 0;

    /**
     * Stores the four filters under the keys initView reads back; any of them may be null.
     */
    public static InfoVideoListFragment newInstance(String tabId, String categoryId, String mediaType, String sportType) {
        Bundle args = new Bundle();
        args.putString("TAB_ID", tabId);
        args.putString("CATEGORYID", categoryId);
        args.putString("MEDIATYPE", mediaType);
        args.putString("SPORTTYPE", sportType);
        InfoVideoListFragment fragment = new InfoVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_09;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        // With no arguments initViews never runs, so the views, adapter and presenter stay null
        // and later non-null-checked uses will throw.
        if (arguments == null) return;
        tabId = arguments.getString("TAB_ID");
        categoryId = arguments.getString("CATEGORYID");
        sportType = arguments.getString("SPORTTYPE");
        mediaType = arguments.getString("MEDIATYPE");

        initViews();
    }

    @Override
    protected void initData() {
        // requestData must come first so the view model holds the current filters and cache flag
        // before refreshing.
        requestData();
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {
        // bindRetryListener and bindAdapterListeners use placeholderView and newsAdapter
        // unchecked, so they need initViews to have created them.
        observeData();
        bindRetryListener();
        observeEvents();
        bindAdapterListeners();
    }

    /**
     * 列表子項的點擊事件
     */
    private void bindAdapterListeners() {
        // Only onPraiseClick uses this presenter.
        praisePresenter = new InfoPraisePresenter(getActivity());

        // Child-view clicks go to onPraiseClick, which acts only when the tapped view is the
        // praise root.
        newsAdapter.setOnItemChildClickListener(this::onPraiseClick);
        // The adapter's play callback hands its row index straight to the auto-play presenter.
        newsAdapter.setOnPlayItemChildClickListener(this::playAutoPlayAt);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An out-of-range position or a null item throws here and is swallowed, so the tap
                // does nothing.
                try {
                    String newsId = newsAdapter.getData().get(position).getId();
                    openNewsDetail(newsId, 1, position);
                } catch (Exception e) {

                }
            }
        });
    }

    private void observeEvents() {
        // Finds the first item whose id equals the posted id, adds one to its comment count and
        // redraws only that row; a count of 4 becomes 5, and unknown or empty ids change nothing.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class)
                .observe(
                        this,
                        new Observer<String>() {
                            @Override
                            public void onChanged(String newsId) {
                                try {
                                    if (TextUtils.isEmpty(newsId)) return;
                                    if (newsAdapter != null && newsAdapter.getData() != null) {
                                        if (newsAdapter.getData().size() > 0) {
                                            List<InfoNews> newsList = newsAdapter.getData();
                                            int size = newsList.size();
                                            for (int i = 0; i < size; i++) {
                                                InfoNews news = newsList.get(i);
                                                String newsId1 = news.getId();
                                                int commentCount = news.getCommentCount();
                                                if (newsId.equals(newsId1)) {
                                                    news.setCommentCount(commentCount + 1);
                                                    newsAdapter.notifyItemChanged(i);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

        // Same search as the comment event; the matching item's like count rises by one per event
        // (7 becomes 8) and its liked flag is set.
        LiveEventBus.get("KEY_NEWS_LIKE", String.class)
                .observe(
                        this,
                        new Observer<String>() {
                            @Override
                            public void onChanged(String newsId) {
                                try {
                                    if (TextUtils.isEmpty(newsId)) return;
                                    if (newsAdapter != null && newsAdapter.getData() != null) {
                                        if (newsAdapter.getData().size() > 0) {
                                            List<InfoNews> newsList = newsAdapter.getData();
                                            for (int i = 0; i < newsList.size(); i++) {
                                                InfoNews news = newsList.get(i);
                                                String newsId1 = news.getId();
                                                int likeCount = news.getLikeCount();
                                                if (newsId.equals(newsId1)) {
                                                    news.setLikeCount(likeCount + 1);
                                                    news.setIsLike(true);
                                                    newsAdapter.notifyItemChanged(i);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

        // After login the list is requested again with the same filters; the check skips it if the
        // view model was never created.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (userInfo == null) return;
                if (null == viewModel) return;
                requestData();
                viewModel.refresh();
            }
        });

        // Logout reloads the list in the same way as login.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                if (logoutEvent == null) return;
                if (null == viewModel) return;
                requestData();
                viewModel.refresh();
            }
        });

        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).observe(this, result -> {
            grayOutNews(result);
        });

        // Ignored unless this page is visible. If the list is scrolled away from the top, it jumps
        // to row 0 and plays it; in both cases an automatic refresh is started.
        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!isUserVisible) return;
                try {
                    if (recyclerView != null) {
                        boolean canScrollVertically = recyclerView.canScrollVertically(-1);
                        boolean canScrollVerticallyDown = recyclerView.canScrollVertically(1);
                        if (canScrollVertically) {
                            recyclerView.scrollToPosition(0);
                            if (autoPlayPresenter != null) {
                                autoPlayPresenter.play(0);
                            }
                            playingIndex = 0;
                        }
                        refreshLayout.autoRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same handling as the home tab reselect; the posted Integer is not read.
        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer aBoolean) {
                if (!isUserVisible) return;
                if (recyclerView != null) {
                    try {
                        boolean canScrollVertically = recyclerView.canScrollVertically(-1);
                        if (canScrollVertically) {
                            recyclerView.scrollToPosition(0);
                            if (autoPlayPresenter != null) {
                                autoPlayPresenter.play(0);
                            }
                            playingIndex = 0;
                        }
                        refreshLayout.autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The adapter starts with an empty list that later results replace or extend. The presenter is
     * attached to the recycler view and reports its playing row back into playingIndex.
     */
    private void initViews() {
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        initRefresh();

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        newsAdapter = new InfoVideoListAdapter(new ArrayList<>());
        recyclerView.setAdapter(newsAdapter);

        // Each fragment instance builds its own presenter with a fresh play-info cache.
        autoPlayPresenter = new HomeAutoPlayPresenter(new InfoPlayInfoCache());
        autoPlayPresenter.attach(
                getActivity(), recyclerView);
        autoPlayPresenter.setObserver(new HomeAutoPlayPresenter.CurrentPlayingObserver() {
            @Override
            public void onPlayingChanged(int index) {
                playingIndex = index;
            }
        });
    }


    /**
     * 點赞
     */
    private void onPraiseClick(BaseQuickAdapter adapter, View view, int position) {
        // Acts only for an item that is not yet liked; tapping an already-liked item sends
        // nothing.
        try {
            InfoNews news = newsAdapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.rl_praise_root) {
                // Without a logged-in user the login screen opens through the router, and the item
                // is left unchanged.
                if (LoginManager.getUserInfo() == null) {
                    ARouter.getInstance()
                            .build("/USER/LoginRegisterActivity")
                            .navigation(getContext());
                    return;
                }
                // With no network only a toast is shown, and no state changes.
                if (!NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                    ToastUtils.showToast(getString(R.string.m_o));
                    return;
                }
                String newsId = news.getId();
                boolean isLike = news.isIsLike();
                int likeCount = news.getLikeCount();
                // The count and liked flag change before the request is sent. A failed request puts
                // them back.
                if (!isLike) {
                    // If the row is on screen only its praise views are updated in place;
                    // otherwise the row is marked changed so it redraws when bound.
                    RecyclerView.ViewHolder viewHolderForLayoutPosition =
                            recyclerView.findViewHolderForLayoutPosition(position);
                    news.setLikeCount(likeCount + 1);
                    news.setIsLike(true);
                    if (viewHolderForLayoutPosition != null) {
                        newsAdapter.updatePraise((BaseViewHolder) viewHolderForLayoutPosition, news);
                    } else {
                        adapter.notifyItemChanged(position);
                    }
                    // The animation runs on the tapped view's icon before the request's outcome is
                    // known.
                    NavigateToDetailUtil.playPraiseAnimation(
                            AppContext.getContext(),
                            view.findViewById(R.id.iv_praise_icon));
                    // Success keeps the optimistic values, so nothing is done on success.
                    praisePresenter.praise(
                            newsId,
                            new PraiseResultListener() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onFailed() {
                                    // Restores the count captured before the tap instead of
                                    // subtracting; shown 8 from 7 goes back to 7.
                                    news.setLikeCount(likeCount);
                                    news.setIsLike(false);
                                    adapter.notifyItemChanged(position);
                                }
                            });
                } else if (id == R.id.ll_root_view_video) {
                    openNewsDetail(news.getId(), 1, position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playAutoPlayAt(int index) {
        if (autoPlayPresenter != null) {
            autoPlayPresenter.play(index);
        }
    }

    /**
     * 綁定列表數據
     */
    private void observeData() {
        // Refresh and load-more results arrive on separate LiveData and go to separate handlers.
        viewModel.refreshData.observe(this, this::onRefreshResult);
        viewModel.loadMoreData.observe(this, this::onLoadMoreResult);
    }

    /**
     * Success with items replaces the list. An empty success, error code Integer.MIN_VALUE, or any
     * other error while the network is up clears the list, disables load-more and shows the empty
     * page. An error while offline only shows the error page with its message.
     */
    private void onRefreshResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            boolean enableRefresh;
            List<InfoNews> dataList = (List<InfoNews>) result.getData();
            if (dataList != null && dataList.size() > 0) {
                InfoNews firstNews = dataList.get(0);
                // Recorded so every later request carries the id of this page's first item.
                firstNewsId = firstNews.getId();
                newsAdapter.setNewData(dataList);
                enableRefresh = true;
            } else {
                enableRefresh = false;
            }
            // Load-more stays on only when the refresh returned items.
            refreshLayout.setEnableLoadMore(enableRefresh);
            if (!enableRefresh) {
                showPageEmpty(getString(R.string.s_g));
            }
        } else if (result.getErrorCode() == Integer.MIN_VALUE) {
            newsAdapter.setNewData(new ArrayList<>());
            refreshLayout.setEnableLoadMore(false);
            showPageEmpty(getString(R.string.s_g));
        } else {
            if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                newsAdapter.setNewData(new ArrayList<>());
                refreshLayout.setEnableLoadMore(false);
                showPageEmpty(getString(R.string.s_g));
            } else {
                // The offline branch keeps the current items and load-more setting behind the
                // error page.
                showPageError(result.getErrorMsg());
            }
        }
        // Runs after every non-null result, empty or error included, and restarts playback at row
        // 0 only when visible.
        if (autoPlayPresenter != null) {
            if (isUserVisible) {
                autoPlayPresenter.play(0);
            }
        }
    }

    /**
     * Items are appended to the current list; error code Integer.MAX_VALUE marks the end of data,
     * and other errors only stop the spinners. Afterwards playback resumes at lastLoadedIndex.
     */
    private void onLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> dataList = (List<InfoNews>) result.getData();
            if (dataList != null && dataList.size() > 0) {
                if (newsAdapter.getData() == null) {
                    newsAdapter.setNewData(dataList);
                } else {
                    // Appends straight into the adapter's own list, then redraws every row.
                    newsAdapter.getData().addAll(dataList);
                    newsAdapter.notifyDataSetChanged();
                }
            }
        } else if (result.getErrorCode() == Integer.MAX_VALUE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (autoPlayPresenter != null) {
            autoPlayPresenter.play(lastLoadedIndex);
        }
    }

    /**
     * 給新聞加上灰色遮罩
     */
    private void grayOutNews(String result) {
        // The first item with the matching id gets the grey flag and the whole list redraws; no
        // match changes nothing, and a null id throws inside the try and is only logged.
        try {
            if (newsAdapter == null) return;
            if (newsAdapter.getData() == null) return;
            if (newsAdapter.getData().size() < 1) return;
            List<InfoNews> listGame = newsAdapter.getData();
            String newsId = result;
            int position = -1;
            for (int i = 0; i < listGame.size(); i++) {
                InfoNews news = listGame.get(i);
                String newsId1 = news.getId();
                if (newsId.equals(newsId1)) {
                    position = i;
                    break;
                }
            }
            if (position != -1 && position < listGame.size()) {
                listGame.get(position).setGray(true);
                newsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 佔位圖的重試事件
     */
    private void bindRetryListener() {
        // The placeholder's retry button reruns the refresh through onRetryClick.
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        // The loading page shown here is hidden by finishLoading when the refresh result arrives.
        showPageLoading();
        requestData();
        viewModel.refresh();
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(InfoVideoListVM.class);
    }

    /**
     * Both result handlers call this first, so the spinners and loading page stop on every
     * outcome, even a null result.
     */
    private void finishLoading() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Hiding pauses playback; showing resumes at playingIndex, which still holds the row that was
     * playing or was opened.
     */
    private void setUserVisible(boolean isVisible) {
        isUserVisible = isVisible;
        if (autoPlayPresenter != null) {
            if (!isVisible) {
                autoPlayPresenter.pause();
            } else {
                autoPlayPresenter.play(playingIndex);
            }
        }
    }

    private void requestData() {
        // The constructor takes sportType before firstNewsId and mediaType last, an order
        // different from newInstance.
        InfoListParam param = new InfoListParam(tabId, categoryId, sportType, firstNewsId, mediaType);
        viewModel.setListParam(param);
        // Reads isFirstLoad before clearing it, so only the very first request is served from
        // cache.
        viewModel.setFromCache(isFirstLoad);
        isFirstLoad = false;
    }

    @Override
    protected void onRefresh() {
        // A refresh restarts from the top, so load-more resume goes back to row 0.
        lastLoadedIndex = 0;
        requestData();
        viewModel.refresh();
    }

    @Override
    protected void onLoadMore() {
        // With an empty list the previous lastLoadedIndex is kept.
        if (newsAdapter != null) {
            if (newsAdapter.getData().size() >= 1) {
                lastLoadedIndex = newsAdapter.getData().size() - 1;
            }
        }
        requestData();
        viewModel.loadMore();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned intent carries the playback position, player url and news id. Playback
        // resumes at that position only when the url is present and the id matches the item at
        // playingIndex; otherwise nothing happens. A missing position arrives as -1.
        if (resultCode == Integer.MAX_VALUE && data != null) {
            try {
                long currentPosition = data.getLongExtra("CurrentPosition", -1);
                String url = data.getStringExtra("KEY_PLAYER_URL_");
                String id = data.getStringExtra("KEY_PLAYER_NEWS_ID");
                if (TextUtils.isEmpty(url)) return;
                if (TextUtils.isEmpty(id)) return;
                if (newsAdapter == null) return;
                if (playingIndex == -1) return;
                int size = newsAdapter.getData().size();
                if (playingIndex >= size) return;
                InfoNews infoNews = newsAdapter.getData().get(playingIndex);
                if (infoNews == null) return;
                String newsId = infoNews.getId();
                if (!TextUtils.isEmpty(newsId)) {
                    if (id.equals(newsId)) {
                        if (autoPlayPresenter != null) {
                            autoPlayPresenter.playAt(playingIndex, currentPosition);
                            return;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (autoPlayPresenter != null) {
            // The presenter is released before the base fragment tears down.
            autoPlayPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page pauses the video through setUserVisible.
        setUserVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back resumes the video at playingIndex.
        setUserVisible(true);
    }

    /**
     * 打開新聞詳情
     */
    public void openNewsDetail(String newsId, int type, int index) {
        // Recording the index first lets onActivityResult find the opened item on return. type 1
        // becomes the true flag, and the current playback position is handed to the detail screen.
        playingIndex = index;
        NavigateToDetailUtil.navigateToDetail(this, newsId, type == 1, getPlayPosition(), 0);
    }


    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Returns 0 when no presenter exists; otherwise returns the presenter's current playback
     * position.
     */
    private long getPlayPosition() {
        if (autoPlayPresenter == null) return 0;
        return autoPlayPresenter.getCurrentPosition();
    }
}

/*
 * Base for paged news-list screens. Subclasses supply the adapter, a fresh-page fetch
 * (requestData) and a next-page fetch (loadData), and this class wires up the RecyclerView,
 * pull-to-refresh, placeholder retry, likes and video autoplay. initView reads arguments and
 * builds the views, bindEvent attaches listeners and event-bus observers, and initData shows the
 * loader and fetches. One shared field, currentPlayingPosition, is written by the autoplay
 * observer, by opening a detail and by scroll-to-top events; it is read to resume playback in
 * onResume and to seek back after the detail returns. Event-bus messages edit adapter items in
 * place, and login or logout reloads the list.
 */
package com.bm.live2.information.ui.home.view;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.widget.multiview.NineGridView;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.loader.NineGrideViewImageLoader;
import com.bm.live2.information.ui.community.bean.InfoPlayInfoCache;
import com.bm.live2.information.ui.community.presenter.HomeAutoPlayPresenter;
import com.bm.live2.information.ui.home.adapter.InfoNewsListAdapter;
import com.bm.live2.information.ui.home.listener.PraiseResultListener;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.home.vm.InfoPraisePresenter;
import com.bm.live2.information.widget.GoodView;
import com.bm.live2.information.widget.MyLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public abstract class BaseInfoListFragment extends BaseRefreshFragment {

    /**
     * Assigned in initViews; the finish and enable helpers below dereference it, so they need
     * initView to have run.
     */
    protected SmartRefreshLayout refreshLayout;

    /**
     * These three, with labelType and tabId, come from fragment arguments; they stay null
     * (labelType 0) when no bundle is set.
     */
    protected String categoryId;
    protected String mediaType;
    protected String sportType;

    protected InfoNewsListAdapter adapter;

    private PlaceholderView placeholderView;
    protected String emptyText = "";
    protected RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private InfoPraisePresenter praisePresenter;
    private GoodView goodView;

    protected int labelType;
    protected String tabId;

    private HomeAutoPlayPresenter autoPlayPresenter;

    /**
     * Index into the adapter data of the item treated as playing; starts at 0 and is the index
     * played again in onResume.
     */
    private int currentPlayingPosition = 0; //当前播放的位置

    //当前播放的位置
    private long getPlayerPosition() {
        // Returns 0 until initViews creates the presenter; openDetail passes this value to the
        // detail navigation.
        if (autoPlayPresenter != null) {
            return autoPlayPresenter.getCurrentPosition();
        }
        return 0;
    }

    /**
     * True from onResume until onPause; tab-select events are ignored while it is false, so a
     * hidden page does not scroll or refresh.
     */
    protected boolean visible;

    @Override
    public int getLayoutId() {
        return R.layout.h_09;
    }

    /**
     * finishRefresh3 stops the load-more indicator and finishLoadMoreWithNoData stops the refresh
     * indicator, so together they end both indicators after any load.
     */
    protected void onDataLoaded() {
        hidePageLoading();
        finishRefresh3();
        finishLoadMoreWithNoData();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    protected void finishRefresh3() {
        refreshLayout.finishLoadMore();
    }

    /**
     * Makes SmartRefreshLayout show its no-more-data footer, so load-more is not triggered again
     * until the state is reset.
     */
    protected void finishLoadMore3() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    protected void finishLoadMoreWithNoData() {
        refreshLayout.finishRefresh();
    }

    protected void setLoadMoreEnabled3(boolean b) {
        refreshLayout.setEnableLoadMore(b);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        // Load-more fetches the next page, while pull-to-refresh below fetches a fresh first page.
        loadData();
    }

    @Override
    protected void onRefresh() {
        requestData();
    }

    @Override
    protected void initView() {
        // Arguments are read first, so categoryId, tabId and the others are already set when
        // createAdapter runs inside initViews.
        readArguments();
        initViews();
    }

    @Override
    protected void bindEvent() {
        // These steps use placeholderView and recyclerView, which initViews assigns, so they
        // depend on initView having run first.
        initEvents();
        bindPlaceholderRetry();
        addScrollListener();
        observeLiveEvents();
    }

    @Override
    protected void initData() {
        // The loader is shown before the request; onDataLoaded hides it again. The image loader is
        // set on NineGridView statically, so it applies to every grid.
        showPageLoading();
        requestData();
        NineGridView.setImageLoader(new NineGrideViewImageLoader());
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    private void readArguments() {
        BaseBundle bundle = getArguments();
        // Without a bundle every argument field keeps its default.
        if (bundle == null) {
            return;
        }
        labelType = bundle.getInt("LABELTYPE");
        tabId = bundle.getString("TAB_ID");
        categoryId = bundle.getString("CATEGORYID");
        mediaType = bundle.getString("MEDIATYPE");
        sportType = bundle.getString("SPORTTYPE");
    }

    private void initViews() {
        // goodView stays null when no context is attached at this point.
        if (getContext() != null) {
            goodView = new GoodView(getContext());
            goodView.setText("+1");
            goodView.setImage(ContextCompat.getDrawable(getContext(), R.drawable.n_1q));
        }
        praisePresenter = new InfoPraisePresenter(getActivity());

        placeholderView = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.smartRefreshLayout);
        initRefresh();

        layoutManager = new MyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets a reference to this fragment before it is set on the list, and its
        // click listeners are bound right after.
        adapter = createAdapter();
        adapter.bindFragment(this);
        recyclerView.setAdapter(adapter);
        bindAdapterListeners();

        // The presenter drives autoplay on this RecyclerView; its observer keeps
        // currentPlayingPosition equal to the index it reports as playing.
        autoPlayPresenter = new HomeAutoPlayPresenter(new InfoPlayInfoCache());
        autoPlayPresenter.attach(getActivity(), recyclerView);
        autoPlayPresenter.setObserver(new HomeAutoPlayPresenter.CurrentPlayingObserver() {
            @Override
            public void onPlayingChanged(int newIndex) {
                BaseInfoListFragment.this.currentPlayingPosition = newIndex;
            }
        });
    }

    //封装的player内自动化播放
    private void startPlayItem(int position) {
        // Called from the adapter's play-item callback; does nothing until initViews has created
        // the presenter.
        if (autoPlayPresenter != null) {
            autoPlayPresenter.play(position);
        }
    }

    /**
     * Called once, in initViews; the result is stored in adapter.
     */
    public abstract InfoNewsListAdapter createAdapter();

    /**
     * Called for the first load, pull-to-refresh, placeholder retry, and after login or logout.
     */
    public abstract void requestData();

    /**
     * Called for load-more.
     */
    public abstract void loadData();

    public abstract void initEvents();

    protected void observeLiveEvents() {

        //评论发布成功 刷新评论数
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, this::increaseCommentCount);
        //点赞刷新
        LiveEventBus.get("KEY_NEWS_LIKE", String.class).observe(this, this::markLiked);

        //登录成功 重新请求数据
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // Null payloads are ignored; any non-null user info reloads the list from the
                // first page.
                if (userInfo == null) {
                    return;
                }
                requestData();
            }
        });
        //退出登录 重新请求数据
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                if (logoutEvent == null) {
                    return;
                }
                requestData();
            }
        });
        //变灰刷新
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).observe(this, this::markGrey);
        //主页tab被点击 回到顶部并刷新
        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //这里用回滚到第一个item可以用 smoothScrollToPosition 有动画 smoothScrollBy 有动画 scrollToPosition 没有动画
                if (BaseInfoListFragment.this.visible){
                    if (recyclerView != null) {
                        try {
                            if (recyclerView.canScrollVertically(-1)) {
                                recyclerView.scrollToPosition(0);
                                if (autoPlayPresenter != null) {
                                    autoPlayPresenter.play(0);
                                }
                                currentPlayingPosition = 0;
                            }
                            refreshLayout.autoRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        //资讯首页tab点击事件
        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).observe(this, new Observer<Integer>() {
            // Same handling as the home-tab event above; the Integer payload is not read.
            @Override
            public void onChanged(Integer position) {
                if (BaseInfoListFragment.this.visible){
                    if (recyclerView != null) {
                        try {
                            if (recyclerView.canScrollVertically(-1)) {
                                recyclerView.scrollToPosition(0);
                                if (autoPlayPresenter != null) {
                                    autoPlayPresenter.play(0);
                                }
                                currentPlayingPosition = 0;
                            }
                            refreshLayout.autoRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    protected void addScrollListener() {
        // The listener only calls the default handler, so scrolling adds no behaviour here.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void bindAdapterListeners() {
        adapter.setOnInfoNewsListItemChildClickListener(new InfoNewsListAdapter.OnInfoNewsListChildClickListener() {
            @Override
            public void onChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    int viewId = view.getId();

                    // Only a tap on the like view is handled, and only for an item not yet liked;
                    // any exception is caught and the tap is dropped.
                    if (BaseInfoListFragment.this.adapter != null) {
                        InfoNews infoNews = BaseInfoListFragment.this.adapter.getItem(position);

                        if (infoNews == null) {
                            return;
                        }


                        if (R.id.rlLike == viewId) {
                            UserInfo userInfo = LoginManager.getUserInfo();
                            // Without a logged-in user the tap opens the login route, and the item
                            // stays unchanged.
                            if (userInfo == null) {
                                //未登录进去登录界面
                                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                                return;
                            }

                            if (!infoNews.isLike()) {
                                // When offline, the tap shows a toast and leaves the count as it
                                // is.
                                if (!NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                                    ToastUtils.show(R.string.h_9);
                                    return;
                                }

                                // Optimistic update: for example, a likeCount of 12 becomes 13 and
                                // the like flag turns true before the server replies; onFailed
                                // below brings it back to 12.
                                int likeCount = infoNews.getLikeCount();
                                String id = infoNews.getId();

                                infoNews.setLikeCount(++likeCount);
                                infoNews.setLike(true);

                                BaseInfoListFragment.this.adapter.updateLikeView(view, infoNews);

                                // Shows the "+1" GoodView over the tapped view and the heart
                                // animation on its ivLike child.
                                goodView.show(view);
                                NavigateToDetailUtil.playLikeAnimation(AppContext.getContext(), view.findViewById(R.id.ivLike));  //互动飘心动画

                                praisePresenter.praise(id, new PraiseResultListener() {
                                    @Override
                                    public void onFailed() {
                                        // Undoes the optimistic change by subtracting one from the
                                        // current count, clearing the flag and redrawing the same
                                        // view.
                                        infoNews.setLikeCount(infoNews.getLikeCount() - 1);
                                        infoNews.setLike(false);
                                        if (BaseInfoListFragment.this.adapter != null) {
                                            BaseInfoListFragment.this.adapter.updateLikeView(view, infoNews);
                                        }
                                    }

                                    @Override
                                    public void onSuccess() {
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The play button's position is forwarded to startPlayItem.
        adapter.setOnPlayItemChildClickListener((int position) -> startPlayItem(position));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // An out-of-range position throws inside the try, so the tap is ignored.
                    List<InfoNews> data = adapter.getData();
                    InfoNews infoNews = data.get(position);
                    String id = infoNews.getId();
                    int mediaType = infoNews.getMediaType();
                    BaseInfoListFragment.this.openDetail(id, mediaType, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Integer.MAX_VALUE is the result code this handler acts on; any other result code is
        // ignored. The extras carry a playback position, a player URL and a news id.
        if (resultCode == Integer.MAX_VALUE) {
            try {
                if (null != data) {
                    // The value is -1 when the extra is absent and is passed unchanged to playAt.
                    long CurrentPosition = data.getLongExtra("CurrentPosition", -1);

                    String newsUrl = data.getStringExtra("KEY_PLAYER_URL_");
                    String newsId = data.getStringExtra("KEY_PLAYER_NEWS_ID");

                    if (TextUtils.isEmpty(newsUrl) || TextUtils.isEmpty(newsId)) {
                        return;
                    }

                    // Resumes only if the item at currentPlayingPosition still has the returned
                    // id. For example, opening item 3 with id A and getting back id A with
                    // position 42000 calls playAt(3, 42000); any other id does nothing.
                    if (adapter != null && currentPlayingPosition != -1 &&
                            currentPlayingPosition < adapter.getData().size()) {
                        InfoNews infoNews = adapter.getData().get(currentPlayingPosition);
                        if (infoNews == null) {
                            return;
                        }
                        String currentId = infoNews.getId();

                        if (!TextUtils.isEmpty(currentId) && newsId.equals(currentId)) {
                            if (autoPlayPresenter != null) {
                                autoPlayPresenter.playAt(currentPlayingPosition, CurrentPosition);
                            }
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
            // The presenter is released before super.onDestroy runs.
            autoPlayPresenter.onDestroy(); //解绑的时候播放器也需要释放
        }
        super.onDestroy();
    }

    //评论数加一
    private void increaseCommentCount(String id) {
        try {
            // Only the first item with a matching id is changed, and only that row is redrawn; a
            // null id throws inside the try and is swallowed.
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                List<InfoNews> list = adapter.getData();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    InfoNews infoNews = list.get(i);
                    String newsId = infoNews.getId();
                    int commentCount = infoNews.getCommentCount();
                    if (id.equals(newsId)) {
                        commentCount = commentCount + 1;
                        infoNews.setCommentCount(commentCount);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //更新点赞相关
    private void markLiked(String id) {
        try {
            // Marks the first matching item as liked and adds one to its count, for example 5 to
            // 6, then redraws that row.
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                List<InfoNews> list = adapter.getData();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    InfoNews infoNews = list.get(i);
                    String newsId = infoNews.getId();
                    int likeCount = infoNews.getLikeCount();
                    if (id.equals(newsId)) {
                        infoNews.setLike(true);
                        infoNews.setLikeCount(likeCount + 1);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新变灰相关
    private void markGrey(String id) {
        try {
            // Finds the first item with the id, flags it gray and redraws the whole list; position
            // stays -1 when no id matches, leaving the list unchanged.
            List<InfoNews> list = adapter.getData();
            int position = -1;
            for (int i = 0, size = list.size(); i < size; i++) {
                InfoNews infoNews = list.get(i);
                String newsId = infoNews.getId();
                if (id.equals(newsId)) {
                    position = i;
                    break;
                }
            }
            if (position != -1 && position < list.size()) {
                list.get(position).setGray(true);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //缺省页重试
    private void bindPlaceholderRetry() {
        // A retry from the error placeholder shows the loader again and reloads the first page.
        placeholderView.setPageErrorRetryListener((view) -> onRetryClick(view));
    }

    private void onRetryClick(View view) {
        showPageLoading();
        requestData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released rather than paused, so onResume restarts currentPlayingPosition
        // through play.
        toggleAutoPlay(false);
        visible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets visible to true and passes true, so resuming plays currentPlayingPosition.
        toggleAutoPlay(visible = true);
    }

    private void toggleAutoPlay(boolean onCreateOrResume) {
        if (autoPlayPresenter != null) {
            if (onCreateOrResume) {
                autoPlayPresenter.play(currentPlayingPosition);
            } else {
                autoPlayPresenter.releasePlayer();
            }
        }
    }

    public void openDetail(String newsId, int mediaType, int position) {
        // Records the tapped index for onActivityResult; the progress from getPlayerPosition
        // belongs to whatever the presenter is playing. A mediaType equal to 1 becomes the boolean
        // argument.
        currentPlayingPosition = position; //记录打开详情时的位置
        NavigateToDetailUtil.toNewsDetail(this, newsId, mediaType == 1, getPlayerPosition(), 0);
    }


    /**
     * 重新标记列表各项的ShadowType
     * @param list
     * @return
     */
    protected List<InfoNews> updateShadowTypes(List<InfoNews> list) {
        // Requires every non-null item to have a non-null getUser(), or a NullPointerException
        // propagates. Null items are skipped, so each item is compared with the last non-null one
        // before it. For isEditor values 0,0,0,1 the trace is 1, then 2, then 2, then the fourth
        // item differs, so it gets 1 and the third item changes from 2 to 3; the fourth item is
        // last and follows a 3, so it gets 0, and as an editor it gets 0 anyway. The result is
        // 1,2,3,0. A lone non-editor item ends as 0.
        InfoNews tempInfo = null;
        for (int i = 0; i < list.size(); i++) {
            InfoNews infoNews = list.get(i);
            if (infoNews == null) {
                //跳过空项
                continue;
            }
            if (tempInfo == null) {
                //首个有效项
                infoNews.setShadowType(1);
            } else {
                //与前一项编辑身份相同则标记为2，不同则标记为1并修正前一项
                if (infoNews.getUser().getIsEditor() == tempInfo.getUser().getIsEditor()) {
                    // A differing item starts a new run at 1, and the previous item closes its own
                    // run: 2 becomes 3, and 1 becomes 0.
                    infoNews.setShadowType(2);
                } else {
                    infoNews.setShadowType(1);
                    if (tempInfo.getShadowType() == 2) {
                        tempInfo.setShadowType(3);
                    } else if (tempInfo.getShadowType() == 1) {
                        tempInfo.setShadowType(0);
                    }
                }
            }

            //最后一项根据前一项收尾
            if (i == list.size() - 1) {
                // The last item gets 3 when the item before it is still open (1 or 2); otherwise,
                // including when it is the first valid item, it gets 0.
                if (tempInfo != null && (tempInfo.getShadowType() == 1
                        || tempInfo.getShadowType() == 2)) {
                    infoNews.setShadowType(3);
                } else {
                    infoNews.setShadowType(0);
                }
            }

            //编辑不显示阴影
            if (infoNews.getUser().getIsEditor() == 1) {
                // Editor items always end at 0, but they still become tempInfo for the comparison
                // with the next item.
                infoNews.setShadowType(0);
            }

            //记录为前一项
            tempInfo = infoNews;

        }
        return list;
    }
}

/*
 * Lists one user's posts, or the videos when type is 100, in a pull-to-refresh RecyclerView fed by
 * the refreshData and loadMoreData LiveData of InfoZonePublishPresenter. Arguments supply userId,
 * type, the tab index and the parent's hash. After every refresh result, the total count is posted
 * on a bus key built from that hash so the parent can relabel the tab. Bus events bump comment
 * counts, mark likes, reload, or re-query editor status. For the signed-in owner of a non-video
 * list, loadEditorStatus switches between the register button and the publish icon and sets
 * isEditor, which also drives hiding the icon while scrolling. Auto-play is attached in initData,
 * released on pause or when hidden, and destroyed with the fragment.
 */
package com.bm.live2.information.ui.personal.view.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.InfoPublishPopView;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.information.http.PersonalHttpApi;
import com.bm.live2.information.ui.auth.SpecialAuthActivity;
import com.bm.live2.information.ui.community.bean.InfoPlayInfo;
import com.bm.live2.information.ui.community.presenter.AutoPlayPresenter;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.bm.live2.information.ui.personal.adapter.info.InfoZonePublishAdapter;
import com.bm.live2.information.ui.personal.bean.info.InfoPublishLoadParams;
import com.bm.live2.information.ui.personal.constant.PraiseCallbackListener;
import com.bm.live2.information.ui.personal.vm.ItemPraisePresenter;
import com.bm.live2.information.ui.personal.vm.info.InfoZonePublishPresenter;
import com.bm.live2.information.utils.ShareTextUitl;
import com.bm.live2.information.widget.GoodView;
import com.bm.live2.information.widget.listener.OnElementClickListener2;
import com.bm.live2.micro_video.bean.Count;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Response;

/**
 * 个人中心-作品-发表
 */
@Route(path = "/INFORMATION/InfoZonePublishFragment")
public class InfoZonePublishFragment extends BaseRefreshFragment {

    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private InfoZonePublishPresenter presenter;
    private InfoZonePublishAdapter adapter;

    /**
     * The parent passes 100 for the video tab and -1 for the publish tab. Only 100 is tested here:
     * it marks the video list, skips editor checks and the scroll listener, and sends "1" in the
     * load params.
     */
    private int type;

    /**点赞的动画*/
    private GoodView goodView;
    /**点赞功能中介类*/
    private ItemPraisePresenter praisePresenter = new ItemPraisePresenter();

    private String userId;
    /**
     * This fragment's tab position in the parent, sent back inside every Count post.
     */
    private int index;
    /**
     * The parent's hashCode, appended to the bus key so counts reach only the parent that created
     * this page.
     */
    private int parentHashCode;

    // 注册文章按钮
    private boolean isEditor;
    private Button editButton;
    private InfoPublishPopView popView;
    private ImageView publishIcon;

    /**
     * Read from the optional "isHomePageJump" argument and false when it is absent; when true, the
     * publish icon stays hidden no matter what the editor status is.
     */
    private boolean isHomePageJump;

    /**自动播放视频*/
    private AutoPlayPresenter autoPlayPresenter;

    /**
     * 判断当前用户是否是编辑
     */
    private void loadEditorStatus() {
        // Has an effect only when a user is signed in. Callers also check that the profile is the
        // user's own before calling. A failed request, or a null info, leaves the button, the icon
        // and isEditor unchanged.
        if (type == 100) {
            // 视频，不需要按钮
            return;
        }

        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            PersonalHttpApi personalHttpApi = new PersonalHttpApi();
            personalHttpApi.getAuthorSpace(userInfo.getUid() + "", new LifecycleCallback<PersonalInfo>(this) {

                @Override
                public void onSuccess(PersonalInfo info) {
                    if (info != null) {
                        // An editor gets the publish icon and no register button. Any other value
                        // shows the register button and hides the icon.
                        if (info.getIsEditor() == 1) {
                            editButton.setVisibility(View.GONE);
                            // 从首页文章详情，跳转过来的用户，发表按钮全部隐藏；从个人中心出来的才显示
                            if (!isHomePageJump) {
                                publishIcon.setVisibility(View.VISIBLE);
                            }
                            isEditor = true;
                        } else {
                            editButton.setVisibility(View.VISIBLE);
                            publishIcon.setVisibility(View.GONE);
                            isEditor = false;
                        }
                    }
                }

                @Override
                public void onFailed(int httpCode, String errorMsg) {

                }
            });
        }
    }

    /**
     * 绑定ViewModel
     */
    private void observeViewModel() {
        // Both streams come from the presenter fetched in initVM, so initVM must run before
        // bindEvent calls this.
        presenter.refreshData.observe(this, this::handleRefreshResult);
        presenter.loadMoreData.observe(this, this::handleLoadMoreResult);
    }

    /**
     * 判断是否是当前登录用户
     */
    private boolean isCurrentUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        long uid = LoginManager.getUid2();
        if (uid == 0L) {
            return false;
        }
        return String.valueOf(uid).equals(userId);
    }

    /**
     * 增加item中评论数量+1
     */
    private void increaseCommentCount(String id) {
        // Only the first item whose id matches is bumped, for example from 4 comments to 5, and
        // just that row is redrawn. If the list is empty or has no match, nothing changes, and the
        // next refresh brings the server value.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
            // null不处理，由下拉刷新进行赋值
            return;
        }
        List<InfoNews> list = adapter.getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            InfoNews infoNews = list.get(i);
            String newsId = infoNews.getId();
            int commentCount = infoNews.getCommentCount();
            if (id.equals(newsId)) {
                commentCount++;
                infoNews.setCommentCount(commentCount);
                try {
                    adapter.notifyItemChanged(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }


    private void onRetryClick(View view) {
        presenter.refresh();
    }

    /**
     * Only sets the liked flag and leaves likeCount alone, unlike the tap handler, which adds one.
     */
    private void markLiked(String id) {
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
            // null不处理，由下拉刷新进行赋值
            return;
        }
        List<InfoNews> list = adapter.getData();
        int size = list.size();

        for (int i = 0; i < size; i++) {
            InfoNews infoNews = list.get(i);
            String newsId = infoNews.getId();
            if (id.equals(newsId)) {
                infoNews.setIsLike(true);
                try {
                    adapter.notifyItemChanged(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * 处理下拉刷新结果
     */
    private void handleRefreshResult(LiveDataResult result) {
        // The spinners stop before anything else, so they also stop on a null result. Every
        // non-null result, failed ones included, ends by posting presenter.getTotalCount() with
        // this tab's index on the parent's key; for example, a total of 12 on index 0 makes the
        // parent's first title end in "(12)".
        finishLoading();
        if (null == result) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> list = (List<InfoNews>) result.getData();
            // A non-empty list replaces the adapter data. An empty or null success list clears
            // it, so the empty page is shown.
            if (null != list && list.size() > 0) {
                // 设置图标为彩色
                int len = list.size();
                for (int i = 0; i < len; i++) {
                    InfoNews infoNews = list.get(i);
                    infoNews.setGray(false);
                }
                adapter.setNewData(list);
            } else {
                adapter.setNewData(new ArrayList<>());
            }

            // Load-more stays off after an empty refresh, so it can be turned back on only by a
            // later refresh that returns items.
            boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
            setLoadMoreEnabled(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            }
        } else {
            // Integer.MIN_VALUE, or any failure while the network is available, is shown as an
            // empty page. Only a failure with no network shows the error page, whose retry button
            // calls presenter.refresh through onRetryClick.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            } else {
                if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                    adapter.setNewData(new ArrayList<>());
                    setLoadMoreEnabled(false);
                    showPageEmpty(AppUtils.getString2(R.string.s_g));
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }

        // 通知父页面更新标签上的数量
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class).post(new Count(presenter.getTotalCount(), index));
    }

    /**
     * 处理上拉加载更多结果
     */
    private void handleLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (null == result) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> list = (List<InfoNews>) result.getData();
            // An empty or null page adds nothing. New items are appended to the adapter's list,
            // and then the whole list is redrawn.
            if (null != list && list.size() > 0) {
                // 设置图标为彩色
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    InfoNews infoNews = list.get(i);
                    infoNews.setGray(false);
                }

                if (adapter.getData() == null) {
                    adapter.replaceData(list);
                } else {
                    adapter.getData().addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Integer.MAX_VALUE puts the footer into the no-more-data state. Other failures only
            // stop the spinner, which finishLoading has already done.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                // 没有更多数据
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * The bundle keys here must match the ones initView reads.
     */
    public static InfoZonePublishFragment newInstance(String userId, int type, int index, int parentHashCode) {
        InfoZonePublishFragment fragment = new InfoZonePublishFragment();
        Bundle bundle = new Bundle();
        try {
            bundle.putString("personal_user_id", userId);
            bundle.putInt("type", type);
            bundle.putInt("index", index);
            bundle.putInt("parentHashCode", parentHashCode);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        // After refreshing the list, editor status is fetched again, so a user who has just been
        // granted publishing sees the icon without reopening the page.
        presenter.refresh();
        // 下拉刷新的时候，重新判断当前用户是否可以发表文章
        if (LoginManager.isLogin() && isCurrentUser(userId)) {
            loadEditorStatus();
        }
    }

    @Override
    protected void bindEvent() {
        observeViewModel();

        // 收到通知时，对应条目评论数+1
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String id) {
                increaseCommentCount(id);
            }
        });

        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));

        // Load-more starts disabled and is turned on by handleRefreshResult only after a refresh
        // that returns items.
        refreshLayout.setEnableLoadMore(false);

        // 添加点赞功能
        ItemPraiseAdapterHelper.bindPraise(adapter, new ItemPraisePresenter(), goodView);

        // 接收数据后通知刷新界面显示点赞
        LiveEventBus.get("KEY_INFO_LIKE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String id) {
                markLiked(id);
            }
        });

        adapter.setOnElementClickListener(new OnElementClickListener2<InfoNews>() {
            @Override
            public void onElementClick(InfoNews infoNews, String viewTag, int position, int imagePosition, List<String> urls) {
                try {
                    String content = infoNews.getContent();
                    String shortenContent = ShareTextUitl.shortenShareText(content);
                    NavigateToDetailUtil.openImagePreview(getContext(),
                            urls,
                            imagePosition,
                            shortenContent,
                            infoNews.getWebShareUrl(),
                            content,
                            infoNews.getWebShareUrl(),
                            infoNews.getId(),
                            "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 点赞逻辑
        adapter.setOnElementLikeClickListener(new InfoZonePublishAdapter.OnElementLikeClickListener() {
            @Override
            public void onLikeClick(BaseQuickAdapter adapter1, View view, int position) {
                // Acts only on taps on the rlLike view. A signed-out user is sent to the login
                // screen instead.
                Object o = adapter1.getItem(position);
                if (o instanceof InfoNews) {
                    if (view.getId() == R.id.rlLike) {
                        if (LoginManager.getUserInfo() == null) {
                            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                            return;
                        }

                        InfoNews infoNews = (InfoNews) o;
                        String id = infoNews.getId();
                        int likeCount = infoNews.getLikeCount();
                        boolean isLike = infoNews.isIsLike();

                        ImageView ivLike = view.findViewById(R.id.ivLike);
                        // Only an unliked item is changed. The count goes up at once, for example
                        // from 5 to 6, and the row, the toast and the animation follow before the
                        // request is sent. Both request callbacks are empty, so a failed request
                        // does not undo the local change.
                        if (ivLike != null && !isLike) {
                            infoNews.setLikeCount(++likeCount);
                            infoNews.setIsLike(true);

                            // 刷新界面
                            adapter1.notifyItemChanged(position);

                            ToastUtils.show(AppUtils.getString2(R.string.k_1));
                            // 执行动画
                            goodView.show(view);
                            // 网络请求
                            praisePresenter.praise(id
                                    , 0, new PraiseCallbackListener() {
                                        @Override
                                        public void onSuccess(Response response) {
                                        }

                                        @Override
                                        public void onFailure(String errorInfo) {
                                        }
                                    });
                        }
                    }
                }
            }
        });

        adapter.setOnPlayItemChildClickListener(new InfoZonePublishAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onPlayItemClick(int index) {
                // The presenter is created in initData, so taps that come before it exist, or
                // after an empty-userId early return, are ignored.
                if (autoPlayPresenter != null) {
                    autoPlayPresenter.play(index);
                }
            }
        });

        // 注册为文章作者
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断用户是否登录
                if (!LoginManager.isLogin()) {
                    NavigateToDetailUtil.toLogin(getActivity());
                    return;
                }
                SpecialAuthActivity.start(getActivity());
            }
        });

        publishIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.isLogin()) {
                    NavigateToDetailUtil.toLogin(getActivity());
                    return;
                }
                // The pop view is built once with the uid of whoever is signed in at that moment
                // and reused on later taps.
                if (popView == null) {
                    UserInfo userInfo = LoginManager.getUserInfo();
                    popView = new InfoPublishPopView(getActivity(), userInfo.getUid() + "");
                }
                popView.show(v);
            }
        });

        // After a login or a successful author registration, editor status is checked again for
        // the owner so the button and icon match the new account state.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (LoginManager.isLogin() && isCurrentUser(userId)) {
                    loadEditorStatus();
                }
            }
        });

        // Only state changes matter: IDLE shows the icon and DRAGGING hides it, both only for
        // editors. SETTLING leaves the icon as it was.
        if (type != 100) {
            // 只有文章页面，才需要滑动隐藏 添加发布按钮
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // 从首页文章详情，跳转过来的页面，发表按钮不处理；从个人中心出来的才隐藏
                    if (isHomePageJump) {
                        return;
                    }

                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE: {
                            if (isEditor) {
                                // 停住时，需要显示
                                publishIcon.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                        case RecyclerView.SCROLL_STATE_DRAGGING: {
                            if (isEditor) {
                                // 滑动时，需要隐藏
                                publishIcon.setVisibility(View.GONE);
                            }
                        }
                        break;
                    }
                }
            });
        }

        LiveEventBus.get("KEY_SPECIAL_AUTH_SUCCESS_EVENT", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                if (LoginManager.isLogin() && isCurrentUser(userId)) {
                    loadEditorStatus();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_o8;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Without a user id no request is made; the page shows the empty state and auto-play is
        // never attached.
        if (TextUtils.isEmpty(userId)) {
            showPageEmpty(AppUtils.getString2(R.string.s_g));
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // 初始化自动播放组件
        autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        autoPlayPresenter.attach(getActivity(), recyclerView);

        // 加载参数：视频传1，否则传空；非当前用户传2，否则传空
        InfoPublishLoadParams loadParams = new InfoPublishLoadParams(
                userId,
                100 == type ? "1" : "",
                isCurrentUser(userId) ? "" : "2");
        // 重置加载参数
        presenter.applyLoadParams(loadParams);
        // The params are userId, "1" for videos and "" otherwise, then "" for the owner and "2"
        // for anyone else. Viewing another user's video tab therefore sends (userId, "1", "2"),
        // while the owner's post tab sends (userId, "", "").
        presenter.refresh();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // The presenter must be set here before bindEvent observes it and initData calls refresh.
        presenter = getViewModel(InfoZonePublishPresenter.class);
    }

    @Override
    protected void initView() {
        // Without arguments, userId stays null, type, index and parentHashCode stay 0, and
        // initData shows the empty page.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("personal_user_id");
            type = bundle.getInt("type");
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
            isHomePageJump = bundle.getBoolean("isHomePageJump", false);
        }

        this.editButton = (Button) findView(R.id.bt_kt);
        this.publishIcon = (ImageView) findView(R.id.iv_publish);

        if (isHomePageJump) {
            this.publishIcon.setVisibility(View.GONE);
        }

        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        findView(R.id.lyPlaceView).setVisibility(View.GONE);

        initRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with a non-null empty list, so getData() is usable before the first
        // refresh arrives.
        adapter = new InfoZonePublishAdapter(getContext(), new ArrayList<>(), false, userId);
        recyclerView.setAdapter(adapter);

        // 页面初始化一些配置
        goodView = new GoodView(mContext);
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.n_1q));

        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));

        // 当前登录用户，是否有文章发表权限
        if (LoginManager.isLogin() && isCurrentUser(userId)) {
            // For the signed-in owner, editor status is fetched as soon as the views exist, so the
            // button and icon are set before the list loads.
            loadEditorStatus();
        }
    }

    @Override
    protected void observeEvent() {
        // A reload request arriving on this key goes through onRefresh, so the list and editor
        // status are both refreshed.
        super.observeEvent();

        // 收到通知后重新刷新列表
        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                onRefresh();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if initData returned early, hence the check.
        if (autoPlayPresenter != null) {
            autoPlayPresenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing false always releases the player when the fragment pauses.
        pauseAutoPlay(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The parent forwards its own hint here, so playback is released when this tab, or the
        // whole profile, becomes hidden; becoming visible does nothing.
        pauseAutoPlay(isVisibleToUser);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    private void finishLoading() {
        hidePageLoading();
        // Both the header and the footer are finished, whichever operation produced the result.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void pauseAutoPlay(boolean isVisibleToUser) {
        if (autoPlayPresenter != null && !isVisibleToUser) {
            autoPlayPresenter.releasePlayer();
        }
    }
}

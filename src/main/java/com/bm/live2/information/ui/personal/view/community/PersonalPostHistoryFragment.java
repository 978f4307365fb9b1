/*
 * Shows a user's community posts in a refreshable, paged list and keeps the rows in step with
 * app-wide events. initVM reads the ZoneParams argument and creates the presenter and auto-play
 * helper, initView builds the list and adapter, bindEvent wires presenter results, bus events and
 * row clicks, and initData starts the first refresh. Refresh and load-more results arrive through
 * the presenter's live data in handleRefreshResult and handleLoadMoreResult, which filter rows and
 * fill the adapter. Like, comment and admin-delete events find rows in the posts field by post ID
 * and update them in place.
 */
package com.bm.live2.information.ui.personal.view.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.data.bean.VoteItem;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.common.sharesdk.ShareSdkUtils;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.config.index.IndexCommunityConfig;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.data.ZoneParams;
import com.bm.live2.information.helper.PersonalInfoHelper;
import com.bm.live2.information.ui.community.bean.CommunityPlayInfo;
import com.bm.live2.information.ui.community.data.CommunityBlockBean;
import com.bm.live2.information.ui.community.presenter.AutoPlayPresenter;
import com.bm.live2.information.ui.community.presenter.VotePresenter;
import com.bm.live2.information.ui.community.view.CommunityBlockProvider;
import com.bm.live2.information.ui.community.view.TopicDetailActivity;
import com.bm.live2.information.ui.personal.adapter.community.PostHistoryAdapter;
import com.bm.live2.information.ui.personal.view.InformationPersonalActivityNew;
import com.bm.live2.information.ui.personal.vm.community.PersonalPostHistoryPresenter;
import com.bm.live2.information.utils.CommunityLikeUtil;
import com.bm.live2.information.utils.ShareTextUitl;
import com.bm.live2.information.widget.OnVoteItemClickListener;
import com.bm.live2.information.widget.VoteLayout;
import com.bm.live2.micro_video.bean.Count;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 个人帖子历史
 */
public class PersonalPostHistoryFragment extends BaseRefreshFragment {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;

    private PostHistoryAdapter adapter;

    /**
     * Rows that the bus-event handlers search by post ID; it starts as the list handed to the
     * adapter in initView and is reassigned to each successful refreshed page.
     */
    private List<CommunityPost> posts = new ArrayList<>();

    private PersonalPostHistoryPresenter presenter;
    /**
     * Set in initVM and never null after it; its parent hash code keys the count event and its
     * index travels inside that event.
     */
    private ZoneParams zoneParams;

    /**
     * Created in initVM but attached to the RecyclerView in initView, so initVM has to run before
     * initView; playback starts from a tap on the player container and stops on pause or when the
     * page is hidden.
     */
    private AutoPlayPresenter autoPlayPresenter;
    private CommunityBlockProvider blockProvider;

    /**
     * The params are stored under "params", the same key initVM reads back; a fragment built
     * without this factory falls back to a default ZoneParams.
     */
    public static PersonalPostHistoryFragment newInstance(ZoneParams params) {
        PersonalPostHistoryFragment fragment = new PersonalPostHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_0g;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        // The page is not returned here; it arrives later through loadMoreData, observed in
        // bindObservers.
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        // The result arrives later through refreshData, observed in bindObservers.
        presenter.refresh();
    }

    private void onRetryClick(View view) {
        presenter.refresh();
    }

    /**
     * Uses presenter, adapter and placeholderView, so it relies on initVM and initView having
     * already run.
     */
    @Override
    protected void bindEvent() {
        // 绑定网络接口监听
        bindObservers();

        bindPageErrorRetry();

        // 发表评论后更新评论数
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class)
                .observe(this, new Observer<CommunityPost>() {
                    @Override
                    public void onChanged(CommunityPost userPost) {
                        // A post of type 1 is matched by its reply ID, any other by its own ID;
                        // either is turned into a string to compare with getPostId.
                        String postId;
                        if (userPost.getPostType() == 1) {
                            postId = String.valueOf(userPost.getReplyId());
                        } else {
                            postId = String.valueOf(userPost.getId());
                        }
                        if (posts.size() != 0) {
                            for (int i = 0; i < posts.size(); i++) {
                                CommunityPost communityPost = posts.get(i);
                                int sonNum = communityPost.getSonNum();
                                // Only the first matching row gains one comment, e.g. sonNum 7
                                // becomes 8, and is redrawn by its index in posts.
                                if (postId.equals(communityPost.getPostId())) {
                                    communityPost.setSonNum(sonNum + 1);
                                    try {
                                        adapter.notifyItemChanged(i);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                });
        // 动态点赞
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, s -> markPostLiked(s));

        // 管理员删除动态
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String postId) {
                        // Only the first row whose post ID matches is removed from the adapter
                        // data; the index passed to notifyItemRemoved is taken from posts.
                        if (posts.size() != 0) {
                            for (int i = 0; i < posts.size(); i++) {
                                CommunityPost post = posts.get(i);
                                if (postId.equals(post.getPostId())) {
                                    try {
                                        adapter.getData().remove(post);
                                        adapter.notifyItemRemoved(i);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An out-of-range position or an item that is not a CommunityPost is caught and
                // printed, so the tap simply does nothing.
                try {
                    CommunityPost item = (CommunityPost) adapter.getData().get(position);
                    TopicDetailActivity.start(mContext, "" + item.getPostId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnVoteItemClickListener(new OnVoteItemClickListener<CommunityPost>() {// 处理adapter中vote的点击
            @Override
            public void onVoteItemClick(VoteLayout voteLayout, CommunityPost t, VoteItem voteItem) {
                // votePresenter is created in initView; before that a vote tap is ignored.
                if (votePresenter != null) {
                    votePresenter.vote(voteLayout, t, voteItem);
                }
            }
        });
    }

    private void bindObservers() {
        // Both live-data streams are tied to this fragment's lifecycle, so results are delivered
        // only while it is active.
        presenter.refreshData.observe(this, result -> handleRefreshResult(result));
        presenter.loadMoreData.observe(this, result -> handleLoadMoreResult(result));
    }

    private void bindPageErrorRetry() {
        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A failed cast or lookup leaves item null and the click is dropped before any branch
        // runs.
        CommunityPost item = null;
        try {
            item = (CommunityPost) adapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (item == null) {
            return;
        }

        if (view.getId() == R.id.rlLike) {
            // Liking needs a logged-in user; otherwise the login route opens and the tap ends
            // here.
            if (LoginManager.getUserInfo() == null) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                return;
            }
            // A row already marked liked ignores further like taps.
            if (!item.isLike()) {
                likePost(item, position, view);
            }
        } else if (view.getId() == R.id.rlShare) {
            try {
                // Share title and body both come from the post content, the title shortened first;
                // the web share URL and image URL go with the post ID.
                ShareSdkParamBean param = new ShareSdkParamBean(ShareTextUitl.shortenShareText(item.getContent()),
                        item.getWebShareUrl(), item.getContent(),
                        item.getImgUrl(), item.getWebShareUrl(), item.getPostId(), "2");
                ShareSdkUtils.shareInfo(getActivity(), param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.ivShowBlock) {
            // The block popup is anchored to this row's child view; if the row is not currently
            // bound the lookup gives null and nothing is shown.
            View cb = adapter.getViewByPosition(recyclerView, position, view.getId());
            if (cb != null) {
                CommunityBlockBean data = new CommunityBlockBean();
                data.setUserId(item.getPostUserId());
                data.setNickName(item.getNickname());
                data.setPostId(item.getPostId());
                blockProvider.showPopup(data, cb);
            }
        } else if (view.getId() == R.id.iv_user_head_info || view.getId() == R.id.tv_name_info
                || view.getId() == R.id.tv_date_info) {
            InformationPersonalActivityNew.start(mContext, String.valueOf(item.getPostUserId()), 1);
        } else if (view.getId() == R.id.player_container) {
            if (autoPlayPresenter != null) {
                autoPlayPresenter.play(position);
            }
        }else if (view.getId() == R.id.rlComment) {
            TopicDetailActivity.start(mContext, "" + item.getPostId());
        }
    }

    private void handleRefreshResult(LiveDataResult result) {
        // Runs before the null check, so the zone count event is posted even for a null result,
        // carrying the presenter's current total and this zone's index.
        finishRefreshAndLoad();
        LiveEventBus
                .get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + zoneParams.getParentHashCode(),
                        Count.class)
                .post(new Count(presenter.getTotalCount(), zoneParams.getIndex()));
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            // An empty page, or one emptied by removeBlockedPosts (say 3 rows, all removed), still
            // reaches setNewData and clears the list.
            List list = (List) result.getData();
            if (list != null) {
                removeBlockedPosts((List) result.getData());
                adapter.setNewData(list);
                posts = list;
            }

            // Load more is enabled only when at least one row is left after filtering; with none
            // the empty page is shown instead.
            boolean hasLoadMore = adapter.getData() != null && adapter.getData().size() > 0;
            setLoadMoreEnabled(hasLoadMore);
            if (!hasLoadMore) {
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            }
        } else {
            // Integer.MIN_VALUE clears the list and shows the empty page regardless of
            // connectivity.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            } else {
                // With the network up, any other failure also clears to the empty page; only
                // offline does the error page show the result's message, and the old rows stay in
                // the adapter.
                if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                    adapter.setNewData(new ArrayList<>());
                    setLoadMoreEnabled(false);
                    showPageEmpty(AppUtils.getString2(R.string.s_g));
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
    }

    private void handleLoadMoreResult(LiveDataResult result) {
        // Loading indicators stop before the null check, so a null result still ends the spinner.
        finishRefreshAndLoad();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List list = (List) result.getData();
            // An empty or null page adds nothing; rows are filtered before being appended.
            if (list != null && list.size() > 0) {
                removeBlockedPosts((List) result.getData());
                // With no adapter data the page becomes the data via replaceData; otherwise it is
                // appended and the whole list redrawn.
                if (adapter.getData() == null) {
                    adapter.replaceData(list);
                } else {
                    adapter.getData().addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Only Integer.MAX_VALUE calls finishLoadMoreWithNoMoreData() on the refresh layout; other load-more failures
            // just stop the loading indicators.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    private void finishRefreshAndLoad() {
        // Both indicators are finished every time, since one handler serves either direction.
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The loading page shown here is hidden by finishRefreshAndLoad when the first result
        // arrives.
        showPageLoading();
        presenter.refresh();
        // Admin mode is on only when getIsNewsAdmin() returns exactly 1; any other value turns it
        // off.
        boolean isNewsAdmin = 1 == PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin();
        adapter.setAdmin(isNewsAdmin);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // A missing bundle, a missing key or a value of another type all fall through to a fresh
        // ZoneParams.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable data = bundle.getSerializable("params");
            if (data != null && data instanceof ZoneParams) {
                zoneParams = (ZoneParams) data;
            }
        }
        if (zoneParams == null) {
            zoneParams = new ZoneParams();
        }
        // The presenter needs zoneParams before refresh is first called in initData.
        presenter = getViewModel(PersonalPostHistoryPresenter.class);
        presenter.setZoneParams(zoneParams);
        autoPlayPresenter = new AutoPlayPresenter(new CommunityPlayInfo());
    }

    private VotePresenter<CommunityPost> votePresenter;

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        initRefresh();
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts on the posts list, which is empty until the first refresh.
        adapter = new PostHistoryAdapter(getActivity(), posts);
        recyclerView.setAdapter(adapter);


        // Needs the adapter, so it is created only after the adapter exists.
        votePresenter = new VotePresenter<>(this, adapter);

        autoPlayPresenter.attach(getActivity(), recyclerView);

        placeholderView.setBackgroundColor(this.mContext.getResources().getColor(R.color.grey_f7));
        blockProvider = new CommunityBlockProvider(getActivity(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (autoPlayPresenter != null) {
            autoPlayPresenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always releases the player, whatever the visibility hint.
        handleAutoPlayVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        handleAutoPlayVisibility(isVisibleToUser);
    }

    private void handleAutoPlayVisibility(boolean isVisibleToUser) {
        // Only a hide releases the player; becoming visible leaves playback to the next tap.
        if (autoPlayPresenter != null && !isVisibleToUser) {
            autoPlayPresenter.releasePlayer();
        }
    }

    private void removeBlockedPosts(List list) {
        // Filtering runs only when isCommunityFeature2 is false and removes rows in place from the
        // given list, so callers see the shorter list: a page of 3 posts with one matching
        // circleName reaches the adapter as 2.
        if (!IndexCommunityConfig.isCommunityFeature2()) {
            try {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Object data = iterator.next();
                    if (data != null && data instanceof CommunityPost) {
                        CommunityPost post = (CommunityPost) data;
                        // Posts with an empty or null circleName are always kept.
                        if (!TextUtils.isEmpty(post.circleName)) {
                            if (post.circleName.contains(StringChartEncrypt.getJCai())) {
                                iterator.remove();
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void likePost(CommunityPost item, int position, View clickView) {
        // Toggling is delegated to CommunityLikeUtil with the tapped view and this fragment.
        CommunityLikeUtil.toggleLike(item.getPostId(), clickView, item, this);
    }

    private void markPostLiked(String postId) {
        if (posts.size() != 0) {
            for (int i = 0; i < posts.size(); i++) {
                CommunityPost communityPost = posts.get(i);
                // Only the first matching row changes: it becomes liked and its count rises by
                // one, e.g. 4 becomes 5, then it is redrawn by its index in posts.
                if (postId.equals(communityPost.getPostId())) {
                    communityPost.setLike(true);
                    communityPost.setLikeCount(communityPost.getLikeCount() + 1);
                    try {
                        adapter.notifyItemChanged(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }

        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View view) {}

}

/*
 * Shows a refreshable, pageable list of community posts with sticky date headers, and keeps that
 * list in step with app-wide events. The view model delivers refresh and load-more results through
 * two LiveData streams; the handlers filter them, write them into the shared posts list or the
 * adapter data, and switch between the list, empty and error placeholders. Events from
 * LiveEventBus update like and comment counts or remove posts in place. Item clicks lead to
 * detail, profile, share, block, vote, playback or un-collect actions. The view model and the
 * auto-play presenter are created in initVM, and initView and bindEvent dereference them without a
 * null check, so initVM must run first.
 */
package com.bm.live2.information.ui.community.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.bean.VoteItem;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.common.sharesdk.ShareSdkUtils;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.widget.sticky.StickyRecycleviewUtil;
import com.bm.live2.common.widget.sticky.listener.PowerGroupListener;
import com.bm.live2.config.index.IndexCommunityConfig;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.helper.PersonalInfoHelper;
import com.bm.live2.information.ui.community.adapter.PostCollection2Adapter;
import com.bm.live2.information.ui.community.bean.CommunityPlayInfo;
import com.bm.live2.information.ui.community.data.CommunityBlockBean;
import com.bm.live2.information.ui.community.presenter.AutoPlayPresenter;
import com.bm.live2.information.ui.community.presenter.PostIndexCollectionVM;
import com.bm.live2.information.ui.community.presenter.VotePresenter;
import com.bm.live2.information.ui.personal.view.InformationPersonalActivityNew;
import com.bm.live2.information.utils.CommunityLikeUtil;
import com.bm.live2.information.utils.ShareTextUitl;
import com.bm.live2.information.widget.OnVoteItemClickListener;
import com.bm.live2.information.widget.VoteLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Refresh and load-more gestures come through the BaseRefreshFragment hooks and are forwarded to
 * the view model; results return asynchronously through observeViewModel rather than as return
 * values.
 */
public class PostIndexCollectionFragment extends BaseRefreshFragment {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * 顶部的下拉刷新
     */
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;

    private PostCollection2Adapter adapter;

    private PostIndexCollectionVM viewModel;
    /**
     * The backing list for the adapter; it is handed to the adapter at construction, so the code
     * mutates it directly and then notifies the adapter.
     */
    private List<CommunityPost> posts = new ArrayList<>();

    /**
     * Holds the subscriptions made for removal events so onDestroy can clear them together.
     */
    private CompositeDisposable disposables;

    //投票
    private VotePresenter<CommunityPost> votePresenter;
    /**
     * Created in initVM, attached to the RecyclerView in initView, told to play from the
     * player_container click, and released in onPause, in setUserVisibleHint(false) and in
     * onDestroy.
     */
    private AutoPlayPresenter autoPlayPresenter;
    //屏蔽组件
    private CommunityBlockProvider blockProvider;

    public static PostIndexCollectionFragment newInstance() {
        return new PostIndexCollectionFragment();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {
        // Must be created before any LiveEventBus handler below runs, because the remove-collect
        // handler adds its subscription to it.
        disposables = new CompositeDisposable();
        observeViewModel();
        bindPlaceholderRetry();
        LiveEventBus.get("KEY_TOPIC_REMOVE_COLLECT", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String postId) {
                        // Each index that observePositions emits for the matching post id is
                        // passed to removePostAt, which deletes that post and may switch the page
                        // to the empty placeholder.
                        disposables.add(
                                observePositions(postId)
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .subscribe(position -> removePostAt(position)));
                    }
                });

        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class)
                .observe(this, new Observer<CommunityPost>() {
                    @Override
                    public void onChanged(CommunityPost communityPost) {
                        // Picks the id to match. For a post of type 1, the reply id is used, so a
                        // reply with replyId 88 matches the list entry whose getPostId() is "88".
                        // Any other type uses its own id.
                        String postId = communityPost.getPostType() == 1 ? String.valueOf(communityPost.getReplyId()) : String.valueOf(communityPost.getId());
                        // Only the first matching post gets the increment, because the loop breaks
                        // after it; a sonNum of 3 becomes 4 and only that row is rebound.
                        if (posts.size() != 0) {
                            for (int i = 0; i < posts.size(); i++) {
                                CommunityPost post = posts.get(i);
                                int oldLikeCount = post.getSonNum();
                                if (postId.equals(post.getPostId())) {
                                    post.setSonNum(oldLikeCount + 1);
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

        LiveEventBus.get("KEY_TOPIC_LIKE", String.class)
                .observe(this, postId -> updatePostLike(postId));

        //管理员删帖后
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String postId) {
                        if (posts.size() != 0) {
                            for (int i = 0; i < posts.size(); i++) {
                                CommunityPost post = posts.get(i);
                                // Removes by object from the adapter data and then notifies
                                // position i, the index found in posts; the animation lands on the
                                // right row only while the two lists keep the same order.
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

        /**
         * 条目子控件点击事件
         */
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        /**
         * 条目点击
         */
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The cast and index lookup sit inside try, so a stale position or a non-post
                    // item is logged and the click is ignored instead of opening the detail page.
                    CommunityPost post = (CommunityPost) adapter.getData().get(position);
                    TopicDetailActivity.start(mContext, "" + post.getPostId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        adapter.setOnVoteItemClickListener(new OnVoteItemClickListener<CommunityPost>() {
            @Override
            public void onVoteItemClick(VoteLayout voteLayout, CommunityPost item, VoteItem voteItem) {
                // Votes are delegated to the presenter built in initView together with the
                // adapter; a click arriving before that presenter exists is dropped.
                if (votePresenter != null) {
                    votePresenter.vote(voteLayout, item, voteItem);
                }
            }
        });

    }

    /**
     * 将对应帖子标记为已点赞并增加点赞数
     */
    private void updatePostLike(String oldPostId) {
        // Matches the first post whose id equals the event's id, marks it liked and adds one to
        // its count, so a post at 12 likes shows 13. Later duplicates are left unchanged because
        // the method returns after the first hit.
        if (posts.size() == 0) {
            return;
        }

        for (int i = 0; i < posts.size(); i++) {
            CommunityPost post = posts.get(i);
            int oldLikeCount = post.getLikeCount();
            if (oldPostId.equals(post.getPostId())) {
                post.setLike(true);
                post.setLikeCount(oldLikeCount + 1);
                try {
                    adapter.notifyItemChanged(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }

    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // A failed getItem leaves post null, and the early return below then stops every branch
        // from acting on a missing row.
        CommunityPost post = null;
        try {
            post = (CommunityPost) adapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (post == null) {
            return;
        }

        // Branches on the id of the tapped child view; ids that match none of the branches do
        // nothing.
        if (view.getId() == R.id.rlLike) {
            //点赞
            if (LoginManager.getUserInfo() == null) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                return;
            }
            if (!post.isLike()) {
                likePost(post, position, view);
            }
            return;
        } else if (view.getId() == R.id.rlShare) {
            //分享
            try {
                // The shortened content becomes the share title, the full content the description,
                // and the web share URL is passed twice along with the image and post id.
                ShareSdkParamBean shareParam = new ShareSdkParamBean(
                        ShareTextUitl.shortenShareText(post.getContent()),
                        post.getWebShareUrl(),
                        post.getContent(),
                        post.getImgUrl(),
                        post.getWebShareUrl(),
                        post.getPostId(),
                        "2"
                );
                ShareSdkUtils.shareInfo(getActivity(), shareParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.ivShowBlock) {
            // The popup is anchored to the live block icon of that row; if the row is not
            // currently laid out the lookup returns null and nothing is shown.
            View popViewTarget = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
            if (popViewTarget != null) {
                CommunityBlockBean bean = new CommunityBlockBean();
                bean.setUserId(String.valueOf(post.getPostUserId()));
                bean.setNickName(post.getNickname());
                bean.setPostId("" + post.getPostId());
                blockProvider.showPopup(bean, popViewTarget);
            }
            return;
        } else if (view.getId() == R.id.iv_user_head_info || view.getId() == R.id.tv_name_info
                || view.getId() == R.id.tv_date_info
        ) {
            //进入资讯个人主页
            InformationPersonalActivityNew.start(mContext, String.valueOf(post.getPostUserId()), 1);
            return;
        } else if (view.getId() == R.id.player_container) {
            if (autoPlayPresenter != null) {
                autoPlayPresenter.play(position);
            }
        } else if (view.getId() == R.id.rlComment) {
            //进入详情去评论
            TopicDetailActivity.start(mContext, "" + post.getPostId());
        } else if (view.getId() == R.id.iv_collect) {
            try {
                CommunityPost communityPost = (CommunityPost) adapter.getItem(position);
                String postId = communityPost.getPostId();
                // Disabling the button stops repeated taps from sending duplicate requests; both
                // callback paths enable it again.
                view.setEnabled(false);

                viewModel.requestCollection(postId, new LifecycleCallback<String>(this) {
                    @Override
                    public void onFailed(int code, String msg) {
                        view.setEnabled(true);
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(String json) {
                        view.setEnabled(true);
                        // On success the removal is broadcast rather than applied here; this
                        // fragment's own KEY_TOPIC_REMOVE_COLLECT observer then drops the post,
                        // and any other observer on that key receives it as well.
                        LiveEventBus.get("KEY_TOPIC_REMOVE_COLLECT", String.class)
                                .post(postId);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从帖子讨论组集合中移除
     */
    private void removeBlockedPosts(List list) {
        // Filtering runs only when the community feature 2 flag is off. It removes, in place,
        // every CommunityPost whose circle name contains the string from
        // StringChartEncrypt.getJCai(), so callers must pass a mutable list. Entries that are null
        // or not posts are skipped, and any exception is logged, leaving the list partly filtered.
        if (!IndexCommunityConfig.isCommunityFeature2()) {
            try {
                Iterator<Object> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (next != null && next instanceof CommunityPost) {
                        CommunityPost communityPost = (CommunityPost) next;
                        if (!TextUtils.isEmpty(communityPost.circleName)) {
                            if (communityPost.circleName.contains(StringChartEncrypt.getJCai())) {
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

    private void removePostAt(int position) {
        // Removes the post at the given index and redraws the whole list; when the last post goes,
        // the empty placeholder replaces the list.
        if (posts != null && posts.size() >= position) {
            CommunityPost post = posts.get(position);
            if (posts.contains(post)) {
                posts.remove(post);
            }
            adapter.notifyDataSetChanged();
            if (posts.size() == 0) {
                placeholderView.showEmpty(AppUtils.getString2(R.string.s_g));
            }
        }
    }

    private void observeViewModel() {
        // Both observers are bound to this fragment's lifecycle, so results are delivered only
        // while it is active.
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<CommunityPost>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommunityPost>> result) {
                handleRefreshResult(result);
            }
        });

        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<CommunityPost>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommunityPost>> result) {
                handleLoadMoreResult(result);
            }
        });
    }


    private void handleRefreshResult(LiveDataResult<List<CommunityPost>> result) {
        // Loading and both refresh indicators are stopped first, so a null or failed result still
        // ends the spinner.
        finishRefreshing();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<CommunityPost> data = result.getData();
            // A successful refresh replaces the whole list and filters it. Load-more stays enabled
            // only if the adapter still has rows after filtering, so a page made entirely of
            // filtered posts shows the empty state.
            posts.clear();
            posts.addAll(data);
            if (posts != null && posts.size() > 0) {
                removeBlockedPosts(posts);
                adapter.notifyDataSetChanged();
            }
            boolean shouldEnabled = adapter.getData() != null && adapter.getData().size() > 0;
            setLoadMoreEnabled(shouldEnabled);
            if (!shouldEnabled) {
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            }
        } else if (result.getErrorCode() == Integer.MIN_VALUE) {
            posts.clear();
            adapter.notifyDataSetChanged();
            setLoadMoreEnabled(false);
            showPageEmpty(AppUtils.getString2(R.string.s_g));
        } else if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
            posts.clear();
            adapter.notifyDataSetChanged();
            setLoadMoreEnabled(false);
            showPageEmpty(AppUtils.getString2(R.string.s_g));
        } else {
            showPageError(result.getErrorMsg());
        }

    }

    private void finishRefreshing() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void handleLoadMoreResult(LiveDataResult<List<CommunityPost>> result) {
        finishRefreshing();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<CommunityPost> data = result.getData();

            // A non-empty page is filtered and then appended; a page whose posts are all filtered
            // adds nothing, but paging stays on. Existing rows are kept, unlike refresh, which
            // replaces them.
            if (data != null && data.size() > 0) {
                removeBlockedPosts(result.getData());
                if (adapter.getData() == null) {
                    adapter.replaceData(data);
                } else {
                    adapter.getData().addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (result.getErrorCode() == Integer.MAX_VALUE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x_n;
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);

        initRefresh();

        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PostCollection2Adapter(getActivity(), posts);
        recyclerView.setAdapter(adapter);
        // Supplies the sticky header text and view for each position. The formatted post date is
        // cached in tempDate, so formatPostDate runs once per post, and rows that share a date
        // string fall under one header.
        PowerGroupListener roupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                try {
                    CommunityPost friendBean = adapter.getData().get(position);
                    if (TextUtils.isEmpty(friendBean.getTempDate())) {
                        String date = viewModel.formatPostDate(friendBean.getPostDate());
                        friendBean.setTempDate(date);
                    }
                    return friendBean.getTempDate();
                } catch (Exception e) {
                    // Any lookup failure, such as a position past the end of the data, returns an
                    // empty group name instead of throwing inside the scroll callback.
                    return "";
                }
            }

            @Override
            public View getGroupView(int position) {
                // A fresh header view is inflated on every call, and its title is filled with the
                // same cached date used for the group name.
                View headerView = getLayoutInflater().inflate(R.layout.h_gq, null, false);
                try {
                    CommunityPost friendBean = adapter.getData().get(position);
                    if (TextUtils.isEmpty(friendBean.getTempDate())) {
                        String date = viewModel.formatPostDate(friendBean.getPostDate());
                        friendBean.setTempDate(date);
                    }
                    TextView textView = (TextView) headerView.findViewById(R.id.tvTitle);
                    textView.setText(friendBean.getTempDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return headerView;
            }
        };
        // The sticky header height is 30dp, converted to pixels for this device.
        StickyRecycleviewUtil.bindStickyHeader(recyclerView, DensityUtil.dip2px(getContext(), 30.0F), new LinearLayoutManager(getContext()), roupListener);

        //投票工具
        votePresenter = new VotePresenter<>(this, adapter);

        // Relies on initVM having already created autoPlayPresenter; this call has no null check.
        autoPlayPresenter.attach(getActivity(), recyclerView);

        blockProvider = new CommunityBlockProvider(getActivity(), this);
    }

    @Override
    protected void initData() {
        // Starts the first load, whose result arrives in handleRefreshResult. Admin controls in
        // the adapter are turned on only when the personal info reports isNewsAdmin equal to 1.
        viewModel.refresh();
        adapter.setAdmin(1 == PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin());
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(PostIndexCollectionVM.class);
        autoPlayPresenter = new AutoPlayPresenter(new CommunityPlayInfo());
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * 修改点赞状态
     */
    private void likePost(CommunityPost post, int position, View likeView) {
        // The like request and its view update are left to CommunityLikeUtil; this list's count is
        // updated later by the KEY_TOPIC_LIKE event in updatePostLike.
        CommunityLikeUtil.toggleLike(post.getPostId(), likeView, post, this);
    }

    private void bindPlaceholderRetry() {
        // The retry button on the error page re-runs a full refresh.
        placeholderView.setPageErrorRetryListener(v -> onRetryClick(v));
    }

    private void onRetryClick(View v) {
        viewModel.refresh();
    }

    private Observable<Integer> observePositions(String postId) {
        // Emits every index, in ascending order, whose post id string equals postId; a post listed
        // twice produces two indices, and no id match produces no emission.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                List<CommunityPost> items = posts;
                for (int i = 0; i < items.size(); i++) {
                    if (postId.equals(String.valueOf(items.get(i).getPostId()))) {
                        emitter.onNext(i);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing drops the remove-collect subscriptions, so nothing touches the adapter after
        // the fragment is destroyed.
        disposables.clear();
        if (autoPlayPresenter != null) {
            autoPlayPresenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases the player, so no video keeps playing in the background.
        updateAutoPlay(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the hidden case acts: becoming visible does not restart playback, which resumes
        // only when the user taps a player again.
        updateAutoPlay(isVisibleToUser);
    }

    private void updateAutoPlay(boolean isVisible) {
        if (autoPlayPresenter != null && !isVisible) {
            autoPlayPresenter.releasePlayer();
        }
    }


}

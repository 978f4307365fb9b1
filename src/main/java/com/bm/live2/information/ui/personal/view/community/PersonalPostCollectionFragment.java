/*
 * Shows the posts a user has collected on a personal page as a date-grouped list with sticky
 * headers, pull-to-refresh and load-more. initVM reads the ZoneParams argument and creates the
 * presenter, initView builds the adapter and the sticky layout, bindEvent wires the presenter's
 * LiveData and LiveEventBus events, and initData starts the first refresh; each step reads fields
 * that an earlier one sets. Refresh and load-more results arrive in onRefreshResult and
 * onLoadMoreResult, which replace or extend the shared posts list and the adapter. Events from
 * elsewhere in the app (collect, uncollect, like, comment, admin delete) patch that list in place
 * by index and notify the adapter. Removals also publish a new total count to a key built from the
 * parent's hash code.
 */
package com.bm.live2.information.ui.personal.view.community;

import android.os.Bundle;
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
import com.bm.live2.information.data.ZoneParams;
import com.bm.live2.information.helper.PersonalInfoHelper;
import com.bm.live2.information.ui.community.adapter.PostCollectionAdapter;
import com.bm.live2.information.ui.community.bean.CommunityPlayInfo;
import com.bm.live2.information.ui.community.data.CommunityBlockBean;
import com.bm.live2.information.ui.community.presenter.AutoPlayPresenter;
import com.bm.live2.information.ui.community.presenter.VotePresenter;
import com.bm.live2.information.ui.community.view.CommunityBlockProvider;
import com.bm.live2.information.ui.community.view.TopicDetailActivity;
import com.bm.live2.information.ui.personal.view.InformationPersonalActivityNew;
import com.bm.live2.information.ui.personal.vm.community.PostPersonalCollectionPresenter;
import com.bm.live2.information.utils.CommunityLikeUtil;
import com.bm.live2.information.utils.ShareTextUitl;
import com.bm.live2.information.widget.OnVoteItemClickListener;
import com.bm.live2.information.widget.VoteLayout;
import com.bm.live2.micro_video.bean.Count;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sticky.StickyGroupHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//个人页收藏
public class PersonalPostCollectionFragment extends BaseRefreshFragment {
    private RecyclerView recyclerView;
    private PostCollectionAdapter adapter;
    private PostPersonalCollectionPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private CommunityBlockProvider blockProvider;
    /**
     * Working list of shown posts, searched by every event handler; its indexes are used directly
     * as adapter positions. It starts as the list handed to the adapter and is replaced by each
     * refresh result.
     */
    private List<CommunityPost> posts = new ArrayList<>();
    private VotePresenter<CommunityPost> votePresenter;
    /**
     * Created in bindEvent and disposed in onDestroy; holds the subscriptions made for uncollect
     * events.
     */
    private CompositeDisposable disposables;
    /**
     * Taken from the arguments in initVM, or a blank ZoneParams when absent; supplies the owner
     * user id, the parent hash code for count events and the tab index.
     */
    private ZoneParams params;
    private AutoPlayPresenter autoPlayPresenter;
    private PlaceholderView placeholderView;

    /**
     * Only when IndexCommunityConfig.isCommunityFeature2() is false, removes in place every
     * CommunityPost whose circleName contains the string from StringChartEncrypt.getJCai(); null
     * and non-post entries stay. The list must allow Iterator.remove, and any exception is
     * printed, leaving the entries removed so far gone.
     */
    private void filterPosts(List posts) {
        if (!IndexCommunityConfig.isCommunityFeature2()) {
            try {
                Iterator it = posts.iterator();
                while (it.hasNext()) {
                    Object object = it.next();
                    if (object != null && object instanceof CommunityPost) {
                        CommunityPost p = (CommunityPost) object;
                        if (!TextUtils.isEmpty(p.circleName) && p.circleName.contains(StringChartEncrypt.getJCai())) {
                            it.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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
        presenter.refresh();
    }

    /**
     * Uses adapter, placeholderView and the presenter's LiveData, so it needs initView and initVM
     * to have run first.
     */
    @Override
    protected void bindEvent() {
        // A fresh CompositeDisposable per bind, so onDestroy can cancel every uncollect
        // subscription at once.
        disposables = new CompositeDisposable();
        observeDataChanges();
        bindRetryListener();

        //监听收藏取消
        LiveEventBus.get("KEY_TOPIC_REMOVE_COLLECT", String.class).observe(this, this::onCollectRemoved);
        //监听收藏
        LiveEventBus.get("KEY_TOPIC_COLLECT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                presenter.refresh();
            }
        });
        //监听帖子评论点赞
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(CommunityPost item) {
                // For a post of type 1 the reply id is the target, otherwise the item id; e.g. a
                // reply with replyId 42 raises sonNum on the shown post whose postId is 42.
                String id;
                if (item.getPostType() == 1) {
                    id = String.valueOf(item.getReplyId());
                } else {
                    id = String.valueOf(item.getId());
                }
                if (posts.size() != 0) {
                    for (int i = 0; i < posts.size(); i++) {
                        CommunityPost post = posts.get(i);
                        int sonNum = post.getSonNum();
                        if (id.equals(String.valueOf(post.getPostId()))) {
                            post.setSonNum(sonNum + 1);//评论数加一
                            try {
                                adapter.notifyItemChanged(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Only the first matching post is updated.
                            break;
                        }
                    }
                }
            }
        });
        //监听帖子主题点赞
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, this::onLikeChanged);
        //监听删帖
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String id) {
                // Removes the first post whose postId matches the deleted id, using its index in
                // posts as the adapter position, which holds while posts and the adapter data line
                // up.
                if (posts.size() != 0) {
                    for (int i = 0; i < posts.size(); i++) {
                        CommunityPost post = posts.get(i);
                        if (id.equals(String.valueOf(post.getPostId()))) {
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

        // Taps on child views (like, share, block, avatar, name, date, player, comment) go to
        // onItemChildClick.
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // A bad position or a non-post entry is caught and ignored, so the tap does
                    // nothing.
                    CommunityPost item = (CommunityPost) adapter.getData().get(position);
                    TopicDetailActivity.start(mContext, "" + item.getPostId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnVoteItemClickListener(new OnVoteItemClickListener<CommunityPost>() {
            @Override
            public void onVoteItemClick(VoteLayout voteLayout, CommunityPost item, VoteItem voteItem) {
                // Does nothing if votePresenter has not been created yet.
                if (votePresenter != null) {
                    votePresenter.vote(voteLayout, item, voteItem);
                }
            }
        });
    }

    /**
     * Dispatches a child view tap by view id; when the position does not resolve to a
     * CommunityPost, handling stops before any branch.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommunityPost item = null;
        try {
            item = (CommunityPost) adapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (item == null) {
            return;
        }
        if (view.getId() == R.id.rlLike) {//点赞
            // A signed-out user is sent to the login route instead of liking.
            if (LoginManager.getUserInfo() == null) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                return;
            }
            // Liking is one-way here: an already liked post ignores the tap, so no unlike request
            // is sent.
            if (item.isLike()) {
                return;
            }
            //点赞
            likePost(item, position, view);
        } else if (view.getId() == R.id.rlShare) {//分享
            try {
                // Share text is the shortened content, and the web share url is passed twice,
                // along with the full content, image url, post id and the constant "2".
                ShareSdkParamBean bean = new ShareSdkParamBean(ShareTextUitl.shortenShareText(item.getContent()), item.getWebShareUrl(),
                        item.getContent(), item.getImgUrl(), item.getWebShareUrl(), item.getPostId(), "2");
                ShareSdkUtils.shareInfo(getActivity(), bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.ivShowBlock) {//屏蔽
            // The popup is anchored to the block icon inside the row; if that row is not laid out,
            // getViewByPosition gives null and nothing is shown.
            View popupAchor = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
            if (popupAchor == null) {
                return;
            }
            CommunityBlockBean bean = new CommunityBlockBean();
            bean.setUserId(item.getPostUserId());
            bean.setNickName(item.getNickname());
            bean.setPostId(item.getPostId());
            blockProvider.showPopup(bean, popupAchor);
        } else if (view.getId() == R.id.iv_user_head_info) {
            // Avatar, name and date taps all open the poster's personal page with the same
            // arguments.
            InformationPersonalActivityNew.start(mContext, String.valueOf(item.getPostUserId()), 1);
        } else if (view.getId() == R.id.tv_name_info) {
            InformationPersonalActivityNew.start(mContext, String.valueOf(item.getPostUserId()), 1);
        } else if (view.getId() == R.id.tv_date_info) {
            InformationPersonalActivityNew.start(mContext, String.valueOf(item.getPostUserId()), 1);
        } else if (view.getId() == R.id.player_container) {
            if (autoPlayPresenter != null) {
                // Starts playback for the tapped row through the auto-play presenter.
                autoPlayPresenter.play(position);
            }
        } else if (view.getId() == R.id.rlComment) {
            TopicDetailActivity.start(mContext, item.getPostId() + "");
        }
    }

    /**
     * Only the owner of this collection list (logged-in uid equal to params user id) removes the
     * post locally; on another user's page the list stays.
     */
    private void onRemoveResponse(Integer position) throws Exception {
        if (isCurrentUser()) {
            removePost(position.intValue());
        }
    }

    private void onCollectRemoved(String s) {
        // Emits the index of each post with this id, then -1.
        Observable<Integer> observable = buildPositionObservable(s);
        Consumer<Integer> consumer = new Consumer<Integer>() {
            @Override
            public void accept(Integer position) throws Exception {
                onRemoveResponse(position);
            }
        };
        // Positions are delivered on the main thread; the disposable is kept so onDestroy can
        // cancel pending deliveries.
        disposables.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer));
    }

    private boolean isCurrentUser() {
        // The logged-in uid is turned into a string and compared with params.getUserId(); a null
        // user id in params gives false.
        return String.valueOf(LoginManager.getUid2()).equals(params.getUserId());
    }

    /**
     * Marks the first post with the given id as liked and adds one to its like count; an id not in
     * the list changes nothing.
     */
    private void onLikeChanged(String s) {//点赞更新
        List<CommunityPost> posts = this.posts;
        if (posts.size() != 0) {
            for (int i = 0; i < posts.size(); i++) {
                CommunityPost post = posts.get(i);
                if (!s.equals(String.valueOf(post.getPostId()))) {
                    continue;
                }
                post.setLike(true);
                post.setLikeCount(post.getLikeCount() + 1);//点赞+1
                try {
                    adapter.notifyItemChanged(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Handles a first-page result. The count event goes out before the null check, so the parent
     * gets the presenter's total even for a null result; e.g. a total of 7 on tab index 2 posts
     * Count(7, 2).
     */
    private void onRefreshResult(LiveDataResult result) {
        finishLoading();
        LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class)
                .post(new Count(presenter.getTotalCount(), params.getIndex()));
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            // A null data list becomes empty; the filtered list then becomes both posts and the
            // adapter's data.
            List<CommunityPost> data = (List<CommunityPost>) result.getData();
            if (data == null) {
                data = new ArrayList<>();
            }
            filterPosts((List) data);
            posts = data;
            adapter.setNewData(data);
            // Load-more is enabled only when the first page has rows; an empty page turns it off
            // and shows the empty placeholder.
            boolean hasMoreData = adapter.getData() != null && adapter.getData().size() > 0;
            setLoadMoreEnabled(hasMoreData);
            if (!hasMoreData) {
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            }
        } else {
            // Error code Integer.MIN_VALUE is shown as an empty list, without checking the
            // network.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString2(R.string.s_g));
                return;
            }
            // With a network, a failure also shows as an empty page; only when offline does the
            // error page with the message appear, whose retry calls refresh.
            if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            } else {
                showPageError(result.getErrorMsg());
            }
        }
    }

    /**
     * Appends a further page. A null or empty success changes nothing, and a failure stops paging
     * only when its code is Integer.MAX_VALUE; other failures leave load-more on for another try.
     */
    private void onLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<CommunityPost> data = (List<CommunityPost>) result.getData();
            if (data != null && data.size() > 0) {
                filterPosts((List) result.getData());
                if (adapter.getData() == null) {
                    adapter.replaceData(data);
                } else {
                    // Rows are appended to the adapter's own list and the whole list is redrawn.
                    adapter.getData().addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    private void onRetryClick(View v) {
        presenter.refresh();
    }

    /**
     * Emits the index of every post whose postId string equals id, then -1 as an end marker; e.g.
     * a match at index 3 gives onNext(3) then onNext(-1). The stream is never completed.
     */
    private void emitMatchingPositions(String id, ObservableEmitter emitter) throws Exception {
        List<CommunityPost> posts = this.posts;
        for (int i = 0; i < posts.size(); i++) {
            CommunityPost post = posts.get(i);
            if (id.equals(String.valueOf(post.getPostId()))) {
                emitter.onNext(i);
            }
        }
        emitter.onNext(-1);
    }

    private void likePost(CommunityPost post, int position, View v) {
        // Delegates to CommunityLikeUtil with the post, the tapped view and this fragment;
        // position is not used.
        CommunityLikeUtil.toggleLike(post.getPostId(), v, post, this);
    }

    private Observable<Integer> buildPositionObservable(String id) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitMatchingPositions(id, emitter);
            }
        });
    }

    /**
     * Both LiveData streams are observed with this fragment as lifecycle owner, so callbacks stop
     * once it is destroyed.
     */
    private void observeDataChanges() {
        presenter.refreshData.observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(LiveDataResult result) {
                onRefreshResult(result);
            }
        });
        presenter.loadMoreData.observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(LiveDataResult result) {
                onLoadMoreResult(result);
            }
        });
    }

    private void bindRetryListener() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick(v);
            }
        });
    }

    /**
     * Params travel as a Serializable argument under the key "params", which initVM reads back.
     */
    public static PersonalPostCollectionFragment newInstance(ZoneParams params) {
        PersonalPostCollectionFragment fragment = new PersonalPostCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Ends every loading indicator at once, whichever action started it.
     */
    private void finishLoading() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Pauses only when visible is false; becoming visible does not resume playback.
     */
    private void setAutoPlayPaused(boolean visible) {
        if (autoPlayPresenter != null && !visible) {
            autoPlayPresenter.pause();
        }
    }

    /**
     * Removes the post at a valid index, shows the empty placeholder when none remain, then lowers
     * the presenter's total by one and republishes it; out-of-range indexes, including the -1
     * marker, do nothing.
     */
    private void removePost(int position) {
        // -1 is emitted when no post matched
        if (posts == null || position < 0 || posts.size() <= position) {
            return;
        }
        CommunityPost post = posts.get(position);
        if (posts.contains(post)) {
            posts.remove(post);
        }
        adapter.notifyDataSetChanged();
        if (posts.size() == 0) {
            placeholderView.showEmpty(AppUtils.getString2(R.string.s_g));
        }

        if (adapter.getData() != null) {
            // e.g. a total of 5 becomes 4, and Count(4, index) is posted to the parent's count
            // key.
            presenter.setTotalCount(presenter.getTotalCount() - 1);
            LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class)
                    .post(new Count(presenter.getTotalCount(), params.getIndex()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x_5;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Shows the loading page before the first refresh; finishLoading in the result handlers
        // hides it.
        showPageLoading();
        presenter.refresh();
        // Admin mode on the adapter is on only when the stored personal info reports isNewsAdmin
        // equal to 1.
        adapter.setAdmin(1 == PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin());
    }

    @Override
    protected void initVM() {
        super.initVM();
        // A missing or wrong-typed argument falls back to a blank ZoneParams so later calls on
        // params never see null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("params");
            if (serializable != null && serializable instanceof ZoneParams) {
                params = (ZoneParams) serializable;
            }
        }
        if (params == null) {
            params = new ZoneParams();
        }
        presenter = getViewModel(PostPersonalCollectionPresenter.class);
        presenter.setZoneParams(params);
        // Created here so initView can attach it to the RecyclerView.
        autoPlayPresenter = new AutoPlayPresenter(new CommunityPlayInfo());
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tab visibility changes are forwarded so a hidden page stops its video.
        setAutoPlayPaused(isVisibleToUser);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);

        initRefresh();

        // The adapter starts on the posts list itself.
        adapter = new PostCollectionAdapter(getActivity(), posts);
        recyclerView.setAdapter(adapter);

        // Sticky headers group rows by a display date string taken from each post.
        PowerGroupListener listener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                try {
                    CommunityPost post = adapter.getData().get(position);
                    // The formatted date is cached on the post in tempDate, so formatShowDate runs
                    // once per post and both the group name and the header show the same text.
                    if (TextUtils.isEmpty(post.getTempDate())) {
                        PostPersonalCollectionPresenter presenter = PersonalPostCollectionFragment.this.presenter;
                        String showDate = PostPersonalCollectionPresenter.formatShowDate(post.getPostDate());
                        post.setTempDate(showDate);
                    }
                    return post.getTempDate();
                } catch (Exception e) {
                    // Any failure, such as a position past the list end, yields an empty group
                    // name.
                    return "";
                }
            }

            @Override
            public View getGroupView(int position) {
                // A fresh header view is inflated on each call, with no parent attached.
                View view = getLayoutInflater().inflate(R.layout.h_g1, null, false);
                try {
                    CommunityPost post = adapter.getData().get(position);
                    if (TextUtils.isEmpty(post.getTempDate())) {
                        PostPersonalCollectionPresenter presenter = PersonalPostCollectionFragment.this.presenter;
                        String showDate = PostPersonalCollectionPresenter.formatShowDate(post.getPostDate());
                        post.setTempDate(showDate);
                    }
                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    tvTitle.setText(post.getTempDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }

            @Override
            public void bindGroupView(View headerView, int adapterPosition, View itemView) {
                StickyGroupHelper.bindGroupView(this, headerView, adapterPosition, itemView);
            }

            @Override
            public View getStickyView(int position) {
                return StickyGroupHelper.getStickyView(this, position);
            }
        };

        // Sticky headers are 30dp tall, converted to pixels for this device; the
        // LinearLayoutManager is passed in here too.
        StickyRecycleviewUtil.setup(recyclerView, DensityUtil.dip2px(getContext(), 30f), new LinearLayoutManager(getContext()), listener);

        votePresenter = new VotePresenter(this, adapter);

        // Relies on autoPlayPresenter from initVM already existing.
        autoPlayPresenter.attach(getActivity(), recyclerView);

        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));

        blockProvider = new CommunityBlockProvider(getActivity(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending uncollect deliveries so they do not touch the list after destroy.
        if (disposables != null) {
            disposables.dispose();
        }
        if (autoPlayPresenter != null) {
            autoPlayPresenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause covers leaving the screen, while setUserVisibleHint covers switching tabs.
        setAutoPlayPaused(false);
    }
}

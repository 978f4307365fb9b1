/*
 * Shows a paged, refreshable list of community posts for the zone described by ZoneParams, and
 * keeps that list in step with events posted elsewhere in the app. initVM reads the arguments and
 * builds the presenter, initView builds the list, adapter and helper presenters, and bindEvent
 * wires clicks, scrolling and event-bus observers; initData then uses the presenter and adapter,
 * so this order is required. Refresh and load-more results arrive through the presenter's live
 * data and pass through filterBlockedPosts before they reach the adapter. Deletions, likes,
 * comment counts and the author's new posts are patched into the adapter's list in place, and each
 * total-count change is posted on a channel keyed by the parent hash code.
 */
package com.bm.live2.information.ui.personal.view.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.bean.VoteItem;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.common.sharesdk.ShareSdkUtils;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.config.index.IndexCommunityConfig;
import com.bm.live2.hook.HookUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.data.ZoneParams;
import com.bm.live2.information.helper.PersonalInfoHelper;
import com.bm.live2.information.ui.community.CommunityHttpApi;
import com.bm.live2.information.ui.community.bean.CommunityPlayInfo;
import com.bm.live2.information.ui.community.bean.DeleteTopicDetial;
import com.bm.live2.information.ui.community.data.CommunityBlockBean;
import com.bm.live2.information.ui.community.presenter.AutoPlayPresenter;
import com.bm.live2.information.ui.community.presenter.VotePresenter;
import com.bm.live2.information.ui.community.view.CommunityBlockProvider;
import com.bm.live2.information.ui.community.view.CommunityNewActivity;
import com.bm.live2.information.ui.community.view.TopicDetailActivity;
import com.bm.live2.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.bm.live2.information.ui.personal.view.InformationPersonalActivityNew;
import com.bm.live2.information.ui.personal.vm.community.PersonalPostReleasePresenter;
import com.bm.live2.information.utils.CommunityLikeUtil;
import com.bm.live2.information.utils.ShareTextUitl;
import com.bm.live2.information.widget.OnVoteItemClickListener;
import com.bm.live2.information.widget.VoteLayout;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.micro_video.bean.Count;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/INFORMATION/PersonalPostReleaseFragment")
public class PersonalPostReleaseFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private LinearLayoutManager layoutManager;

    /**
     * Built in initVM. Refresh and load-more requests go through it, results come back on its
     * refreshData and loadMoreData live data, and it holds the total count that this fragment
     * adjusts and broadcasts.
     */
    PersonalPostReleasePresenter presenter;
    /**
     * Never null once initVM has run, because it falls back to an empty ZoneParams. It supplies
     * the user id for isCurrentUserZone and the parent hash code and index for count events.
     */
    ZoneParams params;

    //我的发帖
    PostReleaseAdapter adapter;

    //首帖数据
    List<CommunityPost> posts = new ArrayList<>();
    private ImageView publishButton;

    private CommunityBlockProvider blockProvider;

    private VotePresenter<CommunityPost> votePresenter;
    private AutoPlayPresenter autoPlayPresenter;

    /**
     * When true, the publish button is hidden in initView and the scroll listener returns early,
     * so the button stays hidden.
     */
    private boolean isHomePageJump;

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_06;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Edits the given list in place and runs only while isCommunityFeature2 is off. The iterator's
     * own remove is used so that deleting during the walk does not throw a
     * ConcurrentModificationException.
     */
    private void filterBlockedPosts(List<CommunityPost> posts) {
        if(!IndexCommunityConfig.isCommunityFeature2()) {
            try {
                Iterator<CommunityPost> iterator = posts.iterator();
                while (iterator.hasNext()) {
                    CommunityPost post = iterator.next();
                    // 检查帖子是否需要过滤
                    if (post != null && post instanceof CommunityPost) {
                        // A post is dropped when its non-empty circle name contains the string
                        // returned by StringChartEncrypt.getJCai().
                        if (!TextUtils.isEmpty(post.circleName) && post.circleName.contains(StringChartEncrypt.getJCai())) {
                            // 如果需要过滤，则从列表中移除
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
                // An exception here stops filtering but keeps the list, so any posts already
                // removed stay removed.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        presenter.refresh();
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        presenter.loadMore();
    }

    @Override
    protected void initData() {
        showPageLoading() ;
        presenter.refresh();
        // Block controls are shown only when the stored personal info has isNewsAdmin equal to 1.
        adapter.setShowBlock(1 == PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin());
    }

    @Override
    protected void initVM() {
        super.initVM();
        Bundle bundle = getArguments();
        if(bundle != null) {
            Serializable serializable = bundle.getSerializable("params");
            isHomePageJump = bundle.getBoolean("isHomePageJump", false);

            // The instanceof check guards the cast. An argument of another type leaves params
            // null, so the default below is used.
            if(serializable != null && serializable instanceof ZoneParams)
                params = (ZoneParams)serializable;
        }

        if(params == null)
            params = new ZoneParams();

        // The presenter gets params before any refresh, because initData and onRefresh call it
        // with no further setup.
        presenter = getViewModel(PersonalPostReleasePresenter.class);
        presenter.setZoneParams(params);
        // Created here and attached in initView without a null check, so initView depends on
        // initVM having run first.
        autoPlayPresenter = new AutoPlayPresenter(new CommunityPlayInfo());
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        publishButton = findView(R.id.iv_publish);
        if (isHomePageJump){
            publishButton.setVisibility(View.GONE);
        }

        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholder);

        initRefresh();

        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PostReleaseAdapter(getActivity(), posts);
        recyclerView.setAdapter(adapter);

        // Takes the adapter, so it must be built after the adapter above.
        votePresenter = new VotePresenter<>(this, adapter);
        autoPlayPresenter.attach(getActivity(), recyclerView);
        blockProvider = new CommunityBlockProvider(getActivity(), this);
    }

    @Override
    protected void bindEvent() {
        observeDataResults();
        setRetryListener();
        observeAuthorReplies();
        adapter.setOnItemChildClickListener(this::onChildClick);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The item's position is looked up in the fragment's adapter field, because
                    // the listener's own parameter is also named adapter. A stale position throws,
                    // and the catch turns that into a no-op.
                    CommunityPost communityPost = PersonalPostReleaseFragment.this.adapter.getData().get(position);
                    TopicDetailActivity.start(mContext,communityPost.getId()+"");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        adapter.setOnVoteItemClickListener(new OnVoteItemClickListener<CommunityPost>() {
            @Override
            public void onVoteItemClick(VoteLayout voteLayout, CommunityPost item, VoteItem votes) {
                if(votePresenter != null)
                    votePresenter.vote(voteLayout, item, votes);
            }
        });

        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(CommunityPost detail) {
                // For a reply (postType 1) the reply id is matched, otherwise the post's own id.
                // For example, a reply with replyId 42 looks for the list item whose id equals
                // "42" and raises its sonNum from 3 to 4.
                String postId = detail.getPostType() == 1 ? String.valueOf(detail.getReplyId()) : String.valueOf(detail.getId());
                List<CommunityPost> posts = adapter.getData();
                if(posts.size() == 0) return;
                for(int index = 0; index < posts.size(); index++ ) {
                    CommunityPost post = posts.get(index);
                    int sonNum = post.getSonNum();
                    if(postId.equals(post.getId())) {
                        post.setSonNum(sonNum + 1);
                        try {
                            adapter.notifyItemChanged(index);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only the first matching item is updated.
                        break;
                    }
                }
            }
        });

        // Each like event for a topic id updates the matching item through updateLikeState.
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, this::updateLikeState);

        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).observe(this, new Observer<String>() {

            @Override
            public void onChanged(String post) {
                List<CommunityPost> posts = adapter.getData();
                if(posts.size() == 0) return;
                for(int index = 0; index < posts.size(); index++ ) {
                    CommunityPost postDetail = posts.get(index);
                    if(post.equals(postDetail.getId())) {
                        try {
                            // The loop breaks right after removing, so the shift in later indices
                            // does not matter. notifyItemRemoved receives the index the item had
                            // before removal.
                            adapter.getData().remove(postDetail);
                            adapter.notifyItemRemoved(index);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                //如果不存在数据
                if (posts.isEmpty()) {
                    // posts is the adapter's own list, so removing its last item here switches the
                    // page to the empty state.
                    showPageEmpty(AppUtils.getString2(R.string.s_g));
                }
            }
        });

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users who are not logged in go to the login screen, and the freeze check runs
                // only for logged-in users.
                if (LoginManager.getUserInfo() == null) {
                    goToLogin();
                    return;
                }
                checkFreezeAndPublish();
            }
        });
        HookUtil.hookClickListener(publishButton);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isHomePageJump){
                    return;
                }
                // Idle shows the publish button and dragging hides it, while settling leaves its
                // visibility as it is.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        publishButton.setVisibility(View.VISIBLE);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        publishButton.setVisibility(View.GONE);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });


        LiveEventBus.get("KEY_EVENT_DELETE_TOPIC___", DeleteTopicDetial.class)
                .observe(this, new Observer<DeleteTopicDetial>() {
            @Override
            public void onChanged(DeleteTopicDetial deleteTopicDetial) {
                if(deleteTopicDetial != null && !TextUtils.isEmpty(deleteTopicDetial.getTopicId())) {
                    try {
                        if(deleteTopicDetial.getType() == 1) {
                            List<CommunityPost> datas = adapter.getData();
                            if(datas == null || datas.isEmpty()) return;
                            // Removing an item during a for-each walk is allowed only because the
                            // loop breaks right after, so iteration never continues over the
                            // changed list.
                            for(CommunityPost item: datas) {
                                String topicId = "" + item.getId();
                                if(deleteTopicDetial.getTopicId().equals(topicId)) {
                                    adapter.remove(datas.indexOf(item));
                                    // The total count drops by one, and the new total is posted
                                    // with this tab's index so the parent can update its count.
                                    // For example, 10 becomes 9.
                                    presenter.setTotalCount(presenter.getTotalCount() - 1);
                                    LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class).post(new Count(presenter.getTotalCount(), params.getIndex()));
                                    break;
                                }
                            }
                            // Only type-1 deletions reach this check, so a topic deletion that
                            // empties the list shows the empty page.
                            if (datas.isEmpty()) {
                                showPageEmpty(AppUtils.getString2(R.string.s_g));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });


    }

    private void observeDataResults() {
        presenter.refreshData.observe(this, this::onRefreshResult);
        presenter.loadMoreData.observe(this, this::onLoadMoreResult);
    }

    private void observeAuthorReplies() {
        LiveEventBus.get("key_author_replay_tie", CommunityPost.class)
                .observe(this, this::onAuthorReplyReceived);
    }

    private void setRetryListener() {
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
    }


    /**
     * Asks the server whether the user is frozen. Unfrozen users open the new-post screen, and
     * frozen users see a toast instead.
     */
    private void checkFreezeAndPublish() {
        new CommunityHttpApi().judgeUserFreeze(new LifecycleCallback<Boolean>(getActivity()) {

            @Override
            public void onSuccess(Boolean freeze) {
                if (!freeze) {
                    CommunityNewActivity.start(PersonalPostReleaseFragment.this.getContext());
                } else {
                    ToastUtils.show(AppUtils.getString2(R.string.l_f));
                }

            }

            // On failure nothing happens, so the tap has no visible effect.
            @Override
            public void onFailed(int errorCode, String msg) {

            }
        });

    }

    /**
     * Sends each child view tap to its action by view id. A position with no item returns early
     * before any id is checked.
     */
    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommunityPost detail = null;
        try {
            detail = (CommunityPost) adapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(detail == null) {
            return ;
        }
        if(view.getId() == R.id.rlLike) {
            // The vibration happens before the login check, so logged-out users also feel it.
            VibratorManager.instance.vibrate();
            if (LoginManager.getUserInfo() == null) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                return;
            }

            // Posts whose review status is not "1" cannot be liked. The share branch below applies
            // the same rule.
            if (!"1".equals(detail.getReviewStatus())) {
                return;
            }

            CommunityLikeUtil.toggleLike(detail.getId(), view, detail, this);

        }else if(view.getId() == R.id.rlShare) {
            try {
                if (!"1".equals(detail.getReviewStatus())) {
                    return;
                }

                ShareSdkParamBean bean = new ShareSdkParamBean(ShareTextUitl.shortenShareText(detail.getContent()),
                        detail.getWebShareUrl(), detail.getContent(), detail.getImgUrl(), detail.getWebShareUrl(), detail.getId(), "2");
                ShareSdkUtils.shareInfo(getActivity(), bean);
            }catch (Exception e){
                e.printStackTrace();
            }


        }else if(view.getId() == R.id.ivShowBlock) {
            // The popup is anchored to the icon in the bound row. If that row's view is not found,
            // nothing is shown.
            View viewPopup = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
            if(viewPopup != null) {
                CommunityBlockBean  communityBlockBean = new CommunityBlockBean();
                communityBlockBean.setUserId(detail.getUserId());
                communityBlockBean.setNickName(detail.getNickname());
                communityBlockBean.setPostId(detail.getId());

                blockProvider.showPopup(communityBlockBean, viewPopup);
            }
        } else if (view.getId()==R.id.iv_user_head_info||view.getId()==R.id.tv_name_info
        ||view.getId()==R.id.tv_date_info){
            if (TextUtils.isEmpty(detail.getUserId())){
                return;
            }
            // Opens the author's profile, passing 1 as the third argument. Posts with an empty
            // user id are ignored.
            InformationPersonalActivityNew.start(mContext, detail.getUserId(), 1);
        }else if ((view.getId()==R.id.player_container)){
            if (autoPlayPresenter != null){
                // Playback is asked for by adapter position, so the presenter works with the same
                // positions as the adapter.
                autoPlayPresenter.play(position);
            }
        } else if (view.getId()==R.id.rlComment){
            TopicDetailActivity.start(mContext, detail.getId() + "");
        }
    }

    /**
     * Marks the first post whose id matches as liked and adds one to its like count, then redraws
     * only that row. For example, 9 likes become 10. An empty list or no match changes nothing.
     */
    private void updateLikeState(String topicId) {
        List<CommunityPost> posts = adapter.getData();
        if(posts.size() == 0) return;
        for(int index = 0; index < posts.size(); index++ ) {
            CommunityPost post = posts.get(index);
            if(topicId.equals(post.getId())) {
                post.setLike(true);
                post.setLikeCount(post.getLikeCount() + 1);
                adapter.notifyItemChanged(index);
                break;
            }
        }

    }

    /**
     * Handles every refresh result, including those from pull-to-refresh, retry and initData.
     * Loading indicators are cleared first, whatever the outcome.
     */
    private void onRefreshResult(LiveDataResult result){
        finishLoading();
        // The current total is posted before the null check, so the parent receives a count even
        // for a null or failed result.
        LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class).post(new Count(presenter.getTotalCount(), params.getIndex()));

        if(result == null) return;

        if(result.isSuccessed()) {

            List<CommunityPost> datas = (List<CommunityPost>)result.getData();

            if(null != datas && datas.size() > 0) {
                // Filters the same list object that is then handed to the adapter, so blocked
                // posts never reach it.
                filterBlockedPosts((List<CommunityPost>)result.getData());
                adapter.setNewData(datas);
            } else {
                adapter.setNewData(new ArrayList<>());
            }

            // Checked after filtering, so a page whose posts were all filtered out also gets the
            // empty state and has load-more turned off.
            boolean hasData= adapter.getData()!=null&&adapter.getData().size()>0;
            setLoadMoreEnabled(hasData);

            if (!hasData){
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            }

        } else {
            // Integer.MIN_VALUE is handled like an empty result: the list is cleared and load-more
            // is turned off.
            if (result.getErrorCode()==Integer.MIN_VALUE){
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            }else {
                // With the network up, a failed refresh shows the empty page. With the network
                // down, it shows the error page, whose retry runs onRetryClick.
                if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())){
                    adapter.setNewData(new ArrayList<>());
                    setLoadMoreEnabled(false);
                    showPageEmpty(AppUtils.getString2(R.string.s_g));
                }else {
                    showPageError(result.getErrorMsg());
                }
            }

        }
    }

      /**
       * Appends the next page. Unlike refresh, an empty page or an unexpected error leaves the
       * list and load-more state as they are.
       */
      private void onLoadMoreResult(LiveDataResult result){
        finishLoading();

        if(result == null) return;

        if(result.isSuccessed()) {
            List<CommunityPost> datas = (List<CommunityPost>)result.getData();
            if(null != datas && datas.size() > 0) {
                filterBlockedPosts((List<CommunityPost>)result.getData());
                // With no existing list, the adapter's data is replaced. Otherwise the filtered
                // page is appended and the whole list redrawn.
                if(adapter.getData() == null) {
                    adapter.replaceData(datas);
                } else {
                    adapter.getData().addAll(datas);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Integer.MAX_VALUE marks that there is no more data to load
            if(Integer.MAX_VALUE == result.getErrorCode()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Adds a newly posted item to the top, but only when this list belongs to the logged-in user.
     * The post is first copied through CommunityPost.clone, and the copy arrives in the callback.
     */
    private void onAuthorReplyReceived(CommunityPost post) {
        if(post == null || !isCurrentUserZone())
            return;

        CommunityPost.clone(post, new OnRxMainListener<CommunityPost>() {
            @Override
            public void onMainThread(@Nullable CommunityPost post) {
                if(post != null) {
                    // Posts with a video URL get row type 2, and all others get row type 1.
                    if(!TextUtils.isEmpty(post.getVideoUrl())) {
                        post.setItemViewType(2);
                    } else post.setItemViewType(1);
                    adapter.getData().add(0, post);
                    adapter.notifyDataSetChanged();
                    if(adapter.getData().size() > 0)
                        hidePageLoading();
                    // The total count goes up by one and is broadcast, mirroring the decrement
                    // done for deletions.
                    presenter.setTotalCount(presenter.getTotalCount() + 1);
                    LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class).post(new Count(presenter.getTotalCount(), params.getIndex()));
                }
            }
        });
    }

    private boolean isCurrentUserZone() {
        // Both ids are compared as text, so a numeric uid 123 matches a user id of "123".
        return String.valueOf(LoginManager.getUid2()).equals(String.valueOf(params.getUserId()));
    }

    private void onRetryClick(View view) {
        presenter.refresh();
    }

    /**
     * Stores params under the "params" key that initVM reads. isHomePageJump is not set here, so
     * it stays false.
     */
    public static PersonalPostReleaseFragment newInstance(ZoneParams params) {
        PersonalPostReleaseFragment fragment = new PersonalPostReleaseFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Refresh and load-more both use this, so both animations are ended whichever one produced the
     * result.
     */
    private void finishLoading() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 10086 are passed to the vote presenter.
        if(requestCode == 10086 && votePresenter != null) {
            votePresenter.handleLoginResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(autoPlayPresenter != null) autoPlayPresenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases the player.
        setAutoPlay(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is kept only while the fragment is marked visible to the user.
        if (getUserVisibleHint()) {
            setAutoPlay(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden, for example when a pager swipes away, releases the player as onPause
        // does.
        setAutoPlay(isVisibleToUser);
    }

    /**
     * Only a false value acts, by releasing the player. A true value changes nothing in this
     * method.
     */
    private void setAutoPlay(boolean autoplay) {
        if(autoPlayPresenter != null) {
            if(!autoplay) {
                autoPlayPresenter.releasePlayer();
            }
        }
    }

    private void goToLogin() {
        // Opens the login screen for a result with request code 3000.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }
}

/*
 * Shows one anchor's posts in a pull-to-refresh list with paging, and handles like, share,
 * comment, profile, delete and video-play taps on each row. initVM reads the AnchorZoneParams from
 * the arguments and passes them to AnchorDynamicPresenter. initView builds the list and adapter,
 * and must run after initVM because it attaches the auto-play presenter created there. bindEvent
 * wires clicks and observes the presenter's refreshData, loadMoreData and deleteResult LiveData
 * plus several LiveEventBus keys; initData shows the loader and starts the first refresh. Refresh
 * results replace the adapter's list, load-more results append to it, and bus events patch single
 * rows in place.
 */
package com.bm.live2.information.ui.personal.view.anchor;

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
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.common.sharesdk.ShareSdkUtils;
import com.bm.live2.common.smartrefresh.CustomClassicsFooter;
import com.bm.live2.common.widget.dialog.ChoiceDialog;
import com.bm.live2.information.R;
import com.bm.live2.information.data.AnchorZoneParams;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.data.EventData;
import com.bm.live2.information.ui.community.CommunityHttpApi;
import com.bm.live2.information.ui.community.adapter.AnchorDynamicPostAdapter;
import com.bm.live2.information.ui.community.bean.CommunityPlayInfo;
import com.bm.live2.information.ui.community.presenter.AutoPlayPresenter;
import com.bm.live2.information.ui.community.view.TopicDetailActivity;
import com.bm.live2.information.ui.personal.view.InformationPersonalActivityNew;
import com.bm.live2.information.ui.personal.vm.anchor.AnchorDynamicPresenter;
import com.bm.live2.information.utils.CommunityLikeUtil;
import com.bm.live2.information.utils.ShareTextUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主播个人中心-动态
 */
@Route(path = "/LIVEzone/AnchorDynamicFragment")
public class AnchorDynamicFragment extends BaseRefreshFragment {

    /**
     * Stores the params under the "params" key, which is the key initVM reads back.
     */
    protected static Bundle createArguments(AnchorZoneParams params) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        return bundle;
    }

    /**
     * Created in initView with an empty list, so getData() starts non-null; every result handler
     * and bus observer below reads or edits this list.
     */
    protected AnchorDynamicPostAdapter postAdapter;
    /**
     * Filled in initVM from the arguments; getUserId() identifies whose posts these are and
     * decides owner-only behaviour.
     */
    protected AnchorZoneParams params;
    protected RecyclerView recyclerView;
    /**
     * Shown only on the viewer's own page and only when the page was not opened with
     * isHomePageJump.
     */
    protected ImageView publishButton;
    AnchorDynamicPresenter presenter;
    /**
     * Created with auto-play switched off; playback starts only from playVideo and is released on
     * pause or when the page becomes invisible.
     */
    private AutoPlayPresenter autoPlayPresenter;
    private LinearLayoutManager layoutManager;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Read from the "isHomePageJump" argument; when true the publish button stays hidden and the
     * scroll listener leaves it alone.
     */
    private boolean homePageJump;
    /**
     * 暂无数据显示文本，根据用户身份而定
     */
    private String getEmptyText() {

        // Defaults to visitor, so a logged-out user or a missing uid gets the second string.
        boolean isOwnPage = false;

        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            Long uid = userInfo.getUid();
            if (uid != null) {
                // The numeric uid is turned into decimal text before comparing, e.g. uid 1234L
                // becomes "1234" and matches a params user id of "1234".
                String userID = uid + "";
                if (userID.equals(params.getUserId())) {
                    isOwnPage = true;
                }
            }
        }
        return isOwnPage ? AppUtils.getString2(R.string.k_r) :
                AppUtils.getString2(R.string.k_g);
    }

    /**
     * 监听作者回复评论
     */
    private void observeAuthorReplay() {
        // The posted item is cloned and the copy is inserted, so the list does not hold the same
        // object as the sender.
        LiveEventBus.get("key_author_replay_tie", CommunityPost.class)
                .observe(this, new Observer<CommunityPost>() {
                    @Override
                    public void onChanged(CommunityPost post) {
                        if (post != null) {
                            CommunityPost.clone(post, new OnRxMainListener<CommunityPost>() {
                                @Override
                                public void onMainThread(@Nullable CommunityPost s) {
                                    //插入头部
                                    if (s != null) {
                                        // Uses item view type 2, the same type given to newly
                                        // published posts, so the inserted reply renders like a
                                        // fresh post at the top.
                                        s.setItemViewType(2);
                                        List<CommunityPost> data = postAdapter.getData();
                                        data = data == null ? new ArrayList<CommunityPost>() : data;
                                        // Inserts at index 0 so the newest entry comes first; the
                                        // whole set is redrawn because every existing position
                                        // shifts down by one.
                                        data.add(0, s);
                                        postAdapter.notifyDataSetChanged();

                                        // Clears any page-level loading state so the newly
                                        // inserted row is not hidden behind it.
                                        hidePageLoading();
                                    }
                                }
                            });
                        }
                    }
                });

    }

    /**
     * 当前用户是否作者本人
     */
    private boolean isCurrentUserAuthor() {
        // Any exception from reading the uid is swallowed and treated as "not the author".
        try {
            long uid = LoginManager.getUid2();
            // An empty or null params user id always yields false, so no page without an owner id
            // counts as the viewer's own.
            return !TextUtils.isEmpty(params.getUserId()) && params.getUserId().equals(uid + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 跳转发布
     */
    private void openPublishPage() {


        // Checks with the server whether the user is frozen before opening the publish page.
        CommunityHttpApi api = new CommunityHttpApi();
        api.judgeUserFreeze(new LifecycleCallback<Boolean>(getActivity()) {
            @Override
            public void onSuccess(Boolean isNotFree) {
                // A true result blocks publishing with a toast; false opens the publish page with
                // circleId -1.
                if (!isNotFree) {
                    ARouter.getInstance().build("/LIVE/AnchorPublishActivity")
                            .withLong("circleId", -1L)
                            .navigation(AnchorDynamicFragment.this.getActivity());
                } else {
                    ToastUtils.show(AppUtils.getString2(R.string.l_f));
                }
            }

            // On a failed check nothing happens: no navigation and no message.
            @Override
            public void onFailed(int code, String message) {

            }
        });


    }

    /**
     * Routes a tap on a row's child view by its view id; the post is looked up by position in the
     * adapter's current list.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            List<CommunityPost> postList = postAdapter.getData();
            // Returns early on an empty list or a null entry; the outer catch also absorbs an
            // out-of-range position.
            if (postList == null || postList.isEmpty()) {
                return;
            }
            CommunityPost post = postList.get(position);
            if (post == null) {
                return;
            }

            if (view.getId() == R.id.rlLike) {
                // Liking needs a logged-in user, otherwise the login page opens without a result
                // code.
                if (LoginManager.getUserInfo() == null) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                } else {
                    CommunityLikeUtil.toggleLike(post.getId(), view, post, AnchorDynamicFragment.this);
                }

            } else if (view.getId() == R.id.rlShare) {
                try {
                    // The shortened content is passed first and the full content further on,
                    // together with the web share URL and image URL.
                    ShareSdkParamBean bean = new ShareSdkParamBean(ShareTextUitl.shortenShareText(post.getContent()), post.getWebShareUrl(),
                            post.getContent(), post.getImgUrl(), post.getWebShareUrl(), post.getId(), "3");
                    ShareSdkUtils.shareInfo(getActivity(), bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (view.getId() == R.id.iv_user_head_info
                    || view.getId() == R.id.tv_name_info
                    || view.getId() == R.id.tv_date_info) {
                // Tapping the avatar, name or date opens the author's personal page, but only when
                // the post has a user id.
                if (!TextUtils.isEmpty(post.getUserId())) {
                    InformationPersonalActivityNew.start(getContext(), post.getUserId(), 4);
                }
            } else if (view.getId() == R.id.player_container) {
                // Delegates to playVideo, which subclasses can override.
                playVideo(adapter,view,position);
            } else if (view.getId() == R.id.rlComment) {//动态跳转详情

                // Opens the post detail for a result with request code 10086.
                TopicDetailActivity.startForResult(mContext, post.getId() + "", 10086);

            } else if (view.getId() == R.id.layout_delete) {
                // Deletion asks for confirmation first; the outcome arrives later through
                // presenter.deleteResult.
                ChoiceDialog dialog = new ChoiceDialog(getActivity(), AppUtils.getString2(R.string.k_o));
                dialog.show();
                dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void sure() {
                        dialog.dismiss();
                        // Only the post id is sent; the row stays in the list until deleteResult
                        // reports success.
                        presenter.deletePost(post.getId());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bus payload is a post id; the first post whose id equals it is marked liked and its count
     * goes up by one, e.g. 5 becomes 6, and only that row is redrawn.
     */
    private void onTopicLiked(String data) {
        List<CommunityPost> allData = postAdapter.getData();
        if (allData == null || allData.size() == 0) {
            return;
        }
        for (int i = 0; i < allData.size(); i++) {
            CommunityPost post = allData.get(i);
            if (data.equals(post.getId())) {
                post.setLike(true);
                post.setLikeCount(post.getLikeCount() + 1);
                postAdapter.notifyItemChanged(i);
                // Stops at the first match, so at most one row changes per event.
                return;
            }
        }
    }

    public static AnchorDynamicFragment newInstance(AnchorZoneParams params) {
        AnchorDynamicFragment fragment = new AnchorDynamicFragment();
        fragment.setArguments(createArguments(params));
        return fragment;
    }

    /**
     * Only false has an effect here, releasing the player; true does nothing because playback is
     * started only from playVideo.
     */
    private void setAutoPlayActive(boolean active) {
        if (autoPlayPresenter == null) {
            return;
        }
        if (!active) {
            autoPlayPresenter.releasePlayer();
        }
    }

    private void openLoginPage() {
        // Used by the publish button and opened for a result; the like path routes to the same
        // page without a request code.
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(getActivity(), 3000);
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

    @Override
    protected void bindEvent() {
        // Retry on the error placeholder reruns a full refresh.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refresh();
            }
        });
        //监听作者回复评论
        observeAuthorReplay();
        //adapter 相关事件监听
        postAdapter.setOnItemChildClickListener(this::onItemChildClick);
        //adapter跳转到详情页
        postAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // A tap on the row body opens the post detail; the catch covers a position
                    // that no longer exists in the list.
                    CommunityPost post = postAdapter.getData().get(position);
                    TopicDetailActivity.start(mContext, post.getId() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //监听发布成功
        LiveEventBus.get("KEY_LIVE_ANCHOR_PUBLISH", CommunityPost.class).observe(this,
                new Observer<CommunityPost>() {
                    @Override
                    public void onChanged(CommunityPost p) {
                        // Inserts the published post at the top with view type 2 and hides the
                        // placeholder so an empty-state message goes away.
                        p.setItemViewType(2);
                        postAdapter.addData(0, p);
                        postAdapter.notifyDataSetChanged();

                        placeholderView.hide();
                    }
                });
        //监听点赞评论
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class)
                .observe(AnchorDynamicFragment.this, new Observer<CommunityPost>() {
                    @Override
                    public void onChanged(CommunityPost post) {
                        // For a reply (postType 1) the counted post is the one replied to, so
                        // replyId is matched; otherwise the post's own id, e.g. a reply with
                        // replyId 77 bumps the count on post 77.
                        String postId = "";
                        if (post.getPostType() == 1) {
                            postId = String.valueOf(post.getReplyId());
                        } else {
                            postId = String.valueOf(post.getId());
                        }

                        List<CommunityPost> allData = postAdapter.getData();
                        if (allData == null || allData.size() == 0) {
                            return;
                        }
                        for (int i = 0; i < allData.size(); i++) {
                            CommunityPost p = allData.get(i);
                            int sonNum = p.getSonNum();
                            if (postId.equals(p.getId())) {
                                // Increments the child count of the matching row by one and
                                // redraws only that row; later rows are not searched.
                                p.setSonNum(sonNum+1);
                                try {
                                    postAdapter.notifyItemChanged(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                        }
                    }
                });

        //监听点赞
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, this::onTopicLiked);

        //监听发布按钮
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getUserInfo() == null) {
                    openLoginPage();
                } else {
                    //跳转发布
                    openPublishPage();
                }
            }
        });
        //滚动监听，根据状态显示隐藏 发布按钮
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView1, int newState) {
                super.onScrollStateChanged(recyclerView1, newState);

                // When opened with isHomePageJump the button stays hidden regardless of scrolling.
                if (homePageJump) {
                    return;
                }

                switch (newState) {
                    // Hidden while the finger drags the list, shown again at rest only on the
                    // viewer's own page; the settling state leaves it unchanged.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        publishButton.setVisibility(View.GONE);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        publishButton.setVisibility(isOwnPage() ? View.VISIBLE : View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        //监听删除帖子
        LiveEventBus.get("KEY_EVENT_DELETE_TOPIC___", Object.class).observe(this,
                new Observer<Object>() {
                    @Override
                    public void onChanged(Object aBoolean) {
                        // Any delete-topic event reloads the first page, whatever its payload.
                        presenter.refresh();
                    }
                });

        //刷新结果
        presenter.refreshData.observe(this, new Observer<LiveDataResult<List<CommunityPost>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommunityPost>> data) {

                // 取消加载
                hidePageLoading();
                // Stops both spinners and resets the no-more-data footer before the null check, so
                // the UI settles even when no result is delivered.
                AnchorDynamicFragment.this.getRefreshLayout().finishLoadMore();
                AnchorDynamicFragment.this.getRefreshLayout().finishRefresh();
                AnchorDynamicFragment.this.getRefreshLayout().resetNoMoreData();

                // Hook for subclasses, called on every refresh result including null ones.
                onRefreshFinished();

                if (data == null) {
                    return;
                }

                if (data.isSuccessed()) {

                    //刷新或加载前先清空
                    if (AnchorDynamicFragment.this.postAdapter.getData() != null) {
                        // Clears and redraws before setNewData so the old rows are gone even if
                        // the new list is empty.
                        AnchorDynamicFragment.this.postAdapter.getData().clear();
                        AnchorDynamicFragment.this.postAdapter.notifyDataSetChanged();
                    }

                    AnchorDynamicFragment.this.postAdapter.setNewData(data.getData());

                    //刷新结束设置是否可再加载
                    boolean hasData = AnchorDynamicFragment.this.postAdapter.getData() != null && AnchorDynamicFragment.this.postAdapter.getData().size() > 0;
                    AnchorDynamicFragment.this.getRefreshLayout().setEnableLoadMore(hasData);

                    if (!hasData) {
                        AnchorDynamicFragment.this.showPageEmpty(getEmptyText());
                    }
                } else {
                    // A failed refresh empties the list, turns load-more off and shows the empty
                    // text instead of an error view.
                    AnchorDynamicFragment.this.postAdapter.setNewData(new ArrayList<CommunityPost>());
                    AnchorDynamicFragment.this.getRefreshLayout().setEnableLoadMore(false);

                    AnchorDynamicFragment.this.showPageEmpty(getEmptyText());
                }
            }
        });

        //加载更多结果
        presenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<CommunityPost>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommunityPost>> data) {

                // 取消加载
                hidePageLoading();

                // Stops both indicators before the null check, for the same reason as in the
                // refresh handler.
                AnchorDynamicFragment.this.getRefreshLayout().finishLoadMore();
                AnchorDynamicFragment.this.getRefreshLayout().finishRefresh();
                // Hook for subclasses, called on every load-more result including null ones.
                onLoadMoreFinished();

                if (data == null) {
                    return;
                }
                if (data.isSuccessed()) {
                    // Appends the new page to the existing list; setNewData is used only if the
                    // adapter has no list yet.
                    if (AnchorDynamicFragment.this.postAdapter.getData() == null) {
                        AnchorDynamicFragment.this.postAdapter.setNewData(data.getData());
                    } else {
                        AnchorDynamicFragment.this.postAdapter.getData().addAll(data.getData());
                        AnchorDynamicFragment.this.postAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An error code of Integer.MAX_VALUE marks the last page and switches the
                    // footer to its no-more state; other errors leave the footer unchanged.
                    if (data.getErrorCode() == Integer.MAX_VALUE) {
                        AnchorDynamicFragment.this.getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

        //退出登录，刷新UI
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(AnchorDynamicFragment.this,
                new Observer<LogoutEvent>() {
                    @Override
                    public void onChanged(LogoutEvent logoutEvent) {
                        if (postAdapter != null) {
                            // Redraws every row without reloading data when the login state
                            // changes.
                            postAdapter.notifyDataSetChanged();
                        }
                    }
                });

        //登录成功，刷新UI
        LiveEventBus.get("KEY_UserLoginSuccess", LogoutEvent.class).observe(AnchorDynamicFragment.this,
                new Observer<LogoutEvent>() {
                    @Override
                    public void onChanged(LogoutEvent logoutEvent) {
                        if (postAdapter != null) {
                            postAdapter.notifyDataSetChanged();
                        }
                    }
                });
        //接收删除事件
        LiveEventBus.get("KEY_DELETE_ANCHOR_DYNAMIC_", EventData.class)
                .observe(this, new Observer<EventData>() {
                    @Override
                    public void onChanged(EventData data) {

                        // The code field carries the sender's hashCode, so this instance skips its
                        // own broadcast, whose row its deleteResult handler already removed; other
                        // instances drop the row by id.
                        if (data != null && AnchorDynamicFragment.this.hashCode() != data.getCode()) {
                            String postId = data.getMsg();
                            int index = AnchorDynamicFragment.this.presenter.findPostIndex(postId, postAdapter.getData());
                            // findPostIndex returns -1 when the id is not in this list, in which
                            // case nothing is removed.
                            if (index != -1) {
                                postAdapter.remove(index);
                            }
                        }

                    }
                });


        //删除结果
        presenter.deleteResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                // On success removes the row, shows a toast and broadcasts the id with this
                // instance's hashCode so other instances remove it too.
                if (result.isSuccessed()) {
                    int index = AnchorDynamicFragment.this.presenter.findPostIndex(result.getData(), postAdapter.getData());
                    if (index != -1) {
                        postAdapter.remove(index);
                        showToast(AppUtils.getString2(R.string.t_d));
                        LiveEventBus.get("KEY_DELETE_ANCHOR_DYNAMIC_", EventData.class)
                                .post(new EventData(AnchorDynamicFragment.this.hashCode(), result.getData()));
                    }
                } else {
                    // On failure only the error message is shown; the row stays.
                    showToast(result.getErrorMsg());
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        // Layout must contain the smartRefreshLayout, iv_publish, recyclerView and placeholder ids
        // looked up in initView.
        return R.layout.x_d;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Overridable check for owner-only UI; here it is the same as isCurrentUserAuthor.
     */
    protected boolean isOwnPage() {
        return isCurrentUserAuthor();
    }

    @Override
    protected void initData() {

        // Shows the page loader, which the first refresh result hides again.
        showPageLoading();

        presenter.refresh();
    }

    @Override
    protected void initVM() {
        super.initVM();

        Bundle bundle = this.getArguments();

        if (bundle != null) {
            Serializable p = bundle.getSerializable("params");
            // Defaults to false when the argument is absent.
            homePageJump = bundle.getBoolean("isHomePageJump", false);
            if (p != null && p instanceof AnchorZoneParams) {
                this.params = (AnchorZoneParams) p;
            } else {
                // A missing or wrongly typed "params" value becomes an empty AnchorZoneParams; the
                // fields stay unset only when there are no arguments at all.
                params = new AnchorZoneParams();
            }
        }
        presenter = getViewModel(AnchorDynamicPresenter.class);
        // The presenter receives the params before any refresh is requested.
        presenter.setParams(params);

        autoPlayPresenter = new AutoPlayPresenter(new CommunityPlayInfo());
        autoPlayPresenter.setAutoPlay(false);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        publishButton = (ImageView) findView(R.id.iv_publish);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);

        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());

        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // Starts with an empty list so getData() is non-null before the first result arrives.
        postAdapter = new AnchorDynamicPostAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(postAdapter);

        // Attached here because the list view exists only after the lookups above.
        autoPlayPresenter.attach(getActivity(), recyclerView);

        initRefresh();

        // The footer is cast to CustomClassicsFooter to set its no-more text and a light grey
        // colour; the null check covers a layout with no footer set.
        CustomClassicsFooter footer = (CustomClassicsFooter) refreshLayout.getRefreshFooter();
        if (footer != null) {
            footer.setTextNothing(getString(R.string.k_0));
            footer.setTextNothingColor(0xFFD9D9D9);
        }

        //非首页跳转时，仅本人可见发布按钮
        if (homePageJump) {
            publishButton.setVisibility(View.GONE);
        } else {
            publishButton.setVisibility(isOwnPage() ? View.VISIBLE : View.GONE);
        }

        // Load-more stays off until a refresh returns at least one post.
        setLoadMoreEnabled(false);
    }

    /**
     * Plays the tapped item by position; the adapter and view are unused here but passed along for
     * overrides.
     */
    protected void playVideo(BaseQuickAdapter adapter, View view, int position) {
        if (autoPlayPresenter != null) {
            autoPlayPresenter.play(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1001 with a non-null result triggers a refresh; other results are
        // ignored.
        if (requestCode == 1001 && data != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the auto-play presenter's resources after the base teardown.
        if (autoPlayPresenter != null) {
            autoPlayPresenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops playback whenever the page leaves the foreground.
        setAutoPlayActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint()) {
            setAutoPlayActive(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        setAutoPlayActive(isVisibleToUser);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Empty hook run after each refresh result; subclasses override it.
     */
    protected void onRefreshFinished() {

    }

    /**
     * Empty hook run after each load-more result; subclasses override it.
     */
    protected void onLoadMoreFinished() {

    }
}

/*
 * Shows a paged list of community posts for one user's zone. Each row can be liked, can open a
 * block popup, and some posts are filtered out by circle name. initVM hands the ZoneParams from
 * the arguments to PersonalPostReplyPresenter. initData, onRefresh and the retry button call its
 * refresh, and onLoadMore calls loadMore. The presenter's refreshData and loadMoreData feed
 * handleRefreshResult and handleLoadMoreResult, which replace or append the adapter's rows. A like
 * goes through presenter.replyToPost, and its replyResult marks the row liked. The presenter's
 * total count is posted on an event bus keyed by the parent's hash code.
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
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.config.index.IndexCommunityConfig;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.data.ZoneParams;
import com.bm.live2.information.ui.community.data.CommunityBlockBean;
import com.bm.live2.information.ui.community.view.CommunityBlockProvider;
import com.bm.live2.information.ui.personal.adapter.community.PostReplyAdapter;
import com.bm.live2.information.ui.personal.vm.community.PersonalPostReplyPresenter;
import com.bm.live2.micro_video.bean.Count;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PersonalPostReplyFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;

    private PostReplyAdapter adapter;
    /**
     * Only the adapter's first backing list. setNewData later swaps in other lists, so current
     * rows must be read through adapter.getData(), not this field.
     */
    private List<CommunityPost> posts = new ArrayList<>();
    private CommunityBlockProvider blockProvider;

    private PersonalPostReplyPresenter presenter;
    /**
     * Never null after initVM. Supplies the user id checked by isCurrentUser, plus the parent hash
     * code and index carried by every count event.
     */
    private ZoneParams params;

    /**
     * Removes in place every CommunityPost whose circleName contains the string from
     * StringChartEncrypt.getJCai(), but only while IndexCommunityConfig.isCommunityFeature2() is
     * false. Null entries and non-post entries stay. If an exception is thrown, it is printed and
     * the list keeps whatever removals were already made.
     */
    private void filterBlockedPosts(List list) {
        if (!IndexCommunityConfig.isCommunityFeature2()) {
            try {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Object object = iterator.next();
                    if (object == null || !(object instanceof CommunityPost)) {
                        continue;
                    }
                    CommunityPost post = (CommunityPost) object;
                    if (!TextUtils.isEmpty(post.circleName) && post.circleName.contains(StringChartEncrypt.getJCai())) {
                        iterator.remove();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        Bundle bundle = getArguments();
        // Missing arguments, or a "params" value that isn't a ZoneParams, fall back to a fresh
        // ZoneParams so later steps never see null.
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("params");
            if (serializable != null && serializable instanceof ZoneParams) {
                params = (ZoneParams) serializable;
            }
        }
        if (params == null) {
            params = new ZoneParams();
        }
        presenter = getViewModel(PersonalPostReplyPresenter.class);
        // The params reach the presenter here, before initData starts the first refresh.
        presenter.setZoneParams(params);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_05;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholder);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        initRefresh();
        adapter = new PostReplyAdapter(posts, getActivity());
        recyclerView.setAdapter(adapter);
        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
        // The block popup is built with this fragment as its second argument and is reused for
        // every row's block tap.
        blockProvider = new CommunityBlockProvider(getActivity(), this);
    }

    private LinearLayoutManager layoutManager;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return this.refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        presenter.refresh();
        // The adapter's own load-more is switched off; paging arrives through onLoadMore instead.
        adapter.setEnableLoadMore(false);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        presenter.refresh();
    }

    @Override
    protected void bindEvent() {
        observeData();
        bindRetryListener();

        // Handles both the praise area and the block icon of a row. Items that aren't
        // CommunityPost are ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object object = adapter.getItem(position);
                if (!(object instanceof CommunityPost)) {
                    return;
                }
                CommunityPost bean = (CommunityPost) object;
                // A post whose id parses to 0 can be neither liked nor blocked; a toast is shown
                // instead.
                if (StringParser.parseInt(bean.getId()) == 0) {
                    ToastUtils.showText(AppUtils.getString2(R.string.b_a));
                    return;
                }
                final boolean isLike = bean.isLike();
                if (view.getId() == R.id.rl_praise_root) {
                    // A like needs a logged-in user, a network and no double click, checked in
                    // that order. Without a login the login screen opens and nothing else happens.
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                        return;
                    }
                    if (!NetWorkUtils.isNetworkAvailable()) {
                        ToastUtils.showTextRes(R.string.h_9);
                        return;
                    }
                    if (ViewUtils.instance.isDoubleClick()){
                        return;
                    }
                    // Only an unliked post sends a request, so tapping an already liked post does
                    // nothing. The row changes only once replyResult succeeds.
                    if (!isLike) {
                        presenter.replyToPost(bean, position);
                    }
                } else if (view.getId() == R.id.ivShowBlock) {
                    // The block icon's view is looked up for this position and used as the popup
                    // anchor. If no view is found, the tap is dropped.
                    View anchor = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
                    if (anchor == null) {
                        return;
                    }
                    CommunityBlockBean blockBean = new CommunityBlockBean();
                    blockBean.setUserId(String.valueOf(bean.getUserId()));
                    blockBean.setNickName(bean.getNickname());
                    // The block bean's post id is the reply id, not the post's own id.
                    blockBean.setPostId(bean.getReplyId() + "");
                    blockProvider.showPopup(blockBean, anchor);
                }
            }
        });
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(CommunityPost bean) {
                // Applied only when this zone belongs to the logged-in user. View type 2 is chosen
                // when the post has a video URL, otherwise 1.
                if (bean != null && isCurrentUser()) {
                    if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                        bean.setItemViewType(2);
                    } else {
                        bean.setItemViewType(1);
                    }
                    // The new post goes to the top of the list. The total count then goes up by
                    // one, so 4 becomes 5, and is posted with this page's index.
                    adapter.getData().add(0, bean);
                    adapter.notifyDataSetChanged();
                    presenter.setTotalCount(presenter.getTotalCount() + 1);
                    LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class).post(new Count(presenter.getTotalCount(), params.getIndex()));
                }
            }
        });

        presenter.replyResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int errCode, String msg) {
                showToast2(msg);
            }

            @Override
            public void onSuccess(String o) {
                // The success result carries no post itself. The observer's tag must be a Map
                // holding a CommunityPost under KEY_BEAN and an Integer under KEY_POSITION, or
                // nothing is updated.
                Object tag = getTag();
                if (!(tag instanceof Map)) {
                    return;
                }
                Map map = (Map) tag;
                Object object = map.get("KEY_BEAN");
                Object object2 = map.get("KEY_POSITION");
                if (!(object instanceof CommunityPost)) {
                    return;
                }
                if (!(object2 instanceof Integer)) {
                    return;
                }
                CommunityPost bean = (CommunityPost) object;
                int position = (Integer) object2;
                markLiked(bean, position);
            }
        });
    }

    public void showToast2(String message) {
        ToastUtils.showText(message);
    }

    /**
     * Sets the like flag and adds one to the count, so 7 becomes 8, then redraws only that row.
     */
    public void markLiked(CommunityPost bean, int position) {
        bean.setLike(true);
        bean.setLikeCount(bean.getLikeCount() + 1);
        adapter.notifyItemChanged(position);
    }

    private void bindRetryListener() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick(v);
            }
        });
    }

    private void observeData() {
        presenter.refreshData.observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(LiveDataResult result) {
                handleRefreshResult(result);
            }
        });
        presenter.loadMoreData.observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(LiveDataResult result) {
                handleLoadMoreResult(result);
            }
        });
    }

    private void handleRefreshResult(LiveDataResult result) {
        finishLoading();
        // The count is posted before the result is checked, so it also goes out for a null or
        // failed result.
        LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class).post(new Count(presenter.getTotalCount(), params.getIndex()));
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List list = (List) result.getData();
            // A null or empty page clears the rows. A page whose posts are all filtered out
            // also replaces the rows, and the list ends up empty.
            if (list != null && list.size() > 0) {
                filterBlockedPosts(list);
                adapter.setNewData(list);
            } else {
                adapter.setNewData(new ArrayList<>());
            }

            // Load-more is enabled only when rows remain after filtering; otherwise the empty page
            // is shown.
            boolean hasData = false;
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                hasData = true;
            }
            setLoadMoreEnabled(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            }
        } else {
            // An error code of Integer.MIN_VALUE, or any other error while the network is
            // connected, clears the rows and shows the empty page. Only when offline does the
            // error page, with its retry button, appear.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            } else if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            } else {
                showPageError(result.getErrorMsg());
            }
        }
    }

    private void handleLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List list = (List) result.getData();
            // An empty page, or one whose posts are all filtered out, appends nothing and leaves
            // the current rows as they are.
            if (list != null && list.size() > 0) {
                filterBlockedPosts(list);
                if (adapter.getData() == null) {
                    adapter.replaceData(list);
                } else {
                    // New posts are appended to the adapter's current list and the whole list is
                    // redrawn.
                    adapter.getData().addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Only Integer.MAX_VALUE marks the end of the data. Other load-more errors just stop
            // the loading footer.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    private void onRetryClick(View v) {
        // Retrying calls refresh without showing the page loading state first.
        presenter.refresh();
    }

    public static PersonalPostReplyFragment newInstance(ZoneParams params) {
        PersonalPostReplyFragment fragment = new PersonalPostReplyFragment();
        Bundle args = new Bundle();
        // Stored under "params", the key initVM reads back.
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stops the page loader and both the refresh and load-more indicators, whichever of them was
     * running.
     */
    private void finishLoading() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    protected void processClick(View v) {

    }

    private boolean isCurrentUser() {
        // Compares the two ids as strings, so a uid of 123 matches a userId of 123 whether it is
        // held as a number or as text.
        return String.valueOf(LoginManager.getUid2()).equals(String.valueOf(params.getUserId()));
    }
}

/*
 * Shows a paged list of users, each with a follow state, for the list type and user id passed in
 * the arguments, and lets the viewer follow or unfollow each row. initData sets the AttentionVM
 * filter and asks for the first page. Refresh and load-more results arrive through two LiveData
 * observers, which replace or extend the adapter's list and switch the page between content, empty
 * and error. A tap on the follow button passes login and self-follow checks, then reaches
 * changeFollowState, which updates the row and posts a FollowState event tagged with this
 * fragment's hash code. The event observer applies changes posted by other pages and ignores this
 * page's own.
 */
package com.bm.live2.user.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.config.zone.ZoneConfig;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.adapter.AttentionExpertAdapter;
import com.bm.live2.user.data.AttentionItemData;
import com.bm.live2.user.ui.login.UserLoginActivity;
import com.bm.live2.user.ui.presenter.AttentionVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AttentionExpertFragment extends BaseRefreshFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created in the constructor, so it already exists when initView attaches it and when any
     * observer or click callback reads it.
     */
    private AttentionExpertAdapter adapter;
    private AttentionVM viewModel;
    private PlaceholderView placeholderView;
    /**
     * listType and userId are read from the arguments in getIntentData. They are passed to
     * setAttentionFilter before each first-page request, both on the first load and on error
     * retry.
     */
    private int listType;
    private String userId;

    /**
     * The values go into the arguments Bundle instead of constructor parameters, so they survive
     * the fragment being recreated by the framework. getIntentData reads them back under the same
     * keys.
     */
    public static AttentionExpertFragment newInstance(int listType, String userId) {
        AttentionExpertFragment fragment = new AttentionExpertFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("listType", listType);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public AttentionExpertFragment() {
        adapter = new AttentionExpertAdapter(new ArrayList<>());
    }

    /**
     * isFollow is the row's state before the tap. The request is sent with it, and on success the
     * row is set to its negation: a row showing true becomes false, and the event is posted with
     * false. position is not used here, because the row is found again with indexOf.
     */
    private void changeFollowState(boolean isFollow, AttentionItemData data, int position) {
        // The loading dialog is hidden in both onSuccess and onFailed, so each outcome of the
        // request closes it.
        showDialogLoading();
        viewModel.toggleAttention(data.getUserId(), isFollow, new LifecycleCallback(this) {
            @Override
            public void onSuccess(Object result) {
                hideDialogLoading();
                List<AttentionItemData> dataList = adapter.getData();
                // The list may have been refreshed or cleared while the request ran. The row is
                // therefore looked up again in the current list, and if it is no longer there
                // nothing is updated and no event is posted.
                int index = dataList.indexOf(data);
                if (index >= 0) {
                    dataList.get(index).setIsAttention(!isFollow);
                    adapter.notifyItemChanged(index);
                    // The toast depends on the direction of the change, and that direction comes
                    // from the state before the tap.
                    if (isFollow) {
                        ToastUtils.show(AppUtils.getString2(R.string.h_9k));
                    } else {
                        ToastUtils.show(AppUtils.getString2(R.string.h_9q));
                    }
                    // The hash code tags the event with this page, so this fragment's own
                    // FollowState observer skips it while other pages update their rows for the
                    // same user.
                    FollowState.postFollowChangeEvent(!isFollow, "" + data.getUserId(), AttentionExpertFragment.this.hashCode());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // On failure the row keeps its old state, and the only visible effect is a toast
                // chosen by direction.
                hideDialogLoading();
                if (isFollow) {
                    ToastUtils.show(AppUtils.getString2(R.string.h_91));
                } else {
                    ToastUtils.show(AppUtils.getString2(R.string.h_9z));
                }
            }
        });
    }

    /**
     * Empties the backing list and notifies the adapter. The refresh observer calls
     * notifyDataSetChanged again when new data arrives.
     */
    private void clearData() {
        // Each early return skips notifyDataSetChanged when there is no list or nothing to clear.
        if (adapter == null) {
            return;
        }
        if (adapter.getData() == null) {
            return;
        }
        if (adapter.getData().size() <= 0) {
            return;
        }
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * The login check comes before the view id check. A logged-out user who taps any child view of
     * a row is sent to the login screen, not only one who taps the follow button.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A null row at this position is ignored.
        AttentionItemData itemData = (AttentionItemData) adapter.getData().get(position);
        if (itemData == null) {
            return;
        }
        if (!LoginManager.isLogin()) {
            startActivity(new Intent(getContext(), UserLoginActivity.class));
            return;
        }
        int viewId = view.getId();
        // The follow button is the only child view that acts. Other child clicks from a logged-in
        // user do nothing.
        if (viewId == R.id.flow_expert_attention) {
            VibratorManager.Companion.vibrate();
            onFollowClick(itemData, position);
        }
    }

    private void onFollowClick(AttentionItemData data, int position) {
        // Only a follow attempt, on a row not yet followed, is checked against the logged-in uid,
        // so unfollowing never reaches this check. The uid is turned into a string before it is
        // compared with the row's user id.
        boolean isFollow = data.isIsAttention();
        if (!isFollow && data.getUserId().equals(String.valueOf(LoginManager.getUid2()))) {
            ToastUtils.show("不能关注自己");
            return;
        }
        changeFollowState(isFollow, data, position);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        clearData();
        viewModel.refresh();
        getRefreshLayout().setEnableLoadMore(true);
    }

    @Override
    protected void bindEvent() {
        // Both finish calls run before the null and error checks, so the pull and footer
        // animations stop for every emitted value, whatever it holds.
        viewModel.refreshData.observe(this, (Observer<LiveDataResult<List<AttentionItemData>>>) listLiveDataResult -> {
            hidePageLoading();
            getRefreshLayout().finishLoadMore();
            getRefreshLayout().finishRefresh();
            if (listLiveDataResult == null) {
                return;
            }
            // On success the list is replaced, and load more stays on only if at least one row
            // came back. With zero rows the empty page is shown with the same string resource that
            // the error branch compares against.
            if (listLiveDataResult.isSuccessed()) {
                if (adapter.getData() != null) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.setNewData(listLiveDataResult.getData());
                boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                getRefreshLayout().setEnableLoadMore(hasData);
                if (!hasData) {
                    showPageEmpty(AppUtils.getString2(R.string.h_yu));
                }
                return;
            }
            // On failure the list is emptied and load more is turned off. An error message equal
            // to that empty-list string shows the empty page, and any other message shows the
            // error page, which offers retry.
            adapter.setNewData(new ArrayList<>());
            getRefreshLayout().setEnableLoadMore(false);
            if (listLiveDataResult.getErrorMsg().equals(AppUtils.getString2(R.string.h_yu))) {
                showPageEmpty(listLiveDataResult.getErrorMsg());
            } else {
                showPageError(listLiveDataResult.getErrorMsg());
            }
        });
        // Appends each page to the current list, and falls back to setNewData when the adapter has
        // no list yet.
        viewModel.loadMoreData.observe(this, (Observer<LiveDataResult<List<AttentionItemData>>>) listLiveDataResult -> {
            hidePageLoading();
            getRefreshLayout().finishLoadMore();
            getRefreshLayout().finishRefresh();
            if (listLiveDataResult == null) {
                return;
            }
            if (listLiveDataResult.isSuccessed()) {
                if (adapter.getData() == null) {
                    adapter.setNewData(listLiveDataResult.getData());
                    return;
                }
                adapter.getData().addAll(listLiveDataResult.getData());
                adapter.notifyDataSetChanged();
                return;
            }
            // Only error code Integer.MAX_VALUE calls finishLoadMoreWithNoMoreData(). Other load-more failures leave the list
            // as it is.
            if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            }
        });
        // A row tap opens the personal homepage route with the row's user id and type 3, only
        // while ZoneConfig.isZoneBaseEnabled() is true. Otherwise the tap does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionItemData itemData = (AttentionItemData) adapter.getData().get(position);
                if (itemData == null) {
                    return;
                }
                if (!ZoneConfig.isZoneBaseEnabled()) {
                    return;
                }
                ARouter.getInstance().build("/USER/PersonalHomepageActivity").withString("userId", itemData.getUserId()).withInt("type", 3).navigation(getActivity(), 0);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        // Repeats the same steps as initData, setting the filter and then refreshing, so a retry
        // reloads the first page with the same listType and userId.
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showPageLoading();
                viewModel.setAttentionFilter(listType, userId);
                viewModel.refresh();
            }
        });
        // Sync follow changes made on other pages into this list
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState data) {
                // Scans for rows whose user id matches the event, comparing both as text. A
                // matching row already in the event's state is skipped, and the scan goes on. The
                // first differing match is updated, and the loop stops. Example: an event for user
                // "42" with follow true, over rows [42 followed, 42 not followed], updates only
                // the second row.
                if (data == null) {
                    return;
                }
                if (data.getPageHashCode() == AttentionExpertFragment.this.hashCode()) {
                    return;
                }
                List<AttentionItemData> dataList = adapter.getData();
                String userId = data.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                if (dataList == null || dataList.isEmpty()) {
                    return;
                }
                for (int i = 0; i < dataList.size(); i++) {
                    AttentionItemData attentionItemData = dataList.get(i);
                    if (attentionItemData == null) {
                        continue;
                    }
                    if (userId.equals("" + attentionItemData.getUserId())) {
                        if (attentionItemData.isIsAttention() == data.isFollow()) {
                            continue;
                        }
                        attentionItemData.setIsAttention(data.isFollow());
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (this.getArguments() == null) {
            return;
        }
        // Falls back to list type 1 if the key is missing. userId is null when it was not put in.
        this.listType = this.getArguments().getInt("listType", 1);
        this.userId = this.getArguments().getString("userId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_nu;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }

    @Override
    protected void initData() {
        // Both observers call hidePageLoading, so whichever result arrives first clears this
        // loading state.
        showPageLoading();
        viewModel.setAttentionFilter(listType, userId);
        viewModel.refresh();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AttentionVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_attention_layout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_attention_list);
        // Load more on the layout is later switched by onRefresh and by the refresh observer,
        // according to whether rows came back.
        initRefresh();
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        recyclerView.setAdapter(adapter);
    }
}

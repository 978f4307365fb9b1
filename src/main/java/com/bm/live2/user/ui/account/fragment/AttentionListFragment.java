/*
 * Shows a paged list of users with follow state and fan counts for the list type and user id in
 * the arguments, loaded through AttentionVM. Refresh and load-more results come through two
 * LiveData observers that replace or extend the adapter's list and switch the page between
 * content, empty and error. A tap on the follow button passes login and self-follow checks, then
 * reaches changeFollowState, which flips the row, adjusts its fan count and posts a FollowState
 * event tagged with this fragment's hash code. The event observer applies the same flip and count
 * change for events from other pages.
 */
package com.bm.live2.user.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.adapter.AttentionListAdapter;
import com.bm.live2.user.data.AttentionItemData;
import com.bm.live2.user.ui.login.UserLoginActivity;
import com.bm.live2.user.ui.presenter.AttentionVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AttentionListFragment extends BaseRefreshFragment {
    private RecyclerView recyclerView;
    /**
     * Created in the constructor, so it already exists before initView attaches it and before any
     * callback reads it.
     */
    private AttentionListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private AttentionVM viewModel;
    private PlaceholderView placeholderView;
    /**
     * userId and listType come from the arguments and are passed to setAttentionFilter before each
     * first-page request.
     */
    private String userId;
    private int listType;

    public static AttentionListFragment newInstance(int listType, String userId) {
        AttentionListFragment fragment = new AttentionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("listType", listType);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public AttentionListFragment() {
        adapter = new AttentionListAdapter(new ArrayList<>());
    }

    /**
     * isFollow is the row's state before the tap, and on success the row becomes its negation. The
     * row is trusted only if the very same object is still at position, since a refresh during the
     * request may have put another row there.
     */
    private void changeFollowState(boolean isFollow, AttentionItemData data, int position) {
        showDialogLoading();
        viewModel.toggleAttention(data.getUserId(), isFollow, new LifecycleCallback(this) {
            @Override
            public void onSuccess(Object result) {
                hideDialogLoading();
                List<AttentionItemData> dataList = adapter.getData();
                // A refresh while the request ran may have put another row at this position;
                // then nothing is updated and no event is posted.
                if (!dataList.isEmpty() && position < dataList.size() && dataList.get(position) == data) {
                    AttentionItemData itemData = dataList.get(position);
                    itemData.setIsAttention(!isFollow);
                    // The fan count is parsed from its string form and changed by one in the
                    // direction of the change. Example: "5" becomes "4" on unfollow or "6" on
                    // follow. "0" on unfollow would go to -1, so it is clamped back to "0".
                    int fansCount = StringParser.parseInt(itemData.getFansCount());
                    if (isFollow) {
                        --fansCount;
                        if (fansCount < 0) {
                            fansCount = 0;
                        }
                        itemData.setFansCount("" + fansCount);
                        ToastUtils.show(AppUtils.getString2(R.string.h_9k));
                    } else {
                        ++fansCount;
                        itemData.setFansCount("" + fansCount);
                        ToastUtils.show(AppUtils.getString2(R.string.h_9q));
                    }
                    adapter.notifyItemChanged(position);
                    // The hash code lets this fragment's own FollowState observer skip the event,
                    // so the fan count is not changed a second time here.
                    FollowState.postFollowChangeEvent(!isFollow, "" + data.getUserId(), AttentionListFragment.this.hashCode());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // On failure the row and fan count stay as they were, and only a toast chosen by
                // direction is shown.
                hideDialogLoading();
                if (isFollow) {
                    ToastUtils.show(AppUtils.getString2(R.string.h_91));
                } else {
                    ToastUtils.show(AppUtils.getString2(R.string.h_9z));
                }
            }
        });
    }

    private void clearData() {
        // Each early return skips the notify call when there is no list or nothing to clear.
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

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A failed lookup, such as a position past the end of the list, leaves itemData null and
        // the tap is ignored.
        AttentionItemData itemData = null;
        try {
            itemData = (AttentionItemData) adapter.getData().get(position);
        } catch (Exception e) {

        }
        if (itemData == null) {
            return;
        }
        // Login is checked before the view id, so any child tap from a logged-out user opens the
        // login screen.
        if (!LoginManager.isLogin()) {
            startActivity(new Intent(getContext(), UserLoginActivity.class));
            return;
        }
        int viewId = view.getId();
        // Only the follow layout acts on a child click.
        if (viewId == R.id.layout_follow) {
            VibratorManager.Companion.vibrate();
            onFollowClick(itemData, position);
        }
    }

    private void onFollowClick(AttentionItemData data, int position) {
        // Only a follow attempt is compared with the logged-in uid, which is first turned into a
        // string. An unfollow is never blocked by this check.
        boolean isFollow = data.isIsAttention();
        if (!isFollow && data.getUserId().equals(String.valueOf(LoginManager.getUid2()))) {
            ToastUtils.show(AppUtils.getString2(R.string.h_9h));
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
        // When the activity is finishing, the result is dropped before any view is touched, and
        // the loading and refresh indicators are left as they are.
        viewModel.refreshData.observe(this, (Observer<LiveDataResult<List<AttentionItemData>>>) listLiveDataResult -> {
            if (getActivity().isFinishing()) {
                return;
            }
            hidePageLoading();
            getRefreshLayout().finishLoadMore();
            getRefreshLayout().finishRefresh();
            if (listLiveDataResult == null) {
                return;
            }
            // On success the list is replaced, and load more stays on only when at least one row
            // came back. Zero rows show the empty page.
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
            // On failure the list is emptied and load more is turned off. A message equal to the
            // empty-list string shows the empty page, and any other message shows the error page
            // with retry.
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
            // Only error code Integer.MAX_VALUE calls finishLoadMoreWithNoMoreData(). Other failures leave the list
            // untouched.
            if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row lookup is guarded the same way as in onItemChildClick. A tap on a row
                // with an empty anchor id only shows a short toast.
                AttentionItemData itemData = null;
                try {
                    itemData = (AttentionItemData) adapter.getData().get(position);
                } catch (Exception e) {

                }
                if (itemData == null) {
                    return;
                }
                if (TextUtils.isEmpty(itemData.getAnchorId())) {
                    showToastMsgShort(AppUtils.getString2(R.string.y_n));
                    return;
                }
                boolean isLive = "1".equals(itemData.getLiveStatus());
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        // Sets the filter again before refreshing, the same steps as initData, so a retry reloads
        // the first page with the same listType and userId.
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showPageLoading();
                viewModel.setAttentionFilter(listType, userId);
                viewModel.refresh();
            }
        });
        // Sync follow changes made on other pages into this list, adjusting the fan count
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState data) {
                // Events tagged with this page's hash code, null events and events with an empty
                // user id are ignored. The scan skips matching rows already in the event's state
                // and updates only the first matching row that differs, then stops.
                if (data == null) {
                    return;
                }
                if (data.getPageHashCode() == AttentionListFragment.this.hashCode()) {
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
                        // The count moves toward the new state. Example: an event with follow
                        // false on a followed row showing "3" gives "2" and not followed, while
                        // follow true on "3" gives "4". A decrement below zero is clamped to "0".
                        int fansCount = StringParser.parseInt(attentionItemData.getFansCount());
                        if (!data.isFollow()) {
                            --fansCount;
                            if (fansCount < 0) {
                                fansCount = 0;
                            }
                            attentionItemData.setFansCount("" + fansCount);
                        } else {
                            ++fansCount;
                            attentionItemData.setFansCount("" + fansCount);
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
        // Both observers call hidePageLoading, so the first result of either kind clears this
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

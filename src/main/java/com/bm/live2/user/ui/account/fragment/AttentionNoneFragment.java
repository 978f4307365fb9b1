/*
 * Shows a paged list of followed users, filtered by a list type and an optional user id, and lets
 * the viewer follow or unfollow each row. initData and the retry button set the AttentionVM filter
 * and then refresh. Results arrive on two LiveData streams: refreshData replaces the adapter list,
 * and loadMoreData appends to it. A follow tap must pass a login check and a self-follow check
 * before the toggle request is sent. Each change is posted as a FollowState event tagged with this
 * fragment's hashCode, so other pages can patch their rows while this page ignores its own events.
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
import com.bm.live2.baselib.utils.StringParser;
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
import com.bm.live2.user.adapter.AttentionNoneAdapter;
import com.bm.live2.user.data.AttentionItemData;
import com.bm.live2.user.ui.login.UserLoginActivity;
import com.bm.live2.user.ui.presenter.AttentionVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 关注列表
 */
public class AttentionNoneFragment extends BaseRefreshFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private AttentionVM viewModel;

    /**
     * Defaults to 1 when the argument is missing. It stays 0 when there are no arguments at all,
     * and it is also handed to the adapter as its content type.
     */
    private int listType;
    private String userId;

    /**
     * Built with the fragment rather than in initView, so clearData and the listeners always have
     * an adapter to work on.
     */
    private AttentionNoneAdapter adapter = new AttentionNoneAdapter(new ArrayList<>());
    private PlaceholderView placeholderView;

    /**
     * @param listType 列表类型
     * @param userId  某个用户界面关注的人
     * @return AttentionNoneFragment
     */
    public static AttentionNoneFragment newInstance(int listType, String userId) {
        // The values go into the arguments Bundle, so they survive fragment re-creation;
        // getIntentData reads them back under the same keys.
        AttentionNoneFragment fragment = new AttentionNoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("listType", listType);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * isAttention is the row's state before the tap, and the request asks for the opposite state.
     * A blocking dialog stays up until either callback hides it.
     */
    private void setFollowState(boolean isAttention, AttentionItemData data, int position) {
        showDialogLoading();
        viewModel.toggleAttention(data.getUserId(), isAttention, new LifecycleCallback(this) {
            @Override
            public void onSuccess(Object result) {
                hideDialogLoading();
                List<AttentionItemData> adapterData = adapter.getData();
                // These checks guard against the list being cleared, shortened or replaced by a
                // refresh while the request was pending. An out-of-range position, or one now
                // holding another row, is dropped silently.
                if (adapterData.isEmpty()) return;
                if (position >= adapterData.size()) return;
                AttentionItemData attentionItemData = adapterData.get(position);
                if (attentionItemData != data) return;
                // The flag is flipped on the same object the adapter holds. notifyItemChanged only
                // schedules a rebind, so the fan count set below is already in place when the row
                // is redrawn.
                attentionItemData.setIsAttention(!isAttention);
                adapter.notifyItemChanged(position);
                // The fan count is kept as a string and is parsed to an int before being moved by
                // one.
                int finalFansCount = StringParser.parseInt(attentionItemData.getFansCount());
                if (isAttention) {
                    finalFansCount = finalFansCount - 1;
                    // An unfollow decrements the count but clamps it at zero: "5" becomes "4", and
                    // "0" would become -1, so it is stored as "0".
                    attentionItemData.setFansCount(finalFansCount < 0 ? "" + 0 : "" + finalFansCount);
                    ToastUtils.showToast(AppUtils.getString2(R.string.h_9k));
                } else {
                    finalFansCount = finalFansCount + 1;
                    // A follow increments the count without a cap: "12" becomes "13".
                    attentionItemData.setFansCount(String.valueOf(finalFansCount));
                    ToastUtils.showToast(AppUtils.getString2(R.string.h_9q));
                }
                //用户的关注和取消关注 需要更新其他fragment的布局 比如推荐列表
                FollowState.postFollowChangeEvent(!isAttention, "" + data.getUserId(), AttentionNoneFragment.this.hashCode());
            }
            @Override
            public void onFailed(int code, String msg) {
                // A failure leaves the row untouched. It only closes the dialog and shows the
                // toast for the attempted direction.
                hideDialogLoading();
                if (isAttention) {
                    ToastUtils.showToast(AppUtils.getString2(R.string.h_91));
                } else {
                    ToastUtils.showToast(AppUtils.getString2(R.string.h_9z));
                }
            }
        });
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * The view model keeps track of the page; its result arrives on loadMoreData, not refreshData.
     */
    @Override
    protected void onLoadMore() {
        //带分页
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        //带分页
        clearData();
        viewModel.refresh();
        // Load-more is switched back on here because the refreshData observer turns it off after
        // an empty or failed result.
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Empties the adapter's backing list in place and redraws it. It does nothing when the adapter
     * or its list is null, or when the list is already empty.
     */
    private void clearData() {
        if (null == adapter) return;
        if (null == adapter.getData()) return;
        if (adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Without arguments, listType stays 0 and userId stays null, so the view model gets those
        // values as its filter.
        if (getArguments() != null) {
            listType = getArguments().getInt("listType", 1);
            userId = getArguments().getString("userId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_nu;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The page loading state stays until the refreshData observer hides it. The filter is set
        // before refresh so the first request uses this fragment's listType and userId.
        showPageLoading();
        viewModel.setAttentionFilter(listType, userId);
        viewModel.refresh();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AttentionVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smart_attention_layout);
        recyclerView = findViewById(R.id.rv_attention_list);
        initRefresh();
        // Load-more starts disabled; the refreshData observer enables it only once a refresh
        // returns rows. setContentType uses listType, so the arguments must be read before this
        // runs.
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        adapter.setContentType(listType);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AttentionItemData>> listLiveDataResult) {
                // The loading state and both spinners are stopped before the null check, so even a
                // null result ends loading.
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (null == listLiveDataResult) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    if (null != adapter.getData()) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    // On success the list is replaced, not appended to. Load-more is then enabled
                    // only when rows came back; an empty result shows the empty page instead.
                    adapter.setNewData(listLiveDataResult.getData());
                    boolean hasData = (adapter.getData() != null && adapter.getData().size() > 0);
                    getRefreshLayout().setEnableLoadMore(hasData);
                    //当前没有关注的人
                    if (!hasData) {
                        showPageEmpty(AppUtils.getString2(R.string.h_yu));
                    }
                } else {
                    // On failure the list is emptied and paging stops. An error message equal to
                    // the empty-list text counts as "no follows" and gets the empty page; any
                    // other message gets the error page.
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().setEnableLoadMore(false);
                    //当前没有关注的人
                    if (listLiveDataResult.getErrorMsg().equals(AppUtils.getString2(R.string.h_yu))) {
                        showPageEmpty(listLiveDataResult.getErrorMsg());
                    } else {
                        showPageError(listLiveDataResult.getErrorMsg());
                    }

                }
            }
        });
        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AttentionItemData>> listLiveDataResult) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (null == listLiveDataResult) {
                    return;
                }
                // On success the page is appended to the current list, or set as the list when the
                // adapter holds none.
                if (listLiveDataResult.isSuccessed()) {
                    if (null == adapter.getData()) {
                        adapter.setNewData(listLiveDataResult.getData());
                    } else {
                        adapter.getData().addAll(listLiveDataResult.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    //判断列错误信息
                    if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                        // Only an error code of Integer.MAX_VALUE ends paging with the
                        // no-more-data footer. Any other failure just stops the spinner and keeps
                        // the rows already shown.
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionItemData attentionItemData = (AttentionItemData) adapter.getData().get(position);
                if (null == attentionItemData) {
                    return;
                }
                // Rows open the personal homepage only when the zone base setting is enabled. Item
                // type 4 passes type 0 and every other item type passes 1, each with request code
                // 0.
                if (!ZoneConfig.isZoneBaseEnabled()) return;
                //个人空间
                if (attentionItemData.getItemType() == 4) {
                    ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                            .withString("userId", attentionItemData.getUserId())
                            .withInt("type", 0)
                            .navigation(getActivity(), 0);
                } else {
                    ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                            .withString("userId", attentionItemData.getUserId())
                            .withInt("type", 1)
                            .navigation(getActivity(), 0);
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The retry re-applies the filter and refreshes, the same way as initData.
                showPageLoading();
                viewModel.setAttentionFilter(listType, userId);
                viewModel.refresh();
            }
        });
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (null == followState) {
                    return;
                }
                // Events this fragment posted are skipped because setFollowState has already
                // updated the row.
                if (followState.getPageHashCode() == AttentionNoneFragment.this.hashCode()) {
                    return;
                }
                final List<AttentionItemData> data = adapter.getData();
                final String userId = followState.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                if (data == null) {
                    return;
                }
                if (data.isEmpty()) {
                    return;
                }
                // The scan updates the first row whose user id matches and whose follow state
                // differs, then stops. The fan count moves by one and is clamped at zero on
                // unfollow, so "0" stays "0".
                for (int position = 0; position < data.size(); position++) {
                    AttentionItemData follow = data.get(position);
                    if (null == follow) {
                        continue;
                    }
                    //找到相同id 并且关注状态不一致才改变
                    if (userId.equals("" + follow.getUserId()) && follow.isIsAttention() != followState.isFollow()) {
                        int followFans = StringParser.parseInt(follow.getFansCount());
                        if (!followState.isFollow()) {
                            followFans = followFans - 1;
                            followFans = followFans >= 0 ? followFans : 0;
                            follow.setFansCount("" + followFans);
                        } else {
                            followFans = followFans + 1;
                            follow.setFansCount(String.valueOf(followFans));
                        }
                        follow.setIsAttention(followState.isFollow());
                        adapter.notifyItemChanged(position);
                        break;
                    }
                }
            }
        });
    }

    /**
     * The login check comes before the view id check, so any child tap while logged out opens the
     * login screen. Only the follow button goes on to vibrate and toggle.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AttentionItemData attentionItemData = (AttentionItemData) adapter.getData().get(position);
        if (null == attentionItemData) return;
        if (!LoginManager.isLogin()) {
            startActivity(new Intent(getContext(), UserLoginActivity.class));
            return;
        }
        if (view.getId() == R.id.flow_none_attention) {
            VibratorManager.instance.vibrate();
            handleAttentionClick(attentionItemData, position);
        }
    }

    private void handleAttentionClick(AttentionItemData attentionItemData, int position) {
        boolean isAttention = attentionItemData.isIsAttention();
        // Only a follow attempt is checked against the logged-in uid. A row whose user id equals
        // that uid shows a toast and sends no request.
        if (!isAttention && attentionItemData.getUserId().equals(String.valueOf(LoginManager.getUid2()))) {
            ToastUtils.showToast(AppUtils.getString2(R.string.h_9h));
            return;
        }
        setFollowState(isAttention, attentionItemData, position);
    }
}

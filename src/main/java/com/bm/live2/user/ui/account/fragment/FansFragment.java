/*
 * Shows a paged user list for a given user id and list type, and lets the viewer follow or
 * unfollow each row. initVM reads the arguments and configures FollowVM. initData, refresh,
 * load-more and retry all call loadData, and every page comes back on the single followListData
 * stream. The needRefresh flag decides whether the next result replaces the list or is appended to
 * it. A successful toggle patches the row's attention flag, mutual flag and fan count, then posts
 * a FollowState event tagged with this fragment's hashCode; events from other pages patch the
 * matching row here.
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
import com.bm.live2.config.zone.ZoneConfig;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.user.R;
import com.bm.live2.user.adapter.FollowAdapter;
import com.bm.live2.user.data.Follow;
import com.bm.live2.user.ui.login.UserLoginActivity;
import com.bm.live2.user.ui.presenter.FollowVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Description 粉丝列表界面
 */
public class FansFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private FollowAdapter adapter;
    private FollowVM viewModel;

    //用户id
    private String userId;
    //列表类型
    private int type;
    //打开个人主页时传入的类型
    private int from;
    //下次数据返回时是否先清空列表
    private boolean needRefresh;

    /**
     * The request asks for the opposite of the current flag. Both callbacks read
     * follow.getIsAttention() before it is flipped, so each branch is chosen by the pre-tap state.
     */
    private void toggleFollow(Follow follow, int position) {
        showDialogLoading();
        viewModel.changeFollow(String.valueOf(follow.getUserId()), !follow.getIsAttention(), new LifecycleCallback(this) {
            @Override
            public void onFailed(int code, String msg) {
                // On failure the row is left as it was; only the dialog closes and the toast
                // matches the attempted direction.
                hideDialogLoading();
                if (follow.getIsAttention()) {
                    ToastUtils.showToast(AppUtils.getString2(R.string.h_91));
                } else {
                    ToastUtils.showToast(AppUtils.getString2(R.string.h_9z));
                }
            }
            @Override
            public void onSuccess(Object result) {
                hideDialogLoading();
                if (follow.getIsAttention()) {
                    ToastUtils.showToast(AppUtils.getString2(R.string.h_9k));
                    // Unfollowing decrements the fans count, clamped at zero (0 becomes -1 and is
                    // stored as 0), and clears the mutual flag.
                    int currentFans = follow.getFansCount();
                    currentFans = currentFans - 1;
                    currentFans = currentFans < 0 ? 0 : currentFans;
                    follow.setFansCount(currentFans);
                    follow.setMutualConcern(false);
                } else {
                    ToastUtils.showToast(AppUtils.getString2(R.string.h_9q));
                    int currentFans = follow.getFansCount();
                    currentFans += 1;
                    follow.setFansCount(currentFans);
                    follow.setMutualConcern(true);
                }
                // The flag is flipped after the counts are updated, so the FollowState event
                // posted next carries the new state.
                follow.setIsAttention(!follow.getIsAttention());
                adapter.notifyItemChanged(position);

                //用户的关注和取消关注 需要更新其他fragment的布局 比如关注列表
                FollowState.postFollowChangeEvent(follow.getIsAttention(), "" + follow.getUserId(), FansFragment.this.hashCode());
            }
        });
    }

    /**
     * @param userId   查看某个用户粉丝或关注列表
     * @param type     列表类型
     * @param from     打开个人主页时传入的类型
     */
    public static FansFragment newInstance(String userId, int type, int from) {
        FansFragment fragment = new FansFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("type", type);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The view model's page is reset, but the visible rows are cleared only when the next result
     * arrives, so the old list stays on screen while the request runs.
     */
    private void resetList() {
        viewModel.resetPage();
        needRefresh = true;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // The page is tracked by the view model, so the same loadData call fetches the next page.
        viewModel.loadData();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // resetList runs first so the request starts from the first page and its result replaces
        // the list instead of being appended.
        resetList();
        viewModel.loadData();
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                // The retry does not reset the page, so it re-requests whatever page the view
                // model currently holds.
                viewModel.loadData();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Follow follow = (Follow) adapter.getData().get(position);
                if (follow == null) {
                    return;
                }

                // Only the follow button reacts. A logged-in user toggles the row, and anyone else
                // is sent to the login screen.
                if (view.getId() == R.id.layout_follow) {//关注
                    if (LoginManager.isLogin()) {
                        toggleFollow(follow, position);
                    } else {
                        startActivity(new Intent(getContext(), UserLoginActivity.class));
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Follow follow = (Follow) adapter.getData().get(position);
                if (follow == null) {
                    return;
                }
                if (!ZoneConfig.isZoneBaseEnabled()) return;
                // The homepage gets the from argument as its type, and the route is skipped when
                // the zone base setting is disabled.
                ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                        .withString("userId", String.valueOf(follow.getUserId()))
                        .withInt("type", from)
                        .navigation(getActivity(), 0);
            }
        });

        viewModel.followListData.observe(this, new Observer<LiveDataResult<List<Follow>>>() {
            @Override
            public void onChanged(LiveDataResult<List<Follow>> listLiveDataResult) {
                hidePageLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The pending clear happens before the success check, so a failed refresh also
                // empties the list before the empty or error page shows.
                if (needRefresh) {
                    needRefresh = false;
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                if (listLiveDataResult.isSuccessed()) {
                    List<Follow> data = adapter.getData();
                    if (null == data) {
                        adapter.setNewData(listLiveDataResult.getData());
                    } else {
                        // New rows are appended with a range insert: 20 rows plus a page of 10
                        // gives notifyItemRangeInserted(20, 10).
                        int lastCount = data.size();
                        data.addAll(listLiveDataResult.getData());
                        adapter.notifyItemRangeInserted(lastCount, data.size() - lastCount);
                    }
                    // Load-more follows the view model's hasMore after each successful page.
                    setLoadMoreEnabled(viewModel.hasMore());
                } else if (listLiveDataResult.getErrorCode() == Integer.MIN_VALUE) {
                    // An error code of Integer.MIN_VALUE means an empty list and gets the empty
                    // page; any other failure shows the error page.
                    showPageEmpty(listLiveDataResult.getErrorMsg());
                } else {
                    showPageError(listLiveDataResult.getErrorMsg());
                }
            }
        });

        // This listener is registered only when the type argument equals Integer.MIN_VALUE. Any
        // non-null post restarts the list from the first page behind the loading state; the post's
        // content is not read.
        if (type == Integer.MIN_VALUE) {
            LiveEventBus.get("KEY_TOPIC_ATTENTION_USER_SPACE", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
                @Override
                public void onChanged(CommunityPost post) {
                    if (post != null) {
                        resetList();
                        showPageLoading();
                        viewModel.loadData();
                    }
                }
            });
        }

        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (null == followState) {
                    return;
                }
                // Events this fragment posted are skipped because toggleFollow has already patched
                // the row.
                if (followState.getPageHashCode() == FansFragment.this.hashCode()) {
                    return;
                }
                final List<Follow> data = adapter.getData();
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
                // The scan updates the first matching row whose state differs, then stops. The
                // count is clamped at zero on unfollow, and the mutual flag is set to the new
                // follow state.
                for (int position = 0; position < data.size(); position++) {
                    Follow follow = data.get(position);
                    if (null == follow) {
                        continue;
                    }
                    //找到相同id 并且关注状态不一致才改变
                    if (userId.equals("" + follow.getUserId()) && follow.getIsAttention() != followState.isFollow()) {
                        if (!followState.isFollow()) {
                            int currentFans = follow.getFansCount();
                            currentFans = currentFans - 1;
                            currentFans = currentFans >= 0 ? currentFans : 0;
                            follow.setFansCount(currentFans);
                        } else {
                            int currentFans = follow.getFansCount();
                            currentFans = currentFans + 1;
                            follow.setFansCount(currentFans);
                        }
                        follow.setIsAttention(followState.isFollow());
                        follow.setMutualConcern(followState.isFollow());
                        adapter.notifyItemChanged(position);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_np;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadData();
    }

    @Override
    public void initVM() {
        // A missing Bundle is swapped for an empty one, so defaults apply: userId "", type
        // Integer.MAX_VALUE, from 0. The view model gets userId and type before any loadData call.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        userId = bundle.getString("userId", "");
        type = bundle.getInt("type", Integer.MAX_VALUE);
        from = bundle.getInt("from", 0);
        viewModel = getViewModel(FollowVM.class);
        viewModel.setUserId(userId);
        viewModel.setListType(type);
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        // Refresh is enabled, while load-more stays off until the first successful page reports
        // hasMore.
        refreshLayout.setRefreshFooter(createRefreshFooter());
        refreshLayout.setEnableRefresh(true);
        initRefresh();
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        RecyclerView recyclerView = findViewById(R.id.rv_fans_list);
        adapter = new FollowAdapter(R.layout.h_nr);
        recyclerView.setAdapter(adapter);
        placeholderView = findViewById(R.id.placeholder);
    }

    /**
     * Nothing is handled here; row and button taps go through the adapter listeners set in
     * bindEvent.
     */
    @Override
    protected void processClick(View view) {
    }
}

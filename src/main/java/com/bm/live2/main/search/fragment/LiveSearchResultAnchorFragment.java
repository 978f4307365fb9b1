/*
 * Shows anchor search results for one keyword and lets the user follow an anchor from the list.
 * initVM reads the keyword from the "search" argument into the view model, loadData and
 * setSearchKeyword ask it to refresh, and handleResult puts the result into adapter2 or shows the
 * empty or error page. A follow tap calls viewModel.follow and keeps the tapped row in
 * pendingFollowAnchor; the follow result observer then flips that row's state, adjusts its fan
 * count and posts a FollowState event. Events of that kind update matching rows in the same way.
 */
package com.bm.live2.main.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.entity.LiveSearchAnchor;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.base.BaseRcvFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.R;
import com.bm.live2.main.search.vm.LiveSearchResultAnchorVM;
import com.bm.live2.main.ui.adapter.LiveSearchResultAnchorAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：直播-搜索-主播
 */
public class LiveSearchResultAnchorFragment extends BaseRcvFragment {


    private LiveSearchResultAnchorVM viewModel;

    /**
     * Built when the field is initialised, so createAdapter, handleResult and both follow
     * observers all work on this one instance.
     */
    private LiveSearchResultAnchorAdapter adapter2 = new LiveSearchResultAnchorAdapter(new ArrayList<>());

    /**
     * 需要关注的主播
     */
    private LiveSearchAnchor pendingFollowAnchor;


    /**
     * Calls finishLoading before anything else, so the loading state ends even when the result is
     * null.
     */
    private void handleResult(LiveDataResult dataResult) {
        finishLoading();
        if (dataResult == null) {
            return;
        }
        if (dataResult.isSuccessed()) {
            // Unchecked cast: the view model is expected to deliver a List of LiveSearchAnchor for
            // this screen.
            List<LiveSearchAnchor> liveSearchLives = (List<LiveSearchAnchor>) dataResult.getData();
            if (liveSearchLives != null && liveSearchLives.size() > 0) {
                adapter2.setNewData(liveSearchLives);
            } else {
                adapter2.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关主播");
            }
        } else {
            // On failure with a network connection the screen shows the same "no anchors" page as
            // an empty success; only with no connection does it show the error page with the
            // result's message.
            if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                adapter2.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关主播");
            } else {
                adapter2.setNewData(new ArrayList<>());
                showPageError(dataResult.getErrorMsg());
            }
        }
    }

    /**
     * Puts the keyword under "search", which is the key initVM reads back.
     */
    public static LiveSearchResultAnchorFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("search", keyword);
        LiveSearchResultAnchorFragment fragment = new LiveSearchResultAnchorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return adapter2;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns without doing anything when the list is null or the position is past its end, so
        // a stale click index cannot throw here.
        List<LiveSearchAnchor> data = ((LiveSearchResultAnchorAdapter) adapter).getData();
        if (data == null) {
            return;
        }
        if (position >= data.size()) {
            return;
        }
        final LiveSearchAnchor searchAnchor = data.get(position);
        if (searchAnchor != null) {
            // Passes 聊天 as the second LiveParams value when getIsLive is "1", otherwise 主播.
            final String btnName = "1".equals(searchAnchor.getIsLive()) ? "聊天" : "主播";
            LiveLauncher.start(getActivity(), new LiveParams(searchAnchor.getAnchorId(), btnName));
        }

    }

    @Override
    protected void loadData() {
        viewModel.refresh();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception, such as a bad position or a non-anchor item, is printed and the tap is
        // ignored.
        try {
            LiveSearchAnchor bean = (LiveSearchAnchor) adapter.getData().get(position);
            if (view.getId() == R.id.layout_follow) {
                final String isAttention = bean.getIsAttention();
                // Tapping the follow area of an anchor who is already followed does not unfollow;
                // it is passed on to the item click listener, which opens that anchor the same way
                // a row tap does.
                if ("1".equals(isAttention)) {
                    BaseQuickAdapter.OnItemClickListener itemClickListener = adapter.getOnItemClickListener();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(adapter, view, position);
                    }
                } else {
                    // A null user info means nobody is logged in, so the user is sent to login and
                    // no follow request is made.
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        showDialogLoading();
                        viewModel.follow(userInfo.getUid(), bean.getUserId());
                        // The row is kept here so onSuccess can find and update it when the follow
                        // result arrives.
                        pendingFollowAnchor = bean;
                    } else {
                        navigateToLogin();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        viewModel.refreshData.observe(this, this::handleResult);

        // The follow result observer pairs with onItemChildClick: the loading dialog opened there
        // is closed on both error and success.
        viewModel.getFollowResult().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String msg) {
                hideDialogLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    hideDialogLoading();
                    List<LiveSearchAnchor> list = adapter2.getData();
                    // Only acts while the pending row is still in the adapter's list; after a
                    // refresh has replaced the data, the result changes nothing on screen.
                    if (pendingFollowAnchor != null && list.contains(pendingFollowAnchor)) {
                        String isAttention = pendingFollowAnchor.getIsAttention();
                        // Flips the attention flag. Because follow is only requested for rows
                        // whose flag is not "1", the flag here becomes "1" and the fan count goes
                        // up.
                        pendingFollowAnchor.setIsAttention("1".equals(isAttention) ? "0" : "1");
                        boolean isFollow = "1".equals(pendingFollowAnchor.getIsAttention());
                        String fans = pendingFollowAnchor.getFans();
                        // Example: fans "99" with the flag going to "1" gives f = 100, stored back
                        // as "100".
                        long f = StringParser.parseLong(fans);
                        if (isFollow) {
                            f++;
                        } else {
                            f--;
                        }
                        pendingFollowAnchor.setFans(String.valueOf(f));
                        // Redraws all rows, then posts the new state with this fragment's hashCode
                        // so other screens can update the same user.
                        adapter2.notifyDataSetChanged();

                        // 关注变化
                        FollowState.postFollowChangeEvent("1".equals(pendingFollowAnchor.getIsAttention()),
                                pendingFollowAnchor.getUserId(),
                                LiveSearchResultAnchorFragment.this.hashCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Updates this list when a follow change is posted for any user who is shown here.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (followState == null || adapter2 == null) {
                    return;
                }
                // Returns when the event's hashCode equals this fragment's hashCode, which is the
                // value onSuccess passes when it posts its own change.
                if (LiveSearchResultAnchorFragment.this.hashCode() == followState.hashCode()) {
                    return;
                }
                List<LiveSearchAnchor> list = adapter2.getData();
                if (list == null || list.size() <= 0) {
                    return;
                }
                for (LiveSearchAnchor item : list) {
                    if (item != null) {
                        String itemUserId = item.getUserId();
                        if (!TextUtils.isEmpty(itemUserId) && itemUserId.equals(followState.getUserId())) {
                            // Changes only a row whose flag differs from the event, so the fan
                            // count moves once: a follow event on a row flagged "0" sets it to "1"
                            // and adds one fan.
                            if (followState.isFollow() != "1".equals(item.getIsAttention())) {
                                item.setIsAttention(followState.isFollow() ? "1" : "0");
                                boolean isFollow = "1".equals(item.getIsAttention());
                                String fans = item.getFans();
                                long f = StringParser.parseLong(fans);
                                if (isFollow) {
                                    f++;
                                } else {
                                    f--;
                                }
                                item.setFans(String.valueOf(f));
                                adapter2.notifyDataSetChanged();
                                // Stops at the first matching row that needed a change; later rows
                                // with the same user id are left as they are.
                                break;
                            }
                        }
                    }
                }
            }
        });

    }

    private void navigateToLogin() {
        // Opens the login route with request code 3000.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    /**
     * Needs initVM to have run first, since viewModel is only assigned there; the new keyword
     * replaces the one from the arguments and a refresh starts at once.
     */
    public void setSearchKeyword(String keyword) {
        viewModel.setKeyword(keyword);
        viewModel.refresh();
    }

    @Override
    public void initVM() {
        // The keyword from the arguments is only set on the view model here; the request itself is
        // made later, in loadData.
        viewModel = getViewModel(LiveSearchResultAnchorVM.class);

        // 通过 Bundle 传过来
        Bundle arguments = getArguments();
        if (arguments != null) {
            String keyword = arguments.getString("search");
            viewModel.setKeyword(keyword);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Load more is switched off both automatically and manually, so this screen shows only the
        // refresh result.
        placeholderView.setEmptyImage(R.drawable.h_93);
        setAutoLoadMoreEnabled(false);
        setLoadMoreEnabled(false);

    }


    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }
}

/*
 * Lists the anchors the logged-in user follows and lets the user follow or unfollow each one.
 * loadData asks MyAnchorVM for the list by uid, and bindEvent observes the list and follow-result
 * LiveData to fill the adapter and to track anchorCount, which is broadcast on
 * "KEY_MY_ANCHOR_COUTER". A follow tap remembers its row in pendingEntity, and the success handler
 * flips that row, adjusts its fan count and posts a FollowState change tagged with this fragment's
 * hashCode. The FollowState observer uses that tag to skip its own events while syncing changes
 * posted elsewhere. initVM has to set viewModel before loadData or bindEvent use it.
 */
package com.bm.live2.user.ui.account.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.entity.AttentionEntity;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.base.BaseRcvFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.adapter.AccountAnchorAttionsAdapter;
import com.bm.live2.user.ui.presenter.MyAnchorVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccountAttentionRcvFragment extends BaseRcvFragment {
    /**
     * Created once with an empty list and handed out by createAdapter, so the base class and every
     * observer below work on this same instance.
     */
    private AccountAnchorAttionsAdapter anchorAdapter;
    private MyAnchorVM viewModel;
    /**
     * Broadcast to listeners. It is set to the list size on load and moved by one per confirmed
     * follow change in this fragment.
     */
    private int anchorCount;
    /**
     * Row whose follow or unfollow request is in flight. Only the latest tap is kept, so a second
     * tap before the first result replaces it.
     */
    private AttentionEntity pendingEntity;

    public AccountAttentionRcvFragment(){
        this.anchorAdapter = new AccountAnchorAttionsAdapter(new ArrayList<>());
        this.anchorCount = 0;
    }

    /**
     * Left empty because the whole list arrives in one request.
     */
    @Override
    protected void loadMoreData() {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<AttentionEntity> data = ((AccountAnchorAttionsAdapter) adapter).getData();
        // Only guards against an empty list; position is taken as in range.
        if (data.size() > 0) {
            AttentionEntity attentionEntity = data.get(position);
            if (attentionEntity != null) {
                // A row whose isLive is "1" launches with the title "聊天"; any other row launches
                // with "主播".
                String fromTitle = "1".equals(attentionEntity.getIsLive()) ? "聊天" : "主播";
                LiveParams params = new LiveParams(attentionEntity.getAnchorId(), fromTitle);
                LiveLauncher.launch(getActivity(), params);
            }
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return this.anchorAdapter;
    }

    @Override
    protected void loadData() {
        // Without a logged-in user, no request is made and the page shows the login prompt as its
        // empty state.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            Long uid = userInfo.getUid();
            this.viewModel.loadAttentionList(uid);
            return;
        }
        hidePageLoading();
        showPageEmpty("想知道关注的主播，请先登录");
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception here, such as a failed cast or a bad index, is printed and the tap is
        // dropped.
        try {
            final BaseQuickAdapter baseQuickAdapter = adapter;
            final AttentionEntity attentionEntity = (AttentionEntity) baseQuickAdapter.getData()
                    .get(position);
            if (view.getId() == R.id.layout_follow) {
                VibratorManager.instance.vibrate();
                // The row's current state picks unfollow or follow. pendingEntity is set only when
                // a user is logged in and the request is sent.
                if (attentionEntity.isFollow()) {
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        showDialogLoading();
                        this.viewModel.unfollow(userInfo.getUid(), attentionEntity.getUserId());
                        this.pendingEntity = attentionEntity;
                    }
                } else {
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        showDialogLoading();
                        this.viewModel.follow(userInfo.getUid(), attentionEntity.getUserId());
                        this.pendingEntity = attentionEntity;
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
        this.viewModel.getAttentionList().observe(this, new LiveDataObserver<List<AttentionEntity>>() {

            @Override
            public void onError(int code, String msg) {
                finishLoading();
                // Every error resets listeners' counter to 0.
                LiveEventBus.get("KEY_MY_ANCHOR_COUTER").post(0);
                // An error with code 200 is shown as an empty list. Otherwise the message is shown
                // as an error only when the network is unavailable, and as an empty page when it
                // is available.
                if (code == 200) {
                    showPageEmpty(getString(R.string.h_j));
                } else if (!NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                    showPageError(msg);
                } else {
                    showPageEmpty(getString(R.string.h_j));
                }
            }

            @Override
            public void onSuccess(List<AttentionEntity> attentionEntities) {
                finishLoading();
                // On a null or empty list, the count becomes 0 and the empty page shows. The
                // adapter data is not replaced in that case, so earlier rows stay in the adapter.
                if (attentionEntities != null && attentionEntities.size() > 0) {
                    AccountAttentionRcvFragment.this.anchorAdapter.setNewData(attentionEntities);
                    AccountAttentionRcvFragment.this.anchorCount = attentionEntities.size();
                } else {
                    AccountAttentionRcvFragment.this.anchorCount = 0;
                    showPageEmpty(getString(R.string.h_j));
                }
                LiveEventBus.get("KEY_MY_ANCHOR_COUTER").post(AccountAttentionRcvFragment.this.anchorCount);

            }
        });
        this.viewModel.getFollowResult().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(msg);
            }

            @Override
            public void onSuccess(String s) {
                // The server message is shown before any local state changes.
                showToastMsgShort(s);
                try {
                    AccountAttentionRcvFragment.this.hideDialogLoading();
                    List<AttentionEntity> data = AccountAttentionRcvFragment.this.anchorAdapter.getData();
                    // Ignores the result when no row is pending or the pending row is no longer in
                    // the adapter's list, for example after a reload replaced the data.
                    if (AccountAttentionRcvFragment.this.pendingEntity == null || !data.contains(AccountAttentionRcvFragment.this.pendingEntity)) {
                        return;
                    }
                    // Flips the row and adjusts both counters. For example, unfollowing a row with
                    // fansCount "12" while anchorCount is 5 leaves "11" and 4; following does the
                    // reverse.
                    AccountAttentionRcvFragment.this.pendingEntity.setFollow(!AccountAttentionRcvFragment.this.pendingEntity.isFollow());
                    boolean isFollow = AccountAttentionRcvFragment.this.pendingEntity.isFollow();
                    long number = StringParser.parseLong(AccountAttentionRcvFragment.this.pendingEntity.getFansCount());
                    if (isFollow){
                        AccountAttentionRcvFragment.this.anchorCount = AccountAttentionRcvFragment.this.anchorCount + 1;
                        number += 1;
                    }else{
                        AccountAttentionRcvFragment.this.anchorCount = AccountAttentionRcvFragment.this.anchorCount - 1;
                        number -= 1;
                    }

                    AccountAttentionRcvFragment.this.pendingEntity.setFansCount(String.valueOf(number));
                    AccountAttentionRcvFragment.this.anchorAdapter.notifyDataSetChanged();
                    // The last argument is this fragment's hashCode, which the FollowState
                    // observer below compares against to skip this fragment's own event.
                    FollowState.postFollowChangeEvent(AccountAttentionRcvFragment.this.pendingEntity.isFollow(), AccountAttentionRcvFragment.this.pendingEntity.getUserId(), AccountAttentionRcvFragment.this.hashCode());
                    LiveEventBus.get("KEY_MY_ANCHOR_COUTER").post(AccountAttentionRcvFragment.this.anchorCount);
                    // Rows whose isLive is "1" are also posted whole on the living-counter key.
                    if ("1".equals(AccountAttentionRcvFragment.this.pendingEntity.getIsLive())) {
                        LiveEventBus.get("KEY_MY_ANCHOR_LIVING_COUTER").post(AccountAttentionRcvFragment.this.pendingEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState state) {
                // Skips null events and events whose hashCode equals this fragment's hashCode, the
                // value this fragment passes when posting.
                if (state != null && AccountAttentionRcvFragment.this.anchorAdapter != null && AccountAttentionRcvFragment.this.hashCode() != state.hashCode()) {
                    List data = AccountAttentionRcvFragment.this.anchorAdapter.getData();
                    if (data != null && data.size() > 0) {
                        Iterator iterator = data.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            AttentionEntity entity = (AttentionEntity) iterator.next();
                            if (entity != null) {
                                String userId = entity.getUserId();
                                // Matches rows by a non-empty userId and changes a row only when
                                // its state differs, so a repeated event does not move the fan
                                // count twice. The method returns after the first changed row.
                                if (!TextUtils.isEmpty(userId) && userId.equals(state.getUserId())) {
                                    if (state.isFollow() != entity.isFollow()) {
                                        entity.setFollow(state.isFollow());
                                        boolean isFollow = entity.isFollow();
                                        long number = StringParser.parseLong(entity.getFansCount());
                                        // Adds one fan on follow and removes one on unfollow;
                                        // anchorCount is not changed here.
                                        entity.setFansCount(String.valueOf(isFollow ? number + 1 : number - 1));
                                        AccountAttentionRcvFragment.this.anchorAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initVM() {
        super.initVM();
        // bindEvent and loadData dereference this field, so it must be set first.
        this.viewModel = getViewModel(MyAnchorVM.class);
    }
}

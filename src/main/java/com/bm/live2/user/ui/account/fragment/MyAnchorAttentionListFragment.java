/*
 * Shows the anchors a user follows, with a horizontal strip above it of followed anchors who are
 * live, and keeps follow state in step with other pages. newInstance stores listType and userId as
 * arguments, and initData hands them to AttentionVM before each refresh, while MyAnchorVM loads
 * the live strip on its own. The LiveData observers in bindEvent fill both adapters, the header
 * count and the placeholder. A follow tap runs through onFollowClick, handleFollowClick and
 * toggleFollow. These update the row and totalCount locally, then post a FollowState event tagged
 * with this fragment's hashCode, so this fragment's own listener skips it while other pages apply
 * it.
 */
package com.bm.live2.user.ui.account.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.data.entity.AttentionLivingEntity;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.adapter.MyAnchorAttentionListAdapter;
import com.bm.live2.user.adapter.MyAnchorsHorAdapter;
import com.bm.live2.user.data.AttentionItemData;
import com.bm.live2.user.ui.login.UserLoginActivity;
import com.bm.live2.user.ui.presenter.AttentionVM;
import com.bm.live2.user.ui.presenter.MyAnchorVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyAnchorAttentionListFragment extends BaseRefreshFragment {

    /**
     * Returned by getRefreshLayout. The observers stop its refresh and load-more spinners after
     * every result they receive, and switch load more on or off.
     */
    private SmartRefreshLayout refreshLayout;

    private RecyclerView attentionListView, liveListView;        //关注列表,直播中的关注主播列表

    private PlaceholderView placeholderView;

    private AttentionVM attentionVM;

    private MyAnchorVM anchorVM;      //关注的主播，直播列表

    /**
     * Number shown in the header as 我的关注(N). It is set from AttentionVM.getTotalCount on a
     * successful refresh and reset to 0 on an empty or failed result. Each successful follow or
     * unfollow moves it up or down by one, and it never goes below 0.
     */
    private int totalCount = 0;

    private TextView anchorCountView, livingTitleView;      //我的关注主播人数，正在直播（人数）

    /**
     * Created as the fragment is constructed, so clearData, the observers and the follow listener
     * can read its data before or after initView attaches it.
     */
    private MyAnchorAttentionListAdapter attentionAdapter = new MyAnchorAttentionListAdapter(new ArrayList<>());

    /**
     * Created in initAnchorList, which initView calls. The attentionLiving observer calls
     * setNewData on it without a null check.
     */
    private MyAnchorsHorAdapter anchorsAdapter;      //正在直播的关注主播

    /**
     * Read from the arguments with a default of 1 when the key is missing. It is passed with
     * userId to AttentionVM.setAttentionFilter before every full refresh.
     */
    private int listType;

    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.h_59;
    }


    /**
     * The "listType" and "userId" keys written here must match the keys getIntentData reads back.
     */
    public static MyAnchorAttentionListFragment newInstance(int type,String userId) {
        MyAnchorAttentionListFragment fragment = new MyAnchorAttentionListFragment();
        Bundle args = new Bundle();
        args.putInt("listType", type);
        args.putString("userId",userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // With no arguments bundle at all, listType stays 0 and userId stays null. The default of
        // 1 only applies when a bundle exists but lacks the key.
        if (getArguments() != null) {
            listType = getArguments().getInt("listType", 1);
            userId = getArguments().getString("userId");
        }
    }

    @Override
    public void initVM() {
        attentionVM = getViewModel(AttentionVM.class);
        anchorVM = getViewModel(MyAnchorVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        placeholderView.setBgColor(Color.TRANSPARENT);
        refreshLayout = findViewById(R.id.smart_attention_layout);
        attentionListView = findViewById(R.id.rv_attention_list);
        attentionListView.setNestedScrollingEnabled(false);
        liveListView = findViewById(R.id.rv_playing);
        anchorCountView = findViewById(R.id.tv_anchor_count);
        livingTitleView = findViewById(R.id.tv_living_title);
        // initAnchorList creates anchorsAdapter. The attentionLiving observer depends on it.
        initRefresh();
        initAnchorList();

        // Load more starts off. The refresh observer turns it on only when a page comes back with
        // at least one row.
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        attentionListView.setAdapter(attentionAdapter);
    }


    @Override
    protected void initData() {
            // The loading state stays up until one of the observers calls hidePageLoading.
            showPageLoading();
            // The filter is set before refresh so the request uses this fragment's listType and
            // userId. The live strip is loaded separately and does not affect the page loading
            // state.
            attentionVM.setAttentionFilter(listType,userId);
            attentionVM.refresh();
            anchorVM.loadAttentionLiving();  //获取关注主播的直播间
    }

    /**
     * Empties the backing list in place and notifies the adapter. onRefresh relies on this
     * before the new page arrives.
     */
    private void clearData() {
        if (attentionAdapter != null && attentionAdapter.getData() != null && attentionAdapter.getData().size() > 0) {
            attentionAdapter.getData().clear();
            attentionAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void bindEvent() {
        //关注的主播列表
        anchorVM.attentionLiving.observe(this, new Observer<LiveDataResult<AttentionLivingEntity>>() {
            @Override
            public void onChanged(@Nullable LiveDataResult<AttentionLivingEntity> result) {
                // Any exception while reading the result, such as a null getData or getList, goes
                // to the catch. It clears and hides the strip just as a null result does.
                try {
                    if (result != null) {
                        // A list with 2 live anchors shows both the title and the strip. An empty
                        // list hides both, but setNewData still receives that empty list.
                        if (result.getData().getList().size() > 0) {
                            livingTitleView.setVisibility(View.VISIBLE);
                            liveListView.setVisibility(View.VISIBLE);
                        } else {
                            livingTitleView.setVisibility(View.GONE);
                            liveListView.setVisibility(View.GONE);
                        }
                        anchorsAdapter.setNewData(result.getData().getList());
                    } else {
                        anchorsAdapter.setNewData(null);
                        livingTitleView.setVisibility(View.GONE);
                        liveListView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    anchorsAdapter.setNewData(null);
                    livingTitleView.setVisibility(View.GONE);
                    liveListView.setVisibility(View.GONE);
                }
            }
        });

        attentionVM.refreshData.observe(this, result -> {
            // A result that arrives while the activity is finishing is dropped before any view is
            // touched.
            if (getActivity().isFinishing()) {
                return;
            }
            hidePageLoading();
            // Both spinners are stopped before the null check, so they stop on every delivery,
            // including a null one.
            getRefreshLayout().finishLoadMore();
            getRefreshLayout().finishRefresh();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                // The current rows are emptied and the adapter notified first. setNewData then
                // puts the new page in their place.
                if (attentionAdapter.getData() != null) {
                    attentionAdapter.getData().clear();
                    attentionAdapter.notifyDataSetChanged();
                }
                attentionAdapter.setNewData(result.getData());
                totalCount = result.getData().size();
                // The header shows the view model's total rather than the page size. For example,
                // a page of 20 rows with a total of 53 shows 我的关注(53).
                totalCount = attentionVM.getTotalCount();
                anchorCountView.setText("我的关注(" + totalCount + ")");
                boolean hasData = false;
                if (attentionAdapter.getData() != null && attentionAdapter.getData().size() > 0) {
                    hasData = true;
                }
                // Load more stays on only when rows are present. An empty page shows the empty
                // placeholder with the h_j string and sets totalCount to 0.
                getRefreshLayout().setEnableLoadMore(hasData);
                if (!hasData) {
                    showPageEmpty(getString(R.string.h_j));
                    totalCount = 0;
                }
            } else {
                // On failure the list is emptied and load more is switched off. An error message
                // equal to the h_yu string is shown as the empty state. Any other message is shown
                // as an error page, whose retry listener is set below.
                totalCount = 0;
                attentionAdapter.setNewData(new ArrayList<AttentionItemData>());
                getRefreshLayout().setEnableLoadMore(false);
                if (result.getErrorMsg().equals(AppUtils.getString2(R.string.h_yu))) {
                    showPageEmpty(result.getErrorMsg());
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        });
        // A successful page is added to the end of the current rows in place. An error with code
        // Integer.MAX_VALUE marks the end of the data, so the layout stops offering load more.
        // Other errors only stop the spinners.
        attentionVM.loadMoreData.observe(this, result -> {
            hidePageLoading();
            getRefreshLayout().finishLoadMore();
            getRefreshLayout().finishRefresh();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                if (attentionAdapter.getData() == null) {
                    attentionAdapter.setNewData(result.getData());
                } else {
                    attentionAdapter.getData().addAll(result.getData());
                    attentionAdapter.notifyDataSetChanged();
                }
            } else {
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    getRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
        });
        attentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                AttentionItemData datum = null;
                // An index outside the data, or a row of another type, leaves datum null, and the
                // tap is ignored.
                try {
                    datum = (AttentionItemData) adapter.getData().get(i);
                } catch (Exception exception) {
                }

                if (datum == null) {
                    return;
                }

                if (!TextUtils.isEmpty(datum.getAnchorId())) {
                   // A liveStatus of exactly "1" opens the room with type "聊天". Any other value,
                   // including null, opens it with "主播".
                   String anthorType =  "1".equals(datum.getLiveStatus())  ? "聊天" :"主播";
                    LiveLauncher.launch(getActivity(),new LiveParams(datum.getAnchorId(),anthorType));

                } else {
                    // A row without an anchor id only shows a toast with the y_n string.
                    showToastMsgShort(AppUtils.getString2(R.string.y_n));
                }
            }
        });
        // Child clicks go to onFollowClick, which acts only when the clicked view is
        // layout_follow.
        attentionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onFollowClick(adapter, view, position);
        });

        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Retry repeats the list part of initData. It does not reload the live strip.
                showPageLoading();
                attentionVM.setAttentionFilter(listType,userId);
                attentionVM.refresh();
            }
        });
        //监听关注信息变化
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(@Nullable FollowState followState) {
                // Events that carry this fragment's hashCode were posted by its own toggleFollow,
                // which has already updated the row, so they are skipped.
                if (followState == null || followState.getPageHashCode() == MyAnchorAttentionListFragment.this.hashCode()) {
                    return;
                }

                List<AttentionItemData> rows = attentionAdapter.getData();
                String uid = followState.getUserId();
                if (TextUtils.isEmpty(uid) || rows == null || rows.isEmpty()) {
                    return;
                }

                for (int i = 0; i < rows.size(); i++) {
                    AttentionItemData datum = rows.get(i);
                    if (datum == null) {
                        continue;
                    }

                    // The row's userId is compared as a string, and only a row whose follow flag
                    // differs is changed, so a repeated event for the same state does nothing.
                    // Example: a follow turns fans "10" into "11", and an unfollow at "0" stays
                    // "0" rather than going to -1.
                    if (uid.equals("" + datum.getUserId()) && datum.isIsAttention() != followState.isFollow()) {
                        int fansCount = StringParser.parseInt(datum.getFansCount());

                        if (followState.isFollow()) {
                            datum.setFansCount("" + (fansCount + 1));
                        } else {
                            fansCount--;
                            datum.setFansCount("" + (fansCount >= 0 ? fansCount : 0));
                        }
                        datum.setIsAttention(followState.isFollow());
                        attentionAdapter.notifyItemChanged(i);
                        // Only the first matching row is updated.
                        break;
                    }
                }
            }
        });
    }


    /**
     * Sets up the live strip as a horizontal list. Its background drawable is resolved through
     * SkinCompatResources using the list's context.
     */
    private void initAnchorList() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        liveListView.setLayoutManager(manager);
        liveListView.setBackground(SkinCompatResources.getDrawable(liveListView.getContext(), R.drawable.z_3));
        anchorsAdapter = new MyAnchorsHorAdapter(new ArrayList<>(), liveListView.getContext());
        liveListView.setAdapter(anchorsAdapter);
    }

    private void onFollowClick(BaseQuickAdapter adapter, View view, int position) {
        AttentionItemData attentionItemData = null;
        try {
            attentionItemData = (AttentionItemData) adapter.getData().get(position);
        } catch (Exception e) {
        }
        // An index that cannot be read, or a row of another type, ends the click here.
        if (attentionItemData == null) {
            return;
        }

        // Login is checked before the view id, so any child click by a logged-out user opens
        // UserLoginActivity.
        if (!LoginManager.isLogin()) {
            startActivity(new Intent(getContext(), UserLoginActivity.class));
            return;
        }
        int id = view.getId();
        if (id == R.id.layout_follow) {
            // The device vibrates as feedback before the request starts.
            VibratorManager.instance.vibrate();
            handleFollowClick(attentionItemData, position);
        }
    }

    //处理关注点击事件
    private void handleFollowClick(AttentionItemData attentionItemData, int position) {
        final boolean isAttention = attentionItemData.isIsAttention();

        // Following yourself is refused with a toast. The check applies only when about to follow,
        // and compares the row's userId with the logged-in uid as strings. Unfollowing skips it.
        if (!isAttention && attentionItemData.getUserId().equals(String.valueOf(LoginManager.getUid2()))) {
            ToastUtils.show(AppUtils.getString2(R.string.h_9h));
            return;
        }

        toggleFollow(isAttention, attentionItemData, position);
    }

    //请求关注接口
    private void toggleFollow(final boolean isAttention, AttentionItemData attentionItemData, final int position) {
        // The loading dialog is hidden in both the success and the failure callback.
        showDialogLoading();

        // isAttention is the row's state before the tap. On success the row takes the opposite
        // state.
        attentionVM.toggleAttention(attentionItemData.getUserId(), isAttention, new LifecycleCallback(this) {
            @Override
            public void onSuccess(Object data) {
                hideDialogLoading();

                List<AttentionItemData> rows = attentionAdapter.getData();
                // The list may have been refreshed or shortened while the request ran. An
                // out-of-range position, or a position now holding another row, skips the row
                // update, the header update and the event.
                if (rows.isEmpty() || position >= rows.size() || rows.get(position) != attentionItemData) {
                    return;
                }

                AttentionItemData datum = rows.get(position);
                datum.setIsAttention(!isAttention);

                int fansCount = StringParser.parseInt(datum.getFansCount());

                // Unfollow: fans "5" becomes "4", clamped at 0, and totalCount drops by one but
                // not below 0. Follow: fans count and totalCount each rise by one.
                if (isAttention) {
                    fansCount--;
                    datum.setFansCount("" + (fansCount >= 0 ? fansCount : 0));
                    ToastUtils.show(AppUtils.getString2(R.string.h_9k));

                    if (totalCount <= 0) {
                        totalCount = 0;
                    } else {
                        totalCount--;
                    }

                } else {
                    fansCount++;
                    datum.setFansCount(String.valueOf(fansCount));
                    ToastUtils.show(AppUtils.getString2(R.string.h_9q));

                    totalCount++;
                }
                anchorCountView.setText("我的关注(" + totalCount + ")");
                // The live strip is reloaded, since a change in follow state can add a live anchor
                // to the strip or remove one from it.
                anchorVM.loadAttentionLiving();
                attentionAdapter.notifyItemChanged(position);

                // The event carries the new state, the user id as a string and this fragment's
                // hashCode, so the listener in bindEvent skips it here while other pages apply it.
                FollowState.postFollowChangeEvent(!isAttention, "" + attentionItemData.getUserId(), MyAnchorAttentionListFragment.this.hashCode());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // On failure the row is left unchanged. The toast shown depends on whether an
                // unfollow or a follow was attempted.
                hideDialogLoading();
                if (isAttention) {
                    ToastUtils.show(AppUtils.getString2(R.string.h_91));
                } else {
                    ToastUtils.show(AppUtils.getString2(R.string.h_9z));
                }
            }
        });
    }


    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh empties the list and reloads both lists, then turns load more back on.
        // The refresh observer switches it off again if the new page is empty.
        clearData();
        attentionVM.refresh();
        anchorVM.loadAttentionLiving();
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void onLoadMore() {
        attentionVM.loadMore();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}

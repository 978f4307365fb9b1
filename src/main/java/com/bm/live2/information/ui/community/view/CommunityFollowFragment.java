/*
 * Shows the followed-users feed tab, reusing the base community list with its own view model and
 * adapter. initListeners subscribes to the view model's refresh and load-more results. loadData
 * asks for a fresh first page and refreshData asks for the next one; the results come back through
 * two handlers, which tag every post with item view type 2 before handing it to the adapter. Login
 * and logout events reload the first page, so the feed follows the current account.
 */
package com.bm.live2.information.ui.community.view;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.ui.community.CommunityFollowAdapter;
import com.bm.live2.information.ui.community.CommunityHotAdapter;
import com.bm.live2.information.ui.community.presenter.CommunityFollowVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class CommunityFollowFragment extends CommunityBaseFragment {
    private CommunityFollowVM followViewModel;

    /**
     * Replaces the whole list, and pull-to-refresh stays enabled only while the adapter holds
     * posts. A failure with error code Integer.MIN_VALUE, or any failure while the network is
     * available, clears the list and shows the empty page; only a failure with no network shows
     * the error page with its message.
     */
    private void handleRefreshResult(LiveDataResult liveDataResult) {
        boolean hasData;
        // The loading state ends first, whatever the outcome, a null result included.
        onLoadComplete();
        if (liveDataResult != null) {
            if (liveDataResult.isSuccessed()) {
                List data = (List) liveDataResult.getData();
                this.followViewModel.ifShowCircleJc(data);
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    ((CommunityPost) data.get(i)).setItemViewType(2);
                }
                this.hotAdapter.replaceData(data);
                if (this.hotAdapter.getData() == null || this.hotAdapter.getData().size() <= 0) {
                    hasData = false;
                } else {
                    hasData = true;
                }
                setRefreshEnabled2(hasData);
                if (!hasData) {
                    showPageEmpty();
                }
            } else if (liveDataResult.getErrorCode() == Integer.MIN_VALUE) {
                this.hotAdapter.setNewData(new ArrayList());
                setRefreshEnabled2(false);
                showPageEmpty();
            } else if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                this.hotAdapter.setNewData(new ArrayList());
                setRefreshEnabled2(false);
                showPageEmpty();
            } else {
                showPageError(liveDataResult.getErrorMsg());
            }
        }
    }

    /**
     * Appends one page to the adapter's list. An empty successful page changes nothing; error code
     * Integer.MAX_VALUE marks the end of the feed, and any other failure is ignored.
     */
    private void handleLoadMoreResult(LiveDataResult liveDataResult) {
        onLoadComplete();
        if (liveDataResult != null) {
            if (liveDataResult.isSuccessed()) {
                List data = (List) liveDataResult.getData();
                if (data != null && data.size() > 0) {
                    this.followViewModel.ifShowCircleJc(data);
                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        ((CommunityPost) data.get(i)).setItemViewType(2);
                    }
                    // With no list yet the page becomes the list; otherwise it is appended in
                    // place and the whole adapter is redrawn.
                    if (this.hotAdapter.getData() == null) {
                        this.hotAdapter.replaceData(data);
                    } else {
                        this.hotAdapter.getData().addAll(data);
                        this.hotAdapter.notifyDataSetChanged();
                    }
                }
            } else if (liveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                finishLoadMoreWithNoData();
            }
        }
    }

    public static CommunityFollowFragment newInstance() {
        return new CommunityFollowFragment();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // initListeners and both load methods read this field, so they depend on initVM having run
        // first.
        this.followViewModel = getViewModel(CommunityFollowVM.class);
    }

    @Override
    public CommunityHotAdapter createAdapter() {
        // The follow adapter is returned as the base adapter type that the shared fragment code
        // works with.
        return new CommunityFollowAdapter(new ArrayList());
    }

    @Override
    public String getEmptyMessage() {
        return getString(R.string.n_6);
    }

    @Override
    protected void registerEventObservers() {
        super.registerEventObservers();
        // This tab has no publish button.
        this.publishImage.setVisibility(View.GONE);
        // Reloading from the first page on login and on logout replaces the previous account's
        // feed.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                CommunityFollowFragment.this.loadData();
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                CommunityFollowFragment.this.loadData();
            }
        });
    }

    @Override
    public void initListeners() {
        this.followViewModel.refreshData.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                CommunityFollowFragment.this.handleRefreshResult((LiveDataResult) obj);
            }
        });
        this.followViewModel.loadMoreData.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                CommunityFollowFragment.this.handleLoadMoreResult((LiveDataResult) obj);
            }
        });
    }

    @Override
    public void loadData() {
        this.followViewModel.refresh();
    }

    /**
     * Requests the next page rather than a reload; its result arrives in handleLoadMoreResult.
     */
    @Override
    public void refreshData() {
        this.followViewModel.loadMore();
    }
}

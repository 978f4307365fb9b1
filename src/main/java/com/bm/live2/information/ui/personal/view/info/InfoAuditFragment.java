/*
 * Shows a paged list of InfoNews for one user id, loaded through InfoAuditVM, with inline video
 * playback driven by AutoPlayPresenter. initVM passes the id from the arguments to the view model.
 * initData and onRefresh call refresh, and onLoadMore calls loadMore. The view model's refreshData
 * and loadMoreData feed handlers that clear each item's gray flag, let assignShowDates rework the
 * list, and then replace or append the rows. The player is created after the first refresh starts,
 * attached to the list, and released on pause, when the page is hidden, and on destroy.
 */
package com.bm.live2.information.ui.personal.view.info;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.smartrefresh.CustomClassicsFooter;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.ui.community.bean.InfoPlayInfo;
import com.bm.live2.information.ui.community.presenter.AutoPlayPresenter;
import com.bm.live2.information.ui.personal.adapter.info.InfoAuditAdapter;
import com.bm.live2.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.bm.live2.information.ui.personal.vm.info.InfoAuditVM;
import com.bm.live2.information.widget.GoodView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class InfoAuditFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private CompositeDisposable disposables;
    private InfoAuditAdapter adapter;
    private List<InfoNews> news = new ArrayList<>();

    private AutoPlayPresenter autoPlayPresenter;

    private GoodView goodView;
    private InfoAuditVM viewModel;

    @Override
    protected RefreshFooter createRefreshFooter() {
        // Load-more uses the app's CustomClassicsFooter in place of the base class footer.
        return new CustomClassicsFooter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.w_u;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.refresh();
        // The player is created after the first refresh request and attached to this recycler
        // view. That is why later play and release calls check it for null.
        autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        autoPlayPresenter.attach(getActivity(), recyclerView);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        // A "+1" animation view with an icon is prepared here; nothing else in this fragment uses
        // it.
        goodView = new GoodView(getActivity());
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.n_1q));
        placeholderView = findView(R.id.placeholder);
        refreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        initRefresh();
        adapter = new InfoAuditAdapter(getActivity(), news, "");
        recyclerView.setAdapter(adapter);
        // Load-more starts off and is turned on only after a refresh returns rows.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return this.refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {
        // The disposables container is created here and cleared in onDestroy.
        disposables = new CompositeDisposable();
        observeData();
        bindRetryListener();
        // 播放
        adapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onPlayItemChildClick(int position) {
                if (autoPlayPresenter != null) {
                    // A play tap on a row hands its position to the player; it does nothing before
                    // initData has created the player.
                    autoPlayPresenter.play(position);
                }
            }
        });
    }

    private void observeData() {
        viewModel.refreshData.observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(LiveDataResult result) {
                handleRefreshResult(result);
            }
        });
        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(LiveDataResult result) {
                handleLoadMoreResult(result);
            }
        });

    }

    private void bindRetryListener() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the first load, the retry shows the page loading state before refreshing
                // again.
                showPageLoading();
                viewModel.refresh();
            }
        });
    }

    private void handleRefreshResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> list = (List<InfoNews>) result.getData();
            // Every item's gray flag is cleared. The list that assignShowDates returns, not the
            // received one, becomes the new data.
            if (list != null && list.size() > 0) {
                final int size = list.size();
                for (int i = 0; i < size; i++) {
                    InfoNews infoNews = list.get(i);
                    infoNews.setGray(false);
                }
                list = viewModel.assignShowDates(list);
                adapter.setNewData(list);
            } else {
                adapter.setNewData(new ArrayList<InfoNews>());
            }

            boolean hasData = false;
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                hasData = true;
            }
            // Load-more follows whether any rows exist; with none, the empty page shows.
            setLoadMoreEnabled(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            }
        } else {
            // An error code of Integer.MIN_VALUE, or any error while the network is connected,
            // shows the empty page. Only when offline does the error page with retry appear.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<InfoNews>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            } else if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<InfoNews>());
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
            List<InfoNews> list = (List<InfoNews>) result.getData();
            if (list != null && list.size() > 0) {
                final int size = list.size();
                for (int i = 0; i < size; i++) {
                    InfoNews infoNews = list.get(i);
                    infoNews.setGray(false);
                }
                // Added pages get the same gray reset and date pass before being appended to the
                // current rows.
                list = viewModel.assignShowDates(list);
                if (adapter.getData() == null) {
                    adapter.replaceData(list);
                } else {
                    adapter.getData().addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Only Integer.MAX_VALUE marks the end of the data. Other errors just stop the footer.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    public static InfoAuditFragment newInstance(String userId) {
        InfoAuditFragment fragment = new InfoAuditFragment();
        Bundle args = new Bundle();
        // Stored under "userId", the key initVM reads back.
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    private void finishLoading() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        if (autoPlayPresenter != null) {
            autoPlayPresenter.onDestroy();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always releases the player.
        setAutoPlayPaused(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page passes false and releases the player; becoming visible passes true and
        // changes nothing.
        setAutoPlayPaused(isVisibleToUser);
    }

    // Releases the player once the page is no longer visible
    private void setAutoPlayPaused(boolean paused) {
        // Passing true does nothing. The player is released only when paused is false and it
        // already exists.
        if (autoPlayPresenter != null && !paused) {
            autoPlayPresenter.releasePlayer();
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(InfoAuditVM.class);
        Bundle bundle = getArguments();
        // Without arguments the view model is never given a user id.
        if (bundle != null) {
            String userId = bundle.getString("userId");
            viewModel.setUserId(userId);
        }
    }

}

/*
 * Shows an anchor's recorded broadcasts as a refreshable, pageable list, and opens the video
 * player when a record's child view is clicked. initVM reads the AnchorZoneParams argument and
 * hands it to an AnchorRecordPresenter. initView builds the refresh layout and the adapter.
 * bindEvent wires clicks and observes the presenter's refreshData and loadMoreData streams.
 * initData shows the loading page and asks the presenter for the first page. The results arrive
 * through those observers, which end the refresh UI, replace or append the list, and then call the
 * empty onRefreshFinished and onLoadMoreFinished hooks that subclasses override.
 */
package com.bm.live2.information.ui.personal.view.anchor;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.anchor.AnchorRecordBean;
import com.bm.live2.anchor.AnchorRecordGroup;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.cast.engine.ProjectionManger;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.smartrefresh.CustomClassicsFooter;
import com.bm.live2.information.R;
import com.bm.live2.information.data.AnchorZoneParams;
import com.bm.live2.information.data.LiveVideoParams;
import com.bm.live2.information.ui.personal.adapter.anchor.AnchorRecordNewAdapter;
import com.bm.live2.information.ui.personal.vm.anchor.AnchorRecordPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主播录播
 */
public class AnchorRecordFragment extends BaseRefreshFragment {

    /**
     * Protected so that subclasses can adjust the list after super.initView has created it.
     */
    protected RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private AnchorRecordPresenter presenter;
    private PlaceholderView placeholderView;
    /**
     * Assigned in initVM. It stays null when the fragment has no arguments bundle, and becomes a
     * blank AnchorZoneParams when the "params" entry is missing or has another type.
     */
    protected AnchorZoneParams params;

    private AnchorRecordNewAdapter adapter;

    /**
     * Stores the params under the "params" key, which is the key initVM reads back.
     */
    protected static Bundle createArguments(AnchorZoneParams params) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        return bundle;
    }

    /**
     * The placeholder's error-retry button reloads the list from the first page.
     */
    private void onPageRetry(View view) {
        this.presenter.refresh();
    }

    public static AnchorRecordFragment newInstance(AnchorZoneParams params) {
        AnchorRecordFragment fragment = new AnchorRecordFragment();
        Bundle bundle = createArguments(params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void bindEvent() {
        // This method dereferences placeholderView, adapter and presenter, so it relies on
        // initView and initVM having already run.
        this.placeholderView.setPageErrorRetryListener(this::onPageRetry);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Only AnchorRecordBean items open the player; clicks on any other item type
                    // fall through and do nothing.
                    Object obj = adapter.getData().get(position);
                    if (obj != null && obj instanceof AnchorRecordBean) {
                        AnchorRecordBean data = (AnchorRecordBean) obj;
                        // If reading the record address throws, for example because getRecordAddr
                        // returns null, the URL stays empty and navigation still goes ahead with
                        // it.
                        String playUrl = "";
                        try{
                            playUrl = data.getRecordAddr().getCanPlayUrl();
                        }catch (Exception ee){
                            ee.printStackTrace();
                        }
                        LiveVideoParams liveVideoParams = new LiveVideoParams();
                        liveVideoParams.setAnchorId(params.getAnchorId());
                        liveVideoParams.setUserId(params.getUserId());
                        liveVideoParams.setPlayUrl(playUrl);
                        liveVideoParams.setTitle(data.getTitle());
                        liveVideoParams.setThumbUrl(data.getRecordImg());
                        // The record id is turned into a String by concatenating it with an empty
                        // string.
                        liveVideoParams.setRecordId(data.getId() + "");
                        liveVideoParams.setLeagueId(data.getLeagueId());
                        // When the zone was opened from a live page ("live", compared
                        // case-insensitively), projection reconnect is switched off before the
                        // player starts.
                        if (params != null && "live".equalsIgnoreCase(params.getFrom())) {
                            ProjectionManger.getInstance().setReconnectEnabled(false);
                        }
                        // The player route receives the built LiveVideoParams under the same
                        // "params" key.
                        ARouter.getInstance()
                                .build("/LIVE/LiveVideoActivity")
                                .withSerializable("params", liveVideoParams)
                                .navigation(getActivity());
                    }
                } catch (Exception e) {
                    // Any failure while building the params or navigating is printed and then
                    // swallowed, so the click has no visible effect.
                    e.printStackTrace();
                }
            }
        });
        this.presenter.refreshData.observe(this, new Observer<LiveDataResult<List<AnchorRecordGroup>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AnchorRecordGroup>> anchorRecordBeans) {
                // The spinners are stopped and the no-more-data flag is reset before the result is
                // checked, so even a null result leaves the layout idle. The onRefreshFinished
                // hook also fires in that case.
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                getRefreshLayout().resetNoMoreData();
                onRefreshFinished();
                if (anchorRecordBeans == null) {
                    return;
                }
                if (anchorRecordBeans.isSuccessed()) {
                    if (adapter.getData() != null) {
                        // The old rows are cleared before the new page is set, so a refresh
                        // replaces the list instead of appending to it.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(anchorRecordBeans.getData());

                    // Load-more is turned on only when the refreshed page has rows. An empty page
                    // instead shows the empty placeholder, so paging cannot start from nothing.
                    boolean enableLoadMore = adapter.getData() != null && adapter.getData().size() > 0;
                    getRefreshLayout().setEnableLoadMore(enableLoadMore);

                    if (!enableLoadMore) {
                        showPageEmpty(AppUtils.getString2(R.string.k_u));
                    }

                } else {
                    // A failed refresh empties the list, disables paging and shows the same empty
                    // placeholder as an empty result.
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().setEnableLoadMore(false);
                    showPageEmpty(AppUtils.getString2(R.string.k_u));
                }
            }
        });

        this.presenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<AnchorRecordGroup>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AnchorRecordGroup>> anchorRecordBeans) {
                // Unlike the refresh path, this path does not reset the no-more-data flag.
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                onLoadMoreFinished();
                if (anchorRecordBeans == null) {
                    return;
                }
                if (anchorRecordBeans.isSuccessed()) {
                    // When the adapter has no list yet, the page becomes the list; otherwise it is
                    // appended after the existing rows.
                    if (adapter.getData() == null) {
                        adapter.setNewData(anchorRecordBeans.getData());
                    } else {
                        adapter.getData().addAll(anchorRecordBeans.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An error code of Integer.MAX_VALUE marks the end of the data and switches
                    // the footer to its no-more state. Any other failure only stops the spinner.
                    if (anchorRecordBeans.getErrorCode() == Integer.MAX_VALUE) {
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.x_3;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Runs through the lazy-data path (enableLazyData returns true). The loading page shown
        // here is hidden by whichever observer receives the result.
        showPageLoading();
        this.presenter.refresh();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initVM() {
        super.initVM();
        // Must run before bindEvent, which uses the presenter created here.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("params");
            if (serializable != null && serializable instanceof AnchorZoneParams) {
                this.params = (AnchorZoneParams) serializable;
            } else {
                this.params = new AnchorZoneParams();
            }
        }
        // The presenter receives whatever params resolved to, which is null when there were no
        // arguments.
        this.presenter = getViewModel(AnchorRecordPresenter.class);
        this.presenter.setParams(this.params);
    }


    @Override
    protected void initView() {
        this.refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        this.recyclerView = (RecyclerView) findView(R.id.recyclerView);
        this.placeholderView = (PlaceholderView) findView(R.id.placeholder);
        {
            /*********************** smartRefreshLayout配置**********************/
            refreshLayout.setRefreshHeader(createRefreshHeader());
            refreshLayout.setRefreshFooter(createRefreshFooter());
            /*********************** recyclerView配置**********************/
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            // The adapter starts with an empty list, so the observers can call getData on it
            // before any result has arrived.
            adapter = new AnchorRecordNewAdapter(getActivity(), new ArrayList<>());
            recyclerView.setAdapter(adapter);

            /*********************** 下拉刷新初始化**********************/
            initRefresh();
        }
        // This cast assumes the footer installed above is a CustomClassicsFooter. Its "nothing"
        // text is what finishLoadMoreWithNoMoreData displays.
        CustomClassicsFooter customClassicsFooter = (CustomClassicsFooter) refreshLayout.getRefreshFooter();
        customClassicsFooter.setTextNothing(AppUtils.getString2(R.string.k_0));

        // Paging stays off until a non-empty refresh result turns it on in the refresh observer.
        setLoadMoreEnabled(false);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Called after each refresh result, including a null one. Empty here; subclasses override it.
     */
    protected void onRefreshFinished() {
    }

    /**
     * Called after each load-more result, including a null one. Empty here; subclasses override
     * it.
     */
    protected void onLoadMoreFinished() {
    }

}

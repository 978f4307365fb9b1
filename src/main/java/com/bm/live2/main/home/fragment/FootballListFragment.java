/*
 * Loads hot matches for one sport type from LiveHttpApi and shows them in a two-column grid inside
 * a pull-to-refresh layout, with a placeholder for loading, empty and error pages. initView builds
 * the views and the adapter, bindEvent ties pull-to-refresh to loadMatches, and initData shows the
 * loading page on first display and starts a request. The loading flag keeps one request in
 * flight, and dataLoaded stops the full-page loading view after the first response. Each response
 * refills matchItems in place, and the adapter and span lookup read that same list.
 */
package com.bm.live2.main.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.data.entity.HotMatchEntity;
import com.bm.live2.baselib.data.live.data.itemdata.RoomMatchItem;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.main.R;
import com.bm.live2.main.ui.adapter.MatchItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 赛事列表-足球
 */
public class FootballListFragment extends BaseLiveFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView matchList;
    /**
     * Found under the same placeholder id the base class uses for placeholderView.
     */
    private PlaceholderView listPlaceholder;

    private MatchItemQuickAdapter matchAdapter;

    private LiveHttpApi api = new LiveHttpApi();
    /**
     * The adapter and the span lookup hold this list, so it must be changed in place and never
     * reassigned.
     */
    private List<RoomMatchItem> matchItems = new ArrayList<>();

    /**
     * Becomes true after any response, success or failure, and from then on initData skips the
     * full-page loading view.
     */
    private boolean dataLoaded = false;
    private boolean loading = false;

    /**
     * Called from the base placeholder's retry click; it always shows the loading page, though
     * loadMatches may drop the request if one is still running.
     */
    @Override
    public void retryLoad() {
        showPageLoading();
        loadMatches();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // When a request is already running, its own callback ends the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMatches();
            }
        });
        // The whole list arrives in one response, so loading more is turned off.
        refreshLayout.setEnableLoadMore(false);
    }


    public void loadMatches() {
        // Only one request at a time; pull-to-refresh and retry during a request are dropped. Both
        // callbacks and onDestroyView clear the flag, otherwise loading would stop for good.
        if (loading) {
            return;
        }
        loading = true;
        // Registered with the base class so onDestroyView cancels it.
        addDisposable(
                api.getHotMatchList(getSportType(),
                        new LifecycleCallback<List<HotMatchEntity>>(getActivity()) {
                            @Override
                            public void onSuccess(List<HotMatchEntity> data) {
                                dataLoaded = true;
                                loading = false;
                                refreshLayout.finishRefresh();
                                hidePageLoading();
                                // The old items are cleared first, so a refresh replaces the list
                                // instead of appending, and each entity is wrapped in a
                                // RoomMatchItem.
                                matchItems.clear();
                                if (data != null && data.size() > 0) {
                                    for (HotMatchEntity entity : data) {
                                        matchItems.add(new RoomMatchItem(0, 1, entity));
                                    }
                                    listPlaceholder.hide();
                                } else {
                                    // A null or empty response shows the empty page.
                                    showPageEmpty("");
                                }
                                matchAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailed(int code, String error) {
                                dataLoaded = true;
                                loading = false;
                                refreshLayout.finishRefresh();
                                hidePageLoading();
                                // The adapter's data is cleared so no stale matches remain beside
                                // the error or empty page.
                                matchAdapter.getData().clear();
                                matchAdapter.notifyDataSetChanged();
                                // A failure carrying code 200 is shown as an empty list rather
                                // than as an error.
                                if (code == 200) {
                                    showPageEmpty("");
                                } else {
                                    showPageError(error);
                                }
                            }
                        }
                )
        );
    }

    /**
     * Football is 1; the basketball and baseball subclasses return 2 and 3, and this value is the
     * only thing they change.
     */
    public int getSportType() {
        //赛事类型ID（1足球 2篮球 3棒球）
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.k_r;
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading page appears only before the first response; later calls reload behind the
        // list already shown.
        if (!dataLoaded) {
            showPageLoading();
        }
        loadMatches();
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = findView(R.id.smartRefreshLayout);
        matchList = findView(R.id.recyclerView);

        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());

        listPlaceholder = findView(R.id.placeholder);

        matchAdapter = new MatchItemQuickAdapter(getContext(), matchItems);
        // Two columns, with each item's getSpanSize deciding how many it fills.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        matchList.setLayoutManager(layoutManager);
        matchAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Positions index matchItems directly, the same list the adapter draws.
                return matchItems.get(position).getSpanSize();
            }
        });
        matchList.setAdapter(matchAdapter);
        matchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ba, View view, int position) {
                // Both the item and its data are checked, so a missing entry opens nothing.
                RoomMatchItem matchItem = (RoomMatchItem) ba.getItem(position);
                if (matchItem != null && matchItem.getData() != null) {
                    HotMatchEntity room = matchItem.getData();
                    // sportId is parsed with Integer.parseInt, so a non-numeric value throws
                    // NumberFormatException here.
                    openMatch(room.getMatchId(), Integer.parseInt(room.getSportId()));
                }
            }
        });

        // Retry goes through initData, so it shows the loading page only while no response has yet
        // arrived.
        listPlaceholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each creation starts with dataLoaded false, so the first initData shows the loading
        // page.
        dataLoaded = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request cancelled with the view never reaches its callbacks.
        loading = false;
    }
}

/*
 * Shows one sport's matches in a list grouped under sticky date headers. When the host activity is
 * in publish mode, it lets the user tick up to two matches and passes them to the publish screen.
 * initVM must run before initView, because initView reads the params that initVM restores from the
 * arguments. initData requests filter options and calls applyFilter, which builds a SelectorFilter
 * from the filter view's state and asks the view model to refresh. Results come back through the
 * refreshData and loadMoreData observers. selectedMatches is shared by the checkbox handler,
 * applyFilter, updatePublishButton and publishSelectedMatches, and its size is broadcast on an
 * event-bus key scoped to the host activity.
 */
package com.bm.live2.material.view.ui.fragemnt;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.sticky.PowerfulStickyDecoration;
import com.bm.live2.common.widget.sticky.listener.PowerGroupListener;
import com.bm.live2.information.R;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.material.entity.MaterialMatch;
import com.bm.live2.material.model.entity.MaterialFilterGroup;
import com.bm.live2.material.model.entity.MaterialPublishMatch;
import com.bm.live2.material.model.entity.MaterialPublishParams;
import com.bm.live2.material.model.entity.MaterialPublishSuccessEvent;
import com.bm.live2.material.model.entity.SelectorFilter;
import com.bm.live2.material.model.vm.MaterialFootballSelectVM;
import com.bm.live2.material.view.ui.activity.MaterialMatchSelectActivity;
import com.bm.live2.material.view.ui.activity.MaterialPublishActivityNew;
import com.bm.live2.material.view.ui.adapter.MaterialMatchSelectAdapter;
import com.bm.live2.material.view.widget.BaseFilterView;
import com.bm.live2.material.view.widget.MaterialAllView;
import com.bm.live2.material.view.widget.MaterialBasketballView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialFootBallSelectFragment extends MaterialBaseSelectFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MaterialAllView filterView;
    private ViewGroup container;
    private PlaceholderView placeholderView;
    /**
     * Headers come from adapter positions, so the decoration's cache is cleared before every
     * successful load replaces or extends the data.
     */
    private PowerfulStickyDecoration stickyDecoration;
    private MaterialMatchSelectAdapter adapter;
    private MaterialParams params;
    private MaterialFootballSelectVM viewModel;
    
    // 已选中的比赛
    private final List<MaterialMatch> selectedMatches = new ArrayList<>();
    /**
     * Enabled only while at least one match is selected, and reloadIfNeeded reads that enabled
     * state as "nothing selected".
     */
    private Button publishButton;
    private ViewGroup publishLayout;

    /**
     * The group name for a row is its dateHint, so adjacent rows with equal hints share one
     * header. A bad position or missing adapter is caught and yields an empty name or a header
     * with the layout's default text. Each header is 44dp tall, and caching is disabled.
     */
    private PowerfulStickyDecoration createStickyDecoration() {
        return PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                String dateTag = "";
                try {
                    dateTag = adapter.getData().get(position).getDateHint();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return dateTag;
            }

            @Override
            public View getGroupView(int position) {
                View headerView = getLayoutInflater().inflate(R.layout.item_material_date_header, recyclerView, false);
                try {
                    // 获取要显示的文字
                    String dateTag = adapter.getData().get(position).getDateHint();
                    // 设置布局中控件要显示的内容
                    ((TextView) headerView.findViewById(R.id.tv_date_num)).setText(dateTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return headerView;
            }
        }).setGroupHeight((int) getResources().getDimension(R.dimen.dp_44)).setCacheEnable(false).build();
    }

    /**
     * Params travel as a Serializable under the key "params", which initVM reads back under the
     * same key.
     */
    public static MaterialFootBallSelectFragment newInstance(MaterialParams params) {
        MaterialFootBallSelectFragment fragment = new MaterialFootBallSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_football_select;
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Falls back to a new MaterialParams when the argument is absent or of another type, so params
     * is non-null for every later method.
     */
    @Override
    public void initVM() {
        Bundle args = getArguments();
        if (args != null) {
            Serializable arg = args.getSerializable("params");
            if (arg instanceof MaterialParams) {
                params = (MaterialParams) arg;
            }
        }
        if (params == null) {
            params = new MaterialParams();
        }
        viewModel = getViewModel(MaterialFootballSelectVM.class);
        // The sport type reaches the view model before any filter or list request is made.
        viewModel.setSportType(params.getSportType());
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recycler_view);
        container = findViewById(R.id.layout_container);
        publishButton = findViewById(R.id.btPublish);  // 初始化按钮
        publishLayout = findViewById(R.id.layout_publish);  // 初始化发布布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        stickyDecoration = createStickyDecoration();
        recyclerView.addItemDecoration(stickyDecoration);
        adapter = new MaterialMatchSelectAdapter();
        recyclerView.setAdapter(adapter);
        // 默认不开启选择模式，等发布布局判断后再开启
        adapter.setSelectMode(false);
        placeholderView = findViewById(R.id.placeholderView);
        // The string "2" selects the basketball filter view, and every other sport type uses
        // MaterialAllView. Both are used through the same MaterialAllView field.
        if (params.getSportType().equals("2")) {
            filterView = new MaterialBasketballView(getActivity());
        } else {
            filterView = new MaterialAllView(getActivity());
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The filter view fills the container as an overlay and starts hidden until something
        // shows it.
        container.addView(filterView, layoutParams);
        filterView.hide();
        initRefresh();
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
        setFooterNothingText("已经到底了");
        showPageLoading();
        
        // Runs after the adapter exists, because adjustPublishLayout does nothing while the
        // adapter is null.
        adjustPublishLayout();
    }
    
    /**
     * 根据父Activity的状态调整发布布局显示
     * 显示发布布局时调整列表布局，避免被发布布局遮挡
     */
    public void adjustPublishLayout() {
        // Only the true case changes visibility and margins, while the false case only turns
        // selection mode off. A host that is not MaterialMatchSelectActivity skips everything. Any
        // exception, such as refreshLayout's params being another LayoutParams type, is caught and
        // leaves the layout as it was.
        try {
            if (adapter != null && getActivity() != null && getActivity() instanceof MaterialMatchSelectActivity) {
                MaterialMatchSelectActivity activity = (MaterialMatchSelectActivity) getActivity();
                boolean isPublished = activity.isPublished();
                
                // 根据published参数设置adapter的选择模式
                adapter.setSelectMode(isPublished);
                
                if (isPublished) {
                    // published=true：显示发布布局并调整刷新布局的bottom位置
                    publishLayout.setVisibility(View.VISIBLE);
                    // 调整刷新布局的底部边距，避免被遮挡
                    FrameLayout.LayoutParams refreshLayoutParams = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
                    if (refreshLayoutParams != null) {
                        // The 85dp bottom margin keeps the last list rows from sitting under the
                        // publish bar.
                        refreshLayoutParams.bottomMargin = (int) AppUtils.getDimension(R.dimen.dp_85); // 留出发布布局的高度
                        refreshLayout.setLayoutParams(refreshLayoutParams);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void bindEvent() {
        // Spinners are stopped and the no-more-data flag is reset before the null check, so a null
        // result still ends the loading state.
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<MaterialMatch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialMatch>> listLiveDataResult) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                getRefreshLayout().resetNoMoreData();
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    if (stickyDecoration != null)
                    stickyDecoration.clearCache();
                    // fixData receives the list before it is shown, so any changes it makes to the
                    // items appear in the adapter.
                    viewModel.fixData(listLiveDataResult.getData());
                    List<MaterialMatch> curDataList = listLiveDataResult.getData();
                    if (curDataList == null) {
                        curDataList = new ArrayList<>();
                    }
                    if (!curDataList.isEmpty()) {
                        adapter.setNewData(curDataList);
                    } else {
                        showPageEmpty(AppUtils.getString(R.string.material_empty_data));
                    }
                    // Load-more is allowed only when the first page had rows, so an empty list
                    // never triggers a next-page request.
                    getRefreshLayout().setEnableLoadMore(!curDataList.isEmpty());
                } else {
                    // On failure the old rows are dropped, so stale matches are not shown under an
                    // error page.
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().setEnableLoadMore(false);
                    // An error code of Integer.MIN_VALUE is treated as "no data" and shows the
                    // empty page, while any other code shows the load-failed page.
                    if (listLiveDataResult.getErrorCode() == Integer.MIN_VALUE) {
                        showPageEmpty(AppUtils.getString(R.string.material_empty_data));
                    } else {
                        showPageError(AppUtils.getString(R.string.material_load_failed));
                    }
                }
            }
        });
        // Unlike refresh, this observer does not reset the no-more-data flag, so that state
        // persists until the next refresh.
        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<MaterialMatch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialMatch>> listLiveDataResult) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    if (stickyDecoration != null)
                        stickyDecoration.clearCache();
                    viewModel.fixData(listLiveDataResult.getData());
                    // Rows are appended in place to the adapter's own list, and a full notify
                    // redraws everything, including the sticky headers.
                    adapter.getData().addAll(listLiveDataResult.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // Integer.MAX_VALUE marks the end of paging. Any other failure just stops the
                    // spinner and keeps the loaded rows.
                    if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

        // A tap on the row itself opens match detail, while the checkbox child view is handled
        // separately below.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialMatch data = null;
                try {
                    data = (MaterialMatch) adapter.getData().get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (data != null) {
                    NavigateToDetailUtil.toMatchDetail(getActivity(),
                            data.getMatchId(), data.getSportType());
                }
            }
        });
        
        // 添加RecyclerView item点击事件，处理选择功能
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialMatch data = null;
                try {
                    data = (MaterialMatch) adapter.getData().get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                // Only the iv_selected view toggles selection. With two matches already selected,
                // tapping a third unselected one returns early. Tapping a selected one still
                // deselects it, because the limit check applies only to unselected items.
                if (view.getId() == R.id.iv_selected && data != null) {
                    // 检查选择数量限制（最多选择2场）
                    if (!data.isSelected() && selectedMatches.size() >= 2) {
                        // 达到最大选择数量，直接返回，不显示Toast
                        return;
                    }
                    
                    // 切换选择状态
                    data.setSelected(!data.isSelected());
                    
                    if (data.isSelected()) {
                        // The contains check keeps the list free of duplicates if the same item is
                        // selected again.
                        if (!selectedMatches.contains(data)) {
                            selectedMatches.add(data);
                        }
                    } else {
                        selectedMatches.remove(data);
                    }
                    
                    // The whole list is redrawn so every checkbox reflects its item's selected
                    // flag, and then the button and the broadcast count are updated.
                    adapter.notifyDataSetChanged();
                    updatePublishButton(selectedMatches.size());
                }
            }
        });
        filterView.setListener(new BaseFilterView.OnDismissListener() {
            @Override
            public void onDismiss(boolean need) {
                filterView.hide();
            }
        });
        // Retry reloads both the filter options and the list, and also asks the host activity to
        // refresh its own data.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                initData();
                // 通知父Activity刷新数据
                if (getActivity() != null && getActivity() instanceof MaterialMatchSelectActivity) {
                    ((MaterialMatchSelectActivity) getActivity()).refreshData();
                }
            }
        });
        viewModel.filterData.observe(this, new Observer<LiveDataResult<MaterialFilterGroup>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialFilterGroup> listLiveDataResult) {
                // Only a successful result reaches the filter view, so a failed fetch leaves its
                // options unchanged.
                if (listLiveDataResult.isSuccessed()) {
                    MaterialFilterGroup filterGroup = listLiveDataResult.getData();
                    if (filterView != null)
                        filterView.setSubFilter(filterGroup);
                }
            }
        });
        // need=true shows the loading page and re-runs the query with the filter's current
        // choices. Otherwise the panel only closes and the list stays as it is.
        filterView.setListener(new BaseFilterView.OnDismissListener() {
            @Override
            public void onDismiss(boolean need) {
                if (need) {
                    showPageLoading();
                    applyFilter();
                }
                filterView.hide();
            }
        });
        
        // 监听发布成功事件，刷新数据
        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class)
                .observe(this, new Observer<MaterialPublishSuccessEvent>() {
                    // A successful publish re-queries the list through applyFilter, which also
                    // clears the current selection.
                    @Override
                    public void onChanged(MaterialPublishSuccessEvent event) {
                        // 发布成功后刷新数据
                        applyFilter();
                    }
                });
        
        // 发布按钮点击事件
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishSelectedMatches();
            }
        });
        
        VibratorManager.INSTANCE.hookView(publishButton);
    }

    @Override
    protected void initData() {
        // Filter options and match data are requested together, so the first list load uses
        // whatever the filter view holds at that moment.
        viewModel.getMatchFilter(params.getSportType());
        applyFilter();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }


    /**
     * multi-choice selections become filters and the single choice becomes playType before the
     * refresh. The selection is cleared because the list is about to be replaced. This disables
     * the button and broadcasts a count of 0, while the new rows arrive later through the
     * refreshData observer.
     */
    private void applyFilter() {
        SelectorFilter selectorFilter = new SelectorFilter();
        selectorFilter.setFilters(filterView.getCurrentSelects());
        selectorFilter.setPlayType(filterView.getCurrentSelect());
        viewModel.setFilter(selectorFilter);
        viewModel.refresh();
        selectedMatches.clear();
        updatePublishButton(selectedMatches.size());
        if (filterView.isFilterVisible()) {
            filterView.hide();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this tab becomes visible, it posts Point(tab index, selected count) so the host can
        // show this tab's count. The key includes the activity's hashCode, so only observers using
        // the same activity instance receive it.
        if (isVisibleToUser) {
            if (getActivity() != null && params != null) {
                LiveEventBus.get("KEY_MATERIAL_MATCH_ON_SELECT__" + getActivity().hashCode(), Point.class)
                        .post(new Point(params.getIndex(), selectedMatches.size()));
            }
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Paging state is kept by the view model, and its results arrive through the loadMoreData
        // observer.
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh reloads filter options and the list, then lets the host activity refresh
        // as well.
        super.onRefresh();
        initData(); // 这里会执行applyFilter()，从而调用viewModel.refresh()
        // 同时通知父Activity刷新数据
        if (getActivity() != null && getActivity() instanceof MaterialMatchSelectActivity) {
            ((MaterialMatchSelectActivity) getActivity()).refreshData();
        }
    }

    @Override
    public void reloadIfNeeded() {
        // Filter options are fetched again only when the filter view has none. Filters are
        // refreshed only while nothing is selected, so a user's pending selection is not
        // disturbed. Errors are caught and ignored.
        try {
            // 筛选器没有数据时重新加载筛选条件
            if (filterView != null && !filterView.hasSubFilter()) {
                if (viewModel != null && params != null) {
                    viewModel.getMatchFilter(params.getSportType());
                }
            }
            
            // 发布按钮禁用（未选中比赛）时刷新筛选视图
            if (publishButton != null && !publishButton.isEnabled()) {
                if (filterView != null) {
                    filterView.refreshFilters();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With 2 selected, the button is fully opaque, enabled and reads "发布有料 2场". With 0, it is
     * dimmed to 0.7 alpha, disabled and shows only the prefix. Either way the count is posted as
     * Point(index, count) for the host.
     */
    private void updatePublishButton(int selectedCount) {
        if (publishButton != null) {
            if (selectedCount > 0) {
                publishButton.setAlpha(1.0f);
                publishButton.setEnabled(true);
                publishButton.setText("发布有料 " + selectedCount + "场");
            } else {
                publishButton.setAlpha(0.7f);
                publishButton.setEnabled(false);
                publishButton.setText("发布有料 ");
            }
            
            // 广播选择数量变化事件
            if (getActivity() != null && params != null) {
                LiveEventBus.get("KEY_MATERIAL_MATCH_ON_SELECT__" + getActivity().hashCode(), Point.class)
                        .post(new Point(params.getIndex(), selectedCount));
            }
        }
    }

    private void publishSelectedMatches() {
        // With nothing selected there is nothing to publish, so the publish screen is not opened.
        if (selectedMatches == null || selectedMatches.isEmpty()) {
            return;
        }
        
        // 构建发布参数
        MaterialPublishParams publishParams = new MaterialPublishParams();
        
        // 收集选中的比赛信息
        for (MaterialMatch match : selectedMatches) {
            // Each selected match is copied into a MaterialPublishMatch, with its id and sport
            // type turned into strings by concatenation and its team ranks carried over.
            if (match != null) {
                // 设置比赛信息到发布参数中
                MaterialPublishMatch publishMatch = new MaterialPublishMatch();
                publishMatch.setMatchId(match.getMatchId() + "");
                publishMatch.setSportId(match.getSportType() + "");
                publishMatch.setHostTeamRank(match.getHostTeamRank());
                publishMatch.setGuestTeamRank(match.getGuestTeamRank());
                publishParams.setMatch(publishMatch);
            }
        }

        // setFromMatchSelect(true) returns the same params object, and it is passed on together
        // with this fragment as the caller.
        MaterialPublishActivityNew.start(this, publishParams.setFromMatchSelect(true));
    }

}

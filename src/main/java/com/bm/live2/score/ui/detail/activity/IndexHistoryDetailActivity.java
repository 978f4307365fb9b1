/*
 * Shows the history records of one betting index for one match and company: a header with rates
 * and values, and a paged list below. start parks the company list in a static map under the
 * params key and passes params through the intent. initVM reads them back and picks a strategy
 * from the index type, and onDestroy drops the cached list. The strategy supplies the title,
 * column header view, header labels and list adapter. Every request goes through the view model
 * with the current company and same-history flag, and its refresh and load-more LiveData drive the
 * list, header and refresh footer.
 */
package com.bm.live2.score.ui.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.widget.placeholder.HomePlaceholderView;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.score.R;
import com.bm.live2.score.data.CompanyWheel;
import com.bm.live2.score.data.IndexHistoryData;
import com.bm.live2.score.data.IndexHistoryItem;
import com.bm.live2.score.data.IndexParams;
import com.bm.live2.score.ui.detail.vm.IndexHistoryDetailVM;
import com.bm.live2.score.ui.detail.widget.IndexHistoryHeadView;
import com.bm.live2.score.ui.match.dialog.IndexCompanySelectDialog;
import com.bm.live2.score.ui.match.score.adapter.DXIndexHistoryStrategy;
import com.bm.live2.score.ui.match.score.adapter.EURIndexHistoryStrategy;
import com.bm.live2.score.ui.match.score.adapter.IndexHistoryStrategy;
import com.bm.live2.score.ui.match.score.adapter.JQIndexHistoryStrategy;
import com.bm.live2.score.ui.match.score.adapter.RQIndexHistoryStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指数数据详情页
 */
public class IndexHistoryDetailActivity extends BaseRefreshActivity {

    //缓存公司
    private static Map<String, List<CompanyWheel>> companyCache = new HashMap<>();

    private CommonTitleBar titleBar;
    private FrameLayout titleContainer;
    /**
     * The title bar's right custom view; its selected state is the same-history flag sent with
     * every request.
     */
    private View sameHistoryToggle;
    private HomePlaceholderView placeholderView;
    private IndexHistoryHeadView headView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private IndexHistoryDetailVM viewModel;
    /**
     * Chosen once in initVM from the index type, so initView and the header updates all use the
     * same strategy.
     */
    private IndexHistoryStrategy strategy;
    private BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> adapter;

    /**
     * Taken from the intent, or a blank IndexParams when absent, so it is non-null after initVM.
     */
    private IndexParams params;
    //公司列表
    private List<CompanyWheel> companies;
    //当前选择的公司
    private CompanyWheel selectedCompany;

    /**
     * 根据指数类型创建不同的策略
     */
    private IndexHistoryStrategy createStrategy() {
        // Each index type falls into one of four groups: 128 gives EUR, 134 gives DX, 135 gives
        // JQ, and any unlisted value, such as 0 from a blank IndexParams, falls through to RQ.
        int type = params.getIndexType();
        //欧赔
        if (type == 2 || type == 128 || type == 12 || type == 133) {
            return new EURIndexHistoryStrategy();
        }
        //大小
        if (type == 3 || type == 122 || type == 14 || type == 134) {
            return new DXIndexHistoryStrategy();
        }
        // The third group of index types, which uses the JQ strategy.
        if (type == 9 || type == 130 || type == 26 || type == 135) {
            return new JQIndexHistoryStrategy();
        }
        return new RQIndexHistoryStrategy();
    }

    //选中公司
    private void onCompanySelected(CompanyWheel company) {
        // A null pick is ignored, keeping the current company and list.
        if (company == null) {
            return;
        }
        selectedCompany = company;
        // The header name changes before the request, so it shows the new company while the dialog
        // loader is up.
        headView.setCompanyName(company.getBookName());
        showDialogLoading();
        requestData();
    }

    private void requestData() {
        // Reads the toggle's state at call time, so it must run after initView has assigned
        // sameHistoryToggle; selectedCompany is set in initVM, so it is non-null here.
        viewModel.setRequestParams(params.getMatchId(), selectedCompany.getBookId(), params.getIndexType(), sameHistoryToggle.isSelected());
        viewModel.refresh();
    }


    private void showCompanyDialog(List<CompanyWheel> companies) {
        // With no cached list, for example when start got an empty key, tapping the company does
        // nothing.
        if (companies == null || companies.isEmpty()) {
            return;
        }
        IndexCompanySelectDialog dialog = new IndexCompanySelectDialog().setCompanies(companies).setCompanySelectListener(company -> onCompanySelected(company));
        // Marks the current company in the dialog; selectedCompany is built in initVM, so after
        // initVM this always applies.
        if(selectedCompany!=null) {
            dialog.setSelectedCompany(selectedCompany);
        }
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * 启动跳转
     *
     * @param context
     * @param params         参数
     * @param companies      公司列表
     * @param allHalfTitle   全场半场
     */
    public static void start(Context context, IndexParams params, List<CompanyWheel> companies, String allHalfTitle) {
        // The list travels through the static map, not the intent; with a null or empty key it is
        // not stored and the page gets an empty list, and a second start with the same key
        // overwrites the first list.
        if (params != null && !(TextUtils.isEmpty(params.getKey()))) {
            companyCache.put(params.getKey(), companies);
        }
        Intent intent = new Intent(context, IndexHistoryDetailActivity.class);
        // initVM reads this back with getSerializableExtra and keeps it only if it is an
        // IndexParams.
        intent.putExtra("params", params);
        intent.putExtra("allHalfTitle", allHalfTitle);
        context.startActivity(intent);
    }


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Sends the same arguments as requestData but asks the view model for the next page
        // instead of a fresh first page.
        viewModel.setRequestParams(params.getMatchId(), selectedCompany.getBookId(), params.getIndexType(), sameHistoryToggle.isSelected());
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        requestData();
    }

    @Override
    protected void bindEvent() {
        //错误 重新加载
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns initData, which shows the page loader and requests the first page
                // again.
                initData();
            }
        });

        //同类历史
        sameHistoryToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the request, so requestData sends the new state.
                v.setSelected(!v.isSelected());
                showDialogLoading();
                requestData();

            }
        });

        //点击公司
        headView.setCompanyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompanyDialog(companies);
            }
        });

        //刷新
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<IndexHistoryItem>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IndexHistoryItem>> listLiveDataResult) {
                // Every refresh result, even a null one, first clears all loaders and the
                // no-more-data state.
                hidePageLoading();
                hideDialogLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                getRefreshLayout().resetNoMoreData();
                if (listLiveDataResult == null) {
                    return;
                }
                IndexHistoryData data = null;
                if (listLiveDataResult.isSuccessed()){
                    // A null list becomes empty, so an empty success shows the empty page and
                    // blanks the list.
                    List<IndexHistoryItem> list= DefaultV.defaultList(listLiveDataResult.getData());
                    if(!list.isEmpty()){
                        // The header summary comes only from the first item's index history.
                        IndexHistoryItem i=list.get(0);
                        if(i!=null){
                            data=i.getIndexHistory();
                        }
                    }else{
                        //无数据
                        showPageEmpty(AppUtils.getString2(R.string.no_data));
                    }
                    adapter.setNewData(list);
                    // Load more is allowed only after a first page that had rows; a failed refresh
                    // turns it off.
                    getRefreshLayout().setEnableLoadMore(!list.isEmpty());
                } else {
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().setEnableLoadMore(false);
                    //无数据
                    showPageEmpty(AppUtils.getString2(R.string.no_data));
                }
                // A blank IndexHistoryData resets the header when there is no data, instead of
                // leaving the previous company's values.
                if(data==null){
                    data=new IndexHistoryData();
                }

                //更新数据头部信息
                String[] names = strategy.getMultTV03(data);
                // Uses the first three labels the strategy returns for this data.
                headView.setThirdRow(names[0], names[1], names[2]);
                headView.setSecondRow(data.getWRate(), data.getDrawRate(), data.getLoseRate());
                headView.setFirstRow(data.getValue0(), data.getValuex(), data.getValue1());
            }
        });

        //加载更多
        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<IndexHistoryItem>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IndexHistoryItem>> listLiveDataResult) {
                hidePageLoading();
                hideDialogLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    // With no list in the adapter the page becomes the list; otherwise a null page
                    // adds nothing and the rows are appended.
                    if (adapter.getData() == null) {
                        adapter.setNewData(listLiveDataResult.getData());
                    } else {
                        adapter.getData().addAll(DefaultV.defaultList(listLiveDataResult.getData()));
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    //没有更多数据
                    if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                        // A failure with error code Integer.MAX_VALUE is the end-of-data signal;
                        // other failures only stop the footer and keep load more on.
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }

                }
            }
        });


    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_history_detail;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The page loader is shown here; the dialog loader is used for requests made later by a
        // company pick or the toggle.
        showPageLoading();
        requestData();

    }

    @Override
    public void initVM() {
        viewModel = getViewModel(IndexHistoryDetailVM.class);

        Intent intent = getIntent();
        if (intent != null) {
            Serializable s = intent.getSerializableExtra("params");
            // A missing or wrong-typed extra leaves params null, so the default below applies.
            if (s != null && s instanceof IndexParams) {
                params = (IndexParams) s;
            }
        }
        // A blank IndexParams has an empty key and index type 0, so it finds no cached companies
        // and gets the RQ strategy.
        if(params==null){
            params=new IndexParams();
        }

        //公司列表
        companies = DefaultV.defaultList(companyCache.get(params.getKey()));

        //当前选中的公司
        selectedCompany=new CompanyWheel(params.getBookName(),params.getBookId());

        //策略
        strategy = createStrategy();


    }

    @Override
    protected void initView() {
        //标题栏
        titleBar=findViewById(R.id.commonTitleBar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                //左侧返回按钮
                if(action==2){
                    // Action 2 closes the page; the title bar's other actions are ignored.
                    finish();
                }
            }
        });

        TextView tvChuPan=findView(R.id.tv_chu_pan);
        if(tvChuPan!=null){
            tvChuPan.setText(StringChartEncrypt.ch_p_tips);
        }

        //同类历史
        sameHistoryToggle=titleBar.getRightCustomView();
        //设置是否开启同类历史
        sameHistoryToggle.setSelected(params.isSameHistory());

        //标题
        titleBar.setCenterTitle(strategy.getTitle() + "-" + getIntent().getStringExtra("allHalfTitle"));


        //占位符
        placeholderView = findViewById(R.id.placeholder);


        titleContainer=findViewById(R.id.layout_title_container);
        // The column header view depends on both the strategy and the match type.
        titleContainer.addView(strategy.getTitleView(this,titleContainer,params.getMatchType()));

        headView=findViewById(R.id.layout_head);
        // A null strategy name becomes an empty string, so the label still gets its suffix.
        headView.setTypeName(DefaultV.defaultString(strategy.getName())+ StringChartEncrypt.ch_p);
        headView.setCompanyName(selectedCompany.getBookName());

        refreshLayout=findViewById(R.id.smartRefreshLayout);
        //初始化刷新
        initRefresh();
        // Load more starts off and is turned on only by a refresh result with rows.
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        setFooterNothingText(AppUtils.getString2(R.string.no_more_data));

        recyclerView=findViewById(R.id.recyclerView);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter comes from the strategy for this match type, so the row layout follows the
        // index type.
        adapter=strategy.getAdapter(params.getMatchType());
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //此公司列表只作用此页面，使用完后清除
        if (params != null && !TextUtils.isEmpty(params.getKey())) {
            // The cached list is removed when the page is destroyed; a later start must pass the
            // companies again.
            companyCache.remove(params.getKey());
        }
    }
}

/*
 * Shows one match's odds-index table for a single index type, with main/all tabs, a company picker
 * and, for match type 1, a history summary for the chosen company. The host calls showIndexes,
 * which hands the list to the view model. The indexData observer formats the rows, keeps them in
 * allIndexes and runs updateAdapters, which filters by the active tab into the table adapters. It
 * then picks a company, and applyCompany requests history totals, which the historyTotalData
 * observer renders. The strategy set in initVM drives the adapter, title and filtering, so initVM
 * must run before initView.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.common.widget.TableList;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.MatchIndexUtil;
import com.bm.live2.score.data.CompanyWheel;
import com.bm.live2.score.data.IndexHistoryTotal;
import com.bm.live2.score.data.IndexParams;
import com.bm.live2.score.data.MatchIndex;
import com.bm.live2.score.ui.detail.activity.IndexDetailActivity;
import com.bm.live2.score.ui.detail.activity.IndexHistoryDetailActivity;
import com.bm.live2.score.ui.detail.vm.IndexSubVM;
import com.bm.live2.score.ui.match.dialog.IndexCompanySelectDialog;
import com.bm.live2.score.ui.match.score.adapter.IndexHistoryTotalAdapter;
import com.bm.live2.score.ui.match.score.adapter.IndexSubAdapter;
import com.bm.live2.score.ui.match.score.adapter.YPanAdapter;
import com.bm.live2.score.ui.match.score.adapter.ZhShLeftAdapter;
import com.bm.live2.score.utils.YPanTransformation;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rxhttp.wrapper.utils.LogUtil;

public class IndexSubFragment extends BaseRefreshFragment {

    /**
     * Read from the fragment arguments in getLayoutId; applyCompany later rewrites its index type
     * in place between full-time and half-time values.
     */
    private IndexParams params;
    private IndexSubStrategy strategy;

    private NestedScrollView contentScroll;

    private ViewGroup historyLayout;
    private TextView historyTitle;
    private TextView mainTab;    // 主指数 Tab
    private TextView totalTab;   // 全部指数 Tab
    private MultTextView<String> historyTexts;
    private TextView companyText;

    private ViewGroup companyLayout;
    private IndexSubAdapter adapter;
    private IndexHistoryTotalAdapter historyAdapter;
    private ZhShLeftAdapter leftAdapter;
    private TableList mainTable;
    private TableList leftTable;
    private TableList historyTable;

    private IndexSubVM viewModel;


    /**
     * Last non-empty list delivered by indexData, already formatted; tab switches rebuild the
     * tables from it without reloading.
     */
    private List<MatchIndex> allIndexes = new ArrayList<>(); // 所有原始指数数据
    private boolean isMainIndex = true; // true=主指数, false=全部指数
    /**
     * Set only by showIndexes; it decides the half/full index-type mapping and is passed to every
     * adapter update.
     */
    private boolean isHalf;

    /**
     * Survives data refreshes; the indexData observer replaces it with a default only when it is
     * null or its book is missing from the new filtered data.
     */
    private CompanyWheel selectedCompany;

    private PlaceholderView placeholderView;
    private ViewGroup customLayout;

    /**
     * Set in initData; until then showIndexes returns without doing anything.
     */
    private boolean initialized;

    /**
     * The argument key "params" must match the one getLayoutId reads back.
     */
    public static IndexSubFragment newInstance(IndexParams param) {
        IndexSubFragment fragment = new IndexSubFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also resolves params, because this runs before the view exists. A missing or wrongly typed
     * argument falls back to a default IndexParams. Match type 1 with any index type except 2
     * picks the split layout with a separate left table (h_q1); every other combination uses h_qq.
     */
    @Override
    protected int getLayoutId() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable object = arguments.getSerializable("params");
            if (object != null && object instanceof IndexParams) {
                params = (IndexParams) object;
            }
        }
        if (params == null) {
            params = new IndexParams();
        }
        LogUtil.log("title:" + arguments.getString("title") + ", params" + new Gson().toJson(params));
        return params.getMatchType() == 1 && params.getIndexType() != 2 ? R.layout.h_q1 : R.layout.h_qq;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        initialized = true;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(IndexSubVM.class);
        // The strategy must exist before initView, which calls strategy.getTitle and
        // strategy.createAdapter.
        initStrategy();
    }

    @Override
    protected void initView() {
        String hex = "\u767E\u5BB6";
        TextView zhshText = findView(R.id.tv_baijia_zhsh);
        if (zhshText != null) {
            zhshText.setText(hex + StringChartEncrypt.zh_sh);
        }

        mainTable = findView(R.id.table_list);
        historyTable = findView(R.id.table_list2);
        contentScroll = findView(R.id.sc_content);
        placeholderView = findView(R.id.empty_view);
        customLayout = findView(R.id.layout_dingzhi);

        mainTab = findView(R.id.tv_score_index_main);
        totalTab = findView(R.id.tv_score_index_total);

        historyTexts = findView(R.id.tv_bt);

        companyText = findView(R.id.tv_bt_company);
        companyText.setText(StringChartEncrypt.bt);
        companyLayout = findView(R.id.layout_bt_company);

        historyLayout = findView(R.id.layout_history);
        historyTitle = findView(R.id.tv_history_title);
        historyTitle.setText(strategy.getTitle());
        // The history summary block is visible only when match type is 1.
        historyLayout.setVisibility(isSpecialMatch() ? View.VISIBLE : View.GONE);
        // adapter
        adapter = strategy.createAdapter(getActivity(), params.getMatchType());
        adapter.setHasHeadView(true);
        mainTable.setAdapter(adapter);

        // The history table is always wired, even when its layout is hidden, so the
        // historyTotalData observer can always update it.
        historyAdapter = new IndexHistoryTotalAdapter(getActivity(), params.getMatchType(), params.getIndexType());
        historyAdapter.setHasHeadView(true);
        historyTable.setAdapter(historyAdapter);
        // 左右分开显示
        if (params.getMatchType() == 1 && params.getIndexType() != 2) {
            leftTable = findView(R.id.table_list_left);
            leftTable.setOrientation(LinearLayout.VERTICAL);
            leftAdapter = new ZhShLeftAdapter(getActivity(), params.getMatchType(), params.getIndexType());
            leftAdapter.setHasHeadView(true);
            leftTable.setAdapter(leftAdapter);
        }
    }

    @Override
    protected void bindEvent() {
        // The delete-index event re-runs setindex on both the main and left adapters. This happens
        // only when the main adapter is a YPanAdapter and the index type is 1 or 3. The observer
        // is tied to this fragment's lifecycle.
        LiveEventBus.get("KEY_DELETE_INDEX", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {

                if (adapter instanceof YPanAdapter && needsYPanRefresh()) {
                    YPanAdapter yPanAdapter = (YPanAdapter) adapter;
                    yPanAdapter.setindex();
                    yPanAdapter.notifyDataSetChanged();
                    leftAdapter.setindex();
                    leftAdapter.notifyDataSetChanged();
                }

            }
        });


        // Initial tab selection matches the default isMainIndex = true.
        mainTab.setSelected(true);
        totalTab.setSelected(false);

        // Tab click listeners
        mainTab.setOnClickListener(this::onMainTabClick);
        totalTab.setOnClickListener(this::onTotalTabClick);

        companyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The companies offered come from the strategy-filtered data currently held by the
                // table adapter, not from allIndexes.
                List<MatchIndex> items = viewModel.filterByStrategy(adapter.getData(), strategy);
                List<CompanyWheel> list = viewModel.getCompanies(items);
                showCompanyDialog(list);
            }
        });

        mainTable.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                MatchIndex index = (MatchIndex) adapter.getItem(position);
                if (index != null) {
                    // Rows with no type id, and the min/max/average rows, do not open the detail
                    // screen.
                    if (!TextUtils.isEmpty(index.getTypeId()) && !index.isMinBookId() && !index.isMaxBookId() && !index.isAvgBookId()) {

                        String odsType = index.getTypeId4Query(isHalf);
                        String typeId = index.getTypeId();

                        // This local params shadows the field, hence the qualified
                        // IndexSubFragment.this.params for values copied from the fragment.
                        IndexParams params = new IndexParams();
                        params.setMatchType(IndexSubFragment.this.params.getMatchType());
                        params.setOdsType(odsType);
                        params.setBookName(index.getBookName());
                        params.setHostName(IndexSubFragment.this.params.getHostName());
                        params.setGuestName(IndexSubFragment.this.params.getGuestName());
                        params.setHalf(isHalf);
                        params.setMatchTime(IndexSubFragment.this.params.getMatchTime());
                        // The key is the string form of the fragment's params hashCode, so every
                        // screen opened from this fragment shares one key.
                        params.setKey(IndexSubFragment.this.params.hashCode() + "");
                        params.setTypeId_ori(typeId); //传原始类型
                        IndexDetailActivity.start(getActivity(), params, viewModel.filterByStrategy(adapter.getData(), strategy));
                    }
                }
            }
        });

        historyTable.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                IndexHistoryTotal item = (IndexHistoryTotal) historyAdapter.getItem(position);
                if (item != null) {
                    IndexParams params = new IndexParams();

                    params.setMatchId(IndexSubFragment.this.params.getMatchId());

                    if (selectedCompany != null) {
                        params.setBookId(selectedCompany.getBookId());
                        params.setBookName(selectedCompany.getBookName());
                    }
                    params.setMatchType(IndexSubFragment.this.params.getMatchType());
                    params.setIndexType(IndexSubFragment.this.params.getIndexType());
                    // Same half-time mapping as applyCompany, for example 3 becomes 14. If
                    // applyCompany has already stored a half value such as 14, no branch matches
                    // and the value is passed through unchanged.
                    if (isHalf) {
                        if (params.getIndexType() == 1) {
                            params.setIndexType(13);
                        } else if (params.getIndexType() == 2) {
                            params.setIndexType(12);
                        } else if (params.getIndexType() == 3) {
                            params.setIndexType(14);
                        } else if (params.getIndexType() == 9) {
                            params.setIndexType(26);
                        }
                    }

                    params.setKey(IndexSubFragment.this.params.hashCode() + "");
                    // The detail screen shows same-league history only when the clicked row's
                    // isSameLeague is "1".
                    params.setSameHistory("1".equals(item.getIsSameLeague()));
                    // Copied into a new list, with nonNullList guarding against a null adapter
                    // list, before filtering and extracting companies.
                    List<MatchIndex> indexList = new ArrayList<>(DefaultV.nonNullList(adapter.getData()));
                    List<CompanyWheel> companyList = viewModel.getCompanies(viewModel.filterByStrategy(indexList, strategy));
                    IndexHistoryDetailActivity.start(getActivity(), params, companyList, getScopeLabel());
                }
            }
        });


        viewModel.indexData.observe(this, new Observer<LiveDataResult<List<MatchIndex>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchIndex>> listLiveDataResult) {
                // A null or empty result hides the content and shows the empty placeholder.
                // allIndexes is left as it was.
                List<MatchIndex> list = listLiveDataResult.getData();
                if (list != null && !list.isEmpty()) {
                    contentScroll.setVisibility(View.VISIBLE);
                    hidePage();
                    allIndexes.clear();
                    for (int i = 0; i < list.size(); i++) {
                        // Values are formatted in place on each MatchIndex before the rows are
                        // stored, so the adapters and the later filtering see formatted values.
                        MatchIndexUtil.formatIndexValues(list.get(i));
                    }
                    allIndexes.addAll(list);
                    // isInitial is true only here; tab clicks pass false.
                    updateAdapters(true);
                    if (isSpecialMatch()) {
                        List<MatchIndex> filterIndexList = viewModel.filterByStrategy(list, strategy);
                        // 未选公司或所选公司不在当前数据中时，改用默认公司
                        if (selectedCompany == null || !viewModel.containsBook(selectedCompany.getBookId(), filterIndexList)) {
                            MatchIndex defaultIndex = viewModel.getDefaultIndex(filterIndexList);
                            if (defaultIndex != null) {
                                selectedCompany = new CompanyWheel(defaultIndex.getBookName(), defaultIndex.getBookId());
                            }
                        }
                        if (selectedCompany != null) {
                            // Runs on every non-empty refresh, so each data update also reloads
                            // the history totals for the current company.
                            applyCompany(selectedCompany);
                        }
                    }
                    hidePage();
                } else {
                    contentScroll.setVisibility(View.GONE);
                    showPageEmpty(AppUtils.getString(R.string.r_8));
                }
            }
        });

        viewModel.historyTotalData.observe(this, new Observer<LiveDataResult<List<IndexHistoryTotal>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IndexHistoryTotal>> result) {
                List<IndexHistoryTotal> list = result.getData();
                // Index types in group 1 show the middle value sign-toggled and then formatted,
                // groups 3 and 9 only format it, and others show it raw. Without a summary row all
                // three texts become "-".
                IndexHistoryTotal top = viewModel.findSummary(list);
                if (top != null) {
                    if (MatchIndexUtil.isIntTypeInGroup(params.getIndexType(), 1)) {
                        String s = top.getValuex();
                        String formatS = MatchIndexUtil.formatPlainNumber(
                                YPanTransformation.toggleSign(s));
                        historyTexts.setTexts(new String[]{top.getValue0(), formatS, top.getValue1()});
                    } else if (MatchIndexUtil.isIntTypeInGroup(params.getIndexType(), 3)
                            || MatchIndexUtil.isIntTypeInGroup(params.getIndexType(), 9)) {
                        historyTexts.setTexts(new String[]{top.getValue0(), MatchIndexUtil.formatPlainNumber(top.getValuex()), top.getValue1()});
                    } else {
                        historyTexts.setTexts(new String[]{top.getValue0(), top.getValuex(), top.getValue1()});
                    }
                } else {
                    historyTexts.setTexts(new String[]{"-", "-", "-"});
                }
                // 保证非同赛事和同赛事两条数据都存在
                List<IndexHistoryTotal> l = DefaultV.nonNullList(list);
                if (l.isEmpty()) {
                    IndexHistoryTotal data1 = new IndexHistoryTotal();
                    IndexHistoryTotal data2 = new IndexHistoryTotal();
                    data2.setIsSameLeague("1");
                    l.add(data1);
                    l.add(data2);
                } else if (l.size() == 1) {
                    IndexHistoryTotal data = l.get(0);
                    if (data != null) {
                        // 补齐缺少的另一条
                        if ("1".equals(data.getIsSameLeague())) {
                            l.add(0, new IndexHistoryTotal());
                        } else {
                            IndexHistoryTotal extra = new IndexHistoryTotal();
                            extra.setIsSameLeague("1");
                            l.add(extra);
                        }
                    }
                }
                historyAdapter.update(l);
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * 根据指数类型选择盘口策略
     */
    private void initStrategy() {
        // Type 2 uses OZ, 3 uses DX, 9 uses JiaoQiu, and every other value, including 1, falls
        // back to RQ. It runs once, with the type held at initVM time.
        int type = params.getIndexType();
        if (type == 2) {
            strategy = new OZIndexSubStrategy();
        } else if (type == 3) {
            strategy = new DXIndexSubStrategy();
        } else if (type == 9) {
            strategy = new JiaoQiuIndexSubStrategy();
        } else {
            strategy = new RQIndexSubStrategy();
        }
    }

    /**
     * Label passed to the history detail screen to show which scope the data covers.
     */
    private String getScopeLabel() {
        if (isHalf) {
            return "半场";
        } else {
            return "全场";
        }
    }

    private boolean isSpecialMatch() {
        return params.getMatchType() == 1;
    }

    /**
     * Tab clicks only flip state and rebuild from allIndexes with isInitial false; no new data is
     * requested.
     */
    private void onMainTabClick(View v) {
        isMainIndex = true;
        mainTab.setSelected(true);
        totalTab.setSelected(false);
        updateAdapters(false);
    }

    private void onTotalTabClick(View v) {
        isMainIndex = false;
        mainTab.setSelected(false);
        totalTab.setSelected(true);
        updateAdapters(false);
    }

    /**
     * Callback from the company dialog; a null choice is ignored and the current company stays.
     */
    private void onCompanySelected(CompanyWheel company) {
        if (company == null) {
            return;
        }
        selectedCompany = company;
        applyCompany(company);
    }

    /**
     * Brings params' index type in line with isHalf before loading. Half maps 1→13, 2→12, 3→14 and
     * 9→26, full reverses these, and other values stay as they are. For example, type 1 with
     * isHalf becomes 13, and a later full-time call turns it back into 1. The load's result
     * arrives in the historyTotalData observer.
     */
    private void applyCompany(CompanyWheel company) {
        if (company == null) {
            return;
        }
        companyText.setText(company.getBookName());
        if (isHalf) {
            if (params.getIndexType() == 1) {
                params.setIndexType(13);
            } else if (params.getIndexType() == 2) {
                params.setIndexType(12);
            } else if (params.getIndexType() == 3) {
                params.setIndexType(14);
            } else if (params.getIndexType() == 9) {
                params.setIndexType(26);
            }
        } else {
            if (params.getIndexType() == 13) {
                params.setIndexType(1);
            } else if (params.getIndexType() == 12) {
                params.setIndexType(2);
            } else if (params.getIndexType() == 14) {
                params.setIndexType(3);
            } else if (params.getIndexType() == 26) {
                params.setIndexType(9);
            }
        }
        viewModel.loadHistoryTotal(params.getMatchId(), company.getBookId(), params.getIndexType());
    }

    /**
     * Update adapters based on current tab state (main vs total index).
     */
    private void updateAdapters(boolean isInitial) {
        // The main tab keeps only rows with the major flag before buildIndexList. The all tab
        // passes every stored row. The left table, when present, receives the same built list as
        // the main table.
        if (isMainIndex) {
            List<MatchIndex> mainList = new ArrayList<>();
            for (int i = 0; i < allIndexes.size(); i++) {
                if (allIndexes.get(i).isMajorFlag()) {
                    mainList.add(allIndexes.get(i));
                }
            }
            List<MatchIndex> indexList = MatchIndexUtil.buildIndexList(params.getIndexType(), isMainIndex, mainList);
            adapter.update(indexList, isInitial, isHalf);
            if (params.getMatchType() == 1 && params.getIndexType() != 2) {
                if (leftAdapter != null) {
                    leftAdapter.update(indexList, isInitial, isHalf);
                }
            }
        } else {
            adapter.update(MatchIndexUtil.buildIndexList(params.getIndexType(), isMainIndex, allIndexes), isInitial, isHalf);
            if (params.getMatchType() == 1 && params.getIndexType() != 2) {
                if (leftAdapter != null) {
                    leftAdapter.update(MatchIndexUtil.buildIndexList(params.getIndexType(), isMainIndex, allIndexes), isInitial, isHalf);
                }
            }
        }
    }

    /**
     * 选公司弹窗
     */
    private void showCompanyDialog(List<CompanyWheel> companys) {
        // A null or empty company list means no dialog is shown.
        if (companys == null || companys.isEmpty()) {
            return;
        }
        IndexCompanySelectDialog dialog = new IndexCompanySelectDialog()
                .setCompanies(companys)
                .setCompanySelectListener(this::onCompanySelected);
        // Preselects the current company so the dialog opens on it.
        if (selectedCompany != null) {
            dialog.setSelectedCompany(selectedCompany);
        }
        dialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void onDestroyView() {
        // Cancels the adapter's timers when the view goes away, so they do not keep running
        // against a destroyed view.
        super.onDestroyView();
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }

    /**
     * 删除指数事件后是否需要刷新盘口列表
     */
    public boolean needsYPanRefresh() {
        return params != null && (params.getIndexType() == 3 || params.getIndexType() == 1);
    }

    /**
     * Ignored before initData or when the activity is gone or finishing. isHalf is set first, so
     * later steps that read it use the new scope. The total tab shows the count of distinct book
     * names, for example 5 rows from 3 books gives "全部3家".
     */
    public void showIndexes(List<MatchIndex> matchIndexes, boolean half) {
        if (!initialized || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        this.isHalf = half;
        resetHorizontalScroll();
        viewModel.updateIndexes(matchIndexes, strategy);
        Set<String> bookNames = new HashSet<>();
        for (MatchIndex index : matchIndexes) {
            bookNames.add(index.getBookName());
        }
        totalTab.setText("全部" + bookNames.size() + "家");
    }


    /**
     * 重置右侧表格的横向滚动位置
     */
    private void resetHorizontalScroll() {
        // Only the split layout has the horizontal scroller to reset.
        if (params.getMatchType() == 1 && params.getIndexType() != 2) {
            HorizontalScrollView view = findView(R.id.hsv);
            if (view != null) {
                view.scrollTo(0, 0);
            }
        }
    }
}

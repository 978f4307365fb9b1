/*
 * Shows the odds rows of one match for one bookmaker and one odds type, with tabs to switch type
 * and a selector to switch book. The launching IndexParams arrive in the intent, and the books for
 * each type are read from the static matchIndexMap under a zero-padded type key. A tab click
 * rewrites the odds type in params, swaps the row strategy (basketball, table or football style by
 * match type), rebuilds the book selector and reloads. loadData asks IndexDetailVM for the
 * selected book's rows, and the reply comes back through indexResult, where stale replies are
 * dropped. Book clicks, retry, pull-to-refresh and a bus refresh event all trigger loadData. A
 * floating icon scrolls the list to the first main-type row and hides once that row is on screen.
 */
package com.bm.live2.score.ui.detail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.SmoothScrollLayoutManager;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.MatchIndexUtil;
import com.bm.live2.score.data.IndexParams;
import com.bm.live2.score.data.MatchIndex;
import com.bm.live2.score.ui.detail.adapter.IndexDetailAdapter;
import com.bm.live2.score.ui.detail.vm.IndexDetailVM;
import com.bm.live2.score.ui.match.manager.FootballDataManager;
import com.bm.live2.score.ui.match.score.adapter.BBIndexDetailStrategy;
import com.bm.live2.score.ui.match.score.adapter.FBIndexDetailStrategy;
import com.bm.live2.score.ui.match.score.adapter.IndexDetailStrategy;
import com.bm.live2.score.ui.match.score.adapter.TBIndexDetailStrategy;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 盤口
 */
public class IndexDetailActivity extends BaseRefreshActivity {
    /**
     * Static, so it outlives any one instance; this class only reads it. Keys are type ids
     * normalized and left-padded to three characters by getMatchIndexList.
     */
    public static Map<String, List<MatchIndex>> matchIndexMap = new HashMap<>();
    private MultTextView<StyleString> multTitle;
    private Selector bookSelector;
    private RecyclerView recyclerView;
    SmoothScrollLayoutManager layoutManager;
    private IndexDetailAdapter adapter;
    ImageView saiqianIcon;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private IndexParams params;

    private IndexDetailVM viewModel;
    /**
     * -1 means the current data has no main-type row and the jump icon stays hidden; otherwise it
     * holds that row's adapter position.
     */
    int iconPosition = -1;

    /**
     * Runs the delayed empty-page display queued by loadData.
     */
    LifecycleHandler handler = new LifecycleHandler(this);
    private boolean instanceSaved;
    private IndexDetailStrategy strategy;

    /**
     * Returns null when there are no books or the index is out of range, for example -1, or 2 for
     * a two-book list. Callers treat null as "nothing to load".
     */
    private MatchIndex getMatchIndex(int currentSelected) {
        if (getMatchIndexList() == null) {
            return null;
        }
        if (currentSelected >= 0 && getMatchIndexList().size() > currentSelected) {
            return getMatchIndexList().get(currentSelected);
        }
        return null;
    }

    /**
     * Chooses the row layout by match type: 2 gives basketball, 3 or 5 gives table, and any other
     * value gives football. It uses the odds type from params and also stores the result in the
     * strategy field.
     */
    private IndexDetailStrategy createDefaultStrategy() {
        if (params.getMatchType() == 2) {
            strategy = new BBIndexDetailStrategy(this, params.getOdsType(), false, params.getMatchTime());
        } else if (params.getMatchType() == 5 || params.getMatchType() == 3) {
            strategy = new TBIndexDetailStrategy(this, params.getOdsType(), false, params.getMatchTime());
        } else {
            strategy = new FBIndexDetailStrategy(this, params.getOdsType(), false, params.getMatchTime());
        }
        return strategy;
    }

    /**
     * Same match-type mapping as createDefaultStrategy, but for the given type string. It also
     * pushes the new strategy into the adapter and title row, so it must not be called before
     * initView has created them.
     */
    private IndexDetailStrategy switchStrategy(String indexType) {
        if (params.getMatchType() == 2) {
            strategy = new BBIndexDetailStrategy(this, indexType, false, params.getMatchTime());
        } else if (params.getMatchType() == 5 || params.getMatchType() == 3) {
            strategy = new TBIndexDetailStrategy(this, indexType, false, params.getMatchTime());
        } else {
            strategy = new FBIndexDetailStrategy(this, indexType, false, params.getMatchTime());
        }
        adapter.setStrategy(strategy);
        multTitle.setTexts(strategy.getHeadTitle());
        return strategy;
    }

    /**
     * Maps the tab's numeric tag to an odds-type group: 0 gives 1, 1 gives 2, 2 gives 3, and 3
     * gives 9. params keep the string built with true as the last argument, while the strategy
     * gets the string built with false. A tag outside 0..3 changes nothing but still rebuilds the
     * selector and reloads.
     */
    private void onTabClick(LinearLayout heads, TextView tab, View v) {
        VibratorManager.instance.vibrate();

        // Every child of heads is cast to TextView, so the row must hold only TextViews.
        for (int i1 = 0, len = heads.getChildCount(); i1 < len; i1++) {
            TextView child = (TextView) heads.getChildAt(i1);
            child.setSelected(false);
        }
        tab.setSelected(true);
        // The tag must be an integer string, or parseInt throws.
        int index = Integer.parseInt(tab.getTag().toString());
        if (index == 0) {
            params.setOdsType(MatchIndexUtil.buildTypeIdString(1, params.isHalf(), true));
            switchStrategy(MatchIndexUtil.buildTypeIdString(1, params.isHalf(), false));
        } else if (index == 1) {
            params.setOdsType(MatchIndexUtil.buildTypeIdString(2, params.isHalf(), true));
            switchStrategy(MatchIndexUtil.buildTypeIdString(2, params.isHalf(), false));
        } else if (index == 2) {
            params.setOdsType(MatchIndexUtil.buildTypeIdString(3, params.isHalf(), true));
            switchStrategy(MatchIndexUtil.buildTypeIdString(3, params.isHalf(), false));
        } else if (index == 3) {
            params.setOdsType(MatchIndexUtil.buildTypeIdString(9, params.isHalf(), true));
            switchStrategy(MatchIndexUtil.buildTypeIdString(9, params.isHalf(), false));
        }
        // The book list is rebuilt before loadData, because loadData reads the current selection
        // from bookSelector; getMatchIndexList reads the books of the tab now chosen.
        params.setTypeId_ori(params.getOdsType());
        updateBookSelector(false);
        showDialogLoading();
        loadData();
    }

    /**
     * SNAP_TO_START brings the main-type row to the top of the list rather than just into view.
     * Any exception from the scroll is printed and swallowed.
     */
    private void scrollToIconPosition(View v) {
        try {
            // 滚动到目标位置并与列表顶部对齐
            RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(mContext) {
                @Override
                protected int getVerticalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
            scroller.setTargetPosition(iconPosition);
            layoutManager.startSmoothScroll(scroller);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    private void showEmptyPage() {
        hideDialogLoading();
        showPageEmpty("暂无数据");
    }

    /**
     * Queries by the selected book's id, its type id for the half or full-match setting, and the
     * match id. The reply arrives asynchronously through indexResult.
     */
    private void loadData() {
        MatchIndex matchIndex = getMatchIndex(bookSelector.getCurrentSelected());
        if (matchIndex != null) {
            viewModel.loadIndexes(matchIndex.getBookId(), matchIndex.getTypeId4Query(params.isHalf()), matchIndex.getMatchId());
        } else {
            // With no book to query, the list is cleared at once and the empty page appears 1000
            // ms later through the handler.
            adapter.setNewData(new LinkedList<>());
            handler.postDelayed(this::showEmptyPage, 1000);
        }
    }

    /**
     * The extra key "params" must match the one initVM reads.
     */
    public static void start(Activity activity, IndexParams indexParams, List<MatchIndex> dataList) {
        Intent intent = new Intent(activity, IndexDetailActivity.class);
        intent.putExtra("params", indexParams);
        activity.startActivity(intent);
        FootballDataManager.getInstance().setScheduleTime(0L);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        loadData();
    }

    /**
     * Never returns null. A missing key yields a new empty list that is not put into the map, so
     * adding to it has no lasting effect. Example: if normalizeTypeId returns "12", the lookup key
     * becomes "012". Each call repeats the normalization.
     */
    List<MatchIndex> getMatchIndexList() {
        StringBuilder builder = new StringBuilder(params.getTypeId_ori());
        StringBuilder targetBuilder = new StringBuilder(MatchIndexUtil.normalizeTypeId(builder.toString()));
        while (targetBuilder.length() < 3) {
            targetBuilder.insert(0, "0");
        }

        List<MatchIndex> list = matchIndexMap.get(targetBuilder.toString());
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    protected void bindEvent() {
        // The three label arrays hold four entries each, so heads must have at most four children.
        // Only match type 1 shows the fourth tab; every other type hides it. Type 3 falls through
        // to the soccer labels.
        final LinearLayout heads = (LinearLayout) findView(R.id.heads);
        final String[] rbRang = new String[]{StringChartEncrypt.rang_q, StringChartEncrypt.sh_p_fu, StringChartEncrypt.da_x, "角球"};
        final String[] default_bbs = new String[]{StringChartEncrypt.rang_f, "胜负", "总分", ""};
        final String[] default_soccers = new String[]{StringChartEncrypt.rang_f, "胜负", "总分", ""};
        final String[] default_tabbles = new String[]{StringChartEncrypt.rang_f, "胜负", "总分", ""};

        for (int index1 = 0, len = heads.getChildCount(); index1 < len; index1++) {
            final TextView child = (TextView) heads.getChildAt(index1);
            child.setSelected(false);
            // Same index-to-group mapping as onTabClick: 0, 1 and 2 give 1, 2 and 3, and 3 gives
            // 9. A tab starts selected when the launching odds type belongs to its group.
            int type = index1 == 3 ? 9 : index1 + 1;
            boolean selected = MatchIndexUtil.isStringTypeInGroup(params.getOdsType(), type);
            if (selected) {
                child.setSelected(true);
            }

            if (params.getMatchType() == 1) {
                child.setText(rbRang[index1]);
            } else if (params.getMatchType() == 2) {
                child.setText(default_bbs[index1]);
                if (index1 == 3) {
                    child.setVisibility(View.GONE);
                }
            } else if (params.getMatchType() == 5) {
                child.setText(default_tabbles[index1]);
                if (index1 == 3) {
                    child.setVisibility(View.GONE);
                }
            } else {
                child.setText(default_soccers[index1]);
                if (index1 == 3) {
                    child.setVisibility(View.GONE);
                }
            }
            child.setOnClickListener(v -> onTabClick(heads, child, v));
        }

        findView(R.id.back).setOnClickListener(v -> finish());

        // The selector has already changed its current item by the time this runs, so loadData
        // queries the newly chosen book.
        bookSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                showDialogLoading();
                loadData();
            }
        });

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading();
                loadData();
            }
        });

        // 盤口数据处理
        viewModel.indexResult.observe(this, new Observer<LiveDataResult<List<MatchIndex>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchIndex>> listLiveDataResult) {
                // Spinners and the refresh header are cleared before the tag check, so even a
                // dropped reply ends the loading state.
                hideDialogLoading();
                hidePageLoading();
                refreshLayout.finishRefresh();
                Object tag = listLiveDataResult.getTag();
                // Results whose tag is not a String index type are ignored (IndexDetailVM tags
                // each result with the type it asked for). Results for a type other than the one
                // currently selected are dropped, so a late reply for an earlier tab never
                // replaces the list.
                if (tag == null) return;
                if (tag instanceof String) {
                    final String indexType = (String) tag;
                    MatchIndex matchIndex = getMatchIndex(bookSelector.getCurrentSelected());
                    // Accepts the reply only if it matches the query type of the book selected
                    // now. Switching books or tabs mid-request therefore discards the older reply.
                    if (matchIndex != null && matchIndex.getTypeId4Query(params.isHalf()).equals(indexType)) {
                        if (listLiveDataResult.isSuccessed()) {
                            List<MatchIndex> data = listLiveDataResult.getData();
                            // Marks only the first main-type row. Example: if rows 0 to 2 are not
                            // main and row 3 is, row 3 shows the icon, row 2 gets the flag, and
                            // iconPosition becomes 3.
                            if (data != null && !data.isEmpty() && data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    // getTypeId must parse as an integer, or this throws inside
                                    // the observer.
                                    int typeId = Integer.parseInt(data.get(i).getTypeId());
                                    boolean isMainTypeId = MatchIndexUtil.isMainTypeId(typeId);
                                    if (isMainTypeId) {
                                        data.get(i).setShowIcon(true);
                                        if (i > 0) data.get(i - 1).setFisertJS(true);
                                        IndexDetailActivity.this.iconPosition = i;
                                        break;
                                    }
                                }
                                hidePageLoading();
                                adapter.setNewData(data);
                            } else {
                                // An empty list shows a string-resource message; a failed request
                                // shows the error text from the result.
                                showPageEmpty(AppUtils.getString2(R.string.r_8));
                            }
                        } else {
                            showPageEmpty(listLiveDataResult.getErrorMsg());
                        }
                    }
                }
            }
        });

        // Observed with this activity as lifecycle owner. Each non-null event reloads whatever
        // book and type are selected, without showing the dialog spinner.
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class)
                .observe(this, new Observer<TimeToRefreshScoreDataEvent>() {
                    @Override
                    public void onChanged(TimeToRefreshScoreDataEvent event) {

                        if (event == null) {
                            return;
                        }
                        loadData();
                    }
                });


        saiqianIcon.setOnClickListener(this::scrollToIconPosition);
        VibratorManager.instance.hookViews(saiqianIcon);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The icon shows only while the main-type row sits at or past the last visible
                // position. Example: with rows up to 10 visible, iconPosition 12 shows it and 5
                // hides it. Cast or lookup failures are ignored.
                if (iconPosition == -1) {
                    saiqianIcon.setVisibility(View.GONE);
                    return;
                }
                try {
                    int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (iconPosition < last) {
                        saiqianIcon.setVisibility(View.GONE);
                    } else {
                        saiqianIcon.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Clears the selector first, so with no books it stays empty and loadData then takes its empty
     * path. The default is the index of the book named in params, with the last match winning, or
     * 0 when none matches. The flag picks setSelectItem for the first build and setSelectItem2
     * after a tab switch.
     */
    void updateBookSelector(boolean setDefaultBook) {
        bookSelector.removeAllViews();
        if (getMatchIndexList().isEmpty()) return;

        List<String> bookNameList = new ArrayList<>();
        int defaultSelected = 0;
        for (int i = 0; i < getMatchIndexList().size(); i++) {
            MatchIndex index = getMatchIndexList().get(i);
            if (index != null) {
                String bookName = index.getBookName();
                if (params != null && params.getBookName() != null && params.getBookName().equals(bookName)) {
                    defaultSelected = i;
                }
                bookNameList.add(bookName);
            }
        }
        bookSelector.setItems(bookNameList);
        if (setDefaultBook) {
            bookSelector.setSelectItem(defaultSelected);
        } else {
            bookSelector.setSelectItem2(defaultSelected);
        }
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return (CommonTitleBar) findView(R.id.commonTitleBar);
    }


    @Override
    protected void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.h_8y;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    public void initVM() {
        // Falls back to an empty IndexParams when the extra is missing or of another type, so
        // later params calls never meet null. initView reads params, so this must run before it.
        viewModel = getViewModel(IndexDetailVM.class);

        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializableExtra = intent.getSerializableExtra("params");
            if (serializableExtra != null && serializableExtra instanceof IndexParams) {
                this.params = (IndexParams) serializableExtra;
            }
        }
        if (params == null) {
            params = new IndexParams();
        }

    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        ((TextView) findViewById(R.id.hostName)).setText(params.getHostName());
        ((TextView) findViewById(R.id.guestName)).setText(params.getGuestName());
        saiqianIcon = (ImageView) findView(R.id.iv_saiqian);

        ((TextView) findViewById(R.id.tv_rang_q)).setText(StringChartEncrypt.rang_q);
        ((TextView) findViewById(R.id.tv_o_z)).setText(StringChartEncrypt.o_z);
        ((TextView) findViewById(R.id.tv_da_x)).setText(StringChartEncrypt.da_x);

        saiqianIcon = (ImageView) findView(R.id.iv_saiqian);
        bookSelector = findViewById(R.id.selecter);
        recyclerView = findViewById(R.id.recyclerView);
        // Loading more is turned off, so only pull-to-refresh, through initRefresh and onRefresh,
        // reloads from the list gesture.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        initRefresh();
        layoutManager = new SmoothScrollLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The strategy is built before the adapter because the adapter constructor takes it. The
        // selector is filled last so a book is selected before loadData reads it.
        strategy = createDefaultStrategy();
        adapter = new IndexDetailAdapter(strategy);
        recyclerView.setAdapter(adapter);
        multTitle = findViewById(R.id.mult_title);
        multTitle.setTexts(strategy.getHeadTitle());
        updateBookSelector(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        instanceSaved = true;
    }


}

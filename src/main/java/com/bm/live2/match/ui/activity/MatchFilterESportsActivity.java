/*
 * Lets the user choose which match groups to keep for one game type on one date. getIntentData
 * reads matchType and selectDate. initData shows a loading state, fills an empty date with today
 * as yyyy-MM-dd and asks MatchListVM to load the filters. The matchFilters observer registered in
 * initExtras refills the shared filters list and redraws it. Item taps, select-all and invert flip
 * each MatchFilter's selected flag in place, then refreshList and refreshSelectionState update the
 * grid, the counts and the button states. Confirm saves the selected subset through
 * MatchFilterManager, keyed by type and date, posts a change event for that type and closes the
 * screen.
 */
package com.bm.live2.match.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ErrorUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.StrUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseESportsActivity;
import com.bm.live2.match.manager.MatchFilterManager;
import com.bm.live2.match.model.MatchFilter;
import com.bm.live2.match.ui.adapter.MatchFilterRcvAdapter;
import com.bm.live2.match.vm.MatchListVM;
import com.bm.live2.skin.SkinUpdateManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事过滤
 */
public class MatchFilterESportsActivity extends BaseESportsActivity {
    //----------------------Data-----------------------------
    private List<MatchFilter> filters = new ArrayList<>();
    /**
     * Stays at the Dota code when the intent carries no matchType extra.
     */
    private int matchType = MatchEnum.DOTA.code;
    /**
     * May be null or empty until initData replaces it with today's date.
     */
    private String selectDate;

    private CommonTitleBar titleBar;
    private RecyclerView filterList;
    private TextView selectAllButton;
    private TextView reverseSelectButton;
    private TextView selectResultText;
    private TextView confirmButton;

    private MatchFilterRcvAdapter adapter;
    private MatchListVM viewModel;
    private PlaceholderView placeholderView;

    /**
     * The adapter holds the same list object that the observer clears and refills, so the field
     * must never be reassigned or the grid would stop reflecting updates. The grid has two
     * columns.
     */
    private void initAdapter() {
        adapter = new MatchFilterRcvAdapter(filters);
        filterList.setAdapter(adapter);
        filterList.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));

        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions outside the current list are ignored.
        if (position >= 0 && position < filters.size()) {
            MatchFilter item = filters.get(position);
            item.setSelected(!item.isSelected());
            refreshList();
            refreshSelectionState();
        }
    }

    /**
     * Only action code 2 from the title bar closes the screen; any other code does nothing.
     */
    private void onTitleBarClick(View view, int i, String s) {
        if (i == 2) {
            finish();
        }
    }

    private void onSelectAllClick(View view) {
        for (MatchFilter item : filters) {
            item.setSelected(true);
        }
        refreshList();
        refreshSelectionState();
    }

    /**
     * Flips every item on its own. For example, with A selected and B not, A becomes unselected
     * and B becomes selected.
     */
    private void onReverseSelectClick(View view) {
        for (MatchFilter item : filters) {
            item.setSelected(!item.isSelected());
        }
        refreshList();
        refreshSelectionState();
    }

    /**
     * Gathers the selected items in list order. refreshSelectionState disables confirm whenever
     * nothing is selected.
     */
    private void onConfirmClick(View view) {
        List<MatchFilter> selectedFilters = new ArrayList<>();
        for (MatchFilter item : filters) {
            if (item.isSelected()) {
                selectedFilters.add(item);
            }
        }
        MatchFilterManager.getInstance().saveFilters(matchType, this.selectDate, selectedFilters);
        // The key carries the type as a suffix. For example, matchType 2 posts to
        // "MATCH_FILTER_CHANGE2", so observers of another type's key are not notified.
        LiveEventBus.get("MATCH_FILTER_CHANGE" + matchType).post(true);
        finish();
    }


    /**
     * selectCount counts selected groups, while the two text counters add up getNumber over the
     * selected groups and over all groups.
     */
    private void refreshSelectionState() {
        int selectCount = 0;

        int selectCountText = 0;
        int matchCountText = 0;

        for (MatchFilter item : filters) {
            if (item.isSelected()) {
                selectCount++;
                selectCountText = selectCountText + item.getNumber();
            }
            matchCountText = matchCountText + item.getNumber();
        }
        String formatText = "已选" + selectCountText + "/" + matchCountText + "场";
        // Colours the span that starts after the two-character prefix and spans the digits of the
        // selected sum. For example, a sum of 12 colours characters 2 to 3 of "已选12/30场".
        selectResultText.setText(StrUtil.buildColorSpannable(this, formatText, R.color.color_skin_main_secondary, 2, String.valueOf(selectCountText).length() + 2));

        // An empty list gives 0 == 0, so select-all is disabled and greyed out even when there is
        // nothing to select.
        if (selectCount == filters.size()) {
            selectAllButton.setEnabled(false);
            selectAllButton.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_9BA7BD_66FFFFFF));
        } else {
            selectAllButton.setEnabled(true);
            selectAllButton.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_67B6FF_A4D3FF));
        }

        // Invert is enabled in both branches; only confirm depends on there being a selection.
        if (selectCount == 0) {
            reverseSelectButton.setEnabled(true);
            confirmButton.setEnabled(false);
        } else {
            reverseSelectButton.setEnabled(true);
            confirmButton.setEnabled(true);
        }
    }

    /**
     * A null activity returns without starting anything.
     */
    public static void start(Activity activity, int matchType, String selectDate) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, MatchFilterESportsActivity.class);
        intent.putExtra("matchType", matchType);
        intent.putExtra("selectDate", selectDate);
        activity.startActivity(intent);
    }

    /**
     * An empty list switches to the empty placeholder after the adapter refresh.
     */
    private void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (filters.isEmpty()) {
            showPageEmpty("暂无比赛数据");
        }
    }

    @Override
    protected void bindListeners() {
        titleBar.setListener(this::onTitleBarClick);
        selectAllButton.setOnClickListener(this::onSelectAllClick);
        reverseSelectButton.setOnClickListener(this::onReverseSelectClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        // Retry reruns the whole load through initData, which shows the loading state again.
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                initData();
            }
        });
    }


    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Uses the current field as the default, keeping the Dota code when the extra is missing.
        this.matchType = intent.getIntExtra("matchType", this.matchType);
        this.selectDate = intent.getStringExtra("selectDate");
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_j;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Null or empty dates become today, so the load and the later saveFilters call share one
        // concrete date.
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = TimeUtil.getNowFormatted("yyyy-MM-dd");
        }
        viewModel.loadMatchFilters(matchType, selectDate);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MatchListVM.class);
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findView(R.id.ctv_filter_title);
        filterList = (RecyclerView) findView(R.id.rcv_filter_list);
        placeholderView = (PlaceholderView) findView(R.id.pv_filter_placeholder);
        selectAllButton = (TextView) findView(R.id.tv_filter_all_select);
        reverseSelectButton = (TextView) findView(R.id.tv_filter_reverse_select);
        selectResultText = (TextView) findView(R.id.tv_filter_select_result);
        confirmButton = (TextView) findView(R.id.btn_filter_confirm);

        // Status bar mode 1 is used in night mode and 0 otherwise.
        boolean isNightMode = SkinUpdateManager.getInstance().isNightMode();
        if (isNightMode) {
            titleBar.setStatusBarMode(1);
        } else {
            titleBar.setStatusBarMode(0);
        }

        confirmButton.setBackground(SkinCompatResources.getDrawable(this, R.drawable.c_f));
        initAdapter();
    }

    @Override
    protected void initExtras() {
        // An error shows the error page with the text from ErrorUtil. A success hides the loading
        // state before anything else.
        viewModel.matchFilters.observe(this, new LiveDataObserver<List<MatchFilter>>() {
            @Override
            public void onError(int code, String errorMessage) {
                showPageError(ErrorUtil.getErrorMessage(errorMessage));
            }

            @Override
            public void onSuccess(List<MatchFilter> data) {
                hidePageLoading();
                // Null data shows the empty page and leaves any earlier filters in place. Non-null
                // data replaces the list contents in place, and an empty result also reaches the
                // empty page through refreshList.
                if (data == null) {
                    showPageEmpty("暂无比赛数据");
                } else {
                    filters.clear();
                    filters.addAll(data);

                    refreshList();
                    refreshSelectionState();
                }
            }
        });
    }

    @Override
    protected void observeEvent() {

    }
}

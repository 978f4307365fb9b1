/*
 * Shows a paged list of invite records for a user, under a header whose counts come from intent
 * extras set by start. InviteRecordVM publishes each page on recordResult. The observer uses page
 * and appending to decide whether to replace or append rows and whether more pages remain. A
 * pull-to-refresh resets to page 1 and replaces the list, and a load-more steps to the next page
 * and appends.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.HomePlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.data.VisitorRecord;
import com.bm.live2.user.ui.account.activity.vm.InviteRecordVM;
import com.bm.live2.user.ui.account.adapter.VisitorRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请记录
 */
public class AccountInviteRecordActivity extends BaseRefreshActivity {

    private CommonTitleBar titleBar;
    private HomePlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private TextView visitText;
    private TextView awardText;
    private RecyclerView recordRecycler;
    private VisitorRecordAdapter recordAdapter;
    private InviteRecordVM inviteRecordVM;
    /**
     * The page number is 1-based and is sent with every request. The observer compares it with the
     * page count from the response.
     */
    private int page = 1;
    private boolean hasRecords;
    /**
     * True after a load-more and false after a refresh. The first load in initData leaves it
     * false, so that page replaces the list.
     */
    boolean appending;

    /**
     * visitCount is shown as given. awardCount is parsed and divided by 100 in initData.
     */
    public static void start(Context context, String uid, String visitCount, String awardCount) {
        Intent intent = new Intent();
        intent.setClass(context, AccountInviteRecordActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("visit", visitCount);
        intent.putExtra("award", awardCount);
        context.startActivity(intent);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadNextPage();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // The page resets before the reload so that the observer treats the response as a first
        // page.
        page = 1;
        reloadRecords();
    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    public void loadNextPage() {
        // The page is incremented before the request. If the response has no data, the observer
        // decrements it so that the same page is requested again.
        page++;
        appending = true;
        inviteRecordVM.loadInviteRecords(page, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_3t;
    }

    @Override
    protected void initData() {
        String visit = getIntent().getStringExtra("visit");
        String award = getIntent().getStringExtra("award");
        visitText.setText(visit);
        // parseIntSafe followed by integer division means "1999" shows as 19.
        awardText.setText(StringUtils.parseIntSafe(award) / 100 + "");
        // The first request is made before the observer is registered. LiveData hands its latest
        // value to an observer when it starts observing, so a result posted earlier still reaches
        // it.
        inviteRecordVM.loadInviteRecords(page, true);
        inviteRecordVM.recordResult.observe(this, new Observer<LiveDataResult<VisitorRecord>>() {
            @Override
            public void onChanged(LiveDataResult<VisitorRecord> listLiveDataResult) {
                // With null data the list stays as it is. A page already incremented by
                // loadNextPage is stepped back so it is requested again.
                if (listLiveDataResult.getData() == null) {
                    if (appending && page > 1) {
                        page--;
                    }
                    getRefreshLayout().finishRefresh();
                    getRefreshLayout().finishLoadMore();
                } else {
                    hidePageLoading();
                    getRefreshLayout().finishRefresh();
                    // getRecords may be null, and the code checks for that both in the
                    // empty-first-page case and before appending.
                    List<VisitorRecord.RecordsBean> records = listLiveDataResult.getData().getRecords();
                    if (page == 1) {
                        // An empty first page clears items from an earlier load, shows the empty
                        // placeholder and returns.
                        if (records == null || records.size() == 0) {
                            recordAdapter.getData().clear();
                            recordAdapter.notifyDataSetChanged();
                            showPageEmpty(AppUtils.getString2(R.string.h_yu));
                            return;
                        }
                        getRefreshLayout().setEnableLoadMore(true);
                    } else {
                        getRefreshLayout().setEnableLoadMore(true);
                    }
                    // getPages must be a numeric string, otherwise parseInt throws. A page past
                    // or at that count takes the first branch.
                    if (page >= Integer.parseInt(listLiveDataResult.getData().getPages())) {
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    } else {
                        getRefreshLayout().finishLoadMore();
                    }
                    // Without appending, as on the first load or a refresh, earlier rows are
                    // dropped before the new page is added.
                    if (!appending) {
                        recordAdapter.getData().clear();
                    }
                    if (records != null) {
                        recordAdapter.addData(records);
                        hasRecords = true;
                    }
                }
            }
        });
    }

    private void reloadRecords() {
        appending = false;
        // The second argument is false only here, while the initial load and load-more pass true.
        inviteRecordVM.loadInviteRecords(page, false);
    }

    @Override
    public void initVM() {
        inviteRecordVM = getViewModel(InviteRecordVM.class);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        titleBar = findViewById(R.id.commonTitleBar);
        TextView textView = titleBar.getCenterTextView();
        textView.setText(AppUtils.getString2(R.string.h_yh));
        textView.setTextColor(Color.parseColor("#555555"));
        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        visitText = findViewById(R.id.tv_visit);
        awardText = findViewById(R.id.award);
        recordRecycler = findViewById(R.id.recycler);
        // The adapter starts empty, and rows come only from recordResult.
        recordAdapter = new VisitorRecordAdapter(new ArrayList<VisitorRecord.RecordsBean>());
        recordRecycler.setAdapter(recordAdapter);
        initRefresh();
        // The layout manager is set after the adapter and initRefresh, before any data arrives.
        recordRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is on from the start, and the observer switches it to no-more-data on the last
        // page.
        getRefreshLayout().setEnableLoadMore(true);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int verticalType, String tag) {
                // 1/2: left side of the title bar
                if (verticalType == 2 || verticalType == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void bindEvent() {

    }
}

/*
 * Shows a paged list of remittance records with pull-to-refresh and load-more, plus two totals
 * passed in as hundredths and shown divided by 100. pageIndex is shared state: loadNextPage raises
 * it before the request, onRefresh resets it to 1, and a failed next-page load rolls it back. Each
 * success ends the refresh and load-more indicators and appends records to the adapter. A load
 * with isNext false also clears the list and fetches fresh account totals, which are shown and
 * posted on the event bus.
 */
package com.bm.live2.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.widget.placeholder.HomePlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.data.InviteBean;
import com.bm.live2.user.data.RemittanceRecord;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.ui.account.adapter.WdRecordAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WdRecordActivity extends BaseRefreshActivity {
    private CommonTitleBar titleBar;//标题
    private RecyclerView recyclerView;//列表

    private SmartRefreshLayout refreshLayout;//刷新
    private HomePlaceholderView placeholderView;

    private UserHttpApi httpApi = new UserHttpApi();
    private WdRecordAdapter adapter;//数据列表适配器

    /**
     * 1-based. It is raised before a next-page request and lowered again if that request fails or
     * returns null, so a retry asks for the same page.
     */
    private int pageIndex = 1;//当前的页数
    private int pageSize = 10;//每页的条数
    private boolean hasData;//是否有数据
    boolean isLoadMore;//是否加载更多

    private TextView totalCommissView;
    private TextView alreadyMoneyView;

    /**
     * Passes isNext false, so a successful response clears the list and re-fetches the totals.
     */
    private void resetAndReload() {
        isLoadMore = false;
        loadRecords(false);
    }

    /**
     * Both amounts are in hundredths. The screen is started for a result with request code 1100.
     */
    public static void start(Activity activity, int totalCommiss, int alreadyMoney) {
        Intent intent = new Intent();
        intent.setClass(activity, WdRecordActivity.class);
        intent.putExtra("totalCommiss", totalCommiss);
        intent.putExtra("alreadyMoney", alreadyMoney);
        activity.startActivityForResult(intent, 1100);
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
        // Resets to the first page before reloading.
        pageIndex = 1;
        resetAndReload();
    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * 加载页面数据
     */
    public void loadRecords(boolean isNext) {
        httpApi.getRemittanceRecord(pageSize, pageIndex, new LifecycleCallback<RemittanceRecord>(this) {
            @Override
            public void onSuccess(RemittanceRecord o) {
                //网络请求正常响应，但是拿不到数据获取数据错误
                if (null == o) {
                    // Only a next-page load past page 1 is rolled back; the first page stays at 1.
                    if (isNext && pageIndex > 1) pageIndex--;
                    getRefreshLayout().finishRefresh();
                    getRefreshLayout().finishLoadMore();
                } else {//网络正常响应
                    hidePageLoading();//隐藏页面加载动画
                    getRefreshLayout().finishRefresh();//关闭刷新头

                    List<RemittanceRecord.RecordsBean> list = o.getRecords();//获取列表数据
                    // An empty first page shows the empty view and returns before the page count
                    // check and before any adapter change.
                    if (pageIndex == 1) {//如果是第一页
                        if (null == list || list.size() == 0) {//如果第一页没有数据得话就显示空页面和提示
                            showPageEmpty("没有数据");
                            return;
                        }
                        getRefreshLayout().setEnableLoadMore(true);//开启加载更多
                    } else {
                        getRefreshLayout().setEnableLoadMore(true);//开启加载更多
                    }
                    // With the current page at or beyond the server's page count, load-more is
                    // closed with "no more data", e.g. page 3 of "3".
                    if (pageIndex >= Integer.parseInt(o.getPages())) {//如果当前页码大于等于后台返回的总页数的话，就不显示加载更多
                        getRefreshLayout().finishLoadMoreWithNoMoreData();//空页面里面显示"没有更多数据"
                    } else {
                        getRefreshLayout().finishLoadMore();//关闭加载更多
                    }

                    // Clearing here, before the add below, makes a refresh replace the list
                    // instead of appending to it.
                    if (!isNext) {
                        //如果是第一个列表的的数据
                        adapter.getData().clear();
                        //更新收入统计
                        httpApi.getAccount(new LifecycleCallback<InviteBean>(WdRecordActivity.this) {
                            @Override
                            public void onSuccess(final InviteBean inviteBean) {
                                if (null == inviteBean) return;
                                try {
                                    // Integer division drops the remainder, e.g. 12345 becomes
                                    // "123". The event bus receives the raw value in hundredths.
                                    // Any exception here is swallowed.
                                    alreadyMoneyView.setText("" + inviteBean.getAlreadyMoney() / 100);
                                    LiveEventBus.get("KEY_WD_ALREADYMONEY", Integer.class).post(inviteBean.getAlreadyMoney());
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFailed(int errCode, String errMsg) {
                            }
                        });
                    }

                    //加载列表页数据
                    if (null != list) {
                        adapter.addData(list);
                        hasData = true;
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // Same rollback as a null response, so the failed page is requested again next
                // time.
                if (isNext && pageIndex > 1) pageIndex--;
                getRefreshLayout().finishRefresh();//关闭刷新头
                getRefreshLayout().finishLoadMore();//关闭加载更多
            }
        });
    }

    /**
     * 加载下一页数据
     */
    public void loadNextPage() {
        // Raised before the request; loadRecords rolls it back on failure.
        pageIndex++;
        isLoadMore = true;
        loadRecords(isLoadMore);
    }


    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Actions 1 and 2 both close the screen.
                switch (action) {
                    case 1:
                    case 2:
                        finish();
                        break;
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.h_lh;
    }

    @Override
    protected void initData() {
        // Missing extras default to 0, which shows as "0".
        int totalCommiss = getIntent().getIntExtra("totalCommiss", 0);
        int alreadyMoney = getIntent().getIntExtra("alreadyMoney", 0);

        // Integer division, e.g. 12345 becomes "123".
        totalCommissView.setText(totalCommiss / 100 + "");
        alreadyMoneyView.setText(alreadyMoney / 100 + "");

        // The first load passes true, so the list is not cleared and the totals are not fetched.
        // The intent values stay on screen until a refresh.
        loadRecords(true);
    }

    @Override
    public void initVM() {
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        totalCommissView = (TextView) findViewById(R.id.totalCommiss);
        alreadyMoneyView = (TextView) findViewById(R.id.alreadyMoney);
        placeholderView = (HomePlaceholderView) findViewById(R.id.placeholder);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        // Starts empty; loadRecords adds each page through addData.
        adapter = new WdRecordAdapter(new ArrayList<RemittanceRecord.RecordsBean>());//创建适配器
        recyclerView.setAdapter(adapter);

        //刷新
        initRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));//设置列表管理
        // Load-more is enabled from the start and re-enabled by each successful response.
        getRefreshLayout().setEnableLoadMore(true);

        titleBar.setCenterTitle(StringChartEncrypt.tx + "记录");
        ((TextView) findViewById(R.id.tv_tx)).setText("已" + StringChartEncrypt.tx);
    }

    @Override
    protected void processClick(View v) {

    }
}

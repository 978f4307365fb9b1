/*
 * Shows a refreshable list of circles and returns the one the user taps to the calling activity as
 * a result. CircleSelectVM.getCircleSelectList feeds the circleList LiveData. Its observer in
 * bindEvent filters the list when IndexCommunityConfig.isOpen() is false, then either shows the
 * empty page or hands the list to CircleSelectAdapter. Loading starts in initData and runs again
 * on pull to refresh or on the error page's retry.
 */
package com.bm.live2.circle.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.circle.model.entity.CircleHotItemBean;
import com.bm.live2.circle.model.presenter.CircleSelectVM;
import com.bm.live2.circle.ui.adapter.CircleSelectAdapter;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.config.index.IndexCommunityConfig;
import com.bm.live2.information.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CircleSelectActivity extends BaseRefreshActivity {

    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;

    private List<CircleHotItemBean> circles = new ArrayList<>();
    private CircleSelectAdapter adapter;

    private CircleSelectVM viewModel;

    /**
     * Callers read the pick in onActivityResult with the same requestCode. Closing without a pick
     * leaves the platform's default cancelled result.
     */
    public static void startForResult(Activity from, int requestCode) {
        Intent intent = new Intent(from, CircleSelectActivity.class);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.u_5;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(CircleSelectVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        RecyclerView rvCircle = findViewById(R.id.rvCircle);
        // Pull to refresh comes from the base class's initRefresh. Load-more is turned off because
        // getCircleSelectList takes no page argument and each call reloads the whole list.
        initRefresh();
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        initRetryListener();
        placeholderView.setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        adapter = new CircleSelectAdapter(circles);
        rvCircle.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Shows the full-page loading state first. The observer later replaces it through
        // hidePageLoading, showPageEmpty or showPageError.
        showPageLoading();
        viewModel.getCircleSelectList();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        // A refresh reuses the same request. Both observer callbacks call finishRefresh, so the
        // spinner stops on success and on error.
        viewModel.getCircleSelectList();
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void initRetryListener() {
        placeholderView.setPageErrorRetryListener(view -> {
            retryLoad(view);
        });
    }

    private void retryLoad(View view) {
        showPageLoading();
        viewModel.getCircleSelectList();
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> {
            onTitleBarAction(v, action, extra);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onCircleClick(adapter, view, position);
        });
        viewModel.circleList.observe(this, new LiveDataObserver<List<CircleHotItemBean>>() {
            @Override
            public void onSuccess(List<CircleHotItemBean> data) {
                refreshLayout.finishRefresh();
                if (data == null || data.isEmpty()) {
                    showPageEmpty(getString(R.string.s_g));
                } else {
                    hidePageLoading();
                    //合规验证处理数据
                    if (!IndexCommunityConfig.isOpen()) {
                        try {
                            // Items whose circleName contains the string from
                            // StringChartEncrypt.getJCai() are removed in place through the
                            // iterator, which avoids a ConcurrentModificationException. Null items
                            // and blank names are kept.
                            Iterator itr = data.iterator();
                            while (itr.hasNext()) {
                                CircleHotItemBean itemBean = (CircleHotItemBean) itr.next();
                                if (itemBean != null && !TextUtils.isEmpty(itemBean.circleName)) {
                                    if (itemBean.circleName.contains(StringChartEncrypt.getJCai())) {
                                        itr.remove();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failure while filtering is only printed, and whatever remains in
                            // the list is still shown.
                            e.printStackTrace();
                        }
                    }
                    // Checked again because filtering can remove every item; for example, a
                    // three-item list whose three names all match ends up empty.
                    if (data.isEmpty()) {
                        showPageEmpty(getString(R.string.s_g));
                    } else {
                        adapter.setNewData(data);
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                refreshLayout.finishRefresh();
                showPageError(errMsg);
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Only action 2 is handled, and it closes the page. Other title bar actions are ignored.
     */
    private void onTitleBarAction(View v, int action, String extra) {
        switch (action) {
            case 2:
                finish();
                break;
            default:
        }
    }

    private void onCircleClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's current data, so the position matches the row on screen. The
        // extras circleId, circleName and circleLogo are the keys the caller must read.
        CircleHotItemBean circleHotItemBean = this.adapter.getData().get(position);
        Intent i = new Intent();
        i.putExtra("circleId", circleHotItemBean.id);
        i.putExtra("circleName", circleHotItemBean.circleName);
        i.putExtra("circleLogo", circleHotItemBean.icon);
        setResult(RESULT_OK, i);
        finish();
    }

}

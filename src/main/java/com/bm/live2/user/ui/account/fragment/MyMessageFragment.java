/*
 * Lists messages for one target, given by type and userId, using BaseRcvFragment for the list,
 * refresh and placeholder handling. initData sets the target on MyMessageVM before calling
 * super.initData, and the loadData and loadMoreData overrides forward to the view model's refresh
 * and loadMore. Results return through two LiveData observers: a refresh replaces the rows and
 * chooses the empty or error state, and a load-more adds rows or marks the end. Tapping the middle
 * part or root of an item opens a topic or article detail screen through ARouter routes.
 */
package com.bm.live2.user.ui.account.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRcvFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.user.R;
import com.bm.live2.user.data.MessageInfo;
import com.bm.live2.user.ui.account.adapter.MyMessageAdapter;
import com.bm.live2.user.ui.presenter.MyMessageVM;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class MyMessageFragment extends BaseRcvFragment {

    private MyMessageVM messageVM;

    /**
     * Both are read from the arguments in getIntentData. They are passed to the adapter and to
     * MyMessageVM.setTarget.
     */
    private int type;
    private String userId;

    private PlaceholderView placeholderView6;

    public static MyMessageFragment newInstance(int type, String userId) {
        MyMessageFragment fragment = new MyMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Only taps on clt_middle or view_item_root navigate.
        MessageInfo.MessageBean item = (MessageInfo.MessageBean) adapter.getItem(position);
        //跳转至对应文章详情、话题
        if (view.getId() == R.id.clt_middle || view.getId() == R.id.view_item_root) {
            //媒体类型
            int mediaType = item.getMediaType();
            // Items of type 2 open topic detail with isToFirst set to true, whatever their media
            // type. Other items choose by media type: 1 opens InformationDetailActivity and any
            // other value opens NewsTextDetailActivity, both with IS_REVIEW set to "2".
            if (item.getType() == 2) {
                //跳转话题详情
                ARouter.getInstance()
                        .build("/INFORMATION/TopicDetailActivity")
                        .withString("topicId", item.getId())
                        .withBoolean("isToFirst", true)
                        .navigation(getContext());
                return;
            }

            if (1 == mediaType) {
                ARouter.getInstance()
                        .build("/INFORMATION/InformationDetailActivity")
                        .withString("NEWS_ID", item.getId())
                        .withString("IS_REVIEW", "2")
                        .navigation(getContext());
            } else {
                ARouter.getInstance()
                        .build("/INFORMATION/NewsTextDetailActivity")
                        .withString("NEWS_ID", item.getId())
                        .withString("IS_REVIEW", "2")
                        .navigation(getContext());
            }
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Reads type and userId, which are only set once getIntentData has run.
        return new MyMessageAdapter(new ArrayList<>(), type, userId);
    }

    @Override
    protected void loadData() {
        messageVM.refresh();
    }

    @Override
    protected void loadMoreData() {
        messageVM.loadMore();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        userId = bundle.getString("userId");
    }

    @Override
    protected void initVM() {
        super.initVM();
        messageVM = getViewModel(MyMessageVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView6;
    }

    @Override
    protected void initView() {
        super.initView();
        placeholderView6 = findView(R.id.placeholder);
    }

    @Override
    protected void initData() {
        // The target is set before super.initData so that any load started from there goes to this
        // type and userId.
        messageVM.setTarget(type, userId);
        super.initData();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        messageVM.refreshData.observe(this, result -> handleRefreshResult(result));
        messageVM.loadMoreData.observe(this, result -> handleLoadMoreResult(result));
    }

    private void handleRefreshResult(LiveDataResult<List<MessageInfo.MessageBean>> result) {
        hidePageLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();
        if (result == null) return;
        if (result.isSuccessed()) {
            adapter.setNewData(result.getData());
            boolean hasData = false;
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                hasData = true;
            }
            // Load more stays on only when the refreshed page has rows. Otherwise the empty
            // placeholder shows "暂无数据".
            getRefreshLayout().setEnableLoadMore(hasData);
            if (!hasData) {
                showPageEmpty("暂无数据");
            }
        } else {
            adapter.setNewData(new ArrayList<>());
            getRefreshLayout().setEnableLoadMore(false);
            // An error code of Integer.MIN_VALUE shows the message as the empty state. Any other
            // code shows an error page.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                showPageEmpty(result.getErrorMsg());
            } else {
                showPageError(result.getErrorMsg());
            }
        }
    }

    private void handleLoadMoreResult(LiveDataResult<List<MessageInfo.MessageBean>> result) {
        hidePageLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();
        if (result == null) return;
        if (result.isSuccessed()) {
            if (adapter.getData() == null) {
                adapter.setNewData(result.getData());
            } else {
                // Rows are added to the current list in place, then the whole adapter is notified.
                adapter.getData().addAll(result.getData());
                adapter.notifyDataSetChanged();
            }
        } else {
            // An error code of Integer.MAX_VALUE ends paging. Other load-more errors only stop the
            // spinners.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            }
        }
    }
}

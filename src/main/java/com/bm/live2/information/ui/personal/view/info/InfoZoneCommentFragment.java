/*
 * Shows one user's comments as a refreshable, paged list and tells the parent screen how many
 * there are. The argument bundle supplies the user id, nickname, avatar, tab index and parent hash
 * code. initView reads these and builds the adapter, and initData then hands the user id to the
 * presenter obtained in initVM and starts a refresh. The presenter's refreshData and loadMoreData
 * streams come back into handleRefreshResult and handleLoadMoreResult, which fill the adapter and
 * switch the placeholder and load-more state. A like event on the event bus marks the matching
 * comment as liked.
 */
package com.bm.live2.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.webview.OnElementClickListener;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.bm.live2.information.ui.personal.adapter.info.InfoZoneCommentAdapter;
import com.bm.live2.information.ui.personal.bean.info.InfoCommentBean;
import com.bm.live2.information.ui.personal.vm.ItemPraisePresenter;
import com.bm.live2.information.ui.personal.vm.info.InfoZoneCommentPresenter;
import com.bm.live2.information.widget.GoodView;
import com.bm.live2.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 个人中心信息流评论
 */

@Route(path = "/INFORMATION/InfoZoneCommentFragment")
public class InfoZoneCommentFragment extends BaseRefreshFragment implements OnElementClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private InfoZoneCommentAdapter adapter;
    private GoodView goodView;


    /**
     * When this is empty, initData shows the empty page and never asks the presenter for data, so
     * the list stays blank.
     */
    private String userId;

    /**
     * 用户昵称（个人信息）
     */
    private String userName;

    /*
     *头像地址
     */
    private String headUrl;

    /**
     * Read from the bundle key "isHomePageCommen" and passed to presenter.setIsNews; newInstance
     * does not put that key, so getBoolean leaves it false for fragments built there.
     */
    private boolean isHomePageComment;

    /**
     * 当前tab的index
     */
    private int index;

    /**
     * 父级的hashCode，用于数量事件的key
     */
    private int parentHashCode;

    /**
     * Created in initVM, so it must exist before initData or any refresh or load-more call reaches
     * it.
     */
    private InfoZoneCommentPresenter presenter;

    public InfoZoneCommentFragment() {
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        // Results arrive later on presenter.loadMoreData and are handled in handleLoadMoreResult.
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_o9;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * The user id and news flag are set before refresh, so the first request already carries them.
     */
    @Override
    protected void initData() {
        if (TextUtils.isEmpty(userId)) {
            // 如果id为空不能获取任何数据
            showPageEmpty(AppUtils.getString2(R.string.s_g));
            return;
        }

        presenter.setUserId(userId);
        presenter.setIsNews(isHomePageComment);
        presenter.refresh();

    }

    @Override
    protected void initVM() {
        super.initVM();
        presenter = getViewModel(InfoZoneCommentPresenter.class);
    }

    @Override
    protected void initView() {
        // The bundle is read first because the adapter below needs userName and headUrl.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("personal_user_id");
            isHomePageComment = bundle.getBoolean("isHomePageCommen");
            userName = bundle.getString("personal_user_name");
            headUrl = bundle.getString("personal_head_url");
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }

        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        initRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 初始化评论区的适配器
        adapter = new InfoZoneCommentAdapter(new ArrayList<>(), getContext(), userName, headUrl);
        adapter.setOnElementClickListener(this);
        recyclerView.setAdapter(adapter);

        // The "+1" popup is handed to the praise helper in bindEvent, so it must be built here
        // first.
        goodView = new GoodView(mContext);
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.n_1q));
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        observeData();
        bindRetryListener();
        // Load more stays off until a refresh returns rows and handleRefreshResult turns it on.
        refreshLayout.setEnableLoadMore(false);
        //添加点赞
        ItemPraiseAdapterHelper.bindCommentPraise(adapter, new ItemPraisePresenter(), goodView);

        // 监听点赞，如果被点赞的comment在集合中，更新对应的item
        LiveEventBus.get("KEY_COMMIT_LIKE", String.class).observe(this, this::updateLikeState);
    }

    /**
     * Scans rows in order and stops at the first whose comment id equals the posted id. Only that
     * row is marked liked and redrawn, so if row 3 matches, only position 3 is rebound. An empty
     * or missing list returns at once.
     */
    private void updateLikeState(String sId) {
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
            return;
        }
        List<InfoCommentBean> datas = adapter.getData();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            InfoCommentBean infoCommentBean = datas.get(i);
            String _id = infoCommentBean.getCommenId();
            if (sId.equals(_id)) {
                infoCommentBean.setIsLike(true);
                // The notify call is wrapped so a failed redraw cannot crash the event observer.
                try {
                    adapter.notifyItemChanged(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }

    }

    private void handleRefreshResult(LiveDataResult pageResult) {
        // Loading and both refresh indicators are closed before the null check, so a null result
        // still stops the spinners.
        finishRefreshing();

        if (pageResult == null) {
            return;
        }

        if (pageResult.isSuccessed()) {
            // An empty successful page replaces the list with no rows, so hasData is false and the
            // empty page is shown.
            adapter.setNewData((List) pageResult.getData());
            boolean hasData = false;
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                hasData = true;
            }
            setLoadMoreEnabled(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            }
        } else if (pageResult.getErrorCode() == Integer.MIN_VALUE) {
            adapter.setNewData(new ArrayList<>());
            setLoadMoreEnabled(false);
            showPageEmpty(AppUtils.getString2(R.string.s_g));
        } else {
            // With the network up, an error still shows the empty page. Only with no network does
            // the error page appear, and the old rows are left in place behind it.
            if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            } else {
                showPageError(pageResult.getErrorMsg());
            }
        }

        // Posted after every non-null result, errors included. With parentHashCode 12345 the key
        // is "KEY_EVENT_INFO_ZONE_COUNT_12345", so only the parent that passed that hash code
        // receives the count for this tab index.
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class)
                .post(new Count(presenter.getTotalCount(), index));
    }

    /**
     * An empty successful page changes nothing. Any error other than Integer.MAX_VALUE only stops
     * the spinners.
     */
    private void handleLoadMoreResult(LiveDataResult pageResult) {
        finishRefreshing();

        if (pageResult == null) {
            return;
        }

        if (pageResult.isSuccessed()) {
            List datas = (List) pageResult.getData();
            if (datas == null || datas.size() <= 0) {
                return;
            }

            // A null backing list is replaced outright. Otherwise the new rows are appended in
            // place, and a full notify redraws the list.
            if (adapter.getData() == null) {
                adapter.replaceData(datas);
            } else {
                adapter.getData().addAll(datas);
                adapter.notifyDataSetChanged();
            }

        } else if (pageResult.getErrorCode() == Integer.MAX_VALUE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void observeData() {
        presenter.refreshData.observe(this, pageResult -> {
            handleRefreshResult(pageResult);
        });

        presenter.loadMoreData.observe(this, pageResult -> {
            handleLoadMoreResult(pageResult);
        });
    }

    private void bindRetryListener() {
        // Retry only starts a refresh. The page loading indicator is not shown first.
        placeholderView.setPageErrorRetryListener(v -> presenter.refresh());
    }

    /**
     * One method serves both refresh and load more, so it closes both indicators and the loading
     * page.
     */
    private void finishRefreshing() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }


    /**
     * The keys used here must match the ones initView reads. The news flag is not stored.
     */
    public static InfoZoneCommentFragment newInstance(String userId,
                                                      String userName, String headUrl, int index, int parentHashCode) {
        InfoZoneCommentFragment fragment = new InfoZoneCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("personal_user_id", userId);
        bundle.putString("personal_user_name", userName);
        bundle.putString("personal_head_url", headUrl);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", parentHashCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onElementClick(String clickValue, int clickType,
                               int imagePosition, List<String> images) {

        // Only click type 1 with a non-empty image list opens the image preview at imagePosition.
        // Every other type is ignored.
        switch (clickType) {
            case 1:
                if (!CommondUtil.isCollectionEmpty(images)) {
                    // 图片导航到详情
                    NavigateToDetailUtil.previewImages(mContext, images, imagePosition);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean enableLazyData() {
        // Returning true asks the base class to load data lazily, as the method name states.
        return true;
    }
}

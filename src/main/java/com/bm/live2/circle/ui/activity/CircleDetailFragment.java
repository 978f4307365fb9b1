/*
 * Post list page for one circle, built on CommunityBaseFragment and CircleVM. The filter arrives
 * as a CircleSortBean in the arguments and is overwritten whenever the activity posts
 * KEY_COMMUNITY_CIRCLE_SORT. loadData pushes the filter into CircleVM and fetches the first page,
 * and refreshData asks for the next page. Results come back through the ViewModel's refreshData
 * and loadMoreData LiveData, where each post is set to view type 2 before it reaches hotAdapter.
 * Event-bus observers also insert author replies at the top, toggle load-more with the activity's
 * app bar and scroll to the top on a tab re-tap.
 */
package com.bm.live2.circle.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bm.live2.circle.model.entity.CircleSortBean;
import com.bm.live2.circle.model.entity.Constants;
import com.bm.live2.circle.model.presenter.CircleVM;
import com.bm.live2.circle.ui.widget.AppBarStateChangeListener;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.ui.community.CommunityHotAdapter;
import com.bm.live2.information.ui.community.view.CommunityBaseFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailFragment extends CommunityBaseFragment {

    private CircleVM circleVM;
    @Override
    protected void initVM() {
        super.initVM();
        circleVM = getViewModel(CircleVM.class);
    }

    private boolean isFirstLoad = true;

    /**
     * 选中 的标签tab
     */

    private CircleSortBean sortBean = new CircleSortBean(-1, Constants.Sort.RESP,
            Constants.RecommendStatus.ALL);

    /**
     * Replaces the default filter with the one from the arguments before calling super.initData;
     * without arguments, the default with id -1 stays.
     */
    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            sortBean = (CircleSortBean) arguments.getSerializable("circleSortBean");
        }
        super.initData();
    }

    /**
     * Each call sends the current filter, bypasses the cache and restarts from the first page; the
     * result lands in onRefreshResult.
     */
    @Override
    public void loadData() {
        circleVM.setLoadParams(sortBean);
        circleVM.setFromCache(false);
        circleVM.refresh();
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    /**
     * Requests the next page through loadMore; the result lands in onLoadMoreResult.
     */
    @Override
    public void refreshData() {
        circleVM.setFromCache(false);
        circleVM.loadMore();
    }

    /**
     * Stores the bean under "circleSortBean", the key initData reads.
     */
    public static CircleDetailFragment newInstance(CircleSortBean sortBean) {
        CircleDetailFragment fragment = new CircleDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("circleSortBean", sortBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public CommunityHotAdapter createAdapter() {
        // 多条目table
        return new CommunityHotAdapter(new ArrayList<>());
    }

    /**
     * The observers are bound to this fragment's lifecycle, so events are only delivered while it
     * is active.
     */
    @Override
    protected void registerEventObservers() {
        super.registerEventObservers();
        // 作者回复
        LiveEventBus.get("key_author_replay_tie", CommunityPost.class).observe(this,
                (result) -> addAuthorReplyPost(result));

        // 排序方式修改
        LiveEventBus.get("KEY_COMMUNITY_CIRCLE_SORT", CircleSortBean.class).observe(this,
                sortBean -> onSortChanged(sortBean));

        LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE", AppBarStateChangeListener.State.class).observe(this,
                state -> onAppBarStateChanged(state));

        // Only a visible fragment that has a list reacts; scroll or refresh exceptions are caught
        // and printed.
        LiveEventBus.get("KEY_CIRCLE_TAB_SELECT_EVENT", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer t) {
                if (visible && recyclerView != null) {
                    try {
                        recyclerView.scrollToPosition(0);
                        refreshLayout.autoRefresh();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 添加作者回复
     *
     * @param post
     */
    private void addAuthorReplyPost(CommunityPost post) {
        // Ignores a null post or an adapter that is not yet created.
        if (post == null || hotAdapter == null) {
            return;
        }

        // A null clone is dropped. When the list is non-empty, the clone goes to index 0 with a
        // full notify. When the list is empty, the loading page is hidden and the clone is
        // appended.
        CommunityPost.clone(post, (result) -> {
            if (result == null) return;

            result.setItemViewType(2);
            int topIndex = -1;
            // 列表非空时插入到顶部
            if (hotAdapter.getData() != null && hotAdapter.getData().size() > 0) {
                topIndex = 0;
            }
            if (topIndex > -1) {
                hotAdapter.addData(topIndex, result);
                hotAdapter.notifyDataSetChanged();
            } else {
                hidePageLoading();
                hotAdapter.addData(result);
            }
        });
    }

    /**
     * 排序方式修改
     *
     * @param sortBean
     */
    private void onSortChanged(CircleSortBean sortBean) {
        // Copies the three values into this fragment's own bean instead of keeping the posted one,
        // then reloads the first page with them.
        this.sortBean.setCircleId(sortBean.getCircleId());
        this.sortBean.setRecommendStatus(sortBean.getRecommendStatus());
        this.sortBean.setSort(sortBean.getSort());
        loadData();
    }

    /**
     * Load-more is allowed only while the activity's app bar is fully expanded.
     */
    private void onAppBarStateChanged(AppBarStateChangeListener.State state) {
        if (state == AppBarStateChangeListener.State.EXPANDED) {
            setLoadMoreEnabled2(true);
        } else {
            setLoadMoreEnabled2(false);
        }
    }

    /**
     * Routes first-page results to onRefreshResult and page results to onLoadMoreResult.
     */
    @Override
    public void initListeners() {
        // 列表数据
        circleVM.refreshData.observe(this, (result) -> onRefreshResult(result));
        // 列表更多数据
        circleVM.loadMoreData.observe(this, (result) -> onLoadMoreResult(result));
    }

    /**
     * 刷新
     *
     * @param result
     */
    private void onRefreshResult(LiveDataResult<List<CommunityPost>> result) {
        // Called first, so the refresh indicator stops even when the result is null or a failure.
        onLoadComplete();

        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<CommunityPost> data = result.getData();
            circleVM.ifShowCircleJc(data);
            int size = data.size();
            for (int i = 0; i < size; i++) {
                data.get(i).setItemViewType(2);
            }
            // Refresh stays enabled only while the list has items; an empty first page shows the
            // empty page instead.
            hotAdapter.replaceData(data);
            boolean isNotEmpty = hotAdapter.getData() != null && hotAdapter.getData().size() > 0;
            setRefreshEnabled2(isNotEmpty);
            if (!isNotEmpty) {
                showPageEmpty();
            }
        } else {
            // A failure shows the empty page when the code is Integer.MIN_VALUE or the network is
            // connected. Only an offline failure shows the error page with its message.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                hotAdapter.setNewData(new ArrayList<>());
                setRefreshEnabled2(false);
                showPageEmpty();
            } else {
                if (NetWorkUtils.isNetConnected(AppContext.getContext())) {
                    hotAdapter.setNewData(new ArrayList<>());
                    setRefreshEnabled2(false);
                    showPageEmpty();
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }

    }

    /**
     * 更多
     *
     * @param result
     */
    private void onLoadMoreResult(@Nullable LiveDataResult<List<CommunityPost>> result) {
        // Stops the load-more indicator before any check, so null results still end the spinner.
        onLoadComplete();
        if (result == null) {
            return;
        }

        if (result.isSuccessed()) {
            List<CommunityPost> data = result.getData();
            // An empty page changes nothing.
            if (data != null && data.size() > 0) {
                circleVM.ifShowCircleJc(data);
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    data.get(i).setItemViewType(2);
                }
                // If the adapter has no list yet, the page becomes the list; otherwise it is
                // appended and the whole adapter is notified.
                if (hotAdapter.getData() == null) {
                    hotAdapter.replaceData(data);
                } else {
                    hotAdapter.getData().addAll(data);
                    hotAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Integer.MAX_VALUE marks the end of the data and stops further load-more; other
            // errors leave the list as it is.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                finishLoadMoreWithNoData();
            }
        }

    }
}

/*
 * Shows the micro-video feed in a two-column staggered grid with pull-to-refresh and load-more.
 * Refresh and paging requests go to the view model, and its refreshData and loadMoreData results
 * replace or extend the adapter's list. Tapping an item hands the whole list and the paging state
 * to ObriBexActivity. Tab-selection events from the event bus scroll to the top and refresh, but
 * only while userVisible is true; onResume, onPause and setUserVisibleHint keep that flag current.
 */
package com.bm.live2.micro_video.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.StaggeredDividerItemDecoration;
import com.bm.live2.information.R;
import com.bm.live2.micro_video.activity.ObriBexActivity;
import com.bm.live2.micro_video.adapter.ObriBexHomeAapter;
import com.bm.live2.micro_video.bean.ObriBex;
import com.bm.live2.micro_video.presenter.ObriBexHomeVM;
import com.bm.live2.micro_video.util.ObriBexParams;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 资讯-首页-微视频页
 *
 */
public class ObriBexHomeFragment extends BaseRefreshFragment {

    private RecyclerView recyclerView;

    private SmartRefreshLayout refreshLayout;

    private PlaceholderView placeholderView;

    private ObriBexHomeVM viewModel;

    private ObriBexHomeAapter adapter;

    /**
     * True while the fragment is resumed or marked visible to the user; it gates both
     * tab-selection handlers.
     */
    private boolean userVisible;



    public static ObriBexHomeFragment newInstance() {
        return new ObriBexHomeFragment();
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }



    @Override
    protected void onLoadMore() {
        // 加载更多
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh takes the same path as the first load.
        initData();
    }

    @Override
    protected void bindEvent() {

        placeholderView.setPageErrorRetryListener(v -> onPageRetry(v));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Glide loading resumes only when scrolling stops and is paused in every other
                // state (dragging or settling), so image requests wait until the list is at rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滚动停止
                    //恢复Glide加载图片
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        Glide.with(getActivity()).resumeRequests();
                    }
                } else {//开始滚动
                    //禁止Glide加载图片
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        Glide.with(getActivity()).pauseRequests();
                    }
                }
            }
        });

        // 加载数据
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<ObriBex>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ObriBex>> liveDataResult) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();

                // Clears any earlier no-more-data footer state, so paging can start over after a
                // refresh.
                getRefreshLayout().resetNoMoreData();
                if (null == liveDataResult) {
                    return;
                }
                if (liveDataResult.isSuccessed()) {
                    List<ObriBex> data = adapter.getData();

                    // The adapter's own list is cleared and refilled in place, so the adapter
                    // keeps the same list object. The scroll to the top and the first notify
                    // happen before the new items are added.
                    if(data!=null){
                        recyclerView.scrollToPosition(0);
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }else{
                        data = new ArrayList<>();
                    }

                    data.addAll(liveDataResult.getData());
                    if (!data.isEmpty()) {
                        adapter.notifyDataSetChanged();
                    } else {
                        showPageEmpty(AppUtils.getString2(R.string.s_g));
                    }
                    // Load more is enabled only once a refresh returns items; initView starts with
                    // it switched off.
                    getRefreshLayout().setEnableLoadMore(!data.isEmpty());

                } else {
                    // A failed refresh empties the list and shows the error page, whose retry
                    // button goes through onPageRetry.
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().setEnableLoadMore(false);
                    showPageError(AppUtils.getString2(R.string.p_p));

                }
            }
        });

        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<ObriBex>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ObriBex>> liveDataResult) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();

                if (null == liveDataResult) {
                    return;
                }
                if (liveDataResult.isSuccessed()) {
                    if(adapter.getData()==null){
                        adapter.setNewData(liveDataResult.getData());
                    }else {
                        // Example: with 20 items shown and 10 arriving, the new rows are reported
                        // as inserted at position 20 with a count of 10, so existing rows are not
                        // rebound.
                        int pos =adapter.getData().size();
                        int count =liveDataResult.getData().size();
                        adapter.getData().addAll(liveDataResult.getData());
                        adapter.notifyItemRangeInserted(pos,count);
                    }
                } else {
                    int errorCode = liveDataResult.getErrorCode();
                    // Only the error code Integer.MAX_VALUE calls finishLoadMoreWithNoMoreData(). Any other load-more failure
                    // just stops the indicators.
                    if (errorCode == Integer.MAX_VALUE) {
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                try {
                    // The full list is stored in ObriBexParams, and the view model's paging state
                    // is passed as strings. "1" is the first argument here, with empty type and
                    // user id, whereas the release list passes "2" with both filled in.
                    ObriBexParams.setCachedVideos(adapter.getData());
                    Map<String,String> params = ObriBexParams.buildParams(
                            "1","","",
                            viewModel.getPageNum()+"",
                            viewModel.getPageSize()+"",
                            viewModel.isEnableLoadMore()+"",
                            viewModel.isReset()+"",
                            position+"");
                    // Opens the player with request code 10000; onActivityResult only forwards to
                    // the superclass.
                    ObriBexActivity.start(ObriBexHomeFragment.this,params,10000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                 // 用户登录成功
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent event) {
                // 用户注销
            }
        });

        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                 // Ignored unless this page is currently visible, so a hidden feed never scrolls
                 // or refreshes.
                 if(!(userVisible)){
                    return;
                }
                try {
                    if(recyclerView!=null) {
                        // Scrolls only when not already at the top, but autoRefresh() is called either way.
                        if (recyclerView.canScrollVertically(-1)) {
                            recyclerView.scrollToPosition(0);
                        }
                        getRefreshLayout().autoRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).observe(this, new Observer<Integer>() {
            // The posted Integer position is not read; any selection made while this page is
            // visible scrolls to the top and refreshes.
            @Override
            public void onChanged(Integer position) {
                if(!userVisible){
                    return;
                }
                if(recyclerView==null){
                   return;
                }
                try {
                    if(recyclerView!=null) {
                        if (recyclerView.canScrollVertically(-1)) {
                            recyclerView.scrollToPosition(0);
                        }
                        refreshLayout.autoRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_0h;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void processClick(View v) {

    }

    private void onPageRetry(View v) {
        // Shows the loading placeholder, then repeats the initial refresh; the refreshData
        // observer hides it again.
        showPageLoading();
        initData();
    }

    @Override
    protected void initData() {
        // 刷新数据
        viewModel.refresh();
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(ObriBexHomeVM.class);
    }

    @Override
    protected void initView() {

        recyclerView = (RecyclerView)findView(R.id.recyclerView);
        // Needs viewModel, so initVM has to run before initView.
        viewModel.setRecyclerView(recyclerView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView)findView(R.id.placeholder);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), (int)getResources().getDimension(R.dimen.dp_6)));
        // The adapter starts with an empty list, so getData() is non-null at the first refresh,
        // which fills it in place.
        adapter = new ObriBexHomeAapter(new ArrayList<>(), getActivity());
        recyclerView.setAdapter(adapter);
        initRefresh();
        // Auto load-more is on, but load more itself stays off until a refresh with items enables
        // it.
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        setFooterNothingText(AppUtils.getString2(R.string.q_t));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        userVisible=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        userVisible=true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility hint overwrites the flag in the same way onResume and onPause do.
        userVisible=isVisibleToUser;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}

/*
 * Lists a user's released micro videos in a three-column grid, filtered by the type and
 * PersonalInfo passed through newInstance. Refresh and paging go through ObriBexReleasePresenter,
 * and each refresh result, successful or not, also posts the presenter's total count with the type
 * on the event bus. Tapping a normal item opens ObriBexActivity with the cached list. Tapping an
 * item marked deleted opens a confirmation dialog; confirming asks the presenter to cancel that
 * video and then removes it from the list. initView must run before bindEvent, because bindEvent
 * attaches the listener to the dialog that initView creates.
 */
package com.bm.live2.micro_video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.GridLayoutDividerItemDecoration;
import com.bm.live2.information.R;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.information.ui.home.widget.DeleteObriBexDialog;
import com.bm.live2.micro_video.activity.ObriBexActivity;
import com.bm.live2.micro_video.adapter.ObriBexReleaseAdapter;
import com.bm.live2.micro_video.bean.Count;
import com.bm.live2.micro_video.bean.ObriBex;
import com.bm.live2.micro_video.presenter.ObriBexReleasePresenter;
import com.bm.live2.micro_video.util.ObriBexParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ObriBexReleaseFragment extends BaseRefreshFragment {

    private RecyclerView recyclerView;

    private SmartRefreshLayout refreshLayout;

    private PlaceholderView placeholderView;

    private PersonalInfo personalInfo;

    private ObriBexReleasePresenter presenter;

    private ObriBexReleaseAdapter adapter;


    /**
     * Defaults to 1 and is replaced by the argument in initVM; a value of 2 selects the other
     * dialog title in initView.
     */
    private  int type =1;


    /**
     * The deleted item picked for the dialog; sure() acts on it once the user confirms.
     */
    private ObriBex pendingVideo;
    private int pendingPosition;
    DeleteObriBexDialog deleteDialog;


    public static ObriBexReleaseFragment newInstance(PersonalInfo info,int type) {
        ObriBexReleaseFragment homeFragment = new ObriBexReleaseFragment();
        Bundle bundle = new Bundle();
        // Both values are read back in initVM, which falls back to type 1 and an empty
        // PersonalInfo.
        bundle.putSerializable("personalInfo", info);
        bundle.putInt("type",type);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        initData();
    }

    @Override
    protected void bindEvent() {

        placeholderView.setPageErrorRetryListener(v -> onPageRetry(v));

        // 加载数据
        presenter.refreshData.observe(this, new Observer<LiveDataResult<List<ObriBex>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ObriBex>> liveDataResult) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();


                if (null == liveDataResult) {
                    return;
                }
                if (liveDataResult.isSuccessed()) {
                    // Existing rows are cleared and notified before setNewData swaps in the result
                    // list.
                    if(adapter.getData()!=null){
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }

                    adapter.setNewData(liveDataResult.getData());
                    // Checked after setNewData, so a null or empty result both leave load more off
                    // and show the empty page.
                    boolean hasData = adapter.getData()!=null&&adapter.getData().size()>0;
                    getRefreshLayout().setEnableLoadMore(hasData);
                    if(!hasData){
                        showPageEmpty(getString(R.string.r_0));
                    }

                } else {
                    // Unlike the home feed, a failure here shows the empty page rather than an
                    // error page.
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().setEnableLoadMore(false);
                    showPageEmpty(getString(R.string.r_0));
                }
                // Posted for every non-null refresh result, including failures, so listeners
                // receive a count for this type each time; a null result returns before reaching
                // this.
                LiveEventBus.get("KEY_EVENT_MICRO_VIDEO_ZONE_COUNT_", Count.class)
                        .post(new Count(presenter.getTotalCount(),type));
            }
        });

        presenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<ObriBex>>>() {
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
                        // The whole list is rebound after appending, rather than only the new
                        // range.
                        adapter.getData().addAll(liveDataResult.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    int errorCode = liveDataResult.getErrorCode();
                    // Only Integer.MAX_VALUE switches the footer to no-more-data; any other
                    // failure just stops the indicators.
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
                    // Reads through the fragment's adapter field rather than the raw listener
                    // parameter, so the item comes back typed as ObriBex.
                    ObriBex video= ObriBexReleaseFragment.this.adapter.getData().get(position);
                    if(video==null){
                        return;
                    }
                    // A deleted item never opens the player; it only shows the dialog, and only if
                    // the dialog has been created.
                    if(video.isDeleted()){
                        if(deleteDialog!=null){
                            // Dismissing first closes a dialog already on screen before it is
                            // shown again for the new item.
                            dismissDeleteDialog();
                            pendingVideo =video;
                            pendingPosition =position;
                            deleteDialog.show();
                        }
                        return;
                    }
                    ObriBexParams.setCachedVideos(adapter.getData());
                    // Passes "2" with this fragment's type and the video owner's id, plus the
                    // presenter's paging state; the home feed passes "1" and leaves those two
                    // empty.
                    Map<String,String> params = ObriBexParams.buildParams(
                            "2",type+"",video.getUserId()+"",
                            presenter.getPageNum()+"",
                            presenter.getPageSize()+"",
                            presenter.isEnableLoadMore()+"",
                            presenter.isReset()+"",
                            position+"");
                    ObriBexActivity.start(ObriBexReleaseFragment.this,params,10000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Both buttons close the dialog first; only the confirm button sends a request.
        deleteDialog.setSureOrCancelListener(new DeleteObriBexDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                 dismissDeleteDialog();
            }

            @Override
            public void sure() {
                // 确定
                dismissDeleteDialog();
                // With no pending item, confirming does nothing.
                if(pendingVideo!=null){
                    presenter.cancelByType(pendingVideo.getId(), new LifecycleCallback<String>(ObriBexReleaseFragment.this) {
                        @Override
                        public void onFailed(int code, String msg) {
                            showToastMsgShort(msg);
                        }

                        @Override
                        public void onSuccess(String s) {
                            try {
                                showToastMsgShort(s);
                                // Removes the entry by object rather than by pendingPosition.
                                adapter.getData().remove(pendingVideo);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_0i;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void processClick(View v) {

    }

    private void onPageRetry(View v) {
        showPageLoading();
        initData();
    }

    @Override
    protected void initData() {
        presenter.refresh();
    }

    @Override
    protected void initVM() {
        super.initVM();

        Bundle bundle = getArguments();
        // Missing arguments are treated as an empty bundle, so the fallbacks below apply.
        if(bundle==null){
            bundle = new Bundle();
        }
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        type = bundle.getInt("type",1);
        if(personalInfo==null){
            personalInfo = new PersonalInfo();
        }

        // The presenter receives the type and user id here, before any refresh, since initData
        // only calls refresh.
        presenter =getViewModel(ObriBexReleasePresenter.class);
        presenter.setType(type);
        presenter.setUserId(personalInfo.getId());
    }

    @Override
    protected void initView() {

        String title;
        // Type 2 picks one dialog title; every other value picks the other.
        if(type==2){
            title= AppUtils.getString2(R.string.a_6);
        }else{
            title= AppUtils.getString2(R.string.a_5);
        }
        deleteDialog =new DeleteObriBexDialog(getActivity(),getString(R.string.a_n),title);
        recyclerView = (RecyclerView)findView(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView)findView(R.id.placeholder);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new GridLayoutDividerItemDecoration(getContext(),8));
        adapter = new ObriBexReleaseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        initRefresh();
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        setFooterNothingText(getString(R.string.q_t));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the delete dialog if it is still showing when the fragment is destroyed.
        dismissDeleteDialog();
    }


    private void  dismissDeleteDialog(){
        // Any exception from dismissing is printed and swallowed, so callers such as onDestroy and
        // the click handlers carry on.
        try {
            if(deleteDialog!=null&&deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a two-column grid of recommended live videos for the current anchor, with a header row,
 * pull-to-refresh and an error page that can be retried. loadData asks LiveAboutVideoVM for videos
 * by the anchor id in the room params. The observer in bindEvent turns each result into an
 * AnchorInfo for AnchorsAdapter, or shows the empty or error page. Tapping an item opens another
 * live room, and a tab-change event on the room's event bus channel triggers a quiet reload. Data
 * loading is lazy.
 */
package com.bm.live2.main.liveroom.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.baselib.data.live.data.LiveAboutVideo;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.R;
import com.bm.live2.main.anchor.adapter.AnchorsAdapter;
import com.bm.live2.main.liveroom.activity.BmStreamActivity;
import com.bm.live2.main.liveroom.vm.LiveAboutVideoVM;
import com.bm.live2.main.widget.LiveRecyclerViewHeader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频推荐
 */
public class LiveAboutVideoFragment extends BaseRefreshFragment {

    private RecyclerView recyclerView;
    private AnchorsAdapter adapter;
    private LiveAboutVideoVM viewModel;
    private LiveRoomParams roomParams;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;

    /**
     * Clears all three loading indicators, since a load may have been started through the dialog
     * path or by pull-to-refresh.
     */
    private void hideLoadingStates() {
        hidePageLoading();
        hideDialogLoading();
        refreshLayout.finishRefresh();
    }

    private void bindRetryListener() {
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        loadData(true);
    }

    /**
     * Skips the request when the view model is not yet created. showLoading is false for refresh
     * and for tab events, where the refresh header or no indicator is used instead.
     */
    private void loadData(boolean showLoading) {
        if (viewModel != null) {
            if (showLoading) {
                showDialogLoading();
            }
            viewModel.loadAboutVideos(roomParams.getAnchorId());
        }
    }

    public static LiveAboutVideoFragment newInstance(LiveRoomParams roomParams) {
        LiveAboutVideoFragment fragment = new LiveAboutVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", roomParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        loadData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_about_video;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        loadData(true);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveAboutVideoVM.class);
        // Arguments come from newInstance; without them an empty LiveRoomParams is used, and loads
        // run with whatever anchor id it holds.
        roomParams = ParamsUtil.fromBundle(getArguments(), LiveRoomParams.class);
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.rv_live_about_video);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        initRefresh();
        // Only pull-to-refresh is enabled, because the list arrives in one request with no paging.
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);

        adapter = new AnchorsAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        LiveRecyclerViewHeader header = new LiveRecyclerViewHeader(getContext());
        header.setTitleBarText("正在直播");
        header.setTitleBarIcon(R.drawable.ic_live_title);
        // The header is a view held by the adapter, not a data item, so it stays when setNewData
        // replaces the list.
        adapter.addHeaderView(header);

        bindRetryListener();
    }

    @Override
    protected void bindEvent() {

        viewModel.getAboutVideos().observe(this, new LiveDataObserver<List<LiveAboutVideo>>() {
            @Override
            public void onSuccess(List<LiveAboutVideo> liveAboutVideoList) {
                hideLoadingStates();
                // A null or empty list shows the empty page, and the adapter keeps the items it
                // showed before.
                if (liveAboutVideoList != null && liveAboutVideoList.size() > 0) {

                    // Each LiveAboutVideo is copied field by field into an AnchorInfo, because the
                    // adapter renders AnchorInfo items; three videos become three grid cells.
                    List<AnchorInfo> anchorInfoList = new ArrayList<>();
                    for (int i = 0; i < liveAboutVideoList.size(); i++) {
                        LiveAboutVideo liveAboutVideo = liveAboutVideoList.get(i);
                        AnchorInfo anchorInfo = new AnchorInfo();
                        anchorInfo.setTitle(liveAboutVideo.getLiveTitle());
                        anchorInfo.setAnchorId(liveAboutVideo.getAnchorId());
                        anchorInfo.setNickName(liveAboutVideo.getNickname());
                        anchorInfo.setRoomImg(liveAboutVideo.getLiveImage());
                        anchorInfo.setHeadImageUrl(liveAboutVideo.getLiveHeadImage());
                        anchorInfo.setAnchorHot(liveAboutVideo.getAnchorHot());
                        anchorInfo.setIsHide(liveAboutVideo.getIsHide());

                        anchorInfoList.add(anchorInfo);
                    }
                    adapter.setNewData(anchorInfoList);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoadingStates();
                // The error code and message are ignored; the error page gets an empty text, and
                // its retry listener reloads with the dialog.
                showPageError("");
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnchorInfo anchorInfo = null;
                // The cast is wrapped so that a bad item or position leaves anchorInfo null, and
                // the tap then does nothing.
                try {
                    anchorInfo = (AnchorInfo) adapter.getItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A launch happens only when the host is BmStreamActivity; the new room opens with
                // its tab name set to the literal below.
                if (anchorInfo != null && getActivity() instanceof BmStreamActivity) {
                    LiveParams liveParams = new LiveParams(anchorInfo.getAnchorId());
                    liveParams.setTabName("相关视频");
                    LiveLauncher.startLiveRoom(getActivity(), liveParams);
                }
            }
        });

        // The channel name ends with the room's live UUID, so tab events meant for another room do
        // not reach this fragment.
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + roomParams.getLiveUUID(), String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String tabKey) {
                        // Reloads without the dialog only for this one tab key; all other keys are
                        // ignored.
                        if ("排行榜".equals(tabKey)) {
                            loadData(false);
                        }
                    }
                });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }
}

/*
 * Shows the anchors covering one match in a header list, with other anchors' matches in a
 * two-column grid below, and lets the user open a live room, play a recording, or book or cancel
 * an appointment. Every fetch goes through the view model's loadAnchorGroup, and each result
 * arrives through anchorGroupResult. That observer fills matchList for the header adapter and the
 * other-match list for the grid adapter. Fetches are started by initData, pull-to-refresh, the
 * error retry button, later resumes, a periodic refresh event and pushed status changes for the
 * same match. liveId and esportFlag come from the arguments and are passed to every fetch.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.anchor.AnchorRecordBean;
import com.bm.live2.anchor.MatchAnchorGroup;
import com.bm.live2.anchor.MatchLiveAnchor;
import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.AppointmentDialog;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.information.data.LiveVideoParams;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.routerApi.IAnchorDetailProvider;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.adapter.AnchorThisHeadAdapter;
import com.bm.live2.score.ui.detail.vm.AnchorThisVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 主播当前比赛
 */
@Route(path = "/SCORE/AnchorThisFragment")
public class AnchorThisFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView rankingView;

    private View headView;
    private RecyclerView headRecyclerView;
    /**
     * 其它主播的比赛
     */
    private BaseQuickAdapter<AnchorInfo, BaseViewHolder> otherMatchAdapter;
    private AnchorThisHeadAdapter headAdapter;

    private TextView titleView;
    private TextView switchView;

    private View moreLayout;

    /**
     * Set once initData has issued a fetch; onResume reloads only after this is true.
     */
    private boolean dataRequested;

    private AnchorThisVM viewModel;

    /**
     * Match id sent with every fetch and appointment request, and compared against pushed status
     * match ids; it stays 0 when the fragment has no arguments.
     */
    private int liveId;
    /**
     * 0=普通比赛 1=电竞比赛  默认为普通比赛
     */
    private int esportFlag = 0;
    private String anchorId;

    /**
     * Makes onResume ignore its first call, so the resume that follows creation does not add a
     * fetch of its own.
     */
    private boolean skipFirstResume = true;
    /**
     * true ：只显示5个
     * false :显示全部
     */
    private boolean expanded = true;
    /**
     * 第一个Item 的数据
     */
    private List<MatchLiveAnchor> matchList;


    /**
     * Returning true turns on the base class's lazy data mode for this fragment.
     */
    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_kk;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AnchorThisVM.class);
        // Runs here so liveId and esportFlag are filled in alongside the view model that fetches
        // with them.
        parseArguments();
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        placeholderView = findView(R.id.placeholder);
        rankingView = findView(R.id.rv_anchor_ranking);
        // Other anchors' matches are laid out two per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        rankingView.setLayoutManager(manager);
        initRefresh();

        // The grid adapter comes from the provider found by this route path, so its item layout is
        // defined outside this fragment. It must exist before initHeadView, which adds the header
        // to it.
        IAnchorDetailProvider provider = (IAnchorDetailProvider) ARouter.getInstance()
                .build("/LIVE/anchor_detail").navigation();
        otherMatchAdapter = provider.getAdapter();
        rankingView.setAdapter(otherMatchAdapter);

        initHeadView();
        // Automatic load-more is switched on but load-more itself is off, so new data comes only
        // from refreshes and the other triggers.
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        showPageLoading();
    }


    /**
     * 初始化Head
     */
    private void initHeadView() {
        // Inflated against rankingView without attaching, so it gets the list's layout params but
        // is only placed by addHeaderView below.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.h_sg, rankingView, false);
        headRecyclerView = headView.findViewById(R.id.head_recycle_view);
        titleView = headView.findViewById(R.id.tv_title);
        switchView = headView.findViewById(R.id.tv_switch);
        switchView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // When expanded is true the header is limited to five items and the switch offers
                // "全部". When it is false every item shows and the switch offers "收起".
                expanded = !expanded;
                if (expanded) {
                    switchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.n_og, 0);
                    switchView.setText("全部");
                } else {
                    switchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.n_ou, 0);
                    switchView.setText("收起");
                }
                refreshDisplayList();
            }
        });
        moreLayout = headView.findViewById(R.id.layout_more);
        headAdapter = new AnchorThisHeadAdapter();
        headRecyclerView.setAdapter(headAdapter);
        otherMatchAdapter.addHeaderView(headView);
    }

    /**
     * Does nothing until the first successful result has set matchList. Example: with 8 items and
     * expanded true, the header shows items 0–4 and the switch is visible; one tap shows all 8.
     * With 5 or fewer items both states show the whole list, and the switch is INVISIBLE, so it
     * still keeps its space.
     */
    private void refreshDisplayList() {
        if (matchList == null) return;
        if (expanded) {
            //如果主播超过5个则只显示5个
            if (matchList.size() > 5) {
                // subList is a view backed by matchList, not a separate copy.
                headAdapter.setNewData(matchList.subList(0, 5));
            } else {
                headAdapter.setNewData(matchList);
            }
        } else {
            headAdapter.setNewData(matchList);
        }
        if (matchList != null && matchList.size() > 5) {
            switchView.setVisibility(View.VISIBLE);
        } else {
            switchView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 处理预约
     */
    private void handleAppointment(final View view, final MatchLiveAnchor anchor) {
        //如果用户没有登陆需要先登陆
        if (!isLoggedIn()) {
            // A user who is not logged in gets a dialog instead of a request; confirming opens the
            // login screen.
            final AppointmentDialog dialog = new AppointmentDialog(getActivity());
            dialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    // Opens the login screen for a result with request code 3000; no appointment
                    // is made on this path.
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                }
            });
            dialog.show();
        } else {
            // The loading dialog is hidden again in both toggleAppointment callbacks.
            showDialogLoading();
            toggleAppointment(view, anchor);
        }
    }


    private boolean isLoggedIn() {
        return LoginManager.getUserInfo() != null;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is taken from the adapter that fired the event, which bindEvent sets to
        // headAdapter.
        MatchLiveAnchor anchor = (MatchLiveAnchor) adapter.getData().get(position);
        if (view.getId() == R.id.rl_status_container) {
            VibratorManager.instance.vibrate();
            // The check uses the match-wide status held by headAdapter, not a field of the clicked
            // item. Status "3" plays the item's recording; any other status toggles its
            // appointment.
            if ("3".equals(headAdapter.getLiveStatus())) {
                //播放录像
                playAnchorVideo(headAdapter.getItem(position));
            } else {
                handleAppointment(view, anchor);
            }
        }
    }

    /**
     * 用于路由跳转传参获取数据
     */
    private void parseArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                // Accepts LIVE_ID as an int or a numeric string. Example: if the bundle holds the
                // string "123", getInt returns -1, so the value is parsed from the string and
                // liveId becomes 123.
                liveId = bundle.getInt("LIVE_ID", -1);
                if (liveId <= 0) {
                    liveId = StringUtils.parseIntSafe(bundle.getString("LIVE_ID"));
                }
            } catch (Exception e) {
                liveId = StringUtils.parseIntSafe(bundle.getString("LIVE_ID"));
            }
            try {
                esportFlag = bundle.getInt("LIVE_MATCH_IS_ESPORT", 0);
                // For flag 1, liveId is parsed again from the string form of LIVE_ID. A
                // NumberFormatException is only printed, and liveId keeps the value from the block
                // above.
                if (esportFlag == 1) {
                    liveId = Integer.parseInt(bundle.getString("LIVE_ID", "0"));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            anchorId = bundle.getString("anchorId");
        }
    }

    public static AnchorThisFragment newInstance(int liveId, String anchorId) {
        Bundle bundle = new Bundle();
        // Only an int LIVE_ID and anchorId are stored, so fragments made here keep esportFlag at
        // 0.
        bundle.putInt("LIVE_ID", liveId);
        bundle.putString("anchorId", anchorId);
        AnchorThisFragment anchorThisFragment = new AnchorThisFragment();
        anchorThisFragment.setArguments(bundle);
        return anchorThisFragment;
    }


    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        viewModel.loadAnchorGroup(liveId, esportFlag);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * 跳转到主播直播间
     */
    private void openAnchorLive(int position) {
        MatchLiveAnchor liveAnchor = null;
        try {
            // A failed lookup is printed and leaves liveAnchor null, so nothing is launched.
            liveAnchor = headAdapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (liveAnchor != null) {
            LiveLauncher.launch(getActivity(), new LiveParams(liveAnchor.getAnchorId()));
            // Finishes the hosting activity right after launching the live room, so the user does
            // not return to it.
            getActivity().finish();
        }
    }

    /**
     * 播放录像
     */
    private void playAnchorVideo(MatchLiveAnchor anchor) {
        // The url stays empty when the play address is missing or getCanPlayUrl throws; the
        // recording screen is opened either way.
        String url = "";
        AnchorRecordBean.RecordAddrBean addr = anchor.getPlayAddr();
        try {
            url = addr.getCanPlayUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LiveVideoParams params = new LiveVideoParams();
        params.setAnchorId(anchor.getAnchorId());
        params.setUserId(anchor.getUserId());
        params.setPlayUrl(url);
        params.setTitle(anchor.getLiveTitle());
        params.setThumbUrl(anchor.getScreenShotUrl());
        params.setRecordId(anchor.getRecordId());

        ARouter.getInstance().build("/LIVE/LiveVideoActivity")
                .withSerializable("params", params)
                .navigation(getActivity());
    }

    /**
     * 设置或者取消预约
     */
    private void toggleAppointment(final View view, final MatchLiveAnchor anchor) {
        // The current state is captured before the request, so both callbacks report and flip the
        // state the user acted on.
        final boolean isAppointed = anchor.isUserIsAppointment();
        viewModel.loadAnchorUrl(isAppointed, String.valueOf(liveId), anchor.getAnchorId(), new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int resultCode, String msg) {
                hideDialogLoading();
                // Re-enables the tapped view whether the request fails or succeeds.
                view.setEnabled(true);
                if (TextUtils.isEmpty(msg)) {
                    // Falls back to a local failure text when the server sends no message.
                    msg = isAppointed ? "取消失败" : "预约失败";
                }
                showToastMsgShort(msg);
            }

            @Override
            public void onSuccess(String msg) {
                hideDialogLoading();
                view.setEnabled(true);
                showToastMsgShort(isAppointed ? "取消成功" : "预约成功");
                // Flips the flag locally and redraws the header instead of fetching the group
                // again.
                anchor.setUserIsAppointment(!isAppointed);
                headAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 用于处理推送过来的比赛状态改变数据
     */
    private Observer<PushStatus> pushStatusObserver = new Observer<PushStatus>() {
        @Override
        public void onChanged(PushStatus pushStatus) {
            if (pushStatus != null) {
                // Reacts only to pushes for this fragment's match whose status is 3 or 4. Example:
                // matchId equal to liveId with status 4 schedules a reload; status 2 is ignored.
                if (liveId == pushStatus.getMatchId()) {
                    int status = pushStatus.getStatus();
                    if (status == 4 || status == 3) {
                        if (rankingView != null) {
                            // The reload runs 1000 ms later, and only while the activity exists
                            // and is not finishing.
                            rankingView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        initData();
                                    }
                                }
                            }, 1000);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped, and later ones fetch only after initData has set
        // dataRequested.
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        if (dataRequested) {
            viewModel.loadAnchorGroup(liveId, esportFlag);
        }
    }

    @Override
    protected void initData() {
        // Shows the full-page loader, unlike resume and timed reloads, which refresh quietly.
        showPageLoading();
        viewModel.loadAnchorGroup(liveId, esportFlag);
        dataRequested = true;
    }


    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error page shows the loader again, and the observer hides it when
                // the result arrives.
                showPageLoading();
                viewModel.loadAnchorGroup(liveId, esportFlag);
            }
        });

        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openAnchorLive(position);
            }
        });
        headAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        otherMatchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnchorInfo anchor = null;
                try {
                    anchor = (AnchorInfo) adapter.getItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (anchor != null) {
                    LiveLauncher.launch(getActivity(), new LiveParams(anchor.getAnchorId()));
                    getActivity().finish();
                }
            }
        });

        // Handles every fetch, whatever started it, so the refresh spinner and loaders are cleared
        // before the result is checked.
        viewModel.anchorGroupResult.observe(this, new Observer<LiveDataResult<MatchAnchorGroup>>() {
            @Override
            public void onChanged(LiveDataResult<MatchAnchorGroup> dataResult) {
                getRefreshLayout().finishRefresh();
                hidePageLoading();
                hideDialogLoading();
                if (dataResult.isSuccessed()) {
                    MatchAnchorGroup group = dataResult.getData();
                    matchList = group.getMatchList();
                    List<AnchorInfo> list = group.getOtherMatchList();
                    String status = group.getMatchStatus();
                    // The title depends on the match status sent with the group.
                    if ("3".equals(status)) {
                        titleView.setText(AppUtils.getString2(R.string.x_z));
                    } else {
                        titleView.setText(AppUtils.getString2(R.string.x_a));
                    }
                    // An empty anchor list hides the whole header, including the title and switch.
                    if (matchList.isEmpty()) {
                        headView.setVisibility(View.GONE);
                    } else {
                        headView.setVisibility(View.VISIBLE);
                    }
                    if (list.isEmpty()) {
                        moreLayout.setVisibility(View.GONE);
                    } else {
                        moreLayout.setVisibility(View.VISIBLE);
                    }
                    // The empty page is shown only when both lists are empty; if either has items
                    // the list stays visible.
                    if (matchList.isEmpty() && list.isEmpty()) {
                        showPageEmpty(AppUtils.getString2(R.string.r_8));
                    }
                    // Adds top padding only when the header is hidden but the grid has items, so
                    // the grid does not start flush at the top.
                    if (matchList.isEmpty() && !list.isEmpty()) {
                        rankingView.setPadding(0, (int) AppUtils.getDimension2(R.dimen.dp_8), 0, 0);
                    } else {
                        rankingView.setPadding(0, 0, 0, 0);
                    }
                    // The status is set before refreshDisplayList so header items bind with the
                    // current status.
                    headAdapter.setLiveStatus(status);
                    refreshDisplayList();
                    otherMatchAdapter.setNewData(list);
                } else {
                    showPageError(dataResult.getErrorMsg());
                }
            }
        });
        // One observer serves four sport channels; its match id check drops pushes for other
        // matches.
        LiveEventBus.get("status_football_single", PushStatus.class).observe(this, pushStatusObserver);
        LiveEventBus.get("status_basketball_single", PushStatus.class).observe(this, pushStatusObserver);
        LiveEventBus.get("status_tennisball_single", PushStatus.class).observe(this, pushStatusObserver);
        LiveEventBus.get("status_baseball_single", PushStatus.class).observe(this, pushStatusObserver);

        LiveEventBus.get("KEY_REFRESH_RATE_180S", TimeToRefreshScoreDataEvent.class).observe(this, new Observer<TimeToRefreshScoreDataEvent>() {
            @Override
            public void onChanged(TimeToRefreshScoreDataEvent timeToRefreshScoreDataEvent) {
                // Periodic reloads run only while the fragment is resumed, and event delivery
                // while it is in the background starts no fetch.
                if (isResumed()) {
                    if (viewModel != null) {
                        viewModel.loadAnchorGroup(liveId, esportFlag);
                    }
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }
}

/*
 * Shows one fans ranking board, chosen by the loadType argument. The view model's rankList
 * LiveData delivers a result, and onRankDataLoaded splits it two ways: the first three entries go
 * to fixed header views, and the rest go to a RecyclerView adapter. Header and row clicks open a
 * personal homepage, and follow buttons go through handleAttentionClick. Follow-change events
 * update the cached beans in place and redraw only the affected slot or row. Pull-to-refresh
 * reloads the same loadType, the placeholder's retry reruns initData, and weekly and monthly
 * boards also show the time left until the board resets.
 */
package com.bm.live2.main.liveroom.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.bm.live2.baselib.utils.DateUtil;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.ResourceConfigApi;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ButtonUtils;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.widget.AnchorRankAttentionView;
import com.bm.live2.config.zone.ZoneConfig;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.R;
import com.bm.live2.main.liveroom.activity.LiveDetailsHelper;
import com.bm.live2.main.liveroom.vm.AnchorRankFansVM;
import com.bm.live2.main.ui.adapter.FansBaseRankAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Describe        : 排行榜数据列表
 *
 */
public class LiveRankFansDataFragment extends BaseRefreshFragment {

    private AnchorRankFansVM viewModel;
    /**
     * Ranks one to three: index 0, 1 and 2 feed header slots 1, 2 and 3. Cleared and refilled on
     * every load.
     */
    private List<AnchorRankBean> topList = new ArrayList<>();
    /**
     * Entries from the fourth onward, handed to the adapter, so index i here is adapter position
     * i; the row click and follow handlers rely on that.
     */
    private List<AnchorRankBean> rankList = new ArrayList<>();

    private PlaceholderView placeholder;
    private TextView rankName1;
    private TextView rankEx1;
    private ImageView rankHeader1;
    private AnchorRankAttentionView attention1;

    private TextView rankName2;
    private TextView rankEx2;
    private ImageView rankHeader2;
    private FansBaseRankAdapter adapter;
    private AnchorRankAttentionView attention2;

    private TextView rankName3;
    private TextView rankEx3;
    private ImageView rankHeader3;
    private AnchorRankAttentionView attention3;
    private SmartRefreshLayout refreshLayout;
    /**
     * Board kind read from the "loadType" argument; it is also passed on every reload and decides
     * whether the refresh-time line is shown.
     */
    private int loadType;
    private LinearLayout refreshTimeLayout;
    private TextView refreshTimeText;

    /**
     * Stores the type under "loadType", the key getIntentData reads back.
     */
    public static LiveRankFansDataFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("loadType", type);
        LiveRankFansDataFragment fragment = new LiveRankFansDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void bindEvent() {
        // 点击头像
        findViewById(R.id.ll_live_fans_top_1_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topList.isEmpty() || topList.get(0) == null) {
                    return;
                }
                openPersonalHomepage(topList.get(0));
            }
        });
        findViewById(R.id.ll_live_fans_top_2_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topList.isEmpty() || topList.get(1) == null) {
                    return;
                }
                openPersonalHomepage(topList.get(1));
            }
        });
        findViewById(R.id.ll_live_fans_top_3_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topList.isEmpty() || topList.get(2) == null) {
                    return;
                }
                openPersonalHomepage(topList.get(2));
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter, which shows rankList, so it indexes
                // rankList directly.
                if (rankList == null || rankList.get(position) == null) {
                    return;
                }
                openPersonalHomepage(rankList.get(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the follow button inside a row is handled; other child clicks do nothing.
                int viewId = view.getId();
                if (R.id.attention_rank == viewId) {
                    if (rankList.isEmpty()) {
                        return;
                    }
                    handleAttentionClick(rankList.get(position));
                }
            }
        });
        // 关注事件
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState state) {
                if (state == null) {
                    return;
                }
                onFollowStateChanged(state);
            }
        });
        // PlaceholderView 页面错误重新请求
        placeholder.setPageErrorRetryListener(v -> initData());
        // 列表数据回调
        viewModel.rankList.observe(this, result -> onRankDataLoaded(result));
        // 关注
        attention1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounced per view id, so a rapid double tap does not send the follow request
                // twice.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // An empty list yields null, which handleAttentionClick ignores after its login
                // check.
                AnchorRankBean bean = topList.isEmpty() ? null : topList.get(0);
                handleAttentionClick(bean);
            }
        });
        attention2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                AnchorRankBean bean = topList.isEmpty() ? null : topList.get(1);
                handleAttentionClick(bean);
            }
        });
        attention3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                AnchorRankBean bean = topList.isEmpty() ? null : topList.get(2);
                handleAttentionClick(bean);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout rf) {
                // Reloads without the full-page loading state; onRankDataLoaded ends the refresh
                // animation when the result arrives.
                viewModel.loadFansRank(loadType);
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Fills all three header slots with placeholder beans so the previous names and avatars are
     * replaced, then shows the empty page. bindTopRank draws these beans as empty slots because of
     * their "-100" id.
     */
    private void showEmptyState() {
        bindTopRank1(new AnchorRankBean("虚位以待","-100"));
        bindTopRank2(new AnchorRankBean("虚位以待","-100"));
        bindTopRank3(new AnchorRankBean("虚位以待","-100"));
        showPageEmpty("暂无数据");
    }

    /**
     * Same header reset as showEmptyState, but shows the error page, whose retry listener reruns
     * initData.
     */
    private void showErrorState() {
        bindTopRank1(new AnchorRankBean("虚位以待","-100"));
        bindTopRank2(new AnchorRankBean("虚位以待","-100"));
        bindTopRank3(new AnchorRankBean("虚位以待","-100"));
        showPageError("网络出了小差，连接失败~");
    }

    /**
     * 关注主播 Event
     */
    private void onFollowStateChanged(FollowState followState) {
        // A match in topList rebinds that header slot and returns without scanning rankList.
        boolean isTopItem = false;
        for (int i = 0; i < topList.size(); i++) {
            if (topList.get(i).getUserId().equals(followState.getUserId())) {
                // "1" marks followed and "0" not followed, the same values bindTopRank and
                // handleAttentionClick compare against.
                topList.get(i).setFansType(followState.isFollow() ? "1" : "0");
                if (i == 0) {
                    bindTopRank1(topList.get(i));
                } else if (i == 1) {
                    bindTopRank2(topList.get(i));
                } else if (i == 2) {
                    bindTopRank3(topList.get(i));
                }
                isTopItem = true;
                break;
            }
        }
        if (isTopItem) {
            return;
        }
        for (int i = 0; i < rankList.size(); i++) {
            if (rankList.get(i).getUserId().equals(followState.getUserId())) {
                rankList.get(i).setFansType(followState.isFollow() ? "1" : "0");
                // Refreshes just the changed row when the adapter holds at least i + 1 items;
                // otherwise it redraws the whole list.
                if (adapter.getData().size() > i) {
                    adapter.notifyItemChanged(i);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * 排行榜列表回调
     */
    private void onRankDataLoaded(LiveDataResult listDataResult) {
        // Runs for both success and failure, so the refresh animation and the loading page are
        // always ended first.
        refreshLayout.finishRefresh();
        hidePageLoading();
        // The adapter and both lists are emptied before branching, so a failed or empty reload
        // shows no rows from the previous load.
        adapter.setNewData(null);
        topList.clear();
        rankList.clear();
        if (!listDataResult.isSuccessed()) {
            showErrorState();
        } else {
            if (listDataResult.getData() == null) {
                showEmptyState();
            } else {
                // Unchecked cast: the result payload is used as a list of AnchorRankBean.
                List<AnchorRankBean> list = (List<AnchorRankBean>) listDataResult.getData();
                topList.clear();
                // Example: a 10-item list gives entries 0–2 to topList and entries 3–9, seven
                // rows, to rankList.
                topList.addAll(list.subList(0, 3)); // 3 条主播 拆开处理
                rankList.clear();
                rankList.addAll(list.subList(3, list.size()));

                // set top
                bindTopRank1(topList.get(0));
                bindTopRank2(topList.get(1));
                bindTopRank3(topList.get(2));
                adapter.setNewData(rankList);
            }
        }
    }

    /**
     * 处理关注点击
     *
     */
    protected void handleAttentionClick(AnchorRankBean bean) {
        // Login is checked before the null and self checks, so a logged-out tap always leads to
        // login, even on an empty slot.
        if (!LoginManager.isLogin()) {
            LiveDetailsHelper.startLogin(getActivity());
            return;
        }
        if (bean == null) {
            return;
        }
        // Tapping one's own entry does nothing.
        if (viewModel.isCurrentUser(bean.getUserId())) {
            return;
        }
        // An anchor who is live (isShow "1") gets the live room opened by anchor id instead of a
        // follow, matching the state 0 that bindTopRank draws.
        if (bean.getIsShow().equals("1")) {
            LiveParams live = new LiveParams();
            live.setAnchorId(bean.getAnchorId());
            LiveLauncher.startLive(getActivity(), live);
            return;
        }
        // Already followed means no request. This method never changes the view; the on-screen
        // follow state is updated in onFollowStateChanged.
        if (bean.getFansType().equals("1")) {
            return;
        }
        viewModel.followAnchor(bean.getUserId());
    }

    // -------------------------------------- 字段实体绑定赋值 --------------------------------------

    /**
     * 排名 > 1
     */
    private void bindTopRank1(AnchorRankBean rankBean) {
        // Null is ignored, leaving the slot as it was.
        if (rankBean == null) {
            return;
        }
        rankName1.setText(rankBean.getNickname());
        // An anchor id of "-100" marks an empty slot. The follow button becomes INVISIBLE, keeping
        // its space, the amount text is blank, and the margins switch to their empty-slot values.
        boolean hasAnchor = !rankBean.getAnchorId().equals("-100");
        attention1.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);
        // The price passes through centsToYuanTrimmed and then formatWShort, and is shown with the
        // "壕气 " prefix only for a real entry.
        String price = StringUtils.centsToYuanTrimmed(rankBean.getPrice());
        rankEx1.setText(hasAnchor ? "壕气 " + StringUtils.formatWShort(price) : "");
        setNameMargin(rankName1, hasAnchor);
        setAttentionMargin(attention1,hasAnchor);
        ImgLoadUtil.loadWithPlaceholder(mContext, rankBean.getHeadImageUrl(), rankHeader1, R.drawable.h_np);
        // Follow button state is 0 while live, 1 when fansType is "1", and otherwise 2;
        // handleAttentionClick branches on the same conditions.
        if (rankBean.getIsShow().equals("1")) {
            // 直播中
            attention1.setAttentionIsTop(0);
        } else {
            attention1.setAttentionIsTop(rankBean.getFansType().equals("1") ? 1 : 2);
        }
    }

    private void setNameMargin( TextView rankName,boolean hasDraw) {
        // The cast requires the name view's parent to be a LinearLayout. The top margin is 2dp for
        // a real entry and 11dp for an empty slot, converted to pixels.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rankName.getLayoutParams();
        lp.setMargins(0,DisplayUtil.dpToPx(hasDraw ? 2.0f : 11.0f),  0, 0);
        rankName.setLayoutParams(lp);
    }

    private void setAttentionMargin( View view,boolean hasDraw) {
        // Top and bottom margins are 9dp and 10dp for a real entry, and 3dp and 5dp for an empty
        // slot; the parent must be a LinearLayout for the cast.
        LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams ) view.getLayoutParams();
        layoutParams.setMargins(0,DisplayUtil.dpToPx(hasDraw ? 9.0f : 3.0f),0,DisplayUtil.dpToPx(hasDraw ? 10.0f : 5.0f));
        view.setLayoutParams(layoutParams);
    }

    /**
     * 排名 > 2
     */
    private void bindTopRank2(AnchorRankBean rankBean) {
        // Same binding as bindTopRank1, applied to the second-place views.
        if (rankBean == null) {
            return;
        }
        rankName2.setText(rankBean.getNickname());
        boolean hasAnchor = !rankBean.getAnchorId().equals("-100");
        attention2.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);
        String price = StringUtils.centsToYuanTrimmed(rankBean.getPrice());
        rankEx2.setText(hasAnchor ? "壕气 " + StringUtils.formatWShort(price) : "");
        setNameMargin(rankName2,hasAnchor);
        setAttentionMargin(attention2,hasAnchor);
        ImgLoadUtil.loadWithPlaceholder(mContext, rankBean.getHeadImageUrl(), rankHeader2, R.drawable.h_np);
        if (rankBean.getIsShow().equals("1")) {
            // 直播中
            attention2.setAttentionIsTop(0);
        } else {
            attention2.setAttentionIsTop(rankBean.getFansType().equals("1") ? 1 : 2);
        }
    }

    /**
     * 排名 > 3
     */
    private void bindTopRank3(AnchorRankBean rankBean) {
        // Same binding as bindTopRank1, applied to the third-place views.
        if (rankBean == null) {
            return;
        }
        rankName3.setText(rankBean.getNickname());
        boolean hasAnchor = !rankBean.getAnchorId().equals("-100");
        attention3.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);
        String price = StringUtils.centsToYuanTrimmed(rankBean.getPrice());
        rankEx3.setText(hasAnchor ? "壕气 " + StringUtils.formatWShort(price) : "");
        setNameMargin(rankName3,hasAnchor);
        setAttentionMargin(attention3,hasAnchor);
        ImgLoadUtil.loadWithPlaceholder(mContext, rankBean.getHeadImageUrl(), rankHeader3, R.drawable.h_np);
        if (rankBean.getIsShow().equals("1")) {
            // 直播中
            attention3.setAttentionIsTop(0);
        } else {
            attention3.setAttentionIsTop(rankBean.getFansType().equals("1") ? 1 : 2);
        }
    }

    private void openPersonalHomepage(AnchorRankBean rankBean) {
        // A null bean still navigates, with an empty userId.
        String userId = "";
        if (rankBean != null) {
            userId = rankBean.getUserId();
        }
        // Nothing is opened when ZoneConfig reports the zone base as disabled.
        if (!ZoneConfig.isZoneBaseEnabled()) {
            return;
        }
        ARouter.getInstance()
                .build("/USER/PersonalHomepageActivity")
                .withString("userId", userId)
                .withInt("type", 1)
                .navigation();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Missing arguments or a missing key leave loadType at 0, the total board.
        if (getArguments() != null) {
            loadType = getArguments().getInt("loadType", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.k_u;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AnchorRankFansVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        // Called after refreshLayout is assigned, because getRefreshLayout returns that field.
        initRefresh();
        placeholder = findView(R.id.placeholder);

        refreshTimeLayout = findViewById(R.id.llRefreshTime);
        refreshTimeText = findViewById(R.id.tvRefreshTime);

        rankName1 = findViewById(R.id.tv_rank_name_01);
        rankEx1 = findViewById(R.id.tv_rank_ex_01);
        rankHeader1 = findViewById(R.id.iv_rank_header_01);
        attention1 = findViewById(R.id.follow_attention_01);

        rankName2 = findViewById(R.id.tv_rank_name_02);
        rankEx2 = findViewById(R.id.tv_rank_ex_02);
        rankHeader2 = findViewById(R.id.iv_rank_header_02);
        attention2 = findViewById(R.id.follow_attention_02);

        rankName3 = findViewById(R.id.tv_rank_name_03);
        rankEx3 = findViewById(R.id.tv_rank_ex_03);
        rankHeader3 = findViewById(R.id.iv_rank_header_03);
        attention3 = findViewById(R.id.follow_attention_03);

        RecyclerView rankRecyclerView = findView(R.id.recycler_anchor_rank);
        // The adapter starts empty; onRankDataLoaded replaces its data with rankList.
        adapter = new FansBaseRankAdapter(new ArrayList<>());
        rankRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The full-page loading state shown here is hidden by onRankDataLoaded.
        showPageLoading();
        viewModel.loadFansRank(loadType);
        // loadType: 0 总榜, 2 周榜, 3 月榜
        refreshTimeLayout.setVisibility(loadType == 0 ? View.INVISIBLE : View.VISIBLE);
        // Stays empty for the total board, whose line is invisible anyway.
        String dateTimeRefresh = "";
        if (loadType == 2) {
            // The value from getServerTimeDiff is the reference time the countdown is measured
            // from.
            dateTimeRefresh = "距榜单刷新还有" + formatWeekRefreshLeft(ResourceConfigApi.getServerTimeDiff()) + "！";
        } else if (loadType == 3){
            dateTimeRefresh = "距榜单刷新还有" + formatMonthRefreshLeft(ResourceConfigApi.getServerTimeDiff()) + "！";
        }
        refreshTimeText.setText(dateTimeRefresh);
    }

    /**
     * 格式化周排行 时间
     * x天x小时
     */
    public static String formatWeekRefreshLeft(long endTime) {
        // Takes the milliseconds from endTime to the week end given by DateUtil.getWeekEndDate,
        // divides by 1000 and formats with formatDayHour. Example: a week end two days after
        // endTime gives 172,800,000 ms, so 172,800 is passed. Any exception yields "0天0小时".
        String minTime ;
        try {
            Date sDate = new Date();
            sDate.setTime(endTime);
            Date week = DateUtil.getWeekEndDate(sDate);
            long second =  week.getTime() - endTime;
            // Holds seconds: the millisecond difference divided by 1000.
            long min = second / 1000;
            minTime = DateUtil.formatDayHour(min);
        } catch (Exception e) {
            e.printStackTrace();
            minTime = "0天0小时";
        }
        return minTime;
    }

    /**
     * 格式化月   排行 时间
     * x天x小时
     */
    public static String formatMonthRefreshLeft(long endTime) {
        // Same computation as formatWeekRefreshLeft, but measured to DateUtil.getMonthEndDate,
        // with the same "0天0小时" fallback on any exception.
        String minTime ;
        try {
            Date sDate = new Date();
            sDate.setTime(endTime);
            Date month = DateUtil.getMonthEndDate(sDate);
            long second =  month.getTime() - endTime;
            long min = second / 1000;
            minTime = DateUtil.formatDayHour(min);
        } catch (Exception e) {
            e.printStackTrace();
            minTime = "0天0小时";
        }
        return minTime;
    }
}

/*
 * Shows one anchor ranking list (weekly, monthly or total, chosen by the loadType argument) as
 * three podium slots plus a scrolling list of the remaining entries. initData shows a loading page
 * and asks AnchorRankRechargeVM to load. The view model's rankLiveData then drives onRankResult,
 * which splits the result into topRankList and rankList and binds the podium views and the
 * adapter. Those two lists are the state that every click handler and the follow observer read, so
 * each result clears and refills them. Follow changes published through FollowState update the
 * matching entry in place and rebind only that slot or row.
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
import com.bm.live2.main.ui.adapter.AnchorBaseRankAdapter;
import com.bm.live2.main.vm.AnchorRankRechargeVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveRankAnchorDataFragment extends BaseRefreshFragment {
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private LinearLayout refreshTimeLayout;
    private TextView refreshTimeText;
    private int loadType;//0：总榜 2：周榜 3：月榜
    /**
     * Set in initVM; bindEvent and initData both dereference it, so it must be non-null before
     * either runs.
     */
    private AnchorRankRechargeVM rechargeViewModel;

    private TextView rankName1;
    private TextView rankExperience1;
    private ImageView rankHeader1;
    private ImageView rankLevel1;
    private AnchorRankAttentionView rankAttention1;

    private TextView rankName2;
    private TextView rankExperience2;
    private ImageView rankHeader2;
    private ImageView rankLevel2;
    private AnchorRankAttentionView rankAttention2;

    private TextView rankName3;
    private TextView rankExperience3;
    private ImageView rankHeader3;
    private ImageView rankLevel3;
    private AnchorRankAttentionView rankAttention3;

    private AnchorBaseRankAdapter rankAdapter;

    /**
     * Measures from ts to the date DateUtil.getMonthEnd returns for it; the millisecond gap is
     * divided by 1000 and formatted by DateUtil.formatDuration. initData uses it for the monthly
     * list (loadType 3). Any exception falls back to a fixed zero-days-zero-hours string.
     */
    public static String formatHoursSinceDayStart(long ts) {
        String result;
        try {
            Date date = new Date();
            date.setTime(ts);
            Date dayStartTimeFromMillis = DateUtil.getMonthEnd(date);
            long diff = dayStartTimeFromMillis.getTime() - ts;
            // h holds seconds, not hours: a gap of 90,000,000 ms gives 90,000.
            long h = diff / 1000;
            result = DateUtil.formatDuration(h);
        } catch (Exception e) {
            e.printStackTrace();
            result = "0天0小时";
        }
        return result;
    }

    /**
     * Same calculation as formatHoursSinceDayStart, but measured to DateUtil.getWeekEnd; initData
     * uses it for the weekly list (loadType 2).
     */
    public static String formatMinutesSinceDayStart(long ts) {
        String result;
        try {
            Date date = new Date();
            date.setTime(ts);
            Date dayStartTimeFromMillis = DateUtil.getWeekEnd(date);
            long diff = dayStartTimeFromMillis.getTime() - ts;
            long h = diff / 1000;
            result = DateUtil.formatDuration(h);
        } catch (Exception e) {
            e.printStackTrace();
            result = "0天0小时";
        }
        return result;
    }

    /**
     * Routes through ARouter with the userId and a type of 4. A null bean sends an empty userId,
     * and nothing opens at all when ZoneConfig has the homepage disabled.
     */
    private void openPersonalHomepage(AnchorRankBean anchorRankBean) {
        String userId = anchorRankBean != null ? anchorRankBean.getUserId() : "";
        if (!ZoneConfig.isHomepageEnabled()) return;
        ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                .withString("userId", userId)
                .withInt("type", 4).navigation();
    }

    /**
     * Holds either nothing or the first three ranked entries. Its index is the podium slot, which
     * is why the click handlers can use get(0..2) after a bare isEmpty check.
     */
    private List<AnchorRankBean> topRankList = new ArrayList<>();
    private List<AnchorRankBean> rankList = new ArrayList<>();

    /**
     * Fills all three podium slots with placeholder beans whose anchorId is the "-100" sentinel,
     * so each bindTopRank hides the level badge and follow button and blanks the popularity text.
     * topRankList stays empty, so podium taps do nothing while this shows.
     */
    private void showEmptyRank() {
        AnchorRankBean bean1 = new AnchorRankBean("虚位以待", "-100");
        bindTopRank1(bean1);

        AnchorRankBean bean2 = new AnchorRankBean("虚位以待", "-100");
        bindTopRank2(bean2);

        AnchorRankBean bean3 = new AnchorRankBean("虚位以待", "-100");
        bindTopRank3(bean3);

        showPageEmpty("暂无数据");
    }

    /**
     * Same placeholder podium as showEmptyRank, but shows the error page; its retry button re-runs
     * initData (see bindEvent).
     */
    private void showErrorRank() {
        AnchorRankBean bean1 = new AnchorRankBean("虚位以待", "-100");
        bindTopRank1(bean1);

        AnchorRankBean bean2 = new AnchorRankBean("虚位以待", "-100");
        bindTopRank2(bean2);

        AnchorRankBean bean3 = new AnchorRankBean("虚位以待", "-100");
        bindTopRank3(bean3);

        showPageError("网络出了小差，连接失败~");
    }

    /**
     * Handles every load result, whether it comes from initData, pull-to-refresh or retry. It
     * first ends the refresh animation and the loading page and empties the adapter and both
     * lists, so no stale row or podium entry survives an empty or failed load.
     */
    private void onRankResult(LiveDataResult result) {
        refreshLayout.finishRefresh();
        hidePageLoading();
        rankAdapter.setNewData(null);
        topRankList.clear();
        rankList.clear();

        if (result.isSuccessed()) {
            if (result.getData() != null) {
                List<AnchorRankBean> anchorRankBeans = (List<AnchorRankBean>) result.getData();
                topRankList.clear();
                // The first three entries go to the podium; everything from index 3 onward goes to
                // the list.
                topRankList.addAll(anchorRankBeans.subList(0, 3));
                rankList.clear();
                rankList.addAll(anchorRankBeans.subList(3, anchorRankBeans.size()));

                bindTopRank1(topRankList.get(0));
                bindTopRank2(topRankList.get(1));
                bindTopRank3(topRankList.get(2));

                // The adapter takes rankList itself as its data, so a rankList index is the
                // adapter position.
                rankAdapter.setNewData(rankList);
            } else {
                // A successful response with null data counts as empty, not as an error.
                showEmptyRank();
            }
        } else {
            showErrorRank();
        }
    }


    @Override
    protected void processClick(View v) {
    }


    /**
     * Keeps loadType in the arguments so it survives fragment re-creation; getIntentData reads it
     * back.
     */
    public static LiveRankAnchorDataFragment newInstance(int loadType) {
        Bundle args = new Bundle();
        args.putInt("loadType", loadType);
        LiveRankAnchorDataFragment fragment = new LiveRankAnchorDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_rank_anchor_data;
    }

    /**
     * Searches the podium entries first, then rankList, and stops at the first user id match.
     * fansType becomes "1" for followed and "0" otherwise. A podium match is rebound through its
     * slot's bindTopRank method. For a list match, only that row is redrawn if the adapter has
     * that position; otherwise the whole list is redrawn. Example: following the user at rankList
     * index 4 of 20 sets fansType "1" and calls notifyItemChanged(4).
     */
    private void onFollowStateChanged(FollowState followState) {
        boolean isUpdateTop = false;
        for (int i = 0; i < topRankList.size(); i++) {
            if (topRankList.get(i).getUserId().equals(followState.getUserId())) {
                final String isFollow = followState.isFollow() ? "1" : "0";
                topRankList.get(i).setFansType(isFollow);

                if (i == 0) bindTopRank1(topRankList.get(i));
                else if (i == 1) bindTopRank2(topRankList.get(i));
                else if (i == 2) bindTopRank3(topRankList.get(i));
                isUpdateTop = true;
                break;
            }
        }

        if (!isUpdateTop) {
            for (int i = 0; i < rankList.size(); i++) {
                if (rankList.get(i).getUserId().equals(followState.getUserId())) {
                    final String isFollow = followState.isFollow() ? "1" : "0";
                    rankList.get(i).setFansType(isFollow);
                    if (rankAdapter.getData().size() > i)
                        rankAdapter.notifyItemChanged(i);
                    else rankAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * With an anchor, the follow button gets 9dp of space above and 10dp below; a placeholder gets
     * 3dp and 5dp. The cast requires the view's parent to be a LinearLayout.
     */
    private void setRankAttentionMargin(View rankAttention, boolean hasAnchor) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rankAttention.getLayoutParams();
        lp.setMargins(0, DisplayUtil.dpToPx(hasAnchor ? 9 : 3), 0, DisplayUtil.dpToPx(hasAnchor ? 10 : 5));
        rankAttention.setLayoutParams(lp);
    }

    /**
     * The top margin is 2dp with an anchor and 11dp for a placeholder slot.
     */
    private void setRankNameMargin(TextView rankName, boolean hasAnchor) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rankName.getLayoutParams();
        lp.setMargins(0, DisplayUtil.dpToPx(hasAnchor ? 2 : 11), 0, 0);
        rankName.setLayoutParams(lp);
    }

    /**
     * Binds podium slot 1. An anchorId of "-100" marks a placeholder from showEmptyRank or
     * showErrorRank. For a placeholder, the follow button turns INVISIBLE and keeps its space, the
     * level badge turns GONE, and the popularity text is blank. Otherwise the text is "人气"
     * (popularity) plus the value shortened by StringUtils.formatWShort.
     */
    private void bindTopRank1(AnchorRankBean anchorRankBean) {
        if (anchorRankBean == null) return;
        rankName1.setText(anchorRankBean.getNickname());

        final boolean hasAnchor = !anchorRankBean.getAnchorId().equals("-100");
        rankAttention1.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);
        rankLevel1.setVisibility(hasAnchor ? View.VISIBLE : View.GONE);
        rankExperience1.setText(hasAnchor ? "人气" + StringUtils.formatWShort(anchorRankBean.getExperience()) : "");

        setRankNameMargin(rankName1, hasAnchor);
        setRankAttentionMargin(rankAttention1, hasAnchor);

        ImgLoadUtil.loadWithPlaceholder(mContext, anchorRankBean.getHeadImageUrl(), rankHeader1, R.drawable.ic_default_avatar);
        ImgLoadUtil.loadDefault(mContext, anchorRankBean.getLevelLogo(), rankLevel1);

        // 0: live, 1: followed, 2: not followed
        if (anchorRankBean.getIsShow().equals("1"))
            rankAttention1.setAttentionIsTop(0);
        else rankAttention1.setAttentionIsTop(anchorRankBean.getFansType().equals("1") ? 1 : 2);
    }

    /**
     * Slot 2 counterpart of bindTopRank1, with the same placeholder handling and the same
     * attention codes.
     */
    private void bindTopRank2(AnchorRankBean anchorRankBean) {
        if (anchorRankBean == null) return;
        rankName2.setText(anchorRankBean.getNickname());

        final boolean hasAnchor = !anchorRankBean.getAnchorId().equals("-100");
        rankAttention2.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);
        rankLevel2.setVisibility(hasAnchor ? View.VISIBLE : View.GONE);
        rankExperience2.setText(hasAnchor ? "人气" + StringUtils.formatWShort(anchorRankBean.getExperience()) : "");

        setRankNameMargin(rankName2, hasAnchor);
        setRankAttentionMargin(rankAttention2, hasAnchor);

        ImgLoadUtil.loadWithPlaceholder(mContext, anchorRankBean.getHeadImageUrl(), rankHeader2, R.drawable.ic_default_avatar);
        ImgLoadUtil.loadDefault(mContext, anchorRankBean.getLevelLogo(), rankLevel2);

        if (anchorRankBean.getIsShow().equals("1"))
            rankAttention2.setAttentionIsTop(0);
        else rankAttention2.setAttentionIsTop(anchorRankBean.getFansType().equals("1") ? 1 : 2);
    }

    /**
     * Slot 3 counterpart of bindTopRank1; here the popularity label has a space after "人气".
     */
    private void bindTopRank3(AnchorRankBean anchorRankBean) {
        if (anchorRankBean == null) return;
        rankName3.setText(anchorRankBean.getNickname());

        final boolean hasAnchor = !anchorRankBean.getAnchorId().equals("-100");
        rankAttention3.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);
        rankLevel3.setVisibility(hasAnchor ? View.VISIBLE : View.GONE);
        rankExperience3.setText(hasAnchor ? "人气 " + StringUtils.formatWShort(anchorRankBean.getExperience()) : "");

        setRankNameMargin(rankName3, hasAnchor);
        setRankAttentionMargin(rankAttention3, hasAnchor);

        ImgLoadUtil.loadWithPlaceholder(mContext, anchorRankBean.getHeadImageUrl(), rankHeader3, R.drawable.ic_default_avatar);
        ImgLoadUtil.loadDefault(mContext, anchorRankBean.getLevelLogo(), rankLevel3);

        if (anchorRankBean.getIsShow().equals("1"))
            rankAttention3.setAttentionIsTop(0);
        else rankAttention3.setAttentionIsTop(anchorRankBean.getFansType().equals("1") ? 1 : 2);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        initRefresh();

        placeholderView = findView(R.id.placeholder);
        refreshTimeLayout = findViewById(R.id.llRefreshTime);
        refreshTimeText = findViewById(R.id.tvRefreshTime);

        rankName1 = findViewById(R.id.tv_rank_name_01);
        rankExperience1 = findViewById(R.id.tv_rank_ex_01);
        rankHeader1 = findViewById(R.id.iv_rank_header_01);
        rankLevel1 = findViewById(R.id.iv_rank_level_01);
        rankAttention1 = findViewById(R.id.follow_attention_01);

        rankName2 = findViewById(R.id.tv_rank_name_02);
        rankExperience2 = findViewById(R.id.tv_rank_ex_02);
        rankHeader2 = findViewById(R.id.iv_rank_header_02);
        rankLevel2 = findViewById(R.id.iv_rank_level_02);
        rankAttention2 = findViewById(R.id.follow_attention_02);

        rankName3 = findViewById(R.id.tv_rank_name_03);
        rankExperience3 = findViewById(R.id.tv_rank_ex_03);
        rankHeader3 = findViewById(R.id.iv_rank_header_03);
        rankLevel3 = findViewById(R.id.iv_rank_level_03);
        rankAttention3 = findViewById(R.id.follow_attention_03);

        RecyclerView rankListView = (RecyclerView) findView(R.id.recycler_anchor_rank);
        // The adapter starts on an empty list. Both bindEvent and the result handling use
        // rankAdapter, so it has to exist before either runs.
        rankListView.setAdapter(rankAdapter = new AnchorBaseRankAdapter(new ArrayList<>()));
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Checks run in this order: a logged-out user goes to login even when bean is null; then a
     * null bean or the current user's own entry does nothing. If the anchor is live (isShow "1"),
     * the tap opens the live room by anchorId. If not, an already-followed anchor (fansType "1")
     * does nothing, and anyone else is followed by userId.
     */
    protected void handleAttentionClick(AnchorRankBean bean) {
        if (LoginManager.isLogin()) {
            if (bean == null) return;
            if (rechargeViewModel.isCurrentUser(bean.getUserId())) return;
            if (bean.getIsShow().equals("1")) {
                LiveParams liveParams = new LiveParams();
                liveParams.setAnchorId(bean.getAnchorId());
                LiveLauncher.startLiveRoom(getActivity(), liveParams);
            } else {
                if (bean.getFansType().equals("1")) return;
                rechargeViewModel.followAnchor(bean.getUserId());
            }
        } else LiveDetailsHelper.startLogin(getActivity());
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.ll_live_fans_top_1_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against clicks while topRankList is empty: before the first successful
                // load or after a failed one.
                if (!topRankList.isEmpty() && topRankList.get(0) != null)
                    openPersonalHomepage(topRankList.get(0));
            }
        });
        // topRankList holds nothing or exactly three entries, so passing the isEmpty check makes
        // index 1 valid.
        findViewById(R.id.ll_live_fans_top_2_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!topRankList.isEmpty() && topRankList.get(1) != null)
                    openPersonalHomepage(topRankList.get(1));
            }
        });
        findViewById(R.id.ll_live_fans_top_3_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!topRankList.isEmpty() && topRankList.get(2) != null)
                    openPersonalHomepage(topRankList.get(2));
            }
        });

        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes rankList directly because the adapter holds that same list.
                if (rankList.get(position) != null)
                    openPersonalHomepage(rankList.get(position));
            }
        });
        rankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's follow button acts; other child clicks are ignored.
                if (R.id.attention_rank == view.getId()) {
                    if (!rankList.isEmpty() && rankList.get(position) != null)
                        handleAttentionClick(rankList.get(position));
                }
            }
        });

        // Registered with this fragment as owner. Null events are dropped; others update the lists
        // in place without a reload.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (followState != null)
                    onFollowStateChanged(followState);
            }
        });

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying through initData shows the loading page again and also recomputes the
                // countdown text.
                initData();
            }
        });

        // Every rank result lands in onRankResult, whatever triggered the load.
        rechargeViewModel.rankLiveData.observe(this, rankLiveData -> onRankResult(rankLiveData));

        rankAttention1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtils judges too close together on the same view id are ignored.
                if (ButtonUtils.isFastDoubleClick(v.getId())) return;
                // Passes null while placeholders show; handleAttentionClick then does nothing,
                // except that a logged-out user is still sent to login.
                handleAttentionClick(topRankList.isEmpty() ? null : topRankList.get(0));
            }
        });
        rankAttention2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) return;
                handleAttentionClick(topRankList.isEmpty() ? null : topRankList.get(1));
            }
        });
        rankAttention3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) return;
                handleAttentionClick(topRankList.isEmpty() ? null : topRankList.get(2));
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh only reloads the data; unlike initData, it shows no loading page
                // and leaves the countdown text as it was.
                rechargeViewModel.loadRankList(loadType);
            }
        });

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            // loadType stays 0, the total list, when no arguments were set.
            loadType = getArguments().getInt("loadType", 0);
        }
    }

    @Override
    public void initVM() {
        rechargeViewModel = getViewModel(AnchorRankRechargeVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Shows the loading page, requests the list and sets up the countdown row. The row is
     * invisible but keeps its space for loadType 0 and is shown for any other value. loadType 2
     * counts down to the week end and 3 to the month end, each fed
     * ResourceConfigApi.getServerTimeDiff(). The text is "距榜单刷新还有" (time left until the list
     * refreshes) plus the duration; any other loadType leaves it empty.
     */
    @Override
    protected void initData() {
        showPageLoading();
        rechargeViewModel.loadRankList(loadType);
        refreshTimeLayout.setVisibility(loadType == 0 ? View.INVISIBLE : View.VISIBLE);

        String text = "";
        if (loadType == 2) {
            text = "距榜单刷新还有" + formatMinutesSinceDayStart(ResourceConfigApi.getServerTimeDiff()) + "！";
        } else if (loadType == 3) {
            text = "距榜单刷新还有" + formatHoursSinceDayStart(ResourceConfigApi.getServerTimeDiff()) + "！";
        }
        refreshTimeText.setText(text);
    }
}

/*
 * Shows the offline state of a live room over the video area and promotes what to watch next.
 * initVM reads the room parameters, initView binds the views and sizes the offline layout to the
 * video height, and initData requests the anchor's next notice and applies the current live
 * status. Live-status events then switch the offline layout between the recommended-anchor list
 * and the default layout. A successful next-notice result stores matchId, fills both next-match
 * views and, unless the tip was dismissed, starts a repeating check that slides a banner in. The
 * dismissal flag is kept in SpUtil under anchorId + "_" + matchId, so it is tracked per anchor and
 * per match.
 */
package com.bm.live2.main.liveroom.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.bm.live2.baselib.data.live.data.entity.NextNoticeMatch;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.R;
import com.bm.live2.main.liveroom.activity.BaseLiveActivity;
import com.bm.live2.main.liveroom.activity.BmStreamActivity;
import com.bm.live2.main.liveroom.activity.ILiveProvider;
import com.bm.live2.main.ui.adapter.LiveRecommendAnchorAdapter;
import com.bm.live2.main.vm.LiveOfflineVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 主播离开房间、结束直播、下播时展示
 */
public class LiveOfflineFragment extends BaseRefreshFragment {

    /**
     * Root of the whole offline overlay; initView sets its height to the video height, and
     * onLiveStatusChanged shows it only while the room is not live.
     */
    private ViewGroup offlineLayout;
    private ViewGroup recommendLayout;//推荐主播列表 + 下一场直播 布局
    private ViewGroup defaultLayout;//默认主播离开，未结束直播 布局

    private LiveOfflineVM viewModel;
    private LiveRecommendAnchorAdapter anchorAdapter;
    private LiveRoomParams roomParams;
    /**
     * Set only by the next-notice observer; until then it is null and the SpUtil key built from it
     * ends in "_null".
     */
    private String matchId;
    private ViewGroup nextLiveParent;

    private RecyclerView recyclerView;
    private FrameLayout nextMatchFrame;
    private TextView notHintText;
    private TextView anchorLeaveText;
    private ViewGroup nextMatchDesc;
    /**
     * Schedules visibilityChecker; onDestroyView removes pending runs so no queued check reaches
     * the views after they are gone.
     */
    private Handler handler = new LifecycleHandler(this);

    /**
     * Re-evaluates the tip each time it runs. When the tip is not dismissed and the room is
     * offline, it shows the next-match banner and the recommended layout, plays the slide
     * animation and reposts itself after 900000 ms (15 minutes), so the banner replays every
     * quarter hour. Otherwise it restores the default layout.
     */
    private final Runnable visibilityChecker = new Runnable() {
        @Override
        public void run() {
            if (isOfflineTipShown() && !isLiveOnline()) {
                nextMatchFrame.setVisibility(View.VISIBLE);
                recommendLayout.setVisibility(View.VISIBLE);
                defaultLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                startTipAnimation();
                // 设置下一个任务
                handler.postDelayed(this, 900000L);
            } else {
                // Once the room is live again or the tip was dismissed, nothing is reposted, so
                // the loop stops until the next-notice observer posts it again.
                nextMatchFrame.setVisibility(View.GONE);
                recommendLayout.setVisibility(View.GONE);
                defaultLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Defaults to true, so a match the user has never dismissed counts as shown; dismissOfflineTip
     * writes false under the same key.
     */
    private boolean isOfflineTipShown() {
        return SpUtil.getBooleanOrDefault(roomParams.getAnchorId() + "_" + matchId, true);
    }

    /**
     * Looks up the activity's provider in the static BaseLiveActivity.liveProviders map by live
     * UUID. Returns null when no entry exists or its weak reference has been cleared, and
     * onLiveStatusChanged treats that like an empty list.
     */
    private List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendAnchors() {
        WeakReference<ILiveProvider> ref = BaseLiveActivity.liveProviders.get(roomParams.getLiveUUID());
        if (ref != null && ref.get() != null) {
            return ref.get().getRecommendAnchors();
        }
        return null;
    }

    /**
     * Fills two views from the same notice. The compact description gets team names passed through
     * SubStringUtil.truncate with a limit of 7. The slide-in banner gets the full names and both
     * team logos.
     */
    private void showNextMatch(NextNoticeMatch bean) {
        TextView tvNextMatch = nextMatchDesc.findViewById(R.id.tv_next_match);
        TextView tvNextTime = nextMatchDesc.findViewById(R.id.tv_next_time);
        TextView tvSubscribeMatch = nextMatchDesc.findViewById(R.id.tv_subscribe_match);
        tvNextMatch.setText("下一场直播 : " + bean.getTournamentName());
        // matchTime arrives as a string; it is parsed to a long and formatted once, and the same
        // text goes into both views.
        String time = TimeUtils.INSTANCE.formatYyMmDdHhmmString(StringParser.parseLong(bean.getMatchTime()));
        tvNextTime.setText(time);
        tvSubscribeMatch.setText(SubStringUtil.truncate(bean.getHostTeamName(), 7) + " vs " +
                SubStringUtil.truncate(bean.getGuestTeamName(), 7));

        TextView tvNextMatch2 = nextMatchFrame.findViewById(R.id.tv_next_match);
        TextView tvNextTime2 = nextMatchFrame.findViewById(R.id.tv_next_time);
        TextView tvNextMatchHost = nextMatchFrame.findViewById(R.id.tv_next_match_host);
        TextView tvNextMatchGuest = nextMatchFrame.findViewById(R.id.tv_next_match_guest);
        ImageView ivNextMatchHost = nextMatchFrame.findViewById(R.id.iv_next_match_host);
        ImageView ivNextMatchGuest = nextMatchFrame.findViewById(R.id.iv_next_match_guest);
        tvNextMatch2.setText("下一场直播 丨 " + bean.getTournamentName());
        tvNextTime2.setText(time);
        tvNextMatchHost.setText(bean.getHostTeamName());
        tvNextMatchGuest.setText(bean.getGuestTeamName());
        ImgLoadUtil.loadWithoutPlaceholder(mContext, bean.getHostTeamLogo(), ivNextMatchHost);
        ImgLoadUtil.loadWithoutPlaceholder(mContext, bean.getGuestTeamLogo(), ivNextMatchGuest);
    }

    /**
     * Same provider lookup as getRecommendAnchors; a missing or cleared provider is reported as
     * offline, which lets visibilityChecker show the banner.
     */
    private boolean isLiveOnline() {
        WeakReference<ILiveProvider> ref = BaseLiveActivity.liveProviders.get(roomParams.getLiveUUID());
        if (ref != null && ref.get() != null) {
            return ref.get().isLiveActive();
        }
        return false;
    }

    /**
     * 主播推荐列表点击
     */
    private void onAnchorClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked item is read from the adapter's own data, so the position indexes the list
        // last set by setNewData.
        LiveDetailEntityV4.RecommendAnchorBean anchor = (LiveDetailEntityV4.RecommendAnchorBean) adapter.getData().get(position);
        String anchorId = anchor.getAnchorId();
        LiveLauncher.startLiveRoom(getActivity(), new LiveParams(anchorId));
    }

    /**
     * Stores the room parameters under "params"; initVM reads the arguments through ParamsUtil and
     * falls back to an empty LiveRoomParams.
     */
    public static LiveOfflineFragment newInstance(LiveRoomParams params) {
        LiveOfflineFragment fragment = new LiveOfflineFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from the live-status event and once from initData. When offline with a non-empty
     * recommended list, it fills the adapter and shows the recommended layout; when offline with a
     * null or empty list, it shows the default layout. Either offline case then asks the host to
     * animate the focus view, so the host must be a BmStreamActivity or the cast throws
     * ClassCastException.
     */
    private void onLiveStatusChanged(boolean isOnline) {
        if (!isOnline) {//展示主播离开 或者 下播
            offlineLayout.setVisibility(View.VISIBLE);
            List<LiveDetailEntityV4.RecommendAnchorBean> anchors = getRecommendAnchors();
            if (anchors != null && !anchors.isEmpty()) {
                anchorAdapter.setNewData(anchors);

                recommendLayout.setVisibility(View.VISIBLE);
                defaultLayout.setVisibility(View.GONE);
            } else {
                recommendLayout.setVisibility(View.GONE);
                defaultLayout.setVisibility(View.VISIBLE);
            }
            BmStreamActivity streamActivity = (BmStreamActivity) getActivity();
            streamActivity.executeFocusAnimation(findViewById(R.id.focus_view));
        } else {
            // When the room is live, only the outer overlay is hidden; the inner layouts keep
            // their states and are reset on the next offline event.
            offlineLayout.setVisibility(View.GONE);
        }
    }

    private void dismissOfflineTip() {
        // Persists the dismissal for this anchor and match; a new match id gives a new key, which
        // defaults to shown again.
        SpUtil.putBoolean(roomParams.getAnchorId() + "_" + matchId, false);
    }

    private void startTipAnimation() {
        // Slides the banner in from one screen width to the left, holds it, and slides it back
        // out. With a 1080-pixel screen, translationX goes from -1080 to 0 in 500 ms, stays at 0
        // for 5000 ms, then returns from 0 to -1080 in 500 ms, 6 seconds in all.
        float start = -ScreenUtils.getScreenWidth();
        float end = 0;

        AnimatorSet animatorSet = new AnimatorSet();

        // 从左侧进入
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(nextMatchFrame, "translationX", start, end);
        animator1.setDuration(500);
        // 展示停留5s
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(nextMatchFrame, "translationX", end, end);
        animator2.setDuration(5000);
        // 展示完毕，离开
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(nextMatchFrame, "translationX", end, start);
        animator3.setDuration(500);

        animatorSet.playSequentially(animator1, animator2, animator3);
        animatorSet.start();
    }

    @Override
    protected void bindEvent() {
        // The live-status key is scoped to this room by its live UUID; the Boolean is true when
        // the room is live.
        LiveEventBus.get("KEY__LIVE_STATUS__" + roomParams.getLiveUUID(), Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        //isOnline
                        onLiveStatusChanged(aBoolean);
                    }
                });

        anchorAdapter.setOnItemClickListener((adapter, view, position) -> onAnchorClick(adapter, view, position));

        // A successful, non-null notice records matchId before anything reads the SpUtil key, then
        // shows the next-match description in place of the anchor-leave text. A failed or empty
        // result shows the anchor-leave text instead.
        viewModel.nextNoticeData.observe(this, new Observer<LiveDataResult<NextNoticeMatch>>() {
            @Override
            public void onChanged(LiveDataResult<NextNoticeMatch> result) {
                if (result.isSuccessed() && result.getData() != null) {
                    NextNoticeMatch next = result.getData();
                    matchId = next.getMatchId();
                    showNextMatch(next);
                    nextMatchDesc.setVisibility(View.VISIBLE);
                    anchorLeaveText.setVisibility(View.GONE);
                    // Cancelling first prevents two queued checkers, each of which would keep
                    // reposting itself, when notices arrive more than once.
                    handler.removeCallbacks(visibilityChecker);
                    // A tip dismissed for this match keeps the layout onLiveStatusChanged chose.
                    if (isOfflineTipShown()) {
                        handler.post(visibilityChecker);
                    }
                } else {
                    anchorLeaveText.setVisibility(View.VISIBLE);
                    nextMatchDesc.setVisibility(View.GONE);
                }
            }
        });

        // Sticky observation delivers the last tab posted before this fragment subscribed, so the
        // next-live area starts in the right state. INVISIBLE rather than GONE keeps its space in
        // the layout on other tabs.
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + roomParams.getLiveUUID(), String.class)
                .observeSticky(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if ("聊天".equals(s)) {
                            nextLiveParent.setVisibility(View.VISIBLE);
                        } else {
                            nextLiveParent.setVisibility(View.INVISIBLE);
                        }
                    }
                });

        // Hides the banner now and persists the dismissal, so later notices for this match skip
        // the checker. It also cancels any queued repeat.
        notHintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextMatchFrame.setVisibility(View.GONE);
                dismissOfflineTip();
                // 取消定时任务
                handler.removeCallbacks(visibilityChecker);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.t_6;
    }

    @Override
    protected void initData() {
        // Requests the next notice for this anchor; the result arrives through nextNoticeData,
        // which bindEvent observes.
        viewModel.loadNextNotice(roomParams.getAnchorId());

        // The live-status observer uses observe, not observeSticky, so a status posted earlier is
        // not replayed; the current state is applied here directly.
        onLiveStatusChanged(isLiveOnline());
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveOfflineVM.class);
        // Missing arguments are replaced by an empty LiveRoomParams, so later getAnchorId and
        // getLiveUUID calls work on default values rather than a null object.
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        offlineLayout = findViewById(R.id.layout_offline);
        ViewGroup.LayoutParams layoutParams = offlineLayout.getLayoutParams();
        // The overlay covers the video area, using the height passed in the room parameters.
        layoutParams.height = roomParams.getVideoHeight();
        offlineLayout.setLayoutParams(layoutParams);

        nextLiveParent = findViewById(R.id.layout_next_live_parent);
        recommendLayout = findViewById(R.id.layout_recommend_offline);
        defaultLayout = findViewById(R.id.layout_default_offline);
        nextMatchFrame = findView(R.id.frame_next_match);
        notHintText = findView(R.id.tv_not_hint);
        anchorLeaveText = findView(R.id.tv_anchor_leave);
        nextMatchDesc = findView(R.id.rl_next_match_desc);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Recommended anchors scroll horizontally; the adapter starts empty and is filled by
        // onLiveStatusChanged.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        anchorAdapter = new LiveRecommendAnchorAdapter(new ArrayList<LiveDetailEntityV4.RecommendAnchorBean>());
        recyclerView.setAdapter(anchorAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null && visibilityChecker != null) {
            handler.removeCallbacks(visibilityChecker);
        }
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }
}

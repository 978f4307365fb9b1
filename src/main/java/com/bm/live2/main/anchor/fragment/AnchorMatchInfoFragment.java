/*
 * Shows the matches of one sport type as a list grouped by date, loads them through MatchInfoVM,
 * and keeps the view steered toward the current day. Loads start in initData and on
 * pull-to-refresh, page retry, login, logout and appointment-change events. Every load result
 * comes back through viewModel.resultLiveData. Its observer merges the rows into the adapter's
 * list according to the result's error code, then recomputes hasTodayMatch. A scroll listener
 * shows or hides a floating back-to-today image, and tapping it calls scrollToToday, which picks a
 * target row with findTodayPosition. Appointment taps pass a login check, go to
 * MatchInfoVM.fetchAnchorList, and then post a LiveEventBus message that this fragment also
 * observes, so rows stay in sync by match id.
 */
package com.bm.live2.main.anchor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.utils.DateUtil;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.AppointmentDialog;
import com.bm.live2.baselib.widget.placeholder.HomePlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.smartrefresh.CustomLoadMoreHeader;
import com.bm.live2.common.utils.DynamicTimeFormat;
import com.bm.live2.common.widget.sticky.PowerfulStickyDecoration;
import com.bm.live2.common.widget.sticky.listener.PowerGroupListener;
import com.bm.live2.information.data.LiveVideoParams;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.R;
import com.bm.live2.main.anchor.adapter.AnchorMatchInfoAdapter;
import com.bm.live2.main.anchor.vm.MatchInfoVM;
import com.bm.live2.main.anchor.widget.AnchorSelectDialog;
import com.bm.live2.main.ui.activity.LiveVideoNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 主播比赛列表
 */
public class AnchorMatchInfoFragment extends BaseRefreshFragment {

    private int clickedPosition;
    /**
     * Read from the "matchType" argument in initVM and left at 0 when there are no arguments. It
     * is passed to the view model, the adapter and the match-detail route.
     */
    private int matchType;
    /**
     * Recomputed by updateTodayBackVisibility after every load result. While it is false, the
     * scroll listener does nothing with the back-to-today image.
     */
    private boolean hasTodayMatch;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private GifImageView todayBackImage;
    private HomePlaceholderView placeholderView;
    private AnchorMatchInfoAdapter adapter;
    private MatchInfoVM viewModel;
    /**
     * Created once in initView and dismissed in onDestroy. The anchor-area child click only hands
     * a match to it when it is non-null and the match has anchors.
     */
    private AnchorSelectDialog anchorSelectDialog;
    //按日期分组的悬浮标题
    private PowerfulStickyDecoration stickyDecoration;

    /**
     * 时间推进刷新数据
     */
    private void onTimeToRefreshScoreData(TimeToRefreshScoreDataEvent event) {
        // The data is not reloaded here. Rebinding every row only redraws what the adapter derives
        // from the current time and the existing items.
        if (adapter != null && !adapter.getData().isEmpty()) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 用户登录成功
     */
    private void onUserLoginSuccess(UserInfo userInfo) {
        // A full reload from tomorrow's timestamp replaces the list, so the user-dependent
        // appointment flags are fetched again. Logout and appointment-change events do the same.
        viewModel.loadMatches(getTomorrowTimestamp(), false, false);
    }

    /**
     * 用户注销登录
     */
    private void onLogout(LogoutEvent event) {
        viewModel.loadMatches(getTomorrowTimestamp(), false, false);
    }

    /**
     * 预约状态变化
     */
    private void onAppointmentChanged(Integer state) {
        viewModel.loadMatches(getTomorrowTimestamp(), false, false);
    }

    /**
     * 格式化时间
     */
    private String formatTime(String datetime, String pattern) {
        // Returns "" if the string is not a number. findTodayPosition then skips every row,
        // because todayDate is empty.
        String timeStr = "";
        try {
            // datetime is epoch milliseconds written as a decimal string. The pattern is applied
            // in the device's default time zone.
            Date date = new Date(Long.valueOf(datetime));
            // 实例化SimpleDateFormat并设置日期格式
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            timeStr = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    /**
     * Only true triggers a scroll. onResume passes true and onPause passes false, so pausing never
     * scrolls.
     */
    private void scrollToTodayOnVisible(boolean canSlideToToday) {
        if (canSlideToToday) {
            scrollToToday();
        }
    }

    /**
     * 预约
     *
     * @param view      点击的预约按钮
     * @param matchInfo 预约的比赛
     */
    private void appointMatch(final View view, MatchInfo matchInfo) {
        // The button stays disabled while the request is in flight, which blocks repeat taps. Both
        // callbacks enable it again.
        view.setEnabled(false);
        // The flag is captured before the request. Both toasts and the toggle in onSuccess use
        // this pre-request value, not whatever the row holds later.
        final boolean isAppointed = matchInfo.isUserIsAppointment();
        // The view model receives the current appointment flag and the match id. The
        // LifecycleCallback is bound to this fragment.
        viewModel.fetchAnchorList(isAppointed, matchInfo.getMatchId(), new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                view.setEnabled(true);
                // The server's message is used when present. Otherwise the toast is a cancel or
                // book failure text chosen by the old flag.
                showToastMsgShort(TextUtils.isEmpty(errorMsg) ? (isAppointed ? "取消失败" : "预约失败") : errorMsg);
            }

            @Override
            public void onSuccess(String data) {
                view.setEnabled(true);
                showToastMsgShort(isAppointed ? "取消成功" : "预约成功");
                //更新列表的预约按钮
                matchInfo.setUserIsAppointment(!isAppointed);
                adapter.setAppointmentStyle((TextView) view, matchInfo);
                //发送预约改变通知
                Intent intent = new Intent();
                // The bus observer in bindEvent reads the id and state extras. When this fragment
                // receives its own post, the row's flag already equals the state, so no
                // notifyItemChanged happens.
                intent.putExtra("key_appointment_match_id", matchInfo.getMatchId());
                intent.putExtra("key_appointment_match_state", matchInfo.isUserIsAppointment());
                intent.putExtra("key_appointment_match_sport_type", matchInfo.getSportType());
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }
        });
    }

    /**
     * The scroll runs 500 ms later on the RecyclerView's message queue, not immediately after the
     * data change.
     */
    private void scrollToPosition(final int scrollPosition) {
        if (recyclerView == null) return;
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    List<MatchInfo> matchs = adapter.getData();
                    // Position 0 and out-of-range positions are ignored. Example: after 5 older
                    // rows are prepended, scrollPosition is 5, which is the row that was first
                    // before. It is placed dp_80 below the top, so the reading position holds.
                    if (scrollPosition > 0 && scrollPosition < matchs.size()) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // The cast relies on the LinearLayoutManager installed in initView.
                        layoutManager.scrollToPositionWithOffset(scrollPosition, (int) getResources().getDimension(R.dimen.dp_80));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * 滚动到今天的比赛
     */
    private void scrollToToday() {
        if (recyclerView == null) return;
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    List<MatchInfo> matchs = adapter.getData();
                    Position todayIndexValue = findTodayPosition(matchs);
                    // An index of -1 comes only from an empty or null list, and then nothing
                    // scrolls.
                    if (todayIndexValue.index != -1) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // The first of today's rows sits only dp_5 from the top. Any other target
                        // is offset dp_30, which equals the 30 dp group height set in initView, so
                        // the floating date header does not cover it.
                        if (todayIndexValue.alignTop) {
                            //对齐顶部悬浮框
                            layoutManager.scrollToPositionWithOffset(todayIndexValue.index, (int) getResources().getDimension(R.dimen.dp_5));
                        } else {
                            layoutManager.scrollToPositionWithOffset(todayIndexValue.index, (int) getResources().getDimension(R.dimen.dp_30));
                        }
                        // The back-to-today image is hidden 300 ms after the scroll, once the list
                        // is positioned on today.
                        todayBackImage.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                todayBackImage.setVisibility(View.GONE);
                            }
                        }, 300);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    private void setTodayBackImage() {
        todayBackImage.setImageResource(R.drawable.h_ek);
    }

    /**
     * 跳到登录界面
     */
    private void navigateToLogin() {
        // Opens the login route through ARouter with request code 3000 on the host activity. This
        // fragment's onActivityResult only calls super.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    /**
     * Logged-in users book or cancel at once. Others get a dialog, where "sure" dismisses it and
     * opens login and "cancel" only dismisses it.
     */
    private void onAppointClick(final View view, final MatchInfo match) {
        if (isLoggedIn()) {
            appointMatch(view, match);
        } else {
            AppointmentDialog tipDialog = new AppointmentDialog(getActivity());
            tipDialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    tipDialog.dismiss();
                }

                @Override
                public void sure() {
                    tipDialog.dismiss();
                    navigateToLogin();
                }
            });
            tipDialog.show();
        }
    }

    /**
     * 获取明天的时间戳
     *
     * @return 毫秒时间戳
     */
    private long getTomorrowTimestamp() {
        // Adds 24 h in milliseconds (24 × 60 × 60 × 1000 = 86,400,000) to the current clock. Every
        // full reload starts from this value.
        return System.currentTimeMillis() + 86400000L;
    }


    /**
     * Result of findTodayPosition. index is -1 for an empty list. alignTop selects the smaller
     * scroll offset in scrollToToday.
     */
    public class Position {
        int index;
        boolean alignTop;
    }

    /**
     * Walks the rows in order and looks only at rows dated today. It returns the first that is
     * either live (status "2") or bookable and not yet booked (status "1"). Example: today's rows
     * at 4, 5 and 6 have statuses "3", bookable "1" and "2". The loop skips 4, returns 5 with
     * alignTop false, because the first row of today is 4.
     */
    private Position findTodayPosition(List<MatchInfo> matchs) {
        Position result = new Position();
        if (matchs == null || matchs.isEmpty()) {
            result.index = -1;
            return result;
        }
        // The date of today comes from the device clock. It is compared as a plain string with
        // each row's match date.
        String todayDate = formatTime("" + System.currentTimeMillis(), "yyyy-MM-dd");
        int firstTodayIndex = -1;
        for (int i = 0; i < matchs.size(); i++) {
            MatchInfo match = matchs.get(i);
            // Null rows and rows of other days are skipped. When todayDate is empty, every row is
            // skipped.
            if (match == null || TextUtils.isEmpty(todayDate) || !todayDate.equals(match.getMatchDate())) {
                continue;
            }
            // Remembers the first row of today. It serves both for alignTop and as the fallback
            // target.
            if (firstTodayIndex == -1) {
                firstTodayIndex = i;
            }
            if ("2".equals(match.getStatus())) {
                //直播中
                result.index = i;
                result.alignTop = firstTodayIndex == i;
                return result;
            } else if ("1".equals(match.getStatus())) {
                //非直播中
                if (!match.isUserIsAppointment() && match.enableAppointment()) {
                    //可预约的非直播比赛
                    result.index = i;
                    result.alignTop = firstTodayIndex == i;
                    return result;
                }
            }
            //说明今天的比赛没有了,移动所有今天比赛中第一条到顶部
            if (match.isLast()) {
                result.index = firstTodayIndex;
                result.alignTop = true;
                return result;
            }
        }
        return result;
    }

    /**
     * 获取指定日期前一天的时间戳
     *
     * @param format 比赛日期
     * @return 毫秒时间戳
     */
    private long getPreviousDayTimestamp(String format) {
        // Subtracts one day from the parsed match date. The refresh request therefore starts the
        // day before the earliest date shown.
        long millis = viewModel.parseDateToMillis(format);
        return millis - 86400000L;
    }

    /**
     * 判断是否有数据
     *
     * @return 是否有数据
     */
    private boolean hasMatchData() {
        return adapter.getData() != null && !adapter.getData().isEmpty();
    }

    @Override
    protected RefreshHeader createRefreshHeader() {
        // The refresh header hides its last-update time. It formats times through
        // DynamicTimeFormat with the given template.
        return new CustomLoadMoreHeader(getContext())
                .setEnableLastTime(false)
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
    }

    /**
     * 获取SmartRefreshLayout
     *
     * @return SmartRefreshLayout
     */
    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void bindEvent() {
        // Tracks the top visible row between callbacks. Only when the top row's date changes does
        // it decide whether the back-to-today image shows.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastFirstVisiblePosition = -1;
            private boolean lastBottomVisible;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                    // The first callback seeds the previous position, so the comparison below only
                    // runs on later scrolls.
                    if (lastFirstVisiblePosition == -1) {
                        lastFirstVisiblePosition = firstVisiblePosition;
                    }
                    // Nothing is done while the top row stays the same or while no row is dated
                    // today.
                    if (firstVisiblePosition != lastFirstVisiblePosition && hasTodayMatch) {
                        // Despite the variable names, the first date belongs to the current top
                        // row and the second to the previous top row.
                        String lastFirstVisibleItemDate = adapter.getData().get(firstVisiblePosition).getMatchDate();
                        String tmpLastFirstVisibleItemDate = adapter.getData().get(lastFirstVisiblePosition).getMatchDate();
                        long lastFirstVisibleItemTime = DateUtil.dateToMillis(lastFirstVisibleItemDate, "yyyy-MM-dd");
                        long tmpLastFirstVisibleItemTime = DateUtil.dateToMillis(tmpLastFirstVisibleItemDate, "yyyy-MM-dd");
                        // The image is only touched when the top row's date parses to a non-zero
                        // value that differs from the previous top row's date.
                        if (lastFirstVisibleItemTime != 0 && lastFirstVisibleItemTime != tmpLastFirstVisibleItemTime) {
                            //切换日期
                            lastBottomVisible = false;
                            // The image shows when the top row is yesterday or today and is hidden
                            // for any other day. Only a today top row turns on the bottom check
                            // below.
                            if (DateUtil.isYesterday(lastFirstVisibleItemTime)) {
                                //当前时间是昨天
                                todayBackImage.setVisibility(View.VISIBLE);
                            } else if (DateUtil.isToday(lastFirstVisibleItemTime)) {
                                //当前时间是今天
                                lastBottomVisible = true;
                                todayBackImage.setVisibility(View.VISIBLE);
                            } else {
                                todayBackImage.setVisibility(View.GONE);
                            }
                        }
                        // While the top row is today, the image stays visible only while the last
                        // visible row is also today. Once a later day reaches the bottom, it is
                        // hidden.
                        if (lastBottomVisible) {
                            int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                            String lastVisibleItemDate = adapter.getData().get(lastVisibleItemPosition).getMatchDate();
                            long lastVisibleItemTime = DateUtil.dateToMillis(lastVisibleItemDate, "yyyy-MM-dd");
                            if (!DateUtil.isToday(lastVisibleItemTime)) {
                                //最后一个不是今天的日期,取消显示今天
                                todayBackImage.setVisibility(View.GONE);
                            } else {
                                //最后一个是今天的日期,则显示今天的回到今天按钮
                                todayBackImage.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Updated on every callback, so the next comparison is always against the
                    // latest top row.
                    lastFirstVisiblePosition = firstVisiblePosition;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        todayBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToToday();
            }
        });
        // Pull-down asks for the day before the first row's date and passes true as the second
        // argument, where full reloads pass false. An empty list falls back to a full reload.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                try {
                    if (hasMatchData()) {
                        MatchInfo matchInfo = adapter.getData().get(0);
                        viewModel.loadMatches(getPreviousDayTimestamp(matchInfo.getMatchDate()), true, false);
                    } else {
                        viewModel.loadMatches(getTomorrowTimestamp(), false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Retry on the error page does a full reload from tomorrow.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.loadMatches(getTomorrowTimestamp(), false, false);
            }
        });
        //加载是否成功
        viewModel.resultLiveData.observe(this, new Observer<LiveDataResult<List<MatchInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchInfo>> listLiveDataResult) {
                try {
                    // The loading state and the refresh animation end before the null check, so a
                    // null result still stops the spinner.
                    hidePageLoading();
                    refreshLayout.finishRefresh();
                    if (listLiveDataResult == null) return;
                    if (listLiveDataResult.isSuccessed()) {
                        //数据变化后清除分组缓存
                        if (stickyDecoration != null) {
                            // The sticky header's group data is cleared whenever a successful
                            // result changes the rows.
                            stickyDecoration.clearCache();
                        }
                        // A result code of Integer.MAX_VALUE puts the new rows in front of the
                        // existing ones.
                        if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                            if (adapter.getData() == null) {
                                adapter.setNewData(listLiveDataResult.getData());
                            } else {
                                List<MatchInfo> matchInfos = adapter.getData();
                                List<MatchInfo> data = listLiveDataResult.getData();
                                try {
                                    // Inserting from the last new row to the first at index 0
                                    // keeps their order. Example: new [A, B, C] are inserted as C,
                                    // then B, then A, giving [A, B, C, old rows…].
                                    for (int i = data.size() - 1; i >= 0; i--) {
                                        matchInfos.add(0, data.get(i));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                adapter.notifyDataSetChanged();
                                // Scrolls to the row that was first before the insert, whose index
                                // is now the number of inserted rows.
                                scrollToPosition(data.size());
                            }
                        } else if (listLiveDataResult.getErrorCode() == 2147483645) {
                            List<MatchInfo> matchInfos = adapter.getData();
                            if (matchInfos != null || !matchInfos.isEmpty()) {
                                //移除昨天、今天和明天的数据后追加新数据
                                String todayAfterTime = DateUtil.millisToDate(System.currentTimeMillis(), "yyyy-MM-dd");
                                String tomorrowAfterTime = DateUtil.millisToDate(System.currentTimeMillis() + 86400000L, "yyyy-MM-dd");
                                String yesterday = DateUtil.millisToDate(System.currentTimeMillis() - 86400000L, "yyyy-MM-dd");
                                // Rows are deleted through Iterator.remove, so the list can be
                                // changed during the loop without a
                                // ConcurrentModificationException.
                                for (Iterator<MatchInfo> iterator = matchInfos.iterator(); iterator.hasNext(); ) {
                                    MatchInfo matchInfo = iterator.next();
                                    if (matchInfo != null) {
                                        String matchDate = matchInfo.getMatchDate();
                                        if (todayAfterTime.equals(matchDate) || tomorrowAfterTime.equals(matchDate) || yesterday.equals(matchDate)) {
                                            iterator.remove();
                                        }
                                    }
                                }
                                matchInfos.addAll(listLiveDataResult.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.setNewData(listLiveDataResult.getData());
                            }
                        } else {
                            // Any other success code clears the list and replaces it, then scrolls
                            // to today after the 500 ms delay.
                            if (adapter.getData() != null) {
                                //清空数据
                                adapter.getData().clear();
                            }
                            adapter.setNewData(listLiveDataResult.getData());
                            scrollToToday();
                        }
                    } else {
                        // Failure codes are handled as follows. Integer.MIN_VALUE shows the empty
                        // page, 2147483646 shows an "all loaded" toast, and 2147483644 is ignored.
                        // Every other code shows the error page with the message.
                        if (listLiveDataResult.getErrorCode() == Integer.MIN_VALUE) {
                            showPageEmpty(listLiveDataResult.getErrorMsg());
                        } else if (listLiveDataResult.getErrorCode() == 2147483646) {
                            showToastMsgShort("已加载全部");
                        } else if (listLiveDataResult.getErrorCode() == 2147483644) {
                            //不处理
                        } else {
                            //显示页面加载错误
                            showPageError(listLiveDataResult.getErrorMsg());
                        }
                    }
                    // Runs after every non-null result, success or failure, so hasTodayMatch and
                    // the image follow the current rows.
                    updateTodayBackVisibility();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    clickedPosition = position;
                    MatchInfo match = (MatchInfo) adapter.getData().get(position);
                    if ("2".equals(match.getStatus()) && match.getAnchors() != null && !match.getAnchors().isEmpty()) {
                        List<AnchorInfo2> anchors = match.getAnchors();
                        //直播中的比赛直接进入主播直播间
                        String anchorId = viewModel.getTopAnchorId(anchors);
                        LiveLauncher.launch(getActivity(), new LiveParams(anchorId));
                    } else {
                        //带比赛跳转
                        RouterIntent.startMatchDetail(getActivity(), StringParser.parseInt(match.getMatchId()),
                                matchType, "直播");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Child views that are clickable in the adapter are routed to onItemChildClick.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> onItemChildClick(quickAdapter, view, position));
        //同步其他页面的预约状态
        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intentValue) {
                try {
                    // A missing state extra counts as false. A missing or empty id makes the whole
                    // message a no-op.
                    boolean isAppointment = intentValue.getBooleanExtra("key_appointment_match_state", false);
                    String matchId = intentValue.getStringExtra("key_appointment_match_id");
                    if (!TextUtils.isEmpty(matchId)) {
                        List<MatchInfo> matchInfos = adapter.getData();
                        for (int i = 0; i < matchInfos.size(); i++) {
                            MatchInfo matchInfo = matchInfos.get(i);
                            // Every row with that match id is checked, not just the first one.
                            // Only rows whose flag actually changes are redrawn.
                            if (matchInfo.getMatchId().equals(matchId)) {
                                if (matchInfo.isUserIsAppointment() != isAppointment) {
                                    matchInfo.setUserIsAppointment(isAppointment);
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // All four observers are tied to this fragment's lifecycle. The last three trigger the
        // same full reload from tomorrow.
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, this::onTimeToRefreshScoreData);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, this::onUserLoginSuccess);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, this::onLogout);
        LiveEventBus.get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class).observe(this, this::onAppointmentChanged);
    }

    /**
     * Sets hasTodayMatch if any row is dated today by the device clock. The image is hidden when
     * none is. When one exists, the visibility is left to the scroll listener and scrollToToday.
     */
    private void updateTodayBackVisibility() {
        hasTodayMatch = false;
        try {
            List<MatchInfo> matchInfos = adapter.getData();
            if (matchInfos != null && matchInfos.size() > 0) {
                String todayDate = DateUtil.millisToDate(System.currentTimeMillis(), "yyyy-MM-dd");
                for (int i = matchInfos.size() - 1; i > -1; i--) {
                    MatchInfo matchInfo = matchInfos.get(i);
                    if (matchInfo == null || TextUtils.isEmpty(todayDate) || !todayDate.equals(matchInfo.getMatchDate())) {
                        continue;
                    }
                    hasTodayMatch = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!hasTodayMatch) {
            todayBackImage.setVisibility(View.GONE);
        }
    }

    private boolean isLoggedIn() {
        // Counts as logged in whenever LoginManager holds a non-null user.
        return LoginManager.getUserInfo() != null;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The appointment button books only on a status "1" row that is not yet booked and whose
        // button text reads "预约". Every other case runs the row's item click, which opens the live
        // room or match detail.
        if (view.getId() == R.id.tv_appointment) {
            try {
                MatchInfo matchInfo = (MatchInfo) adapter.getData().get(position);
                if ("1".equals(matchInfo.getStatus())) {
                    //未开赛
                    if (!matchInfo.isUserIsAppointment() && "预约".equals(((TextView) view).getText().toString())) {
                        onAppointClick(view, matchInfo);
                    } else {
                        //已预约时跳转到比赛详情
                        if (adapter.getOnItemClickListener() != null) {
                            adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                        }
                    }
                } else {
                    //跳转到比赛详情
                    if (adapter.getOnItemClickListener() != null) {
                        adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.layout_anchor1) {
            try {
                MatchInfo matchInfo = (MatchInfo) adapter.getData().get(position);
                // A missing dialog or a match without anchors gets a toast. The toast text depends
                // on whether the status is "3", the ended state.
                if (anchorSelectDialog == null || matchInfo == null || matchInfo.getAnchors() == null || matchInfo.getAnchors().size() <= 0) {
                    //显示错误信息
                    if (matchInfo != null && "3".equals(matchInfo.getStatus())) {
                        showToastMsgShort("该比赛已结束");
                    } else {
                        showToastMsgShort("暂无主播开播");
                    }
                } else {
                    // The match is handed to the dialog, whose own item listener from initView
                    // opens the chosen anchor.
                    anchorSelectDialog.updateMatch(matchInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.t_e;
    }

    @Override
    protected void initData() {
        // The loading placeholder stays up until the observer's first result calls
        // hidePageLoading.
        showPageLoading();
        viewModel.loadMatches(getTomorrowTimestamp(), false, false);
    }

    @Override
    public void initVM() {
        // Without arguments, matchType stays 0, and that value reaches setSportType.
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchType = bundle.getInt("matchType");
        }
        viewModel = getViewModel(MatchInfoVM.class);
        viewModel.setSportType(matchType);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        todayBackImage = findView(R.id.sh_back_today);
        placeholderView = findView(R.id.placeholder);
        // The adapter starts with an empty ArrayList, so the observer sees a non-null data list
        // before the first result.
        adapter = new AnchorMatchInfoAdapter(new ArrayList<>(), matchType);
        recyclerView.setAdapter(adapter);
        initRefresh();
        // Load-more is off, so older days are fetched only through pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        //按比赛日期分组
        stickyDecoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // Each row's group title is its match date string. It is "" if the row
                        // cannot be read.
                        String groupTitle = "";
                        try {
                            groupTitle = adapter.getData().get(position).getMatchDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return groupTitle;
                    }

                    @Override
                    public View getGroupView(int position) {
                        // A new header view is inflated on every call, and its text is the match
                        // date of the row at that position.
                        View view = getLayoutInflater().inflate(R.layout.c_i, null, false);
                        try {
                            String groupTitle = adapter.getData().get(position).getMatchDate();
                            ((TextView) view).setText(groupTitle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return view;
                    }
                })
                .setGroupHeight(DensityUtil.dp2px(getContext(), 30))
                .setCacheEnable(false)
                .build();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(stickyDecoration);
        // A tap in the anchor dialog first dismisses it, then rejects anchors with no id. For an
        // ended match (status "3") it plays the recording; otherwise it opens the live room.
        anchorSelectDialog = new AnchorSelectDialog(getActivity(), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                try {
                    if (anchorSelectDialog != null) {
                        anchorSelectDialog.dismiss();
                    }
                    AnchorInfo2 anchorInfo2 = (AnchorInfo2) adapter1.getData().get(position);
                    if (anchorInfo2 == null || TextUtils.isEmpty(anchorInfo2.getAnchorId())) {
                        showToastMsgShort("网络异常，请稍后再试");
                        return;
                    }
                    //是否已结束
                    if ("3".equals(anchorSelectDialog.getMatch().getStatus())) {
                        // The play URL stays "" when the recording address is missing or throws.
                        // The video page still opens with the other fields.
                        String url = "";
                        try {
                            url = anchorInfo2.getRecordAddr().getCanPlayUrl();
                        } catch (Exception e) {
                        }
                        LiveVideoParams liveVideoParams = new LiveVideoParams();
                        liveVideoParams.setAnchorId(anchorInfo2.getAnchorId());
                        liveVideoParams.setUserId(anchorInfo2.getUserId());
                        liveVideoParams.setPlayUrl(url);
                        liveVideoParams.setTitle(anchorInfo2.getTitle());
                        liveVideoParams.setThumbUrl(anchorInfo2.getRecordImg());
                        liveVideoParams.setRecordId(anchorInfo2.getRoomRecordId());
                        liveVideoParams.setLeagueId(anchorInfo2.getLeagueId());
                        LiveVideoNewActivity.start(getActivity(), liveVideoParams);
                    } else {
                        //跳转到直播页面
                        LiveLauncher.launch(getActivity(),
                                new LiveParams(anchorInfo2.getAnchorId())
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setTodayBackImage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is created in initView and may still be showing, so it is dismissed here.
        if (anchorSelectDialog != null) {
            anchorSelectDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        scrollToTodayOnVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //滚动到今天
        scrollToTodayOnVisible(true);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * 是否启用懒加载数据
     *
     * @return true，启用；false，立即加载数据
     */
    @Override
    public boolean enableLazyData() {
        // Returning true defers initData to the lazy-load path of BaseRefreshFragment instead of
        // loading right away.
        return true;
    }
}

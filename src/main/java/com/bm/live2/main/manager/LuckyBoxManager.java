/*
 * Drives a lucky-box feature on a page. It observes box groups loaded by an activity-scoped
 * presenter, mirrors them into a dialog, and reports state through the event listener and the
 * optional LuckyListener. Each group that still has unopened boxes starts a countdown task. That
 * task advances a persisted elapsed time for the next box, updates the banner text and the dialog,
 * and at zero stops the timer and requests the box state before reloading. A single delayed reload
 * is scheduled for just after the next server day starts, and release() stops the timer and clears
 * the handler so a later group can schedule it again.
 */
package com.bm.live2.main.manager;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.live.data.entity.LuckyBox;
import com.bm.live2.baselib.data.live.data.entity.LuckyBoxGroup;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DateUtil;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.widget.banner.CustomViewPager;
import com.bm.live2.main.R;
import com.bm.live2.main.vm.LuckyBoxPresenter;
import com.bm.live2.main.widget.LuckyBoxDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.util.SharedPreferenceUtil;

import java.util.List;
import java.util.TimerTask;

public class LuckyBoxManager {

    private FragmentActivity activity;
    private LuckyBoxPresenter presenter;
    private LifecycleOwner lifecycleOwner;

    private LuckyBoxDialog luckyBoxDialog;

    /**
     * Last non-empty group received; the countdown task and showBoxesOrLoad read it, and it is not
     * cleared when an empty group arrives.
     */
    private LuckyBoxGroup boxGroup;

    /**
     * True after a non-empty group arrives, false after an empty one or a failed state request;
     * showBoxesOrLoad uses it to choose between showing cached boxes and loading.
     */
    private boolean hasBoxes;
    /**
     * Bound to the looper of the thread that constructs the manager; it carries only the
     * day-boundary refresh.
     */
    private Handler handler = new Handler();
    /**
     * Reloads the group when the day-boundary delay elapses; the reloaded group passes back
     * through the observer below.
     */
    private Runnable midnightRunnable = new Runnable() {
        @Override
        public void run() {
            if (presenter != null)
                presenter.loadLuckyBoxGroup();
        }
    };

    /**
     * Keeps at most one day-boundary reload pending; only release() resets it.
     */
    private boolean midnightScheduled;

    private LucyBoxEventListener eventListener;

    private LuckyListener luckyListener;

    /**
     * Set when showBoxesOrLoad had nothing cached; the observer opens the dialog once, on the next
     * group that still has unopened boxes, and then clears it.
     */
    private boolean showWhenReady;

    /**
     * The presenter is obtained scoped to the activity, and the dialog must exist before
     * setupListeners, which attaches the item click listener to it.
     */
    public LuckyBoxManager(FragmentActivity activity, LifecycleOwner owner, LucyBoxEventListener listener) {
        this.activity = activity;
        this.lifecycleOwner = owner;
        this.eventListener = listener;
        presenter = AppUtils.getViewModel(activity, LuckyBoxPresenter.class);
        createDialog();
        setupListeners();
    }

    private void setupListeners() {
        luckyBoxDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception, such as a position outside the adapter data, is caught and
                // printed, so the click is ignored.
                try {
                    List<LuckyBox> data = adapter.getData();
                    LuckyBox box = data.get(position);
                    if (box == null)
                        return;
                    else {
                        // Only boxes whose open status is "2" trigger a claim, and clicks on other
                        // boxes do nothing; both outcomes of the claim reload the group so the
                        // dialog and banner follow the server.
                        if ("2".equals(box.getOpenStatus())) {
                            //领取奖励
                            presenter.claimReward(box.getId(), new LifecycleCallback<String>(lifecycleOwner) {
                                @Override
                                public void onFailed(int code, String msg) {
                                    presenter.loadLuckyBoxGroup();
                                    if (eventListener != null)
                                        eventListener.onOpenResult(true, msg);
                                }

                                @Override
                                public void onSuccess(String data) {
                                    presenter.loadLuckyBoxGroup();
                                    if (eventListener != null)
                                        eventListener.onOpenResult(true, "");
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Every emission rebuilds the UI state; observation ends with the lifecycle owner passed
        // to the constructor.
        presenter.groupData.observe(lifecycleOwner, new Observer<LuckyBoxGroup>() {
            @Override
            public void onChanged(LuckyBoxGroup group) {
                // An absent or empty group hides the dialog, reports a disabled state and sends
                // null to the LuckyListener.
                if (group == null || group.getBoxes().isEmpty()) {
                    hasBoxes = false;
                    if (luckyBoxDialog != null && luckyBoxDialog.isShowing())
                        luckyBoxDialog.dismiss();
                    if (eventListener != null)
                        eventListener.onStateChanged(false);
                    //notify无数据
                    notifyListener(null);
                } else {
                    hasBoxes = true;
                    boxGroup = group;
                    // The midnight refresh is scheduled only once until release, from the first
                    // non-empty group.
                    scheduleMidnightRefresh(group);
                    if (luckyBoxDialog != null) {
                        //更新对话框列表数据
                        luckyBoxDialog.setData(group.getBoxes());
                    }
                    // When the opened count equals the box count, e.g. 3 of 3, the feature is
                    // reported disabled and listeners get null, while the dialog keeps the data
                    // set above.
                    if (group.getOpentCount() == group.getBoxes().size()) {
                        //所有宝箱都开完了
                        if (eventListener != null)
                            eventListener.onStateChanged(false);
                        //notify无数据
                        notifyListener(null);
                    } else {
                        // With at least one openable box the group is forwarded as is; otherwise
                        // the next box's open time is parsed to a long and shown on the banner as
                        // mm:ss before forwarding.
                        if (group.getEnableCount() > 0) {
                            //可开的宝箱
                            notifyListener(group);
                        } else {
                            //开始倒计时
                            if (group.getNext() != null) {
                                setBoxText(DateUtil.formatTime(StringParser.parseLong(group.getNext().getOpenTime()), "mm:ss"), true);
                            }
                            notifyListener(group);
                        }
                        //启动倒计时
                        presenter.startTimer(createCountdownTask());
                        // A fresh countdown task has just been started for this group. The pending
                        // show request is consumed only here, so an empty or fully opened group
                        // leaves it set for a later load.
                        if (showWhenReady) {
                            showWhenReady = false;
                            if (luckyBoxDialog != null && !luckyBoxDialog.isShowing())
                                luckyBoxDialog.show();
                        }
                    }
                }
            }
        });
    }

    //创建对话框
    private void createDialog() {
        luckyBoxDialog = new LuckyBoxDialog(activity);
    }

    /**
     * ui更新
     */
    private void setBoxText(String text, boolean canOpen) {
        // The page must contain the layout_lucky_box view and the mzbanner_vp pager; each pager
        // child with that id is treated as a FrameLayout whose children 1 and 2 are TextViews.
        View target = activity.findViewById(R.id.layout_lucky_box);
        CustomViewPager vp = (CustomViewPager) activity.findViewById(R.id.mzbanner_vp);
        if (target != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                if (R.id.layout_lucky_box == vp.getChildAt(i).getId()) {
                    TextView tvOpen = (TextView) ((FrameLayout) vp.getChildAt(i)).getChildAt(1);
                    TextView tvCountdown = (TextView) ((FrameLayout) vp.getChildAt(i)).getChildAt(2);
                    // canOpen true shows child 1 with the text and hides child 2, false does the
                    // reverse; the countdown task passes true for a running mm:ss value and false
                    // for the final label.
                    if (canOpen) {
                        tvOpen.setVisibility(View.VISIBLE);
                        tvCountdown.setVisibility(View.GONE);
                        tvOpen.setText(text);
                    } else {
                        tvOpen.setVisibility(View.GONE);
                        tvCountdown.setVisibility(View.VISIBLE);
                        tvCountdown.setText(text);
                    }
                }
            }
        }
    }

    //notify
    private void notifyListener(LuckyBoxGroup group) {
        // A null group means there is no box to present.
        if (luckyListener != null)
            luckyListener.onGroupUpdated(group);
    }

    //设置定时刷新
    private void scheduleMidnightRefresh(LuckyBoxGroup group) {
        //刷新时间（第二天00:00后一分钟）
        try {
            // Uses the first box's current time as server time. Example: at 23:00 server time,
            // adding 24 hours and keeping only the date gives 00:00 of the next day (if DateUtil
            // formats and parses in the same zone), so the delay is 3,600,000 + 60,000 = 3,660,000
            // ms.
            if (!midnightScheduled) {
                LuckyBox box = group.getBoxes().get(0);
                if (box != null) {
                    long serverTime = StringParser.parseLong(box.getCurrentTime());
                    long nextDayTime = serverTime + (1000 * 60 * 60 * 24);
                    String nextDay = DateUtil.formatTime(nextDayTime, "yyyy-MM-dd");
                    long refreshTime = DateUtil.parseTime(nextDay, "yyyy-MM-dd") - serverTime;
                    refreshTime += (1000 * 60);
                    // A non-positive delay posts nothing and leaves the flag false, so the next
                    // group tries again.
                    if (refreshTime > 0 && handler != null && midnightRunnable != null) {
                        midnightScheduled = true;
                        handler.postDelayed(midnightRunnable, refreshTime);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Triggers the same reload the observer reacts to, for callers outside the manager.
     */
    public void refresh() {
        // 立即刷新一次
        presenter.loadLuckyBoxGroup();
    }

    /**
     * Each run adds 1000 ms to the elapsed time, so the countdown matches real time only if the
     * presenter runs the task once per second; the UI work is moved to the main thread.
     */
    public TimerTask createCountdownTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread because the activity can finish
                            // between posting and running.
                            if (activity == null || activity.isFinishing() || lifecycleOwner == null)
                                return;
                            try {
                                // A tick does nothing unless the event listener reports enabled,
                                // the user is logged in and a cached group has a next box; any
                                // exception is swallowed.
                                if (eventListener != null && eventListener.isEnabled()) {
                                    if (LoginManager.isLogin()) {
                                        if (boxGroup != null) {
                                            //更新倒计时
                                            LuckyBox next = boxGroup.getNext();
                                            if (next == null)
                                                return;
                                            //缓存key
                                            String key = next.getKey();
                                            // The elapsed time for the next box is kept in shared
                                            // preferences under the box's key, so it survives
                                            // recreation. Example: countdown 5000 and stored 3000
                                            // give whole 4000 and newDur 1000, shown as 00:01; the
                                            // next tick gives whole 5000 and newDur 0.
                                            long offset = 1000;
                                            long whole = SharedPreferenceUtil.getInstance(AppUtils.getAppContext())
                                                    .getLong(key);
                                            whole += offset;
                                            long newDur = next.getCountdown() - (whole);
                                            // Clamped so a stored elapsed time larger than the
                                            // countdown yields zero rather than a negative time.
                                            if (newDur < 0)
                                                newDur = 0;
                                            // Writes the remaining time back into the box so the
                                            // dialog row refreshed next shows it.
                                            next.setOpenTime("" + newDur);
                                            //刷新弹层countdown
                                            if (luckyBoxDialog != null)
                                                luckyBoxDialog.refreshCountdown(next.getIndex());
                                            // Saved before the zero check, so the advanced elapsed
                                            // time is kept even if the state request below fails.
                                            SharedPreferenceUtil.getInstance(AppUtils.getAppContext()).putLong(key, whole);
                                            //更新首页宝箱
                                            if (newDur <= 0) {
                                                //可以开了
                                                setBoxText("开宝箱", false);
                                                //停止定时器
                                                presenter.stopTimer();
                                                //开启后强制刷新
                                                presenter.loadLuckyBoxState(next.getCountdown(), new LifecycleCallback<String>(lifecycleOwner) {
                                                    @Override
                                                    public void onFailed(int code, String msg) {
                                                        // On failure the timer stays stopped and the stored
                                                        // elapsed time is kept; only hasBoxes is cleared, so
                                                        // showBoxesOrLoad will load again.
                                                        hasBoxes = false;
                                                    }

                                                    @Override
                                                    public void onSuccess(String data) {
                                                        presenter.loadLuckyBoxGroup();
                                                        // The key is removed only after a successful state
                                                        // request, so the box's elapsed time resets only
                                                        // then.
                                                        SharedPreferenceUtil.getInstance(AppUtils.getAppContext()).remove(key);
                                                    }
                                                });
                                            } else {
                                                // A positive remainder refreshes the banner, e.g.
                                                // 65000 ms shown as 01:05.
                                                String value = DateUtil.formatTime(newDur, "mm:ss");
                                                setBoxText(value, true);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Stops all scheduled work: it dismisses the dialog, stops the presenter timer and drops every
     * callback and message on the handler; clearing midnightScheduled lets the next non-empty
     * group schedule a new day refresh.
     */
    public void release() {
        if (luckyBoxDialog != null)
            luckyBoxDialog.dismiss();
        // 停止倒计时
        if (presenter != null) {
            presenter.stopTimer();
        }
        if (handler != null && midnightRunnable != null) {
            try {
                handler.removeCallbacks(midnightRunnable);
                handler.removeCallbacksAndMessages(null);
                midnightScheduled = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Visible in current page
     */
    public void onPageVisible(boolean visible) {
        // Becoming visible while logged in reloads; every other case, including visible but logged
        // out, releases the timer and dialog.
        if (visible && LoginManager.isLogin()) {
            //data refresh
            presenter.loadLuckyBoxGroup();
        } else {
            //release timer and dialog
            release();
        }
    }

    public void onPageHidden(boolean hidden) {
        // A true argument reloads when the event listener is enabled; false only dismisses a
        // showing dialog.
        if (hidden) {
            if (eventListener != null && eventListener.isEnabled()) {
                presenter.loadLuckyBoxGroup();
            }
        } else {
            if (luckyBoxDialog != null && luckyBoxDialog.isShowing())
                luckyBoxDialog.dismiss();
        }
    }

    public void dismissDialogIfHidden(boolean shouldHide) {
        if (shouldHide) {
            if (luckyBoxDialog != null && luckyBoxDialog.isShowing())
                luckyBoxDialog.dismiss();
        }
    }

    /**
     * Only logged-in users get a response. With cached boxes the dialog opens at once; otherwise a
     * load is requested and the observer opens the dialog later through showWhenReady.
     */
    protected void showBoxesOrLoad() {
        if (LoginManager.isLogin()) {
            if (hasBoxes) {
                if (luckyBoxDialog != null) {
                    luckyBoxDialog.showWithData(boxGroup.getBoxes());
                }
            } else {
                showWhenReady = true;
                presenter.loadLuckyBoxGroup();
            }
        }
    }

    public void setLuckyListener(LuckyListener listener) {
        luckyListener = listener;
    }

    /**
     * Receives each observed group that still has unopened boxes, or null when there is none to
     * show.
     */
    public interface LuckyListener {
        void onGroupUpdated(LuckyBoxGroup group);
    }
}

/*
 * Shows every entry held by SuspensionManager as a stacked list, oldest createTime first, and
 * opens the matching detail screen when a row is tapped. initData builds one row per entry and
 * hands the same list to SuspensionWindowDetailVM. The view model's polling feeds
 * applyMatchResult, which refreshes scores and statuses. A one-second ticker on a HandlerThread
 * redraws start countdowns on the UI thread. The list, the container's children and the view model
 * share one index order, so row i is assumed to show list entry i. Deleting an entry removes it
 * from the manager and the list at once, and its row goes away after an exit animation. The screen
 * closes when nothing is left, and on destroy it shows the floating window again.
 */
package com.bm.live2.common.manager.levitation.suspension;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.live.data.entity.MatchInfo;
import com.bm.live2.baselib.helper.span.TextSpanHelper;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.HeaderDrawingUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.utils.DpUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SuspensionWindowDetailActivity extends SystemBarActivity {
    /**
     * Static, so it reflects whether any instance is between initData and onDestroy.
     */
    public static boolean active = false;

    private LinearLayout containerLayout;
    private LinearLayout bodyLayout;
    private SuspensionWindowDetailVM viewModel;
    /**
     * Rebuilt by initData; the same list object is passed to the view model, so removals made here
     * also change which keys it polls.
     */
    List<SuspensionData> suspensions = new LinkedList<>();

    /**
     * Timer handler and thread, created on the first countdown and quit in onDestroy.
     */
    private Handler queryHandler;
    private HandlerThread queryThread;

    @Override
    public int getLayoutId() {
        return R.layout.h_0;
    }

    @Override
    protected void initView() {
        bodyLayout = findViewById(R.id.sbody);
        containerLayout = findViewById(R.id.llContainer);
    }

    @Override
    protected void bindEvent() {
        // Any touch that reaches the body layout closes the screen; returning true consumes it.
        bodyLayout.setOnTouchListener((view, motionEvent) -> {
            finish();
            return true;
        });
        // Each match poll result from the view model is applied to the rows by applyMatchResult.
        viewModel.matchResult.observe(this, this::applyMatchResult);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(SuspensionWindowDetailVM.class);
    }

    @Override
    protected void initData() {
        // Set here rather than on creation, so re-running through onNewIntent keeps it true.
        active = true;
        suspensions.clear();
        Map<String, SuspensionData> map = SuspensionManager.getInstance().getDataMap();
        // Copies only the values; the keys are read again from each entry's own key field.
        Iterator<Map.Entry<String, SuspensionData>> entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, SuspensionData> entry = entries.next();
            suspensions.add(entry.getValue());
        }
        // Ascending createTime, so the oldest entry is shown at the top.
        Collections.sort(suspensions, new Comparator<SuspensionData>() {
            @Override
            public int compare(SuspensionData suspensionData, SuspensionData t1) {
                return Long.compare(suspensionData.createTime, t1.createTime);
            }
        });
        if (suspensions.size() > 0) {
            bodyLayout.setVisibility(View.VISIBLE);
        } else {
            bodyLayout.setVisibility(View.GONE);
        }
        // Clearing old rows first makes initData safe to run again from onNewIntent.
        containerLayout.removeAllViews();
        int size = suspensions.size();
        boolean hasCountdown = false;
        for (int i = 0; i < size; i++) {
            SuspensionData data = suspensions.get(i);
            // For whole-number priorities this is just 4 or 5: those get the title layout, and
            // every other priority, including 3 and below and above 5, gets the match layout.
            boolean isTypeOrT3 = data.getPriority() > 3 && data.getPriority() <= 5;
            boolean isTypeT4 = data.getPriority() == 4;
            boolean isTypeT5 = data.getPriority() == 5;
            boolean isMatch = !isTypeOrT3;
            ViewGroup itemView;
            if (isMatch) {
                itemView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.b_9, null);
            } else {
                itemView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.b_p, null);
            }

            STCircleImageView ivCover = itemView.findViewById(R.id.ivCover);
            // For priority 4 with a non-blank name, the cover is a text avatar from the first
            // character of the trimmed name, so "  Ab" gives "A"; otherwise the title is loaded as
            // an image.
            if (isTypeT4) {
                if (!TextUtils.isEmpty(data.getName().trim())) {
                    Bitmap bitmap = HeaderDrawingUtils.createTextAvatar(data.getName().trim().substring(0, 1), 1);
                    ivCover.setImageBitmap(bitmap);
                } else {
                    ImgLoadUtil.loadWithHolderNp(this, suspensions.get(i).getTitle(), ivCover);
                }
            } else if (isTypeT5) {
                ImgLoadUtil.loadWithHolderNp(this, suspensions.get(i).getTitle(), ivCover);
            } else {
                // Priorities 2 and 3 use loadWithHolderNp; priority 1, priorities of 0 or below
                // and priorities above 5 use loadMipmapPlaceholder.
                if (data.getPriority() > 1 && data.getPriority() < 6) {
                    ImgLoadUtil.loadWithHolderNp(this, suspensions.get(i).getTitle(), ivCover);
                } else {
                    ImgLoadUtil.loadMipmapPlaceholder(this, suspensions.get(i).getTitle(), ivCover);
                }
            }
            if (isMatch) {
                TextView tvHostName = itemView.findViewById(R.id.tvHostName);
                TextView tvAwayName = itemView.findViewById(R.id.tvAwayName);
                TextView tvStatus = itemView.findViewById(R.id.tvMatchStatus);
                // The host name comes from getSource and the away name from getAvatar.
                tvHostName.setText(data.getSource());
                tvAwayName.setText(data.getAvatar());
                bindStatus(itemView, data);
                if (data.isTypeOne()) {
                    // 86400000 ms is 24 hours. A typeOne match starting in 2 hours gives a diff of
                    // 7,200,000, so the ticker is needed; one already started gives a diff of 0 or
                    // less and does not.
                    long diff = data.getLastUpdateTime() - new Date().getTime();
                    if (diff > 0 && diff < 86400000) {
                        hasCountdown = true;
                    }
                }
            } else {
                TextView tvTitle = itemView.findViewById(R.id.tvTitle);
                tvTitle.setText(data.getName());
            }
            // The tag carries the build-time index and the key. removeSuspension looks the entry
            // up by key because indices shift after deletions, and the row is found again by tag
            // identity.
            RemoveBean removeBean = new RemoveBean(i, data.key);
            ImageView mDeleteBtn = itemView.findViewById(R.id.ivDel);
            mDeleteBtn.setTag(removeBean);
            // The activity itself is the listener; processClick reacts to ivDel by reading this
            // tag.
            mDeleteBtn.setOnClickListener(this);
            itemView.findViewById(R.id.llSuspensionRoot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(data);
                }
            });
            containerLayout.addView(itemView);
            // The row was inflated with a null parent, so addView gives it default LinearLayout
            // params. Rows after the first get a 16dp top gap on that same params object.
            if (i > 0) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                lp.topMargin = DpUtil.dp2px(16.0F);
            }
        }
        // Sharing the list also triggers the first match query.
        viewModel.setSuspensions(suspensions);
        // The ticker starts only when some row needs a countdown; applyMatchResult can still start
        // it later when poll data brings a start time into range.
        if (hasCountdown) {
            startQueryTask();
        }
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        Object tag = v.getTag();
        if (v.getId() == R.id.ivDel && tag != null) {
            removeSuspension((RemoveBean) tag);
            // The list shrinks synchronously inside removeSuspension, so deleting the last entry
            // closes the screen without waiting for the animation.
            if (suspensions.size() == 0) {
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds everything from the manager's current data, replacing the old rows and
        // re-sharing the list.
        initData();
    }

    /**
     * The fixed prefix is in a skin-aware color and the time in color_ff4343, for example the
     * prefix followed by "01:02:05".
     */
    private SpannableStringBuilder buildCountdownText(String time) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String prefix = "距离比赛开始时间  ";
        SpannableString spannablePrefix = new SpannableString(prefix);
        spannablePrefix.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(this, R.color.skin_20242D_B3FFFFFF)), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannablePrefix);

        SpannableString spannableSuffix = new SpannableString(time);
        spannableSuffix.setSpan(new ForegroundColorSpan(getColor(R.color.color_ff4343)), 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableSuffix);
        return builder;
    }

    private String formatStartTime(SuspensionData data) {
        // getLastUpdateTime holds the match start time in milliseconds, shown to the minute.
        return TimeUtil.formatMillis(data.getLastUpdateTime(), "yyyy-MM-dd HH:mm");
    }

    private void openDetail(SuspensionData suspendBean) {
        // Maps priority to sport type: 1 gives 2, 2 gives 5, 3 gives 3, and 0 or below gives 1.
        // The key must parse as an int; if it doesn't, the exception is printed, nothing opens,
        // and the screen still finishes.
        if (suspendBean.getPriority() <= 3) {
            int sportType = 5;
            if (suspendBean.getPriority() == 1) {
                sportType = 2;
            } else if (suspendBean.getPriority() != 2) {
                sportType = suspendBean.getPriority() == 3 ? 3 : 1;
            }
            try {
                RouterIntent.openMatch(this, Integer.parseInt(suspendBean.key), sportType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (suspendBean.getPriority() == 4) {
            ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity")
                .withString("NEWS_ID", suspendBean.key)  //新闻id
                .withBoolean("NEWS_TYPE", true)
                .withString("IS_REVIEW", "2")
                .navigation(this, 0);
        } else if (suspendBean.getPriority() == 5) {
            ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                .withString("topicId", suspendBean.key)
                .withBoolean("isToFirst", true)
                .navigation(this);
        } else if (suspendBean.getPriority() > 5) {
            RouterIntent.openMatchDetailByGame(this, suspendBean.key, suspendBean.priority);
        }
        // Runs after every branch, so a tap always closes this screen.
        finish();
    }

    /**
     * position is rewritten with the current index in removeSuspension. The bean is matched by
     * reference in findItemView, so each row needs its own instance.
     */
    static class RemoveBean {
        int position;
        String suspensionId;

        public RemoveBean(int position, String suspensionId) {
            this.position = position;
            this.suspensionId = suspensionId;
        }
    }

    @Override
    protected void initImmersionBar() {
        Window window = getWindow();
        // Lets content draw behind the status and navigation bars, which are both made
        // transparent.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 设置全透明
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * Finds the entry by key; if several match, the last one wins. The stored position is updated
     * to its current index, and the child view is found by its delete button tag. Any failure,
     * such as a missing child view, is logged and swallowed.
     */
    private void removeSuspension(RemoveBean removeBean) {
        try {
            SuspensionData data = null;
            if (suspensions.size() > 0) {
                int size = suspensions.size();
                for (int i = 0; i < size; i++) {
                    SuspensionData suspensionData = suspensions.get(i);
                    if (suspensionData.key.equals(removeBean.suspensionId)) {
                        removeBean.position = i;
                        data = suspensionData;
                    }
                }
                if (data != null) {
                    //一次只删除一个浮窗
                    SuspensionManager.getInstance().remove(data.key);
                    // Removes by object, so later entries shift down one index while their rows
                    // stay until the animation ends.
                    suspensions.remove(data);
                }
            }
            // The row is matched by tag and not by index, so it is still found after earlier
            // deletions have shifted the list.
            View removeItemView = findItemView(removeBean);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_hide_right);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posting defers the removal until after the animation callback has returned,
                    // instead of changing the hierarchy inside it.
                    containerLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(removeBean);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            removeItemView.startAnimation(animation);
        } catch (Exception e) {
            Log.e("SuspensionWindowDetailActivity", "remove: ", e);
        }
    }

    private void removeItem(RemoveBean removeBean) {
        containerLayout.removeView(findItemView(removeBean));
    }

    /**
     * Linear scan comparing each row's delete-button tag by reference; it returns null when no row
     * carries this bean.
     */
    private View findItemView(RemoveBean removeBean) {
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            View child = containerLayout.getChildAt(i);
            if (child.findViewById(R.id.ivDel).getTag() == removeBean) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag, brings the floating window back, and stops the countdown ticker.
        active = false;
        SuspensionWindow.getInstance().showWindow();
        stopQueryTask();
    }

    private void applyMatchResult(LiveDataResult<Map<String, MatchInfo>> result) {
        // A failed result leaves every row as it was.
        if (result.isSuccessed()) {
            Map<String, MatchInfo> map = result.getData();
            int size = suspensions.size();
            boolean hasCountdown = false;
            for (int i = 0; i < size; i++) {
                SuspensionData suspensionData = suspensions.get(i);
                // Looked up by key; entries missing from the map keep their old values.
                MatchInfo info = map.get(suspensionData.key);
                if (info != null) {
                    // The host score is stored through setJumpUrl and the guest score through
                    // setDesc, the pair bindStatus shows as "host-guest".
                    suspensionData.setJumpUrl(info.getHostTeamScore());
                    suspensionData.setDesc(info.getGuestTeamScore());
                    // A match time of 0 is treated as absent, so the previously known start time
                    // is kept.
                    if (info.getMatchTime() != 0) {
                        suspensionData.setLastUpdateTime(info.getMatchTime());
                    }
                    suspensionData.setSourceType(info.getStatus());
                    suspensionData.setStatus(info.getStatusCode());
                    // Relies on child i of the container showing list entry i.
                    View view = containerLayout.getChildAt(i);
                    // A typeOne match starting within 24 hours is left to the ticker; every other
                    // match is redrawn now.
                    if (suspensionData.isTypeOne()) {
                        long diff = suspensionData.getLastUpdateTime() - new Date().getTime();
                        if (diff > 0 && diff < 86400000) {
                            hasCountdown = true;
                        } else {
                            bindStatus(view, suspensionData);
                        }
                    } else {
                        bindStatus(view, suspensionData);
                    }
                }
            }
            if (hasCountdown) {
                startQueryTask();
            }
        }
    }

    /**
     * True while a tick chain is scheduled; updateCountdowns clears it when it stops rescheduling,
     * so startQueryTask can start the chain again.
     */
    private boolean queryTicking = false;

    /**
     * Reuses the timer thread once created, restarting the tick only if it has stopped.
     */
    private void startQueryTask() {
        if (queryThread != null) {
            if (!queryTicking) {
                queryTicking = true;
                queryHandler.postDelayed(queryRunnable, 0);
            }
            return;
        }
        queryTicking = true;
        // The thread only serves as a timer; the work itself is posted back to the UI thread.
        queryThread = new HandlerThread("QueryMatchTaskThread");
        queryThread.start();
        queryHandler = new Handler(queryThread.getLooper());
        queryHandler.postDelayed(queryRunnable, 0);
    }

    private final Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            // Hops to the UI thread because the update touches views and the shared list.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateCountdowns();
                }
            });
        }

        private void updateCountdowns() {
            // Reschedules unless every checked countdown item was out of range
            boolean running = true;
            try {
                boolean counting = false;
                int size = suspensions.size();
                for (int i = 0; i < size; i++) {
                    SuspensionData data = suspensions.get(i);
                    // Priority 4 and 5 rows, and urgent, typeTwo or suppressed matches, get no
                    // countdown and are left alone.
                    if (data.getPriority() > 3 && data.getPriority() <= 5) {
                    } else if (data.isUrgent() || data.isTypeTwo() || data.shouldSuppress()) {
                    } else {
                        long diff = data.getLastUpdateTime() - new Date().getTime();
                        final long second = diff / 1000;
                        View view = containerLayout.getChildAt(i);
                        // The allowed window is 0 to 86399 seconds. Because diff / 1000 truncates
                        // toward zero, a start up to 999 ms in the past still shows 00:00:00.
                        if (second < 0 || second >= 24 * 60 * 60) {
                            if (data.isTypeOne()) {
                                bindStatus(view, data);
                            }
                            // running takes the value of counting, so it stays true if an earlier
                            // item in this pass was counting, and a later in-range item sets it
                            // back to true. With no checked items at all, it stays true and the
                            // ticks go on.
                            running = counting;
                            continue;
                        }
                        // Worked example: 3725 seconds gives hour 1, minute (3725 - 3600) / 60 = 2
                        // and second 5, shown as "01:02:05". The largest value, 86399, shows as
                        // 23:59:59.
                        long hour = second / 3600;
                        String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
                        long minute = (second - hour * 60 * 60) / 60;
                        String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                        long sec = second - hour * 60 * 60 - minute * 60;
                        String secondStr = sec < 10 ? "0" + sec : String.valueOf(sec);
                        TextView tvStatus = view.findViewById(R.id.tvMatchStatus);
                        SpannableStringBuilder statusText = buildCountdownText(hourStr + ":" + minuteStr + ":" + secondStr);
                        tvStatus.setText(statusText);
                        counting = true;
                        running = true;
                    }
                }
            } catch (Exception e) {
                Log.e("SuspensionWindowDetailActivity", "run: ", e);
            } finally {
                // Here this is queryRunnable, so the next tick returns to the timer thread one
                // second later. An exception is logged and still reschedules unless running was
                // already false.
                if (running) {
                    queryHandler.postDelayed(this, 1000);
                } else {
                    queryTicking = false;
                }
            }
        }
    };

    /**
     * Drops pending ticks and ends the timer looper; the fields keep their stale references.
     */
    private void stopQueryTask() {
        if (queryHandler != null) {
            queryHandler.removeCallbacksAndMessages(null);
        }
        if (queryThread != null) {
            queryThread.quit();
        }
    }

    /**
     * Checks run in order and the first match wins; a match that fits none leaves both views as
     * they were. The score always uses the DIN bold typeface.
     */
    private void bindStatus(View view, SuspensionData data) {
        TextView tvStatus = view.findViewById(R.id.tvMatchStatus);
        TextView tvScore = view.findViewById(R.id.tvMatchScore);
        tvScore.setTypeface(TextSpanHelper.createDinBoldTypeface());
        if (data.shouldSuppress()) {
            tvStatus.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.GONE);
            CharSequence statusText = data.getStatusText();
            tvStatus.setText(statusText);
        } else if (data.isUrgent()) {
            tvStatus.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.VISIBLE);
            tvStatus.setText("已结束");
            tvScore.setText(data.getJumpUrl() + "-" + data.getDesc());
        } else if (data.isTypeTwo()) {
            tvStatus.setVisibility(View.GONE);
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText(data.getJumpUrl() + "-" + data.getDesc());
        } else if (data.isTypeOne()) {
            tvStatus.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.GONE);
            tvStatus.setText(formatStartTime(data));
        }
    }
}

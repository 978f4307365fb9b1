/*
 * Shows stacked goal and red-card popups for football matches over the bound activity, with
 * optional sound and vibration. handleScorePush and handleEventPush cache the latest data in
 * FootballPushManager, drop repeats and out-of-scope matches, then queue a PopAnimationBean. An
 * RxJava interval drains that queue one item per tick on the main thread. Each item is filtered
 * again by screen state before a pooled view is filled, added to the overlay and given a timed
 * dismissal. At most three popups stay visible; overflow and dismissed views fade out and return
 * to the pool, and bindActivity moves the overlay when the foreground activity changes.
 */
package com.bm.live2.score.ui.match.scorelist.ui.anima;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.baselib.utils.ActivityHelper;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.im.entity.EventBean;
import com.bm.live2.common.im.entity.PushBean;
import com.bm.live2.common.im.entity.PushScore;
import com.bm.live2.common.im.entity.ScoreBean;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.score.IScoreHelper;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.SimpleAnimationListener;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.ui.detail.activity.BmFbActivity;
import com.bm.live2.score.ui.match.manager.FootballDataManager;
import com.bm.live2.score.ui.match.manager.FootballPushManager;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.score.football.ScoreFootballSetActivity;
import com.bm.live2.score.ui.match.score.widget.PenetrateFrameLayout;
import com.bm.live2.score.ui.match.scorelist.vm.ScoreListUtil;
import com.bm.live2.score.utils.Constants;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class ScoreAnimationHelperFoot implements IScoreHelper {
    /**
     * Length in milliseconds of the fade-and-shrink animation that fadeOutAndRecycle runs before a
     * popup view goes back to the pool.
     */
    private long animDuration = 400;

    /**
     * Inflates the overlay from R.layout.h_f9 and attaches it to the activity's content view, so
     * every popup added later draws above that screen. Pooled popup views come from R.layout.h_3y.
     */
    public ScoreAnimationHelperFoot(Activity data) {
        currentActivity = data;
        rootContainer = ViewUtils.instance.getContentView(data);
        overlayLayout = (FrameLayout) data.getLayoutInflater().inflate(R.layout.h_f9, null);

        rootContainer.addView(overlayLayout);
        activity = data;
        viewPool = new AnimatorViewPool(data.getLayoutInflater(),R.layout.h_3y);
    }

    /**
     * Fills a pooled view with a goal push and then adds it to the overlay. The view must not
     * already have a parent, which holds because fadeOutAndRecycle removes views from the overlay
     * before recycling them.
     */
    private void fillScoreView(PushScore data,boolean isHost, View view) {
        if (data == null) {
            return;
        }
        TextView matchTimeTv;
        TextView ivScoreFrameHint;
        TextView ivScoreFrameType;
        TextView hostTeamNameTv;
        ImageView iv_indicator_1;
        TextView vsaHostScoreTv;
        TextView guestTeamNameTv;
        ImageView iv_indicator_2;
        TextView vsaGuestScoreTv;

        matchTimeTv = (TextView) view.findViewById(R.id.vsa_matchTimeTv);
        ivScoreFrameHint = (TextView) view.findViewById(R.id.iv_score_frame_hint);
        ivScoreFrameType = (TextView) view.findViewById(R.id.iv_score_frame_type);
        hostTeamNameTv = (TextView) view.findViewById(R.id.hostTeamNameTv);
        iv_indicator_1 = (ImageView) view.findViewById(R.id.iv_indicator_1);
        vsaHostScoreTv = (TextView) view.findViewById(R.id.vsaHostScoreTv);
        guestTeamNameTv = (TextView) view.findViewById(R.id.guestTeamNameTv);
        iv_indicator_2 = (ImageView) view.findViewById(R.id.iv_indicator_2);
        vsaGuestScoreTv = (TextView) view.findViewById(R.id.vsaGuestScoreTv);
        ImageView iv_score_tankuang_line = (ImageView) view.findViewById(R.id.iv_score_tankuang_line);
        // The skin lookup runs on every fill, so a recycled view picks up the current theme's
        // drawable.
        iv_score_tankuang_line.setBackground(SkinCompatResources.getDrawable(currentActivity, R.drawable.n_n5));
        // Runs before the score fields are set, so the settings row is reset or bound before the
        // popup is attached.
        bindSettingPanel(view);
        TextView iv_score_frame_hint_type = (TextView) view.findViewById(R.id.iv_score_frame_hint_type);
        // Pooled views may still hold event text, so the hint fields are cleared for a goal popup.
        iv_score_frame_hint_type.setText("");
        ivScoreFrameType.setBackgroundResource(R.mipmap.j_r);
        ivScoreFrameType.setText("");

        // Exactly one indicator shows, next to the side that scored; INVISIBLE keeps the other
        // indicator's space so both rows stay aligned.
        iv_indicator_1.setVisibility(isHost ? View.VISIBLE : View.INVISIBLE);
        iv_indicator_2.setVisibility(!isHost ? View.VISIBLE : View.INVISIBLE);

        hostTeamNameTv.setText(Utils.getTeamName(Constants.ScoreSetConstant.Companion.getCountR(), data.hostTeamName, data.tcHostTeamName, data.enHostTeamName, 1, 1));
        guestTeamNameTv.setText(Utils.getTeamName(Constants.ScoreSetConstant.Companion.getCountR(), data.guestTeamName, data.tcGuestTeamName, data.enGuestTeamName, 1, 1));

        // The full hostTeamScore and guestTeamScore are shown here, while duplicate checks
        // elsewhere use the normal-time scores.
        vsaHostScoreTv.setText(String.valueOf(data.hostTeamScore));
        vsaGuestScoreTv.setText(String.valueOf(data.guestTeamScore));
        // Goal popups show the score row and hide the card-count hint container, the reverse of
        // the red-card layout in showEventAnimation.
        view.findViewById(R.id.rl_host_away_score_container).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rl_score_frame_hint_container).setVisibility(View.GONE);

        AnimationViewUtils.showMatchMinute(data.timePlayed, data.matchTime, matchTimeTv);
        ivScoreFrameHint.setVisibility(View.GONE);
        overlayLayout.addView(view);
        AnimationViewUtils.showHintAnimation(view, ivScoreFrameType, true, activity, data.matchId, 1);
    }


    private Activity currentActivity;
    /**
     * Becomes true after the first popup gets the interactive settings row, and nothing here
     * resets it. Later popups show only the plain top layout.
     */
    private boolean settingsBound;
    /**
     * These three flags and voiceType are refreshed from SpUtil in showNextPopAnimation before
     * each popup, so changes made in the settings screen apply to the next popup.
     */
    private boolean goalVibrationEnabled = true;
    private boolean redCardVoiceEnabled = true;
    private boolean redCardVibrationEnabled = true;
    private String voiceType;

    /**
     * Every call first resets the view to the plain state: default background, settings row
     * hidden, tag null, no click listener. This matters for pooled views. Only while settingsBound
     * is false does it go on to show the row and attach listeners, so the interactive panel
     * appears on one popup only.
     */
    private void bindSettingPanel(View itemView) {
        android.widget.RelativeLayout rlHintTopLayout = (android.widget.RelativeLayout)
                itemView.findViewById(R.id.rl_hint_top_layout);
        android.widget.RelativeLayout rlSettingLayout = (android.widget.RelativeLayout)
                itemView.findViewById(R.id.rl_setting_layout);
        // Layouts without these containers get no settings handling at all.
        if (rlSettingLayout == null || rlHintTopLayout == null) {
            return;
        }

        Selector typeSelector = (Selector) itemView.findViewById(R.id.selector_type);

        typeSelector.addItemsWithLayout(R.layout.h_se, "开", "关");
        // The selector reads "off" only when goal vibration, red-card voice, corner-kick warning
        // and red-card vibration are all false. For example, if only corner-kick warning is true,
        // it still shows "on".
        boolean shouldClose = !SpUtil.getBooleanOrDefault("FOOTBALL_GOAL_VIBRATION", Constants.ScoreSetConstant.Companion.getGoalVibration())
                && !SpUtil.getBooleanOrDefault("FOOTBALL_RED_VOICE", Constants.ScoreSetConstant.Companion.getRedVoice())
                && !SpUtil.getBooleanOrDefault("f_cornerkick_warn", false)
                && !SpUtil.getBooleanOrDefault("FOOTBALL_RED_VIBRATION", Constants.ScoreSetConstant.Companion.getRedVibration());
        // item 0 is "on", item 1 is "off"
        typeSelector.setSelectItem(shouldClose ? 1 : 0);

        rlHintTopLayout.setBackground(SkinCompatResources.getDrawable(currentActivity, R.drawable.n_he));
        rlSettingLayout.setVisibility(View.GONE);
        itemView.setTag(null);
        rlHintTopLayout.setOnClickListener(null);
        if (settingsBound) {
            return;
        }

        rlHintTopLayout.setBackground(SkinCompatResources.getDrawable(currentActivity, R.drawable.n_f6));
        rlSettingLayout.setBackground(SkinCompatResources.getDrawable(currentActivity, R.drawable.n_fl));
        rlSettingLayout.setVisibility(View.VISIBLE);
        // A non-null tag marks the view that carries the interactive settings row; the reset above
        // clears it on the next bind.
        itemView.setTag(new Object());

        typeSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // One tap turns the three switches on or off together; the corner-kick key read
                // above is not written here.
                SpUtil.putBoolean("FOOTBALL_GOAL_VIBRATION", position == 0);
                SpUtil.putBoolean("FOOTBALL_RED_VOICE", position == 0);
                SpUtil.putBoolean("FOOTBALL_RED_VIBRATION", position == 0);
            }
        });

        itemView.findViewById(R.id.ll_setting_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ScoreFootballSetActivity.class);
                activity.startActivity(intent);
            }
        });

        // This empty listener makes the top layout consume taps on the settings popup.
        // showEventAnimation replaces it afterwards with a listener that opens the match.
        rlHintTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        settingsBound = true;
    }
    private Disposable disposable;
    /**
     * Milliseconds before the queue is first checked, and between checks after that.
     */
    private final int showDelay = 600;
    /**
     * Upper bound on popups on screen at once; addVisibleView fades out the oldest beyond it.
     */
    private int maxVisibleCount = 3;
    /**
     * Popups currently on screen, oldest first; new ones are appended, so index 0 is the next one
     * trimmed.
     */
    private List<View> visibleViews = new LinkedList<>();
    /**
     * Holds the token of each view's latest show. Weak keys let dropped views leave the map
     * without explicit cleanup.
     */
    private final Map<View, Object> showTokens = new WeakHashMap<>();

    /**
     * Runs dismiss after delayMs, unless the view was shown again in the meantime.
     */
    private void dismissLater(View view, Runnable dismiss, long delayMs) {
        // A fresh token per call replaces any earlier one. Example: a view shown at 0 s with a 5 s
        // timer is recycled and shown again at 2 s. When the first timer fires at 5 s it finds the
        // newer token and does nothing, so the second show lasts until 7 s.
        Object token = new Object();
        showTokens.put(view, token);
        AppUtils.runOnMainThreadDelayed(() -> {
            if (showTokens.get(view) == token) {
                dismiss.run();
            }
        }, delayMs);
    }
    private long lastPopTime = 0L;
    @SuppressLint("UseSparseArrays")
    private Map<Integer, SoftReference<PushScore>> matchScoreCache = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private Map<Integer, SoftReference<PushScore>> teamScoreCache = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private Map<Integer, SoftReference<PushScore>> halfScoreCache = new HashMap<>();
    private Activity activity;
    private boolean popEnabled = true;
    private boolean delayScheduled = false;
    private FrameLayout overlayLayout;
    private PenetrateFrameLayout.TouchEventListener touchListener = new NoOpTouchListener();

    private ViewGroup rootContainer;

    private int defaultHeight = 76;
    /**
     * Pending popups in arrival order; enqueuePopAnimation and pollPopAnimation synchronize on
     * this helper around it.
     */
    private Queue<PopAnimationBean> popQueue = new LinkedList<>();
    private ViewPool viewPool;

    private PushScore getPushScore(int matchId) {
        return FootballPushManager.getInstance().getPushScore(matchId);
    }

    /**
     * Logged-in users are checked by user id with a null device id; anonymous users are checked by
     * device id with a null user id.
     */
    private boolean isFollowed(int id, int type) {
        String userId = null, deviceId = null;
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            userId = BaseHttpApi.loadUserId();
        } else {
            deviceId = BaseHttpApi.getDeviceId();
        }
        return FollowedRepository.isFollowed(userId, deviceId, String.valueOf(id), type);
    }

    /**
     * Compares the class of the top activity in the running task with the class of
     * ActivityHelper's top activity. It returns false when no task is reported or the task list
     * call throws SecurityException.
     */
    private boolean isMainActivityTop(Context mContext) {
        try {
            ActivityManager am = (ActivityManager) mContext
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            if (list.size() > 0) {
                ComponentName top = list.get(0).topActivity;
                System.out.println(
                        "isMainActivityTop-->topComponent:" + top.getClassName());
                System.out.println("isMainActivityTop-->loadMainActivity:"
                        + AppContext.getApplication().getLoaderClassFactory().loadMainActivity());
                Activity topActivity = ActivityHelper.getTopActivity();
                System.out.println(
                        "isMainActivityTop-->topActivity:" + topActivity.getClass().getName());
                return topActivity.getClass().getName().equals(top.getClassName());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    private synchronized PopAnimationBean pollPopAnimation() {
        if (popQueue.isEmpty()) {
            return null;
        }
        return popQueue.poll();
    }

    /**
     * Enlarges the last two characters by 1.4 times. For "全场第 3张" (6 characters) the span covers
     * indices 4 to 6, which is "3张". Callers must pass at least two characters, or the start index
     * goes negative.
     */
    private Spannable buildEnlargedText(String msg) {
        int len = msg.length();
        Spannable span = new SpannableString(msg);
        span.setSpan(new RelativeSizeSpan(1.4F), len - 2, len,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Moves the existing overlay from the old activity's content view to the new one and keeps its
     * popups. It does nothing when the same activity is bound again, which avoids adding the
     * overlay twice.
     */
    @Override
    public void bindActivity(Activity aty) {
        if (currentActivity != aty) {
            currentActivity = aty;
            activity = aty;
            if (rootContainer != null && overlayLayout != null
                    && rootContainer.indexOfChild(overlayLayout) >= 0) {
                rootContainer.removeView(overlayLayout);
            }
            rootContainer = ViewUtils.instance.getContentView(aty);
            if (overlayLayout == null) {
                overlayLayout = (FrameLayout) aty.getLayoutInflater()
                        .inflate(R.layout.h_f9, null);
            }
            rootContainer.addView(overlayLayout);
        }
    }

    private void autoDismissScore(View scoreView) {
        dismissView(scoreView);
    }

    private void autoDismissEvent(View eventView) {
        dismissView(eventView);
    }

    public void handleEventPush(EventBean data, boolean isNeMessage) {
        // totalNum is the sum of both sides' counts for this event type, such as 1 home plus 2
        // away giving 3.
        data.totalNum = data.homeNum + data.awayNum;

        // The previous event is read before the new one is stored. The cache is updated for every
        // push, including those filtered out below, so later comparisons use the latest counts.
        EventBean oldData = FootballPushManager.getInstance().getCornerEvent(data.matchId);
        FootballPushManager.getInstance().putCornerEvent(data);
        if (isDuplicateEvent(data, oldData)) {
            return;
        }

        // Non-new messages only refresh the cache and never pop.
        if (!isNeMessage) {
            return;
        }

        if(AnimationViewUtils.isFullScreen()){
            return;
        }

        if (!shouldPopPush(data)) {
            return;
        }
        if (Constants.ScoreSetConstant.Companion.getSameMatchOnly() && oldData != null && data.matchId != oldData.matchId) {
            return;
        }
        // A timer starts only when none is running or pending. Otherwise the running interval
        // picks up this item on a later tick.
        if (popEnabled) {
            enqueuePopAnimation(new PopAnimationBean(data, System.currentTimeMillis()));
            if (disposable == null && !delayScheduled) {
                scheduleQueueCheck(showDelay);
            }
        }
    }

    /**
     * Stores the push, works out the scoring side, then queues a popup only for new,
     * non-duplicate, in-scope messages while not in full screen. The filter order means the cache
     * and the host/guest flag are updated even when no popup follows.
     */
    @SuppressLint("InflateParams")
    public void handleScorePush(PushScore data, boolean isHost, boolean isNeMessage) {
        if (data == null) {
            return;
        }

        // totalScore uses normal-time scores only, the same fields the duplicate check compares.
        data.setTotalScore(data.getHostTeamNormalTimeScore() + data.getGuestTeamNormalTimeScore());
        PushScore oldData = getPushScore(data.matchId);
        FootballPushManager.getInstance().putPushScore(data);
        if (isDuplicateScore(data, oldData)) {
            return;
        }

        // With no cached score for the match, a 0-0 baseline is used, so the first goal is
        // compared against nothing scored.
        if (oldData == null) {
            oldData = new PushScore();
            oldData.setHostTeamNormalTimeScore(0);
            oldData.setGuestTeamNormalTimeScore(0);
        }
        int[] changes = ScoreListUtil.mergeTimedScoreResult(oldData.getHostTeamNormalTimeScore(), data.getHostTeamNormalTimeScore(),
                oldData.getGuestTeamNormalTimeScore(), data.getGuestTeamNormalTimeScore(), oldData.timePlayed, data.timePlayed);
        // A positive third element overrides the caller's isHost. A value of 1 means the host
        // scored; any other positive value means the guest.
        if (changes[2] > 0) {
            isHost = changes[2] == 1;
            data.setHostScore(isHost);
        }

        if (!isNeMessage) {
            return;
        }

        if(AnimationViewUtils.isFullScreen()){
            return;
        }

        if (!shouldPopPush(data)) {
            return;
        }
        // While FootballPushManager is marked for re-initialisation, scores are cached but no
        // popup is queued.
        if (FootballPushManager.getInstance().needReinit) {
            return;
        }
        if (popEnabled) {
            enqueuePopAnimation(new PopAnimationBean(data, System.currentTimeMillis(),isHost));
            if (disposable == null && !delayScheduled) {
                scheduleQueueCheck(showDelay);
            }
        }
    }

    /**
     * Emits every delay milliseconds after an initial delay of the same length. Each tick shows at
     * most one queued popup. Example: three pushes arriving together show at 600, 1200 and 1800
     * ms, and the 2400 ms tick finds the queue empty and stops.
     */
    private void scheduleQueueCheck(long delay) {
        // Set before subscribing, so pushes that arrive before onSubscribe stores the Disposable
        // do not start a second interval.
        delayScheduled = true;
        Observable.interval(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (popQueue.isEmpty()) {
                            // Calls this observer's own onComplete, which disposes the interval
                            // and clears both flags, so the next push starts a fresh timer.
                            onComplete();
                        } else {
                            showNextPopAnimation();
                        }
                    }

                    @Override
                    public void onComplete() {
                        cancelScheduledPop();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancelScheduledPop();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }
    /**
     * Clears delayScheduled even when the disposable is already null or disposed, so a new timer
     * can always be scheduled afterwards.
     */
    private void cancelScheduledPop() {
        delayScheduled = false;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void showNextPopAnimation() {
        // The item is polled before the foreground and full-screen checks, so a popup due while
        // the app is in the background or full screen is dropped, not kept for later.
        PopAnimationBean data = pollPopAnimation();

        if(!AppContext.isFront()){
            return;
        }

        if(AnimationViewUtils.isFullScreen()){
            return;
        }

        if (data != null) {
            try {
                // Preferences are re-read for each popup; "Voice_Silence" is the default voice
                // type when none is saved.
                voiceType = SpUtil.getStringOrDefault("FOOTBALL_GET_SCORE_VOICE_TYPE", "Voice_Silence");
                goalVibrationEnabled = SpUtil.getBooleanOrDefault("FOOTBALL_GOAL_VIBRATION", Constants.ScoreSetConstant.Companion.getGoalVibration());
                redCardVoiceEnabled = SpUtil.getBooleanOrDefault("FOOTBALL_RED_VOICE", Constants.ScoreSetConstant.Companion.getRedVoice());
                redCardVibrationEnabled = SpUtil.getBooleanOrDefault("FOOTBALL_RED_VIBRATION", Constants.ScoreSetConstant.Companion.getRedVibration());
                if (data.data instanceof PushScore) {
                    // Screen-state filtering happens here at display time, not at enqueue time,
                    // because the visible screen may have changed while the item waited in the
                    // queue.
                    if (!judgeUnAttFootballShow(((PushScore) data.data).getMatchId())) {
                        return;
                    }
                    showScoreAnimation((PushScore) data.data, data.isHost);
                    playScoreEffects((PushScore) data.data, data.isHost);
                } else if (data.data instanceof EventBean) {
                    // Only events of type 22, shown as red cards, produce a popup from the queue;
                    // other event types are consumed silently.
                    if (((EventBean) data.data).eventType == 22) {
                        if (!judgeUnAttFootballShow(((EventBean) data.data).getMatchId())) {
                            return;
                        }
                        showEventAnimation((EventBean) data.data);
                        playRedCardEffects((EventBean) data.data);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void playScoreEffects(PushScore data,boolean isHost) {
        if (goalVibrationEnabled) {
            AnimationViewUtils.vibrate4();
        }
        // A resource id of 0 from getVoiceResId means no sound is played, while vibration still
        // follows its own switch.
        int voice = AnimationViewUtils.getVoiceResId(voiceType);
        if (voice != 0) {
            AnimationViewUtils.playSound(voice);
        }
    }

    private void playRedCardEffects(EventBean data) {
        if (redCardVibrationEnabled) {
            AnimationViewUtils.vibrate4();
        }
        if (redCardVoiceEnabled) {
            AnimationViewUtils.playSound(R.raw.f_goal_redcard);
        }
    }

    private synchronized void enqueuePopAnimation(PopAnimationBean data) {
        popQueue.add(data);
    }

    /**
     * Does nothing when the pool returns no view. Otherwise it fills and attaches the view, starts
     * its timer, registers it in the visible stack and wires the close button, in that order.
     */
    public void showScoreAnimation(PushScore data, boolean isHost) {
        if (data == null) {
            return;
        }
        View scoreView = viewPool.get();
        if (scoreView != null) {
            fillScoreView(data,isHost, scoreView);
            // Goal popups stay up for 5 s and event popups for 3 s. The timer only dismisses the
            // popup it was started for.
            dismissLater(scoreView, () -> autoDismissScore(scoreView), 5000);
            // Registration comes after the view is attached to the overlay, so restacking and any
            // overflow fade act on views that are already on screen.
            addVisibleView(scoreView);
            bindCloseButton(scoreView);
        }
    }

    public void showEventAnimation(EventBean data) {
        if (data == null) {
            return;
        }
        View eventView = viewPool.get();
        if (eventView != null) {
            TextView matchTimeTv;
            RelativeLayout rlScoreFrameHintContainer;
            TextView ivScoreFrameHint, iv_score_frame_hint_type;
            TextView iconCardTypeTv;
            RelativeLayout rl_host_away_score_container;
            TextView hostTeamNameTv;
            ImageView iv_indicator_1;
            TextView vsaHostScoreTv;
            TextView guestTeamNameTv;
            ImageView iv_indicator_2;
            TextView vsaGuestScoreTv;
            matchTimeTv = (TextView) eventView.findViewById(R.id.vsa_matchTimeTv);

            rlScoreFrameHintContainer = (RelativeLayout) eventView.findViewById(R.id.rl_score_frame_hint_container);

            ivScoreFrameHint = (TextView) eventView.findViewById(R.id.iv_score_frame_hint);
            iv_score_frame_hint_type = (TextView) eventView.findViewById(R.id.iv_score_frame_hint_type);
            iconCardTypeTv = (TextView) eventView.findViewById(R.id.iv_score_frame_type);

            rl_host_away_score_container = (RelativeLayout) eventView.findViewById(R.id.rl_host_away_score_container);

            hostTeamNameTv = (TextView) eventView.findViewById(R.id.hostTeamNameTv);
            iv_indicator_1 = (ImageView) eventView.findViewById(R.id.iv_indicator_1);
            vsaHostScoreTv = (TextView) eventView.findViewById(R.id.vsaHostScoreTv);
            guestTeamNameTv = (TextView) eventView.findViewById(R.id.guestTeamNameTv);
            iv_indicator_2 = (ImageView) eventView.findViewById(R.id.iv_indicator_2);
            vsaGuestScoreTv = (TextView) eventView.findViewById(R.id.vsaGuestScoreTv);

            // Called before this method sets its own top-layout listener below, so the
            // match-opening listener is the one left in place.
            bindSettingPanel(eventView);
            // team equal to 1 marks the host side; any other value shows the guest indicator.
            iv_indicator_1.setVisibility(data.team == 1 ? View.VISIBLE : View.INVISIBLE);
            iv_indicator_2.setVisibility(data.team != 1 ? View.VISIBLE : View.INVISIBLE);
            if (data.eventType == 22) {
                rlScoreFrameHintContainer.setVisibility(View.VISIBLE);
                rl_host_away_score_container.setVisibility(View.GONE);
                //red
                iconCardTypeTv.setBackgroundResource(R.mipmap.d_f);
                // For a red card the counts go into the card-count hint, for example 1 home plus 1
                // away reads as the second card of the match; other event types show the counts in
                // the score fields.
                ivScoreFrameHint.setText(buildEnlargedText("全场第 " + (data.homeNum + data.awayNum) + "张"));
                iv_score_frame_hint_type.setText("红牌");
            } else {
                rlScoreFrameHintContainer.setVisibility(View.GONE);
                rl_host_away_score_container.setVisibility(View.VISIBLE);

                vsaHostScoreTv.setText(String.valueOf(data.homeNum));
                vsaGuestScoreTv.setText(String.valueOf(data.awayNum));

            }
            hostTeamNameTv.setText(Utils.getTeamName(Constants.ScoreSetConstant.Companion.getCountR(), data.homeTeamName, data.tcHostTeamName, data.enHomeTeamName, 1, 1));
            guestTeamNameTv.setText(Utils.getTeamName(Constants.ScoreSetConstant.Companion.getCountR(), data.awayTeamName, data.tcAwayTeamName, data.enAwayTeamName, 1, 1));

            AnimationViewUtils.showMatchMinute(data.occurTime, data.matchTime, matchTimeTv);
            overlayLayout.addView(eventView);
            AnimationViewUtils.showHintAnimation(eventView, iconCardTypeTv, false, activity, data.matchId, 1);
            dismissLater(eventView, () -> autoDismissEvent(eventView), 3000);
            addVisibleView(eventView);
            // OnSingleClickListener is used for this tap, so the popup opens the match detail for
            // this event's matchId.
            eventView.findViewById(R.id.rl_hint_top_layout).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    RouterIntent.openMatch(activity, data.matchId, 1);
                }
            });
            bindCloseButton(eventView);
        }
    }

    /**
     * Popup scope 0 allows every match; 1 allows followed matches; 3 allows hot or followed
     * matches; 4 allows hot matches only. Any other value blocks every match. Matches missing from
     * the hot cache count as not hot.
     */
    private boolean shouldPopPush(PushBean data) {
        int type = Constants.ScoreSetConstant.Companion.getPopupScope();

        SparseIntArray isHotMap = FootballDataManager.getInstance().getSparseIntCache();
        int isHot = isHotMap.get(data.matchId, 0);
        Logan.log("sam4isHot", "isHot map.size=" + isHotMap.size());
        if ((type == 3) && (isHot == 1 || isFollowed(data.matchId, 1))) {
            return true;
        }
        if ((type == 4) && isHot == 1) {
            return true;
        }
        if ((type == 1) && isFollowed(data.matchId, 1)) {
            return true;
        }
        return (type == 0);
    }

    /**
     * A 0-0 count is always treated as a repeat. With no previous event, or a previous one for
     * another match, the event is new. Otherwise it is new only if either side's count rose. For
     * example, 2-1 after 2-1 is a repeat, 3-1 is new, and a drop to 1-1 is a repeat.
     */
    private boolean isDuplicateEvent(EventBean data, EventBean oldData) {
        if (data.homeNum == 0 && data.awayNum == 0) {
            return true;
        }
        if (oldData == null) {
            return false;
        }
        if (data.matchId != oldData.matchId) {
            return false;
        }
        return !(data.homeNum > oldData.homeNum || data.awayNum > oldData.awayNum);
    }

    /**
     * Applies the same rules as isDuplicateEvent to normal-time scores: 0-0 is a repeat, and
     * otherwise a goal needs either side's score to rise above the cached value.
     */
    private boolean isDuplicateScore(PushScore data, PushScore oldData) {
        if (data.getGuestTeamNormalTimeScore() == 0 && data.getHostTeamNormalTimeScore() == 0) {
            return true;
        }
        if (oldData == null) {
            return false;
        }
        if (data.matchId != oldData.matchId) {
            return false;
        }
        return !((data.getHostTeamNormalTimeScore() > oldData.getHostTeamNormalTimeScore()) || (data.getGuestTeamNormalTimeScore() > oldData.getGuestTeamNormalTimeScore()));
    }

    /**
     * Existing popups are shifted first, then the new one is appended. Any excess over
     * maxVisibleCount is trimmed from the front. Example: adding a fourth popup makes the count 4,
     * the overflow 1, and the oldest popup fades out.
     */
    private void addVisibleView(View scoreView) {
        restackViews();
        visibleViews.add(scoreView);
        int count = visibleViews.size();
        if (count > maxVisibleCount) {
            int overflow = count - maxVisibleCount;
            for (int i = overflow; i > 0; i--) {
                View oldest = visibleViews.remove(0);
                fadeOutAndRecycle(oldest);
            }
        }
    }

    /**
     * Returns a recycled view to its neutral transform, since fadeOutAndRecycle leaves it at alpha
     * 0.2 and scale 0.6.
     */
    private void resetView(View view) {
        View frameTypeView = view.findViewById(R.id.iv_score_frame_type);
        if (frameTypeView != null) {
            frameTypeView.clearAnimation();
        }
        view.clearAnimation();
        view.setTranslationY(0f);
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    /**
     * Passes each current popup its position counted from the newest, so the newest gets 0 and
     * older ones get higher indexes. The list is copied before reversing, so visibleViews keeps
     * its oldest-first order.
     */
    private void restackViews() {
        List<View> reversed = new ArrayList<>();
        reversed.addAll(visibleViews);
        Collections.reverse(reversed);
        for (int i = 0; i < reversed.size(); i++) {
            View view = reversed.get(i);
            AnimationViewUtils.animateTranslateUp(view, i, activity);
        }
    }

    /**
     * Closing goes through dismissView, so a popup already trimmed or timed out is not faded
     * twice.
     */
    private void bindCloseButton(View view) {
        view.findViewById(R.id.img_close).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismissView(view);
            }
        });
    }

    /**
     * Fades to alpha 0.2 and scales to 0.6 over animDuration, then removes the view from the
     * overlay and returns it to the pool.
     */
    private void fadeOutAndRecycle(View view) {
        view.clearAnimation();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.2f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.6f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.6f);
        AnimatorSet rc = new AnimatorSet();
        rc.playTogether(alpha, scaleX, scaleY);
        rc.setDuration(animDuration);
        rc.start();
        rc.addListener(new SimpleAnimationListener(view) {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling an AnimatorSet also triggers onAnimationEnd. Nulling this.view makes
                // cleanup run once, so the view is never recycled into the pool twice.
                if (this.view != null) {
                    resetView(this.view);
                    overlayLayout.removeView(this.view);
                    viewPool.recycle(this.view);
                    this.view = null;
                }
            }

            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                if (this.view != null) {
                    resetView(this.view);
                    overlayLayout.removeView(this.view);
                    viewPool.recycle(this.view);
                    this.view = null;
                }
            }
        });
    }

    /**
     * Removing the view from visibleViews is the guard: only the first of the timer, the close
     * button or overflow trimming starts the fade. Later calls find the view gone and return.
     */
    private void dismissView(View view) {
        if (view == null) {
            return;
        }
        if (!visibleViews.remove(view)) {
            return;
        }
        fadeOutAndRecycle(view);
    }

    /**
     * Built from the cached event counts for the match, home then away; returns null when no event
     * is cached for it.
     */
    public ScoreBean getMatchScore(int matchId) {
        EventBean eventBean = FootballPushManager.getInstance().getCornerEvent(matchId);
        if (eventBean != null) {
            return new ScoreBean(eventBean.getHomeNum(), eventBean.getAwayNum());
        }
        return null;
    }

    /**
     * 控制足球全息框是否显示
     * 只判断在主页且足球tab选中 如果全屏弹出的详情也不显示 但是如果当前显示match和收到消息的matchId一致  是可以显示全息框
     * 收藏的比赛在非主页也依然显示
     */
    public boolean judgeUnAttFootballShow(int matchId) {
        //收藏的比赛在非主页也依然显示
        if (isFollowed(matchId,1)) {
            Log.d("judgeUnAttFootballShow", "1,matchId:" + matchId);
            return true;
        }
        // Without a follow, the popup needs three things: the task's top activity matches
        // ActivityHelper's top, the saved main tab is 0, and the saved sport type is 1.
        boolean enabled = isMainActivityTop(activity) //最上层是主页
                && SpUtil.getIntOrDefault("KEY_MAIN_TBA_SELECTED", -1) == 0//足球tab=0
                && MatchHomeDataManager.getInstance().getSavedSportType() == 1;//设置的类型也为足球
        if (!enabled) {
            Log.d("judgeUnAttFootballShow", "2");
            return enabled;
        }else {
            // The running-task check is repeated to tell the main screen apart from the
            // full-screen detail activity.
            ActivityManager am = (ActivityManager) activity
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            if (list.size() > 0) {
                ComponentName top = list.get(0).topActivity;
                if (top.getClassName().equals(AppContext.getApplication().getLoaderClassFactory().loadMainActivity())) {
                    Log.d("judgeUnAttFootballShow", "3");
                    return true;
                }
                // On the full-screen detail activity, only pushes for the match it currently shows
                // are allowed.
                if (BmFbActivity.class.getName().equals(top.getClassName())) {
                    //当前接受到的比赛matchId等于全屏显示比赛的当前id 才显示
                    if (FootballDataManager.getInstance().getCurrentMatchId() == matchId) {
                        Log.d("judgeUnAttFootballShow", "4");
                        return true;
                    }else{
                        Log.d("judgeUnAttFootballShow", "5");
                        return false;
                    }
                }
            }
        }

        // Reached when the task list is empty or the top activity is neither the main activity nor
        // the detail activity.
        Log.d("judgeUnAttFootballShow", "6");
        return false;
    }

    /**
     * Clears only the cached event for the match; the cached PushScore stays, so score duplicate
     * checks still compare against it.
     */
    public void clearMatchCache(int matchId) {
        FootballPushManager.getInstance().removeCornerEvent(matchId);
    }
}

/*
 * Shows live score popups on an overlay that sits over an activity's content, and keeps the last
 * pushed score for each match and sport so that new pushes can be compared with it. The
 * constructor inflates the overlay into the given activity's content view, and bindActivity later
 * moves that same overlay into another allowed activity. The bind methods fill an item view, add
 * it to the overlay and slide it in. pushAnimatedView then re-stacks the older items and caps the
 * visible list at maxVisibleCount by dismissing the oldest. The update methods record a score and,
 * only when asked to and when canShow allows it, play a sound or vibrate according to the saved
 * settings.
 */
package com.bm.live2.score.component.manager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.entity.FollowedEntity;
import com.bm.live2.baselib.utils.ActivityHelper;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.baseapp.AppManager;
import com.bm.live2.common.im.entity.EventBean;
import com.bm.live2.common.im.entity.PushScore;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.IScoreHelper;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.SimpleAnimationListener;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.ui.detail.activity.BaseballMatchActivity;
import com.bm.live2.score.ui.detail.activity.BasketballMatchActivity;
import com.bm.live2.score.ui.detail.activity.BmFbActivity;
import com.bm.live2.score.ui.detail.activity.TennisballMatchActivity;
import com.bm.live2.score.ui.match.filter.MatchFilterActivity;
import com.bm.live2.score.ui.match.manager.BaseballDataManager;
import com.bm.live2.score.ui.match.manager.BasketballDataManager;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.manager.TennisDataManager;
import com.bm.live2.score.ui.match.score.activity.MatchLibDetailActivity;
import com.bm.live2.score.ui.match.score.football.ScoreFootballSetActivity;
import com.bm.live2.score.ui.match.score.widget.PenetrateFrameLayout;
import com.bm.live2.score.ui.match.scorelist.ui.anima.AnimationViewUtils;
import com.bm.live2.score.utils.Constants;
import com.bm.live2.utils.ExpiryMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.utils.LogUtil;

public class ScoreAnimationHelper implements IScoreHelper {

    /**
     * Last score for each match id on the football push path; bindBaseballItem and
     * bindFootballItem also write here, so the comparison methods see the score most recently
     * displayed.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, PushScore> pushScores = new HashMap<>();
    /**
     * Static, so every helper instance shares this one cache.
     */
    public static ExpiryMap<String, String> expiryCache = new ExpiryMap<>();

    private ViewGroup rootGroup;
    /**
     * Activity given at construction; inflation, system services, sounds and canShow keep using it
     * even after bindActivity has moved the overlay to another activity.
     */
    private Activity activity;
    /**
     * Activity whose content view currently holds the overlay; bindActivity compares against it to
     * skip a rebind onto the same activity.
     */
    private Activity currentActivity;
    private View firstChild = null;
    /**
     * A single overlay instance is moved between activities rather than recreated, and every popup
     * item is its child.
     */
    private PenetrateFrameLayout overlayLayout;
    private float translationOffset = 0;
    private int maxVisibleCount = 2;// 最多展示2个推送窗口；
    /**
     * Visible popups, oldest first; index 0 is the one dismissed when the cap is exceeded.
     */
    private List<View> animatedViews = new LinkedList<>();
    private PenetrateFrameLayout.TouchEventListener touchListener;
    private int itemHeightDp = 76; // 单个推送item的高度（dp）
    private long animDuration = 500; // 动画的执行时长

    /**
     * Latest event record for each match id on the football event path; it is package-private so
     * CloseEventClickListener can drop an entry when its popup is closed.
     */
    @SuppressLint("UseSparseArrays")
    Map<Integer, EventBean> eventBeans = new HashMap<>();

    /**
     * Last basketball push for each match id, filled by updateBasketballScore and read by the
     * three comparison methods.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, PushScore> basketballScores = new HashMap<>();

    /**
     * Last tennis push for each match id, filled by updateTennisScore.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, PushScore> tennisScores = new HashMap<>();

    /**
     * Last baseball push for each match id, filled by updateBaseballScore.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, PushScore> baseballScores = new HashMap<>();

    /**
     * The overlay is appended as the last child of the content view, so it draws above the
     * existing page content.
     */
    public ScoreAnimationHelper(Activity activity) {
        rootGroup = ViewUtils.INSTANCE.getContentView(activity);
        firstChild = rootGroup.getChildAt(0);
        overlayLayout = (PenetrateFrameLayout) activity.getLayoutInflater().inflate(R.layout.h_fp, null);
        rootGroup.addView(overlayLayout);
        // 默认位置是： 底部 - 导航栏高度 - 自身高度
        translationOffset = ViewUtils.getScreenHeight() - ViewUtils.INSTANCE.getNavigationBarHeight(null) - ViewUtils.dpToPx(itemHeightDp);
        // The listener is kept in a field so that an overlay re-inflated in bindActivity can be
        // given the same one.
        touchListener = new HelperTouchListener(this);
        overlayLayout.setTouchEventListener(touchListener);
        this.activity = activity;
        this.currentActivity = activity;
    }

    /**
     * Makes the view visible and starts an endless spin; RotateAfterEntryListener calls this when
     * the animation it listens to ends.
     */
    final void showLoading(View view) {
        view.setVisibility(View.VISIBLE);
        startRotation(view);
    }

    private void startRotation(View view) {
        Animation rotateAnim = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        // One full turn every 800 ms around the view's own centre, with a linear interpolator so
        // the speed stays even across repeats.
        rotateAnim.setDuration(800);
        rotateAnim.setFillAfter(true);
        rotateAnim.setRepeatMode(Animation.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotateAnim);
    }

    /**
     * Slides the item up from the bottom edge of the screen while fading it in, both over
     * animDuration. Only in portrait with a navigation bar present does the end position leave
     * room for the bar with a 102 dp margin; otherwise the bar height counts as 0 and the margin
     * is 90 dp.
     */
    private void animateIn(View view, boolean shouldRotate) {
        int navigationBarHeight = ViewUtils.INSTANCE.getNavigationBarHeight(null);
        float v = ViewUtils.dpToPx(itemHeightDp);
        int bottomNum;
        if (isCompactLayout() || !AnimationViewUtils.hasNavigationBar(activity)) {
            bottomNum = 90;
            navigationBarHeight = 0;
        } else {
            bottomNum = 102;
        }

        // Example: with a 2000 px screen, a 100 px bar and a density of 3, the end value is 2000 -
        // 100 - 306 (102 dp) - 228 (76 dp) = 1366 px.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "translationY", ViewUtils.getScreenHeight(), ViewUtils.getScreenHeight() - navigationBarHeight - ViewUtils.dpToPx(bottomNum) - v);
        ObjectAnimator animatorV = ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorY, animatorV);
        set.setDuration(animDuration);
        set.start();
    }

    /**
     * The items already shown are re-stacked before the new one joins the list, and then the list
     * is capped. With two items shown, a third makes the size 3, so the oldest is removed and
     * faded out. The bind methods have already added the new view to the overlay.
     */
    public void pushAnimatedView(View view) {
        relayoutViews();//重新布局已展示的view
        animatedViews.add(view);
        if (animatedViews.size() > maxVisibleCount) {
            View top = animatedViews.remove(0);
            dismissView(top);
        }
    }

    /**
     * Works on a reversed copy, so the newest item gets position 0 and older ones get higher
     * positions; animateTranslateUp receives that position as its stacking index.
     */
    public void relayoutViews() {
        List<View> tempList = new ArrayList<>();
        tempList.addAll(animatedViews);
        Collections.reverse(tempList);

        for (int i = 0; i < tempList.size(); i++) {
            View animView = tempList.get(i);
            int length = i;
            AnimationViewUtils.animateTranslateUp(animView, length, activity);
        }
    }

    /**
     * Removes the view from the visible list at once, so the cap counts only live items. It then
     * shrinks the view to 60% and fades it to 20% alpha, and detaches it from the overlay only
     * when that animation ends. For a view that is no longer in the list, the list is left
     * unchanged.
     */
    public void dismissView(final View animView) {
        animView.clearAnimation();
        animatedViews.remove(animView);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(animView, "alpha", 1.0f, 0.2f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(animView, "scaleX", 1.0f, 0.6f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animView, "scaleY", 1.0f, 0.6f);

        AnimatorSet animatorset = new AnimatorSet();
        animatorset.playTogether(alpha, scaleX, scaleY);
        animatorset.setDuration(animDuration);
        animatorset.start();
        // The listener is added after start(), and the end callback still arrives because it fires
        // only when the 500 ms run is over.
        animatorset.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                // The icon may still be spinning from showLoading, so its endless rotation is
                // cleared before the item is detached.
                ImageView viewById = animView.findViewById(R.id.vsa_IconIv);
                if (viewById != null) viewById.clearAnimation();
                animView.clearAnimation();
                overlayLayout.removeView(animView);
            }
        });
    }

    /**
     * Acts only while the match home status is 1; with any other status, or when the activity is
     * already the current one, the overlay stays where it is.
     */
    @Override
    public void bindActivity(Activity currentActivity) {
        if (MatchHomeDataManager.getInstance().getCurrMatchStatus() == 1) {
            if (this.currentActivity == currentActivity) return;
            // 仅在允许的页面上挂载浮层
            if (!Constants.ScoreSetConstant.Companion.getScorePromptRange()) {
                Activity activity = AppManager.getInstance().getCurrentActivity();
                boolean isCurrentInstance = false;
                if (activity != null) {
                    isCurrentInstance = currentActivity.getClass().isInstance(activity);
                }
                if (!isCurrentInstance && !(currentActivity instanceof BmFbActivity) && !(currentActivity instanceof WebActivity) && !(currentActivity instanceof ScoreFootballSetActivity) && !(currentActivity instanceof MatchFilterActivity) && !(currentActivity instanceof MatchLibDetailActivity)) {
                    return;
                }
            }
            this.currentActivity = currentActivity;
            // The overlay has to be detached from the previous content view first, because a view
            // that still has a parent cannot be added to another one.
            if (rootGroup != null && overlayLayout != null && rootGroup.indexOfChild(overlayLayout) >= 0)
                rootGroup.removeView(overlayLayout);
            rootGroup = ViewUtils.INSTANCE.getContentView(currentActivity);
            firstChild = rootGroup.getChildAt(0);
            // Re-inflated only when the field is null, and it is then given the same touch
            // listener as the original.
            if (overlayLayout == null) {
                overlayLayout = (PenetrateFrameLayout) currentActivity.getLayoutInflater().inflate(R.layout.h_fp, null);
                overlayLayout.setTouchEventListener(touchListener);
            }
            rootGroup.addView(overlayLayout);
        }
    }

    /**
     * Decides whether a score alert for the sport may fire. Nothing shows unless
     * isMainActivityOnTop holds, and canShowAllOn then allows the alert outright. Otherwise the
     * saved home tab selections must fit the sport, and the top screen must be the main screen or,
     * for the same match, the detail screen of that sport.
     */
    public static boolean canShow(long matchId, int sport, boolean canShowAllOn, Activity activity) {
        LogUtil.log("canShow,start" + sport);
        if (isMainActivityOnTop(activity)) {
            if (canShowAllOn)
                return true;

            // 根据首页所选的 tab 判断是否可展示
            boolean matchOn = sport == 3 ? SpUtil.getIntOrDefault("KEY_MAIN_TBA_SELECTED_WB", 1) == 2 : true;
            matchOn = sport == 5 ? SpUtil.getIntOrDefault("KEY_MAIN_TBA_SELECTED_WB", 1) == 1 : matchOn;
            // Example: sport 5 with KEY_MAIN_TBA_SELECTED_WB = 1, KEY_MAIN_TBA_SELECTED = 0 and
            // KEY_MAIN_SCORE_TBA_SELECTED = -1 gives isOn true. Sport 2 ignores the WB key and
            // needs the score tab to be 2 instead of -1.
            boolean isOn = sport == 2
                    ? SpUtil.getIntOrDefault("KEY_MAIN_TBA_SELECTED", -1) == 0 && SpUtil.getIntOrDefault("KEY_MAIN_SCORE_TBA_SELECTED", 0) == 2
                    : matchOn && SpUtil.getIntOrDefault("KEY_MAIN_TBA_SELECTED", -1) == 0 && SpUtil.getIntOrDefault("KEY_MAIN_SCORE_TBA_SELECTED", 0) == -1;

            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks(1) returns at most the top task; an empty list leaves isMainTop
            // false and later makes the method return false.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);

            String topActivityName = null;
            boolean isMainTop = false;
            if (runningTaskInfos.size() > 0) {
                ComponentName componentName = runningTaskInfos.get(0).topActivity;
                topActivityName = componentName.getClassName();
                LogUtil.log("canShow,topComponentName:" + topActivityName);
                isMainTop = topActivityName.equals(AppContext.getApplication().getLoaderClassFactory().loadMainActivity());
            }

            // With isOn true and the main activity on top, the alert is shown.
            if (isOn && isMainTop) return isOn;
            try {
                if (isOn && runningTaskInfos.size() > 0) {
                    ComponentName componentName = runningTaskInfos.get(0).topActivity;
                    String topActivity = componentName.getClassName();
                    // A top class whose name ends in MainNewActivity also counts as the main
                    // screen.
                    if (topActivity.endsWith("MainNewActivity"))
                        return true;
                    // On a detail screen the alert shows only when that sport's data manager holds
                    // the same match id as matchId.
                    if (BasketballMatchActivity.class.getName().equals(topActivity) && sport == 2) {
                        LogUtil.log("canShow,matchId:" + matchId + ",ManagerId:" + BasketballDataManager.getInstance().matchId);
                        return BasketballDataManager.getInstance().matchId == matchId; //同一场比赛界面上弹出，不同比赛不弹
                    } else if (BaseballMatchActivity.class.getName().equals(topActivity) && sport == 3) {
                        return BaseballDataManager.getInstance().matchId == matchId;//同一场比赛界面上弹出，不同比赛不弹
                    } else if (TennisballMatchActivity.class.getName().equals(topActivity) && sport == 5) {
                        return TennisDataManager.getInstance().matchId == matchId;
                    } else
                        return false;
                } else return false;
            } catch (SecurityException se) {
                // A SecurityException while reading the task falls through to the final return
                // false.
                se.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Landscape counts as compact, which makes animateIn use the 90 dp margin and ignore the
     * navigation bar.
     */
    private boolean isCompactLayout() {
        if (!ViewUtils.INSTANCE.isPortrait()) {
            return true;
        }
        return false;
    }

    /**
     * True when the class of the activity that ActivityHelper tracks as top matches the task's top
     * component. With no tracked activity, the main activity's class name is compared instead. An
     * empty task list or a SecurityException gives false.
     */
    private static boolean isMainActivityOnTop(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
            if (runningTaskInfos.size() > 0) {
                ComponentName componentName = runningTaskInfos.get(0).topActivity;
                Activity topActivity = ActivityHelper.getTopActivity();
                if (topActivity != null) {
                    return topActivity.getClass().getName().equals(componentName.getClassName());
                } else {
                    return AppContext.getApplication().getLoaderClassFactory().loadMainActivity().equals(componentName.getClassName());
                }
            }
        } catch (SecurityException se) {
            se.printStackTrace();
        }

        return false;
    }


    /**
     * Vibrates for 300 ms, and only while the app is in the foreground.
     */
    private void vibrate3() {
        if (!AppContext.isFront()) {
            return;
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(300);
    }

    /**
     * Each call creates its own player, which releases itself on completion. Any exception from
     * creating or starting the player is printed and the sound is skipped, and calls made in the
     * background do nothing.
     */
    private void playSound(int resId) {
        if (!AppContext.isFront()) {
            return;
        }
        try {
            MediaPlayer mp = MediaPlayer.create(activity, resId);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs a tennis state into one int: the point step in the units, host sets times 100 and
     * guest sets times 10000, with negative set counts clamped to 0. Example: "30", 2, 1 gives 2 +
     * 200 + 10000 = 10202.
     */
    public static int encodeScore(String tennisPoint, int pointSetHost, int pointSetGuest) {
        return parseTennisPoint(tennisPoint) + (pointSetHost < 0 ? 0 : pointSetHost) * 100 + (pointSetGuest < 0 ? 0 : pointSetGuest) * 10000;
    }

    /**
     * Checks whether the stored total for the match is below value. When no record exists, or the
     * sport is not 1, 2, 3 or 5, it returns true, so a first push counts as a change. For
     * football, isFootball chooses the event record over the push record.
     */
    public boolean isBelowThreshold(final int value, final int matchId, final int sport, final boolean isFootball) {
        if (sport == 1) {//足球破门判定
            if (!isFootball) {
                PushScore pushScore = pushScores.get(matchId);
                if (pushScore != null) {
                    return pushScore.totalScore < value;
                }
            } else {
                EventBean bean = eventBeans.get(matchId);
                if (bean != null) {
                    return bean.totalNum < value;
                }
            }
        } else if (sport == 2) {//篮球得分
            PushScore pushScore = basketballScores.get(matchId);
            if (pushScore != null) {
                return pushScore.totalScore < value;
            }
        } else if (sport == 5) {//网球得分
            PushScore pushScore = tennisScores.get(matchId);
            if (pushScore != null) {
                return pushScore.totalScore < value;
            }
        } else if (sport == 3) {//棒球得分
            PushScore pushScore = baseballScores.get(matchId);
            if (pushScore != null) {
                return pushScore.totalScore < value;
            }
        }
        return true;
    }

    /**
     * Same comparison made through the getters, but a missing record or an unknown sport gives
     * false, where isBelowThreshold would give true.
     */
    public boolean isTotalBelow(final int value, final int matchId, final int sport, final boolean isFootball) {
        if (sport == 1) {//足球破门判定
            if (!isFootball) {
                PushScore pushScore = pushScores.get(matchId);
                if (pushScore != null) {
                    return pushScore.getTotalScore() < value;
                }
            } else {
                EventBean bean = eventBeans.get(matchId);
                if (bean != null) {
                    return bean.getTotalNum() < value;
                }
            }
        } else if (sport == 2) {//篮球得分
            PushScore pushScore = basketballScores.get(matchId);
            if (pushScore != null) {
                return pushScore.getTotalScore() < value;
            }
        } else if (sport == 5) {//网球得分
            PushScore pushScore = tennisScores.get(matchId);
            if (pushScore != null) {
                return pushScore.getTotalScore() < value;
            }
        } else if (sport == 3) {//棒球得分
            PushScore pushScore = baseballScores.get(matchId);
            if (pushScore != null) {
                return pushScore.getTotalScore() < value;
            }
        }
        return false;
    }

    /**
     * pushScore and totalScore carry the new host and guest scores, which are compared with the
     * match's stored record. The host is checked first, so when both have risen the result is 1.
     * Example: stored 1-0 and new 1-1 gives 2. With no record the result is 0.
     */
    public int findScoringTeam(final int pushScore, final int totalScore, final int matchId, final int sport, final boolean isFootball) {
        // 1 for HOST, 2 for GUEST, 0 for no score change
        if (sport == 1) {
            if (!isFootball) {
                PushScore lastPush = pushScores.get(matchId);
                if (lastPush != null) {
                    if (pushScore > lastPush.getHostTeamScore()) return 1;
                    if (totalScore > lastPush.getGuestTeamScore()) return 2;
                }
            } else {
                EventBean bean = eventBeans.get(matchId);
                if (bean != null) {
                    if (pushScore > bean.getHomeNum()) {
                        return 1;
                    }
                    if (totalScore > bean.getAwayNum()) {
                        return 2;
                    }
                    return 0;
                }
            }
        } else if (sport == 2) {
            PushScore lastPush = basketballScores.get(matchId);
            if (lastPush != null) {
                if (pushScore > lastPush.getHostTeamScore()) return 1;
                if (totalScore > lastPush.getGuestTeamScore()) return 2;
            }
        } else if (sport == 5) {
            PushScore lastPush = tennisScores.get(matchId);
            if (lastPush != null) {
                if (pushScore > lastPush.getHostTeamScore()) return 1;
                if (totalScore > lastPush.getGuestTeamScore()) return 2;
            }
        } else if (sport == 3) {
            PushScore lastPush = baseballScores.get(matchId);
            if (lastPush != null) {
                if (pushScore > lastPush.getHostTeamScore()) return 1;
                if (totalScore > lastPush.getGuestTeamScore()) return 2;
            }
        }
        return 0;
    }

    /**
     * Combines the id and the type: matchId 42 with type 3 gives 42003. Negatives clamp to 0, and
     * keys stay distinct only while matchType is below 1000.
     */
    public static int encodeMatchKey(int matchType, int matchId) {
        return (matchId < 0 ? 0 : matchId) * 1000 + (matchType < 0 ? 0 : matchType);
    }

    /**
     * Maps a point string to a step. Empty or null gives 0, any string containing A gives 4,
     * 15/30/40 give 1/2/3, and other numbers such as 0 pass through unchanged. A non-numeric
     * string without A makes Integer.valueOf throw NumberFormatException.
     */
    public static int parseTennisPoint(String tennisPoint) {
        int point = 0;
        if (!TextUtils.isEmpty(tennisPoint)) {
            if (tennisPoint.contains("A")) {
                point = 4;
            } else {
                point = Integer.valueOf(tennisPoint);
                if (point == 15) {
                    point = 1;
                } else if (point == 30) {
                    point = 2;
                } else if (point == 40) {
                    point = 3;
                }
            }
        }
        return point;
    }

    /**
     * Stores the push as the latest tennis record with total = host + guest. The map holds the
     * same object, so setting the total after put is still seen there. With shouldNotit false only
     * the record is kept; otherwise canShow for sport 5 gates the saved tennis sound and vibration
     * settings.
     */
    public void updateTennisScore(PushScore pushScore, boolean shouldNotit) {
        tennisScores.put(pushScore.getMatchId(), pushScore);
        pushScore.setTotalScore(pushScore.getHostTeamScore() + pushScore.getGuestTeamScore());
        if (!shouldNotit) return;
        if (!canShow(pushScore.getMatchId(), 5, false, activity)) {
            return;
        }
        if (SpUtil.getBooleanOrDefault("t_scoreVoice_tenis", false))
            playSound(R.raw.tennis);
        if (SpUtil.getBooleanOrDefault("t_scoreVibration_tenis", false))
            vibrate3();
    }

    /**
     * Same flow for basketball, sport 2, with its own sound resource and settings keys.
     */
    public void updateBasketballScore(PushScore pushScore, boolean shouldNotit) {
        pushScore.setTotalScore(pushScore.getHostTeamScore() + pushScore.getGuestTeamScore());
        basketballScores.put(pushScore.getMatchId(), pushScore);
        if (!shouldNotit) return;
        if (!canShow(pushScore.getMatchId(), 2, false, activity)) {
            return;
        }
        if (SpUtil.getBooleanOrDefault("BASKET_GOAL_VOICE_basket", false))
            playSound(R.raw.basket_get_score);
        if (SpUtil.getBooleanOrDefault("BASKET_GOAL_VIBRATION_basket", false))
            vibrate3();
    }

    /**
     * Same flow for baseball, sport 3, with its own sound resource and settings keys.
     */
    public void updateBaseballScore(PushScore pushScore, boolean shouldNotit) {
        baseballScores.put(pushScore.getMatchId(), pushScore);
        pushScore.setTotalScore(pushScore.getHostTeamScore() + pushScore.getGuestTeamScore());
        if (!shouldNotit) return;
        if (!canShow(pushScore.getMatchId(), 3, false, activity)) {
            return;
        }
        if (SpUtil.getBooleanOrDefault("base_t_scoreVoice_Base", false))
            playSound(R.raw.baseball);
        if (SpUtil.getBooleanOrDefault("base_t_scoreVibration_Base", false))
            vibrate3();

    }

    /**
     * The score popup of the screen this helper serves: the baseball item with both teams and
     * scores, taken down after 5 s like the score lists' popups.
     */
    public void showScoreAnimation(PushScore pushScore, boolean isHost) {
        View view = activity.getLayoutInflater().inflate(R.layout.h_dr, null);
        bindBaseballItem(pushScore, view);
        pushAnimatedView(view);
        // The delayed dismiss is posted on the overlay, so it runs on the UI thread. If overflow
        // has already dismissed the item, the list removal and the overlay removal find nothing to
        // remove.
        overlayLayout.postDelayed(() -> dismissView(view), 5 * 1000);
    }

    /**
     * Fills the texts only when pushScore is non-null; a null score still adds and animates the
     * unfilled item. A non-null score is also stored in pushScores under its match id, replacing
     * any earlier entry.
     */
    public void bindBaseballItem(PushScore pushScore, View view) {
        TextView hostTeamNameTv = view.findViewById(R.id.hostTeamNameTv);
        TextView guestTeamNameTv = view.findViewById(R.id.guestTeamNameTv);
        TextView vsaHostScoreTv = view.findViewById(R.id.vsaHostScoreTv);
        TextView vsaGuestScoreTv = view.findViewById(R.id.vsaGuestScoreTv);
        if (pushScore != null) {
            hostTeamNameTv.setText(Utils.getTeamName(Constants.ScoreSetConstant.Companion.getCountR(), pushScore.hostTeamName, pushScore.tcHostTeamName, pushScore.enHostTeamName, 1, 1));
            guestTeamNameTv.setText(Utils.getTeamName(Constants.ScoreSetConstant.Companion.getCountR(), pushScore.guestTeamName, pushScore.tcGuestTeamName, pushScore.enGuestTeamName, 1, 1));
            vsaHostScoreTv.setText(pushScore.hostTeamScore + "");
            vsaGuestScoreTv.setText(pushScore.guestTeamScore + "");
            this.pushScores.put(pushScore.matchId, pushScore);
        }
        view.setClickable(true);
        overlayLayout.addView(view);
        animateIn(view, true);
        // Vibration is nested inside the voice check, so it happens only when the score voice
        // setting is also on, and it comes before the sound.
        if (Constants.ScoreSetConstant.Companion.getScoreVoice()) {
            if (Constants.ScoreSetConstant.Companion.getGoalVibration()) {
                vibrate3();
            }
            playSound(R.raw.single_node);
        }
    }

    /**
     * Football variant with team logos and a total score; pushScore must be non-null here, since
     * its fields are read without a check.
     */
    public void bindFootballItem(PushScore pushScore, View view) {

        ImageView hostLogoIv = view.findViewById(R.id.ivHomeLogo);
        ImageView guestLogoIv = view.findViewById(R.id.ivAwayLogo);
        ImgLoadUtil.loadMipmapPlaceholder(view.getContext(), pushScore.hostTeamLogo, hostLogoIv);
        ImgLoadUtil.loadMipmapPlaceholder(view.getContext(), pushScore.guestTeamLogo, guestLogoIv);
        TextView hostTeamNameTv = view.findViewById(R.id.tvHostTeamName);
        TextView guestTeamNameTv = view.findViewById(R.id.tvAwayTeamName);
        TextView vsaHostScoreTv = view.findViewById(R.id.tvHostScore);
        TextView vsaGuestScoreTv = view.findViewById(R.id.tvAwayScore);
        TextView vsaTotalScoreTv = view.findViewById(R.id.tvAllScore);
        hostTeamNameTv.setText(Utils.getTeamName(Constants.ScoreSetConstant.Companion.getCountR(), pushScore.hostTeamName, pushScore.tcHostTeamName, pushScore.enHostTeamName, 1, 1));
        guestTeamNameTv.setText(Utils.getTeamName(Constants.ScoreSetConstant.Companion.getCountR(), pushScore.guestTeamName, pushScore.tcGuestTeamName, pushScore.enGuestTeamName, 1, 1));
        vsaHostScoreTv.setText(pushScore.hostTeamScore + "");
        vsaGuestScoreTv.setText(pushScore.guestTeamScore + "");
        // The two int scores are added before the empty string is appended, so 2 and 1 display as
        // "3", not "21".
        vsaTotalScoreTv.setText(pushScore.guestTeamScore + pushScore.hostTeamScore + "");
        this.pushScores.put(pushScore.matchId, pushScore);
        view.setClickable(true);
        overlayLayout.addView(view);
        animateIn(view, true);
        if (Constants.ScoreSetConstant.Companion.getScoreVoice()) {
            if (Constants.ScoreSetConstant.Companion.getGoalVibration()) {
                vibrate3();
            }
            playSound(R.raw.single_node);
        }

    }

    /**
     * Copies a non-null lookup result into results[0], and a null result leaves that slot as it
     * was. results must hold an array of at least one element before the callback runs, or
     * onSuccess throws.
     */
    static class FirstFollowedLookupCallback implements DatabaseManager.DatabaseCallback<FollowedEntity> {

        FollowedEntity[] results;

        @Override
        public void onSuccess(FollowedEntity result) {
            if (result != null) {
                results[0] = result;
            }
        }

        @Override
        public void onError(Exception e) {
            // Failures are only logged, and results keeps whatever it already held.
            LogUtil.log("Error fetching followed entity: " + e.getMessage());
        }
    }

    /**
     * Same behaviour as FirstFollowedLookupCallback, as a separate class with its own results
     * array.
     */
    static class SecondFollowedLookupCallback implements DatabaseManager.DatabaseCallback<FollowedEntity> {

        FollowedEntity[] results;

        @Override
        public void onSuccess(FollowedEntity result) {
            if (result != null) {
                results[0] = result;
            }
        }

        @Override
        public void onError(Exception e) {
            LogUtil.log("Error fetching followed entity: " + e.getMessage());
        }
    }

    /**
     * Close action for an event popup; view, bean and helper must all be set before a click.
     * Removing the bean means that the next isBelowThreshold call for that football match returns
     * true again.
     */
    static class CloseEventClickListener extends OnSingleClickListener {
        View view;
        EventBean bean;
        ScoreAnimationHelper helper;

        @Override
        public void onSingleClick(View v) {
            helper.dismissView(this.view);
            helper.eventBeans.remove(Integer.valueOf(bean.matchId));
        }
    }

    /**
     * When the animation it listens to ends and shouldRotate is set, the view is made visible and
     * spun without end through showLoading; otherwise nothing happens.
     */
    static class RotateAfterEntryListener extends SimpleAnimationListener {
        boolean shouldRotate;
        View view;
        ScoreAnimationHelper helper;

        @Override
        public void onAnimationEnd(@Nullable Animator animation) {
            if (this.shouldRotate) {
                this.helper.showLoading(this.view);
            }
        }
    }
}

/*
 * Routes live e-sport push messages into one shared animated overlay view. The view exists only
 * between createPushView and dismissPushView, and while it is null, showPush drops every event.
 * showPush works only when the top activity is the main activity or a class whose name contains
 * "DetailESportsActivity". It filters events by the global notice mode and by per-sport mute
 * settings before queuing them on the view. attachToActivity and removePushView move that single
 * view between activities' decor views, using the view's tag to record which activity currently
 * holds it. The static helpers run fixed alpha flash and blink animations on score views.
 */
package com.bm.live2.match.manager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.bm.live2.baselib.data.MatchItem;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.baseapp.AppManager;
import com.bm.live2.common.im.entity.ESportPush;
import com.bm.live2.common.im.entity.ESportPushEvent;
import com.bm.live2.config.NoticeConfig;
import com.bm.live2.manager.MatchListManager;
import com.bm.live2.manager.MatchNoticeManager;
import com.bm.live2.match.R;
import com.bm.live2.match.widget.MatchPushAnimView;
import com.bm.live2.utils.ViewUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ESport Push 管理类
 */
public class ESportPushManager {

    /**
     * Created lazily on first getInstance call through a double-checked lock on the class object;
     * no constructor call exists elsewhere because the constructor is private.
     */
    public static ESportPushManager instance;

    public static ESportPushManager getInstance() {
        if (instance == null) {
            synchronized (ESportPushManager.class) {
                if (instance == null) {
                    instance = new ESportPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Single overlay view shared by all activities; showPush, attachToActivity and removePushView
     * all return without effect while it is null.
     */
    private MatchPushAnimView pushAnimView;

    private ESportPushManager() {
    }

    /**
     * 显示推送View
     */
    public void showPush(ESportPush push) {
        // The top activity is read before anything else, so a push arriving on any screen other
        // than the two matched ones is discarded, not queued.
        String activityName = AppManager.getInstance().getTopActivity().getComponentName().getClassName();
        if (!TextUtils.isEmpty(activityName) && (activityName.equals(AppContext.getApplication().getLoaderClassFactory().loadMainActivity()) || activityName.contains("DetailESportsActivity"))) {
            if (push == null) {
                return;
            }
            // Null means the notice mode blocks this push; an empty list means every event was
            // muted; both end here.
            List<ESportPushEvent> events = filterPushEvents(push);
            if (events == null || events.isEmpty()) {
                return;
            }
            if (pushAnimView == null) {
                return;
            }
            pushAnimView.addEvents(events);
        }
    }

    /**
     * 过滤推送事件
     *
     * @param push 数据
     * @return 推送事件
     */
    private List<ESportPushEvent> filterPushEvents(ESportPush push) {
        // The sport id selects both the mute config and, in mode 2, which match list is searched.
        int type = push.getSportId();
        NoticeConfig config = MatchNoticeManager.getConfigForMatch(type, true);
        int noticeMode = MatchNoticeManager.getNoticeMode();
        // 3: 关闭推送
        if (noticeMode == 3) {
            return null;
        }
        // 2: 仅推送列表中的赛事
        if (noticeMode == 2) {
            // In mode 2 a push passes only if its match id equals the id of some item in the
            // current list for that sport; an empty match id always fails.
            boolean filter = false;
            String matchId = push.getMatchId();
            List<MatchItem> matchItems = MatchListManager.getInstance().getMatchList(type);
            if (!TextUtils.isEmpty(matchId)) {
                for (MatchItem item : matchItems) {
                    if (matchId.equals(item.getMatchId())) {
                        filter = true;
                        break;
                    }
                }
            }
            if (!filter) {
                return null;
            }
        }
        List<ESportPushEvent> events = push.getEvents();
        // The events are copied into a new list so that removing muted ones leaves the push's own
        // list unchanged; the event objects themselves are shared, so the setters below change
        // them in the push too.
        List<ESportPushEvent> copyList = new CopyOnWriteArrayList<>(events);
        // Walking from the end keeps indexes valid after a removal: with three events, removing
        // index 2 still leaves indexes 1 and 0 pointing at unvisited items.
        for (int i = copyList.size() - 1; i >= 0; i--) {
            ESportPushEvent event = copyList.get(i);
            if (MatchNoticeManager.isAchieveMuted(event.getType(), config) == true) {
                // 静音
                copyList.remove(i);
            } else {
                // Each surviving event is stamped with its match id and sport id so the overlay
                // can act on it without the parent push.
                event.setMatchId(push.getMatchId());
                event.setMatchType(push.getSportId());
            }
        }
        // 被过滤后，返回不为null，更新数据
        return copyList;
    }

    /**
     * 关闭推送view
     */
    public void dismissPushView() {
        // After this, showPush shows nothing until createPushView is called again.
        if (pushAnimView != null) {
            pushAnimView.clearEvents();
            pushAnimView = null;
        }
    }

    /**
     * 创建PushView
     */
    public void createPushView() {
        if (pushAnimView == null) {
            // The view is built on the application context rather than an activity, so the same
            // instance can later be added to any activity's decor view.
            pushAnimView = new MatchPushAnimView(AppUtils.getAppContext());
        }
    }

    /**
     * 将视图view从当前Activity DecoreView上移除
     */
    public void removePushView(Activity activity) {
        if (pushAnimView != null && activity != null) {
            String className = activity.getComponentName().getClassName();
            // The view is removed only if the tag set in attachToActivity names this activity; a
            // later activity that has taken the view keeps it. Prefixing "" makes a null class
            // name compare as the text "null" instead of throwing.
            if (("" + className).equals(pushAnimView.getTag())) {
                ViewUtil.removeFromParent(pushAnimView);
            }
        }
    }

    /**
     * 将视图view添加到Activity DecorView上
     */
    public void attachToActivity(Activity activity) {
        if (pushAnimView != null && activity != null && activity.getComponentName() != null) {
            // 先移除
            ViewUtil.removeFromParent(pushAnimView);
            ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
            // The tag records the owning activity's class name for the check in removePushView.
            pushAnimView.setTag(activity.getComponentName().getClassName());
            contentView.addView(pushAnimView);
        }
    }

    public static void applyMatchItem(TextView textView, MatchItem matchItem) {
    }

    /**
     * 数字闪动
     */
    public static void startFlashAnimation(final View view, final boolean show) {
        // Fades the view's alpha from 0.3 to 1 over 1000 ms, with the direction reversed on each
        // of 10 repeats. That gives 11 passes, about 11 s, and pass 11 runs forward, so the view
        // ends fully opaque; the background is then cleared.
        view.setBackground(SkinCompatResources.getDrawable(view.getContext(), R.drawable.h_y1));

        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator countAnim = createAlphaAnimator(view, 0.3f, 1f, 1000, 0);
        countAnim.setRepeatMode(ValueAnimator.REVERSE);
        countAnim.setRepeatCount(10);
        animatorSet.play(countAnim);
        animatorSet.start();
        // The listener is added after start(); it still receives the end callback because the set
        // only ends about 11 s later.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setBackgroundResource(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 开启闪烁动画
     *
     * @param view 闪烁视图
     * @param show 动画结束时视图显示
     */
    public static void startBlinkAnimation(final View view, final boolean show) {
        // For a TextView, the current color list is saved and the text is turned white for the
        // blink; afterwards the saved colors are put back.
        ColorStateList colorStateList = null;
        TextView textView = null;
        if (view instanceof TextView) {
            textView = (TextView) view;
            colorStateList = textView.getTextColors();
            textView.setTextColor(Color.WHITE);
        }
        // Same 11-pass alpha cycle as the flash; at the end the background is replaced with
        // another skin drawable rather than cleared.
        view.setBackground(SkinCompatResources.getDrawable(view.getContext(), R.drawable.o_e));
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator countAnim = createAlphaAnimator(view, 0.3f, 1f, 1000, 0);
        countAnim.setRepeatMode(ValueAnimator.REVERSE);
        countAnim.setRepeatCount(10);
        animatorSet.play(countAnim);
        animatorSet.start();
        // Copies held in effectively final locals so the anonymous listener can capture them.
        TextView finalTextView = textView;
        ColorStateList finalColorStateList = colorStateList;
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setBackground(SkinCompatResources.getDrawable(view.getContext(), R.drawable.h_z));
                if (finalTextView != null) {
                    if (finalColorStateList != null) {
                        finalTextView.setTextColor(finalColorStateList);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 创建渐强数字动画
     */
    public static ObjectAnimator createAlphaAnimator(View v, float form, float to, long duration, long startDelay) {
        // Animates the view's "alpha" property linearly from form to to after startDelay ms; the
        // caller starts it or adds it to a set.
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "alpha", form, to);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(startDelay);
        anim.setDuration(duration);
        return anim;
    }

}

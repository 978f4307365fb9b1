/*
 * Static helpers for the score list's pop-up cards, sounds and vibration. The translate methods
 * stack a card above the screen bottom, by slot index and navigation-bar layout, then lift it 80
 * or 140 dp. showHintAnimation slides a card in from below and can then start the spinner from
 * startRotate. The other methods cover alpha and height tweens, the match-minute label, mapping
 * voice keys to raw sounds, playing a sound and vibrating.
 */
package com.bm.live2.score.ui.match.scorelist.ui.anima;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.SimpleAnimationListener;
import com.gyf.immersionbar.ImmersionBar;

public class AnimationViewUtils {
    /**
     * Animation length in milliseconds, shared by the translate and hint animations; animateAlpha
     * and animateHeight take their own duration parameter, which hides this field.
     */
    private static long duration = 400;
    /**
     * Card height in dp; it sizes each stacked slot and the extra row that every position formula
     * adds.
     */
    private static int itemHeight = 76;

    /**
     * Places the card for slot offsetY above the screen bottom and slides it up. Slot 0 sits (76 +
     * 14) dp plus another 76 dp, 166 dp in total, above the bottom; slot 1 sits 2 × (76 + 14) + 76
     * = 256 dp above it.
     */
    public static void animateTranslateUp(View view, int offsetY, final Activity activity) {
        // Read up front because only the portrait branch with a bottom navigation bar subtracts
        // it.
        int navigationBarHeight = ViewUtils.Companion.getNavigationBarHeight(null);

        int h = ViewUtils.dpToPx(itemHeight);
        // Each dp term is converted to pixels on its own, so rounding can differ slightly from
        // converting the summed dp value.
        float y = h * (offsetY + 1) + ViewUtils.dpToPx(14) * (offsetY + 1) + ViewUtils.dpToPx(itemHeight);
        float desY = 0;
        // In landscape, or when ImmersionBar.isNavigationAtBottom(activity) is false, the navigation bar height is
        // not subtracted. The other branch is the same sum minus navigationBarHeight.
        if (isFullScreen() || !ImmersionBar.isNavigationAtBottom(activity)) {
            desY = ViewUtils.getScreenHeight() - y;
        } else {
            desY = ViewUtils.getScreenHeight() - navigationBarHeight - h * (offsetY + 1) - ViewUtils.dpToPx(itemHeight) - ViewUtils.dpToPx(14) * (offsetY + 1);
        }
        // Runs from the computed rest position up to 140 dp higher when the view carries any tag,
        // otherwise 80 dp higher.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", desY, desY - ViewUtils.dpToPx(view.getTag() != null ? 140 : 80));
        AnimatorSet animSet = new AnimatorSet();

        animSet.playTogether(translationY);

        animSet.setDuration(duration);
        animSet.start();

    }

    /**
     * Same placement as animateTranslateUp, except that slot 0 is raised a further 20 dp; other
     * slots get no extra margin.
     */
    public static void animateTranslateUpWithMargin(View view, int offsetY, final Activity activity) {
        int navigationBarHeight = ViewUtils.Companion.getNavigationBarHeight(null);

        int h = ViewUtils.dpToPx(itemHeight);
        float y = h * (offsetY + 1) + ViewUtils.dpToPx(14) * (offsetY + 1) + ViewUtils.dpToPx(itemHeight);
        int margin = 0;
        if (offsetY == 0) {
            margin = DisplayUtil.dpToPx(20.0F);
        }

        float desY = 0;
        if (isFullScreen() || !ImmersionBar.isNavigationAtBottom(activity)) {
            desY = ViewUtils.getScreenHeight() - y;
        } else {
            desY = ViewUtils.getScreenHeight() - navigationBarHeight - h * (offsetY + 1) - ViewUtils.dpToPx(itemHeight) - ViewUtils.dpToPx(14) * (offsetY + 1);
        }
        // The margin is subtracted after the branch, so both the full-screen and the
        // navigation-bar formula receive it.
        desY -= margin;
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", desY, desY - ViewUtils.dpToPx(view.getTag() != null ? 140 : 80));
        AnimatorSet animSet = new AnimatorSet();

        animSet.playTogether(translationY);

        animSet.setDuration(duration);
        animSet.start();

    }

    /**
     * Maps a voice-setting key to a raw sound resource; unknown keys fall back to the default
     * sound, and a null key throws NullPointerException from the string switch.
     */
    public static int getVoiceResId(String type) {
        int bg = R.raw.football_get_score_default;
        switch (type) {
            case "Voice_Default":
                bg = R.raw.football_get_score_default;
                break;
            case "Voice_Whistle":
                bg = R.raw.football_get_score_whistle;
                break;
            case "Voice_Broadcast":
                bg = R.raw.football_get_score_broadcast;
                break;
            case "Voice_Horn":
                bg = R.raw.football_get_score_horn;
                break;
            case "Voice_Win":
                bg = R.raw.football_get_score_win;
                break;
            case "Voice_Tum":
                bg = R.raw.football_get_score_tum;
                break;
            case "Voice_Silence":
                // Zero marks "no sound" and is not a valid resource id, so callers must check for
                // it before passing the value to playSound.
                bg = 0;
                break;
        }
        return bg;
    }


    /**
     * Reports a navigation bar whenever the decor view height differs from the display height
     * (plus the status bar when that is positive). Example: decor 2340 px, display 2200 px, status
     * bar 140 px gives an exact match and returns false; any other height returns true.
     */
    public static boolean hasNavigationBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int i = decorView.getHeight();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        boolean isScreenFull=false;
        int statusBarHeight = ViewUtils.Companion.getStatusBarHeight();

        if(statusBarHeight>0)
             isScreenFull=(i==displayHeight+statusBarHeight);
        else
         isScreenFull=(i==displayHeight);
        return !isScreenFull;
    }

    /**
     * Any non-portrait orientation counts as full screen here, and that choice sends the position
     * formulas into their branch with no navigation-bar subtraction.
     */
    public static boolean isFullScreen() {
        return !ViewUtils.Companion.isPortrait();
    }


    /**
     * Writes each animated float straight to the view's alpha; the listener is optional and only
     * receives the start and end callbacks.
     */
    public static void animateAlpha(View view, float fromAlpha, float toAlpha, long duration, SimpleAnimationListener listener) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float valueFloat = (float) animation.getAnimatedValue();
                view.setAlpha(valueFloat);
            }
        });
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.start();
    }


    /**
     * Sets the layout height in pixels on every frame, truncating the float toward zero. The view
     * must already have layout params, because they are fetched and mutated in place.
     * AccelerateInterpolator makes the change slow at first and fast at the end.
     */
    public static void animateHeight(View view, int startHeight, int endHeight, long duration, SimpleAnimationListener listener) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startHeight, endHeight);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) (float) animation.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            }
        });
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.start();
    }

    /**
     * A positive period is read as elapsed seconds; otherwise elapsed milliseconds are measured
     * from firstHalfStartTime to now. Partial minutes round up: 150 s gives 3', 120 s gives 2',
     * 5401 s gives 91 and shows " 90+".
     */
    public static void showMatchMinute(long period, long firstHalfStartTime, TextView tv) {
        long minute = 0;
        if (period > 0L) {
            long elapsedSeconds = period;
            if ((elapsedSeconds % (long) 60) == 0L) {
                minute = (elapsedSeconds / (long) 60);
            } else {
                minute = (int) Math.ceil(elapsedSeconds * 1f / (float) 60);
            }
        } else {
            long elapsedMilliSeconds = System.currentTimeMillis() - firstHalfStartTime;
            if (elapsedMilliSeconds % (long) (60 * 1000) == 0L) {
                minute = (elapsedMilliSeconds / (long) (60 * 1000));
            } else {
                minute = (int) Math.ceil(elapsedMilliSeconds * 1f / (float) (60 * 1000));
            }
            // A start time later than now gives a negative elapsed value, so the minute is held at
            // 0.
            if (minute < 0) {
                minute = 0;
            }
        }
        // Values up to and including 90 show as minutes with an apostrophe; anything higher
        // collapses to the fixed " 90+" text, including its leading space.
        if(minute<=90){
            ViewUtils.Companion.setTextOrGone(tv, minute + "'");
        }else {
            ViewUtils.Companion.setTextOrGone(tv, " 90+");
        }

    }


    /**
     * 旋转动画
     */
    public static void showWithRotate(View showView) {
        showView.setVisibility(View.VISIBLE);
        startRotate(showView);
    }

    /**
     * One full turn every 500 ms around the view centre, at constant speed and with no repeat
     * limit, so the spin lasts until the view's animation is cleared.
     */
    public static void startRotate(View showView) {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        showView.startAnimation(rotateAnimation);
    }

    /**
     * Slides the card from one screen height below its rest slot while fading it from 0 to 1. It
     * rests 76 dp above the bottom, raised a further 140 dp when tagged or 80 dp otherwise. When
     * next is true, showView is then revealed spinning. A tap on rl_hint_top_layout opens the
     * match.
     */
    public static void showHintAnimation(final View view, final View showView, final boolean next, final Activity activity, final int matchId, int sportType) {


        int navigationBarHeight = ViewUtils.Companion.getNavigationBarHeight(null);

        float y = ViewUtils.dpToPx(itemHeight);
        float desY = 0;
        // Unlike the translate methods, this placement checks hasNavigationBar rather than
        // ImmersionBar.
        if (isFullScreen() || !hasNavigationBar(activity)) {
            desY = ViewUtils.getScreenHeight() - y - ViewUtils.dpToPx(view.getTag() != null ? 140 : 80);
        } else {
            desY = ViewUtils.getScreenHeight() - navigationBarHeight - y - ViewUtils.dpToPx(view.getTag() != null ? 140 : 80);
        }

        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", ViewUtils.getScreenHeight(), desY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);

        AnimatorSet animSet = new AnimatorSet();

        animSet.playTogether(translationY, alpha);

        animSet.setDuration(duration);
        animSet.start();
        // The listener is attached after start(); it still gets onAnimationEnd, because a 400 ms
        // animation ends on a later frame. SimpleAnimationListener keeps showView as this.view.
        animSet.addListener(new SimpleAnimationListener(showView) {

            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                if (next && this.view != null) {
                    showWithRotate(this.view);
                }
            }
        });


        view.findViewById(R.id.rl_hint_top_layout).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RouterIntent.openMatch(activity, matchId, sportType);
            }
        });
    }

    /**
     * Each call builds its own player and releases it on completion, so overlapping sounds do not
     * share state. A null from create is skipped, and thrown exceptions are only printed.
     */
    public static void playSound(int bgMusic) {
        try {
            MediaPlayer mMediaPlayer = MediaPlayer.create(AppContext.getContext(), bgMusic);

            if (mMediaPlayer != null) {
                mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mMediaPlayer.start();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vibrates once for 300 ms through the system vibrator service.
     */
    public static void vibrate4() {
        Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(300);
    }
}

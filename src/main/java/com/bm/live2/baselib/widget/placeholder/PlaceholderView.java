/*
 * A full-page placeholder that switches among loading, empty, error and empty-with-retry displays
 * and lets callers restyle its parts. The layout is inflated once in initViews, and the view stays
 * GONE until a show method runs. Each show method may update a text and then calls updateState,
 * which records the state, makes the view visible, and toggles the three containers and the retry
 * text. showLoading also starts an endless rotation of loadingImage, which hide cancels. The state
 * field survives hide, so isErrorState reports the last state shown.
 */
package com.bm.live2.baselib.widget.placeholder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.hook.HookedClickListenerProxy;
import com.github.zalsabex.supportappcompat.widget.SkinCompatFrameLayout;

public class PlaceholderView extends SkinCompatFrameLayout {

    public LinearLayout emptyContainer;
    public LinearLayout errorContainer;
    public LinearLayout loadingContainer;
    protected ImageView loadingImage;
    protected TextView errorText;
    protected TextView retryText;
    protected TextView emptyText;
    protected ImageView emptyImage;
    protected ImageView errorImage;
    private ObjectAnimator rotateAnimator;
    protected FrameLayout placeholderLayout;

    /**
     * These four codes are the only values updateState handles. Because they are constant final
     * ints, they can serve as case labels in the switch.
     */
    protected final int loadingState = 0;
    protected final int emptyState = 1;
    protected final int errorState = 2;
    protected final int emptyRetryState = 3;

    /**
     * This starts as loading even while the view is GONE, so isErrorState returns false until
     * showError has run.
     */
    protected int state = loadingState;

    public PlaceholderView(@NonNull Context context) {
        this(context, null);
    }

    public PlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.h_t, this);
        placeholderLayout = findViewById(R.id.placeholderLayout);
        loadingImage = this.findViewById(R.id.iv_place_holder_loading);
        errorContainer = (LinearLayout) this.findViewById(R.id.ll_place_holder_error_container);
        emptyContainer = (LinearLayout) this.findViewById(R.id.ll_place_holder_empty_container);
        loadingContainer = (LinearLayout) this.findViewById(R.id.ll_place_holder_loading_container);
        errorText = (TextView) this.findViewById(R.id.tv_place_holder_error);
        retryText = (TextView) this.findViewById(R.id.tv_place_holder_retry);
        emptyText = (TextView) this.findViewById(R.id.tv_place_holder_empty);
        emptyImage = (ImageView) this.findViewById(R.id.iv_place_holder_empty);
        errorImage = (ImageView) this.findViewById(R.id.iv_place_holder_error);
    }

    //获得体育图标 有些是通用图标
    public int getSportIconRes(String type) {
        // Maps a sport or league name to a drawable. Several names share one icon, and any
        // unlisted name keeps the initial default. type must be non-null, because a switch on a
        // null String throws NullPointerException.
        int res = R.drawable.n_fy;
        switch (type) {
            case "足球":
            case "英超":
            case "西甲":
            case "意甲":
            case "德甲":
            case "法甲":
                res = R.drawable.n_fp;
                break;
            case "篮球":
            case "NBA":
                res = R.drawable.n_fg;
                break;
            case "网球":
                res = R.drawable.n_f9;
                break;
            case "棒球":
                res = R.drawable.n_fr;
                break;
            case "电竞":
                res = R.drawable.n_fu;
                break;
            default:
                break;
        }
        return res;
    }


    /**
     * The view animation and the rotation animator are both stopped before hiding, so the infinite
     * rotation from showLoading does not keep running. state is left unchanged.
     */
    public void hide() {
        if (loadingImage != null) {
            loadingImage.clearAnimation();
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        setVisibility(View.GONE);
    }

    public boolean isErrorState() {
        return state == errorState;
    }

    /**
     * state is recorded first and the view is made visible. Each case then shows one container and
     * hides the other two, with null checks on the containers. retryText is shown only in the
     * error and empty-retry states. An unknown code leaves the containers as they were but still
     * makes the view visible.
     */
    protected void updateState(int newState) {
        state = newState;
        setVisibility(View.VISIBLE);
        switch (newState) {
            case loadingState:
                retryText.setVisibility(View.GONE);
                if (loadingContainer != null) {
                    loadingContainer.setVisibility(View.VISIBLE);
                }
                if (emptyContainer != null) {
                    emptyContainer.setVisibility(View.GONE);
                }
                if (errorContainer != null) {
                    errorContainer.setVisibility(View.GONE);
                }
                break;
            case emptyState:
                retryText.setVisibility(View.GONE);
                if (loadingContainer != null) {
                    loadingContainer.setVisibility(View.GONE);
                }
                if (emptyContainer != null) {
                    emptyContainer.setVisibility(View.VISIBLE);
                }
                if (errorContainer != null) {
                    errorContainer.setVisibility(View.GONE);
                }
                break;
            case errorState:
                retryText.setVisibility(View.VISIBLE);
                if (loadingContainer != null) {
                    loadingContainer.setVisibility(View.GONE);
                }
                if (emptyContainer != null) {
                    emptyContainer.setVisibility(View.GONE);
                }
                if (errorContainer != null) {
                    errorContainer.setVisibility(View.VISIBLE);
                }
                break;

            // This is the same as emptyState except that retryText is visible, so the empty
            // message shows with a retry action under it.
            case emptyRetryState:
                retryText.setVisibility(View.VISIBLE);
                if (loadingContainer != null) {
                    loadingContainer.setVisibility(View.GONE);
                }
                if (emptyContainer != null) {
                    emptyContainer.setVisibility(View.VISIBLE);
                }
                if (errorContainer != null) {
                    errorContainer.setVisibility(View.GONE);
                }
            default:
                break;
        }
    }

    /**
     * A null or empty argument keeps the current empty message, as showError does for the error
     * message.
     */
    public void showEmpty(String emptyText) {
        if (!TextUtils.isEmpty(emptyText)) {
            this.emptyText.setText(emptyText);
        }
        updateState(emptyState);
    }

    public void showEmptyWithRetry(String emptyText, String retryText) {
        // Both texts are applied only when both are non-empty. For example, ("No data", "")
        // changes neither text, and the previous retry label is shown.
        if (!TextUtils.isEmpty(emptyText) && !TextUtils.isEmpty(retryText)) {
            this.emptyText.setText(emptyText);
            this.retryText.setText(retryText);
        }
        updateState(emptyRetryState);
    }

    public void showError(String errorText) {
        if (!TextUtils.isEmpty(errorText)) {
            this.errorText.setText(errorText);
        }
        updateState(errorState);
    }

    /**
     * The state switch comes first so the loading container is already visible when the spin
     * starts. startRotation returns early when loadingImage is null.
     */
    public void showLoading() {
        updateState(loadingState);
        startRotation(loadingImage);
    }

    protected void startRotation(ImageView loadingImage) {
        if (loadingImage == null) return;
        // Any earlier animator is cancelled so repeated showLoading calls do not leave two
        // animators driving the same image.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // Rotating from 0 to 359 degrees over 1000 ms, with linear timing and infinite repeats,
        // gives a steady spin of about one turn per second.
        rotateAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0, 359).setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    //设置背景颜色
    public void setBgColor(@ColorInt int color) {
        // The background colour goes on the inner placeholderLayout, not on this view itself.
        // setBgDraw below does the same for a drawable.
        if (placeholderLayout != null) {
            placeholderLayout.setBackgroundColor(color);
        }
    }

    public void setBgDraw(Drawable drawable) {
        if (placeholderLayout != null) {
            placeholderLayout.setBackground(drawable);
        }
    }

    public void setEmptyImage(@DrawableRes int resId) {
        if (emptyImage != null) {
            emptyImage.setImageResource(resId);
        }
    }

    public void setEmptyTvMarginTop(int marginTop) {
        if (emptyText != null) {
            // The value is added to the existing top margin instead of replacing it, so two calls
            // with 10 raise the margin by 20 in total. The cast requires emptyText's parent to
            // supply LinearLayout.LayoutParams.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyText.getLayoutParams();
            params.topMargin += marginTop;
            emptyText.setLayoutParams(params);
        }
    }

    public void setEmptyTvTextColor(int color) {
        if (emptyText != null) {
            emptyText.setTextColor(color);
        }
    }

    public void setEmptyTvTextSize(float textSize) {
        if (emptyText != null) {
            // The value is read in sp. For example, 14 gives 14sp, scaled by the user's font-size
            // setting.
            emptyText.setTextSize(Dimension.SP, textSize);
        }
    }


    public void setErrorImage(@DrawableRes int resId) {
        if (errorImage != null) {
            errorImage.setImageResource(resId);
        }
    }

    public void setPageErrorRetryListener(OnClickListener listener) {
        // The listener is wrapped in HookedClickListenerProxy before being set on retryText.
        // Unlike the small variant, this leaves retry visibility to updateState.
        HookedClickListenerProxy hookedClickListenerProxy = new HookedClickListenerProxy(listener);
        retryText.setOnClickListener(hookedClickListenerProxy);
    }


    public void setRetryTVBg(int resId) {
        retryText.setBackgroundResource(resId);
    }

    public void setRetryTVText(String text) {
        // This sets the label unconditionally. A later showEmptyWithRetry with two non-empty texts
        // overwrites it.
        retryText.setText(text);
    }
}

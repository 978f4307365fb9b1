/*
 * A non-focusable, non-touchable PopupWindow whose content is one TextView. show measures that
 * content and places the popup centred just above the anchor. It then runs a set that moves the
 * text up 60 px and fades it out over 800 ms, and the popup dismisses itself when the set ends.
 * setText and setImage switch between text and drawable, and reset dismisses the popup and builds
 * a fresh animation set.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The "+1" that floats up from a like button and fades out: a text or an image (the image wins
 * when both are set) shown in a small popup above the anchor view.
 */
public class GoodView extends PopupWindow {
    private static final int DISTANCE = 60;
    private static final int DURATION = 800;
    private static final int TEXT_SIZE_SP = 14;

    private final Context context;
    private final TextView textView;
    /**
     * Replaced only by reset; show starts the current set again each time.
     */
    private AnimationSet animationSet;

    public GoodView(Context context) {
        super(context);
        this.context = context;
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        // setTextSize(float) takes scaled pixels, so this is 14sp.
        textView.setTextSize(TEXT_SIZE_SP);
        textView.setTextColor(Color.RED);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        setContentView(layout);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        // Because it is not touchable, the popup lets taps through to the views underneath.
        setTouchable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        animationSet = createAnimation();
    }

    public void setText(String text) {
        textView.setText(text);
        // Clearing the background removes any drawable left by setImage, so only the text shows.
        textView.setBackground(null);
    }

    /** Shows the drawable instead of the text. */
    public void setImage(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        textView.setText("");
        textView.setBackground(drawable);
        // The TextView is sized to the drawable's intrinsic size, so the image is drawn at its
        // natural size.
        textView.setWidth(drawable.getIntrinsicWidth());
        textView.setHeight(drawable.getIntrinsicHeight());
    }

    /** Back to the start state, so the next show animates from the anchor again. */
    public void reset() {
        if (isShowing()) {
            dismiss();
        }
        animationSet = createAnimation();
    }

    public void show(View anchor) {
        // No window token means the anchor is not attached to a window, and showing a popup
        // against it would fail, so the call does nothing.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        if (isShowing()) {
            dismiss();
        }
        // Measuring with UNSPECIFIED lets the content report its natural size before the popup has
        // been shown.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown places the popup at the anchor's bottom-left, so these offsets move it. x
        // centres it: an anchor 100 wide with content 40 wide gives 30. y raises it by the
        // anchor's height plus its own, so its bottom sits on the anchor's top.
        int offsetX = (anchor.getWidth() - getContentView().getMeasuredWidth()) / 2;
        int offsetY = -anchor.getHeight() - getContentView().getMeasuredHeight();
        showAsDropDown(anchor, offsetX, offsetY);
        textView.startAnimation(animationSet);
    }

    private AnimationSet createAnimation() {
        // true makes both animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, 0, -DISTANCE));
        set.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        set.setDuration(DURATION);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isShowing()) {
                    // The dismiss is posted, so the popup is removed after the current drawing
                    // pass rather than during it.
                    getContentView().post(GoodView.this::dismiss);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return set;
    }
}

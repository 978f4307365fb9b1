/*
 * Extends TextSwitcher, whose factory makes single-line white text views. Each setText swaps
 * between two of these views and runs a 300 ms slide. The incoming view rises from one own-height
 * below into place, while the outgoing one moves from its place to one height above.
 */
package com.bm.live2.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * A one-line text that changes by scrolling vertically: the old text moves up and out while the
 * new one comes in from below.
 */
public class TextViewVertical extends TextSwitcher {

    private static final long ANIM_DURATION = 300L;

    public TextViewVertical(Context context) {
        this(context, null);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher calls this factory twice, once for each view it alternates between. Both
        // views therefore get the same styling.
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            // Keeping a single line gives every view the same height, so the ±1 own-height slides
            // move exactly one line.
            textView.setSingleLine(true);
            textView.setTextColor(Color.WHITE);
            return textView;
        });
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * fromY and toY are fractions of the view's own height. 1→0 brings text in from below, and
     * 0→-1 moves it out upward, while X stays at 0.
     */
    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }
}

/*
 * Floats short "like" texts upward. showLikeText adds a TextView at the bottom centre, slides it
 * up by half of this view's height over 1s, fades it in and out over 1.5s, and removes it once the
 * fade ends. All texts copy shared base params. onMeasure sums the existing children's heights
 * while that sum is still non-positive and stores it as the base bottom margin, so texts added
 * afterwards start above those children.
 */
package com.bm.live2.baselib.widget.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;

public class FlowLikeView extends RelativeLayout {

    /**
     * One LayoutParams object holds the shared rules and bottom margin; each text added gets its
     * own copy carrying that call's width and height.
     */
    private LayoutParams layoutParams;
    /**
     * Sum of child heights from onMeasure. It is recomputed only while it is <= 0, so once
     * positive it stays fixed.
     */
    private int totalHeight;

    public FlowLikeView(Context context) {
        this(context, null);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutParams();
    }

    private void initLayoutParams() {
        // These width and height values are always overwritten per text in showLikeText; only the
        // rules and the bottom margin carry over.
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    public void showLikeText(String text, int width, int height) {
        TextView likeText = new TextView(getContext());
        likeText.setText(text);
        likeText.setTextColor(Color.parseColor("#9f6324"));
        // The copy takes the base rules and margins, including any bottomMargin onMeasure has
        // already set.
        LayoutParams params = new LayoutParams(layoutParams);
        params.width = width;
        params.height = height;
        likeText.setTextSize(12);
        likeText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        likeText.setLayoutParams(params);
        addView(likeText);

        // Uses the current height with integer division, so a 301px view gives -150. Before layout
        // the height is 0 and the text does not move.
        ObjectAnimator translation = ObjectAnimator.ofFloat(likeText, BaseCommonConstant.PROPERTY_TRANSLATION_Y,
                0, -getHeight() / 2);
        translation.setDuration(1000);

        // Alpha goes 0→1→0 over 1500ms, peaking at 750ms. The slide ends at 1000ms, so the text
        // sits at the top while it finishes fading.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(likeText, BaseCommonConstant.PROPERTY_ALPHA, 0, 1, 0);
        alpha.setDuration(1500);

        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removal is tied to the alpha animation because it is the longer of the two, so
                // the view is gone only after both have finished.
                removeView(likeText);
            }
        });

        translation.start();
        alpha.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no children on the first pass the sum stays 0 and is tried again on the next
        // measure. Children of 20px and 30px give a 50px margin.
        if (totalHeight <= 0) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                totalHeight += child.getMeasuredHeight();
            }
            layoutParams.bottomMargin = totalHeight;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}

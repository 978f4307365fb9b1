/*
 * RelativeLayout that plays a short stamp pulse. Each playStampAnimation call adds a new ImageView
 * centered in the layout, scales it from 1 to 1.1 on both axes over 50 ms, and removes it when the
 * set ends. Overlapping calls each add and later remove their own image, and the image is removed
 * at its enlarged size with no scale back.
 */
package com.bm.live2.main.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bm.live2.main.R;

public class LuckPkgStampAnimView extends RelativeLayout {

    //缩放动画
    public static ObjectAnimator createScaleAnimator(View view, String property,float from,float to,long duration,long startDelay){
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,property, from,to);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    public LuckPkgStampAnimView(Context context) {
        this(context, null);
    }

    public LuckPkgStampAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckPkgStampAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void playStampAnimation() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.h_38);

        // The dp_143 dimension is truncated to whole pixels for both width and height.
        float size = getContext().getResources().getDimension(R.dimen.dp_143);

        LayoutParams params = new LayoutParams((int) size, (int) size);
        params.addRule(CENTER_IN_PARENT);
        imageView.setLayoutParams(params);

        addView(imageView);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scale_x = createScaleAnimator(imageView, "scaleX", 1F,1.1F,50, 0);
        ObjectAnimator scale_y = createScaleAnimator(imageView, "scaleY", 1F,1.1F,50, 0);

        // with() runs both axes together, so the image grows evenly.
        animatorSet.play(scale_x).with(scale_y);
        animatorSet.start();

        // The listener is added after start(), but the end callback is dispatched in a later
        // frame, so it still runs and removes the image.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(imageView);
            }
        });
    }
}

/*
 * Shows a heart where the user touched. showLoveAnimation adds a new ImageView centered on the
 * event point, animates it, and removes it when the animation ends. The animation scales the heart
 * in, lifts it, grows it and fades it out. The three static helpers each build a linear
 * ObjectAnimator with a duration and a start delay. All the animators start together in one
 * AnimatorSet, so their order in time comes only from each delay. The constructors store the
 * context that the new image views are created with.
 */
package com.bm.live2.micro_video.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.information.R;

/**
 * 自定义点赞的效果
 */
public class LoveAnimationView extends RelativeLayout
{
    private Context context;
    private float[] rotations = new float[]{-35, -25, 0, 25, 35};

    public LoveAnimationView(Context context)
    {
        super(context);
        initContext(context);
    }

    public LoveAnimationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initContext(context);
    }

    public LoveAnimationView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    private void initContext(Context context)
    {
        this.context = context;
    }

    /**
     * 更改透明度的
     */
    public static ObjectAnimator alphaAnimator(View view, float start, float end, long duration, long delay)
    {
        // ObjectAnimator sets the property named "alpha" through the view's setAlpha, so 0 is
        // transparent and 1 is opaque.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", start, end);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    /**
     * 对指定属性做线性动画
     */
    public static ObjectAnimator propertyAnimator(View view, String property, float start, float end, long duration, long delay)
    {
        // The property name is resolved to a float setter on the view, so for example "scaleX"
        // drives setScaleX.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, property, start, end);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    /**
     * 点赞时候的y方向上的移动
     */
    public static ObjectAnimator translateYAnimator(View view, float start, float end, long duration, long delay)
    {
        // Moves the view from its laid-out position without changing its margins; negative values
        // move it up.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", start, end);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    public void showLoveAnimation(MotionEvent event)
    {
        //实现红心的设置
        final ImageView head_img = new ImageView(context);
        // The heart box is 100 dp wide.
        int width = DisplayUtil.dpToPx(100f);
        // Keeps a 300:252 aspect ratio; a width of 300 px gives a height of 252 px.
        int height = width * 252 / 300;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // Margins place the image center on the touch point, in this layout's own coordinates from
        // event.getX and getY.
        layoutParams.leftMargin = (int) event.getX() - width / 2;
        layoutParams.topMargin = (int) event.getY() - height / 2;
        head_img.setImageDrawable(getResources().getDrawable(R.drawable.h_ia));
        head_img.setLayoutParams(layoutParams);
        addView(head_img);

        // Timeline: from 0 to 100 ms the heart shrinks from 2.0 to 0.9 and fades in. From 150 to
        // 200 ms it settles at 1.0. From 400 ms it fades out over 300 ms, grows to 3.0 over 700 ms
        // and rises 600 px over 800 ms, ending at 1200 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        //心的动画放大的动画哟
        animatorSet.play(propertyAnimator(head_img, "scaleX", 2.0f, 0.9f, 100, 0))
                .with(propertyAnimator(head_img, "scaleY", 2.0f, 0.9f, 100, 0))
                .with(alphaAnimator(head_img, 0.0f, 1.0f, 100, 0))
                .with(propertyAnimator(head_img, "scaleX", 0.9f, 1.0f, 50, 150))
                .with(propertyAnimator(head_img, "scaleY", 0.9f, 1.0f, 50, 150))
                .with(translateYAnimator(head_img, 0.0f, -600.0f, 800, 400))
                .with(alphaAnimator(head_img, 1.0f, 0.0f, 300, 400))
                .with(propertyAnimator(head_img, "scaleX", 1.0f, 3.0f, 700, 400))
                .with(propertyAnimator(head_img, "scaleY", 1.0f, 3.0f, 700, 400));
        animatorSet.start();
        // Adding the listener after start still works, because the set ends on a later frame,
        // about 1200 ms in.
        animatorSet.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                // removeViewInLayout drops the child without requesting a new layout; the heart is
                // already fully transparent at this point.
                LoveAnimationView.this.removeViewInLayout(head_img);
            }
        });
    }

}

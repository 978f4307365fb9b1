/*
 * Draws a ring chart that compares two integer values, with a title in the middle and, optionally,
 * each value beside the ring. Construction reads the styled attributes into the size, color and
 * value fields, then builds the animator and configures the paints from those fields. setValues
 * and setValuesWithSide store new values. When either value is nonzero, they restart a one-second
 * animator whose updates set animatedFraction and redraw, so onDraw grows both arcs out from the
 * top of the ring. applySkin re-resolves the skin color ids and rebuilds the paint state, and
 * onDraw looks up its skin colors again on every draw.
 */
package com.bm.live2.score.ui.detail.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bm.live2.score.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatHelper;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.scorenet.sncomponent.chartlib.view.animation.AngleEvaluator;

public class FootballMatchArcView extends View implements SkinCompatSupportable {
    //主队颜色、客队颜色、中立颜色
    private int leftColor, rightColor, neutralColor;
    private Paint arcPaint, textPaint;
    /**
     * Square bounds of the ring, centered on the origin. onDraw translates the canvas to the ring
     * center, so this rectangle lands there. initPaints rebuilds it from radius.
     */
    private RectF arcRect;
    /**
     * Scratch rectangle that getTextBounds fills on each draw to measure the title, so no Rect is
     * allocated per frame.
     */
    private Rect textBounds;
    private float radius, strokeWidth;//半径、弧的厚度
    private ValueAnimator animator;//动画
    private int leftValue = 0, rightValue = 0;//左边的值，右边的值
    private String title;//标题
    private int titleColorRes = 0;//标题颜色
    private int valueColorRes = 0;//左右值颜色
    private int highlightSide = -1;//-1：未指定 0：弧用左边颜色 1：弧用右边颜色 2：弧用中立颜色
    /**
     * Scale applied to both sweep angles. The animator updates it, and setTitle forces it to 1.
     */
    private float animatedFraction;//0-1
    private float titleSize;

    private int sportType;//类型，默认1，为2时左右颜色互换
    private boolean showValue;//显示左右两边数值
    private float heightOffset;//往上有个偏移量

    public FootballMatchArcView(Context context) {
        this(context, null);
    }

    public FootballMatchArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballMatchArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        arcPaint = new Paint();
        textPaint = new Paint();
        //默认值
        title = "title";
        leftValue = 0;
        rightValue = 0;
        // Attributes resolve from the theme, with defStyleAttr as the fallback style. The paints
        // must exist before initPaints configures them. readAttributes must run before initPaints
        // because initPaints reads strokeWidth, radius, titleSize and titleColorRes.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FootballMatchArcView, defStyleAttr, 0);
        readAttributes(typedArray);
        typedArray.recycle();

        //初始化动画
        createAnimator();
        //初始化画笔
        initPaints();

    }



    private float spToPx(final float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Adds half a pixel after scaling but returns a float without rounding, so every result is
     * 0.5px above the exact product; for example, 4dp at density 3 gives 12.5px.
     */
    private float dpToPx(final float dp) {
        final Resources r     = getResources();
        return dp * r.getDisplayMetrics().density + 0.5f;
    }

    /** 设置皮肤属性 */
    @Override
    public void applySkin() {
        // Re-resolves the stored color ids for the current skin before initPaints reapplies them.
        // postInvalidate lets the redraw be requested from any thread.
        titleColorRes = SkinCompatHelper.checkResourceId(titleColorRes);
        valueColorRes = SkinCompatHelper.checkResourceId(valueColorRes);
        initPaints();
        postInvalidate();
    }

    /**
     * With no title color attribute, this falls back to skin_B6BFCE_66FFFFFF. onDraw calls it on
     * every draw, so a skin change shows without rebuilding the paint.
     */
    private int getTitleColor() {
        titleColorRes = SkinCompatHelper.checkResourceId(titleColorRes);
        if (titleColorRes == 0) {
            return SkinCompatResources.getColor(getContext(), R.color.skin_B6BFCE_66FFFFFF);
        } else {
            return SkinCompatResources.getColor(getContext(), titleColorRes);
        }
    }
    /**
     * Unlike getTitleColor, this does not re-check the id itself; applySkin does that for
     * valueColorRes.
     */
    private int getLeftRightTextColor() {
        if (valueColorRes == 0) {
            return SkinCompatResources.getColor(getContext(), R.color.skin_505B71_CCFFFFFF);
        } else {
            return SkinCompatResources.getColor(getContext(), valueColorRes);
        }
    }

    /**
     * update the fraction from the animator
     */
    protected void updateAnimatedValue(ValueAnimator animator) {
        // The cast requires AngleEvaluator to yield a Float for the 0f to 1f range the animator is
        // built with.
        animatedFraction = (float) animator.getAnimatedValue();
    }

    /**
     * creates the animator animating value 0 to 1 with an
     * accelerate/decelerate interpolator and stores it in the field.
     */
    private ValueAnimator createAnimator() {
        // Every call replaces the field with a fresh animator, which is why startAnimation cancels
        // the previous one first.
        animator = ValueAnimator.ofObject(new AngleEvaluator(), 0f, 1f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }


    /**
     * Runs on each animation frame: it stores the new fraction, then invalidate schedules onDraw
     * to repaint with it.
     */
    private void onAnimationUpdate(ValueAnimator animator) {
        updateAnimatedValue(animator);
        invalidate();
    }
    /** read the attributes from the TypedArray */
    protected void readAttributes(TypedArray typedArray) {
        // populate the fields from the attributes
        if(typedArray.hasValue(R.styleable.FootballMatchArcView_arc_title)){
            title = typedArray.getString(R.styleable.FootballMatchArcView_arc_title);
        }

        if(typedArray.hasValue(R.styleable.FootballMatchArcView_arc_title_color)){
            titleColorRes = typedArray.getResourceId(R.styleable.FootballMatchArcView_arc_title_color, 0);
        }
        if(typedArray.hasValue(R.styleable.FootballMatchArcView_arc_value_color)){
            valueColorRes = typedArray.getResourceId(R.styleable.FootballMatchArcView_arc_value_color, 0);
        }
        // getDimension returns pixels. The defaults are 11sp for the title, a 13dp radius, a 4dp
        // stroke and a 5dp upward offset, converted with the helpers above.
        titleSize = typedArray.getDimension(R.styleable.FootballMatchArcView_arc_title_size, spToPx(11));
        //半径
        radius = typedArray.getDimension(R.styleable.FootballMatchArcView_arc_radio, dpToPx(13));
        //弧宽
        strokeWidth = typedArray.getDimension(R.styleable.FootballMatchArcView_arc_width, dpToPx(4f));
        //左颜色
        leftColor = typedArray.getColor(R.styleable.FootballMatchArcView_arc_left_color, getResources().getColor(R.color.color_ff4343));
        //右颜色
        rightColor = typedArray.getColor(R.styleable.FootballMatchArcView_arc_right_color, getResources().getColor(R.color.color_647aef));
        //左值
        leftValue = typedArray.getInteger(R.styleable.FootballMatchArcView_arc_left_value, 0);
        //右值
        rightValue = typedArray.getInteger(R.styleable.FootballMatchArcView_arc_right_value, 0);
        //类型
        sportType = typedArray.getInt(R.styleable.FootballMatchArcView_arc_sport_type, 1);
        //是否显示左右值
        showValue = typedArray.getBoolean(R.styleable.FootballMatchArcView_arc_show_value, true);
        //向上偏移量
        heightOffset = typedArray.getDimension(R.styleable.FootballMatchArcView_arc_height_offset, dpToPx(5f));
        neutralColor = getResources().getColor(R.color.color_66e58d);
    }

    /**
     * called from the constructor and on skin change to init the paints.
     */
    protected void initPaints() {

        // This color never reaches the screen, because onDraw sets arcPaint's color before each
        // arc it draws.
        arcPaint.setColor(Color.BLUE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setAntiAlias(true);
        // onDraw replaces this text color with getTitleColor or getLeftRightTextColor before any
        // text is drawn.
        if(titleColorRes == 0){
            textPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_8b8885_66ffffff));
        }else{
            textPaint.setColor(SkinCompatResources.getColor(getContext(), titleColorRes));
        }
        textPaint.setStrokeWidth(dpToPx(4f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(titleSize);
        textPaint.setAntiAlias(true);

        // Recreated on every initPaints call, so a new radius only shows after construction or
        // applySkin.
        arcRect = new RectF(-radius, -radius, radius, radius);
        textBounds = new Rect();
    }

    /**
     * 设置值
     *
     * @param left  主队值
     * @param right 客队值
     */
    public void setValues(int left, int right) {
        this.leftValue = left;
        this.rightValue = right;
        // When both values are zero there is nothing to animate, so only a redraw is requested and
        // onDraw takes the full-track branch. Otherwise the animation restarts. highlightSide
        // keeps whatever an earlier setValuesWithSide set.
        if (leftValue == 0 && rightValue == 0) {
            invalidate();
        } else {
            startAnimation();
        }
    }

    /**
     * 设置值
     *
     * @param left  主队值
     * @param right 客队值
     * @param side  弧的颜色方
     */
    public void setValuesWithSide(int left, int right, int side) {
        // Any side other than -1 sends onDraw to the branch that colors the right-hand sweep, even
        // when the left value is larger.
        this.highlightSide = side;
        this.leftValue = left;
        this.rightValue = right;
        if (leftValue == 0 && rightValue == 0) {
            invalidate();
        } else {
            startAnimation();
        }
    }

    protected void startAnimation() {
        // Cancelling before replacing stops an earlier animator from continuing to write
        // animatedFraction alongside the new one.
        if (animator != null) {
            animator.cancel();
        }
        animator = createAnimator();
        if (animator == null) {
            invalidate();
        } else {
            // add default interpolator
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            // The listener is added only to the new animator, so listeners do not accumulate
            // across restarts.
            animator.addUpdateListener(animator -> onAnimationUpdate(animator));
            animator.setDuration(1_000); // 1 second
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // After the base draw, the origin moves to the view center raised by heightOffset, so
        // arcRect and all text coordinates are relative to the ring center.
        super.onDraw(canvas);
        //和布局居中
        canvas.translate(getWidth() / 2, getHeight() / 2 - heightOffset);
        //类型为2时先用右边颜色
        if (2 == sportType) {
            // sportType 2 swaps which of leftColor and rightColor the colored arc uses; any other
            // value keeps the normal mapping.
            arcPaint.setColor(rightColor);
        } else {
            arcPaint.setColor(leftColor);
        }

        // -90 degrees is the top of the ring; negative sweeps run counterclockwise and positive
        // ones clockwise. Example: left 3 and right 1 give fullLeftAngle 270, so at fraction 1 the
        // left sweep is -270 and the right sweep 90, together closing the ring.
        if (leftValue > 0 || rightValue > 0) {
            final float fullLeftAngle = (leftValue * 1f) / (leftValue + rightValue) * 360f;
            final float leftAngle = fullLeftAngle * animatedFraction;
            final float rightAngle = (360f - fullLeftAngle) * animatedFraction;
            //未指定颜色方且左边不小于右边
            if( highlightSide == -1 && leftValue >= rightValue){
                //灰色值
                arcPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
                // In this branch (no side chosen, left not smaller), the right share gets the
                // track color and the left share the team color. The track uses butt caps and is
                // drawn first, so the colored arc's round caps sit on top of it.
                arcPaint.setStrokeCap(Paint.Cap.BUTT);
                canvas.drawArc(arcRect, -90, rightAngle, false, arcPaint);
                //左边的弧
                if( 2 == sportType ){
                    arcPaint.setColor(rightColor);
                }else{
                    arcPaint.setColor(leftColor);
                }
                arcPaint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawArc(arcRect, -90, -leftAngle, false, arcPaint);
            }else{
                //灰色值
                arcPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
                // Here the left share is the track and the right share is colored, by team color
                // or by highlightSide 0, 1 or 2, which override it with the left, right or neutral
                // color. Example: highlightSide 0 with values 3 and 1 paints the 90-degree right
                // sweep in leftColor.
                arcPaint.setStrokeCap(Paint.Cap.BUTT);
                canvas.drawArc(arcRect, -90, -leftAngle, false, arcPaint);
                //右边的弧
                 if( 2 == sportType ){
                     arcPaint.setColor(leftColor);
                }else{
                     arcPaint.setColor(rightColor);
                }

                if(highlightSide == 0){
                    arcPaint.setColor(leftColor);
                }else if(highlightSide == 1){
                    arcPaint.setColor(rightColor);
                }else if(highlightSide == 2){
                    //中立
                    arcPaint.setColor(neutralColor);
                }
                arcPaint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawArc(arcRect, -90, rightAngle, false, arcPaint);
            }

            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(getTitleColor());
            textPaint.setFakeBoldText(false);
            // title must be non-null here. Half its measured height is used as the baseline, which
            // roughly centers the title on the ring center.
            textPaint.getTextBounds(title ,0 ,title.length(), textBounds);
            int baseLineTop =  textBounds.height()/2;
            canvas.drawText(title, 0, baseLineTop, textPaint);
            //设置左右数字
            textPaint.setFakeBoldText(true);
            textPaint.setColor(getLeftRightTextColor());
            if(showValue){
                //左数字
                textPaint.setTextAlign(Paint.Align.RIGHT);
                // The values sit 10dp beyond the ring on each side, right-aligned on the left and
                // left-aligned on the right, with the baseline 6dp below center.
                canvas.drawText(String.valueOf(leftValue), -(radius + dpToPx(10f)), dpToPx(6f), textPaint);
                //右数字
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(String.valueOf(rightValue), (radius + dpToPx(10f)), dpToPx(6f), textPaint);
            }


        } else {
            //都是灰色状态
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Reached when neither value is positive. The text shows literal zeros, whatever the
            // stored values are.
            textPaint.setColor(getTitleColor());
            textPaint.setFakeBoldText(false);
            textPaint.getTextBounds(title ,0 ,title.length(), textBounds);
            int baseLineTop =  textBounds.height()/2;
            canvas.drawText(title, 0, baseLineTop, textPaint);

            //设置左右数字
            textPaint.setFakeBoldText(true);
            textPaint.setColor(getLeftRightTextColor());
            if(showValue){
                //左数字
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText("0", -(radius + dpToPx(10f)), dpToPx(6f), textPaint);
                //右数字
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("0", (radius + dpToPx(10f)), dpToPx(6f), textPaint);
            }
            //灰色值
            arcPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
            // Two 180-degree sweeps in the track color, one each way from the top, draw the full
            // empty ring.
            canvas.drawArc(arcRect, -90, 180, false, arcPaint);
            canvas.drawArc(arcRect, -90, -180, false, arcPaint);
        }
    }


    /**
     * 设置主队颜色
     *
     * @param color
     */
    public void setLeftColor(int color) {
        // Takes effect at the next redraw; this setter does not request one.
        this.leftColor = color;
    }

    /**
     * 设置客队颜色
     *
     * @param color
     */
    public void setRightColor(int color) {
        this.rightColor = color;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
        // Forcing the fraction to 1 makes the arcs draw at full sweep on this redraw. A running
        // animation still overwrites it at its next update.
        animatedFraction = 1;
        invalidate();
    }
}

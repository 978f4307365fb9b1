/*
 * Draws a fixed-layout comparison of two teams' match statistics around the view center. It shows
 * attack and dangerous-attack counts, each with a proportion bar, plus three icons per side with
 * yellow-card, red-card and corner counts below them. setContrastSoccerBean copies the counts into
 * int fields and requests a redraw, and onDraw reads only those fields, so they are the shared
 * state between the two. initPaints creates the paints and decodes the icons once, at
 * construction. Skin colors are resolved on each draw, which is why applySkin needs only a redraw.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.im.entity.FootballStatisticsSoccer;
import com.bm.live2.common.im.entity.ScoreBean;
import com.bm.live2.score.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatSupportable;

/**
 * 比较统计
 * <p>
 * 进攻、危险进攻的左右值及比例条，黄牌、红牌、角球的左右值
 */
public class FootballMatchContrastSoccerView extends View implements SkinCompatSupportable {
    private Paint linePaint, textPaint, bitmapPaint;
    private Rect textBounds;
    /**
     * Decoded once in initPaints and kept for the view's lifetime. innerIcon is drawn 90dp from
     * center, middleIcon 120dp and outerIcon 150dp, mirrored on both sides.
     */
    private Bitmap outerIcon,middleIcon, innerIcon;
    /**未使用*/
    private int reservedA = 0, reservedB = 0, reservedC = 0;

    /**进攻的左右值*/
    private int attackTeam1 = 0, attackTeam2 = 0;

    /**危险进攻的左右值*/
    private int dangerAttackTeam1 = 0, dangerAttackTeam2 = 0;
    /**--------黄牌、红牌、角球-------*/
    private int yellowCardsTeam1 = 0, yellowCardsTeam2 = 0;
    /**
     * Every count stays 0 until setContrastSoccerBean supplies a non-null value. onDraw shows any
     * value that is not above 0 as "0".
     */
    private int redCardsTeam1 = 0, redCardsTeam2 = 0;
    private int cornerKicksTeam1 = 0, cornerKicksTeam2 = 0;

    public FootballMatchContrastSoccerView(Context context) {
        this(context, null);
    }

    public FootballMatchContrastSoccerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballMatchContrastSoccerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initPaints is the only setup; no styled attributes are read.
        initPaints();
    }


    /**
     * called from the constructor to init the paints and icons.
     */
    private void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dpToPx(4f));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint = new Paint();
        // onDraw overwrites this color and size before each piece of text it draws.
        textPaint.setColor(getResources().getColor(R.color.skin_B6BFCE_66FFFFFF));
        textPaint.setTextSize(spToPx(11));
        textPaint.setAntiAlias(true);
        //位图
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        textBounds = new Rect();
        outerIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.g_9);
        middleIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.h_3);
        innerIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.h_6);
    }


    private float spToPx(final float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    private float dpToPx(final float dp) {
        final Resources r     = getResources();
        // The added half pixel is not rounded away, so every dp length in onDraw is 0.5px longer
        // than the exact product; for example, 65dp at density 2 gives 130.5px.
        return dp * r.getDisplayMetrics().density + 0.5f;
    }

    /** 设置皮肤属性 */
    @Override
    public void applySkin() {
        // Nothing here is cached per skin, because onDraw resolves each skin color through
        // SkinCompatResources, so a repaint is enough.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every coordinate below is relative to the view center, and the attack bar lies on y 0.
        canvas.translate(getWidth() / 2, getHeight() / 2);

        //进攻
        String attackTitle = "进攻";
        // Measured before the size is set below, but the paint already holds 11sp from initPaints
        // or the previous draw, so the width matches the drawn title.
        textPaint.getTextBounds(attackTitle, 0, attackTitle.length(), textBounds);
        int attackTitleWidth = textBounds.width();
        textPaint.setFakeBoldText(false);
        textPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_B6BFCE_66FFFFFF));
        textPaint.setTextSize(spToPx(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        //进攻
        canvas.drawText(attackTitle, 0, -dpToPx(5f), textPaint);
        //左右值
        String attackTeam1Text = attackTeam1 > 0 ? String.valueOf(attackTeam1) : "0";
        String attackTeam2Text = attackTeam2 > 0 ? String.valueOf(attackTeam2) : "0";
        textPaint.setFakeBoldText(true);
        textPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_2c2a29_e6ffffff));
        textPaint.setTextSize(spToPx(11));
        //左数字
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // The counts sit 18dp beyond half the title width on each side. The left count is
        // right-aligned so both numbers grow away from the title.
        canvas.drawText(attackTeam1Text, -attackTitleWidth / 2 - dpToPx(18f), -dpToPx(5f), textPaint);
        //右数字
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(attackTeam2Text, attackTitleWidth / 2 + dpToPx(18f), -dpToPx(5f), textPaint);
        //全是0时比例一半一半
        if(attackTeam1 <= 0 && attackTeam2 <= 0){
            //灰色
            float startX = -dpToPx(65f);
            // The bar spans -65dp to +65dp, 130dp in all. When neither count is positive, the
            // split is at the middle and both halves get the track color.
            float stopX = -dpToPx(65f) + dpToPx(130f) * 1f / 2f;
            linePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
            canvas.drawLine(startX, 0, stopX, 0, linePaint);
            linePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
            canvas.drawLine(stopX, 0, dpToPx(65f), 0, linePaint);

        }else{
            //灰色
            float startX = -dpToPx(65f);
            // The split point is team 1's share of the 130dp width. Example: counts 3 and 1 give
            // -65 + 130 × 3/4 = 32.5dp, so the left 97.5dp belongs to team 1.
            float stopX = -dpToPx(65f) + dpToPx(130f) * attackTeam1 * 1f / (attackTeam1 + attackTeam2);
            // The larger side gets its color: team 2 gets the color_647aef segment right of the
            // split, and otherwise (ties included) team 1 gets the color_ff4343 segment left of
            // it. The colored segment is drawn second, so its round cap covers the track at the
            // split.
            if(attackTeam1 < attackTeam2){
                linePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
                canvas.drawLine(startX, 0, stopX, 0, linePaint);
                //蓝色
                linePaint.setColor(getResources().getColor(R.color.color_647aef));
                canvas.drawLine(stopX, 0, dpToPx(65f), 0, linePaint);
            }else{
                linePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
                canvas.drawLine(stopX, 0, dpToPx(65f), 0, linePaint);
                //红色
                linePaint.setColor(getResources().getColor(R.color.color_ff4343));
                canvas.drawLine(startX, 0, stopX, 0, linePaint);
            }
        }

        //-----------------------------------------------------------------------------
        //危险进攻：文字在比例条上方偏移处
        float textOffset = dpToPx(5f);
        // The danger row's bar sits 30dp below the attack bar, and its title and counts share a
        // baseline 5dp above that bar.
        float dangerLineY = dpToPx(30f);
        float dangerTextTop =  -textOffset + dangerLineY;
        String dangerTitle = AppUtils.getString2(R.string.h_0d);
        textPaint.getTextBounds(dangerTitle, 0, dangerTitle.length(), textBounds);
        int dangerTitleWidth = textBounds.width();
        textPaint.setFakeBoldText(false);
        textPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_B6BFCE_66FFFFFF));
        textPaint.setTextSize(spToPx(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(dangerTitle,0, dangerTextTop, textPaint);
        //左右值
        String dangerAttackTeam1Text = dangerAttackTeam1 > 0 ? String.valueOf(dangerAttackTeam1) : "0";
        String dangerAttackTeam2Text = dangerAttackTeam2 > 0 ? String.valueOf(dangerAttackTeam2) : "0";
        textPaint.setFakeBoldText(true);
        textPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_2c2a29_e6ffffff));
        textPaint.setTextSize(spToPx(11));
        //左数字
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // The counts in this row sit 7dp beyond half the measured title width, rather than the
        // 18dp used for attack.
        canvas.drawText(dangerAttackTeam1Text, -dangerTitleWidth / 2 - dpToPx(7f), dangerTextTop, textPaint);
        //右数字
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(dangerAttackTeam2Text, dangerTitleWidth / 2 + dpToPx(7f), dangerTextTop, textPaint);
        //全是0时比例一半一半
        textPaint.setFakeBoldText(false);
        textPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_802c2a29_e6ffffff));
        if(dangerAttackTeam1 <= 0 && dangerAttackTeam2 <= 0){
            //灰色
            float startX = -dpToPx(65f);
            float stopX = -dpToPx(65f) + dpToPx(130f) * 1f / 2f;
            linePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
            canvas.drawLine(startX, dangerLineY, stopX, dangerLineY, linePaint);
            linePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
            canvas.drawLine(stopX, dangerLineY , dpToPx(65f), dangerLineY, linePaint);
        }else{
            //灰色
            float startX = -dpToPx(65f);
            // The same split rule as the attack bar, applied to the dangerous-attack counts; ties
            // again color the left segment.
            float stopX = -dpToPx(65f) + dpToPx(130f) * dangerAttackTeam1 * 1f / (dangerAttackTeam1 + dangerAttackTeam2);
            if(dangerAttackTeam1 < dangerAttackTeam2){
                linePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
                canvas.drawLine(startX, dangerLineY, stopX, dangerLineY, linePaint);
                //蓝色
                linePaint.setColor(getResources().getColor(R.color.color_647aef));
                canvas.drawLine(stopX, dangerLineY, dpToPx(65f), dangerLineY, linePaint);
            }else{
                linePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
                canvas.drawLine(stopX, dangerLineY, dpToPx(65f), dangerLineY, linePaint);
                //红色
                linePaint.setColor(getResources().getColor(R.color.color_ff4343));
                canvas.drawLine(startX, dangerLineY, stopX, dangerLineY, linePaint);
            }
        }

        //-----------------------------------------------------------------------------
        float rowGap = dpToPx(8f);
        //位图,内圈 x轴 由于坐标是从view中心开始所以要-小圆半径 ｙ轴-半径
        canvas.drawBitmap(innerIcon, -dpToPx(90f) - innerIcon.getWidth()/2, -innerIcon.getHeight()/2, bitmapPaint);
        //中圈
        canvas.drawBitmap(middleIcon, -dpToPx(120f) - middleIcon.getWidth()/2, -middleIcon.getHeight()/2, bitmapPaint);
        //外圈
        canvas.drawBitmap(outerIcon, -dpToPx(150f) - outerIcon.getWidth()/2, -outerIcon.getHeight()/2 - dpToPx(1f), bitmapPaint);
        //右-位图,内圈 x轴  由于坐标是从view中心开始所以要-小圆半径 ｙ轴-半径
        canvas.drawBitmap(innerIcon, dpToPx(90f) - innerIcon.getWidth()/2, -innerIcon.getHeight()/2, bitmapPaint);
        //中圈
        canvas.drawBitmap(middleIcon, dpToPx(120f) - middleIcon.getWidth()/2, -middleIcon.getHeight()/2, bitmapPaint);
        //外圈
        canvas.drawBitmap(outerIcon, dpToPx(150f) - outerIcon.getWidth()/2, -outerIcon.getHeight()/2 - dpToPx(1f), bitmapPaint);


        //-----------------------------------------------------------------------------
        //数据值
        float rowHeight = dpToPx(22f);//高度
        // The counts row is 22dp + 8dp ≈ 30dp below center plus half the text height, about the
        // danger bar's height. The counts sit at ±90, ±120 and ±150dp, outside the bar's ±65dp
        // span and under the icons centered on y 0.
        float yCardsLineTop =  rowHeight + rowGap;
        textPaint.setFakeBoldText(false);
        textPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_74829B_99FFFFFF));
        textPaint.setTextSize(spToPx(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        //-----------------------------------------------------------------------------
        //黄牌，红牌，角球
        String cornerKicksTeam1Text, cornerKicksTeam2Text, yCardsTeam1Text, yCardsTeam2Text, redCardsTeam1Text, redCardsTeam2Text;
        // Non-positive counts are shown as "0".
        yCardsTeam1Text = yellowCardsTeam1 > 0 ?  String.valueOf(yellowCardsTeam1) : "0";
        redCardsTeam1Text = redCardsTeam1 > 0 ?  String.valueOf(redCardsTeam1) : "0";
        cornerKicksTeam1Text = cornerKicksTeam1 > 0 ?  String.valueOf(cornerKicksTeam1) : "0";
        yCardsTeam2Text = yellowCardsTeam2 > 0 ?  String.valueOf(yellowCardsTeam2) : "0";
        redCardsTeam2Text = redCardsTeam2 > 0 ?  String.valueOf(redCardsTeam2) : "0";
        cornerKicksTeam2Text = cornerKicksTeam2 > 0 ?  String.valueOf(cornerKicksTeam2) : "0";

        //左数字
        textPaint.getTextBounds(yCardsTeam1Text, 0, yCardsTeam1Text.length(), textBounds);
        // Half the height of the team-1 yellow-card text sets the baseline for the whole left row,
        // and the team-2 yellow-card text does the same for the right row.
        int baseLineTop1 =  textBounds.height()/2;

        textPaint.getTextBounds(yCardsTeam2Text, 0, yCardsTeam2Text.length(), textBounds);
        int baseLineTop2 =  textBounds.height()/2;

        //黄牌
        canvas.drawText(yCardsTeam1Text, -dpToPx(90f), baseLineTop1 + yCardsLineTop, textPaint);
        //红牌
        canvas.drawText(redCardsTeam1Text, -dpToPx(120f), baseLineTop1 + yCardsLineTop, textPaint);
        //角球
        canvas.drawText(cornerKicksTeam1Text, -dpToPx(150f), baseLineTop1 + yCardsLineTop, textPaint);
        //--------------
        //黄牌
        canvas.drawText(yCardsTeam2Text, dpToPx(90f), yCardsLineTop + baseLineTop2, textPaint);
        //红牌
        canvas.drawText(redCardsTeam2Text, dpToPx(120f), yCardsLineTop + baseLineTop2, textPaint);
        //角球
        canvas.drawText(cornerKicksTeam2Text, dpToPx(150f), yCardsLineTop + baseLineTop2, textPaint);
    }

    /**
     * bean must be non-null, because it is dereferenced directly. A null sub-object or null team
     * value leaves that field at its earlier value, so counts from a previous call persist.
     * invalidate must run on the UI thread, so this method must as well.
     */
    public void setContrastSoccerBean(FootballStatisticsSoccer bean){
        ScoreBean attackBean = bean.getAttack();
        if(attackBean != null){
            if(attackBean.getTeam1() != null){
                this.attackTeam1 = attackBean.getTeam1();
            }
            if(attackBean.getTeam2() != null){
                this.attackTeam2 = attackBean.getTeam2();
            }
        }

        ScoreBean dangerAttackBean = bean.getDangerAttack();
        if(dangerAttackBean != null){
            if(dangerAttackBean.getTeam1() != null){
                this.dangerAttackTeam1 = dangerAttackBean.getTeam1();
            }
            if(dangerAttackBean.getTeam2() != null){
                this.dangerAttackTeam2 = dangerAttackBean.getTeam2();
            }
        }

        ScoreBean yellowCardsBean = bean.getYellowCards();
        if(yellowCardsBean != null){
            if(yellowCardsBean.getTeam1() != null){
                this.yellowCardsTeam1 = yellowCardsBean.getTeam1();
            }
            if(yellowCardsBean.getTeam2() != null){
                this.yellowCardsTeam2 = yellowCardsBean.getTeam2();
            }
        }

        ScoreBean redCardsBean = bean.getRedCards();
        if(redCardsBean != null){
            if(redCardsBean.getTeam1() != null){
                this.redCardsTeam1 = redCardsBean.getTeam1();
            }
            if(redCardsBean.getTeam2() != null){
                this.redCardsTeam2 = redCardsBean.getTeam2();
            }
        }

        ScoreBean cornerKicksBean = bean.getCornerKicks();
        if(cornerKicksBean != null){
            if(cornerKicksBean.getTeam1() != null){
                this.cornerKicksTeam1 = cornerKicksBean.getTeam1();
            }
            if(cornerKicksBean.getTeam2() != null){
                this.cornerKicksTeam2 = cornerKicksBean.getTeam2();
            }
        }

        invalidate();
    }

}

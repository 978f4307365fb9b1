/*
 * Draws a vertical bar chart from the BarInfo entries passed to setData. Each bar gets a grey
 * full-height track, a gradient fill in proportion to its percent, a blurred shadow at its base,
 * its name below it and its content text near the top. All sizes are multiples of a base unit read
 * from a dimension resource, and the gaps spread the bars evenly between the side margins.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.material.entity.BarInfo;

import java.util.ArrayList;
import java.util.List;

public class MatchLibBarView extends View {
    private List<BarInfo> bars = new ArrayList<>();
    /**
     * Base unit read in initPaints. The initialisers below run while it is still 0, so they give 0
     * until initPaints recomputes them.
     */
    private float barWidth = 0;
    //barWidth倍数
    private int leftMargin = (int) (barWidth * 25);
    private int rightMargin = (int) (barWidth * 25);
    private int bottomMargin = (int) (barWidth * 20);
    private int topMargin = (int) (barWidth * 20);
    private int barSlotWidth = (int) (barWidth * 36);

    Paint textPaint = new Paint();
    Paint fillPaint = new Paint();
    Paint shadowPaint = new Paint();

    public MatchLibBarView(Context context) {
        super(context);
        initPaints();
    }

    public MatchLibBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public MatchLibBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        barWidth = getResources().getDimension(R.dimen.dp_1);
        leftMargin = (int) (barWidth * 27);
        rightMargin = (int) (barWidth * 27);
        bottomMargin = (int) (barWidth * 26);
        topMargin = (int) (barWidth * 26);
        barSlotWidth = (int) (barWidth * 20);

        // Software layer, because BlurMaskFilter is not applied under hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(barWidth * 11);
        textPaint.setTextAlign(Paint.Align.CENTER);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bars == null || bars.isEmpty()) {
            return;
        }

        canvas.drawColor(Color.WHITE);
        int width = getWidth();
        int height = getHeight();

        // The bars' baseline sits topMargin above the bottom edge. maxHeight is the full track
        // height.
        int startY = height - topMargin;
        int maxHeight = height - bottomMargin - topMargin;

        // More than six bars use a 12-unit slot instead of 20. Example: width 1080, unit 3, five
        // bars gives margins 81, slot 60, and a gap of (1080 - 162 - 300) / 4 = 154. With one bar
        // the gap takes all the leftover space but is never used.
        barSlotWidth = bars.size() > 6 ? (int) (barWidth * 12) : (int) (barWidth * 20);
        int gap = bars.size() < 2 ?
                (width - leftMargin - rightMargin - bars.size() * barSlotWidth)
                : (width - leftMargin - rightMargin - bars.size() * barSlotWidth) / (bars.size() - 1);
        for (int i = 0; i < bars.size(); i++) {
            BarInfo barInfo = bars.get(i);
            float percent = barInfo.getPercent();
            // percent is a fraction of maxHeight. Values at or below 0.05 get a fixed 4-unit stub,
            // so the bar stays visible.
            int barHeight = percent <= 0.05f ? (int) (barWidth * 4) : (int) (percent * maxHeight);

            // Centre of bar i. With the numbers above, bar 0 is at 81 + 30 = 111 and bar 1 at 81 +
            // 60 + 154 + 30 = 325.
            int x = leftMargin + i * barSlotWidth + i * gap + barSlotWidth / 2;
            int y = startY - barHeight;


            // 柱底模糊阴影
            shadowPaint.setColor(barInfo.getContentBGColor().y);
            shadowPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.NORMAL));
            canvas.drawOval(new RectF(x - barWidth * 4, startY + barWidth * 4, x + barWidth * 4, startY - barWidth * 4), shadowPaint);

            //绘制名称
            Rect bounds = new Rect();
            String chinese = "场";
            // The height of one CJK glyph is measured and used as a line height to place both
            // texts.
            textPaint.getTextBounds(chinese, 0, 1, bounds);
            int textH = bounds.height();
            textPaint.setColor(0xFFCBCBCB);
            textPaint.setTextSize(barWidth * 10);
            String title = barInfo.getName();
            canvas.drawText(title, x, startY + textH * 2, textPaint);

            //绘制内容
            textPaint.setColor(0xFF999999);
            textPaint.setTextSize(barWidth * 11);
            String content = barInfo.getContent();
            // Content is placed from the top edge, slightly above the bottomMargin distance.
            canvas.drawText(content, x, bottomMargin - (textH) * 0.8f, textPaint);

            //背景柱

            fillPaint.setShader(null);
            fillPaint.setColor(0xFFEEEEEE);
            RectF barRect = new RectF(x - barSlotWidth / 2, startY - maxHeight, x + barSlotWidth / 2, startY);
            canvas.drawRoundRect(barRect, barSlotWidth / 2, barSlotWidth / 2, fillPaint);
            //渐变数值柱
            LinearGradient linearGradient = new LinearGradient(x, startY, x, y, new int[]{barInfo.getContentBGColor().x, barInfo.getContentBGColor().y}, null, Shader.TileMode.CLAMP);
            fillPaint.setShader(linearGradient);
            // A rounded rect with a corner radius of half the slot needs a height of at least the
            // slot width.
            if (barHeight >= barSlotWidth) {
                RectF barRect2 = new RectF(x - barSlotWidth / 2, y, x + barSlotWidth / 2, startY);
                canvas.drawRoundRect(barRect2, barSlotWidth / 2, barSlotWidth / 2, fillPaint);
            } else {
                // 柱高小于柱宽时按圆弧弦长计算椭圆宽度
                double Rsquare = Math.pow(barSlotWidth / 2, 2);
                double R_hsquare = Math.pow(barSlotWidth / 2 - barHeight / 2f, 2);
                float cd = (float) Math.sqrt((Rsquare - R_hsquare));
                RectF rect1 = new RectF(x - cd, y, x + cd, startY);
                canvas.drawOval(rect1, fillPaint);
            }
        }
    }

    public void setData(List<? extends BarInfo> bars) {
        this.bars.clear();
        // Copies the entries into the view's own list, then redraws.
        this.bars.addAll(bars);
        invalidate();
    }
}

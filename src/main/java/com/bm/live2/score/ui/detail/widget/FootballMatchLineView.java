/*
 * Draws a fixed two-row comparison graphic centered in the view. Each row has a centered caption,
 * a 100dp bar split blue/red in proportion to a home and an away number, those numbers beside the
 * bar, and three icons mirrored on each side. initPaints builds the paints and the three bitmaps
 * once from the constructor. onDraw then assigns the displayed values to the int fields right
 * before drawing, so each frame shows the same numbers. All positions are dp offsets from an
 * origin translated to the horizontal center.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.score.R;

public class FootballMatchLineView extends View {
    /**
     * linePaint draws both split bars with a 4dp stroke. textPaint's color and alignment change
     * during onDraw, so each drawing step sets them before use.
     */
    private Paint linePaint, textPaint, bitmapPaint;
    private Bitmap goalIcon, cardIcon, substitutionIcon;

    public FootballMatchLineView(Context context) {
        this(context, null);
    }

    public FootballMatchLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballMatchLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    /**
     * Both are reassigned at the start of onDraw, so a value set elsewhere does not reach the
     * drawing.
     */
    private int homeValue, awayValue;

    /**
     * The +0.5f stays in the float result, so at density 2 dpToPx(50) returns 100.5 rather than
     * 100.
     */
    private float dpToPx(float dp) {
        return (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Must run before the first onDraw, which reads every paint and bitmap created here. The icons
     * are decoded once and drawn at their decoded size.
     */
    private void initPaints() {

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dpToPx(4));

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#1e1e1e"));
        textPaint.setTextSize(spToPx(11));
        textPaint.setAntiAlias(true);

        bitmapPaint = new Paint();

        goalIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.g_9);
        cardIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.h_3);
        substitutionIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.h_6);
    }

    /**
     * Uses scaledDensity so text follows the user's font-size setting. Unlike dpToPx, no 0.5 is
     * added.
     */
    private float spToPx(float sp) {
        return (sp * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Like homeValue, these are reassigned inside onDraw before the second row is drawn.
     */
    private int homeShots, awayShots;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the horizontal center, 10dp above the vertical center. The first bar
        // lies on y=0 and the second 40dp below it.
        canvas.translate(getWidth() / 2, getHeight() / 2 - dpToPx(10));

        homeValue = 76;
        awayValue = 24;

        String h = String.valueOf(homeValue);
        String a = String.valueOf(awayValue);
        // paint at the text size, used only to measure the text heights
        Paint measurePaint = new Paint();
        measurePaint.setTextSize(textPaint.getTextSize());
        Rect rect = new Rect();
        // hh and ah are later halved and added to the baseline, which places each number's glyphs
        // vertically centered on its bar.
        measurePaint.getTextBounds(h, 0, h.length(), rect);
        int hh = rect.height();
        measurePaint.getTextBounds(a, 0, a.length(), rect);
        int ah = rect.height();

        textPaint.setColor(Color.parseColor("#1e1e1e"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The first row's caption is centered 10dp above its bar.
        canvas.drawText(AppUtils.getString2(R.string.h_03), 0, -dpToPx(10), textPaint);

        float sx = -dpToPx(50);
        // The split point is the home share of the 100dp span starting at -50dp. With 76 and 24,
        // ex = -50dp + 76 * 100dp / 100 = 26dp, so blue covers 76dp and red the remaining 24dp.
        float ex = -dpToPx(50) + homeValue * dpToPx(100) / (homeValue + awayValue);
        linePaint.setColor(Color.parseColor("#3683ff"));
        canvas.drawLine(sx, 0, ex, 0, linePaint);
        linePaint.setColor(Color.parseColor("#e15756"));
        canvas.drawLine(ex, 0, dpToPx(50), 0, linePaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Each number is aligned away from the bar, 8dp past the bar's end at ±58dp. Its baseline
        // is pushed down by half the text height plus 1dp.
        canvas.drawText(h, -dpToPx(58), dpToPx(1) + hh / 2, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(a, dpToPx(58), dpToPx(1) + ah / 2, textPaint);

        // Each icon is centered on x = ±95, ±120 or ±145 dp, and on the bar's line, by subtracting
        // half its width and height. The right side mirrors the left in the same inner-to-outer
        // order.
        canvas.drawBitmap(substitutionIcon, -dpToPx(95) - substitutionIcon.getWidth() / 2, -substitutionIcon.getHeight() / 2, bitmapPaint);
        canvas.drawBitmap(cardIcon, -dpToPx(120) - cardIcon.getWidth() / 2, -cardIcon.getHeight() / 2, bitmapPaint);
        canvas.drawBitmap(goalIcon, -dpToPx(145) - goalIcon.getWidth() / 2, -goalIcon.getHeight() / 2, bitmapPaint);

        canvas.drawBitmap(substitutionIcon, dpToPx(95) - substitutionIcon.getWidth() / 2, -substitutionIcon.getHeight() / 2, bitmapPaint);
        canvas.drawBitmap(cardIcon, dpToPx(120) - cardIcon.getWidth() / 2, -cardIcon.getHeight() / 2, bitmapPaint);
        canvas.drawBitmap(goalIcon, dpToPx(145) - goalIcon.getWidth() / 2, -goalIcon.getHeight() / 2, bitmapPaint);

        homeShots = 48;
        awayShots = 11;

        String h1 = String.valueOf(homeShots);
        String a1 = String.valueOf(awayShots);
        measurePaint.getTextBounds(h1, 0, h1.length(), rect);
        int hh1 = rect.height();
        measurePaint.getTextBounds(a1, 0, a1.length(), rect);
        int ah1 = rect.height();

        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(AppUtils.getString2(R.string.h_0l), 0, dpToPx(30), textPaint);

        float sx1 = -dpToPx(50);
        // With 48 and 11, ex1 = -50dp + 48 * 100dp / 59 ≈ 31.4dp, so blue spans about 81.4dp of
        // the 100dp.
        float ex1 = -dpToPx(50) + homeShots * dpToPx(100) / (homeShots + awayShots);
        linePaint.setColor(Color.parseColor("#3683ff"));
        canvas.drawLine(sx1, dpToPx(40), ex1, dpToPx(40), linePaint);
        linePaint.setColor(Color.parseColor("#e15756"));
        canvas.drawLine(ex1, dpToPx(40), dpToPx(50), dpToPx(40), linePaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(h1, -dpToPx(58), dpToPx(40) + dpToPx(1) + hh1 / 2, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(a1, dpToPx(58), dpToPx(40) + dpToPx(1) + ah1 / 2, textPaint);

        // Gray counts in the second row are centered under the six icon columns. They use the same
        // baseline offset as that row's numbers.
        textPaint.setColor(Color.parseColor("#7e7e7e"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("2", dpToPx(95), dpToPx(40) + dpToPx(1) + ah1 / 2, textPaint);
        canvas.drawText("2", dpToPx(120), dpToPx(40) + dpToPx(1) + ah1 / 2, textPaint);
        canvas.drawText("2", dpToPx(145), dpToPx(40) + dpToPx(1) + ah1 / 2, textPaint);

        canvas.drawText("2", -dpToPx(95), dpToPx(40) + dpToPx(1) + hh1 / 2, textPaint);
        canvas.drawText("2", -dpToPx(120), dpToPx(40) + dpToPx(1) + hh1 / 2, textPaint);
        canvas.drawText("2", -dpToPx(145), dpToPx(40) + dpToPx(1) + hh1 / 2, textPaint);

    }
}

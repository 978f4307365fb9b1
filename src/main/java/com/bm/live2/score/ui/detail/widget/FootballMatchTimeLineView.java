/*
 * Draws a fixed match time-line graphic that takes no data. It shows team icons at the left, six
 * 48dp segments from x=40dp shaded 18dp above and below a central axis, minute labels, tick lines,
 * two event icons at set positions, and two filled shapes, one above and one below the axis.
 * initPaints supplies the paints and bitmaps from the constructor. onDraw reuses barRect and
 * barPath as scratch geometry.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.score.R;

public class FootballMatchTimeLineView extends View {
    /**
     * linePaint fills the segment rectangles. textPaint draws both the labels and the tick lines,
     * so each loop sets its color and stroke.
     */
    private Paint linePaint, textPaint, bitmapPaint, pathPaint;
    private Bitmap eventIcon, homeTeamIcon, awayTeamIcon;

    public FootballMatchTimeLineView(Context context) {
        this(context, null);
    }

    public FootballMatchTimeLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballMatchTimeLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }


    private float dpToPx(float dp) {
        return (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Both team icons are scaled copies of one decoded resource, 20dp square. eventIcon is drawn
     * at its decoded size.
     */
    private void initPaints() {

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dpToPx(2));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(spToPx(9));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);

        eventIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.h_l);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.n_e);
        homeTeamIcon = scaleBitmap(bitmap, dpToPx(20), dpToPx(20));
        awayTeamIcon = scaleBitmap(bitmap, dpToPx(20), dpToPx(20));
    }

    private float spToPx(float sp) {
        return (sp * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Stretches to exactly newWidth by newHeight pixels, scaling each axis separately with
     * filtering.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float newWidth, float newHeight) {
        // 获得图片的宽，高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // y=0 becomes the axis at the vertical center, and all shading, ticks and shapes are
        // placed relative to it.
        canvas.translate(0, getHeight() / 2);

        canvas.drawBitmap(homeTeamIcon, homeTeamIcon.getWidth() / 2, -homeTeamIcon.getHeight() * 3 / 2, bitmapPaint);
        canvas.drawBitmap(awayTeamIcon, awayTeamIcon.getWidth() / 2, awayTeamIcon.getHeight() / 2, bitmapPaint);

        linePaint.setColor(Color.parseColor("#dae6f8"));
        float left = dpToPx(40);
        float top = -dpToPx(18);
        float right = left + dpToPx(48);

        // barRect moves right by 48dp after each draw, so six passes cover 40dp to 328dp.
        barRect.left = left;
        barRect.top = top;
        barRect.right = right;
        barRect.bottom = 0;
        for (int i = 0; i < 6; i++) {
            canvas.drawRect(barRect, linePaint);
            left += dpToPx(48);
            right = left + dpToPx(48);
            barRect.left = left;
            barRect.right = right;
        }

        linePaint.setColor(Color.parseColor("#f4dfdf"));
        left = dpToPx(40);
        right = left + dpToPx(48);
        float bottom = dpToPx(18);
        barRect.left = left;
        barRect.top = 0;
        barRect.right = right;
        barRect.bottom = bottom;
        for (int i = 0; i < 6; i++) {
            canvas.drawRect(barRect, linePaint);
            left += dpToPx(48);
            right = left + dpToPx(48);
            barRect.left = left;
            barRect.right = right;
        }

        String[] timeTexts = {"0'", "15'", "30'", "HT'", "60'", "75'", "90'"};
        for (int i = 0; i < 7; i++) {
            if (i == 3) {
                textPaint.setColor(Color.parseColor("#f5a623"));
            } else {
                textPaint.setColor(Color.parseColor("#999999"));
            }
            // Each label is centered on a segment boundary, with its baseline 2 * 18dp + 12dp =
            // 48dp above the axis. Index 3 takes its own color.
            canvas.drawText(timeTexts[i], dpToPx(40) + dpToPx(48) * i, -(bottom * 2 + dpToPx(12)), textPaint);
        }

        for (int i = 0; i < 7; i++) {
            // The last tick, at index 6, is thicker and colored differently. Every tick spans 42dp
            // either side of the axis.
            if (i == 6) {
                textPaint.setColor(Color.parseColor("#0080ff"));
                textPaint.setStrokeWidth(dpToPx(1));
            } else {
                textPaint.setColor(Color.parseColor("#999999"));
                textPaint.setStrokeWidth(dpToPx(.5f));
            }
            canvas.drawLine(dpToPx(40) + dpToPx(48) * i, -(bottom * 2 + dpToPx(6)), dpToPx(40) + dpToPx(48) * i, bottom * 2 + dpToPx(6), textPaint);
        }

        // The first icon is centered in the second segment, at 40dp + 48dp + 24dp = 112dp, just
        // below the lower band. The second is centered in the third segment, at 160dp, and raised
        // above the upper band by half an icon height.
        canvas.drawBitmap(eventIcon, dpToPx(40) + dpToPx(48) + dpToPx(48) / 2 - eventIcon.getWidth() / 2, dpToPx(18) + eventIcon.getHeight() / 2, bitmapPaint);
        canvas.drawBitmap(eventIcon, dpToPx(40) + dpToPx(48) * 2 + dpToPx(48) / 2 - eventIcon.getWidth() / 2, -(dpToPx(18) + eventIcon.getHeight() + eventIcon.getHeight() / 2), bitmapPaint);

        float offsetX = dpToPx(40);
        // The upper shape starts on the axis at 40dp, peaks 12dp above it at 70dp and returns to
        // the axis at 100dp. close() joins the end back along the axis.
        barPath.moveTo(offsetX, 0);
        barPath.lineTo(offsetX + dpToPx(20), 0 - dpToPx(8));
        barPath.lineTo(offsetX + dpToPx(30), 0 - dpToPx(12));
        barPath.lineTo(offsetX + dpToPx(40), 0 - dpToPx(10));
        barPath.lineTo(offsetX + dpToPx(60), 0 - dpToPx(0));
        barPath.close();
        pathPaint.setColor(Color.parseColor("#5697fd"));
        canvas.drawPath(barPath, pathPaint);

        // A fresh Path replaces the field, so the lower shape is built without the upper contour.
        // It spans 100dp to 130dp and dips 12dp below the axis.
        barPath = new Path();
        barPath.moveTo(offsetX + dpToPx(60), 0);
        barPath.lineTo(offsetX + dpToPx(70), dpToPx(12));
        barPath.lineTo(offsetX + dpToPx(80), dpToPx(10));
        barPath.lineTo(offsetX + dpToPx(90), 0);
        barPath.close();
        pathPaint.setColor(Color.parseColor("#e47271"));
        canvas.drawPath(barPath, pathPaint);

    }

    /**
     * Scratch geometry kept across onDraw calls.
     */
    RectF barRect = new RectF();
    Path barPath = new Path();

}

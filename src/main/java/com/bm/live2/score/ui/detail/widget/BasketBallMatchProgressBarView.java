/*
 * Draws a fixed, data-free chart: two icons, four rows of light bands straddling the vertical
 * centre, tick labels below, value labels on the right, and a blue shape above the centre line
 * with a red one below it. All positions and labels are hard-coded in dp. The constructor builds
 * every paint and bitmap once through initPaints. onDraw first moves the origin to the vertical
 * centre, so negative y values lie above that line.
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

public class BasketBallMatchProgressBarView extends View {
    private Paint bandPaint;
    private Paint textPaint;
    private Paint bitmapPaint;
    private Paint pathPaint;
    private Bitmap leftIconBitmap;
    private Bitmap rightIconBitmap;
    private Bitmap logoBitmap;

    /**
     * Reused for every band so onDraw allocates no rectangles; within a row only left and right
     * change.
     */
    RectF bandRect = new RectF();
    Path wedgePath = new Path();


    public BasketBallMatchProgressBarView(Context context) {
        this(context, null);
    }

    public BasketBallMatchProgressBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasketBallMatchProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();

    }

    /**
     * Adds 0.5 to the scaled value, and the result is kept as a float, so each length comes out
     * half a pixel larger: 16dp at density 2 gives 32.5px.
     */
    private float dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    private void initPaints() {
        bandPaint = new Paint();
        bandPaint.setAntiAlias(true);
        bandPaint.setStrokeWidth(dpToPx(2));
        bandPaint.setColor(Color.RED);
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(spToPx(9));
        textPaint.setTextAlign(Paint.Align.CENTER);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        // Both icons are scaled from the same decoded bitmap to a 20dp square, so they are
        // identical.
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.g_9);
        Bitmap headbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.n_e);
        leftIconBitmap = scaleBitmap(headbitmap, dpToPx(20), dpToPx(20));
        rightIconBitmap = scaleBitmap(headbitmap, dpToPx(20), dpToPx(20));
        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
    }


    /**
     * Scale factors are target size over source size, e.g. a 40px source scaled to 40.5px gives
     * 1.0125. createBitmap applies the matrix with filtering on.
     */
    private Bitmap scaleBitmap(Bitmap origin, float newWidth, float newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = (newWidth / width);
        float scaleHeight = (newHeight / height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }


    /**
     * Uses scaledDensity, so text follows the user's font-size setting; unlike dpToPx it adds no
     * 0.5.
     */
    private float spToPx(float sp) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // From here on, y = 0 is the vertical centre of the view.
        canvas.translate(0, getHeight()/2);
        // The left icon's top sits 1.5 icon heights above the centre, so its bottom ends half a
        // height above it; the right icon starts half a height below the centre.
        canvas.drawBitmap(leftIconBitmap, leftIconBitmap.getWidth() / 2,-leftIconBitmap.getHeight()*3/2,bitmapPaint);
        canvas.drawBitmap(rightIconBitmap, rightIconBitmap.getWidth() / 2,rightIconBitmap.getHeight()/2,bitmapPaint);

        // First row spans -16dp to 0. Each band is 70dp wide and the next starts 71dp on, leaving
        // a 1dp gap, so the four bands start near 40, 111, 182 and 253dp.
        bandPaint.setColor(Color.parseColor("#F1E8DE"));
        float startX = dpToPx(40);
        float top =-dpToPx(16);
        float right = startX + dpToPx(70);
        float bottom = 0;
        bandRect.left = startX;
        bandRect.top = top;
        bandRect.right = right;
        bandRect.bottom = bottom;
        for (int i = 0; i < 4; i++) {
            canvas.drawRect(bandRect, bandPaint);
            startX += dpToPx(71);
            right = startX + dpToPx(70);
            bandRect.left = startX;
            bandRect.right = right;
        }

        // Second row sits directly above the first, from -32dp to -16dp.
        startX = dpToPx(40);
        top = dpToPx(16) * -2;
        right = startX + dpToPx(70);
        bottom = -dpToPx(16);
        bandRect.left = startX;
        bandRect.top = top;
        bandRect.right = right;
        bandRect.bottom = bottom;
        bandPaint.setColor(Color.parseColor("#faf0e6"));
        for (int i = 0; i < 4; i++) {
            canvas.drawRect(bandRect, bandPaint);
            startX += dpToPx(71);
            right = startX + dpToPx(70);
            bandRect.left = startX;
            bandRect.right = right;
        }

        // Third row from the centre line down to 16dp.
        bandPaint.setColor(Color.parseColor("#f0f0f0"));
        startX = dpToPx(40);
        top = 0;
        right = startX + dpToPx(70);
        bottom = dpToPx(16);
        bandRect.left = startX;
        bandRect.top = top;
        bandRect.right = right;
        bandRect.bottom = bottom;
        for (int i = 0; i < 4; i++) {
            canvas.drawRect(bandRect, bandPaint);
            startX += dpToPx(71);
            right = startX + dpToPx(70);
            bandRect.left = startX;
            bandRect.right = right;
        }

        // Fourth row from 16dp to 32dp; its bottom value is reused below as the base for the tick
        // labels.
        startX = dpToPx(40);
        top = dpToPx(16);
        right = startX + dpToPx(70);
        bottom = top + dpToPx(16);
        bandRect.left = startX;
        bandRect.top = top;
        bandRect.right = right;
        bandRect.bottom = bottom;
        bandPaint.setColor(Color.parseColor("#f9f9f9"));
        for (int i = 0; i < 4; i++) {
            canvas.drawRect(bandRect, bandPaint);
            startX += dpToPx(71);
            right = startX + dpToPx(70);
            bandRect.left = startX;
            bandRect.right = right;
        }

        // Five labels for four bands: one for each band edge.
        String[] xList = {"0","12'","24'","36'","FT"};


        startX = dpToPx(40);
        for (int i = 0; i<5;i++){
            // Each label is centred on a band edge at 40 + 71*i dp, with its baseline 12dp below
            // the lowest row.
            canvas.drawText(xList[i],startX+dpToPx(71) *i,bottom+dpToPx(12),textPaint);
        }
        // The next labels begin at their x instead of being centred on it.
        textPaint.setTextAlign(Paint.Align.LEFT);
        // x is 40 + 288 = 328dp, just right of the last band, which ends near 323dp. The three
        // baselines fall on the row boundaries at -16, 0 and 16dp.
        canvas.drawText("20", dpToPx(40) + dpToPx(298 - 10), -dpToPx(16), textPaint);
        canvas.drawText("0", dpToPx(40) + dpToPx(298 - 10), 0, textPaint);
        canvas.drawText("20", dpToPx(40) + dpToPx(298 - 10), dpToPx(16), textPaint);

        // Placed above the top row, whose top is at -32dp.
        canvas.drawText("40'", dpToPx(40) + dpToPx(280), -dpToPx(38), textPaint);

        // Blue shape: starts on the centre line at 40dp, rises to a peak 12dp above it at 70dp,
        // and returns to the line at 100dp. close() joins it back along the centre line.
        startX = dpToPx(40);
        wedgePath.moveTo(startX, 0);
        wedgePath.lineTo(dpToPx(20) + startX, -dpToPx(8));
        wedgePath.lineTo(dpToPx(30) + startX, -dpToPx(12));
        wedgePath.lineTo(dpToPx(40) + startX, -dpToPx(10));
        wedgePath.lineTo(dpToPx(60) + startX, -dpToPx(0));
        wedgePath.close();
        pathPaint.setColor(Color.parseColor("#5697fd"));
        canvas.drawPath(wedgePath,pathPaint);

        // A fresh path keeps the red shape from also containing the blue outline. It runs from
        // 100dp to 130dp and dips up to 12dp below the centre.
        wedgePath = new Path();
        wedgePath.moveTo(dpToPx(60)+startX, 0);
        wedgePath.lineTo(dpToPx(70) + startX, dpToPx(12));
        wedgePath.lineTo(dpToPx(80) + startX, dpToPx(10));
        wedgePath.lineTo(dpToPx(90) + startX,0);
        wedgePath.close();
        pathPaint.setColor(Color.parseColor("#e47271"));
        canvas.drawPath(wedgePath,pathPaint);
    }


}

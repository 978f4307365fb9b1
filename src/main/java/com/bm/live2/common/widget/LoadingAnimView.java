/*
 * SurfaceView that spins a bitmap on its own thread. surfaceCreated starts the thread, which
 * redraws in a loop while the volatile running flag is set, and surfaceDestroyed clears the flag,
 * waits for the thread and recycles the bitmap. Each frame clears the surface, fills it white, and
 * draws the bitmap rotated about its centre and scaled to the view's width. The angle per frame is
 * derived once from the measured time of the first frame, so that one turn takes about
 * animDuration milliseconds.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;

public class LoadingAnimView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private SurfaceHolder holder;
    private Canvas canvas;
    private Paint paint;

    private int frameCount = 0;
    /**
     * Set on the first drawFrame call; frameTimeMs is measured from it.
     */
    private long startNanos = 0;
    private float frameTimeMs = 0;
    private float angleStep = 0;
    /**
     * Target time in milliseconds for one full turn.
     */
    private long animDuration = 500;

    /**
     * Written on the UI thread and read by the render loop. Volatile makes the stop visible to the
     * loop.
     */
    private volatile boolean running;
    private Thread thread;
    private Bitmap bitmap;
    private Matrix matrix;
    private float scale;

    public LoadingAnimView(Context context) {
        super(context);
        initView();
    }

    public LoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public LoadingAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        running = true;
        // A bitmap recycled by an earlier surfaceDestroyed is decoded again, so the view can show
        // again after its surface returns.
        if (bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n_dl);
        }
        // Maps the bitmap's width onto the view's width, and the height scales by the same factor.
        scale = (float) getWidth() / bitmap.getWidth();
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        running = false;
        if (thread != null) {
            try {
                // Waits for the loop to leave drawFrame before the bitmap it draws is recycled.
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    private void initView() {
        holder = getHolder();
        holder.addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // The translucent format and top z-order let the surface draw above the window content.
        setZOrderOnTop(true);
        paint = new Paint();
        matrix = new Matrix();
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.n_dl);
    }


    private void drawFrame() {
        try {
            if (startNanos == 0) {
                startNanos = SystemClock.elapsedRealtimeNanos();
            }
            canvas = holder.lockCanvas();
            if (canvas == null) {
                // 画布不可用时跳过本帧，不计算帧耗时
                return;
            }
            frameCount++;
            // CLEAR wipes the previous frame; SRC then makes the drawing replace pixels rather
            // than blend with them.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

            // Until the first frame is timed, angleStep stays 0 and the bitmap does not turn.
            // Example: frameTimeMs 16 gives 500 / 16 = 31.25 frames, so 360 / 31.25 = 11.52
            // degrees per frame.
            if (angleStep == 0 && frameTimeMs != 0) {
                float frameDuration = 360f / (animDuration / frameTimeMs);
                angleStep = frameDuration;
            }
            canvas.drawColor(Color.WHITE);
            matrix.setRotate(frameCount * angleStep, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            matrix.postScale(scale, scale);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(bitmap, matrix, paint);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }

        if (frameTimeMs == 0) {
            // Computed once: the nanoseconds from startNanos to the end of the first posted frame,
            // converted to ms and doubled, so 8 ms becomes 16.
            frameTimeMs = (SystemClock.elapsedRealtimeNanos() - startNanos) / 1000000f * 2;
        }
    }

    @Override
    public void run() {
        while (running) {
            drawFrame();
        }
    }
}

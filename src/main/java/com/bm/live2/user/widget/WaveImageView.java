/*
 * Scrolls a wave bitmap sideways without end by building a wider bitmap and moving the view's
 * scroll offset. The constructor places a copy of the source image's rightmost screen-width strip
 * in front of the full image. A Handler then shifts the view by 2 pixels on each tick, and when it
 * reaches the copied strip it jumps back to the identical strip at the far end. The loop starts
 * when the view is attached and stops when it is detached.
 */
package com.bm.live2.user.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bm.live2.user.R;

/**
 * @description: 动态横向移动波浪背景
 */
public class WaveImageView extends ImageView {
    Bitmap waveBitmap;
    int screenWidth = getResources().getDisplayMetrics().widthPixels;
    //滚动时间间隔
    int scrollInterval = 4;


    public WaveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Bitmap oringalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h_nk);
        /*
         * 截取一段和屏幕宽度相同的图片，放到当前的图片前面去，实现一种无限循环滚动的效果
         */
        //要截取的对象，对象的左上角横坐标，对象的左上角纵坐标，截取的宽度，截取的高度
        Bitmap cutBitmap = Bitmap.createBitmap(oringalBitmap, oringalBitmap.getWidth() - screenWidth, 0, screenWidth, oringalBitmap.getHeight());
        // Composite width is the source width plus the screen width; for example, a 2000 px source
        // on a 1080 px screen gives 3080 px.
        waveBitmap = Bitmap.createBitmap(cutBitmap.getWidth() + oringalBitmap.getWidth(), oringalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //绘制出新图
        Canvas canvas = new Canvas(waveBitmap);
        //从左上角（0,0）点绘制
        canvas.drawBitmap(cutBitmap, 0, 0, null);
        canvas.drawBitmap(oringalBitmap, cutBitmap.getWidth(), 0, null);

        setImageBitmap(waveBitmap);
        scrollTo(waveBitmap.getWidth() - screenWidth, 0);//图片初始是显示原图，所以这一步需要切换到拼接图
    }
    //滚动handler
    private final Handler scrollHandler = new Handler() {
        // Each message of type 0 moves the view and schedules the next one after scrollInterval
        // milliseconds, so one message keeps the loop running.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //滚动
                    scrollBy(-2, 0);
                    //如果滑动到原图处即进行无缝切换
                    if (getScrollX() <= 0) {
                        // At scrollX 0 the visible strip matches the one at the composite width
                        // minus the screen width, so the jump can't be seen; with the example
                        // sizes the offset goes from 2000 to 0 in 1000 ticks and then resets to
                        // 2000.
                        scrollTo(waveBitmap.getWidth() - screenWidth, 0);
                        sendEmptyMessageDelayed(0, scrollInterval);
                    } else {
                        sendEmptyMessageDelayed(0, scrollInterval);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scrollHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing every pending message ends the self-rescheduling loop; attaching the view again
        // restarts it.
        scrollHandler.removeCallbacksAndMessages(null);
    }
}

/*
 * Samples the device's total received bytes on a java.util.Timer thread and reports a download
 * speed in KB/s to a callback on the main thread. start schedules a SpeedTimerTask after delay ms
 * and then every period ms. Each run posts the computed speed as a Message to the main-looper
 * handler, which passes it to the callback and logs it. stop cancels the task and the timer and
 * drops messages already queued.
 */
package com.bm.live2.baselib.utils;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class NetSpeedTimer {


    private NetSpeedCallback callback;
    private long delay = 1000;
    private long period = 1000;
    /**
     * Only assigned here and passed to each task; the task maps this value to 101010, which is the
     * only what the handler acts on.
     */
    private int messageWhat = -101011010;

    private SpeedTimerTask timerTask;
    private Timer timer;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101010) {
                long speed = (long) msg.obj;
                if (callback != null) {
                    callback.onSpeedChanged(speed);
                }
                Logan.log("0xSpeed/Timer=", speed);
            }
        }
    };

    public void setCallback(NetSpeedCallback callback) {
        this.callback = callback;
    }

    public void start() {
        // Tears down any earlier timer first, so calling start twice leaves one task running.
        stop();
        timer = new Timer();
        timerTask = new SpeedTimerTask(handler, this.messageWhat);
        timer.schedule(timerTask, delay, period);
    }

    public void stop() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if(handler != null){
            // Speed messages already posted but not yet handled are discarded here.
            handler.removeCallbacksAndMessages(null);
        }
    }

   public interface NetSpeedCallback{
       void onSpeedChanged(long speed);
   }

    private static class SpeedTimerTask extends TimerTask {
        private long lastRxBytes = 0;
        private long lastTime = 0;
        /**
         * Held weakly so a scheduled task does not keep the handler, and through it this timer,
         * reachable; once it is cleared, run sends nothing.
         */
        private WeakReference<Handler> handlerRef;
        private int what;
        public SpeedTimerTask(Handler handler, int what) {
            this.handlerRef = new WeakReference<>(handler);
            this.what = what;
        }

        /**
         * 返回自上次调用以来的下行速度（KB/s）
         */
        public long calculateSpeed() {
            long currentRxBytes = TrafficStats.getTotalRxBytes();
            long currentTime = System.currentTimeMillis();
            long timeDiff = currentTime - lastTime;
            long speed = 0;
            if (timeDiff > 0) {
                // Bytes received since the last call, scaled to per second and divided by 1024:
                // 2,048,000 bytes over 1000 ms gives 2,048,000 * 1000 / 1000 / 1024 = 2000. The
                // first call measures from lastTime and lastRxBytes of 0.
                speed = (currentRxBytes - lastRxBytes) * 1000 / timeDiff / 1024;
            }
            lastTime = currentTime;
            lastRxBytes = currentRxBytes;
            return speed;
        }

        @Override
        public void run() {
            try {
                if(handlerRef != null && handlerRef.get() != null){
                    Message msg = handlerRef.get().obtainMessage();
                    if(this.what != -101011010){
                        msg.what = this.what;
                    }else{
                        msg.what = 101010;
                    }

                    msg.obj = calculateSpeed();
                    handlerRef.get().sendMessage(msg);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}

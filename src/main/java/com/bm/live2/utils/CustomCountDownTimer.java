package com.bm.live2.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

/**
 * Countdown driven by a Handler. Ticks are computed from stopTimeInFuture, not counted, so a late
 * message does not drift the total.
 */
public class CustomCountDownTimer {
    /**
     * 毫秒为单位倒计时的总数
     * <p>
     * 例如 millisInFuture = 1000 表示1秒
     */
    private long millisInFuture;

    /**
     * 计时过程显示的时间间隔,也就是回调方法onTick中的时间变化<br/>
     * 毫秒
     */
    private long countDownInterval;

    /**
     * Absolute finish time on the elapsedRealtime clock, set by start(). Deep sleep still counts
     * toward it.
     */
    private long stopTimeInFuture;

    /**
     * 0 初始化状态,timer还不能使用,需要调用{@link #setCountDownInterval(long)}和{@link #setMillisInFuture(long)},{@link #start()}方法
     * 1 停止状态 可以调用 {@link #start()}
     * 2 执行状态 可以调用 {@link #cancel()}
     * 4 计时结束
     */
    private int state = 0;
    /**
     * The no-argument Handler binds to the creating thread's Looper, so construct the timer on a
     * thread that has one. The weak reference lets a dropped timer be collected while messages are
     * still queued.
     */
    private final CountDownHandler handler = new CountDownHandler(new WeakReference<>(this));

    private static String divide3(Object v1, Object v2, int scale) {
        if (scale < 0)
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        String result = "0";
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(v1));
            BigDecimal b2 = new BigDecimal(String.valueOf(v2));
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP. On any parse or divide error this
            // returns "0".
            result = b1.divide(b2, scale, 4).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String multiply5(Object v1, Object v2) {
        String result = "0";
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(v1));
            BigDecimal b2 = new BigDecimal(String.valueOf(v2));
            result = b1.multiply(b2).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 取消当前执行的计时器,后续还需要可以调用 {@link #start()}
     */
    public final void cancel() {
        // Removes the queued tick. Setting state 1 also stops handleMessage from re-posting if
        // cancel() runs inside onTick.
        handler.removeMessages(1);
        state = 1;
    }

    /**
     * 0 初始化状态,timer还不能使用,需要调用{@link #setCountDownInterval(long)}和{@link #setMillisInFuture(long)},{@link #start()}方法
     * 1 停止状态 可以调用 {@link #start()}
     * 2 执行状态 可以调用 {@link #cancel()}
     * 4 计时结束
     *
     * @return state
     */
    public int getState() {
        return state;
    }


    private static class CountDownHandler extends Handler {
        WeakReference<CustomCountDownTimer> timerRef;

        private CountDownHandler(WeakReference<CustomCountDownTimer> timerRef) {
            this.timerRef = timerRef;
        }

        @Override
        public void handleMessage(Message msg) {

            // Locks the handler, not the timer, so this does not serialise with the synchronized
            // start().
            synchronized (this) {

                // Timer already collected: drop the message and stop the chain.
                if (timerRef.get() == null)
                    return;

                try {

                    // Remaining time is rounded half-up to whole seconds. For example, 2499 ms
                    // becomes 2000 and 2500 becomes 3000. So onFinish fires once fewer than 500 ms
                    // remain.
                    final long millisLeft = Long.parseLong(multiply5(divide3(timerRef.get().stopTimeInFuture - SystemClock.elapsedRealtime(), 1000, 0), "1000"));

                    if (millisLeft <= 0) {
                        timerRef.get().onFinish();
                        timerRef.get().state = 4;
                    } else if (millisLeft < timerRef.get().countDownInterval) {
                        // no tick, just delay until done
                        sendMessageDelayed(obtainMessage(MSG), millisLeft);
                    } else {
                        // Measured before onTick so the callback's own run time is subtracted from
                        // the next delay.
                        long lastTickStart = SystemClock.elapsedRealtime();
                        timerRef.get().onTick(millisLeft);

                        // take into account user's onTick taking time to execute
                        long delay = lastTickStart + timerRef.get().countDownInterval - SystemClock.elapsedRealtime();

                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (delay < 0) delay += timerRef.get().countDownInterval;

                        // Here countDownInterval must be positive, since the loop above only ends
                        // by adding it.
                        if (timerRef.get().state != 1)
                            sendMessageDelayed(obtainMessage(MSG), delay);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Total duration of the countdown in millis.
     *
     * @param millisInFuture The number of millis in the future from the call
     *                       to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                       is called.
     */
    public CustomCountDownTimer setMillisInFuture(long millisInFuture) {

        // Changes are ignored while running (state 2). They are accepted again after cancel or
        // finish.
        if (this.state == 2) {
            return this;
        }

        this.millisInFuture = millisInFuture;
        return this;
    }

    /**
     * The interval in millis that the user receives callbacks
     *
     * @param countDownInterval The interval in millis that the user receives callbacks
     */
    public CustomCountDownTimer setCountDownInterval(long countDownInterval) {
        if (this.state == 2) {
            return this;
        }

        this.countDownInterval = countDownInterval;
        return this;
    }

    private static final int MSG = 1;

    /**
     * 开始执行计时器 如果countDownInterval和millisInFuture没有设置  不能调用这个方法
     * {@link #cancel()} 取消  后面还需要可以再次调用
     */
    public synchronized final CustomCountDownTimer start() {
        // A zero or negative duration calls onFinish right away. It posts nothing and leaves state
        // unchanged.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.removeMessages(MSG);
        // The first tick is handled immediately. Later ticks are spaced by countDownInterval.
        handler.sendMessage(handler.obtainMessage(MSG));
        this.state = 2;
        return this;
    }


    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    protected void onTick(long millisUntilFinished) {
    }

    /**
     * Callback fired when the time is up.
     */
    protected void onFinish() {

    }

}

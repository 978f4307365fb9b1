/*
 * Counts down to a deadline, calling onTick at each interval and onFinish at the end, while
 * keeping flags that callers can poll. start fixes the deadline from SystemClock.elapsedRealtime
 * and posts message 1. CountDownHandler handles each message by measuring the time left and
 * rounding it to whole seconds. It then finishes, waits out a short remainder or ticks and
 * reschedules. The handler refers to the timer only weakly, and cancel removes pending messages so
 * the loop stops.
 */
package com.bm.live2.common.impl;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class CustomCountDownTimer {
    /**
     * Deadline on the elapsedRealtime clock, set by start.
     */
    private long stopTimeMillis;
    private long millisInFuture;
    private final long countDownInterval;
    /**
     * Built through Handler's no-argument constructor, so it runs on the Looper of the thread that
     * creates the timer, and that thread must have one.
     */
    private CountDownHandler handler = new CountDownHandler(new WeakReference<>(this));
    private boolean cancelled = false;
    private boolean running = false;
    private boolean ticking = false;
    private boolean finished = false;

    protected CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    private static String divideSafe(Object obj1, Object obj2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            try {
                // Rounding mode 4 is BigDecimal's ROUND_HALF_UP. Any parse or arithmetic error
                // yields "0".
                return (new BigDecimal(String.valueOf(obj1))).divide(new BigDecimal(String.valueOf(obj2)), scale, 4).toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "0";
            }
        }
    }

    private static String multiplySafe(Object obj1, Object obj2) {
        try {
            return (new BigDecimal(String.valueOf(obj1))).multiply(new BigDecimal(String.valueOf(obj2))).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Clears finished as well, so a cancelled timer reports neither running nor finished.
     */
    public final void cancel() {
        this.handler.removeMessages(1);
        this.running = false;
        this.ticking = false;
        this.finished = false;
        this.cancelled = true;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public boolean isRunning() {
        return this.running;
    }

    public boolean isTicking() {
        return this.ticking;
    }

    protected void onFinish() {
    }

    protected void onTick(long millisUntilFinished) {
    }

    /**
     * Ignored while running and before the first start, because cancelled and finished are both
     * false then. Takes effect on the next start.
     */
    public void setMillisInFuture(long millisInFuture) {
        if (this.cancelled || this.finished) {
            this.millisInFuture = millisInFuture;
        }

    }

    public final synchronized CustomCountDownTimer start() {
        // A non-positive duration finishes at once without posting messages or changing the flags.
        if (this.millisInFuture <= 0L) {
            this.onFinish();
            return this;
        } else {
            this.stopTimeMillis = SystemClock.elapsedRealtime() + this.millisInFuture;
            // Removing queued messages first keeps a restart from running two tick loops.
            this.handler.removeMessages(1);
            this.handler.sendMessage(this.handler.obtainMessage(1));
            this.running = true;
            this.ticking = false;
            this.finished = false;
            this.cancelled = false;
            return this;
        }
    }

    private static class CountDownHandler extends Handler {
        WeakReference<CustomCountDownTimer> timerRef;

        @Override
        public void handleMessage(Message msg) {
            synchronized (this) {
                // The timer may have been collected, since the handler holds it only weakly; the
                // message is then dropped.
                if (this.timerRef.get() == null) {
                    return;
                }
                try {
                    // Remaining time rounded to whole seconds, in milliseconds
                    long millisLeft = Long.parseLong(CustomCountDownTimer.multiplySafe(CustomCountDownTimer.divideSafe(this.timerRef.get().stopTimeMillis - SystemClock.elapsedRealtime(), 1000, 0), "1000"));
                    // For example, 2499 ms left gives 2.499, which rounds to 2 and becomes 2000,
                    // while 2500 ms becomes 3000. Anything under 500 ms, or negative, becomes 0 or
                    // less and finishes here.
                    if (millisLeft <= 0L) {
                        this.timerRef.get().onFinish();
                        this.timerRef.get().running = false;
                        this.timerRef.get().ticking = false;
                        this.timerRef.get().finished = true;
                        this.timerRef.get().cancelled = false;
                    } else if (millisLeft < this.timerRef.get().countDownInterval) {
                        this.sendMessageDelayed(this.obtainMessage(1), millisLeft);
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        this.timerRef.get().running = true;
                        this.timerRef.get().ticking = true;
                        this.timerRef.get().finished = false;
                        this.timerRef.get().cancelled = false;
                        this.timerRef.get().onTick(millisLeft);

                        long delay;
                        // Subtracts the time onTick took and skips whole missed intervals. With an
                        // interval of 1000 and an onTick taking 2300 ms, the delay goes -1300,
                        // then -300, then 700.
                        for (delay = lastTickStart + this.timerRef.get().countDownInterval - SystemClock.elapsedRealtime(); delay < 0L; delay += this.timerRef.get().countDownInterval) {
                        }

                        // If onTick called cancel, no further message is posted and the loop ends.
                        if (!this.timerRef.get().cancelled) {
                            this.sendMessageDelayed(this.obtainMessage(1), delay);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        private CountDownHandler(WeakReference<CustomCountDownTimer> timerRef) {
            this.timerRef = timerRef;
        }

    }
}

// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.TimeoutTimer):
// counts a run's seconds down on the main looper, telling its listener each second.
package com.alibaba.security.biometrics.build;

import android.os.Handler;
import android.os.Looper;

public class TimeoutTimer {
    public interface TimeoutListener {
        void onCountdown(int countdown);
    }

    private final int timeoutSeconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimeoutListener listener;
    private int remaining;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            remaining--;
            if (listener != null) listener.onCountdown(Math.max(remaining, 0));
            if (remaining > 0) {
                handler.postDelayed(this, 1000);
            } else {
                running = false;
            }
        }
    };

    public TimeoutTimer(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        this.remaining = timeoutSeconds;
    }

    public void setListener(TimeoutListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) return;
        running = true;
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void reset() {
        stop();
        remaining = timeoutSeconds;
    }

    public boolean isTimeout() {
        return remaining <= 0;
    }
}

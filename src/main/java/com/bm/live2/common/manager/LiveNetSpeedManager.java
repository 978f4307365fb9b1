/*
 * Turns the raw speed readings from a NetSpeedTimer into an averaged value for one listener. Each
 * callback bumps a counter, and on every 60th callback a positive reading is kept as a sample.
 * Once five samples have been kept, their average is logged, the samples are cleared and the
 * listener is told, if it is still reachable. stop() resets the counter and the samples, so the
 * next start() begins a new cycle.
 */
package com.bm.live2.common.manager;

import com.bm.live2.baselib.utils.NetSpeedTimer;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveNetSpeedManager {
    private long callCount;
    private List<Long> speedSamples = new ArrayList<>();
    /**
     * Held weakly, so the manager does not keep the listener alive; a collected listener just
     * misses its notifications.
     */
    private WeakReference<SpeedEvent> speedEventRef;
    private NetSpeedTimer.NetSpeedCallback speedCallback = new NetSpeedTimer.NetSpeedCallback() {
        @Override
        public void onSpeedChanged(long i) {
            callCount++;
            Logan.log("0xAuto/Net", "count=" + callCount + "/speed=" + i);
            // Sample once every 60 callbacks
            if (callCount % 60 == 0) {
                // A zero or negative reading on a 60th callback is dropped, so collecting five
                // samples can take more than 300 callbacks.
                if (speedSamples.size() < 5 && i > 0) {
                    speedSamples.add(i);
                }

                if (speedSamples.size() == 5) {
                    long avgSpeed = averageSpeed(speedSamples);

                    Logan.log("0xAuto/Net", "avgSpeed=" + avgSpeed);
                    // Cleared before notifying, so each average covers a fresh set of five
                    // samples.
                    speedSamples.clear();

                    if(speedEventRef != null && speedEventRef.get() != null){
                        speedEventRef.get().onSpeedAveraged(avgSpeed);
                    }
                }
            }
        }
    };
    private NetSpeedTimer speedTimer = new NetSpeedTimer();

    public LiveNetSpeedManager(){
        // Wires the callback at construction, so start() can be called right away.
        speedTimer.setCallback(speedCallback);
    }

    /*求speed的平均值*/
    private long averageSpeed(List<Long> list) {
        if(list == null || list.isEmpty()){
            return 0;
        }
        long sum = 0L;

        for (Long num : list) {
            sum += num;
        }

        // Integer division truncates, e.g. samples 10, 11, 11, 11, 11 sum to 54 and average to 10.
        return sum / list.size();
    }

    public interface SpeedEvent{
        void onSpeedAveraged(long averaged);
    }

    public void setSpeedEvent(SpeedEvent speedEvent){
        if(speedEvent == null){
            speedEventRef = null;
        } else {
            speedEventRef = new WeakReference<>(speedEvent);
        }
    }

    public void start() {
        speedTimer.start();
    }

    public void stop() {
        speedTimer.stop();
        // Resetting the counter restarts the 60-callback spacing from the next start().
        callCount = 0;
        speedSamples.clear();
    }

}

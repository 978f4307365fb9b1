/*
 * Sends finish-match events over one LiveEventBus channel, so a post in one place reaches
 * lifecycle-bound observers elsewhere.
 */
package com.bm.live2.material.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bm.live2.material.model.entity.FinishMatchEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class EventUtil {


    /**
     * Posting and observing must use the same key and event type, or observers never receive the
     * post.
     */
    public static void postFinishMatch(FinishMatchEvent event) {
        LiveEventBus.get("KEY_FINISH_MATCH_SELECT", FinishMatchEvent.class).post(event);
    }

    public static void observeFinishMatch(LifecycleOwner lifecycleOwner, Observer<FinishMatchEvent> observer) {
        LiveEventBus.get("KEY_FINISH_MATCH_SELECT", FinishMatchEvent.class).observe(lifecycleOwner, observer);
    }
}

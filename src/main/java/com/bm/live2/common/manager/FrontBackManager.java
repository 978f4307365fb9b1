/*
 * A process-wide singleton that relays foreground and background events to registered listeners in
 * registration order. The instance is created lazily under a class lock, with the null check
 * repeated inside the lock. release clears the list and sets it to null, after which register,
 * unregister and both notify methods do nothing for the rest of the process.
 */
package com.bm.live2.common.manager;

import java.util.ArrayList;
import java.util.List;

public class FrontBackManager {
    public static FrontBackManager instance;

    public static FrontBackManager getInstance() {
        if (null == instance) {
            synchronized (FrontBackManager.class) {
                if (null == instance) {
                    instance = new FrontBackManager();
                }
            }
        }
        return instance;
    }

    private FrontBackManager() {
    }

    private List<OnFrontBackListener> listeners = new ArrayList<>();

    public interface OnFrontBackListener {
        void onFront();

        void onBack();
    }

    public void notifyBack() {
        if (listeners == null) {
            return;
        }
        for (OnFrontBackListener listener : listeners) {
            listener.onBack();
        }
    }

    public void notifyFront() {
        if (listeners == null) {
            return;
        }
        for (OnFrontBackListener listener : listeners) {
            listener.onFront();
        }
    }

    public void release() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    /**
     * Null listeners are ignored; a listener that is added twice is notified twice.
     */
    public void registerListener(OnFrontBackListener listener) {
        if (listeners == null || listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public void unregisterListener(OnFrontBackListener listener) {
        if (listeners == null || listener == null) {
            return;
        }
        listeners.remove(listener);
    }
}

/*
 * Fans one download callback out to a list. Each progress, failure or success event is replayed,
 * in list order, on every non-null entry of callbacks, and nothing happens while the list is null.
 * Progress events carrying a null Progress are dropped, while failures and successes are forwarded
 * whatever their arguments.
 */
package com.bm.live2.common.update;

import com.bm.live2.common.callback.LifecycleDownloadCallback;

import java.util.List;

import rxhttp.wrapper.entity.Progress;

class CallbackBroadcaster extends LifecycleDownloadCallback<String> {

    /**
     * Package-visible and assigned from outside; while it stays null, every event below is
     * ignored.
     */
    List<LifecycleDownloadCallback<String>> callbacks;

    protected CallbackBroadcaster() {
        super(null);
    }

    @Override
    public void onProgress(Progress progress) {
        if (progress != null && callbacks != null) {
            for (LifecycleDownloadCallback progressCallback : callbacks) {
                if (progressCallback != null) {
                    progressCallback.onProgress(progress);
                }
            }
        }
    }

    @Override
    public void onFailed(int code, String req) {
        if (callbacks != null) {
            for (LifecycleDownloadCallback progressCallback : callbacks) {
                if (progressCallback != null) {
                    progressCallback.onFailed(code, req);
                }
            }
        }
    }

    @Override
    public void onSuccess(String params) {
        if (callbacks != null) {
            for (LifecycleDownloadCallback progressCallback : callbacks) {
                if (progressCallback != null) {
                    progressCallback.onSuccess(params);
                }
            }
        }
    }
}

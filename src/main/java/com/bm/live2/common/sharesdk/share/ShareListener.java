package com.bm.live2.common.sharesdk.share;

/** The outcome of a share; every step is optional to hear. */
public abstract class ShareListener {

    /** The share was handed to the target app. */
    public void onRequest() {
    }

    public void onSuccess() {
    }

    public void onFailure(Exception e) {
    }

    public void onCancel() {
    }
}

package com.bm.live2.information.ui.home.listener;

/**
 * Outcome of a like request.
 */
public interface PraiseResultListener {
    void onSuccess();

    void onFailed();
}

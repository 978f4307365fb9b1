/*
 * Shows its message as a short toast on the activity when run.
 */
package com.bm.live2.score.ui.match.scorelist.ui;

class ToastRunnable implements Runnable {
    MatchCollectionListActivity activity;
    String message;

    @Override
    public void run() {
        activity.showToastMsgShort(message);
    }
}

package com.bm.live2.information.ui.home.view;

class DKVedioTestActivity$1 implements Runnable {
    DKVedioTestActivity activity;

    @Override
    public void run() {
        this.activity.handler.postDelayed(this, 100L);
    }
}

package com.bm.live2.common.widget.xpopup.interfaces;

/** An {@link XPopupCallback} that does nothing; override what is needed. */
public class SimpleCallback implements XPopupCallback {

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}

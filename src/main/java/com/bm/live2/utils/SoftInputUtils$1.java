package com.bm.live2.utils;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Both fields must be set before run, which forces the keyboard open for targetView.
 */
class SoftInputUtils$1 implements Runnable {

    InputMethodManager inputMethodManager;
    View targetView;

    @Override
    public void run() {
        inputMethodManager.showSoftInput(targetView, InputMethodManager.SHOW_FORCED);
    }
}

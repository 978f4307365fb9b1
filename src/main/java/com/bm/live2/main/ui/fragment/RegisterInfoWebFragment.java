/*
 * Shows registration info in a scrolling web fragment, with the web view's key listener cleared
 * and progress hidden.
 */
package com.bm.live2.main.ui.fragment;

import com.bm.live2.baselib.newWeb.BaseScrollWebFragment;

public class RegisterInfoWebFragment extends BaseScrollWebFragment {

    @Override
    protected void initView() {
        super.initView();
        getWebView().setOnKeyListener(null);
    }

    @Override
    protected boolean isProgressEnabled() {
        return false;
    }
}

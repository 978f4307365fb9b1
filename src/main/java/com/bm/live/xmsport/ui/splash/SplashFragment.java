/*
 * Empty fragment that only supplies layout g to BaseFragment; its data, event and view hooks do
 * nothing.
 */
package com.bm.live.xmsport.ui.splash;

import com.bm.live.R;
import com.bm.live2.common.base.BaseFragment;

public class SplashFragment extends BaseFragment {
    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }


    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.g;
    }
}

/*
 * Inflates a fixed layout and does nothing else; newInstance only calls the constructor, so the
 * fragment takes no arguments.
 */
package com.bm.live2.common.base;

import com.bm.live2.baselib.R;

public class BlankFragment extends BaseFragment {

    public static BlankFragment newInstance() {
        return new BlankFragment();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.o_6;
    }
}

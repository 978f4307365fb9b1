package com.bm.live2.common.base;

import com.bm.live2.baselib.R;

public class BlankFragment extends BaseFragment {

    public static BlankFragment newInstance() {
        BlankFragment blankFragment = new BlankFragment();
        return blankFragment;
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

/*
 * Input fragment that inflates fragment_live_input and, when data is initialized, asks LiveInputVM
 * to load register activities; it sets up no views or events of its own.
 */
package com.bm.live2.main.liveroom.fragment;

import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.R;
import com.bm.live2.main.liveroom.vm.LiveInputVM;

public class LiveInputFragment extends BaseRefreshFragment
{

    private LiveInputVM viewModel;
    private LiveRoomParams roomParams;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_input;
    }

    @Override
    protected void initData() {
        viewModel.loadRegisterActivities();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveInputVM.class);

        // Room params come from the arguments bundle, and an empty LiveRoomParams is used when
        // none are present.
        roomParams = ParamsUtil.fromBundle(getArguments(), LiveRoomParams.class);
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }
}

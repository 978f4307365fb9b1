/*
 * Sets up a live room chat page: it reads LiveRoomParams from its arguments and obtains
 * MobileLiveChatVM, while its view, data and event hooks do nothing.
 */
package com.bm.live2.main.liveroom.fragment;

import android.os.Bundle;

import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.R;
import com.bm.live2.main.liveroom.vm.MobileLiveChatVM;

public class MobileLiveChatFragment extends BaseRefreshFragment {

    private MobileLiveChatVM viewModel;
    private LiveRoomParams params;

    public static MobileLiveChatFragment newInstance(LiveRoomParams params) {
        MobileLiveChatFragment fragment = new MobileLiveChatFragment();
        Bundle args = new Bundle();
        // The params travel as a Serializable argument, so LiveRoomParams must stay serializable.
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_g;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MobileLiveChatVM.class);
        params = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        // Falls back to a default LiveRoomParams, so params is never null after initVM.
        if (params == null) {
            params = new LiveRoomParams();
        }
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
    protected boolean disableDispatchEvent() {
        return false;
    }

}

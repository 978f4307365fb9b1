/*
 * Declares the anchor-application service that callers look up through ARouter as an IProvider;
 * only signatures are given, so threading and callback timing come from whichever implementation
 * is registered.
 */
package com.bm.live2.routerApi;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.bm.live2.base.event.IChatAdminManager;
import com.bm.live2.base.event.LiveChatAdminEventListener;
import com.bm.live2.launcher.entity.LiveRoomParams;

/**
 * 说明：主播 IProvider
 */
public interface IAnchorApplyProvider extends IProvider {

    void registerCallback(OnCallback callback);

    IChatAdminManager getChatAdminManager(FragmentActivity activity, LifecycleOwner lifecycleOwner,
                                          LiveRoomParams liveRoomParams, LiveChatAdminEventListener adminEventListener);

    void bindLifecycle(LifecycleOwner lifecycleOwner);

    void unbindLifecycle(LifecycleOwner lifecycleOwner);

    /**
     * Receives one boolean result for a callback handed to registerCallback.
     */
    interface OnCallback{
        void onResult(boolean result);
    }
}

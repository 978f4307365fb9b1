/*
 * Declares an ARouter service that supplies a BaseQuickAdapter of AnchorInfo rows and fetches an
 * anchor's details for a room id, answering through a LifecycleCallback.
 */
package com.bm.live2.routerApi;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.common.callback.LifecycleCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 说明：主播详情 IProvider
 */
public interface IAnchorDetailProvider extends IProvider {
    BaseQuickAdapter<AnchorInfo, BaseViewHolder> getAdapter();

    void fetchAnchorDetail(String roomId, LifecycleCallback lifecycleCallback);
}

/*
 * Router-registered provider at "/LIVE/anchor_detail". getAdapter builds a new AnchorsAdapter over
 * an empty list on each call. fetchAnchorDetail hands the anchor id and the lifecycle callback
 * straight to LiveHttpApi, which delivers the result through that callback.
 */
package com.bm.live2.main.routerApi;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.main.anchor.adapter.AnchorsAdapter;
import com.bm.live2.routerApi.IAnchorDetailProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

@Route(path = "/LIVE/anchor_detail")
public class AnchorDetailProvider implements IAnchorDetailProvider {
    private Context context;
    private LiveHttpApi httpApi = new LiveHttpApi();

    @Override
    public void init(Context context) {
        // Keeps the context passed in by the router at startup.
        this.context = context;
    }

    @Override
    public BaseQuickAdapter<AnchorInfo, BaseViewHolder> getAdapter() {
        // Each call returns a separate adapter, so callers fill it themselves.
        return new AnchorsAdapter(new ArrayList<AnchorInfo>());
    }

    @Override
    public void fetchAnchorDetail(String anchorId, LifecycleCallback lifecycleCallback) {
        httpApi.getAnchorDetail(anchorId, lifecycleCallback);
    }
}

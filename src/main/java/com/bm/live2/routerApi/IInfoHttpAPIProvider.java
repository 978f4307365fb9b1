/*
 * Declares an ARouter service with two fetch calls keyed by an int business type, each answering
 * through a ScopeCallback.
 */
package com.bm.live2.routerApi;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.bm.live2.common.callback.ScopeCallback;

/**
 * 说明：资讯列表 IProvider
 */
public interface IInfoHttpAPIProvider extends IProvider {

    void fetchInfo(int businessType, ScopeCallback callback);

    void fetchInfoList(int businessType, ScopeCallback callback);
}

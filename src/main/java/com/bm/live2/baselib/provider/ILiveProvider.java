/*
 * ARouter service contract for preloading five kinds of live data (room, list, gift, profile,
 * banner), each returned as a PreloaderResult.
 */
package com.bm.live2.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralnoria.lib.preloader.entity.PreloaderResult;

public interface ILiveProvider extends IProvider {
    PreloaderResult
    preloadLiveRoom();

    PreloaderResult
    preloadLiveList();

    PreloaderResult
    preloadLiveGift();

    PreloaderResult
    preloadLiveProfile();

    PreloaderResult
    preloadLiveBanner();
}

/*
 * ARouter service contract for match data: it preloads the list, one match by id or matches by
 * type, and adds sync, refresh and clear calls.
 */
package com.bm.live2.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralnoria.lib.preloader.entity.PreloaderResult;

public interface IMatchProvider extends IProvider {

    PreloaderResult
    preloadMatchList();

    PreloaderResult
    preloadMatchById(long id);

    PreloaderResult
    preloadMatchByType(int type);

    void startMatchSync();

    void refreshMatches();

    void clearMatches();
}

/*
 * Refreshable fragment that reruns initData at a fixed interval after its first initialization,
 * through one self-rescheduling post on a LifecycleHandler.
 */
package com.bm.live2.common.base;

public abstract class BaseRefreshIntervalFragment extends BaseRefreshFragment{

    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    int refreshIntervalMs = 5*60*1000;

    LifecycleHandler handler;

    @Override
    public void initViewData() {
        super.initViewData();
        scheduleRefresh();
    }

    private void scheduleRefresh(){
        if(handler == null){
            handler = new LifecycleHandler(this);
        }
        handler.postDelayed(this::refreshData,refreshIntervalMs);
    }

    private void refreshData(){
        initData();
        scheduleRefresh();
    }

}

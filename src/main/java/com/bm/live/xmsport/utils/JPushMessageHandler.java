/*
 * Runs submitted Runnable jobs one at a time, in submission order, on a single background thread
 * owned by one lazily created shared instance, which getInstance builds under double-checked
 * locking on the class.
 */
package com.bm.live.xmsport.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class  JPushMessageHandler {
    ExecutorService pushMsgThreadPool = Executors.newSingleThreadExecutor();
    private static  JPushMessageHandler instance = null;

    private  JPushMessageHandler() {

    }

    public static  JPushMessageHandler getInstance(){
        if(instance == null){
            synchronized ( JPushMessageHandler.class){
                if(instance == null){
                    instance = new  JPushMessageHandler();
                }
            }
        }
        return instance;
    }

    public void handlerPushMsg(Runnable r){
        pushMsgThreadPool.execute(r);
    }


}

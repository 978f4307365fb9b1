/*
 * Receives online-status codes for the current IM user, forwards them to the IM message service
 * for two client types, and logs each code that arrives while both collaborators are alive. The
 * client and the service are held weakly, so once either has been collected the callback does
 * nothing.
 */
package com.bm.live.xmsport.imp;

import com.bm.live.xmsport.service.IMMessageService;
import com.bm.live2.common.im.ThirdImClient;
import com.bm.live2.common.im.iminterface.IIMUserOnlineStatus;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;

/**
 * 说明：融云用户获取自己的在线状态用
 */
public class IIMUserOnlineStatusRyStatus implements IIMUserOnlineStatus {
    WeakReference<ThirdImClient> mThirdImClient;
    WeakReference<IMMessageService> imMessageService;
    public IIMUserOnlineStatusRyStatus(ThirdImClient thirdImClient, IMMessageService imMessageServices){
        mThirdImClient = new WeakReference<>(thirdImClient);
        imMessageService = new WeakReference<>(imMessageServices);
    }
    @Override
    public void onimlineStatus(int code) {
        // Both weak references must still resolve; otherwise the code is dropped without being
        // logged.
        if (mThirdImClient != null && mThirdImClient.get() != null && imMessageService != null && imMessageService.get() != null ){
            // Other client types skip the forward but still reach the log line below.
            if (mThirdImClient.get().getType() == ThirdImClient.RongYunIM || mThirdImClient.get().getType() == ThirdImClient.JUGGLEIM) {
                imMessageService.get().handleRongYunStatus(code);
            }

            Logan.log("IMMessageService", "user online status code:" + code);
        }

    }
}

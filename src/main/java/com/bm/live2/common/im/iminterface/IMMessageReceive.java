/*
 * Routes room-chat receiving to the Ry or Juggle receiver, chosen by the current type in IMUtils,
 * so callers do not deal with either SDK. Each method reads that type again on every call. For any
 * type other than RongYunIM or JUGGLEIM, each call does nothing.
 */
package com.bm.live2.common.im.iminterface;

import android.content.Context;

import com.bm.live2.common.im.ThirdImClient;
import com.bm.live2.common.im.juggle.JuggleMessageReceive;
import com.bm.live2.common.im.ry.RyMessageReceive;

public class IMMessageReceive {

    private static IMMessageReceive instance;

    private IMMessageReceive() {
    }

    public static IMMessageReceive getInstance() {
        if (instance == null) {
            synchronized (IMMessageReceive.class) {
                if (instance == null) {
                    instance = new IMMessageReceive();
                }
            }
        }
        return instance;
    }

    /**
     * The numeric room id becomes a decimal string before it reaches either receiver; for example,
     * roomId 123 gives "123".
     */
    public void init2(long roomId, Context context){
        if(IMUtils.getInstance().getCurrentType() == ThirdImClient.RongYunIM){//融云
            RyMessageReceive.getInstance().init(roomId + "", context);
        }else if(IMUtils.getInstance().getCurrentType() == ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().init(roomId + "", context);
        }
    }

    public void registerReceiveMessageListener2(IReceiveChatMessageCallBack listener) {
        if(IMUtils.getInstance().getCurrentType() == ThirdImClient.RongYunIM){//融云
            RyMessageReceive.getInstance().registerReceiveMessageListener(listener);
        }else if(IMUtils.getInstance().getCurrentType() == ThirdImClient.JUGGLEIM){
            // Juggle has no register call, so starting chat receive with the listener takes its
            // place, and stopChatReceive undoes it.
            JuggleMessageReceive.getInstance().startChatReceive(listener);
        }
    }

    public void removeReceiveMessageListener() {
        if(IMUtils.getInstance().getCurrentType() == ThirdImClient.RongYunIM){//融云
            RyMessageReceive.getInstance().removeOnReceiveMessageListener();
        }else if(IMUtils.getInstance().getCurrentType() == ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().stopChatReceive();
        }
    }
}

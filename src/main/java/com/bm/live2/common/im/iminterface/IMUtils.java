/*
 * Keeps the chat-room IM client picked by initClient and gates joining and leaving rooms on the
 * gray-rollout settings in GrayImHelper. Join and leave first update a local set of room ids. They
 * then call the client only when isClientReady passes, and hand it the caller's callback only when
 * isGrayRoom or isGrayOff holds, otherwise null. Until initClient runs, client is null and no room
 * call reaches an SDK.
 */
package com.bm.live2.common.im.iminterface;

import android.content.Context;
import android.util.Log;

import com.bm.live2.common.im.GrayImHelper;
import com.bm.live2.common.im.GrayRoomSetting;
import com.bm.live2.common.im.ThirdImClient;
import com.bm.live2.common.im.juggle.JuggleClient;
import com.bm.live2.common.im.nim.NimClient;
import com.bm.live2.common.im.ry.RyImClient;
import com.bm.live2.skin.ServiceSettingManager;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashSet;
import java.util.Set;

public class IMUtils {

    private static IMUtils instance;
    private ThirdImClient client;
    private int currentType;
    /**
     * Holds the rooms the app asked to be in; it is updated even when the client is not ready, so
     * isInRoom reflects requests rather than SDK state.
     */
    private Set<String> roomIds = new HashSet<>();

    private IMUtils() {
    }

    public static IMUtils getInstance() {
        if (instance == null) {
            synchronized (IMUtils.class) {
                if (instance == null) {
                    instance = new IMUtils();
                }
            }
        }
        return instance;
    }

    public ThirdImClient getClient() {
        return client;
    }

    public int getCurrentType() {
        return currentType;
    }

    public static int defaultImType;

    /**
     * An unknown type still records currentType but leaves the previous client in place.
     */
    public void initClient(int type, Context context) {
        currentType = type;
        if (type == ThirdImClient.RongYunIM) {
            client = RyImClient.getInstance();
            client.init(context);
        } else if (type == ThirdImClient.NIM) {
            client = NimClient.getInstance();
            client.init(context);
        } else if (type == ThirdImClient.JUGGLEIM) {
            client = JuggleClient.getInstance();
            client.init(context);
        }
    }

    public boolean isInRoom(String roomId) {
        return roomIds.contains(roomId);
    }

    /** 是否是正常=没有灰度
     *
     * @param roomId
     * @return true 正常  false 灰度
     */
    private boolean isGrayRoom(String roomId) {
        // Example: with no setting for the room and active type "1" the result is true; a setting
        // whose show type is "1" also gives true; every other case gives false.
        GrayRoomSetting setting = GrayImHelper.getInstance().findRoomSetting(roomId);
        if (setting == null && "1".equals(GrayImHelper.getInstance().getActiveType())) {
            return true;
        } else {
            if (setting == null || !"1".equals(setting.getShowImType())) {
                //灰度状态
                return false;
            } else {
                return true;
            }
        }
    }

    /** 是否关闭了『灰度』
     *
     * @return true 是关闭  false 是打开
     */
    private boolean isGrayOff() {
        // Any value other than "2", compared ignoring case and including null, counts as off.
        return !"2".equalsIgnoreCase(GrayImHelper.getInstance().getGrayActiveType());
    }

    public void joinChatRoom(String roomId, int count, ICallback callback) {
        addRoom(roomId);
        if (!ServiceSettingManager.getInstance().isRankingEnabled()) {
            // When ranking is disabled, the caller's count is replaced by -1, which the log ties
            // to not pulling history.
            count = -1;
            Log.w("--x--", "joinChatRoom: 不拉取历史消息");
        }
        if (isClientReady()) {
            // Example: gray active type "2" with no room setting and active type "0" fails both
            // checks, so the join goes ahead with a null callback and the caller's callback is not
            // passed on.
            if(isGrayRoom(roomId) || isGrayOff()){
                Logan.trace("聊天室/enter","融云/callback");
                client.joinChatRoom(roomId, count, callback);
            }else{
                Logan.trace("聊天室/enter","融云/null");
                client.joinChatRoom(roomId, count, null);
            }
        }
    }

    public void leaveChatRoom(String roomId, ICallback callback) {
        removeRoom(roomId);
        if (isClientReady()) {
            if(isGrayRoom(roomId)  || isGrayOff()){
                client.leaveChatRoom(roomId, callback);
            }else{
                client.leaveChatRoom(roomId, null);
            }
        }
    }

    /**
     * Only a null client or active type "2" makes this false; "1", null or any other value gives
     * true.
     */
    public boolean isClientReady() {
        if (client == null) {
            return false;
        }
        //类型为 "2" 时不执行, 其余都执行
        if("1".equals(GrayImHelper.getInstance().getActiveType()) || "2".equals(GrayImHelper.getInstance().getActiveType())){
            if("1".equals(GrayImHelper.getInstance().getActiveType())) {
                return true;
            }
            return false;
        }else{
            return true;
        }
    }

    public void removeRoom(String roomId) {
        roomIds.remove(roomId);
    }

    public void addRoom(String roomId) {
        roomIds.add(roomId);
    }

}

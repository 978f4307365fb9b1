/*
 * Implements the ThirdImClient contract for the NIM type as a lazily created singleton. Init,
 * login, logout, join and leave record each request through Logan and through the inherited
 * writeToPushFile. Push room ids come from NimGetPushRoomId.
 */
package com.bm.live2.common.im.nim;

import android.content.Context;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.im.GetPushRoomId;
import com.bm.live2.common.im.ThirdImClient;
import com.bm.live2.common.im.iminterface.ICallback;
import com.bm.live2.common.im.iminterface.IChatRoomOnlineStatus;
import com.bm.live2.common.im.iminterface.IIMUserOnlineStatus;
import com.bm.live2.common.im.iminterface.ILoginCallback;
import com.bm.live2.common.im.iminterface.ISendCallback;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * 网易云信IM
 * 暂未实现
 */
public class NimClient extends ThirdImClient {

    /**
     * Read without the lock in getInstance; the volatile write makes the constructed client
     * visible to other threads.
     */
    private static volatile NimClient instance;

    private NimClient() {

    }

    /**
     * Uses the same double-checked pattern as NMessageReceive, so at most one NimClient is created
     * even when several threads make the first call at once.
     */
    public static NimClient getInstance() {
        if (instance == null) {
            synchronized (NimClient.class) {
                if (instance == null) {
                    instance = new NimClient();
                }
            }
        }
        return instance;
    }

    @Override
    public GetPushRoomId buildGetPushRoomId() {
        // Returns a new NimGetPushRoomId on each call; that class has no fields, so any instance
        // gives the same answers.
        return new NimGetPushRoomId();
    }

    @Override
    public int getType() {
        return ThirdImClient.NIM;
    }

    @Override
    public void init(Context context) {
        // The parent init runs first. Removing this call would skip whatever setup ThirdImClient
        // performs with the context.
        super.init(context);
        Logan.log("NimClient", "init");
        writeToPushFile("NimClient-->init");
        Logan.log("NimClient", "NIM Client init");
        writeToPushFile("NimClient-->NIM Client init");
    }

    @Override
    public void login(String account, String token, ILoginCallback loginCallback) {
        Logan.logEvent("0x网易云信/login", "开始登录account=" + DefaultV.orDefault(account));
        Logan.log("NimClient", "login account:" + account);
        writeToPushFile("NimClient-->login account:" + account);
    }

    @Override
    public void logout() {
        Logan.log("NimClient", "logout");
        writeToPushFile("NimClient-->logout");
    }

    @Override
    public boolean isConnected() {
        // Reports false no matter what login calls came before.
        return false;
    }

    @Override
    public void joinChatRoom(String roomId, ICallback iCallback) {
        // Delegates to the three-argument overload with fetchNumber 0, so both join paths log the
        // same lines.
        joinChatRoom(roomId, 0, iCallback);
    }

    @Override
    public void leaveChatRoom(String roomId, ICallback iCallback) {
        Logan.log("NimClient", "leaveChatRoom chatRoomId:" + roomId);
        writeToPushFile("NimClient-->leaveChatRoom chatRoomId:" + roomId);
    }

    @Override
    public void observeChatRoomOnlineStatus(String roomId, IChatRoomOnlineStatus iChatRoomOnlineStatus) {

    }

    @Override
    public void unObserveChatRoomOnlineStatus() {

    }

    @Override
    public void observeUserOnlineStatus(IIMUserOnlineStatus iIMUserOnlineStatus) {

    }

    @Override
    public void unObserveUserOnlineStatus() {

    }

    @Override
    public void sendChatRoomTextMessage(String roomId, String textMessage, ISendCallback iSendCallback) {

    }

    @Override
    public void joinChatRoom(String roomId, int fetchNumber, ICallback iCallback) {
        Logan.log("NimClient", "joinChatRoom chatRoomId:" + roomId);
        writeToPushFile("NimClient-->joinChatRoom chatRoomId:" + roomId);
        Logan.logEvent("0x网易云信/join", "开始进入房间RoomId=" + DefaultV.orDefault(roomId));
    }

    @Override
    public String getIMName() {
        return "网易IM";
    }

}

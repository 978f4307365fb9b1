/*
 * Sets up the push-side IM client and hands out room ids for topic feeds, taken from the client's
 * GetPushRoomId: live, domain update, gray switch, member level and the per-sport match lists.
 * initPush must run first. It picks and initializes the client for the type, settles the global
 * room and starts that type's receiver on it. Before that, the room-id getters return "0", and
 * join and leave do nothing. The register methods route listeners to the receiver for imType, and
 * the notify methods pass room-join events on to the registered listeners.
 */
package com.bm.live2.common.im.iminterface;

import android.content.Context;

import com.bm.live2.common.im.GetPushRoomId;
import com.bm.live2.common.im.ThirdImClient;
import com.bm.live2.common.im.juggle.JuggleClient;
import com.bm.live2.common.im.juggle.JuggleMessageReceive;
import com.bm.live2.common.im.nim.NMessageReceive;
import com.bm.live2.common.im.nim.NimClient;
import com.bm.live2.common.im.parser.PushParsers;
import com.bm.live2.common.im.ry.RyImClient;
import com.bm.live2.common.im.ry.RyMessageReceive;

import java.util.ArrayList;
import java.util.List;

public class PushUtils {
    private static PushUtils instance;
    /**
     * This client is separate from the one in IMUtils, and the two can be of different IM types.
     */
    private ThirdImClient client;
    private int imType;
    /**
     * Starts as "0", the value these getters use for no room; initPush replaces it.
     */
    private String globalRoomId = "0";
    /**
     * Starts true; it gates the live global room lookup, the global id override in initPush and
     * the default listener registration.
     */
    private boolean liveEnabled = true;

    /**
     * Callback for detail-room joins; registerDefaultListeners adds PushParsers as one.
     */
    public interface DetailRoomJoinListener {
        void onDetailRoomJoin(int type, int roomStatus, int imType, boolean isFirst);
    }

    /**
     * Callback for list-room joins; PushParsers is also added as one.
     */
    public interface ListRoomJoinListener {
        void onListRoomJoin(int status);
    }

    /**
     * The notify methods call these listeners in insertion order.
     */
    private List<ListRoomJoinListener> listListeners = new ArrayList<>();
    private List<DetailRoomJoinListener> detailListeners = new ArrayList<>();
    /**
     * Hold the last values passed to notifyDetailRoomJoin and notifyListRoomJoin.
     */
    private boolean detailFlag = false;
    private int listStatus;

    /**
     * Adds the PushParsers singleton to both lists; each call adds it again, because the lists do
     * not check for duplicates.
     */
    private void registerDefaultListeners() {
        PushUtils.getInstance().addDetailRoomJoinListener(PushParsers.getInstance());
        PushUtils.getInstance().addListRoomJoinListener(PushParsers.getInstance());
    }

    private PushUtils() {
    }

    public static PushUtils getInstance() {
        if (instance == null) {
            synchronized (PushUtils.class) {
                if (instance == null) {
                    instance = new PushUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Undoes the receiving for each type: NIM resets its receiver, RongYunIM removes the Ry
     * listener, and JUGGLEIM stops the match receiving started in registerReceiveListeners.
     */
    public void removeMessageListeners(){
        if(PushUtils.getInstance().getImType() == ThirdImClient.NIM){
            NMessageReceive.getInstance().reset();
        }else if(PushUtils.getInstance().getImType() == ThirdImClient.RongYunIM){
            RyMessageReceive.getInstance().removeOnRyReceiveMessageListener();
        }else if(PushUtils.getInstance().getImType() == ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().stopMatchReceive();
        }
    }



    /**
     * Each *2 getter reads from client.buildGetPushRoomId() on every call and falls back to "0"
     * when there is no client.
     */
    public String getActiveSwitchRoomId2() {
        if(client != null){
            return client.buildGetPushRoomId().getActiveSwitchRoomId();
        }
        return "0";
    }

    public String getGlobalRoomId() {
        return globalRoomId;
    }

    public String getDomainUpdateRoomId2() {
        if(client != null){
            return client.buildGetPushRoomId().getDomainUpdateRoomId();
        }
        return "0";
    }

    public String getImGraySwitchRoomId2() {
        if(client != null){
            return client.buildGetPushRoomId().getImGraySwitchRoomId();
        }
        return "0";
    }

    /**
     * Maps a sport code to its list room: 1 football, 2 basketball, 3 baseball, 5 tennis, 6
     * e-sport, 101 CSGO, 102 LOL, 103 KOG and 104 DOTA2. Any other code (such as 4), a null
     * GetPushRoomId or no client gives "0".
     */
    public String getListRoomId(int result) {
        if(client != null) {
            GetPushRoomId roomId = client.buildGetPushRoomId();
            if(roomId != null){
                if(result == 1){
                    return roomId.getFootballListRoomId();
                }else if(result == 2){
                    return roomId.getBasketballListRoomId();
                }else if(result == 5){
                    return roomId.getTennisListRoomId();
                }else if(result == 3){
                    return roomId.getBaseballListRoomId();
                }else if(result == 6){
                    return roomId.getESportListRoomId();
                }else if(result == 104){
                    return roomId.getESportDOTA2ListRoomId();
                }else if(result == 102){
                    return roomId.getESportLOLListRoomId();
                }else if(result == 101){
                    return roomId.getESportCSGOListRoomId();
                }else if(result == 103){
                    return roomId.getESportKOGListRoomId();
                }
            }
        }
        return "0";
    }

    /**
     * Returns "0" while live is off or there is no client.
     */
    public String getLiveGlobalRoomId2() {
        if(client != null && PushUtils.getInstance().isLiveEnabled()) {
            return client.buildGetPushRoomId().getLiveGlobalRoomId();
        }
        return "0";
    }

    public String getMemberLevelRoomId2(){
        if(client != null){
            return client.buildGetPushRoomId().getMemberLevelRoomId();//会员等级
        }
        return "0";
    }

    public ThirdImClient getClient() {
        return client;
    }

    public int getImType() {
        return imType;
    }

    /**
     * Sets type and global room, initializes the client for the type, may then override the global
     * room, starts receiving on it and finally registers the default listeners.
     */
    public void initPush(int type, String globalRoomId, Context context) {
        this.imType = type;
        this.globalRoomId = globalRoomId;

        // An unrecognized type leaves client as it was before the call.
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
        //如果开启 直播
        if(isLiveEnabled()) {
            GetPushRoomId roomId = client.buildGetPushRoomId();
            if(roomId != null && !roomId.getGlobalRoomId().equals("0")){
                this.globalRoomId = roomId.getGlobalRoomId();
            }
        }
        //聊天室id
        if(imType == ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().init(this.globalRoomId, context);
        }else if(imType == ThirdImClient.RongYunIM){
            RyMessageReceive.getInstance().init(this.globalRoomId, context);
        }else if(imType == ThirdImClient.NIM){
            {
                // For NIM, handleRawMessage gets the room before the join, and the empty callback
                // ignores the join's result.
                if(client != null){
                    NMessageReceive.getInstance().handleRawMessage(this.globalRoomId);
                    client.joinChatRoom(String.valueOf(this.globalRoomId), new ICallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail(int errCode) {

                        }
                    });

                }
            }
        }
        //如果开启 直播
        if(isLiveEnabled()){
            registerDefaultListeners();
        }
    }

    public boolean isLiveEnabled() {
        return liveEnabled;
    }

    /**
     * Always joins with -1 as the count, with none of the gray or readiness checks that IMUtils
     * applies; it does nothing before initPush sets a client.
     */
    public void joinChatRoom(String globalRoomId, ICallback callback) {
        if (client != null) {
            client.joinChatRoom(globalRoomId, -1, callback);
        }
    }

    public void leaveChatRoom(String globalRoomId, ICallback callback) {
        if (client != null) {
            client.leaveChatRoom(globalRoomId, callback);
        }
    }

    /**
     * Null is skipped, but there is no duplicate check, so a listener added twice is called twice
     * per notification.
     */
    public void addDetailRoomJoinListener(DetailRoomJoinListener listener) {
        if (listener != null) {
            detailListeners.add(listener);
        }
    }

    public void addListRoomJoinListener(ListRoomJoinListener listener) {
        if (listener != null) {
            listListeners.add(listener);
        }
    }

    /**
     * There is no NIM branch; for NIM, initPush already hands the room to NMessageReceive.
     */
    public void registerReceiveListeners() {
        if(PushUtils.getInstance().getImType() == ThirdImClient.RongYunIM){//融云
            RyMessageReceive.getInstance().registerRyReceiveMessageListener();
        }else if(PushUtils.getInstance().getImType() == ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().startMatchReceive();
        }
    }

    /**
     * Each register method routes by getImType: NIM and JUGGLEIM use a setter for each listener
     * kind, while RongYunIM passes every kind to an overload of registerReceiveMessageListener.
     * When no type matches, the listener is dropped.
     */
    public void registerActiveListener(final IReceiveActiveMessageCallBack listener) {
        if(PushUtils.getInstance().getImType() == ThirdImClient.NIM){
            NMessageReceive.getInstance().setActiveMessageCallBack(listener);
        }else if(PushUtils.getInstance().getImType() == ThirdImClient.RongYunIM){//融云
            RyMessageReceive.getInstance().registerReceiveMessageListener(listener);
        }else if(PushUtils.getInstance().getImType() == ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().setActiveCallBack(listener);
        }
    }

    public void registerAnchorInfoListener(IReceiveAnchorInfoMessageCallBack listener) {
        if(PushUtils.getInstance().getImType() == ThirdImClient.NIM){
            NMessageReceive.getInstance().setAnchorInfoMessageCallBack(listener);
        }else if(PushUtils.getInstance().getImType() == ThirdImClient.RongYunIM){//融云
            RyMessageReceive.getInstance().registerReceiveMessageListener(listener);
        }else if(PushUtils.getInstance().getImType() == ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().setAnchorInfoCallBack(listener);
        }
    }

    public void registerDomainUpdateListener(IReceiveDomainUpdateMessageCallBack listener) {
        if(PushUtils.getInstance().getImType() == ThirdImClient.NIM){
            NMessageReceive.getInstance().setDomainUpdateMessageCallBack(listener);
        }else if(PushUtils.getInstance().getImType() == ThirdImClient.RongYunIM){//融云
            RyMessageReceive.getInstance().registerReceiveMessageListener(listener);
        }else if(PushUtils.getInstance().getImType() == ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().setDomainUpdateCallBack(listener);
        }
    }

    public void registerImGraySwitchListener(IReceiveImGraySwitchMessageCallBack listener) {
        if(PushUtils.getInstance().getImType() == ThirdImClient.NIM){
            NMessageReceive.getInstance().setImGraySwitchMessageCallBack(listener);
        }else if(PushUtils.getInstance().getImType() == ThirdImClient.RongYunIM){//融云
            RyMessageReceive.getInstance().registerReceiveMessageListener(listener);
        }else if(PushUtils.getInstance().getImType() == ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().setImGraySwitchCallBack(listener);
        }
    }

    public void registerMatchListener(IReceiveMatchMessageCallBack listener) {
        if(PushUtils.getInstance().getImType() == ThirdImClient.NIM){
            NMessageReceive.getInstance().setMatchMessageCallBack(listener);
        }else if(PushUtils.getInstance().getImType() == ThirdImClient.RongYunIM){//融云
            RyMessageReceive.getInstance().registerReceiveMessageListener(listener);
        }else if(PushUtils.getInstance().getImType() == ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().setMatchCallBack(listener);
        }
    }

    public void registerMemberListener(IReceiveMemberMessageCallBack listener) {
        if(PushUtils.getInstance().getImType() == ThirdImClient.NIM){
            NMessageReceive.getInstance().setMemberMessageCallBack(listener);
        }else if(PushUtils.getInstance().getImType() == ThirdImClient.RongYunIM){//融云
            RyMessageReceive.getInstance().registerReceiveMessageListener(listener);
        }else if(PushUtils.getInstance().getImType() == ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().setMemberCallBack(listener);
        }
    }

    /**
     * Stores isFirst in detailFlag, then calls each non-null listener in insertion order on the
     * calling thread.
     */
    public void notifyDetailRoomJoin(int type, int clientType, int roomStatus, boolean isFirst) {
        detailFlag = isFirst;
        if (detailListeners != null) {
            for (DetailRoomJoinListener listener : detailListeners) {
                if (listener != null) {
                    listener.onDetailRoomJoin(type, clientType, roomStatus, isFirst);
                }
            }
        }
    }

    /**
     * Stores the status in listStatus, then passes it to each non-null list listener in order.
     */
    public void notifyListRoomJoin(int clientType) {
        listStatus = clientType;
        if (detailListeners != null) {
            for (ListRoomJoinListener listener : listListeners) {
                if (listener != null) {
                    listener.onListRoomJoin(clientType);
                }
            }
        }
    }

    /*
     * The room ids under the names the push service joins them by; each is the *2 lookup above
     * ("0" when no IM client is set).
     */
    public String getActiveSwitchRoomId() {
        return getActiveSwitchRoomId2();
    }

    /** The room that pushes the active-user type (the active switch room). */
    public String getActiveUserRoomId() {
        return getActiveSwitchRoomId2();
    }

    /** The room that pushes the IM switch (the IM gray switch room). */
    public String getSwitchRoomId() {
        return getImGraySwitchRoomId2();
    }

    public String getImGraySwitchRoomId() {
        return getImGraySwitchRoomId2();
    }

    public String getDomainUpdateRoomId() {
        return getDomainUpdateRoomId2();
    }

    /**
     * Same as getLiveGlobalRoomId2, so this also returns "0" while live is off.
     */
    public String getLiveGlobalRoomId() {
        return getLiveGlobalRoomId2();
    }

    public String getMemberLevelRoomId() {
        return getMemberLevelRoomId2();
    }

    /** The member system room (experience and level pushes). */
    public String getMemberRoomId() {
        return getMemberLevelRoomId2();
    }
}

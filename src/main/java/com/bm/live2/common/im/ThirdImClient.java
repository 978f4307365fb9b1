/*
 * Base for the IM client implementations, each told apart by getType and one of the type
 * constants. init stores the application context, then asks the subclass for its GetPushRoomId;
 * login, rooms, sending and status observers are left to subclasses. Login ids and tokens are
 * stored through SpUtil under keys built from the type and, when a user is logged in, the uid.
 */
package com.bm.live2.common.im;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.CallSuper;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.im.iminterface.ICallback;
import com.bm.live2.common.im.iminterface.IChatRoomOnlineStatus;
import com.bm.live2.common.im.iminterface.IIMUserOnlineStatus;
import com.bm.live2.common.im.iminterface.ILoginCallback;
import com.bm.live2.common.im.iminterface.ISendCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.AppendFile;
import com.bm.live2.common.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class ThirdImClient {
    protected Context applicationContext;
    /**
     * Null until init runs buildGetPushRoomId.
     */
    protected GetPushRoomId getPushRoomId = null;

    /**
     * Finds this process's name by matching its pid among the running app processes; null if none
     * matches.
     */
    protected String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static int LOGIN_FAIL = 1;
    public static int LOGIN_SUCCESS = 0;

    /**
     * Client type codes, as returned by getType and compared with the current client type when
     * message ids are picked.
     */
    public static int RongYunIM = 2;
    public static int NIM = 3;
    public static int MQTT = 4;
    public static int JUGGLEIM = 5;
    public static int JPushIM = 1;
    public static Map<String, Long> enterTimeMap = new HashMap<>();

    /**
     * IM初始化
     *
     * @param applicationContext 上下文
     */
    @CallSuper
    public void init(Context applicationContext) {
        // Subclass overrides must call super; the context is set first so buildGetPushRoomId can
        // already use it.
        this.applicationContext = applicationContext;
        getPushRoomId = buildGetPushRoomId();
    }

    public abstract String getIMName();

    public void setLoginCallback(ILoginCallback mCallback) {
        //子类重写
    }

    /**
     * Logged out, keys are device_id_ plus the type, e.g. device_id_2; logged in with uid 100 and
     * type 2, uid and type run together as u_id_1002 and u_token_1002.
     */
    public void saveIMLoginInfo(String imei, String token) {
        try {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo == null) {
                SpUtil.putString("device_id_" + getType(), imei);
                SpUtil.putString("device_token_" + getType(), token);
            } else {
                SpUtil.putString("u_id_" + userInfo.getUid() + getType(), imei);
                SpUtil.putString("u_token_" + userInfo.getUid() + getType(), token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Always writes the device keys, logged in or not.
     */
    public void savePushLoginInfo(String imei, String token) {
        try {
            SpUtil.putString("device_id_" + getType(), imei);
            SpUtil.putString("device_token_" + getType(), token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the device key, never the per-user one; "" is returned only when SpUtil throws.
     */
    public String getDeviceId() {
        try {
            return SpUtil.getString("device_id_" + getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getDeviceToken() {
        try {
            return SpUtil.getString("device_token_" + getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Drops the per-user token when logged in, and always the device token; the stored ids stay.
     */
    public void clearToken() {
        try {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                SpUtil.remove("u_token_" + userInfo.getUid() + getType());
            }
            SpUtil.remove("device_token_" + getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract int getType();

    public abstract void login(String account, String token, ILoginCallback mCallback);

    public abstract GetPushRoomId buildGetPushRoomId();

    public abstract void logout();

    public abstract boolean isConnected();

    public abstract void joinChatRoom(String conversationId, int count, ICallback mCallback);

    public abstract void joinChatRoom(String conversationId, ICallback mCallback);

    public abstract void leaveChatRoom(String conversationId, ICallback mCallback);

    public abstract void sendChatRoomTextMessage(String conversationId, String msg, ISendCallback mCallback);

    public abstract void observeChatRoomOnlineStatus(String cid, IChatRoomOnlineStatus observer);

    public abstract void unObserveChatRoomOnlineStatus();

    public abstract void observeUserOnlineStatus(IIMUserOnlineStatus observer);

    public abstract void unObserveUserOnlineStatus();


    /**
     * Writes the JSON to the push log file with empty first two fields.
     */
    protected static void writeToPushFile(String json) {
        AppendFile.writePushLog("", "", json);
    }


}

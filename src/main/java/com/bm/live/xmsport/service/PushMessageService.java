/*
 * Runs a background service that logs the device into an IM client, joins several push chat rooms
 * and routes incoming push messages to app components. initService registers six static message
 * listeners with PushUtils, builds an executor, takes the client and global room id from
 * PushUtils, then starts the login and schedules a periodic job. Login results reach
 * mILoginCallback, which posts to mHandler: success leads to joining the rooms, and most failures
 * lead to a new login a minute later. The listeners parse JSON payloads and pass results on
 * through LiveEventBus, SharedPreferences, notices or domain refreshes, and onDestroy undoes
 * registration, observers, executor and pending handler messages.
 */
package com.bm.live.xmsport.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bm.live1.TYDomainProviderSDK;
import com.bm.live1.callback.Callback;
import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.anchor.LiveBroadcastMsg;
import com.bm.live2.anchor.LiveGiftFeedback;
import com.bm.live2.anchor.LiveWealthLevel;
import com.bm.live2.anchor.LuckyPkgMsg;
import com.bm.live2.anchor.VipBigGiftGlobalMarquee;
import com.bm.live2.anchor.VipOpenEmperor;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.ActivityHelper;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.api.bean.MatchTabBean;
import com.bm.live2.common.callback.OnUICallback;
import com.bm.live2.common.im.GrayImHelper;
import com.bm.live2.common.im.ImActiveType;
import com.bm.live2.common.im.ImHttpApi;
import com.bm.live2.common.im.ImPsParser;
import com.bm.live2.common.im.PsCmd;
import com.bm.live2.common.im.PushMemberBean;
import com.bm.live2.common.im.ThirdImClient;
import com.bm.live2.common.im.iminterface.ICallback;
import com.bm.live2.common.im.iminterface.IChatRoomOnlineStatus;
import com.bm.live2.common.im.iminterface.ILoginCallback;
import com.bm.live2.common.im.iminterface.IReceiveActiveMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveAnchorInfoMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveDomainUpdateMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveImGraySwitchMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveMatchMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveMemberMessageCallBack;
import com.bm.live2.common.im.iminterface.PushUtils;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.service.BaseService;
import com.bm.live2.common.threadpool.SingleThreadPool;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.common.utils.AppendFile;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.mission.LineServiceData2;
import com.bm.live2.score.util.ScoreTabUtil;
import com.bm.live2.utils.GreenAnchorFillerUtil;
import com.bm.live2.widget.pushView.NoticeManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * IM即时通信服务
 */
public class PushMessageService extends BaseService {
    public final static String CHANNEL_ID = "com.bm.live2.PushMessageService";
    public final static String SERVERNAME = "PushMessageService";

    private final static String TAG = "PushMessageService";

    /**
     * Message codes handled by mHandler; for LOGIN_FAIL and JOIN_ROOM_FAIL the message's arg1
     * carries the IM error code.
     */
    private final static int LOGIN_SUCEESS = 1;
    private final static int LOGIN_FAIL = 2;
    private final static int JOIN_ROOM_FAIL = 3;
    private final static int RELOGIN_IM = 4;
    public boolean flag = true;

    private ThirdImClient mThirdImClient;
    /**
     * Set true by a successful login and false by a failed one; joinChatRoom schedules a retry of
     * the main room only while this is true.
     */
    private boolean isLogin = false;
    /**
     * Static, so isRunning can read it without an instance; true from initService until onDestroy.
     */
    private static boolean running = false;


    /**
     * Built in initService with a single worker and a 4000-slot queue, and shut down and cleared
     * in onDestroy.
     */
    private ThreadPoolExecutor threadPoolExecutor = null;
    protected ImHttpApi imHttpApi = new ImHttpApi();
    private Handler mHandler;

    public PushMessageService() {

        // The Handler binds to the Looper of the thread that constructs the service, so every
        // login and join step below runs there. Both LOGIN_SUCEESS and JOIN_ROOM_FAIL call
        // joinChatRoom, so a retry after a failed join repeats all five room joins. Returning
        // false lets the Handler's own handleMessage run too.
        mHandler = new Handler(msg -> {
            switch (msg.what) {
                case LOGIN_SUCEESS:
                    joinChatRoom();
                    break;
                case LOGIN_FAIL:
                    handleLoginFail(msg.arg1);
                    break;
                case JOIN_ROOM_FAIL:
                    joinChatRoom();
                    break;
                case RELOGIN_IM:
                    reLolinIM();
                    break;
            }
            return false;
        });
    }

    /**
     * 登陆
     */
    private void LoginIM() {
        // Status observation is started before any branch, so it is in place whichever login path
        // is taken.
        observeUserOnlineStatus();
        String imAccId = mThirdImClient.getDeviceId(); // IM账号
        String imToken = mThirdImClient.getDeviceToken(); // IM token
        String imAccId2 = AppUtils.getDeviceId32(); // 使用设备id
        // For these two client types the client logs in elsewhere; only the callback is attached
        // here, so the handler flow starts when that client reports its result.
        if (mThirdImClient.getType() == ThirdImClient.RongYunIM || mThirdImClient.getType() == ThirdImClient.JUGGLEIM) {
            // 融云IM和JuggleIM不在这里登陆，只设置登录回调
            mThirdImClient.setLoginCallback(mILoginCallback);
        } else if (imAccId != null && !imAccId.isEmpty() && imToken != null && !imToken.isEmpty()) {
            Logan.log(TAG, mThirdImClient.getIMName() + " login IM uid:" + imAccId);
            // Both a cached account and a cached token exist, so the client logs in directly
            // without a server request.
            mThirdImClient.login(imAccId, imToken, mILoginCallback);
        } else if (imAccId != null && !imAccId.isEmpty() && TextUtils.isEmpty(imToken)) {
            // Account known but token empty: request a token for that account, passing 1 as the
            // request flag.
            getIMToken(imAccId, 1, mILoginCallback);
        } else {
            // No cached account: fall back to the 32-character device id, or a fresh UUID when
            // that is empty, and request a token with flag 0.
            if (TextUtils.isEmpty(imAccId2)) imAccId2 = AppUtils.generateUuidString();
            getIMToken(imAccId2, 0, mILoginCallback);
        }
    }

    /**
     * Codes 2 and 4 are treated as token errors from the server and are only logged, with no
     * retry. Any other code, for example 302 (whose token was just cleared in onFail), schedules
     * RELOGIN_IM after 60 * 1000 = 60,000 ms, which runs reLolinIM.
     */
    private void handleLoginFail(int code) {
        Logan.log(TAG, "handleLoginFail code:" + code);
        if (4 == code || 2 == code) {
            Logan.log(TAG, "handleLoginFail 服务端返回的token错误, code" + code);
        } else {
            sendMessageDelayed(RELOGIN_IM, 0, 60 * 1000);
        }
    }

    /**
     * Shared by the direct login and by getIMToken, so both paths end in the same handler
     * messages.
     */
    private ILoginCallback mILoginCallback = new ILoginCallback() {
        @Override
        public void onSuccess(String userName, String md5str) {
            Logan.log(TAG, "IM login success");
            isLogin = true;
            // Receive listeners are registered before the join is posted, so messages from the
            // rooms find a receiver once joined.
            PushUtils.getInstance().registerReceiveListeners();
            mThirdImClient.savePushLoginInfo(userName, md5str);
            // 登陆成功加入房间
            sendHnadlerMessage(LOGIN_SUCEESS, 0);
            String IMName = mThirdImClient.getIMName();
        }

        @Override
        public void onFail(int errorCode) {
            Logan.log(TAG, mThirdImClient.getIMName() + " login fail code:" + errorCode);
            // Error 302 clears the cached token so that a later LoginIM can fall to the
            // token-fetch branch if getDeviceToken then returns empty.
            if (errorCode == 302) {//token 错误 需要进行修复
                if (mThirdImClient != null) {
                    mThirdImClient.clearToken();
                }
            }
            sendHnadlerMessage(LOGIN_FAIL, errorCode);
            isLogin = false;
        }
    };
    /**
     * Static and "0" until initService stores the global room id; the static status listener reads
     * it for its log lines.
     */
    private static String matchPushRoomId = "0";

    /**
     * 加入聊天室
     */
    private synchronized void joinChatRoom() {
        // Synchronized so that overlapping handler-driven calls do not interleave their observer
        // setup and joins. It joins five rooms: the main push room, then the switch,
        // domain-update, member and active-user rooms. Only a failure of the main room schedules
        // another attempt, 60,000 ms later, and that attempt rejoins all five.
        Logan.log(TAG, "joinChatRoom roomId:" + matchPushRoomId);
        observeChatRoomOnlineStatus();
        String chatRoomId = String.valueOf(matchPushRoomId);
        mThirdImClient.joinChatRoom(chatRoomId, new ICallback() {
            @Override
            public void onSuccess() {
                Logan.log(TAG, "joinChatRoom onSuccess");
            }

            @Override
            public void onFail(int errorCode) {
                Logan.log(TAG, "joinChatRoom onFail");
                if (isLogin) {
                    // Retrying only while logged in stops the join loop once a login failure has
                    // set isLogin to false.
                    sendMessageDelayed(JOIN_ROOM_FAIL, errorCode, 60 * 1000);
                }
            }
        });
        // 加入切换推送的聊天室
        mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getSwitchRoomId()), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.trace("聊天室/switch", "加入云信聊天室切换推送成功");
            }

            // A failed join of this room is only traced and is never retried.
            @Override
            public void onFail(int errorCode) {
                Logan.trace("聊天室/switch", "加入云信聊天室切换推送成功");
            }
        });
        // 加入域名更新推送的聊天室
        mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getDomainUpdateRoomId()), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.trace("聊天室/DomainUpdate", "加入云信聊天室切换推送成功");
            }

            @Override
            public void onFail(int errorCode) {
                Logan.trace("聊天室/DomainUpdate", "加入云信聊天室切换推送成功");
            }
        });
        // 加入会员体系的经验值推送
        mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getMemberRoomId()), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.trace("会员体系_join_room", "加入云信会员体系经验值推送成功");
            }

            // As with the other secondary rooms, failure is only traced, with no retry.
            @Override
            public void onFail(int errorCode) {
                Logan.trace("会员体系_join_room", "加入云信会员体系经验值推送失败");
            }
        });

        // 加入活跃用户
        mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getActiveUserRoomId()), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.trace(TAG,"join云信房间活跃用户成功"+PushUtils.getInstance().getActiveUserRoomId());
            }

            @Override
            public void onFail(int errorCode) {
                Logan.trace(TAG,"join云信活跃用户房间失败");
            }
        });
    }

    /**
     * 聊天室在线状态监听
     */
    static IChatRoomOnlineStatus iChatRoomOnlineStatus = new IChatRoomOnlineStatus() {
        // Only logs status codes, reading matchPushRoomId at call time so the current room id
        // appears.
        @Override
        public void onlineStatus(int code) {
            Logan.log(TAG, "chatRoom(" + matchPushRoomId + ") online status code:" + code);
        }

        @Override
        public void onJoinStatus(int code) {
            Logan.log(TAG, "chatRoom(" + matchPushRoomId + ") onJoin Status code:" + code);
        }
    };

    /**
     * 赛事推送消息监听
     */
    private static final IReceiveMatchMessageCallBack mIReceiveMatchMessageCallBack = new IReceiveMatchMessageCallBack() {
        // Each match message is parsed on SingleThreadPool, so parsing leaves the thread that
        // delivered the message.
        @Override
        public void onMatchMessage(String sessionId, String messageType, String msg) {
            SingleThreadPool.getInstance().submit(() -> {
                ImPsParser.parsePushMessage(sessionId, messageType, msg);
            });

        }
    };
    /**
     * 域名更新推送消息监听
     */
    private static final IReceiveDomainUpdateMessageCallBack mIReceiveDomainMessageCallBack = new IReceiveDomainUpdateMessageCallBack() {
        @Override
        public void onDomainUpdateMessage(String sessionId, String content) {
            // Empty content is ignored; any exception from parsing is caught and logged so one bad
            // payload does not escape into the IM delivery path.
            try {
                Logan.log(TAG, "域名更新消息处理" + ":" + content);
                if (!TextUtils.isEmpty(content)) {
                    System.out.println("域名更新消息处理" + ":" + content);
                    TYDomainProviderSDK.parseDomainResponse(content);
                }
            } catch (Exception e) {
                Logan.log(TAG, "域名更新消息处理" + ":" + e.getMessage());
                e.printStackTrace();
            }
        }
    };
    /**
     * Work is moved to the main thread because both branches show UI notices. A message is dropped
     * when nobody is logged in, the content is empty or its uid differs from the current user's.
     * Type 1 shows a task-complete toast with the value turned into a string; any other type shows
     * a level-up notice unless there is no top activity or the top one is SplashActivity.
     */
    private static IReceiveMemberMessageCallBack mIReceiveMemberLevelMessageCallBack = new IReceiveMemberMessageCallBack() {
        @Override
        public void onMemberMessage(String sessionId, String content) {
            AppUtils.runOnMainThread(() -> {
                Logan.log(TAG, "会员体系推送" + ":" + content);
                try {
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo == null || TextUtils.isEmpty(content)) return;
                    PushMemberBean pushMemberBean = JsonUtil.fromJson(content, PushMemberBean.class);
                    if (pushMemberBean != null && pushMemberBean.getUid() == userInfo.getUid()) {
                        if (pushMemberBean.getType() == 1) {
                            Logan.log(TAG, "会员体系推送" + "2222222" + ":");
                            //完成任务
                            NoticeManager.getInstance().showTaskCompleteToast(pushMemberBean.getTitle(),pushMemberBean.getValue()+"");
                        } else {
                            //会员升级
                            Activity activity = ActivityHelper.getTopActivity();
                            if (activity == null){
                                return;
                            }
                            String className = activity.getClass().getSimpleName();
                            // The level-up notice is skipped while the splash screen is on top,
                            // matched by simple class name.
                            if(className.equals("SplashActivity")){
                                return;
                            }
                            NoticeManager.getInstance().showMemberLevelUp(pushMemberBean);
                        }
                    }
                } catch (Exception e) {
                    Logan.log(TAG, "会员体系推送" + ":" + e.getMessage());
                    e.printStackTrace();

                }

            });

        }
    };
    /**
     * 聊天室推送消息监听
     */
    private static IReceiveImGraySwitchMessageCallBack mIReceiveRoomMessageCallBack = new IReceiveImGraySwitchMessageCallBack() {
        @Override
        public void onImGraySwitchMessage(String sessionId, String content) {
            // A payload is tried first as PsCmd and, only if that parse yields null, as
            // ImActiveType; a non-null PsCmd ends handling after handlePushCmd.
            Logan.trace("聊天室/switch", "聊天室切换推送/content=" + DefaultV.nonNull(content));
            if (!TextUtils.isEmpty(content)) {
                try {
                    PsCmd psCmd = JsonUtil.fromJson(content, PsCmd.class);
                    if (psCmd != null) {
                        handlePushCmd(psCmd);
                        return;
                    }
                    ImActiveType imActiveType = JsonUtil.fromJson(content, ImActiveType.class);
                    if (imActiveType != null) {
                        // Nothing is stored or posted unless the active type or the switch type
                        // differs from what GrayImHelper already holds.
                        if (!imActiveType.getActiveType().equals(GrayImHelper.getInstance().getActiveType())
                                || !imActiveType.getSwitchType().equals(GrayImHelper.getInstance().getSwitchType())) {

                            // Computed before setActiveType overwrites the stored value, so it
                            // compares the incoming active type with the old one.
                            boolean isChangeActiveType = !imActiveType.getActiveType().equals(GrayImHelper.getInstance().getActiveType());
                            //保存活跃类型
                            GrayImHelper.getInstance().setActiveType(imActiveType.getActiveType());
                            //保存切换类型
                            GrayImHelper.getInstance().setSwitchType(imActiveType.getSwitchType());
                            //切换类型与活跃类型相同时，重置切换类型
                            if (!TextUtils.isEmpty(GrayImHelper.getInstance().getActiveType())
                                    && GrayImHelper.getInstance().getActiveType().equals(GrayImHelper.getInstance().getSwitchType())){
                                // Example: incoming active type "2" with switch type "2" are both
                                // stored, then the switch type is reset to "0" because it equals
                                // the active type.
                                GrayImHelper.getInstance().setSwitchType("0");
                            }
                            //是否切换活跃类型
                            GrayImHelper.getInstance().setActiveTypeChanged(isChangeActiveType);
                            // Observers receive whether the active type changed; when only the
                            // switch type changed the posted value is false.
                            LiveEventBus
                                    .get("KEY_IMReceiveGrayMessageObserver")
                                    .post(isChangeActiveType);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * 活跃用户推送消息监听
     */
    private static IReceiveActiveMessageCallBack mActiveMessageCallBack = new IReceiveActiveMessageCallBack() {
        @Override
        public void onActiveMessage(String sessionId, String content) {
            // Checks run in a fixed order: browse-mode tab update, then live-mode tip, then the
            // active-user switches; the first two return early when they consume the message.
            Logan.trace(TAG, "===获取活跃用户content成功===" + content);
            if (!TextUtils.isEmpty(content)) {
                //解析浏览模式的推送
                if (isMatchTabChanged(content)) {
                    return;
                }
                //直播模式更新提示
                if (isUpdataLiveMode(content)) {
                    return;
                }
                //活跃用户推送 -- 正常逻辑
                LineServiceData2 userCmdMessage = JsonUtil.fromJson(content, LineServiceData2.class);
                if (userCmdMessage == null) {
                    return;
                }
                String versionName = userCmdMessage.getVersion();
                String channel = userCmdMessage.getChannel();
                // Switches apply only when the message's version and channel both equal this app's
                // and clientType is 1; otherwise the message is ignored.
                if (TextUtils.equals(versionName, AppUtils.getVersionName()) && TextUtils.equals(channel, AppUtils.getChannel())
                        && userCmdMessage.getClientType() == 1) {
                    Logan.trace(TAG, "===获取活跃用户 更新开关===");
                    //活跃用户
                    AndroidSpUtils.put("SP_Active_User_Switch", userCmdMessage.getActiveUserSwitch());
                    //强制登录
                    AndroidSpUtils.put("sp_force_login_switch", userCmdMessage.getForceLoginSwitch());
                    //显示礼物兑换入口
                    AndroidSpUtils.put("sp_show_gift_exchange_switch", userCmdMessage.getShowGiftExchange());
                    // Runs after the three switches are saved, in the same matching branch.
                    GreenAnchorFillerUtil.INSTANCE.queryNotGreenLive();
                }

            }
        }
    };

    /**
     * 浏览模式推送：渠道匹配时更新赛事Tab
     * {"messageType":"0","clientType":"1","channel":"1,2,3","content":"2"}
     */
    private static boolean isMatchTabChanged(String content) {
        // Returns true only for messageType "0" and clientType "1" whose comma-separated channel
        // list contains this app's channel; the "content" string is then parsed into MatchTabBean
        // and passed to updateMatchTab. With channel "1,2,3" and app channel "2", the loop matches
        // on the second entry. A missing clientType, channel or content key makes getString throw,
        // which is caught and yields false, so later handlers still see the message.
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("messageType")) {
                String messageType = jsonObject.getString("messageType");
                String clientType = jsonObject.getString("clientType");
                if (!TextUtils.equals(messageType, "0") || !TextUtils.equals(clientType, "1")) {
                    return false;
                }
                //渠道
                String channel = jsonObject.getString("channel");
                if (TextUtils.isEmpty(channel)) {
                    return false;
                }
                // The split does not trim entries, so "1, 2" yields " 2", which does not equal
                // "2".
                String[] channelList = channel.split(",");
                for (String channelTemp : channelList) {
                    if (TextUtils.equals(channelTemp, AppUtils.getChannel())) {
                        String object = jsonObject.getString("content");
                        MatchTabBean matchTabBean = GsonUtil.fromJson(object, MatchTabBean.class);
                        ScoreTabUtil.INSTANCE.updateMatchTab(matchTabBean);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getJsonObject: ", e);
        }

        return false;
    }

    /**
     * Returns true only for messageType "1", clientType "1", a version equal to the app's and a
     * channel list containing the app's channel; it then posts true on KEY_UPDATE_LIVEMODEL_TIP. A
     * missing version or channel key throws JSONException, which is caught, and the method returns
     * false.
     */
    private static boolean isUpdataLiveMode(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("messageType")) {
                String messageType = jsonObject.getString("messageType");
                String clientType = jsonObject.getString("clientType");
                String version = jsonObject.getString("version");//版本号
                if (TextUtils.equals(messageType, "1") && TextUtils.equals(clientType, "1") && version.equals(AppUtils.getVersionName())) {
                    String channel = jsonObject.getString("channel");//渠道
                    if (TextUtils.isEmpty(channel)) {
                        return false;
                    }
                    String[] channelList = channel.split(",");
                    for (String channelTemp : channelList) {
                        if (TextUtils.equals(channelTemp, AppUtils.getChannel())) {
                            LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class).post(true);
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getJsonObject: ", e);
        }

        return false;
    }

    /**
     * Only cmdType 0 does anything: it refreshes the domain list and, in the refresh callback,
     * calls HandlerTimerService.updateDomain. Any other cmdType is consumed with no effect, since
     * the caller has already returned.
     */
    private static void handlePushCmd(PsCmd psCmd) {
        if (psCmd.cmdType == 0) {
            TYDomainProviderSDK.refreshDomains(new Callback<Void>() {
                @Override
                public void onCallback(Void aVoid) {
                    HandlerTimerService.updateDomain();
                }
            });
        }

    }

    private static IReceiveAnchorInfoMessageCallBack mIReceiveAnchorHotMessageCallBack = new IReceiveAnchorInfoMessageCallBack() {
        @Override
        public void onAnchorInfoMessage(String sessionId, String content) {
            // Each message is recorded and logged before parsing. optInt gives 0 when "type" is
            // missing, which matches no branch. Types 1 to 9 each map "data" to one bean class and
            // one event key; 6 and 7 share LiveBroadcastMsg and 8 and 9 share LuckyPkgMsg,
            // differing only by key.
            AppendFile.recordEvent(sessionId, content);
            Logan.log(TAG, "IReceiveAnchorInfoMessageCallBack:" + "+sessionId" + sessionId + "=" + "content:" + content);
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int type = jsonObject.optInt("type");
                    String data = jsonObject.optString("data");
                    if (1 == type) {
                        LiveEventBus
                                .get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class)
                                .post(GsonUtil.fromJson(data, AnchorInfo.class));
                    } else if (2 == type) {
                        LiveEventBus
                                .get("KEY_IMReceiveAnchorVipOpenEmperorMessageObserver", VipOpenEmperor.class)
                                .post(GsonUtil.fromJson(data, VipOpenEmperor.class));
                    } else if (3 == type) {
                        LiveEventBus
                                .get("KEY_IMReceiveAnchorBigGiftGlobalMarqueeMessageObserver", VipBigGiftGlobalMarquee.class)
                                .post(GsonUtil.fromJson(data, VipBigGiftGlobalMarquee.class));
                    } else if (4 == type) {
                        LiveEventBus
                                .get("KEY_IMReceiveAnchorWealthLevelChangeMessageObserver", LiveWealthLevel.class)
                                .post(GsonUtil.fromJson(data, LiveWealthLevel.class));
                    } else if (5 == type) {
                        LiveEventBus
                                .get("KEY_IMReceiveAnchorGiftFeedbackMessageObserver", LiveGiftFeedback.class)
                                .post(GsonUtil.fromJson(data, LiveGiftFeedback.class));
                    } else if (6 == type) {
                        LiveEventBus
                                .get("KEY_IMReceiveAnchorBroadcasteMessageObserver", LiveBroadcastMsg.class)
                                .post(GsonUtil.fromJson(data, LiveBroadcastMsg.class));
                    } else if (7 == type) {
                        LiveEventBus
                                .get("KEY_IMReceiveAnchorBroadcastRefuseMessageObserver——", LiveBroadcastMsg.class)
                                .post(GsonUtil.fromJson(data, LiveBroadcastMsg.class));
                    } else if (8 == type) {
                        LiveEventBus
                                .get("KEY_IMReceiveAnchorLuckyPkgMessageObserver——s——", LuckyPkgMsg.class)
                                .post(GsonUtil.fromJson(data, LuckyPkgMsg.class));
                    } else if (9 == type) {
                        LiveEventBus
                                .get("KEY_IMReceiveAnchorGetLuckyPkgMessageObserver——s——", LuckyPkgMsg.class)
                                .post(GsonUtil.fromJson(data, LuckyPkgMsg.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The isLogin parameter shadows the field and is only forwarded to the API as a flag. On
     * success the returned token and the same account id go to login with the given callback; a
     * failure is only logged, so nothing retries from here.
     */
    public void getIMToken(String imAccId, int isLogin, ILoginCallback mILoginCallback) {
        Logan.trace(TAG, "开始获取token/uid=" + DefaultV.nonNull(imAccId) + "/isLogin=" + isLogin);
        imHttpApi.getNimAccount(imAccId, isLogin, new OnUICallback<String>() {

            @Override
            public void onUIFailed(int errCode, String errReason) {
                Logan.trace(TAG, "获取token失败code=" + errCode + "/msg=" + DefaultV.nonNull(errReason));
                Logan.log(TAG, "getNIMToken onFailed errCode:" + errCode);
            }

            @Override
            public void onUISuccess(String data) {
                Logan.trace(TAG, "获取token成功");
                mThirdImClient.login(imAccId, data, mILoginCallback);

            }

        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is only started.
        return null;
    }

    @Override
    public void initService() {
        // Set first, so isRunning reports true even if a later step throws.
        running = true;
        try {
            // Listeners are registered before the client is fetched and login starts, so they are
            // in place once rooms deliver messages.
            PushUtils.getInstance().registerMatchListener(mIReceiveMatchMessageCallBack);
            PushUtils.getInstance().registerAnchorInfoListener(mIReceiveAnchorHotMessageCallBack);
            PushUtils.getInstance().registerImGraySwitchListener(mIReceiveRoomMessageCallBack);
            PushUtils.getInstance().registerDomainUpdateListener(mIReceiveDomainMessageCallBack);
            PushUtils.getInstance().registerMemberListener(mIReceiveMemberLevelMessageCallBack);
            PushUtils.getInstance().registerActiveListener(mActiveMessageCallBack);
            // One worker thread and a queue capped at 4000 tasks; on a full queue
            // MyRejectedExecutionHandler decides what happens.
            threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(4000), new MyRejectedExecutionHandler());
            // The client and room id must be set before LoginIM, since LoginIM and joinChatRoom
            // use both. Any exception in this block is logged and skips the steps after it.
            mThirdImClient = PushUtils.getInstance().getClient();
            matchPushRoomId = PushUtils.getInstance().getGlobalRoomId();
            LoginIM();
            useJobServiceForKeepAlive();
        } catch (Exception e) {
            Logan.log(TAG, "initService:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        // Listener removal and observer stops mirror what initService and the join flow set up.
        PushUtils.getInstance().removeMessageListeners();
        if (mThirdImClient != null) {
            mThirdImClient.unObserveUserOnlineStatus();
            mThirdImClient.unObserveChatRoomOnlineStatus();
        }
        if (threadPoolExecutor != null) {
            try {
                threadPoolExecutor.shutdown();
                threadPoolExecutor = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mHandler != null) {
            // Passing null clears all pending messages, so a scheduled RELOGIN_IM or
            // JOIN_ROOM_FAIL does not fire after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        Logan.log(TAG, "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getServerName() {
        return SERVERNAME;
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * 监测用户在线状态
     */
    private synchronized void observeUserOnlineStatus() {
        // Called with a null callback, so status changes are not reported back to this service.
        mThirdImClient.observeUserOnlineStatus(null);
    }

    /**
     * 监测聊天室在线状态
     */
    private synchronized void observeChatRoomOnlineStatus() {
        // Only the main push room's status is observed, not the four other rooms.
        mThirdImClient.observeChatRoomOnlineStatus(String.valueOf(matchPushRoomId), iChatRoomOnlineStatus);
    }

    /**
     * Clears PushUtils message listeners before logging in again; after a successful login the
     * callback calls registerReceiveListeners.
     */
    private void reLolinIM() {
        PushUtils.getInstance().removeMessageListeners();
        LoginIM();
    }

    /**
     * 发送消息
     */
    private void sendHnadlerMessage(int what, int arg1) {
        // A no-op if the handler is null; otherwise the message goes to the handler's queue
        // without delay.
        if (mHandler != null) {
            Message m = new Message();
            m.what = what;
            m.arg1 = arg1;
            mHandler.sendMessage(m);
        }
    }

    /**
     * 发送延时消息
     */
    private void sendMessageDelayed(int what, int arg1, long delayMillis) {
        // Used for the 60-second retries; an exception from posting is caught and only printed.
        try {
            if (mHandler != null) {
                Message m = new Message();
                m.what = what;
                m.arg1 = arg1;
                mHandler.sendMessageDelayed(m, delayMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the bounded queue is full. If the executor is not shut down, it drops up to 100 of
     * the oldest queued tasks while more than 3500 are queued, requests a GC above 3000, then
     * resubmits the task. Example: at 4000 queued, 100 polls leave 3900, which is still above
     * 3000, so a GC is requested and the task is queued again. On a shut-down executor the task is
     * silently dropped.
     */
    public static class MyRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (executor != null) {
                if (!executor.isShutdown()) {
                    for (int i = 0; i < 100 && executor.getQueue().size() > 3500; i++) {
                        executor.getQueue().poll();
                    }
                    if (executor.getQueue().size() > 3000) {
                        System.gc();
                    }
                    executor.execute(r);
                }
            }
        }

    }

    /**
     * Schedules job 1024 to run ScheduleService periodically, persisted across reboots, with any
     * network connection. JobScheduler enforces its own minimum period, so the job may run far
     * less often than every 15,000 ms.
     */
    @SuppressLint("MissingPermission")
    private void useJobServiceForKeepAlive() {
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null) {
            return;
        }
        // cancelAll removes every job this app has scheduled, not only an earlier copy of job
        // 1024.
        jobScheduler.cancelAll();
        JobInfo.Builder builder = new JobInfo.Builder(1024, new ComponentName(getPackageName(), ScheduleService.class.getName()));
        builder.setPeriodic(15 * 1000);// 执行间隔
        builder.setPersisted(true);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);//有任意网络连接时执行
        // schedule returns a positive result on success; zero or less is only logged as a warning.
        int schedule = jobScheduler.schedule(builder.build());
        if (schedule <= 0) {
            Log.w(TAG, "schedule error！");
        }
    }
}

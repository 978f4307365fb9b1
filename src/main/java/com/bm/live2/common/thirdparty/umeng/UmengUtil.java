/*
 * Wraps Umeng analytics. preInit and initUmeng configure the SDK with an app key and channel
 * chosen by build type, and profileSignIn and profileSignOff tie the analytics session to the
 * logged-in uid. Each track method builds a map of event attributes and sends it with
 * MobclickAgent.onEventObject under the event name register, eventClick or eventPage. The current
 * user is read from LoginManager on every call, and user_uid is added only when a user is present.
 */
package com.bm.live2.common.thirdparty.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.api.encrypt.StringConstant;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.utils.HookGetAndroidID;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class UmengUtil {
    public static void trackRegister(Context context) {
        Map<String, Object> map = new HashMap();
        map.put("platform", "app");
        // The uid comes from LoginManager.getUid2 and is sent as a String.
        map.put("uid", String.valueOf(LoginManager.getUid2()));
        MobclickAgent.onEventObject(context, "register", map);
    }

    /**
     * pg_id				  : 页面ID
     * clickfunc_id			: 按钮功能ID 常量字符串
     * clickfunc_name		: 按钮功能名称 汉字字符串
     */
    public static void trackClick(Context context, String pgId, String id, int sportType, String clickfuncId, String clickfuncName) {
        Map<String, Object> map = new HashMap();
        // pg_id wins; match_id is used only when pgId is empty or "0" and id is neither. For
        // example, pgId "0", id "88" and sportType 2 give match_id "88,sportType:2". If both ids
        // are empty or "0", neither key is set.
        if (!TextUtils.isEmpty(pgId) && !pgId.equals("0")) {
            map.put("pg_id", pgId);
        } else {
            if (!TextUtils.isEmpty(id) && !id.equals("0")) {
                map.put("match_id", id+",sportType:"+sportType);
            }
        }
        map.put("clickfunc_id", clickfuncId);
        map.put("clickfunc_name", clickfuncName);
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            map.put("user_uid", "用户id:" + userInfo.getUid());
        }
        MobclickAgent.onEventObject(context, "eventClick", map);
    }

    public static void trackClickWithStatus(Context context, String clickfuncId, String clickfuncName, String status, int sportType) {
        Map<String, Object> map = new HashMap();
        map.put("clickfunc_id", clickfuncId);
        map.put("clickfunc_name", clickfuncName);
        // status is paired with sportType while msg keeps the raw status; for example, status "ok"
        // with sportType 1 gives status "ok:1" and msg "ok".
        map.put("status", status+":"+sportType);
        map.put("msg", status);
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            map.put("user_uid", "用户id:" + userInfo.getUid());
        }
        MobclickAgent.onEventObject(context, "eventClick", map);
    }


    public static void profileSignIn() {
        UserInfo userInfo = LoginManager.getUserInfo();
        // Signs in only when a user with a non-null uid exists, using the uid as a String.
        if(userInfo != null && userInfo.getUid() != null){
            MobclickAgent.onProfileSignIn(String.valueOf(userInfo.getUid()));
        }
    }

    public static void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }


    /**
     * Branches are checked in the order test, beta, release; any other build falls through to
     * "dev". Only the release branch uses appKey_pls and the real channel, and every other branch
     * uses appKey_dev with a fixed label.
     */
    public static void preInit(){
        if(DebugUtils.isTest()){
            UMConfigure.preInit(AppContext.getContext(), StringConstant.appKey_dev,"test");
        }else if(DebugUtils.isBeta()){
            UMConfigure.preInit(AppContext.getContext(), StringConstant.appKey_dev,"beta");
        }else if(DebugUtils.isRelease()){
            String channel = AppUtils.getChannel();
            UMConfigure.preInit(AppContext.getContext(), StringConstant.appKey_pls,channel);
        }else {
            UMConfigure.preInit(AppContext.getContext(), StringConstant.appKey_dev,"dev");
        }
    }

    public static void initUmeng(){
        // 友盟hook android ID
        HookGetAndroidID.hookAndroidId(AppContext.getContext());
        // Read for every build but used only in the release branch, which keeps the key and
        // channel the same as in preInit.
        String channel = AppUtils.getChannel();
        if(DebugUtils.isTest()){
            UMConfigure.init(AppContext.getContext(), StringConstant.appKey_dev, "test", UMConfigure.DEVICE_TYPE_PHONE, "");
        }else if(DebugUtils.isBeta()){
            UMConfigure.init(AppContext.getContext(), StringConstant.appKey_dev, "beta", UMConfigure.DEVICE_TYPE_PHONE, "");
        }else if(DebugUtils.isRelease()){
            UMConfigure.init(AppContext.getContext(), StringConstant.appKey_pls, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        }else {
            UMConfigure.init(AppContext.getContext(), StringConstant.appKey_dev, "dev", UMConfigure.DEVICE_TYPE_PHONE, "");
        }
        // SDK logging follows the debug flag, so it is on only when DebugUtils.isDebug is true.
        enableLog(DebugUtils.isDebug());
        // AUTO mode lets the SDK record page views itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     *
     * @param debug 是否打开debug模式
     */
    public static void enableLog(boolean debug) {
        UMConfigure.setLogEnabled(debug);
    }

    /**
     *
     * @param context 页面上下文
     * @param pgName  页面对应的id
     * @param eventId  运动类型，-1 表示不记录
     * @param pageType 页面类型
     */
   public static void trackPage(Context context,String pgName,int eventId,String pageType){
        // Skips pages whose id is empty or "0", except login pages. For example, pgName "0" with
        // pageType "match" sends nothing, while the same pgName with "login" is sent.
        if((TextUtils.isEmpty(pgName) || pgName.equals("0"))&& !pageType.equals("login")){
            return;
        }
       Map<String, Object> map = new HashMap();
       UserInfo userInfo = LoginManager.getUserInfo();
       if(userInfo != null) {
           // An experts page whose id equals the current user's uid is not tracked.
           if(pageType.equals("experts") && (pgName.equals(userInfo.getUid().toString()))){
                return;
           }
           // user_uid is added only for a non-zero uid.
           if (!TextUtils.isEmpty(userInfo.getUid().toString()) && userInfo.getUid() != 0) {
               map.put("user_uid", "用户id : " + userInfo.getUid());
           }
       }
       String pgNameStr = "";
       String sPgName = "";
       // A pageType that matches no case leaves both strings empty, so pg_name is "" and the
       // prefix is just "id :  ".
       switch (pageType){
           case "match":
               pgNameStr = "比赛详情页";
               sPgName = "比赛";
               break;
           case "material":
               pgNameStr = "有料详情页";
               sPgName = "有料";
               break;
           case "information":
               pgNameStr = "资讯详情页";
               sPgName = "资讯";
               break;
           case "experts":
               pgNameStr = "专家详情页";
               sPgName = "专家";
               break;
           case "login":
               pgNameStr = "登录详情页";
               sPgName = "登录";
               break;
           case "live":
               pgNameStr = "直播详情页";
               sPgName = "直播";
               break;
           case "video":
               pgNameStr = "视频详情页";
               sPgName = "视频";
               break;
       }
       map.put("pg_name", pgNameStr);
       String pgPrfix = sPgName +"id :  ";
       String result = pgPrfix + pgName;
       // For example, pageType "match", pgName "123" and eventId 1 give "比赛id :  123 ,sportType =
       // 1"; eventId -1 gives "比赛id :  123".
       if (eventId!=-1){
           result = pgPrfix + pgName + " ,sportType = " + eventId;
       }
       map.put("pg_id", result);
       // Added even when eventId is -1, giving "sportType:-1".
       map.put("sportType", "sportType:"+eventId);
       MobclickAgent.onEventObject(context, "eventPage", map);
    }

    public static void trackPageName(Context context, String pageName) {
        Map<String, Object> map = new HashMap();
        UserInfo userInfo = LoginManager.getUserInfo();
        // The empty branch skips user_uid when there is no user or the uid is empty or 0;
        // otherwise the uid is added.
        if (((userInfo == null) || TextUtils.isEmpty(userInfo.getUid().toString())) || (userInfo.getUid() == 0)) {
        } else {
            map.put("user_uid", "用户id : " + userInfo.getUid());
        }
        map.put("pg_name", pageName);
        MobclickAgent.onEventObject(context, "eventPage", map);
    }




}

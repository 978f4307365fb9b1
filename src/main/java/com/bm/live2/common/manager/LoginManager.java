/*
 * Holds login state in static methods over several stores. The user info is kept as JSON in
 * AndroidSpUtils and cached in memory. Scalar fields such as the area code, the invite URL and tk
 * live in SpUtil, and the token lives in SpUserUtils. Being logged in means only that stored user
 * info can be loaded, so setUserInfo logs in and logout clears the cache and the stored keys.
 * Setters turn an empty or null value into removing the key, rather than storing an empty value.
 */
package com.bm.live2.common.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.UserAnchor;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.UserWealth;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.common.utils.SpUserUtils;
import com.bm.live2.common.utils.SpUtil;
import com.google.gson.Gson;

/**
 * 登录管理器
 */

public class LoginManager {

    /**
     * In-memory copy of the stored user info. getUserInfo fills it on first use, setUserInfo
     * replaces it and logout clears it.
     */
    private static UserInfo currentUser;

    /**
     * Separate from isLogin(). Only setLoginFlag changes it, and logout leaves it as it is.
     */
    private static boolean loginFlag;

    public static String getAreaCode() {
        String code = SpUtil.getString("SP_COMMON_AREA_CODE");
        // Falls back to "86" when no area code is stored or it is empty.
        if (TextUtils.isEmpty(code)) {
            code = "86";
        }
        return code;
    }

    public static String getInviteUrl() {
        return SpUtil.getString("SP_COMMON_INVITE_URL");
    }

    public static String getPhoneNum() {
        return SpUtil.getString("SP_COMMON_PHONE_NUM");
    }

    public static String getTk() {
        return SpUtil.getString("SP_COMMON_TK");
    }

    public static String getToken() {
        String tk = "";
        // Returns "" while logged out, even if SpUserUtils still holds a token.
        if (isLogin()) {
            tk = SpUserUtils.getInstance().getToken();
        }
        return tk;
    }

    public static long getUid2() {
        long uid = 0;
        // Returns 0 when there is no user or the uid is null, which avoids unboxing a null Long.
        if (getUserInfo() != null && getUserInfo().getUid() != null) {
            uid = getUserInfo().getUid();
        }
        return uid;
    }

    public static UserAnchor getUserAnchor() {
        return SpUtil.getParcelable("SP_COMMON_USER_ANCHOR", UserAnchor.class);
    }

    // 用户id -> 0.id / 1.设备id
    public static String getUidString() {
        // Concatenation never yields an empty string, so the device id is used only when no user
        // info is available.
        String uid = getUserInfo() != null ? "" + getUserInfo().getUid() : null;

        if(TextUtils.isEmpty(uid)){
            uid = AppUtils.getDeviceId32();
        }
        return uid;
    }

    @Nullable
    public static UserInfo getUserInfo() {
        // Loads lazily. If the JSON is missing or fails to parse, the cache stays null and the
        // next call retries.
        if (currentUser == null) {
            String json = AndroidSpUtils.getString("SP_COMMON_USER_INFO", "");
            try {
                if (!TextUtils.isEmpty(json)) {
                    currentUser = new Gson().fromJson(json, UserInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentUser;
    }

    public static UserWealth getUserWealth() {
        return SpUtil.getParcelable("SP_COMMON_USER_WEALTH", UserWealth.class);
    }

    public static boolean isLogin() {
        // True whenever stored user info parses, whatever the token holds.
        return getUserInfo() != null;
    }

    public static boolean isLoginFlag() {
        return loginFlag;
    }

    public static boolean isNewUser() {
        return getUserInfo() != null && 1 == getUserInfo().getIsNewUser() ? true : false;
    }

    /**
     * 注销
     */
    public static void logout() {
        // Both the cache and the stored JSON must be cleared; clearing only the cache would let
        // getUserInfo reload the user.
        currentUser = null;
        AndroidSpUtils.remove2("SP_COMMON_USER_INFO");
        SpUtil.remove("SP_COMMON_USER_ID");
        SpUtil.remove("SP_COMMON_USERNAME");
        SpUtil.remove("SP_COMMON_TOKEN");
        SpUtil.remove("SP_COMMON_TK");
        SpUtil.remove("SP_COMMON_INVITE_URL");
        SpUtil.remove("SP_COMMON_AVATAR_URL");
        SpUtil.remove("SP_COMMON_USER_WEALTH");
        // SP_COMMON_PHONE_NUM and SP_COMMON_USER_ANCHOR are not among the removed keys, so they
        // survive logout.
        SpUtil.remove("SP_COMMON_AREA_CODE");
        SpUtil.remove("SP_ShowRecharge");
        // Empties the token in SpUserUtils; getToken already returns "" once the user info is
        // gone.
        SpUserUtils.getInstance().setToken("");
    }

    public static void setInviteUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            SpUtil.remove("SP_COMMON_INVITE_URL");
        } else {
            SpUtil.putString("SP_COMMON_INVITE_URL", url);
        }
    }

    public static void setPhoneNum(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            SpUtil.remove("SP_COMMON_PHONE_NUM");
        } else {
            SpUtil.putString("SP_COMMON_PHONE_NUM", phoneNum);
        }
    }

    public static void setLoginFlag(boolean flag) {
        loginFlag = flag;
    }

    public static void setTk(String tk) {
        if (TextUtils.isEmpty(tk)) {
            SpUtil.remove("SP_COMMON_TK");
        } else {
            SpUtil.putString("SP_COMMON_TK", tk);
        }
    }

    public static void setToken(String token) {
        if (TextUtils.isEmpty(token)) {
            // Both branches forward the value as it is, so an empty or null token is passed to
            // SpUserUtils unchanged.
            SpUserUtils.getInstance().setToken(token);
        } else {
            SpUserUtils.getInstance().setToken(token);
        }
    }

    public static void setUserAnchor(UserAnchor anchor) {
        if (anchor == null) {
            SpUtil.remove("SP_COMMON_USER_ANCHOR");
        } else {
            SpUtil.putParcelable("SP_COMMON_USER_ANCHOR", anchor);
        }
    }

    /**
     * 保存用户信息
     */
    public static void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            // A null argument is ignored; it does not log out.
            return;
        }
        currentUser = userInfo;
        AndroidSpUtils.put("SP_COMMON_USER_INFO", new Gson().toJson(userInfo));
        // putLong takes a primitive, so the uid must be non-null here.
        SpUtil.putLong("SP_COMMON_USER_ID", userInfo.getUid());
        SpUtil.putString("SP_COMMON_USERNAME", userInfo.getUserName());
        // Optional fields are written only when non-empty, so values already stored survive user
        // info that omits them.
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            setToken(userInfo.getToken());
        }
        if (!TextUtils.isEmpty(userInfo.getTk())) {
            SpUtil.putString("SP_COMMON_TK", userInfo.getTk());
        }
        if (!TextUtils.isEmpty(userInfo.getInviteUrl())) {
            SpUtil.putString("SP_COMMON_INVITE_URL", userInfo.getInviteUrl());
        }
        if (!TextUtils.isEmpty(userInfo.getImg())) {
            SpUtil.putString("SP_COMMON_AVATAR_URL", userInfo.getImg());
        }
        if (!TextUtils.isEmpty(userInfo.getAreaNo())) {
            SpUtil.putString("SP_COMMON_AREA_CODE", userInfo.getAreaNo());
        }
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            SpUtil.putString("SP_COMMON_PHONE_NUM", userInfo.getMobile());
        }
    }

    public static void setUserWealth(UserWealth userWealth) {
        if (userWealth == null) {
            SpUtil.remove("SP_COMMON_USER_WEALTH");
        } else {
            SpUtil.putParcelable("SP_COMMON_USER_WEALTH", userWealth);
        }
    }

    /** The logged-in user's info, null when nobody is logged in (getUserInfo). */
    @Nullable
    public static UserInfo getLoginUser() {
        return getUserInfo();
    }
}

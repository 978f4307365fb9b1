/*
 * Holds a user's VIP data parsed by Gson and implements Serializable. It can also be built from a
 * chat message through buildUserVipInfoByChatMsgBody, which fills only sorted and isVip. Most
 * string getters map null to "" through the private defaultV, but topUpBalance and unTopUpBalance
 * are returned as stored and can be null.
 */
package com.bm.live2.baselib.data.live;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.utils.VipConfigUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** 用户VIP信息 */
public class UserVipInfo implements Serializable {
    @SerializedName("anchorName")
    private String anchorName;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("name")
    private String name;
    @SerializedName("sorted")
    private String sorted;
    @SerializedName("badgeUrl")
    private String badgeUrl;
    @SerializedName("expireDate") // VIP到期日期
    private String expireDate;
    @SerializedName("balance")
    private String balance;
    @SerializedName("topUpBalance")
    private String topUpBalance;
    @SerializedName("unTopUpBalance")
    private String unTopUpBalance;

    @SerializedName("isVip")
    private boolean isVip;
    @SerializedName("chatId")
    private String chatId;

    /**
     * chatMsgBody must not be null, because getWealthLevel is called on it before any check. All
     * fields other than sorted and isVip stay null, so their getters that use defaultV return "".
     */
    public static UserVipInfo buildUserVipInfoByChatMsgBody(ChatMsgBody chatMsgBody) {
        UserVipInfo userVipInfo = new UserVipInfo();
        userVipInfo.setSorted(chatMsgBody.getWealthLevel());
        userVipInfo.setVip(isNobleUser(chatMsgBody));
        return userVipInfo;
    }

    /**
     * Returns false without parsing when the body is null or its noble level is null or "".
     * Otherwise it parses the level with StringParser.parseInt and maps it with
     * VipConfigUtils.getVipLevel, and the user counts as noble only if the mapped level is not 0.
     */
    private static boolean isNobleUser(ChatMsgBody messageBody) {
        if (messageBody == null) {
            return false;
        } else if (TextUtils.isEmpty(messageBody.getNobleLevel())) {
            return false;
        }
        return VipConfigUtils.getVipLevel(StringParser.parseInt(messageBody.getNobleLevel())) != 0;
    }

    public String getAnchorId() {
        return defaultV(anchorId);
    }

    public String getAnchorName() {
        return defaultV(anchorName);
    }

    public String getBadgeUrl() {
        return defaultV(badgeUrl);
    }

    public String getBalance() {
        return defaultV(balance);
    }

    public String getChatId() {
        return defaultV(chatId);
    }

    public String getExpireDate() {
        return defaultV(expireDate);
    }

    public String getName() {
        return defaultV(name);
    }

    public String getSorted() {
        return defaultV(sorted);
    }

    /**
     * Unlike most getters, this returns null when the field is unset.
     */
    public String getTopUpBalance() {
        return topUpBalance;
    }

    /**
     * Also returned without defaultV, so it can be null.
     */
    public String getUnTopUpBalance() {
        return unTopUpBalance;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public void setTopUpBalance(String topUpBalance) {
        this.topUpBalance = topUpBalance;
    }

    public void setUnTopUpBalance(String unTopUpBalance) {
        this.unTopUpBalance = unTopUpBalance;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Only null is replaced, by ""; an empty string or any other value is returned unchanged.
     */
    private String defaultV(String str) {
        return str == null ? "" : str;
    }
}

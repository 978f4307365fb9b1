/*
 * Holds the logged-in user's profile as Gson parses it and as a Room entity in table user_info
 * keyed by uid. Most members are plain getter and setter pairs. The one derived value is
 * getBalance, which turns the stored balance string into a yuan amount, while getRawBalance
 * returns the stored string unchanged. It implements Serializable, so the whole object can be
 * written or passed as one unit.
 */
package com.bm.live2.baselib.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 登录用户信息：登录接口返回，LoginManager 以 JSON 保存，Room 表 user_info。
 * Balances are kept in cents as strings (callers store "" + yuan * 100).
 */
@Entity(tableName = "user_info")
public class UserInfo implements Serializable {

    @PrimaryKey
    @NonNull
    @SerializedName("uid")
    private Long uid = 0L;
    @SerializedName("userName")
    private String userName;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("img")
    private String img;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("areaNo")
    private String areaNo;
    @SerializedName("token")
    private String token;
    @SerializedName("tk")
    private String tk;
    @SerializedName("balance")
    private String balance;
    @SerializedName("validBalance")
    private String validBalance;
    @SerializedName("integralAmount")
    private int integralAmount;
    @SerializedName("experienceLevel")
    private int experienceLevel;
    @SerializedName("personalDesc")
    private String personalDesc;
    @SerializedName("inviteUrl")
    private String inviteUrl;
    // "1": 新注册用户
    @SerializedName("isRes")
    private String isRes;
    @SerializedName("isNewUser")
    private int isNewUser;
    // "1": 已设置过密码
    @SerializedName("modifyPwd")
    private String modifyPwd;

    @NonNull
    public Long getUid() {
        return uid;
    }

    public void setUid(@NonNull Long uid) {
        this.uid = uid;
    }

    /**
     * String.valueOf gives the decimal text of the id, e.g. 10086 becomes "10086"; a null uid
     * would give "null".
     */
    public String getUidForString() {
        return String.valueOf(uid);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTk() {
        return tk;
    }

    public void setTk(String tk) {
        this.tk = tk;
    }

    // 余额（元），由存储的分换算；未知时为 ""
    public String getBalance() {
        // A null or empty stored balance returns "" rather than "0".
        if (TextUtils.isEmpty(balance)) {
            return "";
        }
        try {
            // Dividing by 100 always ends, so no rounding mode is needed; stripTrailingZeros then
            // drops zeros and toPlainString avoids exponent form: "12345" gives "123.45", "1500"
            // gives "15", "150000" gives "1500" where toString would give "1.5E+3".
            return new BigDecimal(balance).divide(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    // 余额（分），原样
    public String getRawBalance() {
        // Returns the stored cents string unconverted; passing getBalance's result to setBalance
        // instead would divide by 100 again, e.g. "12345" would read back as "1.2345".
        return balance;
    }

    /**
     * Takes the cents string; getBalance divides whatever is stored here by 100.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Returned exactly as stored, with none of the division by 100 that getBalance applies.
     */
    public String getValidBalance() {
        return validBalance;
    }

    public void setValidBalance(String validBalance) {
        this.validBalance = validBalance;
    }

    public int getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(int integralAmount) {
        this.integralAmount = integralAmount;
    }

    public int getExperienceLevel() {
        return experienceLevel;
    }

    public void setExperienceLevel(int experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    public String getPersonalDesc() {
        return personalDesc;
    }

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public String getIsRes() {
        return isRes;
    }

    public void setIsRes(String isRes) {
        this.isRes = isRes;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getModifyPwd() {
        return modifyPwd;
    }

    public void setModifyPwd(String modifyPwd) {
        this.modifyPwd = modifyPwd;
    }
}

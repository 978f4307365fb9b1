/*
 * Value object holding the result of a third-party authorization: the code, openId, unionId, token
 * and platform number. Each string getter returns its field through DefaultV.string instead of the
 * raw field.
 */
package com.bm.live2.common.thirdparty.thirdAuth;

import com.bm.live2.baselib.utils.DefaultV;

/**
 * 授权信息类
 */
public class AuthInfo {

    /**
     * 授权用户传递的code
     */
    private String code;
    /**
     * openId
     */
    private String openId;
    /**
     * unionId
     */
    private String unionId;
    /**
     * Token
     */
    private String token;
    /**
     * 授权的平台
     */
    private int platform;

    public String getCode() {
        return DefaultV.string(code);
    }

    public String getOpenId() {
        return DefaultV.string(openId);
    }

    public String getUnionId(){
        return DefaultV.string(unionId);
    }

    public String getToken() {
        return DefaultV.string(token);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Platform is stored here, but this class has no getter for it.
     */
    public void setPlatform(int platform) {
        this.platform = platform;
    }
}

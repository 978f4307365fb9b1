/*
 * Holds a user's authentication response: a chat type, a token string, the MQTT address and HTTP
 * domain, and a nested AuthInfo whose token field is an MqttUserToken. toString prints the whole
 * tree, so the nested token's fields, password included, appear in it.
 */
package com.bm.live2.common.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用户鉴权模块数据
 */
public class UserAuth {

    private String chatType;
    private String rongToken;
    public String mqttAddr;
    /**
     * Filled from the JSON key "domain", the same mapping MqttUserToken uses for its own
     * httpDomain.
     */
    @SerializedName("domain")
    public String httpDomain;
    public AuthInfo auth;

    public AuthInfo getAuth() {
        return auth;
    }

    public String getChatType() {
        return chatType;
    }

    public String getHttpDomain() {
        return httpDomain;
    }

    public String getMqttAddr() {
        return mqttAddr;
    }

    public String getRongToken() {
        return rongToken;
    }

    public void setAuth(AuthInfo auth) {
        this.auth = auth;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setHttpDomain(String httpDomain) {
        this.httpDomain = httpDomain;
    }

    public void setMqttAddr(String mqttAddr) {
        this.mqttAddr = mqttAddr;
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
    }

    @Override
    public String toString() {
        return "UserAuth{" +
                "chatType='" + chatType + '\'' +
                ", rongToken='" + rongToken + '\'' +
                ", mqttAddr='" + mqttAddr + '\'' +
                ", httpDomain='" + httpDomain + '\'' +
                ", auth=" + auth +
                '}';
    }

    /**
     * Result block holding an int code, a message and the MQTT settings.
     */
    public static class AuthInfo {

        public int code;
        public String msg;
        /**
         * Gson reads this from the JSON key "user" and builds an MqttUserToken from that object.
         */
        @SerializedName("user")
        public MqttUserToken token;

        @Override
        public String toString() {
            return "AuthInfo{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    ", token=" + token +
                    '}';
        }
    }
}

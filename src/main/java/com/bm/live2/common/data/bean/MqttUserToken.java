/*
 * Holds the settings needed to open an MQTT session: broker address, HTTP domain, client id,
 * credentials, public key, a global and an exclusive topic, and an expiry. Fields are public and
 * also exposed through getters and setters, so both routes read and write the same state.
 */
package com.bm.live2.common.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * MQTT连接配置
 */
public class MqttUserToken {

    /**
     * mqttAddr has no annotation, so its JSON key must match the field name exactly.
     */
    public String mqttAddr;
    /**
     * Gson fills this field from the JSON key "domain". Renaming the Java field keeps that
     * mapping, while changing the annotation value breaks it.
     */
    @SerializedName("domain")
    public String httpDomain;
    public String prod;
    public String clientId;
    public String username;
    public String password;
    public String publicKey;
    public String globalTopic;
    public String exclusiveTopic;
    /**
     * A primitive long, so it reads 0 when never set rather than null.
     */
    public long expire;

    public String getClientId() {
        return clientId;
    }

    public String getExclusiveTopic() {
        return exclusiveTopic;
    }

    public long getExpire() {
        return expire;
    }

    public String getGlobalTopic() {
        return globalTopic;
    }

    public String getHttpDomain() {
        return httpDomain;
    }

    public String getMqttAddr() {
        return mqttAddr;
    }

    public String getPassword() {
        return password;
    }

    public String getProd() {
        return prod;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getUsername() {
        return username;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setExclusiveTopic(String exclusiveTopic) {
        this.exclusiveTopic = exclusiveTopic;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setGlobalTopic(String globalTopic) {
        this.globalTopic = globalTopic;
    }

    public void setHttpDomain(String httpDomain) {
        this.httpDomain = httpDomain;
    }

    public void setMqttAddr(String mqttAddr) {
        this.mqttAddr = mqttAddr;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProd(String prod) {
        this.prod = prod;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Prints every field in declaration order, including password and publicKey in full, and
     * prints expire as a bare number.
     */
    @Override
    public String toString() {
        return "MqttUserToken{" +
                "mqttAddr='" + mqttAddr + '\'' +
                ", httpDomain='" + httpDomain + '\'' +
                ", prod='" + prod + '\'' +
                ", clientId='" + clientId + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", publicKey='" + publicKey + '\'' +
                ", globalTopic='" + globalTopic + '\'' +
                ", exclusiveTopic='" + exclusiveTopic + '\'' +
                ", expire=" + expire +
                '}';
    }
}

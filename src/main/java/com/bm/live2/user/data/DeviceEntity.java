/*
 * Gathers device identifiers into one serializable object, built by toEntity from a list of
 * key-value maps. toEntity scans every map for a fixed set of keys and copies each value it finds
 * into the matching field. channel never comes from the maps: the constructor fills it from
 * AppUtils.getChannel. toString prints all nine fields.
 */
package com.bm.live2.user.data;

import com.bm.live2.baselib.utils.AppUtils;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class DeviceEntity {
    @SerializedName("androidId")
    private String androidId;
    @SerializedName("channel")
    private String channel;//渠道来源
    @SerializedName("deviceModel")
    private String deviceModel;
    @SerializedName("imei")
    private String imei;
    @SerializedName("ip")
    private String ip;

    public String getAndroidId() {
        return androidId;
    }

    public String getChannel() {
        return channel;
    }

    @SerializedName("mac")
    private String mac;

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getImei() {
        return imei;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }



    public String getOaid() {
        return oaid;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @SerializedName("oaid")
    private String oaid;
    @SerializedName("userAgent")
    private String userAgent;
    @SerializedName("osVersion")
    private String osVersion;

    /**
     * Gson uses this no-arg constructor when it deserializes, so channel is preset and is replaced
     * only if the JSON holds a channel key.
     */
    public DeviceEntity() {
        channel = AppUtils.getChannel();
    }


    /**
     * Walks the maps in order, so when two maps carry the same key the later one wins:
     * [{mac:a},{mac:b}] leaves mac as b. An empty list yields only the constructor's channel, and
     * a null list throws on size(). Each value is cast to String, so a non-string value throws
     * ClassCastException, while a key mapped to null sets that field to null.
     */
    public static DeviceEntity toEntity(List<HashMap<String, Object>> lstMap) {
        DeviceEntity entity = new DeviceEntity();
        for (int i = 0; i < lstMap.size(); i++) {
            HashMap<String, Object> hashMap = lstMap.get(i);
            if (hashMap.containsKey("mac")) {
                entity.setMac((String) hashMap.get("mac"));
            }
            if (hashMap.containsKey("imei")) {
                entity.setImei((String) hashMap.get("imei"));
            }
            // The input keys are not the JSON names: user_agent and android_id use underscores,
            // while osVersion and deviceModel match their fields, so a map that uses userAgent is
            // ignored.
            if (hashMap.containsKey("user_agent")) {
                entity.setUserAgent((String) hashMap.get("user_agent"));
            }
            if (hashMap.containsKey("ip")) {
                entity.setIp((String) hashMap.get("ip"));
            }
            if (hashMap.containsKey("android_id")) {
                entity.setAndroidId((String) hashMap.get("android_id"));
            }
            if (hashMap.containsKey("oaid")) {
                entity.setOaid((String) hashMap.get("oaid"));
            }
            if (hashMap.containsKey("osVersion")) {
                entity.setOsVersion((String) hashMap.get("osVersion"));
            }
            if (hashMap.containsKey("deviceModel")) {
                entity.setDeviceModel((String) hashMap.get("deviceModel"));
            }
        }
        return entity;
    }

    @Override
    public String toString() {
        return "DeviceEntity{" +
                "androidId='" + androidId + '\'' +
                ", channel='" + channel + '\'' +
                ", imei='" + imei + '\'' +
                ", ip='" + ip + '\'' +
                ", mac='" + mac + '\'' +
                ", oaid='" + oaid + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                '}';
    }
}

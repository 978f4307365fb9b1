package com.bm.live2.common.api;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the signing key reply. ResourceConfigApi.handleSignKey passes it to SignKeyHelper,
 * which stores it whole and also copies appId, imType and juggleAppId out of it. Only getters
 * exist, so the values come from JSON alone.
 */
public class SignKeyData {
    public String getAppId() {
        return appId;
    }

    public int getImType() {
        return imType;
    }

    public String getInfoPublicKey() {
        return infoPublicKey;
    }

    public String getJuggleAppId() {
        return juggleAppId;
    }

    public int getTimeThreshold() {
        return timeThreshold;
    }

    /**
     * Keys missing from the JSON leave infoOpenFlag false, the int fields 0 and the string fields
     * null.
     */
    @SerializedName("infoOpenFlag")
    private boolean  infoOpenFlag = false;

    public boolean isInfoOpenFlag() {
        return infoOpenFlag;
    }

    @SerializedName("infoPublicKey")
    private String infoPublicKey;

    @SerializedName("timeThreshold")
    private int timeThreshold;

    @SerializedName("appId")
    private String appId;

    @SerializedName("imType")
    private int imType;

    @SerializedName("juggleAppId")
    private String juggleAppId;



    /**
     * Used for the debug log line in ResourceConfigApi.handleSignKey.
     */
    @Override
    public String toString() {
        return "SignKeyData{" +
                "infoOpenFlag=" + infoOpenFlag +
                ", infoPublicKey='" + infoPublicKey + '\'' +
                ", timeThreshold=" + timeThreshold +
                ", appId='" + appId + '\'' +
                ", imType=" + imType +
                ", juggleAppId='" + juggleAppId + '\'' +
                '}';
    }
}

/*
 * Gson fills this holder for a second configuration payload, mapping each field to the JSON key
 * named in its annotation, and exposes the values through read-only getters. Most numbers and
 * flags are boxed Integer and Boolean, so each keeps null when its key is missing. That lets a
 * caller tell "not sent" from false or zero, but it also means unboxing without a null check
 * throws NullPointerException.
 */
package com.bm.live2.mission;

import com.google.gson.annotations.SerializedName;

public class LineServiceData2 {

    @SerializedName("version")
    private String version;

    @SerializedName("markLogo")
    private String markLogo;

    @SerializedName("emailService")
    private String emailService;

    @SerializedName("qqService")
    private String qqService;

    @SerializedName("channel")
    private String channel;

    /**
     * Boxed, so an absent key leaves null; for example, `int t = getServiceType();` throws when
     * the key is missing.
     */
    @SerializedName("serviceType")
    private Integer serviceType;

    @SerializedName("echatUrl")
    private String echatUrl;

    @SerializedName("clientType")
    private Integer clientType;

    @SerializedName("riskFlag")
    private Boolean riskFlag;

    @SerializedName("lableIds")
    private String lableIds;

    @SerializedName("lableNames")
    private String lableNames;

    @SerializedName("showVideo")
    private Boolean showVideo;

    @SerializedName("showLive")
    private Boolean showLive;

    @SerializedName("showLiveCover")
    private Boolean showLiveCover;

    @SerializedName("anchorNum")
    private Integer anchorNum;

    @SerializedName("leagueNum")
    private Integer leagueNum;

    @SerializedName("id")
    private Integer id;

    @SerializedName("activeUserSwitch")
    private Boolean activeUserSwitch;

    @SerializedName("forceLoginSwitch")
    private Boolean forceLoginSwitch;

    /**
     * The only primitive flag here: a missing key gives false, not null.
     */
    @SerializedName("showRecharge")
    private boolean showRecharge;

    @SerializedName("showGiftExchange")
    private Boolean showGiftExchange;

    @SerializedName("showAnimation")
    private Boolean showAnimation;

    public String getVersion() {
        return version;
    }

    public String getMarkLogo() {
        return markLogo;
    }

    public String getEmailService() {
        return emailService;
    }

    public String getQqService() {
        return qqService;
    }

    public String getChannel() {
        return channel;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public String getEchatUrl() {
        return echatUrl;
    }

    public Integer getClientType() {
        return clientType;
    }

    /**
     * May return null as well as true or false; comparing with Boolean.TRUE.equals(...) treats
     * null as false without unboxing.
     */
    public Boolean getRiskFlag() {
        return riskFlag;
    }

    public Boolean getShowLive() {
        return showLive;
    }

    public Boolean getShowLiveCover() {
        return showLiveCover;
    }

    public Boolean getActiveUserSwitch() {
        return activeUserSwitch;
    }

    /**
     * Null when the key is absent, so a check such as `if (getForceLoginSwitch())` must test for
     * null first.
     */
    public Boolean getForceLoginSwitch() {
        return forceLoginSwitch;
    }

    public Boolean getShowGiftExchange() {
        return showGiftExchange;
    }
}

/*
 * Gson model of the domain configuration the server returns, holding share, video and contact
 * values plus display flags and a live ad link. ResourceConfigApi saves it as JSON and builds a
 * default one through the setters when nothing is cached.
 */
package com.bm.live2.common.api;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class ResourceConfig {

    public String getNo1VideoWhiteList() {
        return no1VideoWhiteList;
    }

    public String getNo2VideoRequestAddress() {
        return no2VideoRequestAddress;
    }

    @SerializedName("newsShareDomain")
    private String newsShareDomain;

    @SerializedName("liveContractQq")
    private String liveContractQq;

    @SerializedName("videoDomain")
    private String videoDomain;

    /**
     * Passes the raw value through DefaultV.orDefault. ResourceConfigApi stores this result as the
     * video referer that HttpApiConstant.getVideoReferer reads.
     */
    public String getVideoDomain() {
        return DefaultV.orDefault(videoDomain);
    }

    /**
     * These setters are what ResourceConfigApi.getResourceConfig uses to build its fallback config
     * when no cached JSON can be read.
     */
    public void setLiveContractQq(String liveContractQq) {
        this.liveContractQq = liveContractQq;
    }

    public void setNewsShareDomain(String newsShareDomain) {
        this.newsShareDomain = newsShareDomain;
    }

    public void setNo2VideoAppkey(String no2VideoAppkey) {
        this.no2VideoAppkey = no2VideoAppkey;
    }

    public void setNo2VideoRequestAddress(String no2VideoRequestAddress) {
        this.no2VideoRequestAddress = no2VideoRequestAddress;
    }

    public void setOnlineCustomerServiceQq(String onlineCustomerServiceQq) {
        this.onlineCustomerServiceQq = onlineCustomerServiceQq;
    }

    @SerializedName("no1VideoWhiteList")
    private String no1VideoWhiteList;

    @SerializedName("no2VideoRequestAddress")
    private String no2VideoRequestAddress;

    @SerializedName("no2VideoAppkey")
    private String no2VideoAppkey;

    @SerializedName("onlineCustomerServiceQq")
    private String onlineCustomerServiceQq;

    /**
     * Gson builds the object through the implicit no-argument constructor, so these initializers
     * hold for keys missing from the JSON. The four show flags therefore default to true, the ad
     * flag to false and the ad link to "".
     */
    @SerializedName("isShowMatch")
    private boolean isShowMatch = true;

    @SerializedName("isShowAnchorLive")
    private boolean isShowAnchorLive = true;

    @SerializedName("isShowInformation")
    private boolean isShowInformation = true;

    @SerializedName("isShowYouLiao")
    private boolean isShowYouLiao = true;

    @SerializedName("isShowLiveAd")
    private boolean isShowLiveAd = false;

    @SerializedName("liveAdLink")
    private String liveAdLink = "";


    /**
     * Written to the debug log by ResourceConfigApi; the videoDomain field is not part of the
     * output.
     */
    @Override
    public String toString() {
        return "ResourceConfig{" +
                ", newsShareDomain='" + newsShareDomain + '\'' +
                ", no1VideoWhiteList='" + no1VideoWhiteList + '\'' +
                ", no2VideoRequestAddress='" + no2VideoRequestAddress + '\'' +
                ", no2VideoAppkey='" + no2VideoAppkey + '\'' +
                ", liveContractQq='" + liveContractQq + '\'' +
                ", onlineCustomerServiceQq='" + onlineCustomerServiceQq + '\'' +
                ", isShowMatch=" + isShowMatch +
                ", isShowAnchorLive=" + isShowAnchorLive +
                ", isShowInformation=" + isShowInformation +
                ", isShowYouLiao=" + isShowYouLiao +
                ", isShowLiveAd=" + isShowLiveAd +
                ", liveAdLink=" + liveAdLink +
                '}';
    }
}

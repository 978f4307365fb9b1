/*
 * Gson fills this holder for a server configuration payload, matching each field to the JSON key
 * named in its @SerializedName. Some string getters pass the field through DefaultV.nonNull, while
 * others return the field as it is, which stays null when the key is absent from the JSON.
 */
package com.bm.live2.mission;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class LineServiceData {

    @SerializedName("echatUrl")
    private String echatUrl;

    @SerializedName("echatJumpType")
    private String echatJumpType;

    @SerializedName("h5Url")
    private String h5Url;

    @SerializedName("ssrUrl")
    private String ssrUrl;

    @SerializedName("staticResourceUrl")
    private String staticResourceUrl;

    @SerializedName("isRechargeEntrance")
    private String isRechargeEntrance;

    /**
     * A primitive field, so a missing key leaves it false rather than null.
     */
    @SerializedName("androidAbnormalDeviceReportEnable")
    private boolean androidAbnormalDeviceReportEnable;

    @SerializedName("historyFlag")
    private String historyFlag;

    @SerializedName("geeTestFourId")
    private String geeTestFourId;

    @SerializedName("anchorApplyAnchorUrl")
    private String anchorApplyAnchorUrl;

    @SerializedName("skinSwitch")
    private String skinSwitch;

    @SerializedName("weightFlag")
    private boolean weightFlag;

    public String getEchatUrl() {
        return DefaultV.nonNull(echatUrl);
    }

    public String getEchatJumpType() {
        return DefaultV.nonNull(echatJumpType);
    }

    /**
     * Returned as it is, so this can be null, unlike the getters that go through DefaultV.nonNull.
     */
    public String getH5Url() {
        return h5Url;
    }

    public String getSsrUrl() {
        return ssrUrl;
    }

    public String getStaticResourceUrl() {
        return DefaultV.nonNull(staticResourceUrl);
    }

    public String getIsRechargeEntrance() {
        return DefaultV.nonNull(isRechargeEntrance);
    }

    public boolean isAndroidAbnormalDeviceReportEnable() {
        return androidAbnormalDeviceReportEnable;
    }

    public String getHistoryFlag() {
        return DefaultV.nonNull(historyFlag);
    }

    /**
     * Also returned as it is; callers must handle null when the server omits the key.
     */
    public String getGeeTestFourId() {
        return geeTestFourId;
    }

    public String getAnchorApplyAnchorUrl() {
        return anchorApplyAnchorUrl;
    }

    public boolean isWeightFlag() {
        return weightFlag;
    }
}

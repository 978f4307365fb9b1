/*
 * Holds one balance change with its change amount, remaining amount, type and user id, bound from
 * JSON through @SerializedName. Only getLeftAmount converts, passing the stored text through
 * StringUtils.centsToYuan, so getChangeAmount returns raw text while getLeftAmount returns
 * converted text.
 */
package com.bm.live2.user.data;

import com.bm.live2.common.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

public class WdData {

    @SerializedName("changeAmount")
    private String changeAmount;
    @SerializedName("id")
    private String id;
    @SerializedName("leftAmount")
    private String leftAmount;
    @SerializedName("type")
    private String type;
    @SerializedName("userId")
    private String userId;

    public String getChangeAmount() {
        return changeAmount;
    }

    public String getId() {
        return id;
    }

    /**
     * Converts on each read; setLeftAmount stores unconverted text, so feeding this result back
     * into it would run centsToYuan twice.
     */
    public String getLeftAmount() {
        return StringUtils.centsToYuan(leftAmount);
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftAmount(String leftAmount) {
        this.leftAmount = leftAmount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

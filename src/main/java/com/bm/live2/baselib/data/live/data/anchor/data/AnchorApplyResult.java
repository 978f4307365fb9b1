package com.bm.live2.baselib.data.live.data.anchor.data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The state of an anchor application (Gson): type is the state code as text, reason why it was
 * turned down, remark the note shown with it.
 */
public class AnchorApplyResult implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("reason")
    private String reason;
    @SerializedName("remark")
    private String remark;

    public String getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

}

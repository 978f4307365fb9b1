/*
 * Holds one configuration entry read by Gson. Every field, including id, sort and status, stays a
 * String under its JSON key.
 */
package com.bm.live2.baselib.data;

import com.google.gson.annotations.SerializedName;

public class ConfigData {
    @SerializedName("configKey")
    public String configKey;
    /**
     * The field name copies the JSON key "descrition" exactly, so it must keep that spelling to be
     * filled.
     */
    @SerializedName("descrition")
    public String descrition;
    @SerializedName("groupKey")
    public String groupKey;
    @SerializedName("id")
    public String id;
    @SerializedName("sort")
    public String sort;
    @SerializedName("status")
    public String status;
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public String value;
}

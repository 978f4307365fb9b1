/*
 * Gson maps the JSON key cmdType onto this int; if absent, it stays 0.
 */
package com.bm.live2.common.im;

import com.google.gson.annotations.SerializedName;

public class PsCmd {
    @SerializedName(value = "cmdType")
    public int cmdType;
}

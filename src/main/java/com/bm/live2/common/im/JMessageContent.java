/*
 * Holds one text field that Gson maps from the JSON key text.
 */
package com.bm.live2.common.im;

import com.google.gson.annotations.SerializedName;

public class JMessageContent {
    @SerializedName(value = "text")
    public String text;
}

/*
 * Holds one popular search entry (content, id and sort value) decoded by Gson from the
 * @SerializedName keys. Each getter passes its field through DefaultV.ofString.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class LiveSearchPopular {

    @SerializedName("content")
    private String content;
    @SerializedName("id")
    private String id;
    /**
     * sorted is a String, so ordering by it is textual unless the caller parses it.
     */
    @SerializedName("sorted")
    private String sorted;

    public String getContent() {
        return DefaultV.ofString(content);
    }

    public String getId() {
        return DefaultV.ofString(id);
    }

    public String getSorted() {
        return DefaultV.ofString(sorted);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }
}

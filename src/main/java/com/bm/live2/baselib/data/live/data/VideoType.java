/*
 * Lists three video quality levels, each with an integer index and a display name.
 */
package com.bm.live2.baselib.data.live.data;

import com.google.gson.annotations.SerializedName;

public enum VideoType {
    SD(1, "标清"), HD(2, "高清"), BHD(3, "蓝光");

    @SerializedName("index")
    private int index;
    @SerializedName("name")
    private String name;

    VideoType(int index, String name) {
        this.index = index;
        this.name = name;
    }

    /**
     * Static overload beside Enum.name() that scans values() in order and returns the label of the
     * first matching index. For example, 2 gives HD's name, while an unknown index such as 0
     * yields "".
     */
    public static String name(int type) {
        for (VideoType videoType : values()) {
            if (videoType.getIndex() == type) {
                return videoType.getName();
            }
        }
        return "";
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}

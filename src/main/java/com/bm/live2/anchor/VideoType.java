/*
 * Three video quality levels, each pairing an index from 1 to 3 with a display label.
 */
package com.bm.live2.anchor;

import com.google.gson.annotations.SerializedName;

public enum VideoType {
    SD(1,"标清"),
    HD(2,"高清"),
    BHD(3,"蓝光");

    @SerializedName("index")
    private int index;
    @SerializedName("name")
    private String name;

    VideoType(int index, String name) {
        this.index = index;
        this.name = name;
    }

    /**
     * Scans values() in order and returns the label whose index matches, so name(2) gives HD's
     * label; an unknown index such as 0 returns an empty string.
     */
    public static String name(int index){
        for (VideoType c :
                values()) {
            if (c.getIndex() == index) {
                return c.getName();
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

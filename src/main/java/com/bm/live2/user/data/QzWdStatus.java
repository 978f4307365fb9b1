/*
 * Maps a numeric withdrawal status code to a label and a color resource id, and treats unknown
 * codes as in progress.
 */
package com.bm.live2.user.data;

import com.bm.live2.user.R;
import com.google.gson.annotations.SerializedName;

/**
 * 直播提现数据
 * 1 处理中
 * 2 成功
 * 3 拒绝
 */

public enum QzWdStatus {

    PROCESS(1, "处理中", R.color.color_43d06b), // 处理中
    SUCCESS(2, "已成功", R.color.color_e82d2d), // 表示成功
    FAILURE(3, "拒绝", R.color.skin_9ba7bd_66ffffff); // 表示失败

    @SerializedName("status")
    private int status;
    @SerializedName("text")
    private String text;
    @SerializedName("color")
    private int colorId;

    QzWdStatus(int status, String text, int colorId) {
        this.status = status;
        this.text = text;
        this.colorId = colorId;
    }

    /**
     * Returns a color resource id from R, not a color value.
     */
    public int getColor() {
        return colorId;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    /**
     * Linear scan over values(). A code with no match, such as 0 or 4, falls back to PROCESS,
     * while 2 gives SUCCESS.
     */
    public static QzWdStatus getStatus(int status) {
        final QzWdStatus[] values = values();
        for (QzWdStatus state : values) {
            if (state.getStatus() == status) {
                return state;
            }
        }
        return PROCESS;
    }

}

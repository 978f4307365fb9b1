/*
 * Maps a numeric transaction status code to the text and colour shown for it, and looks up the
 * constant that matches a given code.
 */
package com.bm.live2.user.data;

import android.graphics.Color;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.user.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 交易状态 枚举
 * </pre>
 */
public enum BallTkStatus {

    //未知状态
    DEFAULT(-1, "支付失败", Color.parseColor("#a5a5a5")),
    //待付款
    START(0, "待付款", Color.parseColor("#e8546d")),
    //交易处理中
    PROCESS(1, "交易处理中", SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.color_theme_color)),
    //交易成功
    SUCCESS(2, "交易成功", Color.parseColor("#00cf79")),
    //交易失败
    FAILURE(3, "交易失败", Color.parseColor("#a5a5a5")),
    //交易关闭
    CLOSED(4, "交易关闭", Color.parseColor("#a5a5a5"));

    /**
     * The colour is a resolved ARGB int. For PROCESS it is fetched from the skin resources once,
     * when the enum class initializes, so the app context must be available by then and later skin
     * changes do not update it.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("text")
    private String text;

    @SerializedName("color")
    private int color;

    BallTkStatus(int status, String text, int color) {
        this.status = status;
        this.text = text;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    /**
     * Scans all six constants in order. Any code with no match, such as 7, returns DEFAULT, whose
     * own code is -1, so this never returns null.
     */
    public static BallTkStatus getStatus(int status) {
        for (BallTkStatus value : values()) {
            if (value.getStatus() == status) {
                return value;
            }
        }

        return DEFAULT;
    }
}

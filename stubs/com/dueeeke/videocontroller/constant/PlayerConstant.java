// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.constant): the
// texts its controls show. Auto matches the "自动" definition name the app lists.
package com.dueeeke.videocontroller.constant;

public class PlayerConstant {
    public static final String Attention = "关注";
    public static final String Had_Attention = "已关注";
    public static final String Auto = "自动";
    public static final String Suit_Quality = "合适画质";
    public static final String Had_Open_DanMu = "已开启弹幕";
    public static final String Had_Close_DanMu = "已关闭弹幕";
    public static final String Had_Open_Simple_DanMu = "已开启简洁弹幕";
}

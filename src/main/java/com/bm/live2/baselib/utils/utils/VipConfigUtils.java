package com.bm.live2.baselib.utils.utils;

import androidx.annotation.DrawableRes;

import com.bm.live2.baselib.R;

/**
 * The noble (贵族) ranks of the live rooms by level, 1 the lowest: 骑士, 子爵, 伯爵, 侯爵, 公爵,
 * 皇帝 (the names and medals of LiveChatInputUtils). A level outside 1..6 is "not noble": names
 * are empty, icons 0 (getVipIconRes -1), the level 0.
 */
public class VipConfigUtils {

    public static final int MAX_LEVEL = 6;

    private static final String[] NAMES = {"骑士", "子爵", "伯爵", "侯爵", "公爵", "皇帝"};

    private static final int[] ICONS = {R.drawable.h_hj, R.drawable.h_hl, R.drawable.h_hi,
            R.drawable.h_hd, R.drawable.h_hf, R.drawable.h_hh};

    private static boolean isNoble(int level) {
        return level >= 1 && level <= MAX_LEVEL;
    }

    /** The level itself when it is a noble level, else 0. */
    public static int getVipLevel(int level) {
        return isNoble(level) ? level : 0;
    }

    /** Same as getVipLevel: callers test it against 0. */
    public static int getNobleType(int level) {
        return getVipLevel(level);
    }

    public static String getNobleName(int level) {
        return isNoble(level) ? NAMES[level - 1] : "";
    }

    public static String getVipName(int nobilityId) {
        return getNobleName(nobilityId);
    }

    @DrawableRes
    public static int getNobleIcon(int level) {
        return isNoble(level) ? ICONS[level - 1] : 0;
    }

    @DrawableRes
    public static int getNobleIconRes(int level) {
        return getNobleIcon(level);
    }

    /** The medal of the nobility, or -1 for an unknown id. */
    @DrawableRes
    public static int getVipIconRes(int nobilityId) {
        return isNoble(nobilityId) ? ICONS[nobilityId - 1] : -1;
    }

    /**
     * The background of the noble gift banner (the left or the right variant). One plain
     * background serves every level here.
     */
    @DrawableRes
    public static int getBannerBackground(int level, boolean left) {
        return R.drawable.ic_vip_placeholder;
    }

    /** The background of the noble entrance marquee. */
    @DrawableRes
    public static int getMarqueeBackground(int level) {
        return R.drawable.ic_vip_placeholder;
    }

    /** The asset name of the mount bar animation played when a noble of this level enters. */
    public static String getMountBarSvga(int level) {
        return "noble_mount_bar_" + (isNoble(level) ? level : 1) + ".svga";
    }
}

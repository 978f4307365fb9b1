package com.bm.live2.skin;

/**
 * How the app picks between the day and the night variant of a skin: always day, always night,
 * or following the system's dark theme.
 */
public enum SkinModeType {
    DAY,
    NIGHT,
    SYSTEM
}

// Stand-in for Android-skin-support (relocated to com.github.zalsabex): widget.SkinCompatHelper.
package com.github.zalsabex.support.widget;

public abstract class SkinCompatHelper {
    protected static final String SYSTEM_ID_PREFIX = "1";
    public static final int INVALID_ID = 0;

    /**
     * Framework ids (package 0x01) are not skinned and count as no id.
     */
    public static int checkResourceId(int resId) {
        String hex = Integer.toHexString(resId);
        if (resId == INVALID_ID || (hex.length() <= 7 && hex.startsWith(SYSTEM_ID_PREFIX))) {
            return INVALID_ID;
        }
        return resId;
    }

    /** Re-reads the resources this helper keeps. */
    public abstract void applySkin();
}

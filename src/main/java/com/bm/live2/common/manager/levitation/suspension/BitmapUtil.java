/*
 * Holds one private constant: translucent red parsed from an ARGB hex string.
 */
package com.bm.live2.common.manager.levitation.suspension;

import android.graphics.Color;

public class BitmapUtil {

    //半透明的红色
    private final static int translucentRed = Color.parseColor("#CCFF0000");

}

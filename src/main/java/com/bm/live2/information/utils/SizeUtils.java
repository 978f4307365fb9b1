/*
 * Static dp-to-pixel conversion that delegates to the shared ViewUtils instance; the private
 * constructor throws, so the class is not instantiated.
 */
package com.bm.live2.information.utils;

import com.bm.live2.baselib.utils.ViewUtils;

public class SizeUtils {

    private SizeUtils() {

        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * dp转px
     */
    public static float dpToPx(float dp) {
        return ViewUtils.instance.dpToPxFloat(dp);
    }

}

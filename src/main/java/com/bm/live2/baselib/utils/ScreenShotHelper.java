/*
 * Keeps one ScreenShotHelper instance, built when its nested holder class first loads.
 */
package com.bm.live2.baselib.utils;

public class ScreenShotHelper {

    private static class ScreenShotHelperHolder {
        public static ScreenShotHelper instance = new ScreenShotHelper();
    }
}

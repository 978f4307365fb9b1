/*
 * Keeps a private static array of five device model names and has no methods.
 */
package com.bm.live2.common.utils;

public class DeviceCompatibleUtil {

    /**
     * 需要适配的手机型号
     */
    private static String[] compatibleModels = {
            "AL10",
            "PBEM00",
            "X21A",
            "AL00",
            "GM1900"
    };

}

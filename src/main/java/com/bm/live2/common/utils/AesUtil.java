/*
 * Holds one private static String, set from StringChartEncrypt.url_qiu2 when the class loads.
 */
package com.bm.live2.common.utils;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;

public class AesUtil {

    private static String url = StringChartEncrypt.url_qiu2;
}

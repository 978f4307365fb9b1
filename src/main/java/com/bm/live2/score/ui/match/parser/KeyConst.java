/*
 * Exposes a static key string copied from StringChartEncrypt.ods when the class loads.
 */
package com.bm.live2.score.ui.match.parser;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;

public class KeyConst {
    public static String key;

    static {
        key = StringChartEncrypt.ods;
    }
}

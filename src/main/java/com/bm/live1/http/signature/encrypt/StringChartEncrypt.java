/*
 * Two static strings, each set once at class load by IStringProcessorImpl.decrypt.
 */
package com.bm.live1.http.signature.encrypt;

import com.bm.live.IStringProcessorImpl;

public class StringChartEncrypt {
    public static String url_qiu = IStringProcessorImpl.decrypt("", "");

    public static String url_qiu2 = IStringProcessorImpl.decrypt("", "");
}

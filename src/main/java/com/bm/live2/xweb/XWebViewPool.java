/*
 * Holds a static WebView list with a size cap of three; construction is private.
 */
package com.bm.live2.xweb;

import java.util.ArrayList;
import java.util.List;

public class XWebViewPool {
    private static List<WrapperWebView> instances;
    private int maxSize = 3;

    private XWebViewPool() {
        instances = new ArrayList<WrapperWebView>();
    }

   }

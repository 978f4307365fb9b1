/*
 * Subclasses WebView with constructors that pass their context through passThroughContext.
 */
package com.bm.live2.common.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(passThroughContext(context));
    }
    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(passThroughContext(context), attrs);
    }
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(passThroughContext(context), attrs, defStyle);
    }
    /**
     * Returns the given context unchanged, so each constructor hands its own context straight to
     * WebView.
     */
    public static Context passThroughContext(Context context) {
        return context;
    }
}

/*
 * Plain WebView subclass with no added behaviour. Its three constructors only pass their arguments
 * to WebView, so it can be created from code or from XML layouts.
 */
package com.bm.live2.xweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WrapperWebView extends WebView {
    public WrapperWebView(Context context) {
        super(context);
    }

    public WrapperWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapperWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

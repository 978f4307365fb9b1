package com.bm.live2.common.webview;

import java.util.List;

/**
 * webview 中元素点击回调
 */
public interface OnElementClickListener {

    /**
     * 元素点击
     */
    void onElementClick(String type, int x, int y, List<String> urls);
}

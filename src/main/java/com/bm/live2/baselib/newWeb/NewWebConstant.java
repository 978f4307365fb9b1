/*
 * Extra keys used to pass the URL, title, script type, right text and back options to the web
 * fragments.
 */
package com.bm.live2.baselib.newWeb;

public class NewWebConstant {

    public static final String KEY_WEB_URL = "KEY_WEB_URL";
    public static final String KEY_WEB_TITLE = "KEY_WEB_TITLE";
    /**
     * One key carries either an int array or an int.
     */
    public static final String KEY_WEB_JS_TYPE = "KEY_WEB_JS_TYPE";
    public static final String KEY_WEB_RIGHT_TEXT = "KEY_WEB_RIGHT_TEXT";
    public static final String KEY_WEB_BACK = "KEY_WEB_BACK";
    public static final String KEY_WEB_SHOW_BACK = "KEY_WEB_SHOW_BACK"; // 是否显示返回按钮
}

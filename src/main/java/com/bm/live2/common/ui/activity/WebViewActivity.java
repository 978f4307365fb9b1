/*
 * Declares WebViewActivity as an empty class with no members and no superclass.
 */
package com.bm.live2.common.ui.activity;

public class WebViewActivity {}

/*
 * Declares an empty class with no fields or methods, so instances differ only by type.
 */
package com.bm.live2.baselib.api.data;

public class HidePageLoading {}

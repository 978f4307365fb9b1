/*
 * Empty utility class with no members or behaviour.
 */
package com.bm.live2.xweb;

public class XWebCacheUtils {
}

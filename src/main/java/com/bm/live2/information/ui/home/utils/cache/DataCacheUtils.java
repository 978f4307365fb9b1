/*
 * Empty utility class in the home cache package; it declares no members.
 */
package com.bm.live2.information.ui.home.utils.cache;

public class DataCacheUtils {
}

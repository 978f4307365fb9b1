/*
 * Declares an empty utility class with no fields or methods.
 */
package com.bm.live2.common.utils;

public class NavigationBarUtils {
}

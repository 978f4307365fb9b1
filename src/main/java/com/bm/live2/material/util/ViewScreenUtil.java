/*
 * Declares an empty screen-utility class with no fields or methods.
 */
package com.bm.live2.material.util;

public class ViewScreenUtil {
}

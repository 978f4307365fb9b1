/*
 * Empty final class with no members; it cannot be subclassed.
 */
package com.bm.live2.common.glide.utils;

public final class ImageConstant {
}

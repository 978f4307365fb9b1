/*
 * Declares ImageViewPagerActivity as a plain class with no fields or methods.
 */
package com.bm.live2.common.activity;

public class ImageViewPagerActivity {
}

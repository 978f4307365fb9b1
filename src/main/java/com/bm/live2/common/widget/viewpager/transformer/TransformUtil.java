/*
 * Declares a class with no members.
 */
package com.bm.live2.common.widget.viewpager.transformer;

public class TransformUtil {
}

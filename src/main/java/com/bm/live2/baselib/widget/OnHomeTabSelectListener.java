/*
 * An interface that declares no methods.
 */
package com.bm.live2.baselib.widget;

public interface OnHomeTabSelectListener {
}

/*
 * Declares a final class with no members; it cannot be subclassed.
 */
package com.bm.live2.common.baseapp;

public final class AppEmptyHolder {
}

/*
 * Declares the empty class TT, with no fields or methods.
 */
package com.bm.live2.common.utils;

public class TT {
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.bm.live2.common.im;

public class MsgStatus {
}

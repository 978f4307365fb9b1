/*
 * Declares an empty class that defines no constants or methods.
 */
package com.bm.live2.match.constant;

public class MsgConstant {
}

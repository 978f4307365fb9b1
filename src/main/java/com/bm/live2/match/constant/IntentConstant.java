/*
 * Declares a class with no fields or methods.
 */
package com.bm.live2.match.constant;

public class IntentConstant {
}

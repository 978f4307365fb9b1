/*
 * Declares an empty public class with no fields or methods.
 */
package com.bm.live2.common.utils;

public class AppParamConfig {
}

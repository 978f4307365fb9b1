/*
 * Declares an empty public class with no fields or methods.
 */
package com.bm.live2.config;

public class SpConstant {}

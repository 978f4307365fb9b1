/*
 * Declares an empty utility class with no fields or methods.
 */
package com.bm.live2.score.common.utils;

public class AnaSelector {}

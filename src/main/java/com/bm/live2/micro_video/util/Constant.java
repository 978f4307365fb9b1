/*
 * An empty class with no fields, methods or constants.
 */
package com.bm.live2.micro_video.util;

public class Constant {
}

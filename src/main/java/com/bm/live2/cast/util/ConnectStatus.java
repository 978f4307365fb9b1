/*
 * Empty class with no fields or methods.
 */
package com.bm.live2.cast.util;

public class ConnectStatus {
}

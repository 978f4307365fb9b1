/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package com.bm.live2.main.manager;

public class LuckyPkgAction {
}

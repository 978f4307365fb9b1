/*
 * Declares no members. The class is empty.
 */
package com.bm.live2.base.utils.launcher;

public class ParamsConstant {
}

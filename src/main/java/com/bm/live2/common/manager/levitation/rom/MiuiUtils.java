/*
 * Declares an empty class with no fields or methods in the rom package.
 */
package com.bm.live2.common.manager.levitation.rom;

public class MiuiUtils {
}

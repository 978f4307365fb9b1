/*
 * An empty class that declares no fields or methods.
 */
package com.bm.live2.user.ui.areano;

public class Type {
}

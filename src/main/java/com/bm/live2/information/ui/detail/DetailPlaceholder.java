/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.bm.live2.information.ui.detail;

public final class DetailPlaceholder {
}

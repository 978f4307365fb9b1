/*
 * An empty final class with no fields or methods; it cannot be subclassed.
 */
package com.bm.live2.anchor;

public final class AnchorMarker {
}

/*
 * Declares no methods; the magnet view only stores an instance.
 */
package com.bm.live2.widget.pushView;

public interface MagnetViewListener {
}

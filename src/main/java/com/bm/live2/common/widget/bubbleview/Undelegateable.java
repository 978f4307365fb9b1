/*
 * Declares a package-private interface that nests an empty BubbleStyle interface.
 */
package com.bm.live2.common.widget.bubbleview;

interface Undelegateable {

    interface BubbleStyle {
    }
}

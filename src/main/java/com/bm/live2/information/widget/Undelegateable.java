/*
 * Declares a package-private interface holding one empty nested interface.
 */
package com.bm.live2.information.widget;

interface Undelegateable {
    interface BubbleStyle {
    }
}

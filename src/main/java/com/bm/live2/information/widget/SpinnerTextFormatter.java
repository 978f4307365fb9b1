package com.bm.live2.information.widget;

/**
 * Turns a spinner item into the text shown for it.
 */
public interface SpinnerTextFormatter<T> {
    CharSequence format(T item);
}

/*
 * Adapts a List to the spinner popup while leaving out the entry at hiddenPosition: the count is
 * one less than the list size, getItem shifts past the hidden index, and getRawItem reads the list
 * directly.
 */
package com.bm.live2.information.widget;

import android.content.Context;

import java.util.List;

public class NiceSpinnerAdapter<T> extends NiceSpinnerBaseAdapter {

    private final List<T> items;

    NiceSpinnerAdapter(Context context, List<T> items, int textColor, int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter, PopUpTextAlignment horizontalAlignment) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter, horizontalAlignment);
        this.items = items;
    }

    @Override
    public T getRawItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        // An empty list gives -1 here.
        return items.size() - 1;
    }

    @Override
    public T getItem(int position) {
        // Example: for items [a, b, c] with hiddenPosition 1, position 0 gives a and position 1
        // gives c.
        if (position >= hiddenPosition) {
            return items.get(position + 1);
        }
        return items.get(position);
    }
}

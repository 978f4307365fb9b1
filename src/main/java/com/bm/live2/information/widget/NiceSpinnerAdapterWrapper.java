/*
 * Wraps an existing ListAdapter for the spinner popup and hides the item at hiddenPosition: the
 * count is one less than the wrapped count, and positions at or after the hidden one read the next
 * item.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.widget.ListAdapter;

public class NiceSpinnerAdapterWrapper extends NiceSpinnerBaseAdapter {

    private final ListAdapter adapter;

    NiceSpinnerAdapterWrapper(Context context, ListAdapter adapter, int textColor, int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter, PopUpTextAlignment horizontalAlignment) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter, horizontalAlignment);
        this.adapter = adapter;
    }

    @Override
    public Object getRawItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public int getCount() {
        return adapter.getCount() - 1;
    }

    @Override
    public Object getItem(int position) {
        // Example: with hiddenPosition 0, position 0 returns the wrapped adapter's item 1, so its
        // item 0 is never shown.
        if (position >= hiddenPosition) {
            return adapter.getItem(position + 1);
        }
        return adapter.getItem(position);
    }
}

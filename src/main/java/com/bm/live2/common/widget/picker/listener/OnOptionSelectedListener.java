package com.bm.live2.common.widget.picker.listener;

import androidx.annotation.Nullable;

/**
 * The options an {@link com.bm.live2.common.widget.picker.OptionPickerView} shows changed; an
 * unused wheel reports position -1 and value null.
 */
public interface OnOptionSelectedListener<T> {
    void onOptionsSelected(int opt1Position, @Nullable T opt1Value,
                           int opt2Position, @Nullable T opt2Value,
                           int opt3Position, @Nullable T opt3Value);
}

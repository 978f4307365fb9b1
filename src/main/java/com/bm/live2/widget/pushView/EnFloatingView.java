/*
 * Adds nothing to the magnet view; its only constructor forwards the context.
 */
package com.bm.live2.widget.pushView;

import android.content.Context;

import androidx.annotation.NonNull;

public class EnFloatingView extends FloatingMagnetView {
    protected EnFloatingView(@NonNull Context context) {
        super(context);
    }
}

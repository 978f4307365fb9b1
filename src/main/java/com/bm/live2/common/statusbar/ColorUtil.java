package com.bm.live2.common.statusbar;

import android.graphics.Color;

/**
 * Colours for the status bar.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * overlay drawn over base: each channel is overlay * a + base * (1 - a), a being the overlay's
     * alpha; the result is opaque.
     */
    public static int blendColors(int overlay, int base) {
        float a = Color.alpha(overlay) / 255f;
        int r = Math.round(Color.red(overlay) * a + Color.red(base) * (1 - a));
        int g = Math.round(Color.green(overlay) * a + Color.green(base) * (1 - a));
        int b = Math.round(Color.blue(overlay) * a + Color.blue(base) * (1 - a));
        return Color.rgb(r, g, b);
    }
}

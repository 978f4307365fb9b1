// Stand-in for the QR-code library com.uuzuche.lib_zxing (zxing-library): camera.CameraManager.
// There is no camera here: the manager keeps the viewfinder frame and the torch setting only.
package com.uuzuche.lib_zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public final class CameraManager {
    private static CameraManager instance;

    private final Context context;
    private Rect framingRect;
    private boolean torch;

    private CameraManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    /** get: the manager, or null before a CaptureFragment has set it up. */
    public static CameraManager get() {
        return instance;
    }

    /** getFramingRect: the centred square viewfinder, 5/8 of the shorter screen side. */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int side = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
            if (side <= 0) return null;
            int left = (dm.widthPixels - side) / 2;
            int top = (dm.heightPixels - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    public void setTorch(boolean on) {
        torch = on;
    }

    public boolean isTorchOn() {
        return torch;
    }
}

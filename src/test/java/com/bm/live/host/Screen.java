package com.bm.live.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

/** What a window shows the user: texts found on screen, and the frames that let scrolls finish. */
public final class Screen {

    private Screen() {
    }

    /**
     * The shown TextView under root whose text is TEXT, laid out with a height inside the
     * window's visible part; null when the user can't see it.
     */
    public static View text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            Rect shown = new Rect();
            return root.isShown() && root.getGlobalVisibleRect(shown) && shown.height() > 0 ? root : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper's clock on a second, a frame at a time, drawing the window at each
     * frame as a device does, so that smooth scrolls (a pager turned by a tab tap) finish.
     */
    public static void settle(View window) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }
}

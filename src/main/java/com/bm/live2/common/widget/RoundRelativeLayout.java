/*
 * A RelativeLayout whose content is clipped to a rounded rectangle. The constructor installs an
 * outline provider with a 4 dp corner radius and turns on outline clipping. The provider builds
 * the outline from the view's current width and height each time the system asks for it. It
 * converts the radius to pixels with dpToPx.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {
    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyRoundOutline();
    }

    private void applyRoundOutline() {
        setOutlineProvider(new RoundViewOutlineProvider(4));
        setClipToOutline(true);
    }

    /**
     * Scales dp by the display density and truncates toward zero; for example, 4 dp at density
     * 2.75 is 11.0, giving 11 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private static class RoundViewOutlineProvider extends ViewOutlineProvider {
        /**
         * Kept in dp; converted to pixels in getOutline, so it follows the density of the view's
         * context.
         */
        private final int radius;

        public RoundViewOutlineProvider(int radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(
                    0,
                    0,
                    view.getWidth(),
                    view.getHeight(),
                    dpToPx(view.getContext(), radius)
            );
        }
    }

}

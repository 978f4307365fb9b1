package com.bm.live2.common.widget.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A small popup (a {@link PopupWindow}) built in a chain:
 * {@code EasyPopup.create().setContentView(context, layout)...apply()}, then shown next to an
 * anchor view with {@link #showAtAnchorView}.
 */
public class EasyPopup {

    /** Vertical placement against the anchor. */
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_ALIGN_BOTTOM = 4;
    /** Horizontal placement against the anchor. */
    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    private PopupWindow popupWindow;
    private View contentView;
    private int animationStyle;
    private boolean focusAndOutsideEnable = true;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /** Whether the popup takes focus and closes on a touch outside it (and on Back). */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    /** Builds the popup window from the settings. */
    public EasyPopup apply() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Shows the popup next to anchor, placed by the gravities (VERTICAL_*, HORIZONTAL_*) and
     * moved by x and y pixels.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        switch (vertGravity) {
            case VERTICAL_ABOVE:
                y -= height + anchor.getHeight();
                break;
            case VERTICAL_ALIGN_TOP:
                y -= anchor.getHeight();
                break;
            case VERTICAL_ALIGN_BOTTOM:
                y -= height;
                break;
            case VERTICAL_CENTER:
                y -= (height + anchor.getHeight()) / 2;
                break;
            default:
                // VERTICAL_BELOW: the popup's top at the anchor's bottom
                break;
        }
        switch (horizGravity) {
            case HORIZONTAL_LEFT:
                x -= width;
                break;
            case HORIZONTAL_RIGHT:
                x += anchor.getWidth();
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                x -= width - anchor.getWidth();
                break;
            case HORIZONTAL_CENTER:
                x += (anchor.getWidth() - width) / 2;
                break;
            default:
                // HORIZONTAL_ALIGN_LEFT: left edges together
                break;
        }
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}

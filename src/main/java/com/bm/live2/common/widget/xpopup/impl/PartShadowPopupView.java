/*
 * Drop-down popup tied to an anchor view. On each show it reads the anchor's window bounds and
 * puts the full-width container just below it, or just above it when the position is Top. It then
 * dims only the area on the container's side. The anchor rectangle is the state shared by
 * placement, the resize handler and drawing. The view's own background is cleared, so the base dim
 * does not cover the anchor.
 */
package com.bm.live2.common.widget.xpopup.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bm.live2.common.widget.xpopup.core.BasePopupView;
import com.bm.live2.common.widget.xpopup.enums.PopupPosition;
import com.bm.live2.common.widget.xpopup.util.XPopupUtils;

/**
 * A drop-down under (or, with {@link PopupPosition#Top}, above) the popup's atView, full width;
 * only the part of the window on the drop-down's side of the anchor is dimmed, so the anchor
 * stays visible.
 */
public class PartShadowPopupView extends BasePopupView {

    /**
     * Anchor bounds in window coordinates; if no atView was set they stay all zero, and the
     * drop-down then opens at the window top.
     */
    private final Rect anchor = new Rect();

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    private boolean above() {
        return popupInfo.popupPosition == PopupPosition.Top;
    }

    @Override
    protected void initPopupContent() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) popupContainer.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (popupInfo.atView != null) {
            anchor.set(XPopupUtils.getViewRect(popupInfo.atView));
        }
        if (above()) {
            lp.gravity = Gravity.BOTTOM;
            // Before the first layout getHeight() is 0, so the screen height is used; e.g. height
            // 2000 and anchor top 600 give a 1400 bottom margin, putting the container's bottom at
            // y=600.
            int height = getHeight() > 0 ? getHeight() : XPopupUtils.getScreenHeight(getContext());
            lp.bottomMargin = height - anchor.top + popupInfo.offsetY;
        } else {
            lp.gravity = Gravity.TOP;
            lp.topMargin = anchor.bottom + popupInfo.offsetY;
        }
        popupContainer.setLayoutParams(lp);
        // the dim is drawn only on the drop-down's side, in dispatchDraw
        setBackgroundColor(0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Once the real height is known, the margin above the anchor is recomputed from it. The
        // params are applied in a post, so the change lands in a later layout pass rather than the
        // one now running.
        if (popupInfo != null && popupContainer != null && above()
                && popupContainer.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) popupContainer.getLayoutParams();
            lp.bottomMargin = h - anchor.top + popupInfo.offsetY;
            popupContainer.post(() -> popupContainer.setLayoutParams(lp));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (popupInfo.hasShadowBg) {
            canvas.save();
            // Clip to the strip above the anchor's top or below its bottom, so the anchor row
            // itself stays undimmed.
            if (above()) {
                canvas.clipRect(0, 0, getWidth(), anchor.top);
            } else {
                canvas.clipRect(0, anchor.bottom, getWidth(), getHeight());
            }
            canvas.drawColor(0x7F000000);
            canvas.restore();
        }
        // The dim is drawn before the children, so the container paints over it.
        super.dispatchDraw(canvas);
    }
}

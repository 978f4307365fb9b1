/*
 * Popup that pins its content container to the bottom of the window at full width, by overriding
 * the placement step that every show runs.
 */
package com.bm.live2.common.widget.xpopup;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bm.live2.common.widget.xpopup.core.BasePopupView;

/** A popup along the bottom edge of the window, full width. */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        // The cast holds because the container was added to a FrameLayout; MATCH_PARENT width also
        // makes BasePopupView's onMeasure skip its max-width cap.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) popupContainer.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        popupContainer.setLayoutParams(lp);
    }
}

/*
 * Builds popup options: a Builder fills one PopupInfo through chained setters, and asCustom hands
 * that same object to a popup view, which reads it when shown. Setters called after asCustom still
 * reach the popup, because the reference is shared rather than copied.
 */
package com.bm.live2.common.widget.xpopup;

import android.content.Context;
import android.view.View;

import com.bm.live2.common.widget.xpopup.core.BasePopupView;
import com.bm.live2.common.widget.xpopup.core.PopupInfo;
import com.bm.live2.common.widget.xpopup.enums.PopupPosition;
import com.bm.live2.common.widget.xpopup.interfaces.XPopupCallback;

/** Entry point for showing popups: {@code new XPopup.Builder(context)...asCustom(popup).show()}. */
public class XPopup {

    /**
     * Private, so the class cannot be instantiated from outside; it only holds the Builder.
     */
    private XPopup() {
    }

    public static class Builder {
        /**
         * One PopupInfo per Builder; reusing a Builder for two popups makes both share this
         * options object.
         */
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Anchor view; PartShadowPopupView reads its window bounds to place the drop-down just
         * below or above it.
         */
        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        /** A view that the popup follows, e.g. to place itself by the last touch on it. */
        public Builder watchView(View view) {
            popupInfo.watchView = view;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            popupInfo.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            popupInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            popupInfo.autoDismiss = autoDismiss;
            return this;
        }

        /**
         * Width cap in pixels; 0, the default, means no cap, and the cap is skipped when the
         * container is MATCH_PARENT.
         */
        public Builder maxWidth(int maxWidth) {
            popupInfo.maxWidth = maxWidth;
            return this;
        }


        /**
         * Extra pixels added to the margin between the anchor and the drop-down in
         * PartShadowPopupView.
         */
        public Builder offsetY(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        /**
         * Only Top changes placement in PartShadowPopupView; any other value, or null, opens the
         * drop-down below the anchor.
         */
        public Builder popupPosition(PopupPosition position) {
            popupInfo.popupPosition = position;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        /** Gives the popup these options; show it with {@link BasePopupView#show()}. */
        public BasePopupView asCustom(BasePopupView popupView) {
            // Replaces the popup's default PopupInfo; this has to happen before show(), which
            // reads the dim flag, the callback and the placement options from it.
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}

/*
 * Shows a small wrap-content popup with one text field, filled through setTeamName, positioned
 * relative to an anchor view. The PopupWindow and its content are built once in the constructor
 * and then reused by each showBelow call. A tap on the popup itself or anywhere outside it
 * dismisses the popup.
 */
package com.bm.live2.score.ui.match.score.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.score.R;

public class BubblePopup {
    private PopupWindow popupWindow;
    private View popupView;
    private TextView teamNameView;

    public BubblePopup(Context context) {
        // Inflated with a null parent because the PopupWindow hosts the view, not a layout
        // hierarchy.
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_bubble, null);
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        teamNameView = popupView.findViewById(R.id.tv_team_name);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches only dismiss a PopupWindow when it has a background drawable, so a
        // transparent one is set alongside setOutsideTouchable.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void dismissPopup() {
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setTeamName(String teamName) {
        teamNameView.setText(teamName);
    }

    public void showBelow(View anchor) {
        if (popupWindow == null) {
            return;
        }
        // A call made while the popup is already showing is ignored, so the popup is never shown
        // twice from here.
        if (popupWindow.isShowing()) {
            return;
        }
        // Wait for layout so the anchor's height is known
        anchor.post(new Runnable() {
            @Override
            public void run() {
                // The x offset moves the popup 8dp to the left. The negative y offset lifts it
                // above its normal drop-down spot: for an anchor 40px tall, yoff = (int)-(92.0) =
                // -92.
                popupWindow.showAsDropDown(anchor,
                        -ScreenUtils.dipToPxInt(anchor.getContext(), 8.0F),
                        (int)-(anchor.getHeight()*2.3));
            }
        });

    }



}

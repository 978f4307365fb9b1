/*
 * Shows a full-screen dialog with one centered line of white text over a partly transparent black
 * window. Any tap closes it.
 */
package com.bm.live2.main.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * The one-time tip of the mobile live room: swipe up or down to change room. A touch anywhere
 * closes it.
 */
public class LiveRoomGestureDialog extends Dialog {

    public LiveRoomGestureDialog(Activity activity) {
        super(activity);
        // This must come before setContentView, or Android throws when the feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tip = new TextView(activity);
        tip.setText("上下滑动切换直播间");
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(16);
        tip.setGravity(Gravity.CENTER);
        // The text view fills the whole window, so this listener catches a tap anywhere inside the
        // dialog.
        tip.setOnClickListener(v -> dismiss());
        setContentView(tip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x99000000));
            // Without this the dialog keeps its default wrapped size, and the tip would not cover
            // the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}

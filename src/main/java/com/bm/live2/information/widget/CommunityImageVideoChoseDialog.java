/*
 * Builds a bottom-anchored dialog in code with four stacked text rows. Three rows forward their
 * click to a listener the caller sets, and the fourth dismisses the dialog. The row lambdas read
 * the listener fields at click time, so the setters work whether they are called before or after
 * show. A row whose listener was never set does nothing when tapped.
 */
package com.bm.live2.information.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom dialog of the new-post screen: record a video, take a photo, pick from the album, or
 * cancel. Each choice goes to its listener (the dialog stays for the listener to dismiss).
 */
public class CommunityImageVideoChoseDialog extends Dialog {
    private View.OnClickListener captureVideoClickListener;
    private View.OnClickListener captureImageClickListener;
    private View.OnClickListener imageClickListener;

    public CommunityImageVideoChoseDialog(Activity activity) {
        super(activity);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The listener is looked up when the row is clicked, not when it is built, so a listener
        // set later still takes effect.
        root.addView(row(activity, "拍视频", v -> {
            if (captureVideoClickListener != null) captureVideoClickListener.onClick(v);
        }));
        root.addView(row(activity, "拍照", v -> {
            if (captureImageClickListener != null) captureImageClickListener.onClick(v);
        }));
        root.addView(row(activity, "从相册选择", v -> {
            if (imageClickListener != null) imageClickListener.onClick(v);
        }));
        // Only this row closes the dialog by itself; the other three leave that to their
        // listeners.
        root.addView(row(activity, "取消", v -> dismiss()));
        setContentView(root);
        // Gravity BOTTOM pins the dialog to the screen's lower edge, and the transparent
        // background removes the default dialog frame. MATCH_PARENT width stretches the rows
        // across the screen.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView row(Activity activity, String text, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Padding is 14dp converted to pixels. For example, at density 3.0 it is 42 px on each
        // side, and at 1.5 it is 21 px; the int cast drops any fraction.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(listener);
        return view;
    }

    public void setCaptureVideoClickListener(View.OnClickListener listener) {
        this.captureVideoClickListener = listener;
    }

    public void setCaptureImageClickListener(View.OnClickListener listener) {
        this.captureImageClickListener = listener;
    }

    public void setImageClickListener(View.OnClickListener listener) {
        this.imageClickListener = listener;
    }
}

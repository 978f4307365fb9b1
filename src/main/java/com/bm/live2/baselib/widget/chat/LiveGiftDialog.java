/*
 * Shows a GiftLayout supplied by the caller in a full-width dialog anchored to the bottom of the
 * screen. onCreate runs on the first show: it moves the gift view into the dialog's container at a
 * fixed height and wires dismissal to both a tap outside and the gift view's own dismiss callback.
 * Each show also asks the gift view to refresh its selection.
 */
package com.bm.live2.baselib.widget.chat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import com.bm.live2.baselib.R;

/**
 * 直播间礼物弹窗
 */
public class LiveGiftDialog extends Dialog {

    /**
     * Set only by the two-argument constructor that takes a GiftLayout. Without it, show does
     * nothing.
     */
    private GiftLayout giftLayout;
    private Activity activity;

    public LiveGiftDialog(Activity context,
                          GiftLayout gift) {
        this(context, R.style.LiveGiftDialog);
        giftLayout = gift;
    }

    public LiveGiftDialog(Activity context,
                          int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    /**
     * Needs the content view and giftLayout in place, so it runs at the end of onCreate.
     */
    private void initListeners() {
        findViewById(R.id.rl_outside_view)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Checking isShowing keeps a dismiss request from the gift view harmless when the dialog
        // is already closed.
        giftLayout.setDismissListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    private void addGiftLayout() {
        ViewGroup container = findViewById(R.id.layout_container);
        // A view can have only one parent, so the gift view is detached from wherever it was
        // before addView. Otherwise addView would throw.
        ViewParent giftContainer = giftLayout.getParent();
        if (giftContainer != null && giftContainer instanceof ViewGroup) {
            ((ViewGroup) giftContainer).removeView(giftLayout);
        }
        // Full width, with a fixed height taken from the dp_294 dimension.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) activity.getResources().getDimension(R.dimen.dp_294));
        container.addView(giftLayout, lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_n);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        setCancelable(true);
        addGiftLayout();
        initListeners();
    }

    @Override
    public void show() {
        // Without a gift view there is nothing to display, so the dialog is not shown.
        if (giftLayout == null) return;
        super.show();
        if (giftLayout != null) {
            // Runs after super.show so it happens on every show, while onCreate runs only once.
            giftLayout.refreshSelection();
        }
    }
}

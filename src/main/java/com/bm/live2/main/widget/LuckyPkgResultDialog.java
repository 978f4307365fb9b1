/*
 * Shows a timed popup with the result of a lucky package draw. showResult opens the dialog,
 * restarts a 3000 ms auto-dismiss timer, resizes the content box and switches the views' selected
 * state and text between the win and loss looks. setShrink can be called at any time: while
 * showing it resizes at once, otherwise the flag waits for the next showResult.
 */
package com.bm.live2.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.main.R;

/**
 * 红包抽奖结果提示框
 */
public class LuckyPkgResultDialog extends Dialog {

    private ViewGroup contentLayout;

    private ViewGroup parentLayout;

    private TextView tip1Text;

    private TextView tip2Text;

    /**
     * Built with the no-argument constructor, so tasks run on the looper of the thread that
     * creates the dialog.
     */
    private Handler handler = new Handler();

    private Runnable dismissTask;

    private boolean shrink;

    public LuckyPkgResultDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        // The isShowing guard makes a timer that fires after a manual close do nothing.
        dismissTask = new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_9);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        setCancelable(true);
        initViews();
    }

    private void initViews() {
        ImageView closeButton = findViewById(R.id.iv_close);
        contentLayout = findViewById(R.id.layout_content);
        parentLayout = findViewById(R.id.layout_parent);
        tip1Text = findViewById(R.id.tv_tip1);
        tip2Text = findViewById(R.id.tv_tip2);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * While hidden, the flag is only stored; the resizeLayout call in the next showResult applies
     * it.
     */
    public void setShrink(boolean shrink) {
        this.shrink = shrink;
        if (isShowing()) {
            resizeLayout();
        }
    }

    public void showResult(boolean success, String mount) {
        // Dismissing first and then calling show() restarts the dialog. The first show() runs
        // onCreate, which binds the views used below.
        if (isShowing()) {
            dismiss();
        }
        show();
        // Clearing any pending task restarts the full 3000 ms, so a timer from an earlier result
        // cannot close this one early.
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, 3000);
        resizeLayout();
        // The selected state lets the layout's selector resources switch between the success and
        // failure looks.
        contentLayout.setSelected(success);
        tip1Text.setSelected(success);
        tip2Text.setSelected(success);
        if (success) {
            tip2Text.setText("领到" + DefaultV.orDefault(mount) + "球钻");
        } else {
            tip2Text.setText("下次一定有好运!");
        }
    }

    public void resizeLayout() {
        if (parentLayout != null) {
            // Posting waits until the view has been through layout. parentLayout is null until
            // onCreate, so calls made before the first show do nothing.
            parentLayout.post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parentLayout.getLayoutParams();
                    if (layoutParams != null) {
                        // The same dimension is used for width and height, so the box is always
                        // square.
                        int targetDp = R.dimen.dp_375;
                        int parentWidth = (int) AppUtils.getDimension2(targetDp);
                        int parentHeight = (int) AppUtils.getDimension2(targetDp);
                        layoutParams.width = parentWidth;
                        layoutParams.height = parentHeight;
                        layoutParams.gravity = Gravity.CENTER;
                        parentLayout.setLayoutParams(layoutParams);
                        // Scaling works around the view's pivot, which is its center by default,
                        // and leaves the measured size unchanged. With shrink on, both axes draw
                        // at 70 percent.
                        float scale = shrink ? 0.7f : 1f;
                        parentLayout.setScaleY(scale);
                        parentLayout.setScaleX(scale);
                    }
                }
            });
        }
    }
}

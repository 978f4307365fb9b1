/*
 * Centered full-width confirmation dialog that shows one message and passes its confirm and cancel
 * buttons to a SureOrCancelListener. onCreate applies the layout and window settings before
 * initViews looks up the views. Touches outside the dialog do not close it.
 */
package com.bm.live2.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.information.R;

/**
 * 提示信息弹窗
 */
public class ComInfoDialog extends Dialog {

    public TextView titleView, sureView, cancelView;
    public View centerLine;
    public Context context;
    public String message;
    private SureOrCancelListener listener;

    public ComInfoDialog(@NonNull Context context, String message) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.message = message;
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title_publish_del);
        cancelView = findViewById(R.id.tv_title_publish_cancel);
        sureView = findViewById(R.id.tv_title_publish_sure);
        centerLine = findViewById(R.id.view_line_center);
        // The message is copied into the view once here, so changing the public message field
        // after onCreate does not update the text.
        titleView.setText(message);
        sureView.setOnClickListener(this::onSureClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    /**
     * Neither button handler dismisses the dialog, so closing it is left to the listener; a click
     * with no listener does nothing.
     */
    private void onSureClick(View view) {
        if (listener != null) {
            listener.sure();
        }
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.cancel();
        }
    }

    /**
     * The listener is read at click time, so it may be set before or after the dialog is shown.
     */
    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_r);
        try {
            this.setCanceledOnTouchOutside(false);
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;    //居中
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;    //填充父窗口
            window.setAttributes(lp);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}

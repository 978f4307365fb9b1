/*
 * Shows a centred, full-width dialog with a cancel image and a confirm text, each reporting its
 * click to a SureOrCancelListener. The click handlers only call the listener and do not dismiss
 * the dialog, so closing on either choice is the listener's job; a tap outside closes it.
 */
package com.bm.live2.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;

public class AppointmentDialog extends Dialog {
    private ImageView cancelView;
    private TextView sureView;
    /**
     * Read at click time, so it may be set before or after show; while null, clicks do nothing.
     */
    private SureOrCancelListener listener;

    public AppointmentDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * 绑定事件
     */
    private void bindViews() {
        // Runs after setContentView in onCreate, since these ids come from that layout.
        cancelView = findViewById(R.id.ivCancel);
        sureView = findViewById(R.id.tvSure);
        cancelView.setOnClickListener(this::onCancelClicked);
        sureView.setOnClickListener(this::onSureClicked);
    }

    private void onCancelClicked(View view) {
        if (listener != null) { // 取消
            listener.cancel();
        }
    }


    private void onSureClicked(View view) {
        if (listener != null) { // 确定
            listener.sure();
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y_6);
        // Any exception in the window setup or binding is only printed, and the steps after it are
        // skipped.
        try {
            setCanceledOnTouchOutside(true);  // 点击外部可关闭

            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width =  WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确定或取消的监听
     */
    public interface SureOrCancelListener {
        void cancel();

        void sure();
    }
}

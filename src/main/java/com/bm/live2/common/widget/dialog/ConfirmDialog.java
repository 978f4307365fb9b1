/*
 * Centered, non-cancelable message dialog with one button that calls ConfirmListener.onConfirm;
 * the click does not dismiss, and back press and outside touch are disabled, so it closes only
 * when code calls dismiss.
 */
package com.bm.live2.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;

/**
 * 确认框
 */
public class ConfirmDialog extends Dialog {
    /**
     * Public fields hold the context, text and views; messageView and sureButton stay null until
     * onCreate runs.
     */
    public Context context;
    public String message;
    public TextView messageView;
    public TextView sureButton;

    private ConfirmListener listener;


    public ConfirmDialog(@NonNull Context context, String message) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.message = message;

    }

    private void initViews() {
        messageView = findViewById(R.id.tv_msg);
        sureButton = findViewById(R.id.tv_title_publish_sure);
        // The message is copied into the view once here; changing the public message field
        // afterwards does not update the shown text.
        messageView.setText(message);
        sureButton.setOnClickListener(this::onSureClicked);

    }

    private void onSureClicked(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Read at click time; with no listener the button does nothing and the dialog stays open.
     */
    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_t);
        // Exceptions from window setup or initViews are printed and swallowed, which can leave the
        // views unbound.
        try {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * 确认回调
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    public interface OnCloseListener {}

}

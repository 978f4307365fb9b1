/*
 * Shows a centered, full-width dialog with a message and sure/cancel buttons, where the message is
 * either a plain String or a styled SpannableStringBuilder with clickable links. onCreate sets the
 * layout and sizes the window, then bindViews fills the views and wires the clicks. The sure and
 * cancel buttons only forward to SureOrCancelListener and leave the dialog open, while the close
 * icon dismisses it. Back press cancels the dialog but an outside touch does not.
 */
package com.bm.live2.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;

/**
 * 发布提示框
 * 取消
 * 发布
 */
public class ChoiceDialog extends Dialog {
    private Context context;
    private String message;
    /**
     * Set only by the second constructor; when non-empty it takes precedence over message.
     */
    private SpannableStringBuilder styledMessage;
    private TextView messageView;
    private TextView sureButton;
    private TextView cancelButton;

    private ImageView closeView;
    private SureOrCancelListener listener;
    private String cancelText;
    private String sureText;
    private boolean showClose;

    public ChoiceDialog(@NonNull Context context, String message) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.message = message;

    }

    public ChoiceDialog(@NonNull Context context, SpannableStringBuilder message) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.styledMessage = message;
    }

    private void bindViews() {
        messageView = findViewById(R.id.tv_msg);
        closeView = findViewById(R.id.iv_close);
        cancelButton = findViewById(R.id.tv_title_publish_cancel);
        sureButton = findViewById(R.id.tv_title_publish_sure);
        // The plain message is set first and then overwritten when a styled message exists, so
        // either constructor fills the view.
        messageView.setText(message);
        if (!TextUtils.isEmpty(styledMessage)) {
            messageView.setText(styledMessage);
            // LinkMovementMethod makes ClickableSpans in the styled text respond to taps; without
            // it the links show but do nothing.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        sureButton.setOnClickListener(this::onSureClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }
        // The close icon is hidden unless showClose is true, so by default only the two buttons
        // remain.
        closeView.setVisibility(showClose ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void onSureClicked(View v) {
        if (listener != null) {
            listener.sure();
        }
    }

    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.cancel();
        }
    }

    /**
     * The listener is read at click time, so it can be set before or after show; with none set,
     * the buttons do nothing.
     */
    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_p);
        // Any exception while sizing the window or binding views is printed and swallowed, so the
        // dialog still shows.
        try {
            setCanceledOnTouchOutside(false);
            setCancelable(true);
            Window dialogWindow =
                    this.getWindow();
            WindowManager.LayoutParams lp =
                    dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }


}

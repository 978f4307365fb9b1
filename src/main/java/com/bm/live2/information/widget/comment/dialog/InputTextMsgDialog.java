package com.bm.live2.information.widget.comment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.live2.information.R;

/**
 * The bottom input bar of the micro-video comments: a text field and "send". Send hands the
 * trimmed text (not empty) to the listener and closes the bar; closing tells the listener too.
 */
public class InputTextMsgDialog extends Dialog {
    /** Whether the emoji entry is offered next to the field. */
    public static boolean showEmoji = false;

    public interface OnTextSendListener {
        void onTextSend(String text);

        void dismiss();
    }

    private EditText input;
    private OnTextSendListener listener;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_text_msg);
        input = findViewById(R.id.et_input_message);
        TextView send = findViewById(R.id.tv_send_message);
        send.setOnClickListener(v -> {
            String text = input.getText() == null ? "" : input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (listener != null) {
                listener.onTextSend(text);
            }
            input.setText("");
            dismiss();
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public void setHint(String hint) {
        if (input != null) {
            input.setHint(hint);
        }
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.dismiss();
        }
    }
}

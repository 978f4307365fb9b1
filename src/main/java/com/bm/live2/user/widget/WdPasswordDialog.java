/*
 * Shows a centred dialog with a password field, a back icon and a confirm button, and forwards
 * each action to an onSelectListener. Neither button dismisses the dialog here, so the caller
 * decides when to close it, and can empty the field with clearPassword.
 */
package com.bm.live2.user.widget;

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

import com.bm.live2.baselib.widget.CommonEditText;
import com.bm.live2.user.R;

/**
 * 提现输入密码弹窗
 */
public class WdPasswordDialog extends Dialog {
    private onSelectListener selectListener;
    private CommonEditText passwordEditText;

    public interface onSelectListener {
        void onPasswordSubmitted(String str);

        void onCancel();
    }

    public WdPasswordDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.h_no);
        // Exceptions during window setup or view binding are printed and swallowed; if binding
        // fails, the buttons get no listeners and passwordEditText may stay null.
        try {
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        passwordEditText = (CommonEditText) findViewById(R.id.common_edit_password);
        ImageView ivPassBack = (ImageView) findViewById(R.id.ivPassBack);
        TextView tvSure = (TextView) findViewById(R.id.tvSure);
        ivPassBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectListener != null) {
                    selectListener.onCancel();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectListener != null) {
                    // Submits the raw text with no trimming or length check; an empty field gives
                    // an empty string.
                    selectListener.onPasswordSubmitted(passwordEditText.getText().toString());
                }
            }
        });

    }

    /**
     * The null check covers calls made before onCreate has bound the field, in which case nothing
     * happens.
     */
    public void clearPassword() {
        if (null != passwordEditText) {
            passwordEditText.setText("");
        }
    }

    /**
     * Can be set before or after the dialog is shown, because the click handlers read the field
     * only when clicked.
     */
    public void setOnSelectListener(onSelectListener onselectlistener) {
        this.selectListener = onselectlistener;
    }

}

/*
 * A non-cancellable-by-outside-touch loading dialog, shown centered at wrap-content width with its
 * layout's tv_loading text. The text comes from getText() when that is non-empty, otherwise from a
 * string resource. Window setup and text binding both happen in onCreate, after setContentView,
 * and any exception there is printed rather than thrown.
 */
package com.bm.live2.baselib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;

public class BFDialogLoading extends Dialog {

    public BFDialogLoading(@NonNull Context context) {
        super(context, R.style.bf_loading_dialog);
        this.context = context;
    }

    private String text;
    private TextView tvLoading;
    public Context context;

    /**
     * Looks tv_loading up on each call, so it must run after setContentView or findViewById
     * returns null and the caught exception leaves the label unset.
     */
    private void updateLoadingText() {
        tvLoading = (TextView) findViewById(R.id.tv_loading);
        try {
            tvLoading.setText(!TextUtils.isEmpty(getText()) ? getText() : context.getResources().getString(R.string.h_t));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_y);
        try {
            setCanceledOnTouchOutside(false);
            Window dialogWindow = getWindow();
            // With no window, the method returns before applying layout params and before setting
            // the loading text.
            if (dialogWindow == null) {
                return;
            }
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            updateLoadingText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

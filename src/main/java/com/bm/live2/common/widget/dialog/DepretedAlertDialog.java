/*
 * Centered, non-cancelable notice dialog with a feature text and one button whose clicks go to a
 * caller-supplied View.OnClickListener without dismissing the dialog.
 */
package com.bm.live2.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;

public class DepretedAlertDialog extends Dialog {
    private TextView cancelButton;
    private TextView featureView;

    private View.OnClickListener listener;

    public DepretedAlertDialog(@NonNull Activity activity) {
        super(activity, R.style.common_dialog);
    }


    private void initViews() {
        cancelButton = findViewById(R.id.tv_cancel);
        featureView = findViewById(R.id.tv_beta_upgrade_feature);
        // The listener is read at click time, so setSureOrCancelListener works before or after
        // show; with none set the click does nothing.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * featureView is bound only in onCreate, so calls made before the dialog is first shown are
     * ignored, as is empty or null text.
     */
    public void setFeatureText(String text) {
        if (featureView != null && !TextUtils.isEmpty(text)) {
            featureView.setText(text);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_1);
        // Exceptions in window setup or initViews are printed and swallowed, so the dialog still
        // shows with the layout's default text.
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

    public void setSureOrCancelListener(View.OnClickListener listener) {
        this.listener = listener;
    }


}

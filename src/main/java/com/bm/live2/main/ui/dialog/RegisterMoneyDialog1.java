/*
 * Centered, full-width dialog built from layout m_l whose image opens the login/registration
 * screen through ARouter and whose close icon dismisses it. Unlike RegisterMoneyDialog, it takes
 * no reward data and puts no extras on the route.
 */
package com.bm.live2.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.main.R;

public class RegisterMoneyDialog1 extends Dialog {


    /**
     * Defaults to the common_dialog theme.
     */
    public RegisterMoneyDialog1(@NonNull Context context) {
        this(context, R.style.common_dialog);
    }

    public RegisterMoneyDialog1(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_l);
        Window window = getWindow();
        // Outside taps don't dismiss it; the image and the close icon both do.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        findViewById(R.id.iv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
                dismiss();
            }
        });
        findViewById(R.id.iv_register_close).setOnClickListener(view -> onCloseClick(view));
    }
}

/*
 * Centered, full-width dialog that advertises a sign-up reward taken from a
 * RegisterMoneyActivities, with a button that opens the login/registration screen through ARouter.
 * The amount is formatted by StringUtils and appended in red after a fixed prefix. Outside taps
 * don't close it, and both the close icon and the login button dismiss it.
 */
package com.bm.live2.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.data.RegisterMoneyActivities;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.main.R;

public class RegisterMoneyDialog extends Dialog {
    /**
     * Read in onCreate, so it must be non-null when the dialog is first shown.
     */
    private RegisterMoneyActivities activities;


    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_3);
        Window window = getWindow();
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        TextView tv_register_desc = findViewById(R.id.tv_register_desc);
        SpannableStringBuilder ds = new SpannableStringBuilder();
        ds.append("注册领取");

        // Only the amount and its suffix are tinted; the prefix keeps the default text colour.
        ds.append(TextTinter.tint(StringUtils.centsToYuanRounded(activities.getLeastMoney()) + "元现金", Color.parseColor("#ff4343")));

        tv_register_desc.setText(ds);
        findViewById(R.id.tv_register_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts channel 1 under GO_USER_LOGIN_CHANNEL before navigating, then closes this
                // dialog.
                ARouter.getInstance().build("/USER/LoginRegisterActivity").withInt("GO_USER_LOGIN_CHANNEL", 1).navigation();
                dismiss();
            }
        });
        findViewById(R.id.iv_register_close).setOnClickListener(view -> onCloseClick(view));
    }

    public RegisterMoneyDialog(Context context, RegisterMoneyActivities activities) {
        super(context, R.style.common_dialog);
        this.activities = activities;
    }
}

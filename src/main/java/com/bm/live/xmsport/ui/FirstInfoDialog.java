/*
 * Shows a consent dialog that forwards confirm and cancel taps to a SureOrCancelListener, with
 * confirm held back until the checkbox is ticked. Two text links open web pages in WebActivity.
 * Tapping outside does nothing and the back key is ignored, so the dialog never closes itself: the
 * listener set through setSureOrCancelListener must dismiss it.
 */
package com.bm.live.xmsport.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live.R;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.common.api.H5UrlConstant;
import com.player.util.ToastUtils;

public class FirstInfoDialog extends Dialog {
    public Context context;
    private SureOrCancelListener mSureOrCancelListener;
    public TextView tvCancel;
    public TextView tvSure;
    public View viewLineCenter;
    public String title;
    private CheckBox rbRead;//是否同意用户协议和隐私政策
    /**
     * Flipped by taps on the rbReadParent row and then pushed into rbRead; the confirm handler
     * reads rbRead directly, not this field.
     */
    private boolean isChecked;

    /**
     * The context is kept so the link handlers can load their page titles from string resources.
     */
    public FirstInfoDialog(@NonNull Context ctx, String title) {
        super(ctx, R.style.common_dialog);
        this.context = ctx;
        this.title = title;
    }

    /**
     * Must run after setContentView, because every findViewById here searches the inflated
     * dialog_first_info layout; onCreate calls it in that order.
     */
    private void initView() {
        tvCancel = findViewById(R.id.tv_title_publish_cancel);
        tvSure = findViewById(R.id.tv_title_publish_sure);
        viewLineCenter = findViewById(R.id.view_line_center);
        rbRead = findViewById(R.id.rbRead);
        tvSure.setOnClickListener(view -> {
            // An unticked box shows a toast and stops here, so sure() is reached only while rbRead
            // is checked.
            if (!rbRead.isChecked()) {
                ToastUtils.show( "请勾选用户协议和隐私政策");
                // Resetting the field here means the next tap on the parent row ticks the box.
                isChecked = false;
                return;
            }
            // The dialog is not dismissed here; closing is left to the listener.
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.sure();
            }
        });
        tvCancel.setOnClickListener(view -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.cancel();
            }
        });

        TextView tv01 = findViewById(R.id.tv_title_publish01);
        TextView tv02 = findViewById(R.id.tv_title_publish02);

        tv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startWithBackFlag(getContext(), H5UrlConstant.getUserAgreementUrl(),  FirstInfoDialog.this.context.getString(R.string.user_agreement), true, true, 0);
            }
        });

        tv02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startWithBackFlag(getContext(), H5UrlConstant.getPrivacyPolicyUrl(), FirstInfoDialog.this.context.getString(R.string.privacy_policy),true, true, 0);
            }
        });

        // The whole row acts as a toggle, so a tap anywhere on it flips the checkbox.
        findViewById(R.id.rbReadParent).setOnClickListener(view -> {
            isChecked = !isChecked;
            rbRead.setChecked(isChecked);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_info);
        // Any exception from window setup or initView is printed and swallowed, so a failure can
        // leave the dialog showing without click handlers.
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setSureOrCancelListener(SureOrCancelListener sureOrCancelListener) {
        mSureOrCancelListener = sureOrCancelListener;
    }

    public interface SureOrCancelListener {
        void cancel();

        void sure();
    }

    /**
     * Left empty so the back key cannot close the dialog.
     */
    @Override
    public void onBackPressed() {
    }
}

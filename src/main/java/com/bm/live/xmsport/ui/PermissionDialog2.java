/*
 * Shows a centred dialog with a transparent window background, sized to its content. One control
 * calls the listener's sure(), and both an icon and a text control call cancel(). Outside taps and
 * the back key are ignored and nothing here dismisses the dialog, so the listener set through
 * setSureOrCancelListener has to close it.
 */
package com.bm.live.xmsport.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live.R;

public class PermissionDialog2 extends Dialog {
    public Context context;
    private SureOrCancelListener mSureOrCancelListener;

    public PermissionDialog2(@NonNull Context ctx) {
        // Uses the default dialog theme; onCreate makes the window background transparent so only
        // the layout's own drawing shows.
        super(ctx);
    }

    private void initView() {
        TextView tvClickOpen = findViewById(R.id.tv_click_open);
        ImageView iv_del = findViewById(R.id.iv_del);
        TextView tv_click_close = findViewById(R.id.tv_click_close);
        tvClickOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.sure();
                }
            }
        });

        // The icon and the close text both call cancel(), so the listener cannot tell which one
        // was tapped.
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.cancel();
                }
            }
        });


        tv_click_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.cancel();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission2);
        // Errors in window setup or initView are printed and swallowed, which can leave the dialog
        // without click handlers.
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setBackgroundDrawableResource(R.color.transparent);
            // WRAP_CONTENT lets the layout decide the dialog's width instead of spanning the
            // screen.
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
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
     * Left empty so the back key cannot dismiss the dialog.
     */
    @Override
    public void onBackPressed() {
    }
}

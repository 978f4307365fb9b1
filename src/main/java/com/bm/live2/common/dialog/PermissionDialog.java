/*
 * Shows a fixed permission prompt as a plain Dialog whose layout has one open control and two
 * close controls. Clicks go to an optional SureOrCancelListener, which is read at click time, so
 * it may be set before or after show. Neither button dismisses the dialog, back presses are
 * ignored, and outside taps do not cancel, so closing is up to the listener or the caller.
 */
package com.bm.live2.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;

public class PermissionDialog extends Dialog {


    private SureOrCancelListener listener;


    public PermissionDialog(@NonNull Context context) {
        super(context);
    }


    /**
     * 绑定view
     */
    private void bindViews() {
        // The three views are looked up after setContentView in onCreate; the delete icon and the
        // close text both map to cancel().
        TextView clickOpen = (TextView) findViewById(R.id.tv_click_open);
        ImageView delete = (ImageView) findViewById(R.id.iv_del);
        TextView cancel = (TextView) findViewById(R.id.tv_click_close);
        clickOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is dropped when no listener is set, and the dialog stays open either
                // way.
                if (listener != null)
                    listener.sure();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.cancel();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.cancel();
            }
        });

    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.o_o);

        // An exception from the window setup or from bindViews is only printed; the steps after
        // the failing one are skipped and the dialog still shows.
        try {
            setCanceledOnTouchOutside(false);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty so the back key neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

}

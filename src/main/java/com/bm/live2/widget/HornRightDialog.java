/*
 * A centred, full-width confirm dialog with a close icon, a cancel text and a confirm text that
 * pass clicks to one SureOrCancelListener. The close icon and the cancel text both call cancel();
 * the confirm text calls sure(). None of the click handlers dismiss the dialog.
 */
package com.bm.live2.widget;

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

import com.bm.live2.baselib.R;

public class HornRightDialog extends Dialog{
    private ImageView closeIcon;
    private TextView cancelText;
    private TextView sureText;

    private SureOrCancelListener listener;

    public HornRightDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * Must run after setContentView in onCreate, because the views are looked up in the content
     * that call sets.
     */
    private void bindViews(){
        {
            closeIcon = findViewById(R.id.ivCancel);
            cancelText = findViewById(R.id.tv_cancel);
            sureText = findViewById(R.id.tvSure);

            cancelText.setOnClickListener(this::onCancelClick);
            closeIcon.setOnClickListener(this::onCloseClick);
            sureText.setOnClickListener(this::onSureClick);
        }
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void onCancelClick(View view){
        if(null != this.listener){
            this.listener.cancel();
        }
    }

    private void onCloseClick(View view){
        if(null != this.listener){
            this.listener.cancel();
        }
    }

    private void onSureClick(View view){
        if(null != this.listener){
            this.listener.sure();
        }
    }



    /**
     * The listener is read at click time, so it may be set before or after the dialog is shown.
     */
    public void setListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    /**
     * 确定取消监听
     */
    public interface SureOrCancelListener{
        /**
         * 确定
         */
        void sure();

        /**
         * 取消/关闭
         */
        void cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_e);
        try {
            // Only outside touches are blocked; whether the dialog can still be cancelled
            // otherwise is left to its cancelable setting, which is not changed here.
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

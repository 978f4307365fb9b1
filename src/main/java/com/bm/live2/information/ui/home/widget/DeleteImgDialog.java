/*
 * Centered full-width dialog, built on layout dialog_del, that shows a message and routes its two
 * buttons to a SureOrCancelListener; onCreate must set the content view before initViews can find
 * the title and button views.
 */
package com.bm.live2.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.information.R;

/**
 * 用于删除图片提示的弹窗
 */
public class DeleteImgDialog extends Dialog {

    public TextView titleView, sureView, cancelView;
    public View centerLine;
    public Context context;
    public String message;
    private SureOrCancelListener listener;

    public DeleteImgDialog(@NonNull Context context, String message) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.message = message;
    }


    private void initViews() {
        titleView = findViewById(R.id.tv_title_publish_del);
        cancelView = findViewById(R.id.tv_title_publish_cancel);
        sureView = findViewById(R.id.tv_title_publish_sure);
        centerLine = findViewById(R.id.view_line_center);
        // The text is set once from the constructor argument; later writes to message are not
        // shown.
        titleView.setText(message);
        sureView.setOnClickListener(this::onSureClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    /**
     * The dialog stays open after either button, and the listener decides whether to dismiss it;
     * without a listener the clicks are ignored.
     */
    private void onSureClick(View view) {
        if (listener != null) {
            listener.sure();
        }
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.cancel();
        }
    }

    /**
     * May be called before or after show, since the handlers look up the listener on each click.
     */
    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_del);
        try {
            this.setCanceledOnTouchOutside(false);
            //点击空白处取消弹窗为false，这里如果参数true则为点击空白处取消弹出框
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;    //居中
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;    //填充父窗口
            window.setAttributes(lp);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}

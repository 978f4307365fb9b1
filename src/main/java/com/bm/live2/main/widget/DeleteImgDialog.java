/*
 * Centred, full-width confirmation dialog whose message is passed to the constructor. The sure and
 * cancel buttons forward to an optional SureOrCancelListener. Neither button dismisses the dialog,
 * so the listener has to do that.
 */
package com.bm.live2.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bm.live2.main.R;

/**
 *删除和取消图片确认
 */
public class DeleteImgDialog extends Dialog {

    public TextView titleView;
    public TextView cancelView, sureView;
    public View lineView;
    /**
     * Read only in initViews during onCreate, so changing it after the first show does not update
     * the title.
     */
    public String content;
    private SureOrCancelListener listener;

    /**
     * The listener is read when a button is clicked, so it can be set before or after the dialog
     * is shown.
     */
    public void setListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    public DeleteImgDialog(Context context, String content) {
        super(context, R.style.common_dialog);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_r);
        // Setup exceptions are printed and swallowed, which can leave the buttons without click
        // handlers.
        try {
            // Outside taps do not cancel the dialog; only the buttons act, through the listener.
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {

        titleView = findViewById(R.id.tv_title_publish_del);
        cancelView = findViewById(R.id.tv_title_publish_cancel);
        sureView = findViewById(R.id.tv_title_publish_sure);
        lineView = findViewById(R.id.view_line_center);
        titleView.setText(content);

        sureView.setOnClickListener(v -> onSureClick(v));
        cancelView.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * Does nothing when no listener is set, and the dialog stays open.
     */
    private void onSureClick(View v) {
        if (listener != null) {
            listener.sure();
        }
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            listener.cancel();
        }
    }

    public interface SureOrCancelListener {
        void cancel();
        void sure();
    }
}

/*
 * Shows a centered, full-width dialog warning that a status is about to expire, with the given
 * name inserted twice into a message built from three string resources. onCreate inflates the
 * layout, configures the window, then wires the views. The close button only dismisses the dialog;
 * the check button dismisses it and then calls the listener's onConfirm.
 */
package com.bm.live2.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;

public class NobilityWillExpireDialog extends Dialog {

    private String title;
    private String name;
    private ImageView closeView;
    private TextView contentView;
    private TextView checkView;
    private ClickCheckListener listener;

    public NobilityWillExpireDialog(@NonNull Context context, String title, String name, ClickCheckListener listener) {
        super(context, R.style.common_dialog);
        this.title = title;
        this.name = name;
        this.listener = listener;
    }

    private void initViews() {
        closeView = findViewById(R.id.iv_close_nobility);
        contentView = findViewById(R.id.tv_content_nobility);
        checkView = findViewById(R.id.tv_check_nobility);

        // Click handling is routed to the private methods below, so the two buttons differ only in
        // whether the listener is notified.
        closeView.setOnClickListener(v -> onCloseClick(v));
        checkView.setOnClickListener(v -> onCheckClick(v));
        int color = ContextCompat.getColor(getContext(), R.color.color_222222);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Start, name, middle, name, end are appended in that order, all tinted with the same
        // color.
        builder.append(TextTinter.tint(AppUtils.getString(R.string.nobility_expire_tip_start), color));
        builder.append(TextTinter.tint(name, color));
        builder.append(TextTinter.tint(AppUtils.getString(R.string.nobility_expire_tip_middle), color));
        builder.append(TextTinter.tint(name, color));
        builder.append(TextTinter.tint(AppUtils.getString(R.string.nobility_expire_tip_end), color));
        contentView.setText(builder);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onCheckClick(View v) {
        // The dialog is dismissed before the callback runs, so the callback runs with the dialog
        // already closed.
        dismiss();
        listener.onConfirm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nobility_will_expire);
        try {
            // Touches outside the dialog do not close it.
            this.setCanceledOnTouchOutside(false);
            final Window dialogWindow = this.getWindow();
            final WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // -1 is MATCH_PARENT, so the dialog spans the window's width.
            layoutParams.width = -1;
            dialogWindow.setAttributes(layoutParams);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ClickCheckListener {
        void onConfirm();
    }
}

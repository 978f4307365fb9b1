/*
 * Centered full-width confirmation dialog with an optional title above its content text, and
 * confirm and cancel buttons routed to a SureOrCancelListener. The title and content come from the
 * constructor and are applied once in initViews, which runs from onCreate after the layout is set.
 * Touches outside the dialog do not close it, and the button handlers never dismiss it themselves.
 */
package com.bm.live2.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.information.R;

/**
 * 删除视频弹窗
 */
public class DeleteObriBexDialog extends Dialog {

    public TextView contentView, sureView, cancelView, titleView;
    public View centerLine;
    public Context context;
    public String content;
    String title;
    private SureOrCancelListener listener;

    public DeleteObriBexDialog(@NonNull Context context, String title, String content) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.title = title;
        this.content = content;
    }


    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_title_publish_del);
        cancelView = findViewById(R.id.tv_title_publish_cancel);
        sureView = findViewById(R.id.tv_title_publish_sure);
        centerLine = findViewById(R.id.view_line_center);
        contentView.setText(content);
        // A null or empty title hides the title view and gives the content a top margin of dp_25
        // instead. The cast needs the content's parent in layout x_1 to be a RelativeLayout;
        // otherwise it throws, and the catch in onCreate prints it.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            params.topMargin = (int) getContext().getResources().getDimension(R.dimen.dp_25);
            contentView.setLayoutParams(params);
        } else {
            titleView.setText(title);
        }
        sureView.setOnClickListener(this::onSureClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    /**
     * Both handlers do nothing when no listener has been set.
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
     * Read on each click, so it can be set at any time before the user taps.
     */
    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_1);
        try {
            this.setCanceledOnTouchOutside(false);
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

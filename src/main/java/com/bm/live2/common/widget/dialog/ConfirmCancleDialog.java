/*
 * Centered confirm/cancel dialog that reports which button was pressed through OnCloseListener as
 * a boolean and then dismisses itself. onCreate picks the content layout and makes the window full
 * width and centered, and only then calls initViews to fill text, colors and title visibility.
 * Back press and outside touch are both disabled, so the buttons are the user's only way out.
 * Dismissing also removes the blur held by blurUtils when one is set.
 */
package com.bm.live2.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.BlurScreenUtils;
import com.bm.live2.manager.VibratorManager;

public class ConfirmCancleDialog extends Dialog implements View.OnClickListener {
    private String titleText, contentText, submitText, cancelText;
    private SpannableString contentSpan;
    private OnCloseListener closeListener;
    private Context context;
    /**
     * Color resource ids; 0 keeps the layout's own color, and only positive ids are applied in
     * initViews.
     */
    private int cancelColor = 0, submitColor = 0;
    private boolean showTitle = true;
    private BlurScreenUtils blurUtils;
    /**
     * 0 selects the default layout; any other layout must define contentTv, titleTv, submitTv and
     * cancelTv, because initViews calls a method on each lookup without a null check.
     */
    private int layoutRes = 0;

    public ConfirmCancleDialog(Context context, String title, String content, OnCloseListener listener) {
        super(context, R.style.dialogBlack);
        this.context = context;
        this.titleText = title;
        this.contentText = content;
        this.closeListener = listener;
    }


    private void initViews() {
        TextView tvContent = findViewById(R.id.contentTv);
        TextView tvTitle = findViewById(R.id.titleTv);
        TextView tvSubmit = findViewById(R.id.submitTv);
        TextView tvCancle = findViewById(R.id.cancelTv);
        tvSubmit.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        if (showTitle)
            tvTitle.setVisibility(View.VISIBLE);
        else
            tvTitle.setVisibility(View.GONE);
        // A non-empty span takes precedence over the plain content string.
        if (!TextUtils.isEmpty(contentSpan))
            tvContent.setText(contentSpan);
        else
            tvContent.setText(contentText);
        if (!TextUtils.isEmpty(submitText))
            tvSubmit.setText(submitText);
        if (!TextUtils.isEmpty(cancelText))
            tvCancle.setText(cancelText);
        if (!TextUtils.isEmpty(titleText))
            tvTitle.setText(titleText);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (cancelColor > 0) {
            tvCancle.setTextColor(context.getResources().getColor(cancelColor));
        }
        if (submitColor > 0) {
            tvSubmit.setTextColor(context.getResources().getColor(submitColor));
        }

        // A Dialog keeps a single dismiss listener, so this replaces any that a caller set
        // earlier.
        this.setOnDismissListener(this::onDismissed);
    }

    private void onDismissed(DialogInterface dialog) {
        if (blurUtils != null)
            blurUtils.removeBlur();
    }

    @Override
    public void onClick(View v) {
        // Both buttons vibrate, notify the listener while the dialog is still showing, then
        // dismiss; confirm is false for cancel and true for submit.
        if (v.getId() == R.id.cancelTv) {
            VibratorManager.Companion.vibrate();
            if (closeListener != null) {
                closeListener.onClick(ConfirmCancleDialog.this, false);
            }
            dismiss();
        } else if (v.getId() == R.id.submitTv) {
            VibratorManager.Companion.vibrate();
            if (closeListener != null) {
                closeListener.onClick(ConfirmCancleDialog.this, true);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes == 0 ? R.layout.n_r : layoutRes);
        setCanceledOnTouchOutside(false);
        try {
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
    }


    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

}

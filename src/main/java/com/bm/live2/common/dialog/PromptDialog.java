/*
 * Shows a confirm/cancel prompt as a fragment dialog whose title, content and button texts are set
 * through chained setters before it is shown. The stored strings are read only in initData; a null
 * or empty value keeps whatever the layout provides, and an empty content hides the content view.
 * Each button first runs its listener, if one is set, and then dismisses the dialog.
 */
package com.bm.live2.common.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.bm.live2.common.base.BaseDialogFragment;

public class PromptDialog extends BaseDialogFragment {

    private Button confirmButton, cancelButton;
    private TextView titleView, contentView;

    /**
     * Held until initData copies them into the views; changing them after that has no effect on
     * the shown dialog.
     */
    private String confirmText, cancelText,titleText,contentText;
    private OnPromptConfirmClickListener confirmClickListener;
    private OnPromptCancelClickListener cancelClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.o_r;
    }

    @Override
    protected void initView() {
        titleView = findView(R.id.tv_dialog_title);
        contentView = findView(R.id.tv_dialog_content);
        confirmButton = findView(R.id.tv_dialog_confirm);
        cancelButton = findView(R.id.tv_dialog_cancel);
    }

    @Override
    protected void bindEvent() {
        // Both handlers use the views found in initView, so that hook must have run before this
        // one.
        confirmButton.setOnClickListener(this::handleConfirmClick);
        cancelButton.setOnClickListener(this::handleCancelClick);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        // Only the content view changes visibility: with no content text it is GONE rather than
        // left empty, while an empty title simply keeps the layout's text.
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
            contentView.setVisibility(View.VISIBLE);
        }else{
            contentView.setVisibility(View.GONE);
        }
    }

    private void handleConfirmClick(View view) {
        // The listener runs before dismiss(), so it is still called while the dialog is attached.
        if (confirmClickListener != null) {
            confirmClickListener.onConfirmClick();
        }
        dismiss();
    }

    private void handleCancelClick(View view) {
        if (cancelClickListener != null) {
            cancelClickListener.onCancelClick();
        }
        dismiss();
    }

    /**
     * Each setter returns this, so calls can be chained, as in new
     * PromptDialog().setTitle(t).setConfirmText(c).setOnConfirmClickListener(l).
     */
    public PromptDialog setOnConfirmClickListener(OnPromptConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
        return this;
    }



    public PromptDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public PromptDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public PromptDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    public interface OnPromptConfirmClickListener {
        void onConfirmClick();
    }

    public interface OnPromptCancelClickListener {
        void onCancelClick();
    }

}

/*
 * Shows a tip dialog with content, an optional title and submit/cancel buttons, set up through
 * chainable setters. bindViews reads the text fields once, from onCreate, so those setters must be
 * called before the dialog is first shown. Cancel reports false to the OnCloseListener and then
 * dismisses; submit reports true and leaves closing to the listener. The two constructors differ
 * in dialog style and in whether a close listener is given up front.
 */
package com.bm.live2.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.BlurScreenUtils;

public class CommonTipDialog extends Dialog implements View.OnClickListener {

  private BlurScreenUtils blurScreen;
  private Context context;
  private String content;

  private OnCloseListener closeListener;
  private String cancelText, submitText, titleText;
  /**
   * A resource id of 0 means the layout's own text color is kept.
   */
  private int cancelColor = 0,submitColor = 0;
  private boolean showTitle = true;
  private int layoutId = 0;

  public CommonTipDialog(Context context, String content) {
    super(context, R.style.dialog);
    this.context = context;
    this.content = content;
  }

  public CommonTipDialog(Context context, String content, OnCloseListener closeListener) {
    super(context, R.style.dialogWithBg);
    this.context = context;
    this.content = content;
    this.closeListener = closeListener;
  }

  private void bindViews() {
    TextView contentTv = findViewById(R.id.contentTv);
    TextView titleTv = findViewById(R.id.titleTv);
    TextView submitTv = findViewById(R.id.submitTv);
    TextView cancelTv = findViewById(R.id.cancelTv);
    submitTv.setOnClickListener(this);
    cancelTv.setOnClickListener(this);

    // The title view is hidden when showTitle is false, even if title text was set.
    if (showTitle) {
      titleTv.setVisibility(View.VISIBLE);
    } else {
      titleTv.setVisibility(View.GONE);
    }
    contentTv.setText(content);
    // Null or empty texts keep the layout's default labels.
    if (!TextUtils.isEmpty(submitText)) {
      submitTv.setText(submitText);
    }
    if (!TextUtils.isEmpty(cancelText)) {
      cancelTv.setText(cancelText);
    }
    if (!TextUtils.isEmpty(titleText)) {
      titleTv.setText(titleText);
    }
    setCanceledOnTouchOutside(true);
    // Only a positive color resource id replaces the layout color.
    if(cancelColor > 0) {
      cancelTv.setTextColor(context.getResources().getColor(cancelColor));
    }
    if(submitColor > 0) {
      submitTv.setTextColor(context.getResources().getColor(submitColor));
    }
    // Runs on any dismissal, whether from the cancel button, an outside touch or the listener.
    setOnDismissListener(this::onDismiss);
  }

  private void onDismiss(DialogInterface dialog) {
    if(blurScreen != null) {
      blurScreen.removeBlur();
    }
  }

  /**
   * onClick reads this field on each tap, so the listener can be changed after the dialog is
   * shown; the text setters below return this for chaining.
   */
  public CommonTipDialog setCloseListener(OnCloseListener closeListener) {
    this.closeListener = closeListener;
    return this;
  }

  public CommonTipDialog setCancelText(String cancelText) {
    this.cancelText = cancelText;
    return this;
  }

  public CommonTipDialog setSubmitText(String submitText) {
    this.submitText = submitText;
    return this;
  }

  public CommonTipDialog setTitleText(String titleText) {
    this.titleText = titleText;
    return this;
  }

  public CommonTipDialog setShowTitle(boolean showTitle) {
    this.showTitle = showTitle;
    return this;
  }

  public interface OnCloseListener {
    void onClick(Dialog dialog, boolean isSubmit);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // The listener runs before dismiss, so it sees the dialog still showing; the dialog is then
    // dismissed even without a listener.
    if (id == R.id.cancelTv) {
      if (closeListener != null) {
        closeListener.onClick(this, false);
      }
      dismiss();
    } else if (id == R.id.submitTv) {
      if (closeListener != null) {
        closeListener.onClick(this, true);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A layoutId of 0 selects the default layout; any layout used must contain every id that
    // bindViews looks up.
    setContentView(layoutId == 0 ? R.layout.o_9 : layoutId);
    // bindViews runs next and sets this back to true, so touches outside do cancel the dialog.
    setCanceledOnTouchOutside(false);
    bindViews();
  }
}

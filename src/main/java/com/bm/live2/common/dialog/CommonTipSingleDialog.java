/*
 * Shows a tip dialog with content and one cancel button, which reports isSubmit false to an
 * OnCloseListener and then dismisses. The constructor takes only the content. onCreate inflates
 * the layout, and bindViews fills the text and color and sets the dismiss hook. bindViews reads
 * its fields only once, so they must be set before the dialog is first shown.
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

public class CommonTipSingleDialog extends Dialog implements View.OnClickListener {

  private BlurScreenUtils blurScreen;
  private Context context;
  private String content;

  private OnCloseListener closeListener;
  private String cancelText;
  /**
   * A color resource id of 0 keeps the layout's own color.
   */
  private int cancelColor = 0,submitColor = 0;
  private boolean showTitle = true;
  private int layoutId = 0;

  public CommonTipSingleDialog(Context context, String content) {
    super(context, R.style.dialog);
    this.context = context;
    this.content = content;
  }
  private void bindViews() {
    TextView contentTv = findViewById(R.id.contentTv);
    TextView cancelTv = findViewById(R.id.cancelTv);
    cancelTv.setOnClickListener(this);

    contentTv.setText(content);
    // A null or empty cancelText keeps the layout's default label.
    if (!TextUtils.isEmpty(cancelText)) {
      cancelTv.setText(cancelText);
    }
    setCanceledOnTouchOutside(true);
    if(cancelColor > 0) {
      cancelTv.setTextColor(context.getResources().getColor(cancelColor));
    }
    setOnDismissListener(this::onDismiss);
  }

  private void onDismiss(DialogInterface dialog) {
    if(blurScreen != null) {
      blurScreen.removeBlur();
    }
  }

  /**
   * onClick reads this field on each tap, so it can be set before or after the dialog is shown.
   */
  public CommonTipSingleDialog setCloseListener(OnCloseListener closeListener) {
    this.closeListener = closeListener;
    return this;
  }

  public interface OnCloseListener {
    void onClick(Dialog dialog, boolean isSubmit);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // The listener runs first, then the dialog is dismissed whether or not a listener is set.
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
    // A layoutId of 0 selects the default layout, which must contain contentTv and cancelTv.
    setContentView(layoutId == 0 ? R.layout.o_t : layoutId);
    // bindViews sets this back to true right after, so touches outside cancel the dialog.
    setCanceledOnTouchOutside(false);
    bindViews();
  }
}

/*
 * Shows a centered, full-width message dialog with a sure button and a close icon, and passes each
 * tap to a SureOrCancelListener. The constructor stores the message. onCreate inflates the layout,
 * sizes the window and then initViews binds the text and the click handlers. Neither tap dismisses
 * the dialog here, and touches outside do not cancel it.
 */
package com.bm.live2.common.dialog;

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

public class CommonPaySuccessDialog extends Dialog {

  private TextView msgView,sureView;
  private ImageView cancelIconView;
  private String message;
  /**
   * Optional; with no listener set, both taps do nothing.
   */
  private SureOrCancelListener listener;

  public CommonPaySuccessDialog(@NonNull Context context, String message) {
    super(context, R.style.common_dialog);
    this.message = message;
  }

  /**
   * Runs only from onCreate after setContentView, because the lookups search the inflated layout.
   */
  private void initViews() {
    msgView = findViewById(R.id.tvMsg);
    cancelIconView = findViewById(R.id.ivCancel);
    sureView = findViewById(R.id.tvSure);
    msgView.setText(message);
    cancelIconView.setOnClickListener(this::onCancelClick);
    sureView.setOnClickListener(this::onSureClick);
  }

  private void onCancelClick(View view) {
    if(listener != null) {
      listener.cancel();
    }
  }

  private void onSureClick(View view) {
    if(listener != null) {
      listener.sure();
    }
  }

  public void setListener(SureOrCancelListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.n_8);

    try {
      setCanceledOnTouchOutside(false);
      Window window = getWindow();
      WindowManager.LayoutParams wl = window.getAttributes();
      wl.gravity = Gravity.CENTER;
      wl.width = WindowManager.LayoutParams.MATCH_PARENT;
      window.setAttributes(wl);

      // If binding throws, the error is printed and swallowed, and the buttons may be left without
      // handlers.
      initViews();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static interface SureOrCancelListener{
    void sure();
    void cancel();
  }
}

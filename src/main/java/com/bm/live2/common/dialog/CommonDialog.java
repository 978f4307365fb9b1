/*
 * Shows a centered, full-width confirm dialog with an optional title, a message and sure/cancel
 * buttons; each tap vibrates and is then reported to a SureOrCancelListener. The constructor only
 * stores the text and the hideCancel flag. onCreate inflates the layout, sizes the window and
 * calls initViews to fill the views. The buttons do not dismiss the dialog themselves, so the
 * listener decides whether it closes, and touches outside the dialog do not cancel it.
 */
package com.bm.live2.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;
import com.bm.live2.manager.VibratorManager;

public class CommonDialog extends Dialog {

  private Context context;
  private TextView titleView, messageView, cancelView, sureView;
  private String title, message;
  private SureOrCancelListener listener;
  /**
   * When true, the cancel button is hidden and gets no click handler.
   */
  private boolean hideCancel;

  public CommonDialog(@NonNull Context context, String title, String message) {
    this(context, title, message, false);
  }

  public CommonDialog(@NonNull Context context, String title, String message, boolean hideCancel) {
    super(context, R.style.common_dialog);
    this.context = context;
    this.title = title;
    this.message = message;
    this.hideCancel = hideCancel;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.n_9);

    try {
      setCanceledOnTouchOutside(false);
      Window window = getWindow();
      WindowManager.LayoutParams wl = window.getAttributes();
      wl.gravity = Gravity.CENTER;
      wl.width = WindowManager.LayoutParams.MATCH_PARENT;
      window.setAttributes(wl);

      // Exceptions from window setup or view binding are printed and swallowed, which can leave
      // the view fields null.
      initViews();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initViews() {
    titleView = findViewById(R.id.tvTitle);
    // Fake bold draws bold glyphs on the title text.
    titleView.getPaint().setFakeBoldText(true);
    messageView = findViewById(R.id.tvMsg);
    cancelView = findViewById(R.id.tvCancel);
    sureView = findViewById(R.id.tvSure);
    // With a null or empty title, the title is hidden and the message takes its place, with the
    // dp_25 top margin, the fixed dp_56 height and 16sp text.
    if (TextUtils.isEmpty(title)) {
      titleView.setVisibility(View.GONE);
      LinearLayout.LayoutParams layoutParams =
          (LinearLayout.LayoutParams) messageView.getLayoutParams();
      layoutParams.topMargin =
          (int) getContext().getResources().getDimension(R.dimen.dp_25);
      layoutParams.height =
          (int) getContext().getResources().getDimension(R.dimen.dp_56);
      messageView.setLayoutParams(layoutParams);
      messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    } else {
      titleView.setText(title);
    }
    messageView.setText(message);
    if (hideCancel) {
      cancelView.setVisibility(View.GONE);
    } else {
      cancelView.setOnClickListener(this::onCancelClick);
    }
    sureView.setOnClickListener(this::onSureClick);
  }

  private void onCancelClick(View view) {
    // Vibrates on every tap, even when no listener is set.
    VibratorManager.instance.vibrate();
    if (listener != null) {
      listener.cancel();
    }
  }

  private void onSureClick(View view) {
    VibratorManager.instance.vibrate();
    if (listener != null) {
      listener.sure();
    }
  }

  /**
   * Has an effect only after onCreate has bound the views; before that the call is ignored, and
   * initViews does not apply it later.
   */
  public void setCancelText(String str) {
    if (cancelView != null) cancelView.setText(str);
  }

  public void setListener(SureOrCancelListener listener) {
    this.listener = listener;
  }

  /**
   * Same timing rule as setCancelText: it works only once the dialog has been created.
   */
  public void setSureText(String str) {
    if (sureView != null) sureView.setText(str);
  }

  /**
   * Called only from the two button taps, not for outside touches or the back key.
   */
  public interface SureOrCancelListener {
    void cancel();

    void sure();
  }
}

/*
 * Shows a centered, full-width confirm dialog on the same layout as CommonDialog, with an optional
 * title, a message and sure/cancel buttons whose taps go straight to a SureOrCancelListener. The
 * constructor stores the text; onCreate inflates the layout, sizes the window and calls initViews.
 * Unlike CommonDialog, it does not vibrate, and the message wraps its height above a minimum, so a
 * long message makes the dialog taller.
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

public class CommonDialog2 extends Dialog {

  private Context context;
  private TextView titleView,messageView,cancelView,sureView;
  private String title,message;
  private SureOrCancelListener listener;
  private boolean hideCancel;

  public CommonDialog2(@NonNull Context context,String title, String message) {
    this(context, title, message,false);
  }

  public CommonDialog2(@NonNull Context context,String title, String message,boolean hideCancel) {
    super(context, R.style.common_dialog);
    this.context = context;
    this.title = title;
    this.message = message;
    this.hideCancel = hideCancel;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.n_9);

    // A failure in window setup or binding is printed and swallowed, which can leave the view
    // fields null.
    try {
      setCanceledOnTouchOutside(false);
      Window window = getWindow();
      WindowManager.LayoutParams wl = window.getAttributes();
      wl.gravity = Gravity.CENTER;
      wl.width = WindowManager.LayoutParams.MATCH_PARENT;
      window.setAttributes(wl);

      initViews();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initViews() {
    titleView = findViewById(R.id.tvTitle);
    titleView.getPaint().setFakeBoldText(true);
    messageView = findViewById(R.id.tvMsg);
    cancelView = findViewById(R.id.tvCancel);
    sureView = findViewById(R.id.tvSure);
    // A null or empty title hides the title, adds the dp_25 top margin to the message and sets
    // 16sp text.
    if(TextUtils.isEmpty(title)) {
      titleView.setVisibility(View.GONE);
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
      layoutParams.topMargin = (int)getContext().getResources().getDimension(R.dimen.dp_25);
      // Wraps its content instead of taking a fixed height; the minimum set below keeps a short
      // message at least that tall.
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      messageView.setLayoutParams(layoutParams);
      messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }else {
      titleView.setText(title);
    }
    // Applied whether or not a title is shown, so the message area stays at least the dp_56
    // dimension tall.
    messageView.setMinHeight((int) getContext().getResources().getDimension(R.dimen.dp_56));
    messageView.setText(message);
    if(hideCancel) {
      cancelView.setVisibility(View.GONE);
    }else {
      cancelView.setOnClickListener(this::onCancelClick);
    }
    sureView.setOnClickListener(this::onSureClick);
  }

  /**
   * Neither button dismisses the dialog; the listener has to do that.
   */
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

  /**
   * Call only after onCreate has bound sureView, since the field is null until then.
   */
  public void setSureText(String str) {
    sureView.setText(str);
  }

  /**
   * A listener type of its own, separate from CommonDialog's, so a listener for one dialog cannot
   * be passed to the other.
   */
  public static interface SureOrCancelListener{
    void sure();
    void cancel();
  }
}

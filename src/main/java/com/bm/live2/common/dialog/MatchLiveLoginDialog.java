/*
 * Shows a login prompt for live matches as a fragment dialog that the user cannot close with the
 * back key, a tap outside or a cancel. Clicks are forwarded to three optional callbacks stored in
 * fields. The login button and the content image both raise the login callback. The close button
 * dismisses the dialog and then raises the close callback, and every dismissal raises the dismiss
 * callback through onDismiss. updateLayout switches between a centred, auto-sized landscape window
 * and a fixed-width portrait window pinned near the top, applying the change 200 ms later on the
 * handler.
 */
package com.bm.live2.common.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.bm.live2.baselib.R;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.utils.DpUtil;

public class MatchLiveLoginDialog extends BaseDialogFragment {
    private Button loginButton, closeButton;
    private ImageView contentImage;

    /**
     * The handler is built with this fragment and here only runs the delayed window update queued
     * by updateLayout.
     */
    private Handler handler = new LifecycleHandler(this);

    private OnLoginClickListener loginClickListener;
    private OnCloseClickListener closeClickListener;
    /**
     * Called from onDismiss rather than from the close handler, so it fires on every dismissal of
     * the dialog, including dismiss() called from outside.
     */
    private OnDialogDismissListener dismissListener2;

    @Override
    protected int getLayoutId() {
        return R.layout.n_3;
    }

    @Override
    protected void initView() {
        loginButton = findView(R.id.btn_dialog_match_live_login);
        closeButton = findView(R.id.btn_dialog_match_close);
        contentImage = findView(R.id.iv_content);

    }

    @Override
    protected void initDialogWindow() {
        if (getDialog() == null) {
            return;
        }
        // Together with the non-cancelable flags and the key listener below, this leaves dismiss()
        // as the only way the dialog closes; the close button calls it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Swallow the back key so the dialog cannot be dismissed with it
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key on both key down and key up; any other key
                // returns false and is handled as usual.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }


    @Override
    protected void bindEvent() {
        // Uses the views looked up in initView, so that hook must already have run or these calls
        // fail on null.
        loginButton.setOnClickListener(this::handleLoginClick);
        closeButton.setOnClickListener(this::handleCloseClick);
        // Tapping the content image does the same as the login button.
        contentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loginClickListener != null) {
                    loginClickListener.onLoginClick();
                }
            }
        });
    }

    private void handleLoginClick(View view) {
        // The login click does not dismiss the dialog; closing it is left to the listener or the
        // caller.
        if (loginClickListener != null) {
            loginClickListener.onLoginClick();
        }
    }

    private void handleCloseClick(View view) {
        // A close click reaches two callbacks: the close listener here, and the dismiss listener
        // through onDismiss.
        dismiss();
        if (closeClickListener != null) {
            closeClickListener.onCloseClick();
        }
    }

    @Override
    protected void initData() {

    }

    public void updateLayout(boolean isLandLayout) {
        // The update runs 200 ms after the call, so the window still has its old layout right
        // after updateLayout returns; each call queues its own update, and the one posted last is
        // applied last.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If initView has not set closeButton yet, the queued update does nothing at all.
                if (closeButton != null) {
                    closeButton.setVisibility(isLandLayout ? View.VISIBLE : View.GONE);
                    if (isLandLayout) {
                        if (getDialog() != null && getDialog().getWindow() != null) {
                            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
                            // With CENTER gravity the y offset is reset to 0, so the 44 dp
                            // portrait offset set below does not carry over into landscape.
                            layoutParams.y = 0;
                            getDialog().getWindow().setAttributes(layoutParams);
                            getDialog().getWindow().setGravity(Gravity.CENTER);
                        }
                    } else {
                        if (getDialog() != null && getDialog().getWindow() != null) {
                            getDialog().getWindow().setLayout(DpUtil.dpToPx(311), ViewGroup.LayoutParams.WRAP_CONTENT);
                            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
                            // Under TOP gravity y moves the window down from the top edge, so
                            // portrait places a 311 dp wide window 44 dp below the top.
                            layoutParams.y = DpUtil.dpToPx(44);
                            getDialog().getWindow().setAttributes(layoutParams);
                            getDialog().getWindow().setGravity(Gravity.TOP);
                        }
                    }
                }
            }
        }, 200);


    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener2 != null) {
            dismissListener2.dismiss();

        }
    }

    public void setOnCloseClickListener(OnCloseClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener dismissListener) {
        this.dismissListener2 = dismissListener;
    }

    public void setOnLoginClickListener(OnLoginClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    public interface OnLoginClickListener {
        void onLoginClick();
    }

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    public interface OnDialogDismissListener {
        void dismiss();
    }
}

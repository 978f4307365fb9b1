/*
 * Drives a follow-prompt dialog from a countdown timer. startCountDown starts the timer only when
 * stored user info exists. A tick one interval in, or the end of the timer, shows the dialog
 * unless it is already showing, and each show or dismissal is reported through OnDialogShowType.
 * cancelCountDown stops the timer and makes any later ticks return early.
 */
package com.bm.live2.common.manager;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.dialog.AttentionLiveDialog;
import com.bm.live2.common.impl.CustomCountDownTimer;

public class AttentionLiveManager{
    private Context context;
    private FragmentManager fragmentManager;
    private AttentionLiveDialog dialog;
    /**
     * Once true, ticks stop showing the dialog.
     */
    private boolean is3Min = false;//记录是否已取消倒计时
    private int state;//记录当前直播的状态

    private OnDialogShowType listener;

    /**
     * The lifecycle owner is not kept; the dialog is built here so the setters below find it
     * non-null.
     */
    public AttentionLiveManager(Context context, FragmentManager fragmentManager, LifecycleOwner owner) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        createDialog();
    }

    public void addAttentionListener(View.OnClickListener listener) {
        if (dialog == null) {
            return;
        }
        dialog.addOnAttentionListener(listener);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void cancelCountDown() {
        is3Min = true;
        countDownTimer.cancel();
    }

    public void createDialog() {
        dialog = new AttentionLiveDialog();
        // Set on the fragment, whose Dialog exists only once it is shown; runs on each dismissal.
        dialog.setOnDismissListener(new BaseDialogFragment.OnBaseDialogDismissListener() {
            @Override
            public void onDismiss() {
                // The listener must be set through setOnDialogShowType before the first dismissal,
                // because it is called here without a null check.
                listener.onShow(false);
            }
        });

    }

    /**
     * Order matters here: cancelCountDown uses the timer, so it must run before the timer
     * reference is dropped.
     */
    public void destroy() {
        cancelCountDown();
        dismissDialog();
        countDownTimer = null;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isVisible()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public void setDialogTexts(String homeImg, String awayImg, String docId) {
        if (dialog == null) {
            return;
        }
        dialog.setAnchorInfo(homeImg, awayImg, docId);
    }

    public void setOnDialogShowType(OnDialogShowType type) {
        listener = type;
    }

    /**
     * Runs for 310000 ms (5 min plus 10 s) in 10000 ms steps; this single instance is created with
     * the manager and restarted on each startCountDown.
     */
    private CustomCountDownTimer countDownTimer = new CustomCountDownTimer(5 * 60 * 1000 + 10000, 10000) {
        @Override
        protected void onTick(long millisUntilFinished) {
            if (is3Min) {
                return;
            }
            // Only a tick reporting exactly 300000 ms left, which is 310000 − 300000 = 10000 ms
            // after the start, can show the dialog; a state of 100 also suppresses it.
            if (millisUntilFinished == (5 * 60 * 1000)) {
                if (dialog.isDialogShowing() || state == 100) {
                    return;
                }
                dialog.show(fragmentManager);
                listener.onShow(true);
            }
        }

        @Override
        protected void onFinish() {
            // Showing is skipped when the dialog is already up.
            if (dialog.isDialogShowing()) {
                return;
            }
            dialog.show(fragmentManager);
            listener.onShow(true);
        }
    };


    public void startCountDown() {
        // Nothing is scheduled when no user info is stored.
        if (LoginManager.getUserInfo() != null) {
            countDownTimer.start();
        }
    }

    public interface OnDialogShowType {
        void onShow(boolean isShow);
    }

}

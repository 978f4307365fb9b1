/*
 * Shows a full-width dialog with a background image, a fading-in confirm button and a close icon,
 * and passes taps on the two controls to a SureOrCancelListener. onCreate inflates the layout,
 * then sets up the window, then calls initViews, which needs the inflated views to exist. The
 * dialog cannot be cancelled by back or by an outside touch, and neither tap handler dismisses it,
 * so closing it is left to the listener. The listener is read at tap time, so it may be set before
 * or after the dialog is shown.
 */
package com.bm.live2.config.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.ScreenUtils;

/**
 * 大版本升级弹框
 */
public class MajorVersionTipDialog extends Dialog {

    public MajorVersionTipDialog(@NonNull Context context) {
        super(context,R.style.common_dialog);
    }

    private void initViews(){

        ImageView ivClose = findViewById(R.id.iv_close);
        TextView tvSure = findViewById(R.id.tv_sure);

        // Fades the confirm button from fully transparent to opaque over one second, once, when
        // the views are set up.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
        alphaAnimation.setDuration(1000);
        tvSure.startAnimation(alphaAnimation);

        ImageView ivBg = findViewById(R.id.iv_bg);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Height follows the screen width at a fixed 866:750 ratio in integer math; a
        // 1080-pixel-wide screen gives 1080*866/750 = 1247, with the fraction dropped.
        int height = screenWidth * 866 / 750;
        ViewGroup.LayoutParams lp = ivBg.getLayoutParams();
        lp.height = height;
        lp.width = screenWidth;
        ivBg.setLayoutParams(lp);

        ImgLoadUtil.loadResource(getContext(), R.drawable.h_8u, ivBg);
        tvSure.setOnClickListener(this::onSureClicked);
        ivClose.setOnClickListener(this::onCancelClicked);

    }

    private void onSureClicked(View view){
        // With no listener set, taps on the confirm button do nothing.
        if(listener != null){
            listener.sure();
        }
    }

    private void onCancelClicked(View view){
        if (listener != null) {
            listener.cancel();
        }
    }

    private SureOrCancelListener listener;

    public void setListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_d);
        // Any exception in window setup or initViews is only printed, so the dialog can still
        // appear with some of its views not set up.
        try {
            setCanceledOnTouchOutside(false);
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            setCancelable(false);
            window.setAttributes(lp);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback pair for the two controls: sure for the confirm button, cancel for the close icon.
     */
    public interface SureOrCancelListener{

        void sure();

        void cancel();

    }
}

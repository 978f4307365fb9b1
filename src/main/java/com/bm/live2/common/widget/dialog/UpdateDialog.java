/*
 * Shows a version-update prompt built from a PkgInfo. It cannot be dismissed by tapping outside or
 * pressing back. onCreate inflates the layout, sizes the window and calls initViews, which finds
 * the views, wires the cancel and confirm buttons to an optional SureOrCancelListener and fills in
 * the version and message. When forced is set the cancel button is hidden. When a download URL is
 * present, a link row is shown that opens that URL.
 */
package com.bm.live2.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.update.PkgInfo;

/**
 * 版本更新的弹窗
 */
public class UpdateDialog extends Dialog {

    private TextView betaTitleView;
    private TextView upgradeFeatureView;
    private TextView cancelView;
    private TextView confirmView;
    private TextView killProcessTipsView;
    private TextView titleView;

    private Activity activity;
    /**
     * May be set before or after show, because the click handlers read it only when a button is
     * tapped. With no listener set, taps do nothing, and the dialog never closes itself from
     * either button.
     */
    private SureOrCancelListener sureOrCancelListener;
    private PkgInfo pkgInfo;
    /**
     * When true, the cancel button is hidden, and with cancelling also disabled, confirm is the
     * only button left.
     */
    private boolean forced;

    public UpdateDialog(@NonNull Activity activity, PkgInfo pkgInfo, boolean forced) {
        super(activity, R.style.common_dialog);
        this.activity = activity;
        this.pkgInfo = pkgInfo;
        this.forced = forced;
    }

    /**
     * Must run after setContentView, because every view field stays null until this method assigns
     * it.
     */
    private void initViews() {
        betaTitleView = findViewById(R.id.tv_beta_title);
        upgradeFeatureView = findViewById(R.id.tv_beta_upgrade_feature);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        titleView = findViewById(R.id.tv_title);
        killProcessTipsView = findViewById(R.id.tv_kill_process_tips);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureOrCancelListener != null) {
                    sureOrCancelListener.cancel();
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureOrCancelListener != null) {
                    sureOrCancelListener.sure();
                }
            }
        });
        if (forced) {
            cancelView.setVisibility(View.GONE);
        }

        // A null PkgInfo leaves the title, version, message and link row as the layout defines
        // them.
        if (pkgInfo != null) {
            // For example, version "1.2.0" is shown as "V1.2.0".
            betaTitleView.setText("V" + pkgInfo.getVersion());
            upgradeFeatureView.setText(pkgInfo.getMsg());
            // 如果title有设置,显示title和提示
            if (!TextUtils.isEmpty(pkgInfo.getTitle())) {
                titleView.setText(pkgInfo.getTitle());
                // The kill-process hint appears only together with a non-empty title.
                killProcessTipsView.setVisibility(View.VISIBLE);
            }

            // 是否有下载链接
            if (!TextUtils.isEmpty(pkgInfo.getOfficialUrl())) {
                // The row is made visible only here, and the click reads the URL again when it is
                // tapped.
                findViewById(R.id.ll_downurl_click).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_jumplink).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.openUri(pkgInfo.getOfficialUrl());
                    }
                });
            }
        }
    }

    /**
     * Has an effect only after onCreate has run, because confirmView is null before that. Null or
     * empty text is ignored, so the layout's label stays.
     */
    public void setConfirmText(String text) {
        if (confirmView != null && !TextUtils.isEmpty(text)) {
            confirmView.setText(text);
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        sureOrCancelListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the window setup and initViews.
        setContentView(R.layout.o_1);
        try {
            // 设置点击询区域外取消
            setCanceledOnTouchOutside(false);
            // 设置点击返回键取消
            setCancelable(false);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            //init views, set view listener
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sure is called from the confirm button and cancel from the cancel button; neither call
     * closes the dialog.
     */
    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}

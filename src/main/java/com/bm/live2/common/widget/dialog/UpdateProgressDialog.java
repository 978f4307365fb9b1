/*
 * Shows download progress for an update described by a PkgInfo, with confirm and cancel buttons in
 * a layout that can be hidden. It cannot be dismissed by tapping outside or pressing back.
 * onCreate inflates the layout and calls initViews, which finds the views, shows an optional
 * download-link row, wires the buttons to an optional listener and shows the version. Callers then
 * drive the display through setProgress, setButtonsVisible and setConfirmText. These setters check
 * their view for null, so calls made before onCreate are ignored.
 */
package com.bm.live2.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.update.PkgInfo;

/**
 * 版本更新进度的弹窗
 */
public class UpdateProgressDialog extends Dialog {

    private TextView betaTitleView;
    private TextView cancelView;
    private TextView confirmView;
    /**
     * The container around both buttons, which setButtonsVisible shows or hides as a whole.
     */
    private ViewGroup buttonLayout;

    private Activity activity;
    private SureOrCancelListener sureOrCancelListener;
    //进度条
    private ProgressBar progressBar;
    private TextView progressTextView;
    private PkgInfo pkgInfo;
    private boolean forced;

    public UpdateProgressDialog(@NonNull Activity activity, PkgInfo pkgInfo, boolean forced) {
        super(activity, R.style.common_dialog);
        this.activity = activity;
        this.pkgInfo = pkgInfo;
        this.forced = forced;
    }

    private void initViews() {
        betaTitleView = findViewById(R.id.tv_beta_title);
        progressBar = findViewById(R.id.progress_bar);
        progressTextView = findViewById(R.id.tv_progress);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        buttonLayout = findViewById(R.id.layout_button);

        // The link row is shown only when PkgInfo is present and has a non-empty official URL; the
        // URL is read again when the link is tapped.
        if (pkgInfo != null && !TextUtils.isEmpty(pkgInfo.getOfficialUrl())) {
            findViewById(R.id.ll_downurl_click).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_jumplink).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openUri(pkgInfo.getOfficialUrl());
                }
            });
        }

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
        // When forced, only the cancel button is hidden, while setButtonsVisible still controls
        // the whole container.
        if (forced) {
            cancelView.setVisibility(View.GONE);
        }

        if (pkgInfo != null) {
            // The version is shown as given, without the "V" prefix that UpdateDialog adds.
            betaTitleView.setText(pkgInfo.getVersion());
        }
    }

    /**
     * Null or empty text is ignored, as are calls made before onCreate.
     */
    public void setConfirmText(String text) {
        if (confirmView != null && !TextUtils.isEmpty(text)) {
            confirmView.setText(text);
        }
    }

    /**
     * Visibility toggles between VISIBLE and GONE, so a hidden button row takes up no space.
     */
    public void setButtonsVisible(boolean visible) {
        if (buttonLayout != null) {
            buttonLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        sureOrCancelListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before initViews, which looks up every view in this layout.
        setContentView(R.layout.o_q);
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
     * sure and cancel are called directly from the two buttons; the dialog leaves closing to the
     * caller.
     */
    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

    /**
     * 设置进度条
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // Input is clamped to 0–100 first, so both the text and the bar stay in range. For
        // example, 150 shows "100%", and -5 shows "0%".
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        if (progressTextView != null) {
            progressTextView.setText(progress + "%");
        }
        if (progressBar != null) {
            // Values below 4 draw an empty bar while the text still shows the number. For example,
            // progress 3 shows "3%" with the bar at 0, and progress 4 fills the bar to 4.
            progressBar.setProgress(progress >= 4 ? progress : 0);
        }
    }
}

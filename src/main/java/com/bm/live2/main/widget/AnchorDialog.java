/*
 * Full-width dialog centred on screen that shows an anchor's avatar, nickname, level and fan
 * count, plus a follow state button and a home page button. onCreate inflates p_n and looks up the
 * views, so bindContribution only works once the dialog has been shown. The two buttons forward
 * clicks to the SureOrCancelListener the caller sets, and the cancel (follow) button also vibrates
 * before it forwards.
 */
package com.bm.live2.main.widget;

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
import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.data.live.data.AnchorContribution;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.bm.live2.manager.VibratorManager;

public class AnchorDialog extends Dialog {

    private SureOrCancelListener listener;
    public TextView levelText;
    public TextView fansText;
    public ImageView monsImage;
    public ImageView headerImage;
    public TextView sureButton;
    public TextView cancelButton;
    public TextView delButton;
    public View lineCenter;

    /**
     * Kept for image loading and colour lookup in bindContribution.
     */
    public Context context;
    private boolean isSelf;

    public AnchorDialog(@NonNull Context context, boolean isSelf) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.isSelf = isSelf;
    }

    /**
     * Runs only from onCreate and only when the window is non-null; until then every view field is
     * null.
     */
    private void initViews() {
        levelText = findViewById(R.id.tv_level);
        fansText = findViewById(R.id.tv_fens);
        monsImage = findViewById(R.id.iv_mons);
        headerImage = findViewById(R.id.iv_header);

        delButton = findViewById(R.id.tv_title_publish_del);
        cancelButton = findViewById(R.id.tv_title_publish_cancel);
        sureButton = findViewById(R.id.tv_title_publish_sure);
        lineCenter = findViewById(R.id.view_line_center);
        sureButton.setOnClickListener(this::onSureClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        // isSelf only changes the label of the home page button; both cases still call onSure.
        if (isSelf) {
            sureButton.setText("我的主页");
        } else {
            sureButton.setText("ta的主页");
        }
    }

    private void onSureClick(View view) {
        if (listener != null) {
            listener.onSure();
        }
    }


    /**
     * The vibration fires only when a listener is set, so taps with no listener give no feedback.
     */
    private void onCancelClick(View view) {
        if (listener != null) {
            VibratorManager.INSTANCE.vibrate();
            listener.onCancel();
        }
    }

    /**
     * The nickname is shown in the del button. A focus status of 0 shows the follow label in
     * colorPrimaryDark; any other value shows the followed label in grey. Calling this before
     * show() throws a NullPointerException because the views are not looked up yet.
     */
    public void bindContribution(@NonNull AnchorContribution contribution) {
        ImgLoadUtil.loadWithDefaultHolder(context, contribution.getHeadImgUrl(), headerImage);
        delButton.setText(contribution.getNickname());
        levelText.setText("LV" + contribution.getLevel());
        cancelButton.setText(contribution.getFocusStatus() == 0 ? "+关注" : "已关注");
        cancelButton.setTextColor(ContextCompat.getColor(context,
                contribution.getFocusStatus() == 0 ? R.color.colorPrimaryDark :
                        R.color.color_FF999999));
        fansText.setText("粉丝：" + contribution.getFansCount());

    }


    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    /**
     * Any exception while setting up the window or views is only printed, which leaves the view
     * fields null and the clicks unwired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_n);
        try {
            this.setCanceledOnTouchOutside(true);
            Window window = this.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;//设置居中
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度占满屏幕
                window.setAttributes(lp);
                initViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onSure comes from the home page button and onCancel from the follow button; neither click
     * dismisses the dialog, so the listener has to do that.
     */
    public interface SureOrCancelListener {

        void onSure();

        void onCancel();
    }
}

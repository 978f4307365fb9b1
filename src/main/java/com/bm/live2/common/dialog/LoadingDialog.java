/*
 * A loading indicator built on BaseDialogFragment: a spinning image with optional text. The
 * chainable setters only store the text and image. initData applies them, disables cancelling by
 * outside taps and starts an endlessly repeating rotation. The rotation is stopped on dismiss, on
 * dismissAllowingStateLoss and through the dismiss listener registered in initData.
 */
package com.bm.live2.common.dialog;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.bm.live2.baselib.R;
import com.bm.live2.common.base.BaseDialogFragment;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class LoadingDialog extends BaseDialogFragment {

    private TextView textView;
    private ImageView loadingImage;
    private String text;
    private int imageRes;
    private int textColor;

    private ObjectAnimator rotationAnimator;

    /**
     * Root view whose background is set when the rotation starts.
     */
    private View rootView2;

    public TextView getTextView() {
        return textView;
    }

    public ImageView getLoadingImage() {
        return loadingImage;
    }

    /**
     * Stored only; an empty or null text leaves the layout's text in place.
     */
    public LoadingDialog setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Stored only; 0 keeps the layout's image.
     */
    public LoadingDialog setImageRes(@DrawableRes int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_u;
    }

    @Override
    protected void initView() {
        loadingImage = findView(R.id.iv_common_dialog_loading);
        textView = findView(R.id.tv_common_dialog_text);

        rootView2 = findView(R.id.root);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        if (textColor > 0) {
            textView.setTextColor(SkinCompatResources.getColor(getContext(), textColor));
        }

        // Outside taps do not close the loading dialog.
        getDialog().setCanceledOnTouchOutside(false);
        if (imageRes > 0) {
            loadingImage.setImageResource(imageRes);
        }
        startRotation(loadingImage);
        setOnDismissListener(() -> {
            onDismissed();
        });
    }

    private void onDismissed() {
        stopRotation();
    }

    /**
     * Sets the root background, then rotates the image from 0 to 359 degrees every 1200 ms at
     * constant speed; a repeat count of -1 means it never stops on its own.
     */
    private void startRotation(ImageView view) {
        if (view == null) {
            return;
        }

        rootView2.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.n_ny));

        rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", new float[]{0f, 359f}).setDuration(1200);
        rotationAnimator.setRepeatCount(-1);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
    }

    /**
     * Clearing the field makes a second call a no-op, which matters because dismiss,
     * dismissAllowingStateLoss and the dismiss listener can each reach it.
     */
    public void stopRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.end();
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    @Override
    public void dismiss() {
        stopRotation();
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        stopRotation();
        super.dismissAllowingStateLoss();
    }
}

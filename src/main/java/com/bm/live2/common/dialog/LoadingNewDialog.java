/*
 * A full-screen loading dialog with a spinning image, attached to the Activity returned by
 * ActivityHelper.getTopActivity. The constructor makes the window transparent and undimmed.
 * onCreate inflates the layout, finds the views and, through bindData, applies any text and image
 * and starts an endless rotation. onStop cancels the rotation and onStart restarts it when it is
 * not running, so the same animator serves each later showing, for example through reshow.
 */
package com.bm.live2.common.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.ActivityHelper;

public class LoadingNewDialog extends Dialog {

    private TextView textView;
    private ImageView loadingImage;
    private String text;
    private int imageRes;
    private ObjectAnimator rotationAnimator;

    public LoadingNewDialog() {
        // getWindow is used right after this call, so a top Activity must be available when the
        // dialog is built.
        super(ActivityHelper.getTopActivity());

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        // The transparent background and zero dim leave only the layout's own content drawn over
        // the screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setDimAmount(0);
    }

    private void startRotation(ImageView view) {
        if (view == null) {
            return;
        }
        // The animator is kept in a field and repeats forever. Each onCreate starts a new one on
        // the freshly inflated image.
        rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", new float[]{
                0f, 359f
        }).setDuration(1200);
        rotationAnimator.setRepeatCount(-1);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
    }

    public void dismissDialog() {
        dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show, onCreate has just started the animator, so this is skipped; after
        // onStop has cancelled it, isStarted is false and the rotation resumes.
        if (rotationAnimator != null && !rotationAnimator.isStarted()) {
            rotationAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        // Stops the endless rotation while the dialog is not visible.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_p);
        initViews();
        bindData();
    }


    protected void bindData() {
        // Empty or null text keeps the layout's text, and a zero image id keeps its image.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }

        if (imageRes > 0) {
            loadingImage.setImageResource(imageRes);
        }
        startRotation(loadingImage);
    }

    protected void initViews() {
        loadingImage = findViewById(R.id.iv_common_dialog_loading);
        textView = findViewById(R.id.tv_common_dialog_text);
    }

    /**
     * Closing first when already showing makes the following show pass through onStop and onStart,
     * which restarts the rotation.
     */
    public void reshow() {
        if (isShowing()) {
            dismiss();
        }
        show();
    }
}

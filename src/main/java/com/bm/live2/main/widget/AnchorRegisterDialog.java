/*
 * Full-width dialog centred on screen that plays an SVGA animation from the assets and offers a
 * back button and an in-live button. A tap outside does not close it. onCreate sets up the window
 * and then initViews, which wires both buttons to the SureOrCancelListener and starts the
 * animation decode.
 */
package com.bm.live2.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.main.R;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class AnchorRegisterDialog extends Dialog {

    private SureOrCancelListener listener;
    private SVGAParser parser;

    private View backButton;
    private View inLiveButton;
    private SVGAImageView giftAnimView;

    public AnchorRegisterDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * Runs only from onCreate after the content view is set, so the findViewById lookups can
     * resolve.
     */
    private void initViews() {
        backButton = findViewById(R.id.iv_activities_back);
        inLiveButton = findViewById(R.id.tv_in_live);
        giftAnimView = findViewById(R.id.svg_gift_anim);
        backButton.setOnClickListener(this::onCancelClick);
        inLiveButton.setOnClickListener(this::onSureClick);

        // The shared parser is initialised with the application context before loadAnimation
        // decodes from assets with it.
        parser = SVGAParser.Companion.shareParser();
        SVGAParser.Companion.shareParser().init(AppContext.getContext());
        loadAnimation();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.cancel();
        }
    }

    private void onSureClick(View view) {
        if (listener != null) {
            listener.sure();
        }
    }

    /**
     * Returns without effect if the parser was not set. On success the decoded entity is wrapped
     * in a drawable and started. On error, or if the decode throws, the animation view stays
     * empty.
     */
    private void loadAnimation() {
        if (parser == null) {
            return;
        }
        try {
            parser.decodeFromAssets("svga_activities_icon.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    if (giftAnimView == null) {
                        return;
                    }
                    giftAnimView.setImageDrawable(drawable);
                    giftAnimView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    /**
     * If getWindow() returns null, the resulting exception is caught and printed, initViews is
     * skipped, and the buttons stay unwired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_0);
        try {
            this.setCanceledOnTouchOutside(false);
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;//设置居中
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度占满屏幕
            window.setAttributes(lp);

            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cancel comes from the back button and sure from the in-live button; the dialog does not
     * dismiss itself on either, so the listener has to do that.
     */
    public interface SureOrCancelListener {

        void cancel();

        void sure();
    }
}

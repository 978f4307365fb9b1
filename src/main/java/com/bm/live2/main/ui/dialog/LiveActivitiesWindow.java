/*
 * Shows a dialog that plays an SVGA animation from the app assets, with a back control that
 * dismisses it and an in-live text that forwards taps to a listener supplied by the caller.
 * initData takes the shared SVGA parser, initialises it with the application context, then decodes
 * the asset asynchronously. The completion callback draws onto the view bound in initView, and
 * returns without drawing while that field is still null. Without a listener registered through
 * setEnterAnchorListener, taps on the in-live text do nothing.
 */
package com.bm.live2.main.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.main.R;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class LiveActivitiesWindow extends BaseDialogFragment {
    private OnEnterAnchorListener listener;

    private ImageView mIvBack;
    private SVGAImageView svgaImage;
    private SVGAParser parser;


    /**
     * Forwards the tap to the registered listener; the view argument is not used.
     */
    private void notifyEnterAnchor(View view) {
        if (listener != null) {
            listener.onEnterAnchor();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_f;
    }

    @Override
    protected void initData() {
        parser= SVGAParser.Companion.shareParser();
        // The shared parser is given the application context before the decode below uses it.
        SVGAParser.Companion.shareParser().init(AppContext.getContext());
        loadActivitiesIcon();
    }

    private void loadActivitiesIcon() {
        if (parser == null) {
            return;
        }
        try {
            // Decoding reports through callbacks. A failure reported to onError leaves the view
            // blank, and exceptions thrown while starting the decode are caught and printed.
            parser.decodeFromAssets("svga_activities_icon.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    // The drawable is built before this check but is dropped when no view has been
                    // bound.
                    if (svgaImage == null) {
                        return;
                    }
                    svgaImage.setImageDrawable(drawable);
                    svgaImage.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        TextView inLive = findView(R.id.tv_in_live);
        mIvBack = findView(R.id.iv_activities_back);
        svgaImage = findView(R.id.svg_gift_anim);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        inLive.setOnClickListener(view -> notifyEnterAnchor(view));
    }

    @Override
    protected void bindEvent() {
    }

    public void setEnterAnchorListener(OnEnterAnchorListener listener) {
        this.listener = listener;
    }


    public interface OnEnterAnchorListener {
        void onEnterAnchor();
    }
}

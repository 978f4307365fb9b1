/*
 * Shows a prompt, described by a VersionSQ, that sends the user to download another app.
 * getIntentData reads the display mode and the VersionSQ and finishes when the intent or the
 * VersionSQ is missing. initView looks up the views, bindEvent wires the download and close
 * buttons, and initData picks a static image or an SVGA animation from showType. A force flag of 1
 * hides the close button and swallows Back, and onResume closes the screen once SQDialogManager
 * reports the target app installed. initView has to run before bindEvent and initData, which use
 * the views it finds.
 */
package com.bm.live2.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bm.live2.baselib.R;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.data.VersionSQ;
import com.bm.live2.common.update.SQDialogManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scorenet.sncomponent.loglib.Logan;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import java.net.URL;

import org.jetbrains.annotations.NotNull;

/**
 * SQ 应用下载引导界面
 */
public class SQDownloadActivity extends BaseRefreshActivity {

    /**
     * Set only by getIntentData; every later step returns early or shows the plain background when
     * it is null.
     */
    private VersionSQ versionSQ;

    private ImageView bgImage, downloadButton, closeButton;
    private SVGAImageView svgaImage;
    /**
     * 1 shows the image at getImgPath through ImgLoadUtil, and 2 plays it as an SVGA animation.
     * Any other value, including the default 0, only shows the background view.
     */
    private int showType = 0;
    /**
     * Copied from VersionSQ so onBackPressed can check it; 1 blocks Back.
     */
    private int forceFlag;

    @Override
    protected void processClick(View view) {
    }

    private void onDownloadClicked(View view) {
        // With null data or an empty URL, the button does nothing.
        if (versionSQ == null || TextUtils.isEmpty(versionSQ.getDownloadUrl())) {
            return;
        }
        //处理下载逻辑
        openWeb(getContext(), versionSQ.getDownloadUrl());
    }

    private void loadSvga() {
        if (versionSQ == null) {
            return;
        }
        // The animation view replaces the background while decoding, and onError swaps them back
        // so the image area is not left empty.
        bgImage.setVisibility(View.INVISIBLE);
        svgaImage.setVisibility(View.VISIBLE);
        SVGAParser.Companion companion = SVGAParser.Companion;
        SVGAParser parser = companion.shareParser();
        // The shared parser is initialised with the application context before decoding starts.
        companion.shareParser().init(AppContext.getContext());
        try {
            // new URL throws for a malformed image path; the catch below only prints that.
            parser.decodeFromURL(new URL(versionSQ.getImgPath()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    // This callback arrives after an asynchronous decode, so the view is checked
                    // again before use.
                    if(svgaImage == null){
                        return;
                    }
                    svgaImage.setImageDrawable(drawable);
                    svgaImage.startAnimation();
                }

                @Override
                public void onError() {
                    bgImage.setVisibility(View.VISIBLE);
                    svgaImage.setVisibility(View.INVISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openWeb(Context context, String url) {
        try {
            Intent intent = new Intent();
            // NEW_TASK lets the call work with any context, not only an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(BaseCommonConstant.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param showType 1.png，2.svg
     */
    public static void start(Context context, int showType, VersionSQ data) {
        // A null context is ignored. NEW_TASK allows launching from a non-activity context such as
        // the application context.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SQDownloadActivity.class);
        intent.putExtra("showType", showType);
        intent.putExtra("versionSQ", data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Logan.info("start");
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_d;
    }

    @Override
    protected void initData() {
        if (versionSQ == null) {
            bgImage.setVisibility(View.VISIBLE);
            return;
        }
        // With force flag 1 the close button is hidden, leaving the download button as the only
        // control.
        if (versionSQ.getForceFlag() ==1) {
            closeButton.setVisibility(View.INVISIBLE);
        }

        switch (showType) {
            case 1:
                ImgLoadUtil.loadWithoutPlaceholder(getContext(), versionSQ.getImgPath(), bgImage);
                bgImage.setVisibility(View.VISIBLE);
                svgaImage.setVisibility(View.INVISIBLE);
                break;
            case 2:
                loadSvga();
                break;
            default:
                bgImage.setVisibility(View.VISIBLE);
                svgaImage.setVisibility(View.INVISIBLE);
                break;
        }

    }

    @Override
    protected void initView() {
        bgImage = findView(R.id.iv_common_dialog_sq_bg);
        downloadButton = findView(R.id.iv_common_dialog_sq_download);
        closeButton = findView(R.id.iv_common_dialog_sq_close);
        svgaImage = findView(R.id.siv_common_dialog_sq_svg);
    }

    @Override
    protected void bindEvent() {
        downloadButton.setOnClickListener(view -> onDownloadClicked(view));
        closeButton.setOnClickListener(view -> finish());
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        showType = intent.getIntExtra("showType", 0);
        versionSQ = intent.getParcelableExtra("versionSQ");

        if (versionSQ == null) {
            finish();
            return;
        }
        forceFlag = versionSQ.getForceFlag();
    }


    @Override
    public void onBackPressed() {
        // Forced mode ignores Back, matching the hidden close button.
        if (forceFlag ==1) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back to this screen after the target app has been
        // installed closes it.
        if (SQDialogManager.isTargetAppInstalled(getContext())) {
            finish();
        }
    }
}

/*
 * Shows a full-width download prompt whose look depends on a version record and a mode, both set
 * through setVersionInfo. initView looks up the background, download, close and SVGA views.
 * initData then shows a plain background, a loaded image or an asset animation, chosen by the
 * mode. bindEvent wires the download button to open the record's URL in an external viewer and the
 * close button to dismiss the dialog. With no version record, only the background shows and the
 * download button does nothing.
 */
package com.bm.live2.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bm.live2.baselib.R;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.data.VersionSQ;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

/**
 * 说球 下载dialog
 */
public class DownloadShuoQiuDialog extends BaseDialogFragment {
    /**
     * Null until setVersionInfo is called, and each method that reads it checks for null first.
     */
    private VersionSQ  versionInfo; //版本信息
    /**
     * 弹框样式
     * 0 默认的背景 ,无动画
     * 1 配置图片 无动画
     * 2 配置图片,含动画
     */
    private int          mode       =0;

    private ImageView           bgImageView;
    private ImageView           downloadView;
    private ImageView           closeView;
    private SVGAImageView svgaImageView;

    /**
     * Must be called before initData runs, since initData reads both values once. A mode other
     * than 1 or 2 falls through to the default background.
     */
    public void setVersionInfo(VersionSQ versionInfo, int mode) {
        this.versionInfo = versionInfo;
        this.mode = mode;
    }

    /**
     * 下载按钮点击
     */
    private void onDownloadClick(View v) {
        // Does nothing when there is no record or the URL is null or empty, and the dialog stays
        // open either way.
        if(null!=versionInfo && !TextUtils.isEmpty(versionInfo.getDownloadUrl())){
            openDownloadUrl(getContext(),versionInfo.getDownloadUrl());
        }
    }

    /**
     * 关闭按钮点击
     */
    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * 动画 SVGA模式
     */
    private void loadSvgaAnimation() {
        if(versionInfo==null){
            return;
        }
        // The background is hidden before decoding so that only the animation view shows. onError
        // swaps the two back if decoding fails.
        bgImageView.setVisibility(View.INVISIBLE);
        svgaImageView.setVisibility(View.VISIBLE);
        SVGAParser parser = SVGAParser.Companion.shareParser();
        // The shared parser is initialised with the application context before the decode call.
        SVGAParser.Companion.shareParser().init(AppContext.getContext());
        try {
            // The image path is read here as an asset file name, while mode 1 passes the same
            // field to the image loader instead.
            parser.decodeFromAssets(versionInfo.getImgPath(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoEntity) {
                    SVGADrawable drawable = new SVGADrawable(videoEntity);
                   // Drawing is skipped if the view field is unset by the time decoding completes.
                   if(svgaImageView==null){
                        return;
                    }
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    bgImageView.setVisibility(View.VISIBLE);
                    svgaImageView.setVisibility(View.INVISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openDownloadUrl(Context context, String url) {
        try {
            Intent intent = new Intent();
            // NEW_TASK is needed when an activity is started from a context that is not an
            // Activity. Any failure, such as no app able to handle the URL, is caught and only
            // logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(BaseCommonConstant.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        downloadView.setOnClickListener(this::onDownloadClick);
        closeView.setOnClickListener(this::onCloseClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_3;
    }

    @Override
    protected void initData() {
        if(versionInfo==null){
            bgImageView.setVisibility(View.VISIBLE);
            return;
        }

        // Mode 1 loads the configured image into the background, and mode 2 plays the configured
        // animation. Any other value, including 0, shows the default background.
        switch (mode) {
            case 1://图片
                ImgLoadUtil.loadWithoutPlaceholder(getContext(),versionInfo.getImgPath(),bgImageView);
                bgImageView.setVisibility(View.VISIBLE);
                svgaImageView.setVisibility(View.INVISIBLE);
                break;
            case 2://动画
                loadSvgaAnimation();
                break;
            default://0 默认
                bgImageView.setVisibility(View.VISIBLE);
                svgaImageView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void initView() {
        // Stretches the dialog to full width, then caches the four views that initData, bindEvent
        // and the animation callbacks use.
        setFullWidth(true);
        bgImageView = findView(R.id.iv_common_dialog_sq_bg);
        downloadView = findView(R.id.iv_common_dialog_sq_download);
        closeView = findView(R.id.iv_common_dialog_sq_close);
        svgaImageView = findView(R.id.siv_common_dialog_sq_svg);

    }
}

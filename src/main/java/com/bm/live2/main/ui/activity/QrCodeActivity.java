/*
 * Scans a QR code either live through a ZXing CaptureFragment or from an image picked from the
 * album, and returns the code's "dkl" query value to the caller. A scan counts only if its text
 * contains "name=" plus StringChartEncrypt.qd and has a non-empty dkl. That value is returned as
 * RESULT_OK with result_type 1 and result_string. Anything else opens QrCodeResultActivity, after
 * an 800 ms delay for album scans. The scan UI is wired on the first onStart, its scan-line
 * animation starts after layout and is cancelled in onDestroy, and pending delayed work is dropped
 * in onPause when finishing.
 */
package com.bm.live2.main.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.main.R;
import com.bm.live2.wrap.AlbumVideoCall;
import com.bm.live2.wrap.AlbumVideoWrap;
import com.gyf.immersionbar.ImmersionBar;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QrCodeActivity extends AppCompatActivity {
    private final int requestCode = 11;
    /**
     * Runs the delayed result-page launch. onPause sets it to null when finishing, after which
     * camera failures no longer open the result page.
     */
    private Handler handler = new Handler();
    private boolean scanStarted = false;//扫码界面是否已初始化
    /**
     * Held only so onDestroy can cancel the endless animation.
     */
    private ObjectAnimator scanAnimator;
    /**
     * Camera callback: both outcomes go through the shared handlers with isPick false.
     */
    private CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            handleScanResult(result, false);
        }

        @Override
        public void onAnalyzeFailed() {
            handleScanFailure(false);
        }
    };

    /**
     * Album failures open the result page after 800 ms; camera failures open it at once, but only
     * while the handler still exists.
     */
    private void handleScanFailure(boolean isPick) {
        if (isPick) {//相册选择扫描不成功时跳转到二维码扫码结果页面
            handler.postDelayed(() -> openScanResult(), 800);
        } else {//跳转到二维码识别结果页面
            if (handler != null)
                startActivity(new Intent(getBaseContext(), QrCodeResultActivity.class));
        }
    }

    private void handleScanResult(String result, boolean isPick) {
        // For example, text ending in "?name=<qd>&dkl=abc" returns "abc". Text that lacks the
        // marker, fails to parse or has an empty dkl goes to the failure path.
        if (!TextUtils.isEmpty(result)&&result.contains("name="+ StringChartEncrypt.qd)) {
            Uri uri = null;
            String dkl = "";
            // A parsing exception is printed and leaves dkl empty, which leads to the failure
            // path.
            try {
                uri = Uri.parse(result);
                dkl = uri.getQueryParameter("dkl");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(dkl)) {
                returnResult(dkl);
            } else {
                handleScanFailure(isPick);
            }
        } else {
            handleScanFailure(isPick);
        }
    }

    /**
     * Hands the decoded value back under result_type 1 and result_string, then closes the scanner.
     */
    private void returnResult(String result) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 1);
        bundle.putString("result_string", result);
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_f);
        ImmersionBar.with(this).navigationBarColor(R.color.black_00).init();
        CaptureFragment captureFragment = new CaptureFragment();
        // The scan-frame layout is put into the fragment's arguments before the callback is set
        // and the fragment is committed.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.z_8);
        //二维码扫码监听
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace puts the capture fragment into the container, replacing anything already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_qr_code_container, captureFragment).commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when finishing are pending posts removed, so no result page opens after the user
        // has left.
        if (isFinishing()) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }
    }

    /**
     * 初始化扫码界面UI 先把界面铺出来，再进行扫码设置，因为扫码框根据摄像头的长度自动填充；
     * 所以初始化的时候要等到界面铺完后再设置
     */
    private void initScanUi() {
        CommonTitleBar tbTitleBar = (CommonTitleBar) findViewById(R.id.tb_qr_code_title_bar);
        LinearLayout llPickImg = (LinearLayout) findViewById(R.id.ll_qr_code_album);
        LinearLayout llLight = (LinearLayout) findViewById(R.id.ll_qr_code_light);
        TextView tvLight = (TextView) findViewById(R.id.tv_qr_code_light);
        ImageView ivScan = (ImageView) findViewById(R.id.iv_qr_code_scan);
        FrameLayout flScanContainer = (FrameLayout) findViewById(R.id.fl_qr_code_scan_container);
        //顶部菜单监听
        tbTitleBar.setListener((v, action, extra) -> onTitleBarAction(v, action, extra));
        //打开图库监听
        llPickImg.setOnClickListener(view -> onAlbumClick(view));
        //开灯监听
        llLight.setOnClickListener(view -> toggleFlashlight(llLight, tvLight, view));
        //动画移动需要在完成一次测量时布局再绘制
        ivScan.post(() -> adjustScanFrame(flScanContainer, ivScan));
    }

    private void openScanResult() {
        startActivity(new Intent(getBaseContext(), QrCodeResultActivity.class));
    }

    private void onTitleBarAction(View v, int action, String extra) {
        // Title-bar action 2 closes the scanner; other actions are ignored.
        if (action == 2) {
            //恢复主界面
            finish();
        }
    }

    /**
     * 相册按钮点击
     */
    private void onAlbumClick(View view) {
        openAlbum();
    }

    /**
     * The layout's selected state is the on/off flag. Each tap flips it and passes it to
     * CodeUtils.isLightEnable, and the label names the action the next tap will perform.
     */
    private static void toggleFlashlight(LinearLayout llLight, TextView tvLight, View view) {
        llLight.setSelected(!llLight.isSelected());
        CodeUtils.isLightEnable(llLight.isSelected());
        if (llLight.isSelected()) {
            tvLight.setText("关灯");
        } else {
            tvLight.setText("开灯");
        }
    }

    /**
     * 将扫描线区域对齐到相机取景框顶部，并启动扫描动画
     */
    private void adjustScanFrame(FrameLayout flScanContainer, ImageView ivScan) {
        Rect rect = null;
        // The framing rect may not be available yet; in that case nothing is moved and no
        // animation starts.
        if (CameraManager.get() != null && CameraManager.get().getFramingRect() != null) {
            rect = CameraManager.get().getFramingRect();
        }
        if (rect == null) {
            return;
        }
        FrameLayout.LayoutParams linearLayoutParams = (FrameLayout.LayoutParams) flScanContainer.getLayoutParams();
        // The container's top margin is set to the top of the camera framing rect.
        linearLayoutParams.topMargin = rect.top;
        FrameLayout.LayoutParams scanLayoutParams = (FrameLayout.LayoutParams) ivScan.getLayoutParams();
        // A negative margin equal to the line's height places the line just above the container,
        // so it starts out of view.
        scanLayoutParams.topMargin = -ivScan.getHeight();
        ivScan.setLayoutParams(scanLayoutParams);
        startScanLineAnimation(flScanContainer, ivScan);
    }

    /**
     * 扫码动画
     */
    private void startScanLineAnimation(FrameLayout flScanContainer, ImageView ivScan) {
        if (flScanContainer == null || ivScan == null) {
            return;
        }
        // The line travels the container height plus its own height. For a 600 px container and a
        // 20 px line, it starts at -20 and ends at 600, just past the bottom, repeating every 2000
        // ms at constant speed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivScan, "translationY", flScanContainer.getHeight() +
                ivScan.getHeight());
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        scanAnimator = animator;
    }

    /**
     * 相册选择图扫码
     */
    private void scanImageFile(List<String> mPathResults) {
        // Only the first selected path is scanned. An empty list or a missing file returns without
        // any feedback.
        if (mPathResults == null || mPathResults.size() == 0) {
            return;
        }
        String path = mPathResults.get(0);
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        try {
            // Results go through the same handlers with isPick true; exceptions from analysis are
            // printed.
            CodeUtils.analyzeBitmap(path, new CodeUtils.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                    handleScanResult(result, true);
                }

                @Override
                public void onAnalyzeFailed() {
                    handleScanFailure(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        //相册选择
        AlbumVideoWrap.openImagePicker(this, 9, new AlbumVideoCall() {

            @Override
            public void onMediaSelected(ArrayList<String> paths, ArrayList<Uri> uris, List<Item> selected) {
                // The picked paths are passed to scanImageFile; a cancelled pick does nothing.
                scanImageFile(paths);
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard keeps later onStart calls, such as on returning from the result page, from
        // re-registering listeners or starting a second animation.
        if (!scanStarted) {
            scanStarted = true;
            initScanUi();
        }
    }

    @Override
    protected void onDestroy() {
        // The infinite animator is cancelled so it does not keep running after destruction.
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
        super.onDestroy();
    }
}

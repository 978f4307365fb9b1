/*
 * Hosts the anchor application H5 page in an AnchorApplyWebFragment and carries out the native
 * work the page asks for through AnchorApplyJsInterface. Intent extras become the fragment's
 * arguments, and page titles come back over a LiveEventBus key made unique with this instance's
 * hashCode. A photo request stores the page's callback id in jsCallbackId, checks permissions,
 * opens the image picker and uploads the first picked file. It then reports the uploaded URL,
 * together with that id, to the page's onImgBack function. The back key runs a page-supplied
 * JavaScript function when one is set; otherwise it goes to the WebView history.
 */
package com.bm.live2.main.anchor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.main.R;
import com.bm.live2.score.data.FileDataBean;
import com.bm.live2.wrap.AlbumVideoCall;
import com.bm.live2.wrap.AlbumVideoWrap;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/LIVE/AnchorApplyWebActivity")
public class AnchorApplyWebActivity extends SystemBarActivity {
    /**
     * Only requestCameraPermission checks this array; the album path checks WRITE_EXTERNAL_STORAGE
     * instead.
     */
    private String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private ImageView backButton;
    private TextView titleView;
    private AnchorApplyWebFragment webFragment;
    private String backPressedCallback;
    /**
     * This list is rebuilt on every camera request and holds only the permissions not yet granted.
     */
    private List<String> deniedPermissions = new ArrayList<>();
    /**
     * Both picker flows share this id, and it is read when an upload finishes. A newer request
     * therefore replaces the id that an older pending upload will report.
     */
    private String jsCallbackId;
    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_apply_web;
    }

    @Override
    protected void initImmersionBar() {
        // This gives a transparent status bar with light, non-dark status-bar icons drawn over the
        // page.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findView(R.id.ivBack);
        titleView = (TextView) findView(R.id.tvTitle);
        webFragment = new AnchorApplyWebFragment();
        Intent intent = getIntent();

        if (null != intent) {
            Bundle bundle = intent.getExtras();

            if (null != bundle) {
                // The extras, such as KEY_WEB_URL and KEY_WEB_TITLE from
                // AnchorApplyResultActivity, are passed to the fragment as its arguments.
                webFragment.setArguments(bundle);
            }
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.flContainer, webFragment);
        transaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        if (null != backButton) {
            backButton.setOnClickListener(this::onBackButtonClick);
        }

        // The key includes hashCode() so this instance receives only titles from its own fragment,
        // which builds the same key from its host activity.
        LiveEventBus.get("KEY_LIVE_APPLY_TITLE__x" + hashCode(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String title) {
                titleView.setText(DefaultV.orEmpty(title));
            }
        });
    }

    private void onBackButtonClick(View v) {
        onBackPressed();
    }

    @Override
    protected void processClick(View v){}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A page-registered callback takes over the back key entirely. For example, callback
        // "onBack" runs javascript:onBack("") and nothing is finished here.
        if (!TextUtils.isEmpty(backPressedCallback)) {
            if (null != webFragment) {
                WebView webView = webFragment.getWebView();

                if (null != webView) {
                    webView.loadUrl("javascript:" + backPressedCallback + "(\"\")");
                }
            }
        } else {
            if (null != webFragment) {
                // This steps back in the web history if possible, and otherwise finishes this
                // activity.
                webFragment.goBackOrFinish();
            } else {
                super.onBackPressed();
            }
        }
    }

    public void setBackPressedCallback(String backPressedCallback) {
        this.backPressedCallback = backPressedCallback;
    }

    public void setTitleText(String title) {
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    public void requestAlbumPermission(String callbackId) {
        jsCallbackId = callbackId;

        // Album access depends only on write-storage permission. It is requested with code 1001,
        // which onRequestPermissionsResult routes to the album picker.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openAlbumPicker();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        }
    }

    public void requestCameraPermission(String callbackId) {
        jsCallbackId = callbackId;
        deniedPermissions.clear();

        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

                deniedPermissions.add(permission);
            }
        }

        // Example: if camera is granted but read storage is not, deniedLen is 1, so only storage
        // is requested, with code 1000.
        int deniedLen = deniedPermissions.size();
        if (deniedLen > 0) {
            ActivityCompat.requestPermissions(this
                    , deniedPermissions.toArray(new String[deniedLen])
                    , 1000);
        } else {
            openCameraPicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (1000 == requestCode) {
            boolean denied = false;

            // A single denial among the requested permissions blocks the picker. An empty
            // grantResults array contains no denial, so the picker opens.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                    break;
                }
            }

            if (denied) {
                ToastUtils.show("请确认手机拍照或选取相册照片等相关权限");
            } else {
                openCameraPicker();
            }
        } else if (1001 == requestCode) {
            boolean denied = false;

            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                    break;
                }
            }

            if (denied) {
                ToastUtils.show("请确认手机拍照或选取相册照片等相关权限");
            } else {
                openAlbumPicker();
            }
        }
    }

    private void openCameraPicker() {
        // This is the same picker call as openAlbumPicker. Cancelling does nothing, so the page
        // receives no callback.
        AlbumVideoWrap.openImagePicker(this, 1, new AlbumVideoCall() {
            @Override
            public void onMediaSelected(ArrayList<String> images, ArrayList<Uri> uris, List<Item> videos) {
                onCameraPicked(images);
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void openAlbumPicker() {
        AlbumVideoWrap.openImagePicker(this, 1, new AlbumVideoCall() {
            @Override
            public void onMediaSelected(ArrayList<String> images, ArrayList<Uri> uris, List<Item> videos) {
                onAlbumPicked(images);
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void onAlbumPicked(List<String> paths) {
        // Only the first selected path is used. A path whose file does not exist is dropped
        // without telling the page.
        if (null != paths && paths.size() != 0) {
            String photoPath = paths.get(0);
            File photoFile = new File(photoPath);

            if (photoFile.exists()) {
                uploadImage(photoFile);
            }
        }
    }

    private void onCameraPicked(List<String> paths) {
        if (null != paths && paths.size() != 0) {
            String photoPath = paths.get(0);
            File photoFile = new File(photoPath);

            if (photoFile.exists()) {
                uploadImage(photoFile);
            }
        }
    }

    private void uploadImage(File photoFile) {
        // The loading dialog is hidden again in both the success and the failure callbacks.
        showDialogLoading(getString(R.string.loading));

        liveHttpApi.uploadFileWithLifecycle(photoFile
                , "image", 0, new LifecycleCallback<FileDataBean>(this) {
                    @Override
                    public void onSuccess(FileDataBean fileDataBean) {
                        hideDialogLoading();

                        if (null != fileDataBean) {
                            if (null != webFragment) {
                                WebView webView = webFragment.getWebView();

                                if (null != webView) {
                                    // This passes the uploaded URL and the stored callback id to
                                    // the page's global onImgBack. For example, imgUrl "a.jpg" and
                                    // id "cb1" run javascript:onImgBack("a.jpg", "cb1").
                                    webView.loadUrl("javascript:onImgBack(\""
                                            + fileDataBean.imgUrl
                                            + "\", \""
                                            + jsCallbackId
                                            + "\")");
                                }
                            }
                        } else {
                            // A null payload on success is reported the same way as a failed
                            // upload.
                            ToastUtils.show(getString(R.string.upload_failed));
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        hideDialogLoading();
                        // The server's message is shown when present; otherwise the generic
                        // upload_failed text is shown.
                        ToastUtils.show(TextUtils.isEmpty(message) ? getString(R.string.upload_failed) : message);
                    }
                });
    }
}

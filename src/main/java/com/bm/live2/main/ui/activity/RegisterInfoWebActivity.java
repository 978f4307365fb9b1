/*
 * Shows a web page for one anchor inside a RegisterInfoWebFragment and lets that page drive a few
 * native actions. start packs the anchor id, page url and logged-in user id into the intent.
 * getIntentData appends those as query parameters and builds the fragment's argument bundle, and
 * initView then attaches the fragment with that bundle, so the bundle has to exist before initView
 * runs. The public methods open the anchor's live room, copy a link or save a Base64 image, and a
 * back press first asks the page whether it handles going back itself.
 */
package com.bm.live2.main.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.bm.live2.base.constant.LiveConstant;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.baserx.OnRxSubListener;
import com.bm.live2.common.baserx.RxScheduler;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.R;
import com.bm.live2.main.ui.fragment.RegisterInfoWebFragment;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.io.File;

public class RegisterInfoWebActivity extends SystemBarActivity {
    private ImageView backButton;
    private RegisterInfoWebFragment fragment;
    /**
     * Built in getIntentData with the final url, the title and js type 207, then handed to the
     * fragment as its arguments in initView.
     */
    private Bundle webArguments;
    /**
     * Anchor id read from the intent; both room methods launch with this id, and an empty one only
     * shows a toast.
     */
    private String hotAnchorId;

    /**
     * Does nothing when no user is logged in, because the page's user id comes from LoginManager;
     * the uid is stored as a string so getIntentData can read it with getStringExtra.
     */
    public static void start(Activity activity, String anchorId, String url, boolean isLogin) {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null) {
            return;
        }
        Intent intent = new Intent(activity, RegisterInfoWebActivity.class);
        intent.putExtra("hotAnchorId", anchorId);
        intent.putExtra("activitiesUrl", url);
        intent.putExtra("userId", "" + userInfo.getUid());
        activity.startActivity(intent);
    }


    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void bindEvent() {
        if (backButton != null) {
            backButton.setOnClickListener(this::onBackClick);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        hotAnchorId = intent.getStringExtra("hotAnchorId");
        String userId = intent.getStringExtra("userId");
        String url = intent.getStringExtra("activitiesUrl");
        // Parameters are appended with "&", so the url is expected to carry a query already: for
        // example "...?a=b" with user 42 and anchor 7 becomes
        // "...?a=b&chanel=1&userId=42&anchorId=7".
        url += "&chanel=" + 1;
        url += "&userId=" + userId;
        url += "&anchorId=" + hotAnchorId;
        webArguments = new Bundle();
        webArguments.putString("KEY_WEB_URL", url);
        webArguments.putString("KEY_WEB_TITLE", LiveConstant.cashPayoutText);
        // the page's bridge "android_Js" (RegisterActivitiesJsInterface, js type 207)
        webArguments.putInt("KEY_WEB_JS_TYPE", 207);
    }

    @Override
    public int getLayoutId() {
        return R.layout.v_t;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initView() {
        backButton = findView(R.id.ivBack);
        // Any exception while creating or adding the fragment is printed and not rethrown.
        try {
            fragment = new RegisterInfoWebFragment();
            fragment.setArguments(webArguments);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.flContainer, fragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转主播直播间
     */
    public void jumpToAnchorRoom(String roomNum) {
        // Opens the live room for hotAnchorId through LiveLauncher.
        if (!TextUtils.isEmpty(hotAnchorId)) {
            LiveLauncher.launch(this, new LiveParams(hotAnchorId));
        } else {
            showToastMsgShort("主播Id不能为空~");
        }
    }

    /**
     * App内部加入主播直播间
     */
    public void joinAnchorRoom(String roomNum) {
        // Same launch and same empty-id toast as jumpToAnchorRoom.
        if (!TextUtils.isEmpty(hotAnchorId)) {
            LiveLauncher.launch(this, new LiveParams(hotAnchorId));
        } else {
            showToastMsgShort("主播Id不能为空~");
        }
    }

    /**
     * 复制分享链接
     */
    public void copyLinkToClipboard(String shareUrl) {

        String url = DefaultV.orEmpty(shareUrl);
        // The clipboard service comes from the Application context; the text is trimmed before it
        // is copied, and a long toast confirms the copy.
        ClipboardManager myClipboard = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        myClipboard.setText(url.trim());
        showToastMsgLong("链接已复制成功\n去微信分享给好友吧～");
    }

    /**
     * 保存Base64格式的图片
     */
    public void saveBase64Image(String data) {
        // Decoding and writing run on a worker thread through RxScheduler, and the returned path
        // is handled on the main thread; an empty string is the failure signal between the two.
        RxScheduler.schedule(new OnRxSubListener<String>() {

            @Override
            public String onSubThread() {
                try {
                    // Base64.decode throws IllegalArgumentException on malformed input, which the
                    // catch below turns into "".
                    byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // decodeByteArray returns null when the bytes are not a decodable image.
                    if (bitmap == null) {
                        return "";
                    }
                    return FileUtil.saveBitmap("dq", bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }, new OnRxMainListener<String>() {

            @Override
            public void onMainThread(@NonNull String imgPath) {
                if (TextUtils.isEmpty(imgPath)) {
                    ToastUtils.show("保存失败，请稍后重试");
                } else {
                    ToastUtils.show("图片已保存至本地");
                    File file = new File(imgPath);
                    Uri uri = Uri.fromFile(file);
                    // The media-scanner broadcast lets gallery apps index the newly saved file.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    sendBroadcast(intent);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With no fragment a back press does nothing. With no WebView, a failed network or url
        // check, a page still loading, or a page not yet loaded, the page cannot be asked, so the
        // screen posts true on KEY_H5_ACTIVITIES_RESULT and closes at once.
        if (fragment != null) {
            WebView webView = fragment.getWebView();
            if (webView == null ||
                    !fragment.checkNetworkAndUrl() ||
                    fragment.isLoading() ||
                    !fragment.isPageLoaded()) {
                LiveEventBus
                        .get("KEY_H5_ACTIVITIES_RESULT", Boolean.class)
                        .post(true);
                finish();
                return;
            }
            // Asks the page to handle back; evaluateJavascript delivers the script's result
            // JSON-encoded, so a page returning isProxy arrives as "\"isProxy\"" with the quotes
            // included.
            webView.evaluateJavascript("javascript:toWebGoBack1()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // Ignores a reply that arrives after the activity has started finishing.
                    if (RegisterInfoWebActivity.this == null || RegisterInfoWebActivity.this.isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Any reply other than isProxy, null included, posts the result
                                // event and closes; isProxy keeps the screen open because the page
                                // handled going back itself.
                                if (!"\"isProxy\"".equals(value)) {
                                    LiveEventBus
                                            .get("KEY_H5_ACTIVITIES_RESULT", Boolean.class)
                                            .post(true);
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }

}

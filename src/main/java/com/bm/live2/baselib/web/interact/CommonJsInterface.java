/*
 * Exposes app actions to JavaScript running in a WebView: reading login and user data, opening
 * native screens through ARouter or explicit intents, sharing, saving base64 images and paying for
 * AI content. Callers wire it up through bindLifecycle or initWebView, which store the WebView and
 * then run init. The login-success observer is only registered when a lifecycle owner was stored
 * before init runs. Results go back to the page by evaluating a named JS function through
 * callJsFunction, and follow and unFollow wrap their outcomes in buildResult's code/msg/data JSON.
 * The context is cast to Activity or BaseActivity for finishing, permission requests and loading
 * dialogs.
 */
package com.bm.live2.baselib.web.interact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.anchor.AnchorRecordBean;
import com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.JsonUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.cast.util.NetUtil;
import com.bm.live2.common.base.BaseActivity;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.glide.utils.ImageUtils;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.sharesdk.system.SystemShareUtil;
import com.bm.live2.common.utils.BannerClickManager;
import com.bm.live2.common.utils.NavigationUtils;
import com.bm.live2.common.vm.CommonHttpApi;
import com.bm.live2.information.data.LiveVideoParams;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.routerApi.IUserProvider;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * One instance serves one page: the context, WebView, lifecycle owner and pending login callback
 * are per-page state shared by the bridge methods.
 */
public class CommonJsInterface implements BaseJsInterfaceProvider {
    private Context context;
    /**
     * Name of the JS function given to login; it is called with "1" on each login-success event,
     * and nothing here clears it, so later login events call it again.
     */
    private String loginCallback;
    private WebView webView;
    /**
     * Receives titles pushed by the page through getAITitle; while it is null those titles are
     * dropped.
     */
    private WebTiltleListener titleListener;
    /**
     * Looked up from ARouter on the first follow or unFollow and then cached; if the route yields
     * nothing it stays null and those calls do nothing.
     */
    private IUserProvider userProvider;
    private Gson gson = new Gson();
    /**
     * JavascriptInterface methods run on the WebView's bridge thread, while loadUrl, toasts and
     * reload belong on the main thread, so such work is posted here.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set only through bindLifecycle; while null, init registers no login observer and follow and
     * unFollow do nothing.
     */
    private LifecycleOwner lifecycleOwner;

    /**
     * Both external storage read and write permissions are required before the image file is
     * written.
     */
    private boolean hasStoragePermission(Context context) {
        return EasyPermissions.hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * For function "onDone" and param "1" this loads javascript:onDone("1"). JSONObject.quote
     * wraps the param in double quotes and escapes it, so even JSON text arrives as one JS string.
     * With no WebView or an empty function name it does nothing.
     */
    private void callJsFunction(String function, String param) {
        try {
            if (webView != null && !TextUtils.isEmpty(function)) {
                webView.loadUrl("javascript:" + function + "(" + JSONObject.quote(param) + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 200 with data "ok" gives {"code":200,"msg":"...","data":"ok"}. Data is stored as a
     * string, so JSON inside it reaches the page as text that must be parsed again.
     */
    private String buildResult(int code, String msg, String data) {
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.putOpt("code", code);
            resultJson.putOpt("msg", DefaultV.orEmpty(msg));
            resultJson.putOpt("data", DefaultV.orEmpty(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultJson.toString();
    }

    /**
     * Without permission it only requests it and returns, so the page must call again after the
     * grant. With permission, any decode or write problem ends in the failure toast, and the
     * success toast needs a true result from saveBitmapToGallery.
     */
    private void saveBase64Image(String base64) {
        if (hasStoragePermission(context)) {
            try {
                if (context != null && !TextUtils.isEmpty(base64)) {
                    // strip a data URL prefix such as "data:image/png;base64,"
                    int where = base64.indexOf(",");
                    // Without a comma indexOf gives -1 and substring(0) keeps the whole string;
                    // with one, only the text after the first comma is kept.
                    base64 = base64.substring(where + 1);
                    // If the bytes are not an image, decodeByteArray returns null, the compress
                    // call then throws, and the catch below turns that into the failure toast.
                    Bitmap bitmap = decodeBase64ToBitmap(base64);
                    if (saveBitmapToGallery(context, bitmap)) {
                        ToastUtils.show("保存成功");
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtils.show("保存失败");
        } else {
            // The cast requires an Activity; the grant or refusal arrives in that Activity's
            // permission callback, not here.
            EasyPermissions.requestPermissions((Activity) context,
                    "这个应用程序需要申请以下权限", 1204,
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        }
    }


    public Bitmap decodeBase64ToBitmap(String base64) {
        // Invalid base64 makes Base64.decode throw IllegalArgumentException, which the caller's
        // catch handles.
        byte[] decodedBytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * 保存 bitmap到本地相册
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        String filePath = ImageUtils.getImagesDirPath(context);
        // The name is the current time in milliseconds plus .jpg, so two saves in the same
        // millisecond write the same file and the second overwrites it.
        String fileName = System.currentTimeMillis() + ".jpg";
        File f = new File(filePath, fileName);
        FileOutputStream fos = null;
        boolean isSuccess = false;
        try {
            if (!f.getParentFile().exists()) {
                // The result of mkdirs is not checked; if the folder can't be made, opening the
                // stream throws IOException and the method returns false.
                f.getParentFile().mkdirs();
            }
            if (!f.exists()) {
                f.createNewFile();
            }

            fos = new FileOutputStream(f);
            // Quality 80 on JPEG's 0 to 100 scale. A false from compress still reaches the scan
            // broadcast but makes the method return false.
            isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            // 发送广播通知图库更新
            Uri uri = Uri.fromFile(f);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            // The stream is closed here only when the failure came after it was opened.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }
        return isSuccess ? true : false;
    }

    /**
     * Runs on every initWebView or bindLifecycle call, and each call that has a lifecycle owner
     * adds another observer.
     */
    @Override
    public void init(Context context) {
        this.context = context;
        getUserInfo();
        if (lifecycleOwner != null) {
            // The observer is bound to lifecycleOwner, so it stops with that owner; on each
            // login-success event it sends "1" to the stored callback.
            LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(lifecycleOwner, new Observer<UserInfo>() {
                @Override
                public void onChanged(UserInfo userInfo) {
                    if (!TextUtils.isEmpty(loginCallback)) {
                        callJsFunction(loginCallback, "1");
                    }
                }
            });
        }
    }

    public void bindLifecycle(Context context, WebView webView, LifecycleOwner lifecycleOwner) {
        // The owner must be stored before initWebView runs so that init sees it; reversing these
        // steps would skip the login observer.
        this.lifecycleOwner = lifecycleOwner;
        initWebView(context, webView);
    }


    public void setTitleListener(WebTiltleListener titleListener) {
        this.titleListener = titleListener;
    }

    public void initWebView(Context context, WebView webView) {
        // Called alone, without bindLifecycle, this leaves lifecycleOwner null, so login events
        // and follow or unFollow stay inert.
        this.webView = webView;
        init(context);
    }

    @JavascriptInterface
    public void finishPage() {
        // A non-Activity context fails the cast with ClassCastException, which the catch logs.
        try {
            if (context != null) {
                ((Activity) context).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void follow(String param, final String callBack) {
        // Answers through callBack: 200 with the provider's data on success, or the provider's
        // code with the error text as both msg and data on failure. Nothing is sent when there is
        // no provider or lifecycle owner.
        if (userProvider == null) {
            userProvider = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
        }
        if (userProvider != null && lifecycleOwner != null) {
            userProvider.fetchUserNick(param, new LifecycleCallback<String>(lifecycleOwner) {
                @Override
                public void onSuccess(String data) {
                    try {
                        String resultParam = buildResult(200, "操作成功", data);
                        callJsFunction(callBack, resultParam);
                    } catch (Exception e2) {

                    }


                }

                @Override
                public void onFailed(int code, String error) {
                    try {
                        String resultParam = buildResult(code, error, error);
                        callJsFunction(callBack, resultParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    @JavascriptInterface
    public void getAITitle(String text) {
        if (titleListener != null) {
            titleListener.onTitleReceived(text);
        }
    }

    @JavascriptInterface
    public String getAPPUserId() {
        // The empty-string prefix turns the id into text; a null id would reach the page as
        // "null".
        return "" + LoginManager.getUid2();
    }

    @JavascriptInterface
    public String getUserInfo() {
        // With a stored user the JSON holds areaNo, phone, userId, client_type and token;
        // otherwise only token. The LoginManager token wins, and the user's own token fills in
        // only when that is empty. put with a null value drops the key, so no user and no token
        // gives {}. Any JSON error gives the page an empty string.
        String userDataStr = "";
        try {
            JSONObject userData = new JSONObject();
            String token = LoginManager.getToken();
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                userData.put("areaNo", userInfo.getAreaNo());
                userData.put("phone", LoginManager.getPhoneNum());
                userData.put("userId", userInfo.getUid());
                userData.put("client_type", "android");
                if (TextUtils.isEmpty(token)) {
                    token = userInfo.getToken();
                }
            }
            userData.put("token", token);
            userDataStr = userData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userDataStr;
    }

    @JavascriptInterface
    public void goLiveDetailPage(String anchorId) {
        try {
            Intent intent = new Intent();
            // The class name comes from the app's loader factory and is resolved by reflection; an
            // unknown name is only logged.
            intent.setClass(context, Class.forName(AppContext.getApplication().getLoaderClassFactory().loadPCLiveActivity()));
            LiveParams liveParams = new LiveParams();
            liveParams.setAnchorId(anchorId);
            intent.putExtra("params", liveParams);
            // NEW_TASK allows starting the activity even when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goMatchDataBase(String sportType) {
        try {
            // An empty sportType does nothing; other text goes through StringParser.parseInt.
            if (TextUtils.isEmpty(sportType)) {
                return;
            }
            ARouter.getInstance().build("/SCORE/MatchLibActivity").withInt("sportType", StringParser.parseInt(sportType)).navigation((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goMatchDataBaseDetail(int matchId, String name, String sportType) {
        try {
            // Unlike the sibling routes, navigation gets no context here.
            ARouter.getInstance().build("/SCORE/MatchLibDetailActivity").withSerializable("params", new MatchLibDetailParams(matchId, name, sportType)).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goMatchDetail(String matchId, String anchorId) {
        try {
            // Both ids must be non-empty text; both are then parsed with StringParser.parseInt.
            if (TextUtils.isEmpty(matchId) || TextUtils.isEmpty(anchorId)) {
                return;
            }
            RouterIntent.startMatchActivity(context, StringParser.parseInt(matchId), StringParser.parseInt(anchorId), "直播", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void goNextWebActivity(String param) {
        try {
            // Opens param as a new web page with an empty title; true and 0 pass straight to
            // WebActivity.startSimple.
            WebActivity.startSimple(context, param, "", true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void goPlaybackPage(String anchorId, String userId, String recordId, String playUrl) {
        try {
            String canPlayUrl = "";
            if (!TextUtils.isEmpty(playUrl)) {
                // playUrl holds JSON, not a URL: it is parsed into RecordAddrBean and only its
                // playable address is kept. An empty playUrl leaves the address empty, and a parse
                // failure ends in the catch with no page opened.
                AnchorRecordBean.RecordAddrBean addrBean = JsonUtils.fromJson(playUrl, AnchorRecordBean.RecordAddrBean.class);
                canPlayUrl = addrBean.getCanPlayUrl();
            }
            LiveVideoParams params = new LiveVideoParams();
            params.setAnchorId(anchorId);
            params.setUserId(userId);
            params.setPlayUrl(canPlayUrl);
            params.setRecordId(recordId);
            ARouter.getInstance().build("/LIVE/LiveVideoActivity").withSerializable("params", params).navigation(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goPreviewImage(String data) {
        // Hands the base64 data to saveBase64Image, which writes it to the gallery or requests
        // storage permission.
        saveBase64Image(data);
    }

    @JavascriptInterface
    public void goToModuleByBanner(String modelName, String id, String url, String pcUrl, String h5Url) {
        try {
            // All five values pass unchanged to BannerClickManager.dispatchClick.
            BannerClickManager.dispatchClick((Activity) context, modelName, id, url, pcUrl, h5Url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goToNewsDetailById(int videoType, String newsId) {
        try {
            String router = "/INFORMATION/InformationDetailActivity";
            // videoType 1 opens the text detail route; any other value, including 0, opens the
            // general detail route. Both get NEWS_ID, NEWS_TYPE true and IS_REVIEW "2".
            if (videoType == 1) {
                router = "/INFORMATION/NewsTextDetailActivity";
            }
            ARouter.getInstance().build(router).withString("NEWS_ID", newsId).withBoolean("NEWS_TYPE", true).withString("IS_REVIEW", "2").navigation(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goToShare(String url) {
        try {
            // Passes the chooser title constant, a fixed subject text and url to
            // SystemShareUtil.share.
            SystemShareUtil.share(context, BaseCommonConstant.SHARE_CHOOSER_TITLE, "活动", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goYouLiaoPage() {
        // Type 3 makes toMainPage choose fourthTabTitle.
        toMainPage(3);
    }

    @JavascriptInterface
    public void login(String callBack) {
        try {
            // Stored before anything else so that the login-success observer can answer this
            // callback after the login screen.
            loginCallback = callBack;
            if (!LoginManager.isLogin()) {
                // Opens the login screen for a result with request code 3000 and returns without
                // answering; the answer comes through the login observer.
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation((Activity) context, 3000);
                return;
            }
            // The Runnable captures this local rather than the field, so a later login call can't
            // change what this post delivers.
            final String loggedInCallback = callBack;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callJsFunction(loggedInCallback, "1");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void payAI(String anchorId, String matchId) {
        // A missing network or an empty id both show the network-unavailable toast. Otherwise the
        // loading dialog is shown, the payment is sent, and on success the WebView reloads; both
        // outcomes hide the dialog on the main thread.
        if (!NetUtil.isNetworkAvailable(context) || TextUtils.isEmpty(matchId) || TextUtils.isEmpty(anchorId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("网络不可用");
                }
            });
        } else {
            ((BaseActivity) context).showDialogLoading();
            CommonHttpApi commonHttpApi = new CommonHttpApi();
            // Ids must be base-10 integer text such as "123"; Integer.valueOf parses matchId
            // first, then anchorId.
            commonHttpApi.sendDanmuPayment(Integer.valueOf(matchId), Integer.valueOf(anchorId), new ApiCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    // The thread of this callback is not assumed, so toast, reload and dialog work
                    // are posted to the main handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("购买成功");
                            webView.reload();
                            ((BaseActivity) context).hideDialogLoading();
                        }
                    });
                }

                @Override
                public void onFailed(final int code, final String error) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(error);
                            ((BaseActivity) context).hideDialogLoading();
                            // insufficient balance: open the wallet
                            if (code == 31008) {
                                ARouter.getInstance().build("/USER/WalletActivity").navigation(context);
                            }
                        }
                    });
                }
            });
        }
    }

    @JavascriptInterface
    public void toMainPage(int type) {
        try {
            if (context != null) {
                ((Activity) context).finish();
                String sportType = "";
                switch (type) {
                    case 0:
                        sportType = NavigationUtils.MainTab.firstTabTitle;
                        break;
                    case 1:
                        sportType = NavigationUtils.MainTab.thirdTabTitle;
                        break;
                    case 2:
                        sportType = NavigationUtils.MainTab.secondTabTitle;
                        break;
                    case 3:
                        sportType = NavigationUtils.MainTab.fourthTabTitle;
                        break;
                    case 4:
                        sportType = NavigationUtils.MainTab.fifthTabTitle;
                        break;
                }
                NavigationUtils.postTaskIntegralEvent(sportType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void unFollow(String param, final String callBack) {
        if (this.userProvider == null) {
            this.userProvider = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
        }
        if (this.userProvider != null && this.lifecycleOwner != null) {
            this.userProvider.fetchUserProfile(param, new LifecycleCallback<String>(this.lifecycleOwner) {
                @Override
                public void onSuccess(String data) {
                    try {
                        String result = buildResult(200, "操作成功", data);
                        callJsFunction(callBack, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int code, String error) {
                    try {
                        String result = buildResult(code, error, error);
                        callJsFunction(callBack, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @NotNull
    public String getName() {
        return "publicInterfaceJs";
    }

    /**
     * Callback for titles the page sends through getAITitle.
     */
    public interface WebTiltleListener {
        public void onTitleReceived(String title);
    }
}

/*
 * Shows an about screen with the app name and a version tag, the version name, a customer-service
 * QQ number and an owner name. The last two come from the config endpoint of
 * UserHttpApi.getContractQq, with key 3 for the QQ and key 17 for the owner. For the QQ text, a
 * locally stored SP_QQ_SERVICE value wins over the cached CUSTOMER_CONTRACT_QQ value, and a hint
 * is shown when neither is set. Tapping or long-pressing the QQ text copies it unless the hint is
 * showing, in which case the number is fetched again. The view fields assigned in initView are
 * used by initData and bindEvent, so they rely on initView having run first.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.data.ConfigData;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.common.api.H5UrlConstant;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UserHttpApi;

import java.util.List;

import rxhttp.RxHttp;

/**
 * 版本用途：显示版本及软件相关信息
 */
public class AboutUsActivity extends SystemBarActivity {

    /**
     * Assigned in initView; serverQq is both the display and the source of the text that gets
     * copied.
     */
    private TextView appNameVersion, versionText, versionLabel, serverQq;

    private TextView ownerText;
    private CommonTitleBar titleBar;

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return this.titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_3p;
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Starts the screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shared by both loaders; each call registers a LifecycleCallback tied to this activity.
     */
    private UserHttpApi userApi = new UserHttpApi();

    @Override
    protected void initView() {
        appNameVersion = findViewById(R.id.fauAppNameVersion);
        versionText = findViewById(R.id.tvVersions);
        versionLabel = findViewById(R.id.tvVersionLable);
        serverQq = findViewById(R.id.tvServerQQ);
        ownerText = (TextView) findView(R.id.tv_owner);
        titleBar = findViewById(R.id.commonTitleBar);
        checkUpdateView = findViewById(R.id.rlAccountCheckUpdate);
        checkUpdateProgress = findViewById(R.id.progressBar_CheckUpdate);
        appIcon = (ImageView) findViewById(R.id.fauAppIcon);
        uploadLogView = findViewById(R.id.rlAccountUploadLog);
        uploadLogProgress = findViewById(R.id.progressBar_uploadLog);
    }

    /**
     * Placeholder for when no QQ number is known; the click handlers compare the shown text with
     * it to choose between copying and re-fetching.
     */
    private String defaultQqHint = "点击获取QQ号";


    @Override
    protected void initData() {
        // Priority is SP_QQ_SERVICE, then the cached CUSTOMER_CONTRACT_QQ, then the hint;
        // loadServerQq applies the same order when its reply arrives.
        String qq = AndroidSpUtils.getString("SP_QQ_SERVICE", "");
        if (!TextUtils.isEmpty(qq)) {
            serverQq.setText(qq);

        } else {
            String cusQq = SpUtil.getString("CUSTOMER_CONTRACT_QQ");
            serverQq.setText(TextUtils.isEmpty(cusQq) ? defaultQqHint : cusQq);
        }

        // The build time read from the manifest goes into the version tag that follows the app
        // name.
        StringBuilder versionStr = new StringBuilder(getString(R.string.app_name_str)).append(AppUtils.getVersionTag(false, getBuildTime()));
        appNameVersion.setText(versionStr.toString());
        versionText.setText("V " + AppUtils.getVersionName());
        serverQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only a real number; an empty field or the hint starts a new request
                // instead.
                if (!TextUtils.isEmpty(serverQq.getText()) && !defaultQqHint.equals(serverQq.getText())) {
                    ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                    cmb.setText(serverQq.getText().toString().trim());
                    showToastMsgLong("已经复制");
                } else {
                    loadServerQq();
                }
            }
        });
        serverQq.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TextUtils.isEmpty(serverQq.getText()) && !defaultQqHint.equals(serverQq.getText())) {
                    ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                    cmb.setText(serverQq.getText().toString().trim());
                    showToastMsgLong("已经复制");
                } else {
                    loadServerQq();
                }
                // Returning true consumes the press, so on release the click listener does not
                // run as well.
                return true;
            }
        });
        // Runs even when a cached number is already shown, so the cache is refreshed each time the
        // screen opens.
        loadServerQq();
        loadOwnerName();
    }

    /**
     * Reads the CURRENT_TIME manifest meta-data and strips underscores, so "12_34" becomes "1234".
     * A missing key gives null. Any exception, such as a null metaData bundle, is caught and gives
     * "".
     */
    private String getBuildTime() {
        try {

            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String buildTime = info.metaData.getString("CURRENT_TIME");
            if (!TextUtils.isEmpty(buildTime)) {
                buildTime = buildTime.replace("_", "");
            }
            return buildTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    private void loadOwnerName() {

        // Only the first list entry is used. An empty value, an empty list or a failure leaves the
        // owner text as laid out.
        userApi.getContractQq(17, new LifecycleCallback<List<ConfigData>>(this) {
            @Override
            public void onSuccess(List<ConfigData> data) {
                if (data != null && data.size() != 0 && data.get(0) != null) {
                    if (!TextUtils.isEmpty(data.get(0).value)) {
                        ownerText.setText(data.get(0).value);
                    }

                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
            }
        });
    }

    private void loadServerQq() {

        // Key 3 holds the service QQ; failures are ignored and the current text stays.
        userApi.getContractQq(3, new LifecycleCallback<List<ConfigData>>(this) {
            @Override
            public void onSuccess(List<ConfigData> data) {
                if (data != null && data.size() != 0 && data.get(0) != null) {
                    if (!TextUtils.isEmpty(data.get(0).value)) {
                        // The cache is written before the isFinishing check, so the fetched value
                        // is kept for the next visit even if the screen has already closed.
                        SpUtil.putString("CUSTOMER_CONTRACT_QQ", data.get(0).value);
                        if (isFinishing()) {
                            return;
                        }
                        // A server value does not override a non-empty SP_QQ_SERVICE, because the
                        // stored value is still checked first.
                        String qq = AndroidSpUtils.getString("SP_QQ_SERVICE", "");
                        if (!TextUtils.isEmpty(qq)) {
                            serverQq.setText(qq);
                        } else {
                            serverQq.setText(SpUtil.getString("CUSTOMER_CONTRACT_QQ"));
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
            }
        });
    }

    private View checkUpdateView;
    private View checkUpdateProgress;
    private ImageView appIcon;
    private View uploadLogView, uploadLogProgress;
    /**
     * Counts taps on the app icon; it starts at zero each time the activity is created.
     */
    private int clickCount = 0;
    private Handler handler = new Handler();

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Only action code 2 is handled, and it closes this screen; other title-bar
                // actions do nothing.
                if (action == 2) {
                    AboutUsActivity.this.finish();
                }
            }
        });
        // Tapping the check-update row hands the view to onCheckUpdateClick.
        checkUpdateView.setOnClickListener(v->{
            onCheckUpdateClick(v);
        });
        ((TextView) findViewById(R.id.tvBtn01)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) findViewById(R.id.tvBtn01)).getPaint().setAntiAlias(true);
        ((TextView) findViewById(R.id.tvBtn02)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) findViewById(R.id.tvBtn02)).getPaint().setAntiAlias(true);
        // Both text buttons are underlined above; this one opens the user agreement URL in
        // WebActivity with a fixed title.
        findViewById(R.id.tvBtn01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.startSimple(mContext, H5UrlConstant.getUserAgreementUrl(), ("天天看球用户协议"), true, 0);
            }
        });
        // Opens the privacy policy URL the same way, with its own fixed title.
        findViewById(R.id.tvBtn02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.startSimple(mContext, H5UrlConstant.getPrivacyPolicyUrl(), ("天天看球隐私政策"), true, 0);
            }
        });
        // Taps count up without limit; from the fourth tap on, each tap turns on RxHttp debug
        // mode.
        appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From the fourth tap onward, every further tap calls RxHttp.setDebug(true); the counter
                // is never reset while this screen is open.
                if (clickCount > 2) {
                    RxHttp.setDebug(true);
                }
                clickCount++;
            }
        });
        versionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        versionLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private static void onCheckUpdateClick(View view) {

    }

}

/*
 * Lets the user set a login password, entered twice, and then refreshes the stored user profile.
 * initData reads the "info" and "areaNo" extras that start() puts on the intent. A valid submit
 * makes two chained UserHttpApi calls: one fetches a token, and the second sends the password with
 * that token and the user's mobile number. On success, refreshUserInfo saves the new profile,
 * broadcasts it over LiveEventBus, and closes the screen one second later. Every path that
 * finishes the activity sets RESULT_OK for the caller of start().
 */
package com.bm.live2.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.PasswordEditText;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.FormatUtil;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UpdateUserInfo;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.utils.UserLoginUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

public class AccountSetPwdActivity extends SystemBarActivity {
    private ImageView backImageView;
    private PasswordEditText pwdEditText, pwdAgainEditText;
    private Button sendButton;//提交
    /**
     * Area code from the intent; refreshUserInfo copies it onto the fetched UserInfo before the
     * profile is saved.
     */
    private String areaNo;//区号

    private UserInfo userInfo;
    private UserHttpApi userApi = new UserHttpApi();

    /**
     * Delays hiding the loading dialog and finishing by 1000 ms after a successful profile
     * refresh.
     */
    Handler handler = new Handler();

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // These keys must match the ones written in start(); a missing "info" extra leaves
        // userInfo null, and requestSetPassword then sends nothing.
        userInfo = (UserInfo) getIntent().getSerializableExtra("info");
        areaNo = getIntent().getStringExtra("areaNo");

    }

    /**
     * 状态栏配置
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .navigationBarColor(R.color.color_DBE4FF)
                .init();
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        backImageView = findViewById(R.id.ivPassBack);
        pwdEditText = findViewById(R.id.et_set_pwd);
        pwdAgainEditText = findViewById(R.id.et_set_pwd_again);
        sendButton = findViewById(R.id.btSend);
    }

    /**
     * 初始化点击事件
     */
    @Override
    protected void bindEvent() {
        backImageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the same event as onBackPressed, but does not finish directly; it
                        // refetches the profile, and refreshUserInfo's callbacks close the screen.
                        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6, "", "", "", "", ""));
                        refreshUserInfo();
                    }
                }
        );
        // The activity itself is the click listener; processClick checks for R.id.btSend.
        sendButton.setOnClickListener(this);
    }

    /**
     * 加载页面
     */
    @Override
    public int getLayoutId() {
        return R.layout.h_3a;
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.btSend) {
            String pwd = pwdEditText.getText().toString();
            String pwdAgain = pwdAgainEditText.getText().toString();
            // The network request starts only if both checks pass; on failure validatePassword has
            // already shown its own toast.
            if (validatePassword(pwd, pwdAgain)) {
                requestSetPassword(pwd);
            }
        }
    }

    /**
     * 设置密码
     */
    private void requestSetPassword(String pwd) {
        showDialogLoading("提交中…");
        //获取设置密码所需的tk
        if (userInfo != null) {
            // Step one of two: the token from this call is passed to submitPassword. The loading
            // dialog stays up across both requests.
            userApi.getSetPasswordTk(new LifecycleCallback<UserInfo>(this) {
                @Override
                public void onSuccess(UserInfo data) {
                    submitPassword(userInfo.getMobile(), pwd, data.getTk());
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (!isFinishing()) {
                        hideDialogLoading();
                    }
                    // An empty server message falls back to a generic resource string, so a toast
                    // always shows.
                    String message = TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.h_yl) : msg;
                    showToastMsgShort(message);
                }
            });
        }
    }

    private void submitPassword(String account, String pwd, String tk) {
        userApi.appSetPassword(account, pwd, tk, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                if (!isFinishing()) {
                    hideDialogLoading();
                }

                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6, "", "", "", "", ""));
                showToastMsgShort(AppUtils.getString(R.string.h_y3));
                // 刷新用户信息
                refreshUserInfo();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isFinishing()) {
                    hideDialogLoading();
                }

                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6, "", "", "", "", ""));
                // A failure callback carrying code 200 is handled like onSuccess: the same toast
                // and a profile refresh. Any other code shows the message or the fallback string.
                if (code == 200) {
                    showToastMsgShort(AppUtils.getString(R.string.h_y3));
                    // 刷新用户信息
                    refreshUserInfo();
                } else {
                    String message = TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.h_yl) : msg;
                    showToastMsgShort(message);
                }
            }
        });
    }

    /**
     * 验证密码合法性
     */
    private boolean validatePassword(String pass, String passAgain) {
        // Rejects empty input, fewer than 6 characters, or anything FormatUtil.isValidPassword
        // refuses. For example, "abc12" fails on length, since 5 < 6.
        if (TextUtils.isEmpty(pass) || pass.length() < 6 || !FormatUtil.isValidPassword(pass)) {

            UserLoginUtils.Companion.getInstance().showIconToast(getLayouInflater(),
                    getString(com.bm.live2.user.R.string.h_g0), com.bm.live2.user.R.mipmap.s);

            return false;
        }

        // Runs only after the first rule passes, so one submit shows at most one toast.
        if (!pass.equals(passAgain)) {

            UserLoginUtils.Companion.getInstance().showIconToast(getLayouInflater(),
                    getString(com.bm.live2.user.R.string.h_rn), com.bm.live2.user.R.mipmap.s);

            return false;
        }
        return true;
    }

    public void refreshUserInfo() {
        userApi.getUserInfo(new LifecycleCallback<UserInfo>(AccountSetPwdActivity.this) {
            @Override
            public void onSuccess(UserInfo data) {
                data.setAreaNo(areaNo);
                LoginManager.setUserInfo(data);
                LiveEventBus.get("KEY_UserLoginSuccess").post(data);
                LiveEventBus.get("KEY_UserUpdateAvatar").post(data.getImg());

                // The dialog is hidden only if the activity is not already finishing; setResult
                // and finish then run 1000 ms after the events are posted.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            hideDialogLoading();
                        }

                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed refresh still closes the screen at once with RESULT_OK, without saving
                // a profile.
                ToastUtils.showShort(msg);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6, "", "", "", "", ""));
        setResult(Activity.RESULT_OK);

        super.onBackPressed();
    }

    public static void start(Activity context, UserInfo userInfo, String areaNo) {
        Intent intent = new Intent(context, AccountSetPwdActivity.class);
        intent.putExtra("info", userInfo);
        intent.putExtra("areaNo", areaNo);
        // The caller receives request code 1100 in onActivityResult.
        context.startActivityForResult(intent, 1100);
    }
}

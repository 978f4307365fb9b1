/*
 * Screen for changing or setting the login password using an SMS code sent to the account's phone.
 * Tapping the get-code view runs a Gee4Utils verification; its success calls
 * requestAuthCodeForPhone, which asks for the code, starts the countdown and then fetches a token.
 * The send button stays disabled until checkInput passes, and a tap then submits the phone, new
 * password, token and code through setPassword. initData writes to views that initView looks up,
 * so initView must run first.
 */
package com.bm.live2.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.CommonEditText;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.gee.Gee4Utils;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UpdateUserInfo;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.utils.UserLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 修改登录密码
 */
public class AccountResetPwdActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;

    private TextView sendCodeAlertText;

    private CommonEditText authCodeEdit;
    private CommonEditText newPasswordEdit;

    private Button sendButton;
    private TextView getAuthCodeView;

    private UserLoginUtils loginUtils = new UserLoginUtils();
    private Gee4Utils geeUtils;
    /**
     * Only shown to the user as the masked number in the send-code alert text; requests use phone
     * instead.
     */
    private String encryptedPhone;//加密后的手机号
    private UserInfo userInfo;
    private UserHttpApi httpApi = new UserHttpApi();
    private String phone = "";
    /**
     * Starts as the empty string and is filled by fetchToken only after a code has been sent.
     * setPassword receives it as codePassword, so a submit before the token arrives sends the
     * empty string.
     */
    private String token = "";
    /**
     * Default used only when no UserInfo extra is present; initData replaces it with the user's
     * area number otherwise.
     */
    private String areaCode = "86";
    private String pwdUpdated;
    private String modifyPwdFlag;

    /**
     * 设置密码
     */
    private void setPassword(String phone, String pass, String codePassword, String authCode) {

        // Both callbacks hide the loading dialog only while the activity is still alive, and both
        // post the same update event. A failure with code 200 is then handled like a success: it
        // shows the success toast and closes the screen.
        httpApi.appSetPassword(phone, pass, codePassword, authCode, new LifecycleCallback<String>(this) {

            @Override
            public void onSuccess(String res) {
                pwdUpdated = "1";
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6, "", "", "", "", ""));
                showToastMsgShort(AppUtils.getString2(R.string.h_y3));
                finish();
            }

            @Override
            public void onFailed(int code, String errmsg) {
                pwdUpdated = "1";
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6, "", "", "", "", ""));
                // 返回码200也按成功处理
                if (code == 200) {
                    showToastMsgShort(AppUtils.getString2(R.string.h_y3));
                    finish();
                    return;
                }
                // An empty server message falls back to a generic error string so the toast is
                // never blank.
                String errorMsg = TextUtils.isEmpty(errmsg) ? AppUtils.getString2(R.string.h_yl) : errmsg;
                showToastMsgShort(errorMsg);

            }
        });

    }

    /**
     * 获取修改登录密码token
     */
    private void fetchToken() {

        // Runs only from requestAuthCode's success path. A null response or an empty tk leaves the
        // previous token unchanged, and nothing happens if the screen is already closing.
        httpApi.getSetPasswordTkV2(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (isFinishing()) {
                    return;
                }
                if (userInfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(userInfo.getTk())) {
                    token = userInfo.getTk();
                }
            }

            @Override
            public void onFailed(int code, String errmsg) {

                if (!isFinishing()) {
                    hideDialogLoading();
                    showToastMsgShort(TextUtils.isEmpty(errmsg) ? AppUtils.getString2(R.string.h_yl) : errmsg);
                }

            }
        });
    }

    /**
     * @param showTips 是否显示提示
     */
    private boolean checkInput(boolean showTips) {

        // Rules checked in order, stopping at the first failure: the code must be exactly 6
        // characters and parse as an int, and the password must have at least 6 characters. With
        // showTips false it silently returns the result, which the text watchers use to toggle the
        // send button.
        String authCode = authCodeEdit.getText().toString();
        String password = newPasswordEdit.getText().toString();

        int authLength = authCode.length();
        if (authLength != 6) {
            if (showTips) {
                UserLoginUtils.Companion.getInstance().showTipToast(getLayouInflater(), getString(R.string.h_rr), R.mipmap.s);
            }
            return false;
        }
        try {
            // Rejects non-numeric codes such as "12a456"; a six-character number is at most
            // 999999, so parsing cannot overflow an int.
            Integer.parseInt(authCode);
        } catch (NumberFormatException e) {
            if (showTips) {
                UserLoginUtils.Companion.getInstance().showTipToast(getLayouInflater(), getString(R.string.h_rr), R.mipmap.s);
            }
            return false;
        }
        // Only a minimum length blocks sending here; passwords longer than 12 characters are only
        // warned about in the password watcher.
        if (password.length() < 6) {
            if (showTips) {
                UserLoginUtils.Companion.getInstance().showTipToast(getLayouInflater(), getString(R.string.h_od), R.mipmap.s);
            }
            return false;
        }
        return true;
    }

    /**
     * 获取验证码
     */
    private void requestAuthCodeForPhone() {
        // phone comes from the UserInfo extra, so it stays empty when that extra was missing and
        // no request is made.
        if (TextUtils.isEmpty(phone)) {
            showToastMsgShort(AppUtils.getString2(R.string.h_yd));
            return;
        }
        requestAuthCode(phone);
    }

    /**
     * The extra keys here must match the ones read in initData ("info", "encryPhone") and initView
     * ("modifyPwd").
     */
    public static void start(Activity activity, UserInfo userInfo, String encryptedPhone, String modifyPwdFlag) {
        Intent intent = new Intent(activity, AccountResetPwdActivity.class);
        intent.putExtra("info", userInfo);
        intent.putExtra("encryPhone", encryptedPhone);
        intent.putExtra("modifyPwd", modifyPwdFlag);
        activity.startActivity(intent);
    }

    /**
     * 获取短信验证码
     */
    public void requestAuthCode(String phone) {

        showDialogLoading(AppUtils.getString2(R.string.h_y6));

        // On success this toasts, starts the countdown on the get-code view, hides the dialog and
        // then calls fetchToken. That makes the token request depend on a code having been sent.
        httpApi.getAuthCode(phone, areaCode, "3", new LifecycleCallback<String>(this) {

            @Override
            public void onSuccess(String msg) {
                showToastMsgShort(AppUtils.getString2(R.string.h_y5));
                //开始倒计时
                loginUtils.startCountDown(getAuthCodeView, authCodeEdit, getResources());
                hideDialogLoading();
                fetchToken();
            }

            @Override
            public void onFailed(int code, String errmsg) {
                String errorText = TextUtils.isEmpty(errmsg) ? AppUtils.getString2(R.string.y_n) : errmsg;
                showToastMsgShort(errorText);
                hideDialogLoading();
            }
        });
    }

    @Override
    protected void bindEvent() {

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String title) {
                if (action == 2) {
                    finish();
                }
            }
        });

        // Both watchers re-run checkInput on every edit, so the send button turns on only when the
        // code and the password are both valid at once.
        authCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean isCheckInput = checkInput(false);
                if (isCheckInput) {
                    sendButton.setEnabled(true);
                    sendButton.setAlpha(1.0f);
                } else {
                    sendButton.setEnabled(false);
                    sendButton.setAlpha(0.5f);
                }
            }
        });

        newPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 去掉密码中的空格
                String inputStr = s.toString();
                // Spaces are removed by splitting on " " and joining the pieces. Typing a space
                // after "ab" gives s = "ab " with start 2, so the field becomes "ab" with the
                // cursor at 2. setText fires this watcher again, but the new text has no spaces,
                // so the recursion stops after one pass.
                if (inputStr.contains(" ")) {
                    String[] arr = inputStr.split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < arr.length; i++) {
                        sb.append(arr[i]);
                    }
                    newPasswordEdit.setText(sb.toString());
                    newPasswordEdit.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean isCheckInput = checkInput(false);
                if (isCheckInput) {
                    sendButton.setEnabled(true);
                    sendButton.setAlpha(1.0f);
                } else {
                    sendButton.setEnabled(false);
                    sendButton.setAlpha(0.5f);
                }
                // The warning repeats on every edit while the text is longer than 12 characters,
                // but it does not disable the send button.
                if (editable.length() > 12) {
                    UserLoginUtils.Companion.getInstance().showTipToast(getLayouInflater(), getString(R.string.h_g0), R.mipmap.s);
                }
            }
        });

        getAuthCodeView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_3k;
    }

    @Override
    protected void initData() {

        // The instanceof check keeps the defaults (phone "" and areaCode "86") when the extra is
        // absent or of another type.
        Object infoExtra = getIntent().getSerializableExtra("info");
        if (infoExtra instanceof UserInfo) {
            this.userInfo = (UserInfo) infoExtra;
            phone = this.userInfo.getMobile();
            areaCode = this.userInfo.getAreaNo();
        }
        encryptedPhone = getIntent().getStringExtra("encryPhone");
        sendCodeAlertText.setText(encryptedPhone+"");

        pwdUpdated = "1";
    }

    @Override
    protected void initView() {

        titleBar = findViewById(R.id.commonTitleBar);
        // A value of "1" selects the alternate button label and title; any other value, including
        // null, selects the default pair.
        modifyPwdFlag = getIntent().getStringExtra("modifyPwd");
        getAuthCodeView = findViewById(R.id.getAuthCode);

        authCodeEdit = findViewById(R.id.cetAuthCode);
        authCodeEdit.setRightIcon(R.mipmap.h_t);
        newPasswordEdit = findViewById(R.id.edtNewPassword);
        newPasswordEdit.setRightIcon(R.mipmap.h_t);

        sendCodeAlertText = findViewById(R.id.tvSendCodeAlertPw);

        sendButton= findViewById(R.id.btSend);
        sendButton.setText(AppUtils.getString2("1".equals(modifyPwdFlag) ? R.string.h_yi : R.string.h_yj));

        titleBar.getCenterTextView().setText("1".equals(modifyPwdFlag) ? AppUtils.getString2(R.string.h_ru) : AppUtils.getString2(R.string.h_rp));

        // Created once per activity; a passed verification leads straight into
        // requestAuthCodeForPhone, while a failed one does nothing.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    requestAuthCodeForPhone();
                }

                @Override
                public void onFailed(int code, String errmsg) {

                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the configuration change so the verification UI can adapt, and onDestroy
        // releases it with the activity.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (geeUtils != null) {
            geeUtils.release();
        }
    }

    @Override
    protected void processClick(View v) {

        if (v.getId() == R.id.getAuthCode) {
            //获取验证码
            VibratorManager.instance.vibrate();
            // geeUtils is set in initView, so a tap normally goes through verification first; the
            // direct request runs only if it is null.
            if (geeUtils != null) {
                geeUtils.startVerification();
            } else {
                requestAuthCodeForPhone();
            }

        } else if (v.getId() == R.id.btSend) {
            VibratorManager.instance.vibrate();
            // With showTips true the first failing rule is explained in a tip toast, and
            // setPassword is called only when every rule passes.
            boolean isCheckInput = checkInput(true);
            if (isCheckInput) {
                setPassword(phone, newPasswordEdit.getText().toString(), token, authCodeEdit.getText().toString());
            }
        }
    }
}

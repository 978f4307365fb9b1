/*
 * Login screen that offers SMS-code login and password login on one page, plus third-party
 * sign-in. Text watchers keep the error line, the phone text colour and the button states current
 * as the user types. attemptLogin validates the fields and then either calls the presenter
 * directly or runs geeUtils verification first; pendingLogin tells the verification callback
 * whether to continue a password login or to send an SMS code. Presenter results come back through
 * the LiveData observers registered in bindEvent, and most successful paths end in
 * handleLoginResult, which sends new registrations to password setup and everyone else to a
 * profile fetch that finishes in onLoginSuccess. bindEvent and clearInputs use views bound in
 * initView, so they need initView to have run first.
 */
package com.bm.live2.user.ui.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.base.utils.ProhibitSpecialCharFilter;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.baselib.widget.CommonEditText;
import com.bm.live2.baselib.widget.LoginPasswordEditTextWithoutLightLine;
import com.bm.live2.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.DomainCacheManager;
import com.bm.live2.common.api.H5UrlConstant;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.thirdparty.thirdAuth.AuthInfo;
import com.bm.live2.common.thirdparty.thirdAuth.AuthListener;
import com.bm.live2.common.thirdparty.thirdAuth.AuthProvider;
import com.bm.live2.common.thirdparty.umeng.UmengUtil;
import com.bm.live2.common.utils.FormatUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.gee.Gee4Utils;
import com.bm.live2.hook.HookUtil;
import com.bm.live2.information.data.LoginParams;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.user.R;
import com.bm.live2.user.data.ThirdLoginData;
import com.bm.live2.user.ui.account.activity.AccountSetPwdActivity;
import com.bm.live2.user.utils.ButtonUtils;
import com.bm.live2.user.utils.UserLoginUtils;
import com.alveren.updata.ThirdDataReturnManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 登录页面
 */
@Route(path = "/USER/LoginRegisterActivity")
public class UserLoginActivity extends SystemBarActivity {
    /**
     * huaweiButton is only made visible in initView, when the app channel is "F1"; for other
     * channels its visibility is whatever the layout gives it.
     */
    private ImageView qqButton, wechatButton, sinaButton, huaweiButton;

    private final String areaCode63 = "63";
    private final String areaCode855 = "855";
    private final String areaCode60 = "60";
    private final String areaCode852 = "852";

    private CountryCodePickerPopWin countryPicker = null;

    /**
     * Resets the error line, the SMS code, the password and the agreement box, but keeps the phone
     * number. Both login tabs and the area code picker call this. Unticking the box here is
     * harmless for agreed, because attemptLogin sets agreed again from the box before it reads it.
     */
    final void clearInputs() {
        errorText.setText("");
        authCodeInput.setText("");
        passwordInput.setText("");
        agreeCheckBox.setChecked(false);
    }

    /**
     * Replaces every filter on phoneInput with a single length limit chosen by area number, so any
     * earlier filter on the field is dropped. The limit counts every character in the field,
     * including any spaces that the rest of the class strips with replace. For example, "60"
     * allows 12 characters, and an unlisted code such as "1" falls to the default of 22.
     */
    final void setPhoneMaxLength(String areaNo) {
        switch (areaNo) {
            case "855":
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case "852":
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case "60":
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case "63":
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case "86":
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            default:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
                break;
        }
    }


    /**
     * Starts false, which matches the phone tab that setupLoginTabs selects first. attemptLogin,
     * updateLoginButton and updateAuthCodeButton each branch on it.
     */
    private boolean pwdLogin; // 密码登录，否则验证码登录

    private TextView phoneLoginTab, pwdLoginTab;
    private LinearLayout loginLayout;
    /**
     * Each tab handler first clears the inputs, so a half-typed code or password never carries
     * over to the other mode. It then swaps the selection, the text size (20sp active, 18sp
     * inactive), the bold face, the background and which input row is visible. The first call here
     * only sets the selection, so size, typeface and row visibility stay as the layout defines
     * them until a tab is tapped.
     */
    private void setupLoginTabs() {
        phoneLoginTab.setSelected(true);
        pwdLoginTab.setSelected(false);
        phoneLoginTab.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clearInputs();
                phoneLoginTab.setSelected(true);
                pwdLoginTab.setSelected(false);
                phoneLoginTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                pwdLoginTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                phoneLoginTab.setTypeface(Typeface.DEFAULT_BOLD);
                pwdLoginTab.setTypeface(Typeface.DEFAULT);
                loginLayout.setBackgroundResource(R.drawable.h_9a);
                pwdLogin = false;
                verifyCodeLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.GONE);
            }
        });
        pwdLoginTab.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clearInputs();
                phoneLoginTab.setSelected(false);
                pwdLoginTab.setSelected(true);
                phoneLoginTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                pwdLoginTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                phoneLoginTab.setTypeface(Typeface.DEFAULT);
                pwdLoginTab.setTypeface(Typeface.DEFAULT_BOLD);
                loginLayout.setBackgroundResource(R.drawable.h_9e);
                pwdLogin = true;
                verifyCodeLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private ImageView backButton;
    TextView areaCodeText, countryText;
    CommonEditText phoneInput;
    private CommonEditText authCodeInput;
    private CommonEditText invitationCodeInput;
    private TextView authCodeButton, forgetPasswordText;
    private LoginPasswordEditTextWithoutLightLine passwordInput;
    private Button loginButton;
    private TextView termsServiceText, termsPrivateText, errorText;
    private CheckBox agreeCheckBox;

    // 主要用于存储临时的编辑的内容
    private String phoneNumber, password;

    /**
     * loginChannel stays 0 when the extra is missing. Only the value 1 changes behaviour, in the
     * KEY_UserLoginSuccess observer.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            loginChannel = intent.getIntExtra("GO_USER_LOGIN_CHANNEL", 0);
        }
    }

    /**
     * When "params" is absent or holds some other type, loginParams stays null, and null is then
     * passed to the SMS-code login and its retry.
     */
    @Override
    public void initVM() {
        presenter = getViewModel(UserLoginPresenter.class);
        Intent data = getIntent();
        if (data != null) {
            // 获取登录参数
            Serializable serializable = data.getSerializableExtra("params");
            if (serializable instanceof LoginParams) {
                loginParams = (LoginParams) serializable;
            }
        }
    }


    // 请求验证码
    private void requestAuthCode() {
        // Vibrates before any check, so the user feels the tap even when offline or when the
        // number is invalid. With geeUtils present, the SMS request is deferred to its onSuccess
        // callback, which reads the phoneNumber and areaNo stored here. Setting pendingLogin to
        // false tells that callback to send a code rather than log in.
        VibratorManager.INSTANCE.vibrate();
        if (!NetWorkUtils.isNetworkAvailable()) {
            showToastMsgLong(AppUtils.getString2(R.string.h_u8));
            return;
        }
        errorText.setText("");
        // Spaces are removed before validation, so "12 34 56" is checked as "123456". The stripped
        // value is kept in phoneNumber for the later request.
        phoneNumber = phoneInput.getText().toString().replace(" ", "");
        if (FormatUtil.isValidPhoneNumber(areaNo, phoneNumber)) {
            if (geeUtils != null) {//调用geetest验证
                pendingLogin = false;
                geeUtils.startVerification();
            } else {//直接调用获取验证码
                presenter.sendAuthCode(phoneNumber, areaNo);
                // The countdown starts as soon as the request is issued, not when it succeeds.
                // authCodeResult.onError undoes it through resetAuthCodeState.
                loginUtils.startCountdown(authCodeButton, phoneInput, getResources());
            }
        } else {
            // Uses the same red text and message as the phone check in attemptLogin. They stay
            // until the phone watcher re-validates on the next edit.
            phoneInput.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            errorText.setText(getString(R.string.h_r5));
        }
    }

    // 登录按钮点击
    private void attemptLogin() {
        // Checks run in a fixed order: agreement, phone format, then the fields of the current
        // mode. The first failure shows its message and returns, so only one error is shown at a
        // time.
        errorText.setText("");
        if (!agreeCheckBox.isChecked()) {
            // An unticked agreement stops the login before any field is checked, and it is
            // reported with a toast rather than the inline error line.
            ToastUtils.show(AppUtils.getString2(R.string.h_89));
            agreed = false;
            return;
        } else {
            agreed = true;
        }
        // Re-reads and strips the phone here so the value stored in phoneNumber matches what is
        // validated and later sent.
        phoneNumber = phoneInput.getText().toString().replace(" ", "");
        if (!FormatUtil.isValidPhoneNumber(areaNo, phoneNumber)) {
            phoneInput.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            errorText.setText(getString(R.string.h_r5));
            return;
        }
        if (pwdLogin) {
            password = passwordInput.getText().toString();
            // The password must be non-empty, at least 6 characters long and accepted by
            // isValidPassword. For example, "abc12" fails on length before isValidPassword is
            // consulted.
            if (TextUtils.isEmpty(password) || password.length() < 6 || !FormatUtil.isValidPassword(password)) {
                errorText.setText(getString(R.string.h_g0));
                return;
            }
            if (agreed) {
                // The network check comes after validation, so format errors are still reported
                // while offline.
                if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.show(getString(R.string.h_9));
                    return;
                }
                // 密码登录时，需要先调起geetest验证
                if (geeUtils != null) {
                    // The login then continues from the geeUtils onSuccess callback, which sees
                    // pendingLogin as true and calls loginWithPassword with the phoneNumber and
                    // password stored above.
                    geeUtils.startVerification();
                    pendingLogin = true;
                } else {
                    loginWithPassword();
                }
            }
        } else {
            // 验证码登录
            String authCodePin = authCodeInput.getText().toString();
            // A code made only of whitespace counts as empty. The untrimmed text is what
            // isSixDigits checks and what gets sent.
            if (TextUtils.isEmpty(authCodePin.trim())) {
                errorText.setText(AppUtils.getString2(R.string.h_9l));
                return;
            }
            // A code in the wrong format is cleared so the user types it again from scratch.
            if (!FormatUtil.isSixDigits(authCodePin)) {
                errorText.setText(AppUtils.getString2(R.string.h_us));
                authCodeInput.setText("");
                return;
            }
            // 邀请码非必填，校验一下
            if (TextUtils.isEmpty(invitationCodeInput.getText())
                    || ((invitationCodeInput.getText().length() >= 4) && (invitationCodeInput.getText().length() <= 10))) {
            } else {
                // The invitation code is optional. An empty field passes; otherwise it must be 4
                // to 10 characters long inclusive, so 3 or 11 characters end up here.
                errorText.setText(AppUtils.getString2(R.string.h_88));
                return;
            }
            if (agreed) {
                if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.show(getString(R.string.h_9));
                    return;
                }
                // 验证码登录时，注册流程不需要调起geetest验证，直接登录即可
                showDialogLoading(getString(R.string.h_r6));
                // This path never calls geeUtils. The result arrives in appLoginResult, whose
                // error handler reads the attempt's values back from getTag().
                presenter.appAuthCodeLogin(phoneNumber, authCodePin, areaNo, loginParams, invitationCodeInput.getText().toString());
            }
        }
    }

    /**
     * The text colour follows the enabled state so a disabled button looks greyed out. The colours
     * are read through SkinCompatResources, which resolves them for the active skin.
     */
    private void setAuthCodeButtonEnabled(boolean enabled) {
        if (enabled) {
            authCodeButton.setEnabled(true);
            authCodeButton.setTextColor(SkinCompatResources.getColor(this, R.color.colo_67B6FF));
        } else {
            authCodeButton.setEnabled(false);
            authCodeButton.setTextColor(SkinCompatResources.getColor(this, R.color.skin_a8a6a3_66ffffff));
        }
    }

    /**
     * Starts as true, but attemptLogin overwrites it from the checkbox before reading it, and the
     * rbReadParent handler keeps it in step with the box.
     */
    private boolean agreed = true;

    @Override
    protected void bindEvent() {
        // loginUtils has to be assigned before a click can reach requestAuthCode or the geeUtils
        // callback, because both call startCountdown on it.
        loginUtils = UserLoginUtils.Companion.getInstance();
        ViewUtils.INSTANCE.expandTouchArea(backButton);
        countryText.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));

        // Every view given this activity as its listener here has a matching id branch in
        // processClick. The tabs and the agreement row use their own listeners.
        backButton.setOnClickListener(this);
        areaCodeText.setOnClickListener(this);
        countryText.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        termsServiceText.setOnClickListener(this);
        termsPrivateText.setOnClickListener(this);
        huaweiButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);

        setAuthCodeButtonEnabled(true);

        findView(R.id.rbReadParent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toggles from the checkbox, which starts unticked, and keeps agreed in step.
                if (agreeCheckBox.isChecked()) {
                    agreeCheckBox.setChecked(false);
                    agreed = false;
                } else {
                    agreeCheckBox.setChecked(true);
                    agreed = true;
                }
            }
        });

        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // The formatter runs first, so the checks below see the reformatted text, which is
                // then stripped of spaces. A number shorter than the area's minimum length is
                // never flagged, so the field only turns red once it is long enough to judge.
                FormatUtil.formatPhoneWithSpaces(phoneInput, s, start, before);
                if (FormatUtil.hasValidMinLength(areaNo, phoneInput.getText().toString().replaceAll(" ", ""))) {
                    if (!FormatUtil.isValidPhoneNumber(areaNo, phoneInput.getText().toString().replaceAll(" ", ""))) {
                        phoneInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_ff5d5d));
                        errorText.setText(AppUtils.getString2(R.string.h_gi));
                    } else {
                        phoneInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_101217_CCFFFFFF));
                        errorText.setText("");
                    }
                } else {
                    phoneInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_101217_CCFFFFFF));
                    errorText.setText("");
                }
                // The login button is recomputed on every edit of the phone, code or password
                // field.
                updateLoginButton();
            }
        });

        authCodeInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_101217_CCFFFFFF));
        authCodeInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});
        authCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // The SMS button state is refreshed from code and password edits.
                // updateAuthCodeButton itself ignores password mode and an empty phone.
                updateAuthCodeButton();
                updateLoginButton();
            }
        });

        passwordInput.setTextColor(SkinCompatResources.getColor(mContext,R.color.skin_101217_CCFFFFFF));
        passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                updateAuthCodeButton();
                updateLoginButton();
            }
        });

        passwordInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(12)});
        // A LOGIN_FINISH event carrying true closes this screen; onLoginFinish ignores false.
        LiveEventBus.get("LOGIN_FINISH", Boolean.class)
                .observe(this, this::onLoginFinish);

        // This activity also posts KEY_UserLoginSuccess itself, from onLoginSuccess and from
        // loginResult when it is already finishing, so its own successful login closes it here.
        // thirdLogin is only set by thirdLoginResult, so channel-1 users who log in by phone or
        // password also trigger the H5 event.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // 渠道为1且非第三方登录时，通知打开H5活动页
                if (loginChannel == 1 && !thirdLogin) {
                    LiveEventBus.get("KEY_INTENT_H5_ACTIVITIES", Boolean.class).post(true);
                }
                finish();
            }
        });

        // 7 is the platform value that processClick passes for the iv_wechat_single button. Only
        // that provider receives intents from this event, and nothing happens when no third-party
        // login has started and authProvider is still null.
        LiveEventBus.get("KEY_WECHAT_AUTH_LOGIN_RECEIVE_DATA_", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                if (authProvider != null && authProvider.getPlatform() == 7) {
                    authProvider.handleIntent(intent);
                }
            }

        });

        // On success, thirdLogin is marked so that the channel-1 H5 event is skipped. A bound
        // account continues through bindThirdAccount to bindAccountResult, while an unbound one
        // opens ThirdBindPhoneActivity. The loading dialog from loginWithThirdParty is hidden
        // first in both outcomes.
        presenter.thirdLoginResult.observe(this, new Observer<LiveDataResult<ThirdLoginData>>() {
            @Override
            public void onChanged(LiveDataResult<ThirdLoginData> result) {
                hideDialogLoading();
                if (result.isSuccessed()) {
                    ThirdLoginData data = result.getData();
                    thirdLogin = true;
                    UmengUtil.trackClickWithStatus(mContext, "AJ_login", AppUtils.getString2(R.string.h_9n), AppUtils.getString2(R.string.h_80), 200);
                    if (data.isIsBind()) {
                        presenter.bindThirdAccount(data);
                    } else {
                        ThirdBindPhoneActivity.start(UserLoginActivity.this, data);
                    }
                } else {
                    showToastMsgShort(AppUtils.getString2(R.string.h_8o));
                    UmengUtil.trackClickWithStatus(mContext, "AJ_login", AppUtils.getString2(R.string.h_9n), AppUtils.getString2(R.string.h_8o), -100);
                }
            }
        });

        // Only the error path changes state: it clears the code field and resets the countdown so
        // the user can request another code, and it shows a fixed text when the message is empty.
        presenter.authCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                resetAuthCodeState();
                ToastUtils.show(TextUtils.isEmpty(errorMsg) ? "网络开了小差,连接失败~" : errorMsg);
            }

            @Override
            public void onSuccess(String data) {
                ToastUtils.show("验证码发送成功！");
            }
        });

        // When getTag() holds a map describing the failed attempt, its values go to showLoginError
        // with loginWay 1 so that a retry can reuse them. A mistyped entry throws
        // ClassCastException, which is caught and printed, and the analytics event below is still
        // sent.
        presenter.appLoginResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                // 验证码登录，失败。弹出对话框，提醒用户
                if (getTag() instanceof Map) {
                    try {
                        Map<String, Object> map = (Map<String, Object>) getTag();
                        String phoneNumber = (String) map.get("KEY_PHONE_NUM");
                        String authCodePin = (String) map.get("KEY_PASSWORD");
                        String areaNo = (String) map.get("KEY_AREA_NO");
                        LoginParams data = (LoginParams) map.get("KEY_LOGIN_PARAMS");
                        // The message is defaulted to h_ye here; otherwise showLoginError would
                        // fall back to its own h_y9 text.
                        errorMsg = TextUtils.isEmpty(errorMsg) ? AppUtils.getString2(R.string.h_ye) : errorMsg;
                        showLoginError(1, phoneNumber, authCodePin, areaNo, data, errorCode, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // errorMsg carries the defaulted text only when the map branch ran; otherwise the
                // raw server message is what gets tracked.
                UmengUtil.trackClickWithStatus(UserLoginActivity.this.getContext(), "AJ_login", AppUtils.getString2(R.string.h_8r), errorMsg, errorCode);
            }

            @Override
            public void onSuccess(UserInfo data) {
                // A null result is ignored entirely. An empty token leaves the stored token
                // untouched.
                if (data != null) {
                    if (!(TextUtils.isEmpty(data.getToken())))
                        LoginManager.setToken(data.getToken());
                    handleLoginResult(data);
                    // The registration report is sent after every successful SMS-code login,
                    // whether or not handleLoginResult found a new registration.
                    ThirdDataReturnManager.reportRegister(UserLoginActivity.this, DomainCacheManager.getInstance().getBaseUrl(), BaseHttpApi.getHeadMap(), BaseHttpApi.getAppChannelValue());
                }
            }
        });

        // Follows the same pattern as appLoginResult, but reads the map under KEY_USERNAME and
        // calls showLoginError with loginWay 0 and no LoginParams.
        presenter.loginResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                // 密码登录，失败。弹出对话框，提醒用户
                if (getTag() instanceof Map) {
                    try {
                        Map<String, Object> map = (Map<String, Object>) getTag();
                        String username = (String) map.get("KEY_USERNAME");
                        String password = (String) map.get("KEY_PASSWORD");
                        String areaNo = (String) map.get("KEY_AREA_NO");
                        errorMsg = TextUtils.isEmpty(errorMsg) ? AppUtils.getString2(R.string.h_ye) : errorMsg;
                        showLoginError(0, username, password, areaNo, null, errorCode, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                UmengUtil.trackClickWithStatus(UserLoginActivity.this.getContext(), "AJ_login", AppUtils.getString2(R.string.h_8g), errorMsg, errorCode);
            }

            @Override
            public void onSuccess(UserInfo data) {
                if (data == null) {
                    return;
                }
                // If the activity is already finishing, handleLoginResult is skipped and the user
                // info is saved and broadcast directly. The login is still recorded, and no views
                // or dialogs are touched.
                if (!isFinishing()) {
                    handleLoginResult(data);
                    UmengUtil.trackClickWithStatus(UserLoginActivity.this.getContext(), "AJ_login", AppUtils.getString2(R.string.h_8g), AppUtils.getString2(R.string.h_80), 200);
                } else {
                    LoginManager.setUserInfo(data);
                    LiveEventBus.get("KEY_UserLoginSuccess").post(data);
                }
            }
        });

        // This is the last step of the non-registration path in handleLoginResult. An error shows
        // its message and still closes the screen; success goes to onLoginSuccess.
        presenter.userInfoResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                hideDialogLoading();
                finish();
            }

            @Override
            public void onSuccess(UserInfo data) {
                if (data != null) {
                    onLoginSuccess(data);
                }
            }
        });
        // Receives the result of bindThirdAccount for an already-bound third-party account. On
        // success, a non-empty token is stored first, and then the account goes through
        // handleLoginResult like any other login.
        presenter.bindAccountResult.observe(this, new LiveDataObserver<com.bm.live2.baselib.data.UserInfo>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                showToastMsgShort(errorMsg);
                Logan.info("0xAuth/hw", AppUtils.getString2(R.string.h_8o));
            }

            @Override
            public void onSuccess(com.bm.live2.baselib.data.UserInfo data) {
                if (!(TextUtils.isEmpty(data.getToken()))) {
                    LoginManager.setToken(data.getToken());
                }
                Logan.info("0xAuth/hw", AppUtils.getString2(R.string.h_80));
                handleLoginResult(data);
            }
        });

        HookUtil.hookClickListener(authCodeButton);
        HookUtil.hookClickListener(loginButton);
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        // isFastClick is keyed by view id, so a rapid second tap on the same control is dropped
        // before any branch runs.
        if (ButtonUtils.isFastClick(id)) {
            return;
        }
        if (id == R.id.ivPassBack) {//返回按钮
            onBackPressed();
        } else if (id == R.id.tvAreaCode || id == R.id.tvCountry) {
            // 区号点击不做处理
        } else if (id == R.id.getAuthCode) {//获取验证码
            requestAuthCode();
        } else if (id == R.id.tvTermsService) {//服务条款
            openTermsOfService();
        } else if (id == R.id.tvTermsPrivate) {//隐私政策
            openPrivacyPolicy();
        } else if (id == R.id.btLogin) {//登录按钮
            VibratorManager.INSTANCE.vibrate();
            attemptLogin();
        } else if (id == R.id.tvForgetPassword) {//忘记密码
            Intent intent = new Intent(this, UserFindPassActivity.class);
            startActivity(intent);
        } else if (id == R.id.iv_qq_single) {//qq登录
            loginWithThirdParty(8);
        } else if (id == R.id.iv_huawei_single) {//华为登录
            loginWithThirdParty(9);
        } else if (id == R.id.iv_sina_single) {//微博登录
            loginWithThirdParty(10);
        } else if (id == R.id.iv_wechat_single) {//微信登录
            loginWithThirdParty(7);
        }
    }


    private AuthProvider authProvider;

    // 第三方登录渠道 QQ 微博 微信 华为
    private void loginWithThirdParty(int platform) {
        // Each call replaces authProvider with a new provider, and onActivityResult (request
        // 10087) and the KEY_WECHAT_AUTH_LOGIN_RECEIVE_DATA_ event hand their intents to that
        // latest one. The loading dialog is hidden on fail or cancel, and after success by
        // thirdLoginResult once checkThirdLogin answers.
        showDialogLoading(getString(R.string.h_r6));
        authProvider = new AuthProvider(this, platform, new AuthListener() {
            @Override
            public void onFail(int platform, int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(msg) ? AppUtils.getString2(R.string.h_8y) : msg);
            }

            @Override
            public void onCancel(int platform) {
                hideDialogLoading();
            }

            @Override
            public void onSuccess(int platform, AuthInfo authInfo) {
                // 到我们的后台进行登录
                presenter.checkThirdLogin(authInfo, platform);
            }
        });
        // Starts the platform flow; its outcome comes back through the listener above.
        authProvider.login();
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_5z;
    }

    @Override
    protected void initImmersionBar() {
        // Night mode uses light status-bar icons over a dark navigation bar. Day mode uses dark
        // icons over a transparent status bar.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .navigationBarColor(com.bm.live2.baselib.R.color.color_181920)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .transparentStatusBar()
                    .navigationBarColor(R.color.color_DBE4FF)
                    .init();
        }
    }

    @Override
    protected void initData() {
    }

    private UserLoginPresenter presenter;

    private boolean pendingLogin = false;// 极验验证成功后是否继续密码登录
    private LoginParams loginParams;// 登录参数 可为null

    @Override
    protected void initView() {
        // 创建极验验证组件
        if (geeUtils == null) {
            // geeUtils is built only once per activity. Its onSuccess handler serves both the SMS
            // request and the password login, and pendingLogin, set by the caller before
            // verification, chooses between them.
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    // pendingLogin is cleared before logging in, so the next verification defaults
                    // to sending an SMS code.
                    if (pendingLogin) {
                        pendingLogin = false;
                        loginWithPassword();
                    } else {
                        // Sends the code using the phoneNumber and areaNo that requestAuthCode
                        // captured before verification started.
                        presenter.sendAuthCode(phoneNumber, areaNo);
                        loginUtils.startCountdown(authCodeButton, phoneInput, getResources());
                    }
                }

                // A failed verification does nothing, so no request is sent and the user has to
                // tap again.
                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
        UmengUtil.trackPage(mContext, "", -1, "login");
        // clearInputs, setupLoginTabs and the listeners in bindEvent all dereference these fields,
        // so each must be bound before any of them runs.
        backButton = (ImageView) findViewById(R.id.ivPassBack);
        areaCodeText = (TextView) findViewById(R.id.tvAreaCode);
        verifyCodeLayout = (LinearLayout) findViewById(R.id.ll_verify_code);
        passwordLayout = (RelativeLayout) findViewById(R.id.ryPassword);
        phoneInput = (CommonEditText) findViewById(R.id.cetInputPhone);
        authCodeInput = (CommonEditText) findViewById(R.id.cetAuthCode);
        invitationCodeInput = (CommonEditText) findViewById(R.id.cet_invitation_code);
        countryText = (TextView) findViewById(R.id.tvCountry);
        authCodeButton = (TextView) findViewById(R.id.getAuthCode);
        passwordInput = (LoginPasswordEditTextWithoutLightLine) findViewById(R.id.etPass);
        forgetPasswordText = (TextView) findViewById(R.id.tvForgetPassword);
        loginButton = (Button) findViewById(R.id.btLogin);
        termsServiceText = (TextView) findViewById(R.id.tvTermsService);
        termsPrivateText = (TextView) findViewById(R.id.tvTermsPrivate);
        agreeCheckBox = (CheckBox) findViewById(R.id.rbRead);
        errorText = (TextView) findViewById(R.id.tv_error);
        loginLayout = (LinearLayout) findViewById(R.id.ll_login);
        phoneLoginTab = (TextView) findViewById(R.id.tv_phone_login);
        pwdLoginTab = (TextView) findViewById(R.id.tv_pwd_login);
        setupLoginTabs();
        LinearLayout thirdPartyLayout = (LinearLayout) findViewById(R.id.ll_third_layout);
        qqButton = (ImageView) thirdPartyLayout.findViewById(R.id.iv_qq_single);
        wechatButton = (ImageView) thirdPartyLayout.findViewById(R.id.iv_wechat_single);
        sinaButton = (ImageView) thirdPartyLayout.findViewById(R.id.iv_sina_single);
        huaweiButton = (ImageView) thirdPartyLayout.findViewById(R.id.iv_huawei_single);
        // Only the "F1" channel shows huaweiButton.
        if (AppUtils.getChannel().equals("F1")) {
            huaweiButton.setVisibility(View.VISIBLE);
        }
        // Posted each time initView runs. onPause posts the matching KEY_LOGIN_ACTIVITY_FINISH
        // event.
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class)
                .post(true);
        // appointment stays false when the extra is missing; onLoginSuccess reads it to decide
        // whether to post the appointment event.
        Intent intent = getIntent();
        if (intent != null) {
            // 是否为详情页预约跳转而来
            appointment = intent.getBooleanExtra("appointment", false);
        }
    }

    private UserLoginUtils loginUtils;

    // 极验验证
    private Gee4Utils geeUtils;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request 10087 go to the current authProvider, even when the intent is null.
        // For 1122 with RESULT_OK, a bound account under "bind_data_return" continues as a normal
        // login. For 1100 with RESULT_OK, the screen simply closes. Any other code is ignored.
        if (requestCode == 10087) {
            if (authProvider != null) {
                authProvider.handleIntent(data);
            }
        } else if (requestCode == 1122) {
            if (resultCode == RESULT_OK) {// 绑定成功！
                if (data == null) {
                    return;
                }
                Object return_data = data.getSerializableExtra("bind_data_return");
                // Any other type or a missing extra is silently ignored, leaving the user on this
                // screen.
                if (return_data instanceof com.bm.live2.baselib.data.UserInfo) {
                    handleLoginResult((com.bm.live2.baselib.data.UserInfo) return_data);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1100) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change to geeUtils only when it exists.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Set on every successful third-party check and never reset, so it stays true for the rest of
     * this activity's life.
     */
    private boolean thirdLogin;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;

        // Clearing the queue drops any pending onRegisterSuccess or finishSafely post so it never
        // runs against a destroyed activity.
        if (this.handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // 注销检验
        if (geeUtils != null) {
            // Releases the verification component created in initView.
            geeUtils.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing separates leaving for good from merely being covered by another screen, so
        // the event is posted only when this screen is closing.
        if (isFinishing()) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class)
                    .post(true);
        }
    }

    public void resetAuthCodeState() {
        // authCodeResult.onError calls this. The button is re-enabled only when a phone number is
        // typed; the button text and loginUtils' countdown are reset in every case.
        authCodeInput.setText("");
        if (!StringUtils.isNullOrEmptyString(phoneInput.getText().toString().trim())) {
            setAuthCodeButtonEnabled(true);
        }
        authCodeButton.setText(getString(R.string.h_r0));
        loginUtils.reset();
    }

    private void updateAuthCodeButton() {
        // Does nothing in password mode or when the phone is empty. Otherwise the button's tag
        // decides: "1" keeps the button disabled, and null or any other tag enables it. This class
        // never sets that tag itself.
        if (!StringUtils.isNullOrEmptyString(phoneInput.getText().toString().trim())) {
            if (!pwdLogin) {
                if (authCodeButton.getTag() == null) {
                    setAuthCodeButtonEnabled(true);
                } else if (authCodeButton.getTag() == "1") { // 表示在等待重发短信
                    setAuthCodeButtonEnabled(false);
                } else {
                    setAuthCodeButtonEnabled(true);
                }
            }
        }
    }

    private void openTermsOfService() {
        // Both terms pages open through WebActivity.startSimple with a localized title and the
        // same trailing arguments.
        String url = H5UrlConstant.getUserAgreementUrl();
        WebActivity.startSimple(mContext, url, AppUtils.getString2(R.string.h_8u), true, 0);
    }

    private void openPrivacyPolicy() {
        String url = H5UrlConstant.getPrivacyPolicyUrl();
        WebActivity.startSimple(mContext, url, AppUtils.getString2(R.string.h_8p), true, 0);
    }

    private void onLoginFinish(Boolean aBoolean) {
        // Only a true value closes the screen.
        if (aBoolean) {
            finish();
        }
    }

    private void updateLoginButton() {
        // The button is enabled only when the phone and the field for the current mode are
        // non-blank after trimming. For example, phone "123" with code "  " stays disabled. Real
        // validation happens later in attemptLogin.
        if (pwdLogin) {
            if (!TextUtils.isEmpty(phoneInput.getText().toString().trim())
                    && !TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        } else {
            if (!TextUtils.isEmpty(phoneInput.getText().toString().trim())
                    && !TextUtils.isEmpty(authCodeInput.getText().toString().trim())) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        }
    }

    // 关闭加载框并结束页面
    private void finishSafely() {
        // Skips both steps when the screen is already finishing, so the delayed call from
        // onLoginSuccess does nothing if the KEY_UserLoginSuccess observer has already closed it.
        if (!isFinishing()) {
            hideDialogLoading();
            finish();
        }
    }

    private void loginWithPassword() {
        // Uses the phoneNumber and password stored by attemptLogin, including when it is called
        // later from the geeUtils callback. The result arrives in loginResult.
        showDialogLoading(getString(R.string.h_r6));
        presenter.login(phoneNumber, password, areaNo);
    }

    // 登录成功
    public void onLoginSuccess(UserInfo data) {
        // Stamps the current areaNo onto the profile before saving it. Posting
        // KEY_UserLoginSuccess also reaches this activity's own observer, which finishes it, so
        // the delayed finishSafely two seconds later only acts if the screen is still open.
        data.setAreaNo(areaNo);
        LoginManager.setUserInfo(data);
        LoginManager.setLoginFlag(false);
        LiveEventBus.get("KEY_UserLoginSuccess").post(data);
        LiveEventBus.get("KEY_UserUpdateAvatar").post(data.getImg());
        if (appointment) {
            LiveEventBus.get("KEY_APPOINTMENT_LOGIN_SUCCESS", Intent.class).post(new Intent());
        }
        // Uses handler, which onDestroy clears so that this post cannot outlive the activity.
        handler.postDelayed(() -> finishSafely(), 2000);
    }

    // 统一处理登录的结果，第三方登录、验证码登录、密码登录都用这个
    public void handleLoginResult(com.bm.live2.baselib.data.UserInfo result) {
        // The user info is saved and uploadAgentCode runs for every result, new or existing,
        // before the branch.
        LoginManager.setUserInfo(result);
        presenter.uploadAgentCode();
        // getIsRes() equal to "1" marks a new registration: the code field is cleared, password
        // setup opens after one second, a saved SP_CHANNEL_NUM is reported with the uid, and the
        // profile fetch is skipped. A null value or any other value takes the normal path below.
        if (result.getIsRes() != null && result.getIsRes().equals("1")) {// 新注册用户
            authCodeInput.setText("");
            handler.postDelayed(() -> onRegisterSuccess(result), 1000);
            String code = SpUtil.getString("SP_CHANNEL_NUM");
            if (!TextUtils.isEmpty(code)) {
                presenter.postChannelNum(code, String.valueOf(result.getUid()));
            }
            return;
        }
        UmengUtil.trackClickWithStatus(mContext, "AJ_login", AppUtils.getString2(R.string.h_8r), AppUtils.getString2(R.string.h_80), 200);
        // The loading dialog stays up until userInfoResult answers; its error handler hides it,
        // and on success it stays until finishSafely.
        showDialogLoading(AppUtils.getString2(R.string.h_yq));
        // 请求个人资料即可
        presenter.getUserInfo();
    }

    /**
     * Created while the activity is constructed, so it posts to that thread's looper. onDestroy
     * empties its queue and then nulls it.
     */
    Handler handler = new Handler();

    /**
     * Runs one second after handleLoginResult. The dialog is hidden only while the screen is still
     * active, but AccountSetPwdActivity is started either way with the current areaNo.
     */
    private void onRegisterSuccess(com.bm.live2.baselib.data.UserInfo result) {
        if (!isFinishing()) {
            hideDialogLoading();
        }
        UmengUtil.trackRegister(mContext);

        UmengUtil.trackClickWithStatus(mContext, "AJ_register", AppUtils.getString2(R.string.h_ok), AppUtils.getString2(R.string.h_8t), 200);
        AccountSetPwdActivity.start(this, result, areaNo);
    }

    private boolean appointment = false;// 预约跳转而来
    private int loginChannel = 0; // 登录渠道，来自 GO_USER_LOGIN_CHANNEL
    private LinearLayout verifyCodeLayout;
    private RelativeLayout passwordLayout;

    protected void showLoginError(int loginWay, final String username, final String password, final String areaNo,
                        final LoginParams loginParams, int code, String errorMsg) {
        // An empty message falls back to the h_y9 text, though both result observers already pass
        // h_ye in that case.
        errorMsg = TextUtils.isEmpty(errorMsg) ? AppUtils.getString2(R.string.h_y9) : errorMsg;
        hideDialogLoading();
        // Code 132007 gets a confirm dialog whose confirm button repeats the same login with the
        // flag set to true, reusing the username, secret and area passed in. loginWay 0 retries
        // the password login; loginWay 1 retries the SMS login and reads the invitation field at
        // that moment. Any other code clears both secret fields and shows the message inline.
        if (code == 132007) {
            final CommonDialog commonDialog = new CommonDialog(this, "", AppUtils.getString2(R.string.h_8k));
            commonDialog.setListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                }

                @Override
                public void sure() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                    if (loginWay == 0) { // 密码登录
                        showDialogLoading(getString(R.string.h_r6));
                        presenter.loginWithFlag(username, password, areaNo, true); // areaCode不带"+"
                    } else if (loginWay == 1) { // 验证码登录
                        showDialogLoading(getString(R.string.h_r6));
                        presenter.appAuthCodeLoginWithFlag(username, password, areaNo, loginParams, true, invitationCodeInput.getText().toString());
                    }
                }
            });
            commonDialog.show();
            // The button texts are set after show(), so they apply to the dialog that is already
            // displayed.
            commonDialog.setSureText(AppUtils.getString2(R.string.h_81));
            commonDialog.setCancelText(AppUtils.getString2(R.string.h_8q));
        } else {
            // Both the code and the password are cleared so the user has to re-enter them before
            // trying again.
            authCodeInput.setText("");
            passwordInput.setText("");
            errorText.setText(errorMsg);
        }
    }

    /**
     * Holds the code as plain digits without "+", and the presenter calls receive it in that form;
     * the "+" is added only for display in areaCodeText. AreaCodePickedListener is the only code
     * that changes it and the only caller of setPhoneMaxLength.
     */
    String areaNo = "86";
}

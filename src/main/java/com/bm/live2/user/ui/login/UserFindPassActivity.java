/*
 * Drives a two-step password recovery screen. In step one the user enters a phone number, requests
 * an auth code (through the Gee4Utils captcha when present) and submits it. A passed
 * presenter.checkAuthCode stores the returned tk and the phone in LoginManager and flips resetMode
 * to show the second layout. Step two validates the new password twice and calls
 * presenter.findPassword, which reads that stored phone and tk, so the check must succeed first. A
 * successful reset saves the user, posts a login event and closes the screen, and every presenter
 * error lands in showResetError.
 */
package com.bm.live2.user.ui.login;

import android.content.res.Configuration;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bm.live2.base.utils.ProhibitSpecialCharFilter;
import com.bm.live2.baselib.data.UserAreaNo;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.widget.CommonEditText;
import com.bm.live2.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.FormatUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.gee.Gee4Utils;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.utils.ButtonUtils;
import com.bm.live2.user.utils.UserLoginUtils;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import org.jetbrains.annotations.Nullable;

public class UserFindPassActivity extends SystemBarActivity {

    /**
     * Created in initView; when present, requestAuthCode sends the code only from its onSuccess
     * callback.
     */
    private Gee4Utils geeCaptcha;
    /**
     * Space-free phone saved by requestAuthCode so the captcha success callback sends the code to
     * the number that was validated before verification started.
     */
    private String pendingPhone;

    private ImageView passBackView;
    private LinearLayout submitLayout;

    private LinearLayout resetLayout;
    private TextView titleView;
    private TextView areaCodeView;

    private TextView countryView;
    private TextView loginPhoneView;

    private CommonEditText phoneInput;

    private CommonEditText authCodeInput;
    private CommonEditText passwordInput;
    private CommonEditText confirmPasswordInput;
    private TextView authCodeButton;
    private TextView forgetPasswordView;
    private Button submitForgetButton;
    private Button submitResetButton;
    private UserFindPassPresenter presenter;
    private UserLoginUtils userLoginUtils;
    private LayoutInflater layoutInflater;
    /**
     * Area codes kept as plain strings; they are constant variables, so applyPhoneLengthFilter can
     * use them as switch case labels.
     */
    private final String chinaAreaCode = "86";
    private final String philippinesAreaCode = "63";
    private final String cambodiaAreaCode = "855";
    private final String malaysiaAreaCode = "60";
    private final String hongKongAreaCode = "852";
    /**
     * False while the phone and code step shows, true after checkAuthCode succeeds;
     * refreshResetView and the back button read it.
     */
    private boolean resetMode = false;
    /**
     * Starts as the China code and is changed only by the country picker callback; every code,
     * check and reset request sends it.
     */
    String areaCode = chinaAreaCode;
    private TextView errorText;
    private TextView passwordErrorText;
    private CountryCodePickerPopWin countryPicker = null;


    private void countPasswordLength() {
        int passLength = passwordInput.getText().length();
        int confirmPassLength = confirmPasswordInput.getText().length();
    }

    /**
     * Empties the code and both password fields but keeps the phone number, so returning to step
     * one keeps the typed number.
     */
    private void clearInputs() {
        authCodeInput.setText("");
        passwordInput.setText("");
        confirmPasswordInput.setText("");
    }

    /**
     * Caps the phone field's length by area code, and each call replaces the field's whole filter
     * array. The cap counts every character, including spaces, which later reads strip. For
     * example "63" and "86" both allow 13 characters, "855" allows 10, and an unlisted code such
     * as "1" falls to the default 22.
     */
    private void applyPhoneLengthFilter(String areaCode, EditText phoneInput) {
        switch (areaCode) {
            case philippinesAreaCode:
            case chinaAreaCode:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case malaysiaAreaCode:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case cambodiaAreaCode:
            case hongKongAreaCode:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            default:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
        }
    }


    /**
     * Builds the country picker. Choosing a country stores its state code as the new areaCode and
     * shows the name and "+code". It also clears the phone and its error and reapplies the length
     * cap, so a number typed for one country is not kept under another's limit.
     */
    private void initCountryPicker() {
        countryPicker = new CountryCodePickerPopWin.Builder(this, new CountryCodePickerPopWin.OnCodePickedListener() {
            @Override
            public void onCodePicked(UserAreaNo userAreaNo) {
                // Concatenating with an empty string turns the state code into the String that the
                // switch and the requests take.
                areaCode = userAreaNo.getStateCode() + "";
                countryView.setText(userAreaNo.getZhName());
                areaCodeView.setText("+" + areaCode);
                phoneInput.setText("");
                errorText.setText("");
                applyPhoneLengthFilter(areaCode, phoneInput);
            }
        }).setCancelColor(ContextCompat.getColor(this, R.color.grey_99))
                .setConfirmColor(ContextCompat.getColor(this, R.color.color_ff3683FF))
                .setConfirmText(getString(R.string.n_y))
                .setCancelText(getString(R.string.n_g)).setCancelable(false).build();

        countryPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Validates the step-two fields in order and stops at the first failure, leaving one message
     * in passwordErrorText. The checks are: empty new password, new password shorter than 6 or
     * rejected by FormatUtil.isValidPassword, the same two on the confirmation, then a mismatch.
     * For example "abc12" fails on length and isValidPassword is never called. No phone is passed
     * because the presenter reads it from LoginManager.
     */
    private void submitNewPassword() {
        String newPassword = passwordInput.getText().toString();
        // Cleared first so a message from an earlier attempt does not stay once this attempt
        // passes.
        passwordErrorText.setText("");

        String confirmPassword = confirmPasswordInput.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            passwordErrorText.setText(AppUtils.getString2(R.string.h_96));
            return;
        } else if (newPassword.length() < 6 || !FormatUtil.isValidPassword(newPassword)) {
            passwordErrorText.setText(getString(R.string.h_g0));
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            passwordErrorText.setText(AppUtils.getString2(R.string.h_95));
            return;
        } else if (confirmPassword.length() < 6 || !FormatUtil.isValidPassword(confirmPassword)) {
            passwordErrorText.setText(getString(R.string.h_g0));
            return;
        }
        if (!confirmPassword.equals(newPassword)) {
            passwordErrorText.setText(getString(R.string.h_rn));
            return;
        }
        if (!NetWorkUtils.isNetworkAvailable()) {
            ToastUtils.show(getString(R.string.h_9));
            return;
        }
        // The dialog is hidden again by finishWithLogin on success or by showResetError on
        // failure.
        showDialogLoading(getString(R.string.h_rs));
        presenter.findPassword(newPassword, areaCode);
    }


    /**
     * Validates the space-free phone for the current area code and checks the network. It then
     * either starts captcha verification, whose success callback sends the code and starts the
     * countdown, or does both directly when there is no captcha helper.
     */
    private void requestAuthCode() {
        VibratorManager.instance.vibrate();
        errorText.setText("");
        // Stored in a field rather than a local so the asynchronous captcha callback sends this
        // exact number.
        pendingPhone = phoneInput.getText().toString().replace(" ", "");
        if (!FormatUtil.isValidPhoneNumber(areaCode, pendingPhone)) {
            errorText.setText(getString(R.string.h_r5));
            return;
        }
        if (!NetWorkUtils.isNetworkAvailable()) {
            ToastUtils.show(getString(R.string.h_9));
            return;
        }
        if (geeCaptcha != null) {
            geeCaptcha.startVerification();
        } else {
            presenter.sendAuthCode(pendingPhone, areaCode);
            userLoginUtils.startCountDown(authCodeButton, phoneInput, getResources());
        }
    }

    /**
     * Enables or disables the code button and sets the matching text colour; z is the enabled
     * state.
     */
    private void setAuthCodeEnabled(boolean z) {
        if (z) {
            authCodeButton.setEnabled(true);
            authCodeButton.setTextColor(SkinCompatResources.getColor(this, R.color.colo_67B6FF));
        } else {
            authCodeButton.setEnabled(false);
            authCodeButton.setTextColor(SkinCompatResources.getColor(this, R.color.skin_a8a6a3_66ffffff));
        }
    }

    /**
     * Runs on every edit of the code field. An empty phone disables the code button, and a tag
     * equal to "1" keeps it disabled. No tag, or any other tag, enables it.
     */
    private void updateAuthCodeState() {
        if (StringUtils.isNullOrEmptyString(phoneInput.getText().toString().trim())) {
            setAuthCodeEnabled(false);
        } else if (authCodeButton.getTag() == null) {
            setAuthCodeEnabled(true);
        } else if (authCodeButton.getTag() == "1") {
            setAuthCodeEnabled(false);
        } else {
            setAuthCodeEnabled(true);
        }
    }

    /**
     * Applies resetMode to the screen: the back icon and which of the two layouts shows. The code
     * button is re-enabled with its countdown cancelled and its text reset, so it is ready if the
     * user goes back to step one.
     */
    private void refreshResetView() {
        passBackView.setImageDrawable(ContextCompat.getDrawable(this,
                resetMode ? R.mipmap.h2 : R.mipmap.x));
        submitLayout.setVisibility(resetMode ? View.GONE : View.VISIBLE);
        resetLayout.setVisibility(resetMode ? View.VISIBLE : View.GONE);
        setAuthCodeEnabled(true);
        userLoginUtils.cancelCountDown();
        authCodeButton.setText(R.string.h_ro);
    }

    /**
     * Handles a passed code check: the response tk and the space-free phone go into LoginManager,
     * where findPassword later reads them, before the screen switches to step two.
     */
    public void onResetPasswordSuccess(UserInfo userInfo) {
        LoginManager.setTk(userInfo.getTk());
        LoginManager.setPhoneNum(phoneInput.getText().toString().replace(" ", ""));
        resetMode = true;
        hideDialogLoading();
        refreshResetView();
    }

    /**
     * Shared error path for all three requests. It clears the code and hides the loading dialog,
     * and re-enables the code button when a phone is typed. It shows a non-empty msg under the
     * phone, then cancels the countdown and resets the button text so a new code can be requested.
     */
    public void showResetError(String msg) {
        authCodeInput.setText("");
        hideDialogLoading();
        if (!StringUtils.isNullOrEmptyString(phoneInput.getText().toString().trim())) {
            setAuthCodeEnabled(true);
        }
        if (!StringUtils.isNullOrEmptyString(msg)) {
            errorText.setText(msg);
            if (msg.contains(AppUtils.getString2(R.string.h_us))) {
                authCodeInput.setText("");
            }
        }
        authCodeButton.setText(getString(R.string.h_r0));
        userLoginUtils.cancelCountDown();
    }

    /**
     * A null userInfo skips storing and broadcasting but still hides the dialog and closes the
     * screen.
     */
    public void finishWithLogin(UserInfo userInfo) {
        if (userInfo != null) {
            LoginManager.setUserInfo(userInfo);
            LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
        }
        hideDialogLoading();
        finish();
    }

    public void onUserLoggedIn(UserInfo userInfo) {
        finishWithLogin(userInfo);
    }

    /**
     * Wires clicks to processClick, sets up text watchers and input filters, and observes the
     * three presenter results. It relies on the views found in initView and the presenter from
     * initVM.
     */
    @Override
    protected void bindEvent() {
        ViewUtils.instance.expandTouchArea(passBackView);
        passBackView.setOnClickListener(this);
        loginPhoneView.setOnClickListener(this);
        areaCodeView.setOnClickListener(this);
        countryView.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);
        submitForgetButton.setOnClickListener(this);
        submitResetButton.setOnClickListener(this);
        layoutInflater = getLayouInflater();
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                FormatUtil.formatPhoneWithSpaces(phoneInput, s, start, before);
                phoneInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
            }
        });
        setAuthCodeEnabled(true);
        authCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                updateAuthCodeState();
                authCodeInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
            }
        });
        // Limits the code field with ProhibitSpecialCharFilter(6); setFilters replaces any filters
        // set earlier on this field.
        authCodeInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});
        passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                countPasswordLength();
                passwordInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
            }
        });
        confirmPasswordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                countPasswordLength();
                confirmPasswordInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
            }
        });
        passwordInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(32)});
        confirmPasswordInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(32)});

        // Code-send errors are toasted, with a fallback text when the server gives none, and also
        // passed to showResetError.
        presenter.authCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.show(AppUtils.getString2(R.string.h_y5));
            }

            @Override
            public void onError(int statusCode, String value) {
                if (TextUtils.isEmpty(value)) {
                    value = AppUtils.getString2(R.string.y_n);
                }
                ToastUtils.show(value);
                showResetError(value);
            }
        });

        // A passed code check moves to step two; a failed one goes through the shared error path.
        presenter.checkResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                onResetPasswordSuccess(userInfo);
            }

            @Override
            public void onError(int statusCode, String value) {
                showResetError(value);
            }
        });

        // A successful reset is handled as a login and closes the screen.
        presenter.resetResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                onUserLoggedIn(userInfo);
            }

            @Override
            public void onError(int statusCode, String value) {
                showResetError(value);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_5q;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .navigationBarColor(R.color.color_DBE4FF)
                .init();
    }

    @Override
    public void initVM() {
        presenter = getViewModel(UserFindPassPresenter.class);
    }

    @Override
    protected void initView() {
        geeCaptcha = new Gee4Utils(this, new Gee4Utils.GeeListener() {
            @Override
            public void onSuccess() {
                // Sends to pendingPhone, the number saved before verification started.
                presenter.sendAuthCode(pendingPhone, areaCode);
                userLoginUtils.startCountDown(authCodeButton, phoneInput, getResources());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });
        passBackView = findViewById(R.id.ivPassBack);
        submitLayout = findViewById(R.id.lySubmit);
        resetLayout = findViewById(R.id.lyReset);
        titleView = findViewById(R.id.tvTitle);
        areaCodeView = findViewById(R.id.tvAreaCode);
        countryView = findViewById(R.id.tvCountry);
        loginPhoneView = findViewById(R.id.tvLoginPhone);
        phoneInput = findViewById(R.id.cetInputPhone);
        authCodeInput = findViewById(R.id.cetAuthCode);
        passwordInput = findViewById(R.id.etPass);
        confirmPasswordInput = findViewById(R.id.etAffirmNewPassword);
        authCodeButton = findViewById(R.id.getAuthCode);
        forgetPasswordView = findViewById(R.id.tvForgetPassword);
        submitForgetButton = findViewById(R.id.btSubmitForget);
        submitResetButton = findViewById(R.id.btSubmitReset);
        userLoginUtils = UserLoginUtils.Companion.getInstance();
        errorText = findViewById(R.id.tv_error);
        passwordErrorText = findViewById(R.id.tv_error2);
        initCountryPicker();
        phoneInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
        authCodeInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
        passwordInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
        confirmPasswordInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Forwards configuration changes to the captcha helper.
        if (geeCaptcha != null) {
            geeCaptcha.onConfigurationChanged(configuration);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the captcha helper when the screen is destroyed.
        if (geeCaptcha != null) {
            geeCaptcha.release();
        }
    }

    /**
     * Dispatches clicks after dropping any that ButtonUtils.isFastClick flags for the same view
     * id.
     */
    @Override
    protected void processClick(View view) {
        if (ButtonUtils.isFastClick(view.getId())) {
            return;
        }
        int i = view.getId();
        if (i == R.id.ivPassBack) {
            // In step two, back returns to step one and clears the code and passwords instead of
            // leaving; in step one it posts LOGIN_FINISH and goes back.
            if (resetMode) {
                resetMode = false;
                refreshResetView();
                clearInputs();
                return;
            }
            LiveEventBus.get("LOGIN_FINISH").post(true);
            onBackPressed();
            return;
        }
        if (i == R.id.tvLoginPhone) {
            finish();
            return;
        }

        if (i == R.id.tvAreaCode || i == R.id.tvCountry) {
            return;
        }

        if (i == R.id.getAuthCode) {
            requestAuthCode();
            return;
        }
        // Step-one submit validates the space-free phone first. It then requires a non-blank code
        // of at least 6 characters that FormatUtil.isSixDigits accepts, and clears a rejected
        // code. For example "12345" fails on length alone, while "12a456" passes the length check
        // and goes on to isSixDigits.
        if (i == R.id.btSubmitForget) {
            VibratorManager.instance.vibrate();
            errorText.setText("");
            String phone = phoneInput.getText().toString().replace(" ", "");
            String authCode = authCodeInput.getText().toString();
            if (!FormatUtil.isValidPhoneNumber(areaCode, phone)) {
                errorText.setText(getString(R.string.h_r5));
                return;
            }
            if (TextUtils.isEmpty(authCode.trim())) {
                errorText.setText(AppUtils.getString2(R.string.h_9l));
                return;
            }

            if (authCode.length() < 6 || !FormatUtil.isSixDigits(authCode)) {
                errorText.setText(AppUtils.getString2(R.string.h_rr));
                authCodeInput.setText("");
                return;
            }
            if (!NetWorkUtils.isNetworkAvailable()) {
                ToastUtils.show(getString(R.string.h_9));
                return;
            }
            showDialogLoading(getString(R.string.h_rs));
            // The outcome arrives through checkResult, observed in bindEvent.
            presenter.checkAuthCode(phone, authCode, areaCode);
            return;
        }
        if (i == R.id.btSubmitReset) {
            VibratorManager.instance.vibrate();
            submitNewPassword();
        }
    }
}

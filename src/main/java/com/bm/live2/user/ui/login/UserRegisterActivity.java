/*
 * Runs a two-step phone registration screen. In the first step the user picks an area code, types
 * a phone number and a six-digit code sent through the presenter, and on success gets a
 * registration token. isSecondStep and updateStepView then switch the screen to a nickname and
 * password form. Submitting that form creates the account, stores the result in LoginManager,
 * loads the full profile and posts login events before closing. Every server result reaches the
 * activity through the LiveData observers set up in bindEvent, which dereferences presenter and
 * the views, so initVM and initView must have run first.
 */
package com.bm.live2.user.ui.login;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bm.live2.base.utils.EditTextInhibitInputSpeChat;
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
import com.bm.live2.user.R;
import com.bm.live2.user.data.UserTk;
import com.bm.live2.user.ui.account.activity.TermsServiceActivity;
import com.bm.live2.user.utils.ButtonUtils;
import com.bm.live2.user.utils.UserLoginUtils;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import org.jetbrains.annotations.Nullable;

public class UserRegisterActivity extends SystemBarActivity {
    private ImageView backIcon;
    private LinearLayout registerLayout;
    private LinearLayout submitLayout;
    private TextView titleView;
    private TextView loginPhoneView;
    private TextView countryView;
    private TextView areaCodeView;
    private CommonEditText phoneInput;
    private CommonEditText nickInput;
    private CommonEditText passwordInput;
    private CommonEditText authCodeInput;
    private TextView authCodeButton;
    private TextView forgetPasswordView;
    private Button registerButton;
    private Button submitButton;
    private CheckBox readCheckBox;
    private TextView termsView;
    private LinearLayout serverLayout;
    private UserLoginUtils loginUtils;
    private LayoutInflater inflater;
    private TextView errorView;
    private TextView nickErrorView;
    /**
     * False for the phone and code step and true for the nickname and password step;
     * updateStepView reads it to show one layout and hide the other.
     */
    private boolean isSecondStep;
    private TextView noCheckView;
    private UserRegisterPresenter presenter;

    /**
     * Phone number without spaces, captured when the token arrives and sent with the second step
     * instead of rereading the input.
     */
    private String phone;
    /**
     * Token from the code check; the second-step submission sends it along with the phone it was
     * issued for.
     */
    private String registTk;
    private String password;
    /**
     * Result of the account creation call, kept so that a failed profile load can still finish
     * login with it.
     */
    private UserInfo registeredInfo;
    /**
     * Compile-time constants, which lets them serve as switch labels in applyPhoneLengthFilter;
     * any other area code falls to the default limit there.
     */
    private final String codeChina = "86";
    private final String codePhilippines = "63";
    private final String codeCambodia = "855";
    private final String codeMalaysia = "60";
    private final String codeHongKong = "852";
    private PopupWindow popupWindow = null;
    private CountryCodePickerPopWin countryCodePicker = null;

    /**
     * Area code without the plus sign, replaced by whatever the picker returns and passed to every
     * phone check and request.
     */
    private String areaCode = "86";

    /**
     * Clears both steps' inputs and error texts and ticks the terms box again; used when going
     * back from step two to step one.
     */
    private void resetInputs() {
        phoneInput.setText("");
        authCodeInput.setText("");
        nickInput.setText("");
        passwordInput.setText("");
        readCheckBox.setChecked(true);
        errorView.setText("");
        nickErrorView.setText("");
        readCheckBox.setChecked(true);
    }

    /**
     * The limit counts characters in the displayed text, which is stripped of spaces only when
     * read. For example code 60 allows 12 characters and an unlisted code such as 1 allows 22.
     * setFilters replaces any filter set earlier on the field.
     */
    private void applyPhoneLengthFilter(String areaCode, EditText targetInput) {
        switch (areaCode) {
            case codeChina:
            case codePhilippines:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case codeMalaysia:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case codeCambodia:
            case codeHongKong:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            default:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
                break;
        }
    }

    /**
     * Only checks for non-blank text; format and length are checked later in submitRegister.
     */
    private void updateRegisterButton() {
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())
                || TextUtils.isEmpty(authCodeInput.getText().toString().trim())) {
            registerButton.setEnabled(false);
        } else {
            registerButton.setEnabled(true);
        }
    }

    /**
     * On a pick the area code is stored as text, the length limit is reapplied and the phone field
     * and errors are cleared, since a number typed for one code may not fit another.
     */
    private void initCountryPicker() {
        countryCodePicker = new CountryCodePickerPopWin.Builder(this, new CountryCodePickerPopWin.OnCodePickedListener() {
            @Override
            public void onCodePicked(UserAreaNo country) {
                // The empty-string concatenation turns the state code into the string form the
                // switch and the validators take.
                areaCode = "" + country.getStateCode();
                applyPhoneLengthFilter(areaCode, phoneInput);


                countryView.setText(country.getZhName());
                areaCodeView.setText("+" + areaCode);
                // Clearing the phone also fires the phone watcher, which disables the register
                // button because the phone is now blank.
                phoneInput.setText("");
                errorView.setText("");
                nickErrorView.setText("");
                readCheckBox.setChecked(true);

            }
        }).setCancelColor(ContextCompat.getColor(this, R.color.grey_99))
                .setConfirmColor(ContextCompat.getColor(this, R.color.color_ff3683FF))
                .setConfirmText(getString(R.string.n_y))
                .setCancelText(getString(R.string.n_g))
                .setCancelable(false)
                .build();
    }

    private void openTermsService() {
        TermsServiceActivity.start(this, 0);
    }

    /**
     * Validates the number against the current area code, then starts the button countdown before
     * any reply and asks the presenter to send a code. An invalid number turns the text red and
     * shows an error instead. If the send fails, onAuthCodeFailed enables the button again.
     */
    private void requestAuthCode() {
        errorView.setText("");
        if (!NetWorkUtils.isNetworkAvailable()) {
            showToastMsgLong("暂无网络");
            return;
        }
        // Spaces come from the display formatting and are removed before validation and sending.
        String rawPhone = phoneInput.getText().toString().replace(" ", "");
        if (FormatUtil.isValidPhoneNumber(areaCode, rawPhone)) {
            if (!NetWorkUtils.isNetworkAvailable()) {
                ToastUtils.show(getString(R.string.h_9));
                return;
            }

            loginUtils.startCountdown(authCodeButton, phoneInput, getResources());
            presenter.sendAuthCode(rawPhone, areaCode);
        } else {
            phoneInput.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            errorView.setText(getString(R.string.h_r5));
        }
    }

    /**
     * Follows the terms box through its listener; submitRegister sends only while it is true.
     */
    private boolean isAgreed = true;

    /**
     * Checks run in order and stop at the first failure: phone format, blank code, then six
     * digits. Only when all pass and the terms are agreed is the token requested under a loading
     * dialog. An unticked box shows its notice but does not skip the field checks, so their errors
     * still appear.
     */
    private void submitRegister() {
        errorView.setText("");
        if (!readCheckBox.isChecked()) {
            noCheckView.setVisibility(View.VISIBLE);
            isAgreed = false;

        }
        String rawPhone = phoneInput.getText().toString().replace(" ", "");
        String inputCode = authCodeInput.getText().toString();
        if (!FormatUtil.isValidPhoneNumber(areaCode, rawPhone)) {
            phoneInput.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            errorView.setText(getString(R.string.h_r5));
        } else if (TextUtils.isEmpty(inputCode.trim())) {
            errorView.setText("请输入验证码");
        } else if (!FormatUtil.isSixDigits(inputCode)) {
            errorView.setText(getString(R.string.h_rr));
            // A code of the wrong length is cleared so the user types it again in full.
            authCodeInput.setText("");
        } else if (!FormatUtil.isValidPhoneNumber(areaCode, rawPhone)) {
            phoneInput.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            errorView.setText(getString(R.string.h_r5));
        } else if (isAgreed == true) {
            if (!NetWorkUtils.isNetworkAvailable()) {
                ToastUtils.show(getString(R.string.h_9));
                return;
            }
            // Hidden by onAuthCodeSent or onRegisterFailed, depending on the token result.
            showDialogLoading(getString(R.string.h_rs));
            presenter.requestRegisterTk(rawPhone, inputCode, areaCode);
        }
    }

    /**
     * The nickname loses every space and the password only its outer ones, so nickname " a b " is
     * sent as "ab". A blank nickname clears the field and stops. A password under 6 characters or
     * failing the format check shows an error. Otherwise the stored phone and token go to the
     * presenter with the new credentials.
     */
    private void submitNickAndPassword() {
        nickErrorView.setText("");
        String nickname = nickInput.getText().toString().replace(" ", "");
        String pass = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            nickErrorView.setText("昵称为空，请重新输入");
            nickInput.setText("");
            return;
        } else if (TextUtils.isEmpty(pass) || pass.length() < 6 ||
                !FormatUtil.isValidPassword(pass)) {
            nickErrorView.setText(getString(R.string.h_g0));
        } else {
            if (!NetWorkUtils.isNetworkAvailable()) {
                ToastUtils.show(getString(R.string.h_9));
                return;
            }
            showDialogLoading(getString(R.string.h_rs));
            presenter.submitRegister(phone, pass, registTk, nickname);
        }
        if (!readCheckBox.isChecked()) {
            noCheckView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The enabled look uses fixed colour and drawable resources; the disabled look takes both from
     * SkinCompatResources, so it follows the current skin.
     */
    private void setAuthCodeButtonEnabled(boolean enabled) {
        if (enabled) {
            authCodeButton.setEnabled(true);
            authCodeButton.setTextColor(ContextCompat.getColor(this, R.color.colo_67B6FF));
            authCodeButton.setBackgroundResource(R.drawable.o_ko);
        } else {
            authCodeButton.setEnabled(false);
            authCodeButton.setTextColor(SkinCompatResources.getColor(this,R.color.skin_a8a6a3_66ffffff));
            authCodeButton.setBackground(SkinCompatResources.getDrawable(mContext,R.drawable.o_kr));
        }
    }

    /**
     * With a non-blank phone the button is disabled only in the tag "1" case, and a null or other
     * tag enables it; a blank phone always disables it.
     */
    private void refreshAuthCodeButton() {
        if (!StringUtils.isNullOrEmptyString(phoneInput.getText().toString().trim())) {
            if (authCodeButton.getTag() == null) {
                setAuthCodeButtonEnabled(true);
            } else if (authCodeButton.getTag() == "1") {
                setAuthCodeButtonEnabled(false);
            } else {
                setAuthCodeButtonEnabled(true);
            }
        } else {
            setAuthCodeButtonEnabled(false);
        }
    }

    /**
     * Swaps layouts, title, back icon and the login link by isSecondStep, and always enables the
     * code button, so going back to step one leaves it tappable.
     */
    private void updateStepView() {
        registerLayout.setVisibility(isSecondStep ? View.GONE : View.VISIBLE);
        submitLayout.setVisibility(isSecondStep ? View.VISIBLE : View.GONE);
        serverLayout.setVisibility(isSecondStep ? View.GONE : View.VISIBLE);
        titleView.setText(getString(isSecondStep ? R.string.h_o5 : R.string.h_o6));
        backIcon.setImageDrawable(ContextCompat.getDrawable(this,
                isSecondStep ? R.mipmap.h2 : R.mipmap.x));
        loginPhoneView.setVisibility(isSecondStep ? View.GONE : View.VISIBLE);
        setAuthCodeButtonEnabled(true);
    }

    private void onNickOrPasswordChanged() {
        nickInput.getText().toString().trim();
        passwordInput.getText().toString().trim();
    }

    /**
     * Clears the code and enables the send button again only while a phone is still entered.
     */
    public void onAuthCodeFailed() {
        authCodeInput.setText("");
        if (!StringUtils.isNullOrEmptyString(phoneInput.getText().toString().trim())) {
            setAuthCodeButtonEnabled(true);
        }
    }

    /**
     * Token request failure: hides the dialog and shows the server message when there is one,
     * otherwise the error line stays as submitRegister left it. The code is cleared, so a new one
     * must be entered.
     */
    public void onRegisterFailed(String errorMessage) {
        hideDialogLoading();
        if (!StringUtils.isNullOrEmptyString(errorMessage)) {
            errorView.setText(errorMessage);
        }
        authCodeInput.setText("");
    }

    /**
     * Runs on a successful token response: stores the token and the phone without spaces for step
     * two, then switches the view.
     */
    public void onAuthCodeSent(UserTk result) {
        registTk = result.getRegistTk();
        hideDialogLoading();
        phone = phoneInput.getText().toString().replace(" ", "");
        isSecondStep = true;
        updateStepView();
    }

    /**
     * Used for errors from both the account call and the profile call.
     */
    public void onSubmitFailed(String message) {
        hideDialogLoading();
        ToastUtils.show(message);
    }

    /**
     * Called after loadUserInfo, or with the registration result if that fails. The area code is
     * stored on the user only when info is not null, but the login-success event is posted even
     * for null.
     */
    public void onLoginSuccess(UserInfo info) {
        password = passwordInput.getText().toString().trim();
        hideDialogLoading();
        if (info != null) {
            info.setAreaNo(areaCode);
            // Replaces the bare registration result stored earlier with the full profile.
            LoginManager.setUserInfo(info);
            LiveEventBus.get("KEY_UserUpdateAvatar").post(info.getImg());
        }
        LiveEventBus.get("KEY_UserLoginSuccess").post(info);
        // onBackPressed also calls finish, which closes the screen.
        onBackPressed();
    }

    /**
     * Routes clicks through the activity to processClick, keeps isAgreed in step with the box,
     * attaches the watchers and filters and subscribes to the four presenter streams, each bound
     * to this activity's lifecycle.
     */
    @Override
    protected void bindEvent() {
        ViewUtils.instance.expandTouchArea(backIcon);
        backIcon.setOnClickListener(this);

        if (loginPhoneView != null) {
            loginPhoneView.setOnClickListener(this);
        }
        areaCodeView.setOnClickListener(this);
        countryView.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        termsView.setOnClickListener(this);
        inflater = getLayouInflater();
        readCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    noCheckView.setVisibility(View.GONE);
                    isAgreed = true;
                } else {
                    isAgreed = false;
                }
            }
        });
        // Starts enabled; afterwards only the code field's watcher and the step and failure
        // handlers change it.
        setAuthCodeButtonEnabled(true);

        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // The number is first reformatted with spaces, then stripped again for the checks.
                // Red text and an error appear only once the digits reach the area code's minimum
                // length and still fail validation, so a partly typed number is not flagged.
                FormatUtil.formatPhoneWithSpaces(phoneInput,s,start,before);
                if (FormatUtil.hasValidMinLength(areaCode, phoneInput.getText().toString().replaceAll(" ", ""))) {
                    if (!FormatUtil.isValidPhoneNumber(areaCode, phoneInput.getText().toString().replaceAll(" ", ""))) {
                        phoneInput.setTextColor(getResources().getColor(R.color.color_ff5d5d));
                        errorView.setText(AppUtils.getString2(R.string.h_gi));
                    } else {
                        phoneInput.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                        errorView.setText("");
                    }
                } else {
                    phoneInput.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                    errorView.setText("");
                }
                updateRegisterButton();
            }
        });
        authCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                refreshAuthCodeButton();
                updateRegisterButton();
            }
        });
        // The limit of 6 matches the six digits submitRegister requires.
        authCodeInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});
        nickInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                onNickOrPasswordChanged();
            }
        });
        nickInput.setFilters(new InputFilter[]{new EditTextInhibitInputSpeChat()});
        passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                onNickOrPasswordChanged();
            }
        });

        // The cap of 12 pairs with the minimum of 6 checked in submitNickAndPassword.
        passwordInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(12)});

        // Send-code result: success only shows a toast; failure resets the code field and button
        // and shows the server message, or a default text when it is empty.
        presenter.authCodeData.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.show(AppUtils.getString2(R.string.h_y5));
            }

            @Override
            public void onError(int code, String msg) {
                onAuthCodeFailed();
                ToastUtils.show(TextUtils.isEmpty(msg) ? AppUtils.getString2(R.string.y_n) : msg);
            }
        });
        // Token result: success moves to step two, failure shows the error on step one.
        presenter.registerTkData.observe(this, new LiveDataObserver<UserTk>() {
            @Override
            public void onSuccess(UserTk data) {
                onAuthCodeSent(data);
            }

            @Override
            public void onError(int code, String msg) {
                onRegisterFailed(msg);
            }
        });
        presenter.registerDoneData.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                registeredInfo = data;
                // The registration result is stored, since getUserInfo reads its uid and token, and
                // kept. Then the full profile is fetched and applied through userInfoData, which
                // falls back to the kept result on error.
                LoginManager.setUserInfo(data);
                // The dialog stays up until onLoginSuccess or onSubmitFailed hides it.
                showDialogLoading(AppUtils.getString2(R.string.h_yq));
                presenter.loadUserInfo();
            }

            @Override
            public void onError(int code, String msg) {
                onSubmitFailed(msg);
            }
        });
        // Profile result: on error the message is shown and login still completes with
        // registeredInfo, the data from the account creation call.
        presenter.userInfoData.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                onLoginSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                onSubmitFailed(msg);
                onLoginSuccess(registeredInfo);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.h_5a;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets the bar colours from the base class and dark status bar text.
        ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    @Override
    public void initVM() {
        presenter = getViewModel(UserRegisterPresenter.class);
    }

    /**
     * Finds the views and builds the country picker; bindEvent null-checks only loginPhoneView
     * among them.
     */
    @Override
    protected void initView() {
        backIcon = findViewById(R.id.ivPassBack);
        registerLayout = findViewById(R.id.lyRegister);
        submitLayout = findViewById(R.id.lySubmit);
        titleView = findViewById(R.id.tvTitle);
        areaCodeView = findViewById(R.id.tvAreaCode);
        countryView = findViewById(R.id.tvCountry);
        loginPhoneView = findViewById(R.id.tvLoginPhone);
        phoneInput = findViewById(R.id.cetInputPhone);
        nickInput = findViewById(R.id.cetInputNick);
        authCodeInput = findViewById(R.id.cetAuthCode);
        passwordInput = findViewById(R.id.etPass);
        authCodeButton = findViewById(R.id.getAuthCode);
        forgetPasswordView = findViewById(R.id.tvForgetPassword);
        registerButton = findViewById(R.id.btRegister);
        submitButton = findViewById(R.id.btSubmit);
        termsView = findViewById(R.id.tvTermsService);
        readCheckBox = findViewById(R.id.rbRead);
        serverLayout = findViewById(R.id.llServer);
        loginUtils = UserLoginUtils.Companion.getInstance();
        errorView = findViewById(R.id.tv_error);
        nickErrorView = findViewById(R.id.tv_error2);
        noCheckView = findViewById(R.id.tv_no_check);
        initCountryPicker();
    }


    /**
     * finish after the default handling closes the activity; processClick and onLoginSuccess leave
     * the screen through this.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void processClick(View v) {
        int viewId = v.getId();
        if (ButtonUtils.isFastClick(viewId)) {
            return;
        }

        if (viewId == R.id.ivPassBack) {
            if (isSecondStep) {
                resetInputs();
                isSecondStep = false;
                updateStepView();
            } else {
                onBackPressed();
            }
        } else if (viewId == R.id.tvLoginPhone) {
            // Opens the login screen and closes this one.
            startActivity(new Intent(this, UserLoginActivity.class));
            titleView.setText(getString(R.string.h_o6));
            onBackPressed();
            isSecondStep = false;
        } else if (viewId == R.id.tvAreaCode || viewId == R.id.tvCountry) {
        } else if (viewId == R.id.getAuthCode) {
            requestAuthCode();
        } else if (viewId == R.id.btRegister) {
            submitRegister();
        } else if (viewId == R.id.btSubmit) {
            submitNickAndPassword();
        } else if (viewId == R.id.tvTermsService) {
            openTermsService();
        }
    }
}

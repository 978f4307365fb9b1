/*
 * Screen that binds a phone number to a third-party login. It reads ThirdLoginData from the
 * intent, takes an area code, a phone number and an auth code, and asks ThirdBindPhoneVM to send
 * the code and perform the bind. Sending the code goes through Gee4 verification when gee4Utils
 * exists. The areaCode and phoneNumber fields carry state between the text watchers, the button
 * handlers and the Gee4 callback. bindEvent needs the views found in initView and the view model
 * from initVM, and a successful bind returns the UserInfo as RESULT_OK.
 */
package com.bm.live2.user.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bm.live2.base.utils.ProhibitSpecialCharFilter;
import com.bm.live2.baselib.data.UserAreaNo;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.baselib.widget.CommonEditText;
import com.bm.live2.baselib.widget.FinishImageView;
import com.bm.live2.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.FormatUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.gee.Gee4Utils;
import com.bm.live2.user.R;
import com.bm.live2.user.data.ThirdLoginData;
import com.bm.live2.user.ui.presenter.ThirdBindPhoneVM;
import com.bm.live2.user.utils.ButtonUtils;
import com.bm.live2.user.utils.UserLoginUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.player.util.ToastUtils;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class ThirdBindPhoneActivity extends SystemBarActivity {
    private ThirdLoginData thirdLoginData;
    private ThirdBindPhoneVM viewModel;
    private LinearLayout areaCodeLayout;
    private TextView countryText;
    private TextView areaCodeText;
    /**
     * Digits only, with no '+'; it drives the length filter and every phone validation call, and
     * defaults to 86.
     */
    private String areaCode = "86";
    private CommonEditText phoneInput;
    private CommonEditText authCodeInput;
    private TextView getAuthCodeButton;
    private TextView bindButton;
    private FinishImageView titleBackButton;
    private Gee4Utils gee4Utils;
    private String phoneNumber;
    private UserLoginUtils userLoginUtils;

    /**
     * Declared as constant final Strings so they can act as switch case labels in
     * applyPhoneLengthFilter.
     */
    private final String phCode = "63";
    private final String khCode = "855";
    private final String myCode = "60";
    private final String hkCode = "852";

    private CountryCodePickerPopWin countryPicker = null;


    /**
     * The length limits count the spaces that formatPhoneWithSpaces inserts, and each call
     * replaces every filter already set on phoneInput.
     */
    private void applyPhoneLengthFilter(String areaCode) {
        switch (areaCode) {
            case phCode://菲律宾
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});//手机号码最大长度  以及空格 13 位
                break;
            case khCode://柬埔寨
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});//手机号码最大长度  以及空格 10 位
                break;
            case myCode://马来西亚
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});//手机号码最大长度  以及空格 12 位
                break;
            case hkCode://香港
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});//手机号码最大长度  以及空格 10 位
                break;
            case "86"://中国大陆
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            default://其他地区
                // Codes not listed above get the loosest limit, 22 characters.
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
                break;
        }
    }


    /**
     * 手机号和验证码都满足要求才能继续操作，否则“绑定”按钮就不可点击
     */
    private void updateBindButton() {
        // Only checks for non-empty input; the format checks run in submitBind.
        String phone = phoneInput.getText().toString().trim();
        String authCode = authCodeInput.getText().toString().trim();

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(authCode)) {
            bindButton.setEnabled(true);
        } else {
            bindButton.setEnabled(false);
        }
    }

    /**
     * Any pending callbacks are removed in onDestroy.
     */
    private Handler handler = new Handler();

    private void initCountryPicker() {
        countryPicker = new CountryCodePickerPopWin.Builder(this, new CountryCodePickerPopWin.OnCodePickedListener() {
            @Override
            public void onCodePicked(UserAreaNo userAreaNo) {
                // Example: a picked state code of 855 becomes "855", which selects the
                // 10-character limit.
                areaCode = userAreaNo.getStateCode() + "";
                //过滤不同国家的输入长度
                applyPhoneLengthFilter(areaCode);
                countryText.setText(userAreaNo.getZhName());
                areaCodeText.setText("+" + areaCode);
                // The phone and code are cleared because the old number was checked against the
                // previous area code's rules.
                phoneInput.setText("");
                clearAuthCodeInput();
            }
        })
                .setCancelColor(ContextCompat.getColor(this, R.color.grey_99))
                .setConfirmColor(ContextCompat.getColor(this, R.color.color_cb9a66))
                .setConfirmText(getString(R.string.n_y))
                .setCancelText(getString(R.string.n_g))
                .setCancelable(false)
                .build();
    }

    /**
     * 点击绑定按钮
     */
    private void submitBind() {
        // Removes the spaces added by formatting, e.g. "138 1234 5678" becomes "13812345678".
        String phone = phoneInput.getText().toString().replace(" ", "");
        //手机号校验
        if (!FormatUtil.isValidPhoneNumber(areaCode, phone)) {
            phoneInput.setTextColor(Color.parseColor("#e8546d"));
            showToastMsgShort(getString(R.string.h_r5));
            return;
        }

        String authCode = authCodeInput.getText().toString();
        // The empty check comes before the six-digit check, so the user gets a separate message
        // for each case.
        if (TextUtils.isEmpty(authCode.trim())) {
            showToastMsgShort(AppUtils.getString2(R.string.h_9l));
            return;
        }
        //验证码校验
        if (!FormatUtil.isSixDigits(authCode)) {
            showToastMsgShort(AppUtils.getString2(R.string.h_us));
            authCodeInput.setText("");
            return;
        }
        //无网络
        if (!NetWorkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getString(R.string.h_9));
            return;
        }

        // The loading dialog is hidden in the bindResult observer, whatever the outcome.
        showDialogLoading(getString(R.string.h_r6));
        viewModel.bindThirdPhone(phone, authCode, areaCode, thirdLoginData);
    }


    private void requestAuthCode() {
        //无网络
        if (!NetWorkUtils.isNetworkAvailable()) {
            showToastMsgLong(AppUtils.getString2(R.string.h_u8));
            return;
        }
        //手机号校验
        phoneNumber = phoneInput.getText().toString().replace(" ", "");
        if (!FormatUtil.isValidPhoneNumber(areaCode, phoneNumber)) {
            phoneInput.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            showToastMsgShort(getString(R.string.h_r5));
            return;
        }
        //极验验证
        if (gee4Utils != null) {
            gee4Utils.startVerification();
        } else {
            viewModel.sendAuthCode(phoneNumber, areaCode);
            userLoginUtils.startCountDown(getAuthCodeButton, phoneInput, getResources());
        }
    }


    private void clearAuthCodeInput() {
        authCodeInput.setText("");
    }

    /**
     * Changes the enabled state, the text colour and the background together so they always match.
     */
    private void setAuthCodeEnabled(boolean isEnable) {
        if (isEnable) {
            getAuthCodeButton.setEnabled(true);
            getAuthCodeButton.setTextColor(ContextCompat.getColor(this, R.color.color_49b7fe));
            getAuthCodeButton.setBackgroundResource(R.drawable.o_ko);
        } else {
            getAuthCodeButton.setEnabled(false);
            getAuthCodeButton.setTextColor(ContextCompat.getColor(this, R.color.skin_a8a6a3_66ffffff));
            getAuthCodeButton.setBackgroundResource(R.drawable.o_kr);
        }
    }

    private void updateAuthCodeButton() {
        String phoneInputStr = phoneInput.getText().toString().trim();
        if (!StringUtils.isNullOrEmptyString(phoneInputStr)) {
            // A null tag counts as not counting down; nothing changes when the phone field is
            // empty.
            if (getAuthCodeButton.getTag() == null) {
                setAuthCodeEnabled(true);
            } else {
                if (getAuthCodeButton.getTag() == "1") {// 1 表示倒计时中
                    setAuthCodeEnabled(false);
                } else {
                    setAuthCodeEnabled(true);
                }
            }
        }
    }

    /**
     * Request code 1122; the caller finds the bound UserInfo under "bind_data_return" in its
     * result.
     */
    public static void start(Activity context, ThirdLoginData thirdLoginData) {
        Intent mIntent = new Intent(context, ThirdBindPhoneActivity.class);
        mIntent.putExtra("third_login_return", thirdLoginData);
        context.startActivityForResult(mIntent, 1122);
    }

    /**
     * 结束当前界面并返回登录后信息
     */
    public void finishWithBindResult(UserInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra("bind_data_return", userInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void bindEvent() {
        // Must be assigned before any auth-code request, because both requestAuthCode and the Gee4
        // onSuccess callback call startCountDown on it.
        userLoginUtils = UserLoginUtils.Companion.getInstance();
        areaCodeLayout.setOnClickListener(this);
        getAuthCodeButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        titleBackButton.setOnClickListener(this);
        /*判断是否可获取验证码*/
        setAuthCodeEnabled(true);

        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // Formatting runs first, so the checks below read the text with spaces already
                // inserted.
                FormatUtil.formatPhoneWithSpaces(phoneInput, s, start, before);

                // Validity is judged only once the minimum length is reached, so a partly typed
                // number is not marked red; otherwise the colour is reset and an empty message is
                // passed.
                boolean isTextCountOK = FormatUtil.hasValidMinLength(areaCode, phoneInput.getText().toString().replaceAll(" ", ""));
                if (isTextCountOK) {
                    boolean isPhoneCheckOK = FormatUtil.isValidPhoneNumber(areaCode, phoneInput.getText().toString().replaceAll(" ", ""));
                    if (!isPhoneCheckOK) {
                        phoneInput.setTextColor(getResources().getColor(R.color.color_ff5d5d));
                        showToastMsgShort(AppUtils.getString2(R.string.h_gi));
                    } else {
                        phoneInput.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                        showToastMsgShort("");
                    }
                } else {
                    phoneInput.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                    showToastMsgShort("");
                }
                updateBindButton();
            }
        });

        authCodeInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});
        authCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // Auth-code edits recompute both buttons, while phone edits only recompute the
                // bind button.
                updateAuthCodeButton();
                updateBindButton();
            }
        });

        // Bound to this activity's lifecycle; on success the activity finishes with the data,
        // otherwise the server's error message is shown.
        viewModel.bindResult.observe(this, new Observer<LiveDataResult<UserInfo>>() {
            @Override
            public void onChanged(LiveDataResult<UserInfo> liveDataResult) {
                hideDialogLoading();
                if (liveDataResult.isSuccessed()) {
                    ThirdBindPhoneActivity.this.finishWithBindResult(liveDataResult.getData());
                } else {
                    showToastMsgShort(liveDataResult.getErrorMsg());
                }
            }
        });

        // Only shows a message; the countdown started when the request was sent, whatever this
        // result turns out to be.
        viewModel.authCodeResult.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> liveDataResult) {
                if (liveDataResult.isSuccessed()) {
                    showToastMsgShort(AppUtils.getString2(R.string.h_y5));
                } else {
                    showToastMsgShort(liveDataResult.getErrorMsg());
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {
        int id = view.getId();
        // Drops rapid repeat clicks on the same view id.
        if (ButtonUtils.isFastClick(id)) {
            return;
        }
        if (id == R.id.lyAreaCode) {
            //区号区域点击不做处理
        } else if (id == R.id.getAuthCode) {
            requestAuthCode();
        } else if (id == R.id.titlebar_back) {
            finish();
        } else if (id == R.id.tv_third_bind_phone) {
            submitBind();
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() == null) {
            return;
        }
        // The key matches the one written in start.
        Serializable serializableExtra = getIntent().getSerializableExtra("third_login_return");
        // A missing extra or one of the wrong type shows a message and closes the screen, so every
        // later step can rely on thirdLoginData.
        if (null != serializableExtra && serializableExtra instanceof ThirdLoginData) {
            thirdLoginData = (ThirdLoginData) serializableExtra;
        } else {
            showToastMsgShort(AppUtils.getString2(R.string.h_93));
            finish();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_lk;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(ThirdBindPhoneVM.class);
    }

    @Override
    protected void initView() {
        gee4Utils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
            @Override
            public void onSuccess() {
                // Uses the phoneNumber saved in requestAuthCode; onFailed does nothing, so no code
                // is sent and no countdown starts.
                viewModel.sendAuthCode(phoneNumber, areaCode);
                userLoginUtils.startCountDown(getAuthCodeButton, phoneInput, getResources());
            }

            @Override
            public void onFailed(int errCode, String msg) {
            }
        });

        ConstraintLayout titleBar = findViewById(R.id.titlebar_new);
        TextView title = titleBar.findViewById(R.id.titlebar_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(ContextCompat.getColor(this, R.color.black));
        title.setText(AppUtils.getString2(R.string.h_9d));
        titleBackButton = titleBar.findViewById(R.id.titlebar_back);
        areaCodeLayout = findViewById(R.id.lyAreaCode);
        countryText = findViewById(R.id.tvCountry);
        areaCodeText = findViewById(R.id.tvAreaCode);
        phoneInput = findViewById(R.id.cetInputPhone);
        authCodeInput = findViewById(R.id.cetAuthCode);
        getAuthCodeButton = findViewById(R.id.getAuthCode);
        bindButton = findViewById(R.id.tv_third_bind_phone);
        // Runs after the view lookups because the picker's listener writes to countryText,
        // areaCodeText, phoneInput and authCodeInput.
        initCountryPicker();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != gee4Utils) {
            // Passes configuration changes on to the Gee4 helper.
            gee4Utils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clears pending callbacks before the handler reference is dropped.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        //释放资源
        if (null != gee4Utils) {
            // Releases the Gee4 helper's resources when the screen is destroyed.
            gee4Utils.release();
        }
    }
}

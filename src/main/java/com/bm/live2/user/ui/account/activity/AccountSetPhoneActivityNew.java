/*
 * Binds a new phone number to the account using an SMS code gated by a Gee4Utils verification.
 * initData shows the current number, masked, behind its area code. The country picker or a 1001
 * activity result sets areaCode, which drives the length filter, validation and both requests.
 * Tapping getAuthCode checks the number and starts verification, and verification success starts
 * the countdown and requests the code. Tapping btSend checks the number and a six-digit code, then
 * calls updateUserDataNew; success re-fetches the user info and onPhoneUpdated stores it,
 * broadcasts it and finishes. inputPhone, with spaces stripped, carries the number from validation
 * into these async callbacks.
 */
package com.bm.live2.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.data.UserAreaNo;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.baselib.widget.CommonEditText;
import com.bm.live2.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.FormatUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.common.widget.SuperTextView;
import com.bm.live2.gee.Gee4Utils;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UpdateUserInfo;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.utils.UserLoginUtils;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import org.jetbrains.annotations.Nullable;

/**
 * des   绑定手机号
 */
public class AccountSetPhoneActivityNew extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private SuperTextView phoneView;
    private Button sendButton;
    private TextView authCodeView;
    private CommonEditText phoneEdit;
    private CommonEditText authCodeEdit;
    private LinearLayout areaCodeLayout;
    private TextView areaCodeView;

    private TextView countryView;

    /**
     * The number from the Intent, possibly null; verifyAndRequestCode refuses to request a code
     * for this same number.
     */
    private String originalPhone;//原手机号
    private final String codeChina = "86";
    private final String codePhilippines = "63";
    private final String codeCambodia = "855";
    private final String codeMalaysia = "60";
    private final String codeHongKong = "852";
    /**
     * Set only by onActivityResult and shown in countryView.
     */
    private String countryName;
    /**
     * Holds the phone text with spaces removed, captured at validation time. The Gee success
     * callback and onPhoneUpdated use it, not the live field.
     */
    private String inputPhone = "";
    private String inputAuthCode = "";

    private UserLoginUtils loginUtils = new UserLoginUtils();
    private UserHttpApi userApi = new UserHttpApi();

    /**
     * Keys for reading the area code (as an int) and the country name from the 1001 result in
     * onActivityResult.
     */
    public static String areaCodeExtra = "AREA_CODE";
    public static String areaCountryExtra = "AREA_COUNTTRY";


    /**
     * 根据地区码设置手机号最大长度过滤：
     * 86 13  63 13  855 10  60 12  852 10  其他 22
     */
    private void applyPhoneLengthFilter(String areaCode) {
        // Maps an area code to the most characters the phone field may hold. Example: "855" gives
        // 10 and an unlisted code such as "1" gives 22.
        int max;
        switch (areaCode) {
            case "86":
            case "63":
                max = 13;
                break;
            case "855":
            case "852":
                max = 10;
                break;
            case "60":
                max = 12;
                break;
            default:
                max = 22;
                break;
        }
        // setFilters replaces any earlier filters, so each call leaves only this length limit.
        // LengthFilter counts every character in the field, spaces included.
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    /**
     * Created once in initView; verifyAndRequestCode and the lifecycle callbacks below use it.
     */
    private Gee4Utils geeUtils;
    private CountryCodePickerPopWin countryPicker = null;

    /**
     * 更新提交按钮状态：手机号和验证码均非空可用
     */
    private void updateSubmitState() {
        // Reads the raw text with spaces kept, so a field holding only spaces still counts as
        // non-empty here.
        String phone = phoneEdit.getText().toString();
        String code = authCodeEdit.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            sendButton.setEnabled(true);
            sendButton.setAlpha(1f);
        } else {
            sendButton.setEnabled(false);
            sendButton.setAlpha(0.5f);
        }
    }

    /**
     * Starts as "86". The picker and onActivityResult change it, and it is sent with both the code
     * request and the bind request.
     */
    private String areaCode = "86";

    private void showCountryPicker() {
        // Builds a non-cancelable picker. A pick converts the state code to a string, reapplies
        // the length filter, updates both labels and clears the phone field, so a number typed for
        // the old country is not kept.
        countryPicker = new CountryCodePickerPopWin.Builder(this, new CountryCodePickerPopWin.OnCodePickedListener() {
            @Override
            public void onCodePicked(UserAreaNo item) {
                areaCode = item.getStateCode()+"";
                applyPhoneLengthFilter(areaCode);
                countryView.setText(item.getZhName());
                areaCodeView.setText("+" + areaCode);
                // 切换国家后清空已输入的手机号
                phoneEdit.setText("");
            }
        })
                .setCancelColor(ContextCompat.getColor(this,R.color.grey_99))
                .setConfirmColor(ContextCompat.getColor(this,R.color.color_ff3683FF))
                .setConfirmText(getString(R.string.n_y))
                .setCancelText(getString(R.string.n_g))
                .setCancelable(false)
                .build();

    }

    /**
     * 验证手机号并发送验证码
     * <p>
     * 流程：
     * 1. 校验手机号是否为空、是否等于原手机号
     * 2. 校验手机号格式是否合法（根据区号所属国家）
     * 3. 校验通过后弹出极验滑动验证码，验证通过后发送验证码
     */
    private void verifyAndRequestCode() {
        // Spaces are stripped so the empty check, the original-number comparison and the format
        // check all see digits only.
        inputPhone = phoneEdit.getText().toString().replace(" ", "");
        // 校验1：手机号不能为空
        if (TextUtils.isEmpty(inputPhone)) {
            ToastUtils.showShort(AppUtils.getString2(R.string.h_uo));
            return;
        }
        // 校验2：手机号不能与原绑定手机号相同（绑定新手机号场景）
        if (inputPhone.equals(originalPhone)) {
            ToastUtils.showShort(AppUtils.getString2(R.string.h_ur));
            return;
        }
        String phone = phoneEdit.getText().toString().replace(" ", "");
        // 校验3：手机号格式是否合法
        boolean isValid = FormatUtil.isValidPhoneNumber(areaCode, phone);
        // A number valid for the current areaCode goes to verification; the countdown and code
        // request then wait for GeeListener.onSuccess in initView.
        if (isValid) {
            // 校验4：通过极验滑动验证码后才发送验证码
            if (geeUtils!=null){
                geeUtils.startVerification();
            }else {
                loginUtils.startCountDown(authCodeView, phoneEdit, getResources());
                requestAuthCode(inputPhone);
            }
        } else {
            ToastUtils.showShort(getString(R.string.h_r5));
        }
    }

    /**
     * 绑定新手机号校验，校验失败则提示
     */
    private void validateAndUpdatePhone() {
        // Checks run in order: non-empty phone, a six-digit code, then the phone format for
        // areaCode. The first failure shows an icon toast and stops before updatePhoneNumber.
        inputPhone = phoneEdit.getText().toString().replace(" ", "");
        inputAuthCode = authCodeEdit.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(inputPhone)) {
            loginUtils.showIconToast(getLayoutInflater(), AppUtils.getString2(R.string.h_gi), R.mipmap.s);
            return;
        }
        if (!FormatUtil.isSixDigits(inputAuthCode)) {
            loginUtils.showIconToast(getLayoutInflater(), AppUtils.getString2(R.string.h_rr), R.mipmap.s);
            return;
        }
        if (!FormatUtil.isValidPhoneNumber(areaCode, inputPhone)) {
            loginUtils.showIconToast(getLayoutInflater(), getString(R.string.h_r5), R.mipmap.s);
            return;
        }
        updatePhoneNumber(inputPhone, inputAuthCode);
    }

    public static void start(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, AccountSetPhoneActivityNew.class);
        intent.putExtra("info", userInfo);
        activity.startActivity(intent);
    }

    /**
     * 手机号 3-6 位脱敏为 *（保护隐私）
     * 例："13812345678" → "138****5678"
     */
    public String maskPhone(String phone) {
        // Replaces the characters at indices 3 to 6 (four of them) with '*'. Null, empty, or 6
        // characters or fewer come back unchanged. Example: "1234567" gives "123****" and
        // "12345678" gives "123****8".
        if (!TextUtils.isEmpty(phone) && phone.length() > 6) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            phone = sb.toString();
        }
        return phone;
    }

    /**
     * 重新拉取最新用户信息
     */
    public void fetchUserInfo() {
        // Runs after a successful bind. The fresh user info goes to onPhoneUpdated; on failure it
        // shows the error, hides any loading dialog and still finishes the page.
        userApi.getUserInfo(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo data) {
                onPhoneUpdated(data);
            }

            @Override
            public void onFailed(int errCode, String errMessage) {
                ToastUtils.showShort(errMessage);
                hideDialogLoading();
                finish();
            }
        });
    }

    /**
     * 获取手机验证码（绑定新手机号）
     */
    public void requestAuthCode(String phone) {
        // Sends the number with the current areaCode and the fixed type value "3". A failure stops
        // the countdown that was started before this request, falling back to R.string.y_n when
        // the message is empty.
        userApi.getAuthCode(phone, areaCode, "3", new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                showToastMsgShort(AppUtils.getString2(R.string.h_y5));
            }

            @Override
            public void onFailed(int errCode, String errMessage) {
                showToastMsgShort(TextUtils.isEmpty(errMessage) ? AppUtils.getString2(R.string.y_n) : errMessage);
                loginUtils.stopCountDown();
            }
        });
    }


    /**
     * 绑定/更新手机号码
     */
    public void updatePhoneNumber(String phone, String authCode) {
        // Sends the phone, the code and the current areaCode. Success (while the page is open)
        // re-fetches the user info; failure shows the server message through showError.
        userApi.updateUserDataNew(phone, authCode, areaCode, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                if (!isFinishing()) {
                    fetchUserInfo();
                }
            }

            @Override
            public void onFailed(int errCode, String errMessage) {
                if (!isFinishing()) {
                    showError(errMessage);
                }
            }
        });
    }

    public void showError(String errorMsg) {
        UserLoginUtils.Companion.getInstance().showIconToast(getLayouInflater(), errorMsg, R.mipmap.s);
    }

    /**
     * The mobile comes from inputPhone, while the area number comes from the freshly fetched info.
     * The cache changes only when a login user exists. It then posts event type 2 with the phone
     * in the second slot and finishes.
     */
    public void onPhoneUpdated(UserInfo userInfo1) {
        showToastMsgShort(getString(R.string.h_rf));
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            userInfo.setMobile(inputPhone);
            userInfo.setAreaNo(userInfo1.getAreaNo());
            LoginManager.setUserInfo(userInfo);
        }
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(2, inputPhone, "", "", "",""));
        finish();
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_3z;
    }

    @Override
    protected void bindEvent() {
        sendButton.setOnClickListener(this);
        authCodeView.setOnClickListener(this);
        areaCodeView.setOnClickListener(this);
        countryView.setOnClickListener(this);
        // On losing focus, a number invalid for areaCode turns the text colo_67B6FF and shows a
        // toast; on gaining focus the skin text colour returns.
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    //需要判断是否有效的手机号码
                    if (!FormatUtil.isValidPhoneNumber(areaCode, phoneEdit.getText().toString().replaceAll(" ", ""))) {
                        String prompt = AppUtils.getString2(R.string.h_gi);
                        phoneEdit.setTextColor(ContextCompat.getColor(getContext(), R.color.colo_67B6FF));
                        ToastUtils.show(AccountSetPhoneActivityNew.this, prompt, 3);
                    }
                } else {
                    phoneEdit.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_303744_F2F2F2));

                }
            }
        });
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title-bar action 2 closes the page.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Adds a "+" to the area number unless it is empty or already has one. Example: area "86"
        // with mobile "13812345678" shows "+86 138****5678".
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("info");
        if (userInfo != null) {
            String phone = DefaultV.orEmpty(userInfo.getMobile());
            String areaNo2 = DefaultV.orEmpty(userInfo.getAreaNo());
            if (!TextUtils.isEmpty(areaNo2) && !areaNo2.contains("+")) {
                areaNo2 = "+" + areaNo2;
            }

            String text = areaNo2 + " " + maskPhone(phone);
            phoneView.setRightString(text);
            originalPhone = userInfo.getMobile();

        }
    }

    @Override
    protected void initView() {
        sendButton = findViewById(R.id.btSend);
        authCodeView = (TextView) findViewById(R.id.getAuthCode);

        titleBar = findViewById(R.id.commonTitleBar);
        phoneView = (SuperTextView) findViewById(R.id.stvPhone);
        phoneEdit = findViewById(R.id.cetPhoneNumber);
        authCodeEdit = findViewById(R.id.cetAuthCode);

        areaCodeLayout = (LinearLayout) findViewById(R.id.lyAreaCode);
        areaCodeView = (TextView) findViewById(R.id.tvAreaCode);
        countryView = findViewById(R.id.tvCountry);
        // Formats the field with FormatUtil.formatPhoneWithSpaces on each change. Validation
        // starts only once the digits reach the minimum length for areaCode, so partial input is
        // not flagged. After that, every change that leaves an invalid number shows the toast
        // again.
        phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                FormatUtil.formatPhoneWithSpaces(phoneEdit,s, start,before);
                boolean hasValidMinLength = FormatUtil.hasValidMinLength(areaCode,phoneEdit.getText().toString().replaceAll(" ", ""));
                if (hasValidMinLength) {
                    //需要判断是否有效的手机号码
                    if (!FormatUtil.isValidPhoneNumber(areaCode, phoneEdit.getText().toString().replaceAll(" ", ""))) {
                        String prompt = AppUtils.getString2(R.string.h_gi);
                        phoneEdit.setTextColor(ContextCompat.getColor(AccountSetPhoneActivityNew.this, R.color.color_ff5d5d));
                        ToastUtils.showShort(prompt);
                    } else {
                        phoneEdit.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_303744_F2F2F2));
                    }
                } else {
                    phoneEdit.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_303744_F2F2F2));
                }
                updateSubmitState();
            }
        });
        // Only toggles the submit button; the six-digit rule is checked when btSend is tapped.
        authCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Builds the picker once here; its callback updates areaCode when a country is chosen.
        showCountryPicker();

        if (geeUtils==null){
            // Verification success starts the countdown and requests a code for inputPhone as
            // captured in verifyAndRequestCode; verification failure does nothing.
            geeUtils = new Gee4Utils(AccountSetPhoneActivityNew.this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    loginUtils.startCountDown(authCodeView, phoneEdit, getResources());
                    requestAuthCode(inputPhone);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {}
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 1001 with data. The area code is read as an int with 86 as the
        // default, and any exception is printed and leaves the earlier values.
        if (requestCode == 1001 && data != null) {
            try {
                // 从返回的Intent中提取数据
                // AreaNoListActivity puts the code as an int.
                areaCode = String.valueOf(data.getIntExtra(areaCodeExtra, 86));
                countryName = data.getStringExtra(areaCountryExtra);
                // 更新UI
                areaCodeView.setText("+" + areaCode);
                countryView.setText(countryName);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to the verification helper.
        if (geeUtils!=null){
            geeUtils.onConfigurationChanged(newConfig);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verification helper when the page is destroyed.
        if (geeUtils!=null){
            geeUtils.release();
        }
    }

    @Override
    protected void processClick(View view) {
        // getAuthCode starts the send-code flow and btSend starts the bind flow; both vibrate
        // first.
        if (view.getId() == R.id.getAuthCode) {
            //发送验证码
            VibratorManager.INSTANCE.vibrate();
            verifyAndRequestCode();

        } else if (view.getId() == R.id.btSend) {
            VibratorManager.INSTANCE.vibrate();
            validateAndUpdatePhone();

        }


    }
}

/*
 * Binds a payout account from three inputs: an account, a holder name, and a verification code
 * requested for the logged-in user's phone. They are submitted through AliPayBindVM. Requesting a
 * code first checks the network, phone and area code, then runs the Gee4Utils verification, whose
 * success callback calls sendCode. The VM answers on two LiveData streams: authCodeResult starts
 * the resend countdown, and bindResult posts a success event, opens the account list when
 * fromWallet is set, and closes the page. The bind button only tracks whether the fields are
 * non-empty; submitBind applies the stricter checks.
 */
package com.bm.live2.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.baselib.widget.AnimationEditText;
import com.bm.live2.baselib.widget.CommonEditText;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.FormatUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.gee.Gee4Utils;
import com.bm.live2.user.R;
import com.bm.live2.user.data.WdAccountReqBody;
import com.bm.live2.user.ui.account.activity.vm.AliPayBindVM;
import com.bm.live2.user.utils.UserLoginUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import org.jetbrains.annotations.Nullable;

/**
 * 编辑支付宝账户
 **/
public class AliPayBindActivity extends SystemBarActivity {

    /**
     * Set from the "fromWallet" intent extra in initData. When true, a successful bind also opens
     * WdAccountListActivity.
     */
    private boolean fromWallet = false;

    private CommonTitleBar titleBar;
    private AnimationEditText accountInput;
    private AnimationEditText nameInput;
    private CommonEditText codeInput;
    private TextView codeButtonView;
    private Button bindButton;
    private TextView phoneView;

    private AliPayBindVM viewModel;
    private Gee4Utils geeUtils;
    private UserLoginUtils loginUtils;

    @Override
    public int getLayoutId() {
        return R.layout.h_3s;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    @Override
    protected void initView() {
        // The verifier is created only once. Its success callback requests the code, and its
        // failure callback is empty, so a failed verification sends nothing.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    sendCode();
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
        loginUtils = UserLoginUtils.Companion.getInstance();
        titleBar = findView(R.id.common_title_bar);
        accountInput = findView(R.id.et_account);
        nameInput = findView(R.id.et_name);
        codeInput = findView(R.id.et_code);
        codeButtonView = findView(R.id.tv_code);
        bindButton = findView(R.id.btn_bind);
        phoneView = findView(R.id.tv_phone);

        // 当前绑定的手机号，中间部分用 * 遮挡
        String phoneNum = LoginManager.getPhoneNum();
        // With no stored phone number, the label keeps its layout text.
        if (!TextUtils.isEmpty(phoneNum)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(AppUtils.getString2(R.string.h_up)).append(StringUtils.maskMiddle(phoneNum, "*", 3, 2));
            phoneView.setText(stringBuilder);
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both a missing extra and a null intent leave fromWallet false.
            fromWallet = intent.getBooleanExtra("fromWallet", false);
        }
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((view, action, extra) -> onTitleBarAction(view, action, extra));

        // Each of the three inputs re-runs updateBindButtonState on every change. The code field
        // is a CommonEditText, so it takes a plain text listener instead of setTextWatcher.
        accountInput.setTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {
                updateBindButtonState();
            }
        });

        nameInput.setTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {
                updateBindButtonState();
            }
        });

        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                updateBindButtonState();
            }
        });

        codeButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAndSendCode();
            }
        });

        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitBind();
            }
        });

        viewModel.bindResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> liveDataResult) {
                // The loading dialog is hidden on every result. A null result counts as a failure
                // and shows a default message.
                hideDialogLoading();
                if (liveDataResult != null) {
                    if (liveDataResult.isSuccessed()) {
                        ToastUtils.show(AppUtils.getString2(R.string.h_u9));
                        // The event carries an empty Intent, so listeners learn only that a bind
                        // succeeded.
                        LiveEventBus.get("KEY_WD_ACCOUNT_ALI_PAY_BIND_SUCCESS", Intent.class).post(new Intent());
                        if (fromWallet) {
                            WdAccountListActivity.start(AliPayBindActivity.this, 1);
                        }
                        finish();
                    } else {
                        ToastUtils.show(liveDataResult.getErrorMsg());
                    }
                } else {
                    ToastUtils.show(AppUtils.getString2(R.string.y_n));
                }
            }
        });

        viewModel.authCodeResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> liveDataResult) {
                if (liveDataResult != null) {
                    if (liveDataResult.isSuccessed()) {
                        ToastUtils.show(AppUtils.getString2(R.string.h_y5));
                        // The countdown starts only after the server accepts the request, so a
                        // failed request starts no countdown.
                        loginUtils.startCountdownWithBackground(codeButtonView, codeInput, getResources(), false);
                    } else {
                        ToastUtils.show(liveDataResult.getErrorMsg());
                    }
                } else {
                    ToastUtils.show(AppUtils.getString2(R.string.y_n));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // exitPage already finishes the activity; super then runs the default back handling as
        // well.
        exitPage();
        super.onBackPressed();
    }

    private void onTitleBarAction(View view, int action, String extra) {
        // Only action 2 leaves the page here, and action 1 is ignored.
        if (action == 2) {
            exitPage();
        }
    }

    private void exitPage() {
        finish();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AliPayBindVM.class);
    }

    /**
     * Same as startWithWalletFlag with fromWallet false.
     */
    public static void start(Context context) {
        startWithWalletFlag(context, false);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are passed on to the verifier as well.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The verifier is released once the page is destroyed, so it does not outlive the page.
        if (geeUtils != null) {
            geeUtils.release();
        }
    }

    /**
     * context must be an Activity. It is cast before startActivity, so any other Context type
     * throws ClassCastException.
     */
    public static void startWithWalletFlag(Context context, boolean fromWallet) {
        Intent intent = new Intent(context, AliPayBindActivity.class);
        intent.putExtra("fromWallet", fromWallet);
        ((Activity) context).startActivity(intent);
    }

    // 提交绑定
    private void submitBind(){
        // The checks run in field order and stop at the first failure with a toast, so each tap
        // reports only one problem.
        String account = accountInput.getText().toString();
        String name = nameInput.getText().toString();
        String code = codeInput.getText().toString();

        WdAccountReqBody reqBody = new WdAccountReqBody();
        // The fixed bank type is set first, and the request goes out only if every check below
        // passes.
        reqBody.setBankType("1");

        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(AppUtils.getString2(R.string.h_u1));
            return;
        }
        // A non-empty account must also pass FormatUtil.isEmailOrPhone, or submission stops here.
        if (!FormatUtil.isEmailOrPhone(account)) {
            ToastUtils.show(AppUtils.getString2(R.string.h_uq));
            return;
        }
        reqBody.setAccount(account);

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(AppUtils.getString2(R.string.h_uz));
            return;
        }
        // Names longer than 15 characters are rejected; a name of exactly 15 passes.
        if (name.length() > 15) {
            ToastUtils.show(AppUtils.getString2(R.string.h_ua));
            return;
        }

        reqBody.setName(name);

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(AppUtils.getString2(R.string.h_ue));
            return;
        }
        // The code must pass FormatUtil.isSixDigits as well as being non-empty.
        if (!FormatUtil.isSixDigits(code)){
            showToastMsgShort(AppUtils.getString2(R.string.h_us));
            return;
        }
        reqBody.setCode(code);

        // The answer arrives in the bindResult observer set up in bindEvent.
        viewModel.bindAccount(reqBody);
    }

    private void updateBindButtonState() {
        // Only emptiness is checked here. For example, account "x", any name and code "1" enable
        // the button, and submitBind then rejects the account or code format.
        boolean valid = true;
        String account = accountInput.getText().toString();
        String name = nameInput.getText().toString();
        String code = codeInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            valid = false;
        }
        if (TextUtils.isEmpty(name)) {
            valid = false;
        }
        if (TextUtils.isEmpty(code)) {
            valid = false;
        }

        bindButton.setEnabled(valid);
    }

    private void checkAndSendCode() {
        // These checks run before verification starts, so the verifier is started only when a code
        // request has a phone and area code to use.
        if (!NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
            showToastMsgShort(AppUtils.getString2(R.string.h_u8));
            return;
        }
        String phone = LoginManager.getPhoneNum();
        if (TextUtils.isEmpty(phone)) {
            showToastMsgShort(AppUtils.getString2(R.string.h_ut));
            return;
        }
        String codeNum = LoginManager.getAreaCode();
        if (TextUtils.isEmpty(codeNum)) {
            showToastMsgShort(AppUtils.getString2(R.string.h_uk));
            return;
        }
        // Without a verifier, the code is requested directly.
        if (null != geeUtils)
            geeUtils.startVerification();
        else
            sendCode();
    }

    private void sendCode() {
        // Phone and area code are read at call time. This runs either directly from
        // checkAndSendCode or later from the verifier's success callback.
        viewModel.requestAuthCode(LoginManager.getPhoneNum(), LoginManager.getAreaCode());
    }
}

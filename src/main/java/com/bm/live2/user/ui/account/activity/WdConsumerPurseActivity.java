/*
 * Lets the user move balance out of a purse, with a one-time SMS code when an account is bound,
 * and with a password check on every submit. bindType and account come from the start intent and
 * decide the title, which rows show and whether a 6-digit code is needed before submit is enabled.
 * Purse data is loaded through the view model and comes back to the purseResult observer, which
 * stores it for the submit checks. Submit checks the amount against the threshold, the
 * single-transfer cap and the balance, then converts it to hundredths. It then shows either a
 * set-password prompt or a password dialog whose callback sends the request. bindEvent uses views
 * and dialogs created in initView and the view model from initVM, so both must have run before it.
 */
package com.bm.live2.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.helper.span.TextSpanHelper;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.AnimationEditText;
import com.bm.live2.baselib.widget.CommonEditText;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.gee.Gee4Utils;
import com.bm.live2.user.R;
import com.bm.live2.user.data.PurseData;
import com.bm.live2.user.data.WdData;
import com.bm.live2.user.ui.account.activity.vm.WdConsumerPurseVM;
import com.bm.live2.user.utils.UserLoginUtils;
import com.bm.live2.user.widget.WdPasswordDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 用户提现到消费钱包
 */

public class WdConsumerPurseActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    /**
     * Set by getIntentData. 0 hides the account and code rows and skips the code requirement, 2
     * selects bank-card masking and its title, and any other value uses email-or-phone masking.
     */
    private int bindType = 0;//提现或者支付宝
    private String account;//提现或者支付宝账户

    /**
     * Used both in the hint built by updatePurse and in the submit cap check. Nothing here changes
     * it from 10000.
     */
    private int maxAmount = 10000;//单笔最大提现金额 默认10000
    private TextView balanceView;//余额展示
    private TextView lineView;//提现输入金额底横线
    private AnimationEditText wdMoneyEdit;//提现输入金额
    private TextView submitView;//确认按钮
    private TextView hintView;//温馨提示文案
    private TextView authCodeView;//获取验证码
    private TextView hasWdMoneyView;//可提现的钱数

    private RelativeLayout accountLayout;//有账户信息的布局（绑定了支付宝）
    private WdConsumerPurseVM viewModel;
    /**
     * Null until the first successful purse load. The "all" button and submit handler read it
     * directly, while the password callback checks it for null first.
     */
    private PurseData purseData;
    private CommonDialog confirmDialog;
    private WdPasswordDialog passwordDialog;
    /**
     * Captured when submit is clicked and sent with the request. It is empty when bindType is 0,
     * because the code row is hidden.
     */
    private String spendCode;//提现dialog密码
    /**
     * Amount in hundredths as a decimal string, e.g. input "12.34" becomes "1234". It is set by
     * the submit handler before either dialog opens, and is read later by the password callback.
     */
    private String amount;//提现的金额

    private LinearLayout wdCodeLayout;
    private CommonEditText spendCodeEdit;//输入短信验证码
    private TextView phoneNumberView;//手机号展示


    private TextView accountNumberView;//最后面的提现账户文案

    private UserLoginUtils userLoginUtils;
    private Gee4Utils gee4Utils;

    /**
     * Keeps the loaded data for the later validation and the password compare, shows the balance,
     * and builds the cap hint with the maxAmount digits tinted.
     */
    private void updatePurse(PurseData purseData) {
        this.purseData = purseData;
        String money = purseData.getBalance();
        balanceView.setText(money);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span
                .append("单笔最大" + StringChartEncrypt.tx + "球钻为")
                .append(TextTinter.colorize(String.valueOf(maxAmount), 0xFFE3AC72));
        hasWdMoneyView.setText(span);
    }

    /**
     * The amount field is cleared even when the response has no data. Otherwise the displayed
     * balance is taken from the response's left amount rather than from a new purse load.
     */
    private void resetWdForm(WdData wdData) {
        wdMoneyEdit.setText("");
        if (wdData == null) {
            return;
        }
        balanceView.setText(wdData.getLeftAmount());
        if (!TextUtils.isEmpty(spendCodeEdit.getText())) {
            spendCodeEdit.setText("");
        }
    }

    /**
     * 是否可以提交
     */
    private void updateSubmitState() {
        boolean enable = StringParser.parseDouble(wdMoneyEdit.getText().toString()) > 0;
        boolean codeFull = spendCodeEdit.getText().length() == 6;

        // bindType 0 needs only a positive amount. Any other type also needs exactly six
        // characters in the code field, e.g. amount "5" with code "12345" stays disabled.
        submitView.setEnabled(0 == bindType
                ? enable
                : enable && codeFull
        );
    }

    /**
     * The extra keys must match the ones read in getIntentData.
     */
    public static void start(Activity activity, int bindType, String account) {
        Intent intent = new Intent(activity, WdConsumerPurseActivity.class);
        intent.putExtra("bindType", bindType);
        intent.putExtra("account", account);
        activity.startActivity(intent);
    }


    /**
     * 发送验证码
     */
    private void requestAuthCode() {

        // Each failed precondition shows a toast and returns before any verification or request
        // starts.
        if (!NetWorkUtils.isNetworkConnected()) {
            showToastMsgShort(AppUtils.getString(R.string.h_u8));
            return;
        }
        if (TextUtils.isEmpty(LoginManager.getPhoneNum())) {
            showToastMsgShort(AppUtils.getString(R.string.h_ut));
            return;
        }
        if (TextUtils.isEmpty(LoginManager.getAreaCode())) {
            showToastMsgShort(AppUtils.getString(R.string.h_uk));
            return;
        }

        // gee4Utils is built in initView, so normally the verification runs first and its
        // onSuccess sends the code. The else branch sends the code directly.
        if (null != gee4Utils) {
            gee4Utils.startVerification();
        } else {
            showDialogLoading(AppUtils.getString(R.string.h_y6));
            viewModel.sendAuthCode(LoginManager.getPhoneNum(), LoginManager.getAreaCode());
        }
    }

    /**
     * Uses views found in initView, so it must run after them.
     */
    private void refreshAccountInfo() {
        titleBar.setCenterTitle(AppUtils.getString(
                0 == bindType ? R.string.h_99 :
                        2 == bindType ? R.string.h_p5 : R.string.h_pn
        ));

        accountLayout.setVisibility(0 == bindType ? View.GONE : View.VISIBLE);
        wdCodeLayout.setVisibility(0 == bindType ? View.GONE : View.VISIBLE);

        // Only the non-zero bindType path fills account and phone text, because the rows are
        // hidden for 0.
        if (View.VISIBLE == accountLayout.getVisibility()) {
            hintView.setText(1 == bindType ? StringChartEncrypt.tx + "到支付宝，平台代缴20%个税" : StringChartEncrypt.tx + "到银行卡，平台代缴20%个税");
            accountNumberView.setText(1 == bindType ? StringChartEncrypt.tx + "到支付宝，平台代缴20%个税" : StringChartEncrypt.tx + "到银行卡，平台代缴20%个税");

        StringBuilder sb = new StringBuilder();

        // A bank account (type 2) is masked with spacing; any other account is masked as an email
        // or phone.
        if (2 == bindType) {
            sb.append(AppUtils.getString(R.string.h_98));
            sb.append(StringUtils.maskWithSpacing(account, true, 4, 4, 4));
        } else {
            sb.append(AppUtils.getString(R.string.h_yg));
            String address = StringUtils.maskEmailOrPhone(account);
            sb.append(address);
        }
        // This replaces the text set on accountNumberView above, so the row shows the label plus
        // the masked account.
        accountNumberView.setText(sb.toString());

        String phone = AppUtils.getString(R.string.h_up) + StringUtils.maskPhone(LoginManager.getPhoneNum());
        phoneNumberView.setText(phone);

        }
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // Only called after a code was sent successfully. It relies on userLoginUtils, which
        // bindEvent creates.
        userLoginUtils.startCountdownWithBackground(authCodeView,
                null, getResources(), false);
    }

    @Override
    protected void bindEvent() {
        // Created here rather than in initView, so startCountdown needs bindEvent to have run.
        userLoginUtils = UserLoginUtils.Companion.create();
        viewModel.authCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String s) {
                // Hides the loading dialog shown before sendAuthCode. On error the server message
                // is preferred, with a string resource as fallback.
                hideDialogLoading();
                showToastMsgShort(AppUtils.getString(R.string.h_y5));
                startCountdown();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.y_n) : errMsg);
            }
        });

        viewModel.wdDataResult.observe(this, new Observer<LiveDataResult<WdData>>() {
            @Override
            public void onChanged(LiveDataResult<WdData> wdDataLiveDataResult) {
                hideDialogLoading();

                try {
                    // On success the order is toast, form reset, event-bus post of the response,
                    // then the relaunch. Any exception in this block is printed and swallowed.
                    if (wdDataLiveDataResult.isSuccessed()) {
                        showToastMsgShort(StringChartEncrypt.tx + "申请已提交");
                        //置空提现现金数和提现文案
                        resetWdForm(wdDataLiveDataResult.getData());
                        // Delivers the new withdrawal data to any observer of this key.
                        LiveEventBus.get("KEY_REFRESH_WD_ACTIVITY", WdData.class).post(wdDataLiveDataResult.getData());
                        // With CLEAR_TOP, if WdActivityNews is already in the task, the activities
                        // above it, this one included, are finished.
                        WdActivityNews.launchWithFlags(WdConsumerPurseActivity.this, Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    } else {
                        showToastMsgShort(TextUtils.isEmpty(wdDataLiveDataResult.getErrorMsg())
                                ? StringChartEncrypt.tx + "申请失败"
                                : wdDataLiveDataResult.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewModel.purseResult.observe(this, new Observer<LiveDataResult<PurseData>>() {
            @Override
            public void onChanged(LiveDataResult<PurseData> purseLiveDataResult) {
                hidePageLoading();

                // There are three outcomes: success with data updates the purse, failure shows the
                // error page with the server message, and success with null data shows the empty
                // page.
                if (purseLiveDataResult.isSuccessed()
                        && null != purseLiveDataResult.getData()
                ) {
                    updatePurse(purseLiveDataResult.getData());
                } else {
                    if (!purseLiveDataResult.isSuccessed()) {
                        showPageError(purseLiveDataResult.getErrorMsg());
                    } else {
                        showPageEmpty(AppUtils.getString(R.string.h_yu));
                    }
                }
            }
        });

        findViewById(R.id.tv_all_wd_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fills in the whole balance and puts the cursor after its last character.
                wdMoneyEdit.setText(purseData.getBalance());
                wdMoneyEdit.setSelection(purseData.getBalance().length());
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int type, String data) {
                // Only type 2 closes the screen; other title-bar clicks are ignored.
                switch (type) {
                    case 2:
                        finish();
                        break;
                }
            }
        });
        //输入框的焦点事件
        wdMoneyEdit.setOnEditTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The underline stays highlighted while focused, and after focus is lost only if
                // the field still has text.
                if (hasFocus) {
                    lineView.setBackgroundColor(0xFFE3AC72);
                } else {
                    lineView.setBackgroundColor(
                            TextUtils.isEmpty(wdMoneyEdit.getText())
                                    ? 0xFFE5E5EA : 0xFFE3AC72
                    );
                }
            }
        });

        //输入框字数变化事件
        wdMoneyEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The point position is taken from the trimmed text but applied to the editable
                // itself.
                String str = s.toString().trim();
                int indexOfPoint = str.indexOf(".");

                if (indexOfPoint < 0) return;

                int endLen = str.length() - indexOfPoint - 1;

                // 小数点后最多保留两位
                if (endLen > 2) {
                    // Removes the third digit after the point, e.g. "1.234": point at 1, endLen 3,
                    // delete index 4, giving "1.23".
                    s.delete(indexOfPoint + 3, indexOfPoint + 4);
                }
            }
        });
        //输入验证码变化事件
        spendCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A code change re-checks submit state as well, since bindType 1 and 2 also need
                // the six-character code.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //点击提交
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure: zero, below the server
                // threshold, above maxAmount, then above the balance. E.g. with threshold 100 and
                // balance 500, input 50 fails the second check.
                String amountEdit = wdMoneyEdit.getText().toString();
                //检查金额是否有效
                if (StringParser.parseDouble(amountEdit) == 0.0) {
                    showToastMsgShort("无效" + StringChartEncrypt.tx + "球钻");
                    return;
                }

                if (StringParser.parseDouble(amountEdit) < StringParser.parseDouble(purseData.getWdThreshold())) {

                    showToastMsgShort("最低" + StringChartEncrypt.tx + "球钻:" + purseData.getWdThreshold());
                    return;
                }

                //检查单笔提现金额
                if (StringParser.parseDouble(amountEdit) > maxAmount) {
                    showToastMsgShort("超过最大" + StringChartEncrypt.tx + "金额");
                    return;
                }
                //检查提现金额是否超过可提现金额
                if (StringParser.parseDouble(amountEdit) > StringParser.parseDouble(purseData.getBalance())) {
                    showToastMsgShort("超过最大" + StringChartEncrypt.tx + "金额");
                    return;
                }
                spendCode = spendCodeEdit.getText().toString();

                //将元转换为分
                double totalMoney = StringParser.parseDouble(amountEdit) * 100;
                amount = Math.round(totalMoney) + "";

                //确认是否设置过提现密码
                if ("null".equals(purseData.getPassword())
                        || TextUtils.isEmpty(purseData.getPassword())
                ) {
                    //未设置，弹框提示
                    confirmDialog.show();
                    // The sure text is set after show().
                    confirmDialog.setSureText(AppUtils.getString(R.string.h_rj));
                } else {
                    //已设置，弹框输入密码
                    passwordDialog.show();
                }
            }
        });
        //密码确认回调
        passwordDialog.setOnSelectListener(new WdPasswordDialog.onSelectListener() {
            @Override
            public void onPasswordSubmitted(String input) {
                if (null == purseData) return;

                // Encrypted before the empty check, and the dialog field is cleared on every
                // submission, including empty and wrong input.
                String spendPassword = StringParser.encryptAes(input);
                passwordDialog.clearPassword();

                if (TextUtils.isEmpty(input)) {
                    showToastMsgShort(AppUtils.getString(R.string.h_pp));
                    return;
                }

                //验证密码是否符合
                if (!purseData.getPassword().equals(spendPassword)) {
                    showToastMsgShort(AppUtils.getString(R.string.h_9t));
                    passwordDialog.dismiss();
                    return;
                }
                passwordDialog.dismiss();

                showDialogLoading();
                // Sends the encrypted password together with the amount and spendCode captured
                // when submit was clicked.
                viewModel.submitWdData(bindType, spendPassword, amount, account, spendCode);
            }

            @Override
            public void onCancel() {
                SpendPwActivity.start(WdConsumerPurseActivity.this);
                passwordDialog.dismiss();
            }
        });

        //未设置密码提示dialog回调
        confirmDialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                // Confirming the prompt opens the password-setting page; cancel does nothing.
                SpendPwActivity.start(WdConsumerPurseActivity.this);
                confirmDialog.dismiss();
            }

            @Override
            public void cancel() {
            }
        });

        authCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestAuthCode();
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (null != getIntent()) {
            // Missing extras leave bindType at 0 and account null.
            bindType = getIntent().getIntExtra("bindType", 0);//提现或者支付宝
            account = getIntent().getStringExtra("account");//提现或者支付宝账户
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.n_0y;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The page spinner shown here is hidden by the purseResult observer.
        showPageLoading();
        viewModel.loadPurse();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(WdConsumerPurseVM.class);
    }

    @Override
    protected void initView() {
        //初始ui
        if (null == gee4Utils) {
            // Created only once. A successful verification shows the loading dialog and sends the
            // SMS code, the same as the direct path in requestAuthCode.
            gee4Utils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    showDialogLoading(AppUtils.getString(R.string.h_y6));
                    viewModel.sendAuthCode(LoginManager.getPhoneNum(), LoginManager.getAreaCode());
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {

                }
            });
        }

        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        balanceView = (TextView) findViewById(R.id.tv_money_count);
        hasWdMoneyView = (TextView) findViewById(R.id.tv_has_wd_money);
        lineView = (TextView) findViewById(R.id.tv_line);
        submitView = (TextView) findViewById(R.id.tv_submit);
        wdMoneyEdit = (AnimationEditText) findViewById(R.id.common_edit_wd_money);
        wdMoneyEdit.setInputTypeFace(TextSpanHelper.createDinBoldTypeface());
        hintView = (TextView) findViewById(R.id.tv_wd_hint);
        accountLayout = (RelativeLayout) findViewById(R.id.rl_account_layout);

        accountNumberView = (TextView) findViewById(R.id.tv_account_number);
        // Only bank-card accounts (type 2) get the bold font; other types pass a null typeface.
        accountNumberView.setTypeface(2 == bindType ? TextSpanHelper.createDinBoldTypeface() : null);

        wdCodeLayout = (LinearLayout) findViewById(R.id.ll_wd_code);
        spendCodeEdit = (CommonEditText) findViewById(R.id.common_edit_spend_code);
        phoneNumberView = (TextView) findViewById(R.id.tv_send_phone_number);
        authCodeView = (TextView) findViewById(R.id.get_auth_code);

        // Shown by submit when no password is set.
        confirmDialog = new CommonDialog(mContext, "", AppUtils.getString(R.string.h_9p), true);
        passwordDialog = new WdPasswordDialog(mContext);

        // Needs every view above to be found first.
        refreshAccountInfo();

        ((TextView) findViewById(R.id.tv_num)).setText("可" + StringChartEncrypt.tx + "球钻数量");
        ((TextView) findViewById(R.id.tv2)).setText(StringChartEncrypt.tx + "球钻");
        ((TextView) findViewById(R.id.tv_all_wd_money)).setText("全部" + StringChartEncrypt.tx);
        // Set after refreshAccountInfo, so it replaces any hint that method wrote.
        hintView.setText(StringChartEncrypt.tx + "到消费钱包无个税");
        wdMoneyEdit.setHint("请输入" + StringChartEncrypt.tx + "球钻数量");
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the verification UI can adapt to rotation and other configuration changes.
        if (null != gee4Utils) {
            gee4Utils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verification helper created in initView.
        if (null != gee4Utils) {
            gee4Utils.release();
        }
    }
}

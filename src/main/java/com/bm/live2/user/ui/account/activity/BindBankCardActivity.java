/*
 * Collects a bank, card number, holder name, ID number and SMS code, and submits them through
 * BindBankCardVM to bind a card. initView creates the views, the bank dialog and a Gee4Utils
 * verifier, and initVM gets the view model. bindEvent wires listeners and observers onto both, so
 * it needs initView and initVM to have run first. A code request passes local checks and then the
 * verifier, whose success asks the view model to send the code; the authCodeResult observer then
 * starts the countdown. A successful bind posts an event, may open the account list, and closes
 * the page.
 */
package com.bm.live2.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.helper.span.TextSpanHelper;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.RegexUtils;
import com.bm.live2.baselib.widget.AnimationEditText;
import com.bm.live2.baselib.widget.CommonEditText;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.BankCardUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.gee.Gee4Utils;
import com.bm.live2.user.R;
import com.bm.live2.user.data.WdAccountReqBody;
import com.bm.live2.user.ui.account.activity.vm.BindBankCardVM;
import com.bm.live2.user.utils.UserLoginUtils;
import com.bm.live2.user.widget.WdBindBankCardDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡
 */

public class BindBankCardActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private TextView bankNameText;
    private CommonEditText codeEdit;
    private TextView authCodeButton;
    private TextView phoneText;
    private AnimationEditText cardNumberEdit;
    private AnimationEditText nameEdit;
    private AnimationEditText idCardEdit;
    private TextView bindButton;
    private BindBankCardVM viewModel;
    /**
     * Bank names for the dialog. Only a successful, non-empty load replaces them, so a failed or
     * empty reload keeps the previous list.
     */
    private List<String> bankList = new ArrayList<>();
    private WdBindBankCardDialog bankDialog;//选择银行的dialog
    /**
     * Set when the user taps bank selection before the list exists, so that the next cardList
     * result opens the dialog.
     */
    private boolean waitingBankList = false;
    /**
     * Read from the "fromWallet" extra; when true, a successful bind also opens
     * WdAccountListActivity.
     */
    private boolean fromWallet = false;
    private UserLoginUtils loginUtils;
    /**
     * Verification step that runs before each SMS code request; created once in initView and
     * released in onDestroy.
     */
    private Gee4Utils geeUtils;

    private void exit() {
        finish();
    }

    /**
     * Enabled only when all four typed fields are non-empty. The bank choice and format rules are
     * checked only on click, so an enabled button can still be refused.
     */
    private void updateBindEnabled() {
        boolean btEnable = !TextUtils.isEmpty(codeEdit.getText()) && !TextUtils.isEmpty(idCardEdit.getText())
                && !TextUtils.isEmpty(nameEdit.getText()) && !TextUtils.isEmpty(cardNumberEdit.getText());
        bindButton.setEnabled(btEnable);
    }

    /**
     * Guards run in order: network, stored phone number, stored area code. When a verifier exists,
     * the code is sent from its onSuccess callback instead, so the loading dialog and sendAuthCode
     * below run only when geeUtils is null.
     */
    private void requestAuthCode() {
        if (!NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
            showToastMsgShort(AppUtils.getString2(R.string.h_u8));
            return;
        }
        if (TextUtils.isEmpty(LoginManager.getPhoneNum())) {
            showToastMsgShort(AppUtils.getString2(R.string.h_ut));
            return;
        }
        if (TextUtils.isEmpty(LoginManager.getAreaCode())) {
            showToastMsgShort(AppUtils.getString2(R.string.h_uk));
            return;
        }
        if (geeUtils != null){
            geeUtils.startVerification();
            return;
        }
        showDialogLoading(AppUtils.getString2(R.string.h_y6));
        viewModel.sendAuthCode(LoginManager.getPhoneNum(), LoginManager.getAreaCode());
    }

    /**
     * The extra key "fromWallet" must match the key read in initData.
     */
    public static void start(Activity activity, boolean formWallet) {
        Intent intent = new Intent(activity, BindBankCardActivity.class);
        intent.putExtra("fromWallet", formWallet);
        activity.startActivity(intent);
    }

    private void onTitleAction(View view, int actionId, String extra) {
        if (actionId == 2) {
            exit();
        }
    }

    /**
     * Shows the dialog first, then passes it the current list.
     */
    private void showBankDialog() {
        bankDialog.show();
        bankDialog.setBankList(bankList);
    }

    /**
     * Runs the countdown on the code button; it uses loginUtils, which is set in bindEvent.
     */
    public void startCountdown() {
        loginUtils.startCodeCountDown(authCodeButton, null, getResources(), false);
    }

    @Override
    protected void bindEvent() {
        loginUtils = UserLoginUtils.Companion.getInstance();
        // Title bar action code 2 leaves the page.
        titleBar.setListener((view, actionId, extra) -> {
            onTitleAction(view, actionId, extra);
        });
        // On success: show a toast, post KEY_WD_ACCOUNT_BANK_BIND_SUCCESS with an empty Intent,
        // open the account list with argument 2 when reached from the wallet, then finish. On
        // failure: show the error and keep the form filled.
        viewModel.bindResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result.isSuccessed()) {
                    ToastUtils.show(AppUtils.getString2(R.string.h_u9));
                    LiveEventBus.get("KEY_WD_ACCOUNT_BANK_BIND_SUCCESS", Intent.class)
                            .post(new Intent());
                    if (fromWallet) {
                        WdAccountListActivity.start(mContext, 2);
                    }
                    finish();
                } else {
                    showToastMsgShort(result.getErrorMsg());
                }
            }
        });
        // After a pending tap the dialog opens whatever the result, so a failed first load opens
        // it with whatever bankList holds, possibly nothing. The flag is cleared afterwards, so
        // later results do not reopen it.
        viewModel.cardList.observe(this, new Observer<LiveDataResult<List<String>>>() {
            @Override
            public void onChanged(LiveDataResult<List<String>> result) {
                if (result.isSuccessed()) {
                    if (!result.getData().isEmpty()) {
                        bankList.clear();
                        bankList.addAll(result.getData());
                    }
                }
                if (waitingBankList) {
                    showBankDialog();
                    waitingBankList = false;
                }
            }
        });
        findViewById(R.id.rl_select_bank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list starts a fetch and leaves opening the dialog to the cardList
                // observer.
                if (bankList.isEmpty()) {
                    waitingBankList = true;
                    viewModel.loadCardList(2);
                } else {
                    showBankDialog();
                }
            }
        });
        bankDialog.setOnSelectListener(new WdBindBankCardDialog.onSelectListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onBankSelected(final String bankName) {
                // A selection only fills the label; that label text is sent as the bank name in
                // the bind request.
                bankNameText.setText(bankName);
            }
        });
        // Each of the four inputs recomputes the button state on every change.
        cardNumberEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateBindEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        nameEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateBindEnabled();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateBindEnabled();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        idCardEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateBindEnabled();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        findViewById(R.id.tv_center_bind_rank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, each with its own message: a
                // bank is chosen, the card number passes BankCardUtil.checkBankCard, the name
                // passes RegexUtils.isValidName, the ID passes RegexUtils.isIdCard, and the code
                // is exactly 6 characters. For example, a 5-digit code is refused only after every
                // other field has passed.
                if (TextUtils.isEmpty(bankNameText.getText())) {
                    showToastMsgShort(AppUtils.getString2(R.string.h_uf));
                    return;
                }
                if (!BankCardUtil.checkBankCard(cardNumberEdit.getText())) {
                    showToastMsgShort(AppUtils.getString2(R.string.h_uh));
                    return;
                }
                if (!RegexUtils.isValidName(nameEdit.getText())) {
                    showToastMsgShort(AppUtils.getString2(R.string.h_ua));
                    return;
                }
                if (!RegexUtils.isIdCard(idCardEdit.getText())) {
                    ToastUtils.show(AppUtils.getString2(R.string.h_ui));
                    return;
                }
                if (codeEdit.getText().length() != 6) {
                    showToastMsgShort(AppUtils.getString2(R.string.h_us));
                    return;
                }
                // Bank type is fixed to "2"; the result comes back through the bindResult
                // observer.
                WdAccountReqBody reqBody = new WdAccountReqBody();
                reqBody.setBankType("2");
                reqBody.setAccount(cardNumberEdit.getText());
                reqBody.setBankName(bankNameText.getText().toString());
                reqBody.setName(nameEdit.getText());
                reqBody.setIdCard(idCardEdit.getText());
                reqBody.setCode(codeEdit.getText().toString());
                viewModel.bindCard(reqBody);
            }
        });
        authCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestAuthCode();
            }
        });
        // On error, a generic message is shown when errMsg is empty. On success, the loader is
        // hidden, a toast is shown and the countdown starts, so the button counts down only after
        // a success result.
        viewModel.authCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int errCode, String errMsg) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(errMsg) ? AppUtils.getString2(R.string.y_n) : errMsg);
            }

            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                showToastMsgShort(AppUtils.getString2(R.string.h_y5));
                startCountdown();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.n_0g;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stays false when there is no intent or no extra.
            fromWallet = intent.getBooleanExtra("fromWallet", false);
        }
        // Label prefix plus the masked stored phone number, which is the number the code is sent
        // to.
        String phoneNum = AppUtils.getString2(R.string.h_up) + StringUtils.maskPhone(
                LoginManager.getPhoneNum());
        phoneText.setText(phoneNum);
        // Preloads the bank names so the first tap on bank selection usually opens the dialog at
        // once.
        viewModel.loadCardList(2);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(BindBankCardVM.class);
    }

    @Override
    protected void initView() {
        // The verifier is created only once. Its success callback shows the loader and requests a
        // code for the stored phone number and area code.
        if (geeUtils == null){
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onFailed(int type, String msg) {

                }
                @Override
                public void onSuccess() {
                    showDialogLoading(AppUtils.getString2(R.string.h_y6));
                    viewModel.sendAuthCode(LoginManager.getPhoneNum(), LoginManager.getAreaCode());
                }

            });
        }
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        bankNameText = findViewById(R.id.tv_select_rank_card);
        codeEdit = findViewById(R.id.common_edit_spend_code);
        authCodeButton = findViewById(R.id.get_auth_code_spend_password);
        cardNumberEdit = findViewById(R.id.edit_rank_card_number);
        // The card number field uses the DIN bold typeface from TextSpanHelper.
        cardNumberEdit.setInputTypeFace(TextSpanHelper.createDinBoldTypeface());
        nameEdit = findViewById(R.id.edit_rand_card_name);
        idCardEdit = findViewById(R.id.edit_spend_id_card);
        phoneText = findViewById(R.id.tv_bind_bank_card_phone);
        bindButton = findViewById(R.id.tv_center_bind_rank_card);
        // The dialog is created here, and bindEvent sets its select listener, so initView must run
        // before bindEvent.
        bankDialog = new WdBindBankCardDialog(mContext);
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    public void onBackPressed() {
        // exit already calls finish; super then runs the default back handling.
        exit();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are passed on to the verifier.
        if (geeUtils != null){
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The verifier is released after the base teardown.
        if (geeUtils != null){
            geeUtils.release();
        }
    }
}

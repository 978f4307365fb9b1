/*
 * Screen that sets or changes the payment password for the logged-in phone number. On start it
 * asks the view model whether a payment password already exists, and the answer sets mode (1 =
 * none yet, 2 = one exists). Mode drives the hints, the title, the success toast and the
 * visibility of the service link. A verification code is requested through the Gee4Utils check,
 * whose success callback asks the view model to send it. Text watchers enable the submit button,
 * and after validateInput the click sends the AES-encrypted new password with the code. Every
 * result comes back through the LiveData observers registered in bindEvent.
 */
package com.bm.live2.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.baselib.widget.AnimationEditText;
import com.bm.live2.baselib.widget.CommonEditText;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.gee.Gee4Utils;
import com.bm.live2.mission.LineServiceData;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.activity.vm.SendPwVM;
import com.bm.live2.user.utils.UserLoginUtils;
import com.player.util.ToastUtils;

public class SpendPwActivity extends SystemBarActivity {
    private PlaceholderView placeholderView;
    private CommonTitleBar titleBar;
    private AnimationEditText newPasswordEdit;
    private AnimationEditText confirmPasswordEdit;
    private CommonEditText codeEdit;
    private TextView authCodeView;
    private TextView submitView;
    private TextView phoneView;
    private SendPwVM viewModel;
    private UserLoginUtils loginUtils;
    private Gee4Utils gee4Utils;
    /**
     * 1 when the account has no payment password yet, 2 when one exists; it is set only from the
     * hasPassword result and stays at 1 if that check fails.
     */
    private int mode=1;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SpendPwActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_nd;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(SendPwVM.class);
    }

    @Override
    protected void initData() {
        // The page loader stays up until the hasPassword observer hides it; the phone line shows a
        // prefix string followed by the masked number.
        showPageLoading();
        viewModel.checkPayPassword();
        phoneView.setText(AppUtils.getString2(R.string.h_up) + StringUtils.maskPhone(LoginManager.getPhoneNum()));
    }


    @Override
    protected void initView() {
        // Created once per instance. Its onSuccess is the usual path that sends the code, while
        // requestAuthCode sends it directly only when this helper is null. onFailed leaves the
        // screen unchanged, with no toast.
        if (gee4Utils == null) {
            gee4Utils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    showDialogLoading(AppUtils.getString2(R.string.h_y6));
                    viewModel.sendAuthCode(LoginManager.getPhoneNum(), LoginManager.getAreaCode());
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }

        placeholderView = findViewById(R.id.placeholder);
        titleBar = findViewById(R.id.commonTitleBar);
        newPasswordEdit = findView(R.id.edit_spend_password);
        confirmPasswordEdit = findView(R.id.edit_return_spend_password);
        codeEdit = findView(R.id.common_edit_spend_code);
        authCodeView = findView(R.id.get_auth_code_spend_password);
        submitView = findView(R.id.tv_center_amend_password);
        phoneView = findViewById(R.id.tv_send_phone_number);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verification helper together with the activity.
        if (gee4Utils != null) {
            gee4Utils.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes each configuration change on to the verification helper.
        if (gee4Utils != null) {
            gee4Utils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void bindEvent() {
        loginUtils = UserLoginUtils.Companion.getInstance();

        findViewById(R.id.tv_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resulting URL arrives in the echatUrl observer below, which chooses between
                // external and in-app opening.
                viewModel.loadServiceUrl();
            }
        });


        findView(R.id.tv_center_amend_password).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only the new password is encrypted; the confirm field is used solely for the
                // equality check in validateInput, and the code is sent as the typed string.
                if (validateInput()) {
                    showDialogLoading();
                    String password = StringParser.encryptAes(newPasswordEdit.getText());
                    viewModel.setPayPassword(password, codeEdit.getText().toString());
                }

            }
        });

        // Retry repeats the initial check, so the page loader and the hasPassword observer run
        // again.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                viewModel.checkPayPassword();
            }
        });
        viewModel.hasPassword.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> data) {
                // On failure mode keeps its previous value and updateHints still runs, so the
                // hints match the last known mode (1 on the first load).
                hidePageLoading();
                if (data.isSuccessed()){
                    mode=data.getData()?2:1;
                }else {
                    showPageError(data.getErrorMsg());
                }
                updateHints();

            }
        });

        authCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthCode();
            }
        });
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int which, String view) {
                if (which == 2) {
                    finish();
                }
            }
        });
        viewModel.passwordStatus.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> data) {
                // Closes the loader opened by the submit click. The success toast is chosen by
                // mode, so it reflects whether a password existed when the screen loaded. Only
                // success finishes the screen; a failure keeps the inputs for another try.
                hideDialogLoading();
                if (data.isSuccessed()){
                    if(mode==1){
                        showToastMsgShort(AppUtils.getString2(R.string.h_ul));
                    }else {
                        showToastMsgShort(AppUtils.getString2(R.string.h_u6));
                    }
                    finish();
                }else{
                    showToastMsgShort( data.getErrorMsg());
                }
            }
        });
        // All three watchers call updateSubmitState, so the button state is recomputed on every
        // edit of either password field or the code field.
        confirmPasswordEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        newPasswordEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        viewModel.echatUrl.observe(this, new Observer<LiveDataResult<LineServiceData>>() {
            @Override
            public void onChanged(LiveDataResult<LineServiceData> data) {
                // A failure only shows a toast; no loader was opened for this request.
                if (data.isSuccessed()) {
                    LineServiceData lineServiceData = data.getData();
                    if (lineServiceData.getEchatJumpType().equals("1")) {//外跳
                        AppUtils.openUri(lineServiceData.getEchatUrl());
                    } else {//内跳链接
                        WebActivity.startWithBackFlag(getContext(), lineServiceData.getEchatUrl(), AppUtils.getString2(R.string.h_u5), true, false, 1);
                    }
                } else {
                    ToastUtils.show(data.getErrorMsg());
                }
            }
        });

        viewModel.authCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int errCode, String message) {
                // Both branches close the loader shown before sendAuthCode; an empty error message
                // falls back to a generic string.
                hideDialogLoading();
                showToastMsgShort( TextUtils.isEmpty(message)? AppUtils.getString2(R.string.y_n):message);
            }

            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                showToastMsgShort(AppUtils.getString2(R.string.h_y5));
                // The button styling is handed to loginUtils after each successful send.
                updateAuthCodeButton();
            }
        });

    }

    @Override
    protected void processClick(View v) {

    }


    /**
     * 請求驗證碼
     */
    private void requestAuthCode() {
        // Checks run in the order network, phone number, area code, and each one stops with its
        // own toast. The code is then requested through the verification helper, or directly when
        // that helper is null.
        if (!NetWorkUtils.isNetworkConnected()) {
            showToastMsgShort(AppUtils.getString2(R.string.h_u8));
            return;

        }
        if (TextUtils.isEmpty(LoginManager.getPhoneNum()) ) {
            showToastMsgShort(AppUtils.getString2(R.string.h_ut));
            return;
        }
        if (TextUtils.isEmpty(LoginManager.getAreaCode())) {
            showToastMsgShort(AppUtils.getString2(R.string.h_uk));
            return;
        }
        if (gee4Utils!=null) {
            gee4Utils.startVerification();
        } else{
            showDialogLoading(AppUtils.getString2(R.string.h_y6));
            viewModel.sendAuthCode(LoginManager.getPhoneNum(), LoginManager.getAreaCode());
        }
    }

    /**
     * 判断當前狀態可否提交
     */
    private void updateSubmitState() {
        // Enabled only when both password fields hold at least 6 characters and the code has
        // exactly 6. For example, passwords of 6 and 8 characters with a 7-character code leave
        // the button disabled. Equality of the two passwords is checked later, in validateInput.
        boolean b = newPasswordEdit.getText().length() >= 6
                && confirmPasswordEdit.getText().length() >= 6 &&
                (codeEdit.getText().length() == 6 ||
                        codeEdit.getText().length() == 6);

        submitView.setEnabled(b);
    }

    /**
     * Returns true only when the code has at least 6 characters, the two password fields are equal
     * and the new password is non-empty; each failure shows its own toast. Example: the code
     * "12345" fails the first check before the passwords are compared.
     */
    private boolean validateInput() {
        if (!TextUtils.isEmpty(codeEdit.getText()) && codeEdit.getText().length() >= 6) {
            if (!newPasswordEdit.getText().equals(confirmPasswordEdit.getText())) {
                showToastMsgShort(AppUtils.getString2(R.string.h_pu));
                return false;
            } else if (TextUtils.isEmpty(newPasswordEdit.getText())) {
                showToastMsgShort(AppUtils.getString2(R.string.h_pp));
                return false;

            }
        } else {
            showToastMsgShort(AppUtils.getString2(R.string.h_us));
            return false;
        }
        return true;
    }

    private void updateHints() {
        // Hints and title come in two sets, chosen by mode.
        String newHint = AppUtils.getString2(mode == 2 ? R.string.h_un : R.string.h_p0);
        String confirmHint = AppUtils.getString2(mode == 2 ? R.string.h_po : R.string.h_pr);
        int size = (int )mContext.getResources().getDimension(R.dimen.sp_12); // 定义字体大小
        // 创建一个 SpannableString，从下标 5（或 6）处到末尾设置特定字体大小
        SpannableString spannableString = new SpannableString(newHint);
        // The smaller size applies from index 6 (mode 2) or index 5 (mode 1) to the end, so the
        // chosen hint string must be at least that long or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(new AbsoluteSizeSpan(size), mode == 2?6:5, newHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置 EditText 的提示文本
        newPasswordEdit.setHint(spannableString);
        confirmPasswordEdit.setHint(confirmHint);
        titleBar.setCenterTitle(AppUtils.getString2(mode == 2 ? R.string.h_pg : R.string.h_py));
        // The service link is shown only in mode 2.
        findViewById(R.id.tv_service).setVisibility(mode==2?View.VISIBLE:View.GONE);
    }

    public void updateAuthCodeButton() {
        // Passes null as the second argument; how the view gets styled is decided inside
        // loginUtils.
        loginUtils.applyTextStyle(authCodeView, null,getResources());
    }
}

/*
 * Runs the account-deletion screen: it shows the logged-in user's phone number, lets the user
 * request a verification code, and then submits that code to delete the account. A code request
 * goes through Gee4Utils verification when that helper exists, and its success callback asks
 * UnregisterVM for the code. The submit button opens a confirmation dialog, and only that dialog's
 * confirm action calls unregister with the typed code. Results come back through the view model's
 * codeResult and unregisterResult LiveData, observed in bindEvent, which start the resend
 * countdown or log the user out. The submit button stays disabled until at least six characters
 * are typed.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.widget.CommonEditText;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.dialog.CommonDialog2;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.DigitUtil;
import com.bm.live2.common.utils.NavigationUtils;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.gee.Gee4Utils;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.activity.vm.UnregisterVM;
import com.bm.live2.user.utils.UserLoginUtils;

/**
 * @description: 账户注销
 */
public class UnregisterActivity extends SystemBarActivity {
    private UnregisterVM viewModel;
    private UserLoginUtils loginUtils;
    private CommonTitleBar titleBar;
    private Button sendButton;
    private TextView getAuthCodeView;
    private CommonEditText authCodeEditText;
    private TextView phoneView;

    /**
     * Filled in initVM from LoginManager's user info and passed through DefaultV.notNull; both are
     * sent with every code request and shown in the phone line.
     */
    private String mobile;
    private String areaNo;
    /**
     * Created in initView, released in onDestroy and told of configuration changes in
     * onConfigurationChanged.
     */
    private Gee4Utils gee4Utils;
    
    @Override
    public int getLayoutId() {
        return R.layout.h_l1;
    }

    @Override
    protected void initView() {
        loginUtils = new UserLoginUtils();
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String s) {
                // Only action 2 from the title bar closes the screen; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });

        sendButton = (Button) findViewById(R.id.btSend);
        // Starts disabled; the text watcher in bindEvent enables it once the code field holds six
        // or more characters.
        sendButton.setEnabled(false);
        getAuthCodeView = (TextView) findViewById(R.id.getAuthCode);
        authCodeEditText = (CommonEditText) findViewById(R.id.cetAuthCode);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        // Uses mobile and areaNo as they stand when initView runs, which initVM fills; with area
        // code 86 the line reads "+86 " followed by the formatted number.
        phoneView.setText("+" + areaNo + " " + DigitUtil.formatPhone(mobile));
        // The null check keeps a later initView call from replacing a helper that already exists.
        if (gee4Utils == null){
            gee4Utils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    // Verification passed, so the code request goes out with the same mobile and
                    // areaNo shown on screen.
                    viewModel.requestAuthCode(mobile, areaNo);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gee4Utils != null){
            gee4Utils.release();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initVM() {
        viewModel = getViewModel(UnregisterVM.class);
        // When getUserInfo returns null, both fields are left as they were before DefaultV.notNull
        // is applied to them.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null){
            mobile = userInfo.getMobile();
            areaNo = userInfo.getAreaNo();
        }
        mobile = DefaultV.notNull(mobile);
        areaNo = DefaultV.notNull(areaNo);
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void bindEvent() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            // Time of the last accepted tap; each listener keeps its own, so the two buttons are
            // debounced independently.
            private long lastClickTime;

            @Override
            public void onClick(View view) {
                // Vibrates on every tap, including taps the debounce below then ignores.
                VibratorManager.INSTANCE.vibrate();
                long time = System.currentTimeMillis();
                // Ignores a tap within 1000 ms of the last accepted one: if a tap was accepted at
                // 5000, a tap at 5600 is dropped and one at 6000 passes because 1000 is not below
                // 1000. A clock reading at or before lastClickTime lets the tap through.
                if (time > lastClickTime && time - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = time;

                // Without a network, the user gets a long toast and no dialog opens.
                if (!NetWorkUtils.isNetworkAvailable()) {
                    UnregisterActivity.this.showToastMsgLong(AppUtils.getString(R.string.y_n));
                    return;
                }
                CommonDialog2 dialog = new CommonDialog2(UnregisterActivity.this, "",AppUtils.getString(R.string.h_p8));
                dialog.setListener(new CommonDialog2.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (dialog != null){
                            dialog.dismiss();
                        }
                    }
                    @Override
                    public void sure() {
                        if (dialog != null){
                            dialog.dismiss();
                            // Reads the code field at confirm time, not when the dialog opened;
                            // the outcome arrives through unregisterResult.
                            viewModel.unregister(authCodeEditText.getText().toString());
                        }
                    }
                });
                dialog.show();
                dialog.setSureText(AppUtils.getString(R.string.h_rj));
            }
        });

        getAuthCodeView.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View view) {
                long time = System.currentTimeMillis();
                if (time > lastClickTime && time - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = time;

                if (!NetWorkUtils.isNetworkAvailable()) {
                    UnregisterActivity.this.showToastMsgLong(AppUtils.getString(R.string.y_n));
                    return;
                }
                // With the helper present, the code is requested only from its onSuccess callback;
                // otherwise it is requested directly.
                if (gee4Utils != null){//验证
                    gee4Utils.startVerification();
                } else { //不需要验证
                    viewModel.requestAuthCode(mobile, areaNo);
                }
            }
        });

        viewModel.codeResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                if (stringLiveDataResult != null){
                    if (stringLiveDataResult.isSuccessed()){
                        showToastMsgShort(AppUtils.getString(R.string.h_y5));
                        // The resend countdown runs on getAuthCodeView; the EditText passed is a
                        // new one created here, not the code field in the layout.
                        loginUtils.startCountDown(getAuthCodeView,new EditText(UnregisterActivity.this), getResources());
                    } else {
                        showToastMsgShort(stringLiveDataResult.getErrorMsg());
                    }
                }
            }
        });

        viewModel.unregisterResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result != null){
                    if (result.isSuccessed()){
                        // On success, the view model logs the user out and an event naming the
                        // fifth main tab is posted; on failure, the result's error message is
                        // toasted.
                        viewModel.logout();
                        NavigationUtils.postTaskIntegralEvent(NavigationUtils.MainTab.fifthTabTitle);
                    } else {
                        showToastMsgShort(result.getErrorMsg());
                    }
                }
            }
        });


        authCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled and fully opaque at six or more characters, otherwise disabled at half
                // opacity: "12345" leaves it disabled at 0.5, while "123456" enables it at 1.
                sendButton.setEnabled(s != null && s.length() >= 6);
                if (s!=null && s.length() >= 6) {
                    sendButton.setAlpha(1);
                } else {
                    sendButton.setAlpha(0.5f);
                }
            }
        });
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to the verification helper while it exists.
        if (gee4Utils != null){
            gee4Utils.onConfigurationChanged(newConfig);
        }
    }
}

/*
 * Screen for editing the user's personal description, capped at 100 characters. A text watcher
 * enforces the cap live, updates the counter and toggles the save button. A tap runs processClick,
 * which rejects blank, too long or unchanged text. Otherwise saveBrief sends the text to the
 * server, and onSaveSuccess updates the cached user, posts an update event and closes the screen.
 * Server errors are shown in the error text view.
 */
package com.bm.live2.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UpdateUserInfo;
import com.bm.live2.user.data.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 个人简介页面
 */
public class AccountSetBriefActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private Button sendButton;
    private EditText briefEdit;
    private TextView countText;
    private TextView errorText;

    private UserHttpApi httpApi = new UserHttpApi();
    private String briefText = "";//输入的简介内容
    /**
     * Compared with the edited text so that saving an unchanged description is refused; it is
     * updated only after a successful save.
     */
    private String savedBrief = "";//已保存的简介

    private long getBriefLength() {
        if (briefEdit != null && briefEdit.getText() != null) {
            return briefEdit.getText().length();
        }
        return 0;
    }

    /**
     * 100 - (100 - length) reduces to the length itself, so 37 characters show as "37/100".
     */
    private void updateCountText() {
        countText.setText(100L - (100L - getBriefLength()) + "/100");
    }

    public static void start(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, AccountSetBriefActivity.class);
        intent.putExtra("info", userInfo);
        activity.startActivity(intent);
    }

    /**
     * The selection fields are captured on each change so that overflow characters can be removed
     * just before the cursor.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            errorText.setText("");
            sendButton.setEnabled(!TextUtils.isEmpty(s));
            if (TextUtils.isEmpty(s)) {
                sendButton.setAlpha(0.5f);
            } else {
                sendButton.setAlpha(1.0f);
            }
            selectionStart = briefEdit.getSelectionStart();
            selectionEnd = briefEdit.getSelectionEnd();
            // The listener is detached while deleting, so the deletions do not re-enter
            // afterTextChanged, and it is reattached afterwards.
            briefEdit.removeTextChangedListener(this);
            // 超过100字时删掉光标前多出的字符
            while (s.length() > 100) {
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
            briefEdit.addTextChangedListener(this);

            updateCountText();
        }
    };

    /**
     * 简介保存请求
     */
    public void saveBrief(final String brief) {

        showDialogLoading("保存中…");

        // Only the personalDesc field is sent, so other profile fields are not touched by this
        // request.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("personalDesc", brief);
        httpApi.updateUserData(paramsMap, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // Both callbacks skip all UI work once the activity is finishing, so no dialog or
                // error is touched after it closes.
                if (isFinishing()) {
                    return;
                }

                hideDialogLoading();
                onSaveSuccess();
            }

            @Override
            public void onFailed(int code, String errmsg) {
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                showError(errmsg);
            }
        });
    }

    public void showError(String error_str) {
        errorText.setText("*" + error_str);
    }

    public void onSaveSuccess() {
        showToastMsgShort(getString(R.string.h_rf));
        savedBrief = briefText;
        // Updates the locally cached login user so other screens see the new description without
        // refetching it; nothing is cached if no user is logged in.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            userInfo.setPersonalDesc(savedBrief);
            LoginManager.setUserInfo(userInfo);
        }
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(7, "", "", "", "", briefText));
        finish();
    }

    @Override
    protected void bindEvent() {

        sendButton.setOnClickListener(this);

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String title) {
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_31;
    }

    @Override
    protected void initData() {
        // The watcher is already registered in initView, so setText here also runs it, which sets
        // the button state and counter for the loaded text.
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("info");
        if (userInfo != null) {
            String briefName = userInfo.getPersonalDesc();
            if (!TextUtils.isEmpty(briefName)) {
                briefEdit.setText(briefName);
                briefEdit.setSelection(briefEdit.getText().length());
            }
            // May be null when the user has no description; processClick turns that into "" before
            // comparing.
            savedBrief = briefName;
        }
        countText.setText(getBriefLength() + "/100");
    }

    @Override
    protected void initView() {
        sendButton = findViewById(R.id.btSend);
        briefEdit = findViewById(R.id.cetBriefName);
        countText = findViewById(R.id.tvNum);
        errorText = findViewById(R.id.tv_no_alter);
        titleBar = findViewById(R.id.commonTitleBar);
        briefEdit.addTextChangedListener(textWatcher);
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.btSend) {
            VibratorManager.instance.vibrate();
            briefText = briefEdit.getText().toString();
            briefText = DefaultV.ofString(briefText);
            // A whitespace-only brief is rejected. The 100-character limit is checked again
            // because DefaultV.ofString may change the text.
            if (briefText.trim().length() == 0) {
                showError("简介不能为空");
                return;
            } else if (briefText.length() > 100) {
                showError("简介不能超过100字");
                return;
            }

            // Normalises a null or empty saved value so the equals check below cannot throw.
            if (TextUtils.isEmpty(savedBrief)) {
                savedBrief = "";
            }
            if (savedBrief.equals(briefText)) {
                showError("请修改个人简介，再保存");
                return;
            }

            saveBrief(briefText);
        }
    }

    static Pattern chinesePattern = Pattern.compile("[\\u4e00-\\u9fa5]");
}

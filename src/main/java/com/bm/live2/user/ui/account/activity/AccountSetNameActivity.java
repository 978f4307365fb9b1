/*
 * Lets the user change their nickname, after checking with the server whether a change is
 * currently allowed. initData shows the name passed in the launching Intent and calls
 * checkNameStatus(false); a blocked result hides the edit area and shows the server's prompt.
 * nameWatcher keeps the send button state in step with the input and trims it to 24 GBK-length
 * units. A send tap checks the name, then either calls updateNickName directly or rechecks the
 * status first. A successful update goes to onNameUpdated, which stores the name, broadcasts it
 * and closes the page; newName, currentName, promptShown and checkPending carry state across these
 * async callbacks.
 */
package com.bm.live2.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.CommonEditText;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.FormatUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.common.widget.SuperTextView;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UpdateUserInfo;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.data.UserNameAlterData;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * des   修改昵称
 */
public class AccountSetNameActivity extends SystemBarActivity {

    private SuperTextView nickNameView;
    private CommonTitleBar titleBar;
    private Button sendButton;
    private CommonEditText nameEdit;

    private View resetNameLine;
    private TextView noAlterView;//下次修改提示
    private UserHttpApi userApi = new UserHttpApi();

    /**
     * Filled from the edit box on each send tap; the async status check and onNameUpdated read it
     * later, so it must be set before checkNameStatus(true) runs.
     */
    private String newName = "";
    /**
     * Starts empty and is replaced by the name from the Intent; a tap whose input equals it is
     * rejected before any request.
     */
    private String currentName = "";

    // 是否已展示下次可改时间提示（true后不再请求，直接走改名）
    private boolean promptShown = false;
    // 首次进入是否正在检查改名状态
    private boolean checkPending = true;


    /**
     * With submitAfterCheck false (page entry) an allowed result does nothing; with true (send
     * tap) an allowed result goes straight on to updateNickName(newName).
     */
    private void checkNameStatus(boolean submitAfterCheck) {
        userApi.getUserNameStatus(new LifecycleCallback<UserNameAlterData>(this) {
            @Override
            public void onSuccess(UserNameAlterData userNameAlterData) {
                checkPending = false;
                // Renaming counts as blocked only when all three hold: data present,
                // isUpdatedNickname false and a non-empty prompt. Any other reply, including null
                // data, is treated as allowed.
                if (userNameAlterData != null && !userNameAlterData.isUpdatedNickname()
                        && !TextUtils.isEmpty(userNameAlterData.getUpdateNicknamePrompt())) {
                    //不可修改 → 展示提示，隐藏改名编辑区
                    sendButton.setVisibility(View.GONE);
                    resetNameLine.setVisibility(View.GONE);
                    nameEdit.setVisibility(View.GONE);
                    showPrompt(userNameAlterData.getUpdateNicknamePrompt());
                    // Once set, later send taps skip the status request and call updateNickName
                    // directly.
                    promptShown = true;
                } else if (submitAfterCheck) {
                    //可修改 → 保存当前输入的昵称
                    updateNickName(newName);
                }
            }

            @Override
            public void onFailed(int errCode, String errMessage) {
                // Cleared so that the next send tap asks the server again.
                promptShown = false;
                if (!isFinishing()) {
                    // A prompt appears only when the check came from a tap, with a fallback string
                    // when the message is empty. The first check from initData stays silent because
                    // checkPending is still true here.
                    if (!checkPending) {
                        //错误信息为空 → 兜底提示字符串
                        String prompt = TextUtils.isEmpty(errMessage)
                                ? AppUtils.getString2(com.bm.live2.user.R.string.y_n) : errMessage;
                        showPrompt("*" + prompt);
                    }
                }
                //首次进入检查失败时不显示提示
                checkPending = false;
            }
        });
    }

    /**
     * Colours the prompt in two parts when it can find a split point. With a full-width colon,
     * e.g. "A：B", the text through the colon ("A：") is grey and "B" takes the theme colour.
     * Without a colon, a message longer than 10 chars has its last 10 chars tried as a yyyy/MM/dd
     * date. Anything else is drawn wholly in color_ff5d5d.
     */
    private void showPrompt(String message) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (message.contains("：")){
            int index = message.indexOf("：");
            sb.append(TextTinter.tint(message.substring(0, index+1),
                    ContextCompat.getColor(mContext, R.color.color_a5a5a5)));
            sb.append(TextTinter.tint(message.substring(index+1),
                    ContextCompat.getColor(mContext, R.color.color_theme_color)));
        }else if (message.length()>10){
            String date = message.substring(message.length() - 10);
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            try {
                // Non-lenient parsing rejects out-of-range fields such as a 13th month, so such a
                // tail falls into the catch branch instead of being coloured as a date.
                dateFormat.setLenient(false);
                dateFormat.parse(date);
                sb.append(TextTinter.tint(message.substring(0, message.length() - 10),
                        ContextCompat.getColor(mContext, R.color.color_a5a5a5)));
                sb.append(TextTinter.tint(date,
                        ContextCompat.getColor(mContext, R.color.color_theme_color)));
            } catch (Exception e) {
                // The tail was not a date, so the whole message gets the single error colour, the
                // same as for short messages.
                sb.append(TextTinter.tint(message, ContextCompat.getColor(mContext, R.color.color_ff5d5d)));
                e.printStackTrace();
            }
        }else {
            sb.append(TextTinter.tint(message, ContextCompat.getColor(mContext, R.color.color_ff5d5d)));
        }

        noAlterView.setText(sb);
    }

    /**
     * Puts the UserInfo under the key "info"; initData reads it back with getSerializableExtra
     * under that same key.
     */
    public static void start(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, AccountSetNameActivity.class);
        intent.putExtra("info", userInfo);
        activity.startActivity(intent);
    }

    /**
     * Shared by the whole page; bindEvent attaches it once to the edit box.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit clears the previous prompt, so an old error does not stay under new input.
            noAlterView.setText("");
            // An empty field disables the button and dims it to half opacity; any text enables it
            // at full opacity.
            sendButton.setEnabled(!TextUtils.isEmpty(s));
            if (TextUtils.isEmpty(s)) {
                sendButton.setAlpha(0.5f);
            } else {
                sendButton.setAlpha(1f);
            }
            editStart = nameEdit.getSelectionStart();
            editEnd = nameEdit.getSelectionEnd();
            // Detached while deleting so that the deletions below do not re-enter
            // afterTextChanged.
            nameEdit.removeTextChangedListener(this);
            // Removes one character before the cursor per pass until the GBK length is at most 24.
            // Example: the cursor is at the end and the GBK length is 26; characters are taken off
            // the end until the length is 24 or less.
            while (FormatUtil.getGbkLength(s.toString()) > 24) {
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            nameEdit.addTextChangedListener(this);
        }
    };

    // 保存当前昵称并关闭页面，同时通知用户信息更新
    public void onNameUpdated() {
        showToastMsgShort(getString(R.string.h_rf));
        currentName = newName;
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            userInfo.setNickName(newName);
            LoginManager.setUserInfo(userInfo);
        }
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(1, "", "", newName, "",""));
        finish();
    }

    /**
     * Shows a loading dialog before the request. On success, if the page is still open, the dialog
     * is hidden and onNameUpdated runs. On failure the message gets a "*" prefix, falling back to
     * R.string.y_n when empty.
     */
    public void updateNickName(String nickName) {
        showDialogLoading(AppUtils.getString2(R.string.h_u0));
        Map<String, String> params = new HashMap<>();
        params.put("nickName", nickName);
        userApi.updateUserData(params, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    onNameUpdated();
                }
            }

            @Override
            public void onFailed(int errCode, String errMessage) {
                if (TextUtils.isEmpty(errMessage)) {
                    errMessage = AppUtils.getString2(R.string.y_n);
                }
                if (!isFinishing()) {
                    hideDialogLoading();
                    showPrompt("*" + errMessage);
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
        return R.layout.h_3q;
    }

    @Override
    protected void bindEvent() {
        sendButton.setOnClickListener(this);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title-bar action 2 closes the page; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        nameEdit.addTextChangedListener(nameWatcher);
    }

    @Override
    protected void initData() {
        // The "info" extra may be absent; currentName then stays empty, and the status check below
        // runs either way.
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("info");
        if (userInfo != null) {
            try {
                currentName = userInfo.getNickName();
                nickNameView.setRightString(currentName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //进入页面先检查改名状态：可修改不隐藏不提示，不可修改隐藏界面并展示提示
        checkNameStatus(false);

    }

    @Override
    protected void initView() {
        sendButton = findViewById(R.id.btSend);
        nameEdit = findViewById(com.bm.live2.user.R.id.cetSetNewName);
        resetNameLine = findViewById(com.bm.live2.user.R.id.v_reset_new_name_line);
        noAlterView = findViewById(com.bm.live2.user.R.id.tv_no_alter);


        nickNameView = (SuperTextView) findViewById(com.bm.live2.user.R.id.stvNickName);
        // Keeps a long current name on one line, cut off with an ellipsis at the end.
        nickNameView.getRightTextView().setSingleLine(true);
        nickNameView.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);

        titleBar = findViewById(R.id.commonTitleBar);
    }

    @Override
    protected void processClick(View view) {
        // Checks run in order: allowed characters, GBK length, unchanged name, then the prompt
        // state. Each failure shows its message and stops there.
        if (view.getId() == R.id.btSend) {
            VibratorManager.INSTANCE.vibrate();

            // *改名逻辑* 校验输入昵称：合法性与长度
            newName = nameEdit.getText().toString();
            if (!FormatUtil.isLetterDigitOrChinese(newName)) {
                showPrompt(getString(com.bm.live2.user.R.string.h_rz));
                return;
            }

            // Length is counted with FormatUtil.getGbkLength and must be 2 to 24; 24 is the same
            // cap that nameWatcher enforces while typing.
            int length = FormatUtil.getGbkLength(newName);
            if (length > 24 || length < 2) {
                showToastMsgShort(getString(com.bm.live2.user.R.string.h_rk));
                return;
            }

            // *改名逻辑* 名字未变则提示与原名一致
            if (currentName.equals(newName)) {
                // Equal to the current name, so no request is sent.
                showPrompt(AppUtils.getString2(R.string.h_yn));
                return;
            }

            // *改名逻辑* 已展示过下次可改时间提示 → 不再请求，直接走改名
            if (promptShown) {
                // The status was already checked and shown, so this tap saves the name without a
                // second check.
                updateNickName(newName);
                return;
            }

            // *改名逻辑* 未展示过提示 → 先检查，可修改则走改名
            checkNameStatus(true);
        }
    }


}

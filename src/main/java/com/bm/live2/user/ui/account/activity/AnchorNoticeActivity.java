/*
 * Lets an anchor edit a notice of up to 50 characters and save it. initView finds the views and
 * attaches textWatcher. initData fills the editor from the "AnchorDesc" extra and keeps that text
 * as originalDesc. While the user types, the watcher keeps the send button state, the 50-character
 * cap and the counter in step. A send tap is checked in processClick and passed to saveNotice; on
 * success it posts the new text on the "KEY_ANCHOR_NOTICE" bus, shows a toast and closes the page.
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
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.utils.UserLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.regex.Pattern;

/**
 * 主播公告设置
 */
public class AnchorNoticeActivity extends SystemBarActivity {

    private Button sendButton;
    private EditText briefEdit;
    private TextView countText;
    private CommonTitleBar titleBar;
    private UserHttpApi httpApi = new UserHttpApi();

    /**
     * inputText holds the last text read on a send tap; originalDesc holds the text the page
     * opened with, and processClick compares the two to refuse a save with no change. originalDesc
     * stays empty when no description was passed in.
     */
    private String inputText = "";
    private String originalDesc = "";

    /**
     * Counts UTF-16 units, so each Chinese character counts as one and a character outside the
     * basic plane, such as many emoji, counts as two.
     */
    private long getInputLength() {
        String inputStr = briefEdit.getText().toString();
        return inputStr.length();
    }


    private void updateCountText() {
        long inputLen = getInputLength();
        // The expression reduces to inputLen, so 12 characters shows "12/50": the counter shows
        // characters used, not characters left.
        countText.setText(50L - (50L - inputLen) + "/50");
    }

    //设置最多只能输入50个字符
    private TextWatcher textWatcher = new TextWatcher() {
        // Cursor range captured on each change; the excess characters are deleted backwards from
        // it.
        private int start, end;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled and fully opaque only while the field has any text; empty text
            // disables it and dims it to half alpha.
            sendButton.setEnabled(!TextUtils.isEmpty(s));
            if (TextUtils.isEmpty(s)) {
                sendButton.setAlpha(0.5f);
            } else {
                sendButton.setAlpha(1f);
            }
            start = briefEdit.getSelectionStart();
            end = briefEdit.getSelectionEnd();
            // The watcher detaches itself while deleting, because each delete on s would otherwise
            // fire afterTextChanged again inside this call; it is attached again after the loop.
            briefEdit.removeTextChangedListener(textWatcher);
            //删除多余的输入字
            while (s.length() > 50) {
                if (start < 1) {
                    start = s.length();
                    end = s.length();
                }
                // A failed delete is only printed; the loop then checks the length again.
                try {
                    s.delete(start - 1, end);
                    start--;
                    end--;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            briefEdit.addTextChangedListener(textWatcher);
            updateCountText();
        }

    };

    /**
     * The extra keys "info" and "AnchorDesc" must match the keys read in initData.
     */
    public static void start(Activity activity, UserInfo userInfo, String anchorDesc) {
        Intent intent = new Intent(activity, AnchorNoticeActivity.class);
        intent.putExtra("info", userInfo);
        intent.putExtra("AnchorDesc", anchorDesc);
        activity.startActivity(intent);
    }

    /**
     * Shows a loading dialog and then sends the text. Both callbacks touch the UI only if the
     * activity is not already finishing.
     */
    public void saveNotice(final String finalInputText) {
        showDialogLoading("保存中…");
        httpApi.updateAnthorNotice(finalInputText, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    // Listeners on "KEY_ANCHOR_NOTICE" receive the saved text before this page
                    // closes.
                    LiveEventBus
                            .get("KEY_ANCHOR_NOTICE")
                            .post(finalInputText);
                    onSaveSuccess();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    showError(errMsg);
                }
            }
        });
    }

    public void showError(String error) {
        UserLoginUtils.Companion
            .getInstance()
            .showIconToast(
                    getLayouInflater(),
                    error,
                    R.mipmap.s);
    }

    public void onSaveSuccess() {
        showToastMsgShort(getString(R.string.h_rh));
        finish();
    }


    @Override
    protected void bindEvent() {
        sendButton.setOnClickListener(this);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Title bar action code 2 closes the page without saving.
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
        return R.layout.h_3f;
    }

    @Override
    protected void initData() {
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("info");
        String anchorDesc = getIntent().getStringExtra("AnchorDesc");
        // A missing or empty description leaves the field blank with a hint, and originalDesc
        // stays empty.
        if (!TextUtils.isEmpty(anchorDesc)) {
            briefEdit.setText(anchorDesc);
            originalDesc = anchorDesc;
            briefEdit.setSelection(briefEdit.getText().length());//将光标移至文字末尾
        } else {
            briefEdit.setHint("请填写公告信息");
        }

        // Initial counter; for example, a 20-character description gives "20/50".
        countText.setText(getInputLength() + "/50");
    }


    @Override
    protected void initView() {
        sendButton = (Button) findViewById(R.id.btSend);
        briefEdit = (EditText) findViewById(R.id.cetBriefName);
        countText = (TextView) findViewById(R.id.tvNum);
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);

        briefEdit.addTextChangedListener(textWatcher);
    }


    @Override
    protected void processClick(View view) {
        // The checks run in order: blank or whitespace-only text, then length outside 2 to 50,
        // then text unchanged from originalDesc. Each failure shows a toast and returns before any
        // request is made. For example, "a" fails the length check and "   " fails the blank
        // check.
        if (view.getId() == R.id.btSend) {
            VibratorManager.INSTANCE.vibrate();
            inputText = briefEdit.getText().toString();
            if (inputText == null) inputText = "";
            int inputLength = inputText.length();
            if (inputLength == 0 || inputText.trim().length() == 0) {
                showToastMsgShort(getString(R.string.h_rq));
                return;
            }
            if (inputLength > 50 || inputLength < 2) {
                showToastMsgShort(getString(R.string.h_r1));
                return;
            }
            // Makes sure originalDesc is not null before the equals comparison below.
            if (TextUtils.isEmpty(originalDesc)) {
                originalDesc = "";
            }
            if (originalDesc.equals(inputText)) {
                showToastMsgShort("请修改公告信息，再保存");
                return;
            }
            saveNotice(inputText);
        }
    }
    static Pattern chinesePattern = Pattern.compile("[\\u4e00-\\u9fa5]");
}

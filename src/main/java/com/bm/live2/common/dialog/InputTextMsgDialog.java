/*
 * A landscape, full-screen chat input dialog with a text field, a send button and an emoji panel
 * that takes the keyboard's place. onCreate locks the host Activity to landscape, sets the window
 * and soft input mode, and registers a keyboard listener on that Activity. onKeyboardChanged turns
 * each reported height into a shown or hidden state, resizing the panel and flipping the emoji
 * button's selected state, which the button's click handler reads. Sending needs a logged-in user,
 * and sent text reaches the OnTextSendListener after dismissal. showWithInput chooses the keyboard
 * state before showing, and dismiss resets keyboard state and panel height.
 */
package com.bm.live2.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.SoftKeyBoardListener2;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.EmojiDataProvider;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.baselib.widget.chat.LandscapeEmojiItemAdapter;
import com.bm.live2.baselib.widget.chat.LandscapeEmojiLayout;
import com.bm.live2.common.manager.LoginManager;

import java.util.List;

public class InputTextMsgDialog extends Dialog {

    private Context context;
    private EditText editText;
    private TextView sendButton;
    private ImageView emojiButton;
    private LandscapeEmojiLayout emojiLayout;
    private ViewGroup contentLayout;
    private InputMethodManager inputMethodManager;
    /**
     * Last height reported by the keyboard listener, stored on every callback whether or not the
     * shown state changed.
     */
    private int keyboardHeight = 0;
    /**
     * True while the last reported keyboard height was above 10; it changes only in
     * onKeyboardChanged or through the reset in dismiss.
     */
    private boolean keyboardShown;
    /**
     * Emoji panel height used while the keyboard is hidden: 100 until the post in onCreate
     * replaces it with the panel's laid-out height.
     */
    private int defaultHeight = 100;
    /**
     * Set by showWithInput so that onCreate, which the first show triggers, keeps the soft input
     * mode chosen there instead of forcing it visible.
     */
    private boolean softInputModeOverridden;

    /**
     * Emoji names matched by endsWithEmoji when deleting before the cursor.
     */
    private List<String> emojiList = EmojiDataProvider.providerEmoji();

    /**
     * May be null, in which case sendText dismisses without reporting the text.
     */
    private OnTextSendListener textSendListener;

    /**
     * Receives the trimmed, non-empty text after the dialog has been dismissed.
     */
    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    /**
     * The showing flag is not used; the state comes from the height alone. Example: a report of
     * 820 while hidden sets keyboardShown, unselects the emoji button, and makes the panel
     * transparent and 820 tall. A later report of 0 selects the button and makes the panel opaque
     * and defaultHeight tall. Repeated reports in the same state only update keyboardHeight.
     */
    private void onKeyboardChanged(boolean showing, int keyboardHeight) {
        boolean isShown = keyboardHeight > 10;
        if (isShown != this.keyboardShown) {
            keyboardShown = isShown;

            updateEmojiState(!isShown);

            ViewGroup.LayoutParams params = emojiLayout.getLayoutParams();
            if (keyboardShown) {
                params.height = keyboardHeight;
            } else {
                params.height = defaultHeight;
            }

            emojiLayout.setLayoutParams(params);
        }
        this.keyboardHeight = keyboardHeight;
    }

    /**
     * The selected state is what the emoji button's click handler reads to decide whether to hide
     * or show the keyboard. Alpha 0 hides the panel while it still takes up its space in the
     * layout.
     */
    private void updateEmojiState(boolean emojiSelected) {
        emojiButton.setSelected(emojiSelected);
        if (emojiSelected) {
            emojiLayout.setAlpha(1);
        } else {
            emojiLayout.setAlpha(0);
        }
    }

    /**
     * Uses the InputTextDialog theme.
     */
    public InputTextMsgDialog(Context context) {
        this(context, R.style.InputTextDialog);
    }

    public InputTextMsgDialog(Context context, int themeId) {
        super(context, themeId);
        this.context = context;
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        this.textSendListener = listener;
    }

    /**
     * Plain show; use showWithInput to choose the keyboard state first.
     */
    @Override
    public void show() {
        super.show();
    }


    /**
     * Cleanup runs after the window is gone. The keyboard is hidden only if it was last reported
     * shown, the text is cleared, and state and panel height return to their hidden defaults. Any
     * exception, such as from views not yet created, is caught and printed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        try {
            if (keyboardShown) {
                editText.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            if (editText != null) {
                editText.setText("");
            }
            keyboardHeight = 0;
            keyboardShown = false;
            ViewGroup.LayoutParams emojiParams = emojiLayout.getLayoutParams();
            emojiParams.height = defaultHeight;
            emojiLayout.setLayoutParams(emojiParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The soft input mode is set before show, because the first show runs onCreate, which reads
     * softInputModeOverridden. Focus is changed after show, since editText exists only once
     * onCreate has run. Without input, the emoji button starts selected and the panel visible.
     */
    public void showWithInput(boolean showInput) {
        if (getWindow() != null) {
            softInputModeOverridden = true;
            if (showInput) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
        show();
        if (showInput) {
            if (editText != null) {
                editText.requestFocus();
            }
        } else {
            if (editText != null) {
                editText.clearFocus();
            }
        }
        updateEmojiState(!showInput);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_s);

        //强制横向
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Full-screen window; the soft input mode defaults to always visible unless showWithInput
        // chose one.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        if (!softInputModeOverridden) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        setCancelable(true);
        // A tap here hides the keyboard, clears the text and dismisses; nothing is sent.
        findViewById(R.id.rl_outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    editText.setText("");
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        editText = findViewById(R.id.edit_chat);
        editText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        emojiButton = findViewById(R.id.ivEmoji);
        sendButton = findViewById(R.id.btn_sendChat);
        emojiLayout = findViewById(R.id.layout_emoji2);

        // Runs after the first layout pass, so defaultHeight becomes the panel's measured height;
        // a keyboard report arriving before that uses 100.
        emojiLayout.post(new Runnable() {
            @Override
            public void run() {
                defaultHeight = emojiLayout.getHeight();
            }
        });

        contentLayout = findViewById(R.id.layout_content);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done and the value of KEYCODE_ENTER share one branch. With text present they
                // hide the keyboard and dismiss without sending, which also clears the text; with
                // an empty field a toast is shown and the dialog stays open. Only the Send action
                // calls sendText.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case KeyEvent.KEYCODE_ENTER:
                        if (editText.getText().length() > 0) {
                            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0); // 强制隐藏键盘
                            dismiss();
                        } else {
                            Toast.makeText(context, context.getString(R.string.j_i), Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    // Returning false after sending lets the editor continue its own handling of
                    // the action.
                    case EditorInfo.IME_ACTION_SEND:
                        sendText();
                        return false;
                    default:
                        break;
                }
                return false;
            }
        });
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only logs; returning false leaves every key to the default handling.
                Log.d("My test", "onKey " + event.getCharacters());
                return false;
            }
        });

        LinearLayout llButtonLayout = findViewById(R.id.ll_button_edit);
        // The constructor's context must be an AppCompatActivity, otherwise this cast throws in
        // onCreate; every height report goes to onKeyboardChanged.
        new SoftKeyBoardListener2((AppCompatActivity) context).addKeyBoardChangeListener((showing, height) -> {
            onKeyboardChanged(showing, height);
        });

        // Tapping this area hides the keyboard and dismisses without sending.
        llButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0); // 强制隐藏键盘
                dismiss();
            }
        });

        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not selected means the keyboard is up: it is hidden, and the listener's next
                // report selects the button and reveals the panel. Selected means the panel is
                // showing: focus returns and the keyboard is forced open, which the listener turns
                // back into a hidden panel. The click itself never changes the selected state.
                if (!v.isSelected()) {
                    editText.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0); // 强制隐藏键盘
                } else {
                    editText.requestFocus();
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED); // 显示键盘
                }
            }
        });

        emojiLayout.setOnEmojiClickListener(new LandscapeEmojiItemAdapter.OnEmojiClickListener() {
            @Override
            public void onEmojiClick(String emojiName) {
                // The emoji name is inserted as plain text at the cursor, so one emoji becomes
                // several characters in the field.
                int selectionStart = editText.getSelectionStart();
                Editable edit = editText.getEditableText();
                if (edit != null) {
                    edit.insert(selectionStart, emojiName);
                }
            }
        });

        emojiLayout.setOnEmojiDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The text before the cursor comes from SubStringUtil.truncate. If it ends in
                    // a listed emoji name, two characters are deleted, otherwise one. At the very
                    // start of the text the delete cannot succeed, and the exception is caught,
                    // leaving the text unchanged.
                    int selection = editText.getSelectionStart();
                    Editable edit = editText.getEditableText();
                    if (edit != null) {
                        String content = edit.toString();
                        String preContent = SubStringUtil.truncate(content, selection);
                        if (endsWithEmoji(preContent)) {
                            edit.delete(selection - 2, selection);
                        } else {
                            edit.delete(selection - 1, selection);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only names exactly two characters long can match. For a string shorter than two, the start
     * index is negative, the substring call throws, and the catch returns false.
     */
    private boolean endsWithEmoji(String preContent) {
        try {
            String lastTwo = TextUtils.substring(preContent, preContent.length() - 2, preContent.length());
            return emojiList.contains(lastTwo);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Without a login the text is kept, the dialog stays open and the login screen is opened
     * through ARouter. Otherwise the text is trimmed. If anything remains, the keyboard is hidden,
     * the dialog dismissed and then the listener called; whitespace-only text gets a toast
     * instead. The final setText(null) clears the field in both logged-in cases.
     */
    private void sendText() {
        if (!LoginManager.isLogin()) {
            ARouter.getInstance()
                    .build("/USER/LoginRegisterActivity")
                    .navigation(getContext());
            return;
        }
        String content = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.setText("");
            dismiss();

            if (textSendListener != null) {
                textSendListener.onTextSend(content);
            }
        } else {
            Toast.makeText(context, context.getString(R.string.j_h), Toast.LENGTH_LONG).show();
        }
        editText.setText(null);
    }
}

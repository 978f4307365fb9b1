/*
 * A full-screen dialog hosting a caller-supplied ChatLayout (the input row) and an EmojiLayout
 * panel. The toggle icon switches between the soft keyboard and the emoji panel. Emoji taps insert
 * at this dialog's cursor, and the panel's delete button sends a DEL key press to the field.
 * Whenever the content height changes while showing, the ChatLayout's height is posted on a
 * LiveEventBus key built from the context's hashCode, and dismiss posts 0 on the same key.
 * updateLayoutHeight resizes the panel from a caller-given height, or dismisses the dialog. It
 * needs onCreate (run by the first show) to have found the views.
 */
package com.bm.live2.baselib.widget.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.EmojiDataProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

public class LiveChatInputDialog extends Dialog {

    private Context context;
    private ViewGroup contentLayout;
    private ChatLayout chatLayout; //输入框
    private InputMethodManager inputMethodManager;
    private EditText editText;
    private View emojiToggleView;
    private EmojiLayout emojiLayout;

    private boolean useCustomHeight;
    /**
     * Placeholder in px until initViews' posted task replaces it with the panel's measured height.
     * dismiss and updateLayoutHeight restore the panel to this value.
     */
    private int defaultEmojiHeight = 100; // 默认是100

    private List<String> emojis = EmojiDataProvider.providerEmoji();

    public LiveChatInputDialog(Activity activity, ChatLayout chatLayout) {
        this(activity, R.style.LiveInputTextDialog);
        // Set after the delegated constructor, but onCreate runs only at the first show, so
        // initViews sees it.
        this.chatLayout = chatLayout;
    }

    public LiveChatInputDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_o);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full-screen, so the outside area below can catch taps meant to close the dialog.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCancelable(true);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
        initListeners();
    }

    private void initListeners() {
        contentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            private Rect rect = new Rect();
            private int offset = 0;
            // Starts at -1, so the first layout of any height while showing posts an update.
            private int lastHeight= -1;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = contentLayout.getHeight();
                if (height != lastHeight) {
                    // lastHeight updates only while showing, so a change made while hidden is
                    // posted at the next layout after showing. The posted value is the
                    // ChatLayout's height, not contentLayout's.
                    if (isShowing()) {
                        lastHeight = height;
                        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + context.hashCode(), Integer.class).post(chatLayout.getHeight()); // 高度发生了变化
                    }
                }
            }
        });

        emojiToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's selected state means the emoji panel is active. Selecting it drops
                // focus and hides the keyboard; deselecting refocuses the field and forces the
                // keyboard up.
                boolean showEmoji = !v.isSelected();
                v.setSelected(showEmoji);
                if (showEmoji) { // 显示表情
                    editText.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } else { // 隐藏表情
                    editText.requestFocus();
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                }
            }
        });

        // This listener turns off EmojiLayout's own focused-field insert. Inserting through
        // insertEmoji still works after the toggle has cleared the field's focus.
        emojiLayout.setOnEmojiClickListener((String emoji) ->{
            insertEmoji(emoji);
        });

        emojiLayout.setOnEmojiDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only ACTION_DOWN is sent, which is the action LiveChatEditText's delete
                    // guard checks.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    editText.dispatchKeyEvent(event);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.rl_outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Taps outside the input area hide the keyboard and then close the dialog.
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    dismiss();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initViews() {
        ViewGroup chatLayoutContainer = findViewById(R.id.layout_container);
        ViewGroup.LayoutParams chatParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        chatLayoutContainer.addView(chatLayout, chatParams);
        editText = chatLayout.getEditTextView();
        emojiToggleView = chatLayout.getEmojiIconView();
        emojiLayout = findViewById(R.id.layout_emoji2);
        // Posted so the panel has been measured; its real height becomes the default used to
        // restore it.
        emojiLayout.post(new Runnable() {
            @Override
            public void run() {
                defaultEmojiHeight = emojiLayout.getHeight();
            }
        });
        contentLayout = findViewById(R.id.layout_content);
    }


    private void insertEmoji(String emoji) {
        // Inserts at the cursor whether or not the field has focus.
        int selectionStart = editText.getSelectionStart();
        Editable editable = editText.getEditableText();
        if (editable != null) {
            editable.insert(selectionStart, emoji);
        }
    }

    /**
     * Visibility is changed only through alpha, so the panel keeps its space in the layout and
     * toggling does not change the content height.
     */
    private void setEmojiVisible(boolean visible) {
        emojiToggleView.setSelected(visible);
        if (visible) {
            emojiLayout.setAlpha(1.0f);
        } else {
            emojiLayout.setAlpha(0.0f);
        }
    }

    private void clearNickName() {
        if (chatLayout != null) {
            chatLayout.setNickName("");
        }
    }
    private void setAtNickName(String nickName) {
        if (chatLayout != null) {
            try {
                chatLayout.setNickName("@" + nickName);
            } catch (Exception e) {
                Logan.debug("logtag2", "e:" + e.toString());
            }
        }
    }

    /**
     * Runs super.dismiss first, then hides the keyboard only if a custom height was active. It
     * also restores the panel's default height so the next show starts from it, clears the @
     * nickname, and posts 0 so listeners know the input area is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        try {
            if (useCustomHeight) {
                editText.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            useCustomHeight = false;
            ViewGroup.LayoutParams layoutParams = emojiLayout.getLayoutParams();
            layoutParams.height = defaultEmojiHeight;
            emojiLayout.setLayoutParams(layoutParams);
        } catch(Exception e) {
            e.printStackTrace();
        }

        if (chatLayout != null) {
            chatLayout.setNickName(""); // 关闭窗口时，清空@的昵称
        }
        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + context.hashCode(), Integer.class).post(0); // 高度发生了变化

    }

    /**
     * In non-portrait orientation it dismisses and returns. With useCustomHeight, the panel turns
     * transparent at the given height (for example 800px). Otherwise, if the emoji toggle is
     * selected, the panel is shown at its default height; if not, the dialog is dismissed.
     */
    public void updateLayoutHeight(int height, boolean useCustomHeight) {
        if (emojiLayout == null) {
            return;
        }
        Resources res = context.getResources();
        if (res == null || res.getConfiguration() == null) {
            return;
        }
        int orientation = res.getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (isShowing()) {
                dismiss();
            }
            return;
        }

        this.useCustomHeight = useCustomHeight;
        ViewGroup.LayoutParams layoutParams = emojiLayout.getLayoutParams();
        if (this.useCustomHeight) {
            setEmojiVisible(false);
            layoutParams.height = height;
        } else {
            if (emojiToggleView.isSelected()) { // 表情打开
                setEmojiVisible(true);
                layoutParams.height = defaultEmojiHeight;
            } else { // 表情关闭
                if (isShowing()) {
                    dismiss();
                }
            }
        }
        // Applied in every branch that reaches here, including after a dismiss in the else branch.
        emojiLayout.setLayoutParams(layoutParams);
    }

    /**
     *
     * @param focus 是否聚焦输入框
     */
    public void showInput(boolean focus) {
        // The soft input mode is set before show() so the window opens with the keyboard already
        // in the wanted state.
        if (getWindow() != null) {
            if (focus) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
        show();
        if (focus) {
            if (editText != null) {
                editText.requestFocus();
            }
        } else {
            if (editText != null) {
                editText.clearFocus();
            }
        }
        // The emoji panel is the inverse of focus: focused input gives a transparent panel, and
        // unfocused input shows the panel.
        setEmojiVisible(!focus);
        clearNickName();
    }

    /**
     * Same flow as showInput, but instead of clearing the nickname it sets "@" + nickName.
     * setAtNickName logs any exception from setNickName rather than throwing.
     */
    public void showInputWithNick(boolean focus, String nickName) {
        if (getWindow() != null) {
            if (focus) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
        show();
        if (focus) {
            if (editText != null) {
                editText.requestFocus();
            }
        } else {
            if (editText != null) {
                editText.clearFocus();
            }
        }
        setEmojiVisible(!focus);

        setAtNickName(nickName);
    }

    @Override
    public void show() {
        super.show();
    }
}

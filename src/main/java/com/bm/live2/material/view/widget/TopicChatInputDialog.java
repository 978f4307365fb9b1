/*
 * Hosts a caller-supplied ChatLayout in a full-screen dialog and switches its lower area between
 * the soft keyboard and an emoji panel. onCreate sizes the window and gets the input method
 * service, then initViews inserts the chat layout and takes its edit text and emoji toggle, and
 * setupListeners wires them; the listeners depend on the fields initViews sets, so that order
 * matters. Code outside the dialog passes the keyboard height and active state to
 * adjustEmojiHeight, which sizes the emoji panel to the keyboard, restores its measured height, or
 * dismisses the dialog. Height changes and dismissal are posted on a LiveEventBus channel keyed by
 * the context's hash code.
 */
package com.bm.live2.material.view.widget;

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
import com.bm.live2.baselib.widget.chat.ChatLayout;
import com.bm.live2.baselib.widget.chat.EmojiLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

/**
 * 文件描述：话题聊天输入弹窗
 */
public class TopicChatInputDialog extends Dialog {
    private EditText inputEditText;
    private ViewGroup contentContainer;
    private EmojiLayout emojiLayout;
    private InputMethodManager inputMethodManager;
    private ChatLayout chatLayout;
    /**
     * Fallback panel height in pixels, used until initViews' posted runnable reads the laid-out
     * height; dismiss and adjustEmojiHeight restore the panel to this value.
     */
    private int emojiLayoutHeight = 100;
    private List<String> emojiList = EmojiDataProvider.providerEmoji();
    private Context context;

    /**
     * The themed constructor runs first and stores context; chatLayout must be set before the
     * first show, because Dialog.onCreate then reads it in initViews.
     */
    public TopicChatInputDialog(Activity context,ChatLayout chatLayout) {
        this(context, R.style.LiveInputTextDialog);
        this.chatLayout = chatLayout;
    }

    private void setupListeners() {
        // This fires on every layout pass; lastHeight narrows it to real height changes while
        // showing, and the value posted is the chat layout's height, not the container's.
        contentContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            private Rect rect = new Rect();
            private int minKeyboardHeight = 0;
            private int lastHeight = -1;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int currentHeight = contentContainer.getHeight();
                // lastHeight starts at -1, so the first layout after showing always posts.
                if (currentHeight != lastHeight && isShowing()){
                    lastHeight = currentHeight;
                    LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_"+context.hashCode(), Integer.class).post(chatLayout.getHeight());
                }
            }
        });

        // Selected means the emoji panel is wanted: selecting drops focus and hides the keyboard,
        // and unselecting refocuses and forces the keyboard up. The keyboard change then reaches
        // adjustEmojiHeight, which shows or hides the panel.
        emojiToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelected = v.isSelected();
                v.setSelected(!isSelected);
                if (!isSelected){
                    inputEditText.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(),0);
                }else {
                    inputEditText.requestFocus();
                    inputMethodManager.showSoftInput(inputEditText,InputMethodManager.SHOW_FORCED);
                }
            }
        });

        emojiLayout.setOnEmojiClickListener(v -> insertEmoji(v));

        emojiLayout.setOnEmojiDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A single ACTION_DOWN delete key is dispatched, so the EditText handles it
                    // the same way as a backspace press.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    inputEditText.dispatchKeyEvent(event);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        });
        // A tap on the area outside the input closes both the keyboard and the dialog.
        findViewById(R.id.rl_outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                    dismiss();
                }catch (Exception exception){
                    exception.printStackTrace();
                }
            }
        });
    }

    private void initViews() {
        ViewGroup layoutContainer = findViewById(R.id.layout_container);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutContainer.addView(chatLayout, layoutParams);
        inputEditText = chatLayout.getEditTextView();
        emojiToggleView = chatLayout.getEmojiIconView();
        emojiLayout = findViewById(R.id.layout_emoji2);
        // The height is read in a posted runnable because getHeight is 0 before measurement; for
        // example, a panel laid out at 600 px replaces the fallback 100.
        emojiLayout.post(new Runnable() {
            @Override
            public void run() {
                emojiLayoutHeight  = emojiLayout.getHeight();
            }
        });
        contentContainer = findViewById(R.id.layout_content);

    }

    /**
     * Inserts at the selection start, so with a range selected the emoji goes in front of it and
     * the selected text is kept.
     */
    private void insertEmoji(String emoji) {
        int selectionStart = inputEditText.getSelectionStart();
        Editable editableText = inputEditText.getEditableText();
        if (editableText != null) {
            editableText.insert(selectionStart, emoji);
        }
    }

    private View emojiToggleView;

    /**
     * The panel is hidden by alpha only, so it keeps its space; adjustEmojiHeight sets that space
     * to the keyboard height while typing.
     */
    private void setEmojiVisible(boolean visible) {
        emojiToggleView.setSelected(visible);
        if (visible) {
            emojiLayout.setAlpha(1);
        }else {
            emojiLayout.setAlpha(0f);
        }
    }

    private void clearNickName() {
        if (chatLayout != null) {
            chatLayout.setNickName("");
        }
    }
    /**
     * Adds "@" in front of the name before passing it on; failures are logged instead of thrown.
     */
    private void setMentionNickName(String name){
        if (chatLayout != null) {
            try {
                chatLayout.setNickName("@" + name);
            }catch (Exception e){
                Logan.log("robin2","e:"+e.toString());
            }
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first. The keyboard is hidden only if the last adjustEmojiHeight call
        // reported active input, and the panel goes back to its measured height so the next show
        // does not start at keyboard height.
        super.dismiss();
        try {
            if (inputActive) {
                inputEditText.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
            }
            //恢复表情面板高度
            inputActive = false;
            ViewGroup.LayoutParams layoutParams = emojiLayout.getLayoutParams();
            layoutParams.height = emojiLayoutHeight;
            emojiLayout.setLayoutParams(layoutParams);

        }catch (Exception ee){
            ee.printStackTrace();
        }
        if (chatLayout != null) {
            chatLayout.setNickName("");
        }
        // Posting 0 tells listeners on this context's channel that the chat area has collapsed.
        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_"+context.hashCode(), Integer.class).post(0);
    }

    private boolean inputActive;
    /**
     * 键盘弹起时表情面板高度跟随键盘高度，非竖屏时关闭弹窗
     * @param keyboardHeight
     */
    public void adjustEmojiHeight(int keyboardHeight,boolean active) {
        // emojiLayout is null until initViews runs in onCreate, so calls before the first show do
        // nothing.
        if (emojiLayout == null) {
            return;
        }
        Resources resources = context.getResources();
        if (resources == null || resources.getConfiguration() == null){
            return;
        }
        // Outside portrait the dialog closes and inputActive is left unchanged.
        if(resources.getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT){
            if (isShowing()){
                dismiss();
            }
            return;
        }
        inputActive = active;
        ViewGroup.LayoutParams layoutParams = emojiLayout.getLayoutParams();
        // Keyboard up: the panel is invisible but sized to the keyboard (e.g. 820 px), so the chat
        // bar stays above it. Keyboard down with the toggle selected: the panel shows at its
        // measured height. Otherwise the dialog closes, and the unchanged params are set again.
        if (inputActive) {
            setEmojiVisible(false);
            layoutParams.height = keyboardHeight;
        } else if (emojiToggleView.isSelected()){
            setEmojiVisible(true);
            layoutParams.height = emojiLayoutHeight;
        } else {
            if (isShowing()){
                dismiss();
            }
        }
        emojiLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_topic_chat_input);
        // 获取弹窗所在的窗体
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        setCancelable(true);
        // The input method service is fetched before the listeners that use it are wired.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
        setupListeners();
    }


    /**
     * The soft input mode is set before show so the window opens with the wanted keyboard state.
     * The emoji panel is visible whenever the keyboard is not requested, and any mention prefix is
     * cleared.
     */
    public void showInput(boolean showInput) {
        if(getWindow() != null){
            if(showInput) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }else{
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
        show();
        if (showInput) {
            if (inputEditText != null) {
                inputEditText.requestFocus();
            }
        }  else  {
            if (inputEditText != null) {
                inputEditText.clearFocus();
            }
        }
        setEmojiVisible(!showInput);
        //关键词前缀清空
        clearNickName();
    }

    /**
     * Same flow as showInput, but ends by setting an "@" mention prefix instead of clearing it.
     */
    public void showInputWithNickName(boolean showInput, String nickName) {
        if (getWindow() != null) {
            if (showInput) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
        show();
        if (showInput) {
            if (inputEditText != null) {
                inputEditText.requestFocus();
            }
        } else {
            if (inputEditText != null) {
                inputEditText.clearFocus();
            }
        }
        setEmojiVisible(!showInput);
        //关键词前缀+昵称
        setMentionNickName(nickName);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The stored context supplies the input method service, the resources, and the hash code used
     * in the event channel key.
     */
    public TopicChatInputDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

}

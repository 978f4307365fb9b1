/*
 * Chat-style input bar with an edit box, a send button and an emoji icon above a panel that is
 * either the emoji grid or an invisible spacer as tall as the soft keyboard. The constructor
 * inflates the layout and binds views and listeners, then posts initKeyboardListener so the
 * panel's height is read after construction. Soft-keyboard show and hide events from
 * SoftKeyBoardListener2 and taps on the emoji icon both drive the panel through panelShown, the
 * icon's selected flag, and the panel's height and alpha. A tap outside hides the keyboard and the
 * panel, and the whole bar goes GONE when no content is typed.
 */
package com.bm.live2.baselib.widget.input;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bm.live2.base.SoftKeyBoardListener2;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.baselib.widget.chat.EmojiLayout;
import com.bm.live2.baselib.widget.chat.LiveChatEditText;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import org.jetbrains.annotations.Nullable;

public class SimpleInputView extends FrameLayout {
    public SimpleInputView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleInputView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private LiveChatEditText inputEditText;
    private View outerTouchView;
    private View emojiIcon;
    private TextView sendButton;
    private EmojiLayout emojiLayout;
    private ViewGroup contentLayout;
    /**
     * Panel height in pixels while emojis are shown; initKeyboardListener replaces it with the
     * panel's height.
     */
    private int emojiPanelHeight = 100;
    private InputMethodManager inputMethodManager;
    private boolean panelShown = false;
    private boolean clearAfterSend = true;
    private OnSendClickListener sendListener;
    public SimpleInputView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view first, because bindViews looks the children up by id.
        LayoutInflater.from(getContext()).inflate(R.layout.y_j, this, true);
        bindViews(context);
    }

    private boolean keyboardShowing;

    private void bindListeners() {
        inputEditText.addTextChangedListener(new SimpleTextWatcher() {
            // 6dp in pixels, added to the height of the last three lines when the box height is
            // capped.
            private final int extraHeight = DensityUtil.dp2px(AppUtils.getAppContext(), 6f);
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                sendButton.setEnabled(!TextUtils.isEmpty(inputEditText.getText()));
                // Past three lines, the max height is pinned to the height of the last three lines
                // plus extraHeight, so the box stops growing; the equality check skips a repeated
                // setMaxHeight on each keystroke.
                if (inputEditText.getLineCount() > 3) {
                    final int inputHeight = measureInputHeight(inputEditText)+ extraHeight;
                    if (inputEditText.getMaxHeight() != inputHeight) {
                        inputEditText.setMaxHeight(inputHeight);
                    }
                }
            }
        });

        sendButton.setOnClickListener(this::onSendClick);
        outerTouchView.setOnClickListener(this::onOuterTouchClick);
        emojiIcon.setOnClickListener(this::onEmojiIconClick);
        emojiLayout.setOnEmojiClickListener(this::insertEmoji);
        emojiLayout.setOnEmojiDeleteClickListener(this::onEmojiDeleteClick);
    }

    // 计算输入框高度，超过3行时只取最后3行的高度
    private int measureInputHeight(TextView tv) {
        // Needs a laid-out TextView, since getLayout is used; with fewer than 4 lines,
        // getLineTop(lineCnt) is the bottom of the last line, which is the full text height.
        final int lineCnt = tv.getLineCount();
        int lineHeight;
        int padding;
        if (lineCnt < 4) {
            lineHeight = tv.getLayout().getLineTop(lineCnt);
            padding = tv.getCompoundPaddingTop() + tv.getCompoundPaddingBottom();
        } else {
            Layout layout = tv.getLayout();
            int firstLineTop = layout.getLineTop(lineCnt - 3);
            lineHeight = layout.getLineTop(lineCnt) - firstLineTop;
            padding = tv.getCompoundPaddingTop() + tv.getCompoundPaddingBottom();
        }
        return lineHeight + padding;
    }

    /**
     * The text is read before clearing, so the listener still gets it; the button stays disabled
     * until the next edit re-enables it in afterTextChanged.
     */
    private void onSendClick(View v) {
        sendButton.setEnabled(false);
        String content = getInputContent();
        if (clearAfterSend) {
            clearInput();
        }
        if (sendListener != null) {
            sendListener.onSend(content);
        }
    }

    /**
     * A tap outside the bar closes the keyboard and the panel, and removes the whole bar only when
     * no content is left.
     */
    private void onOuterTouchClick(View v) {
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        hidePanel();
        if (TextUtils.isEmpty(getInputContent())) {
            setVisibility(GONE);
        }
    }

    private void onEmojiIconClick(View v) {
        // The icon's selected flag records whether the emoji grid is wanted; it is flipped first,
        // so the keyboard callbacks that follow see the new state.
        boolean isShow = v.isSelected();
        v.setSelected(!isShow);

        if (!isShow) {
            Log.e("SimpleInputView", "ivEmoji.setOnClickListener: v.isSelected = " + !isShow);
            // Opening emojis: the grid is at full alpha and emojiPanelHeight and the keyboard is
            // hidden; the keyboard-hidden callback then keeps the panel open because the icon is
            // selected.
            ViewGroup.LayoutParams lp = emojiLayout.getLayoutParams();
            setIvEmojiSelected(true);
            lp.height = emojiPanelHeight;
            panelShown = true;
            emojiLayout.setVisibility(View.VISIBLE);
            outerTouchView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
            inputEditText.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        } else {
            // Closing emojis brings the keyboard back; its shown callback deselects the icon and
            // turns the panel into a spacer as tall as the keyboard.
            inputEditText.requestFocus();
            inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
        }
    }

    private void insertEmoji(String s) {
        int index = inputEditText.getSelectionStart();
        Editable editable = inputEditText.getEditableText();
        if (editable != null) {
            editable.insert(index, s);
        }
    }

    private void onEmojiDeleteClick(View view) {
        try {
            // Sends a DEL key-down to the edit box, so it deletes as a backspace key press would.
            KeyEvent localKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            inputEditText.dispatchKeyEvent(localKeyEvent);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    private void setIvEmojiSelected(boolean isSelected) {
        emojiIcon.setSelected(isSelected);
        // Alpha, not visibility, switches the panel between the visible emoji grid and an
        // invisible spacer that still takes up its height.
        if (isSelected) {
            emojiLayout.setAlpha(1F);
        } else {
            emojiLayout.setAlpha(0F);
        }
    }

    private void onKeyboardChanged(boolean visible, int keyboardHeight){
        processKeyboardChanged(keyboardHeight, visible);
    }

    private void initKeyboardListener(Context context){
        // Keyboard events are wired up only for an AppCompatActivity context; otherwise only icon
        // taps and outside taps change the panel.
        if(context instanceof AppCompatActivity){
            AppCompatActivity activity = (AppCompatActivity) context;
            new SoftKeyBoardListener2(activity).addKeyBoardChangeListener(this::onKeyboardChanged);
        }
        // Runs through post() rather than in the constructor, where getHeight would still be 0.
        emojiPanelHeight = emojiLayout.getHeight();
        hidePanel();
    }

    private void bindViews(@NonNull Context context){
        inputEditText = findViewById(R.id.et_chat_input);
        emojiIcon = findViewById(R.id.iv_chat_emo_icon);
        emojiLayout = findViewById(R.id.layout_emoji2);
        contentLayout = findViewById(R.id.layout_content);
        outerTouchView = findViewById(R.id.outer_touch);
        sendButton = findViewById(R.id.tv_chat_send);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        post(() -> initKeyboardListener(context));
        bindListeners();
    }

    private void processKeyboardChanged(int keyboardHeight, boolean show) {
        if(emojiLayout == null){
            return;
        }
        Resources res = getContext().getResources();
        if (res != null && res.getConfiguration() != null) {
            // In landscape the panel is not resized: an open panel is hidden, and keyboardShowing
            // keeps its old value.
            if (res.getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                if (panelShown) {
                    hidePanel();
                }
                return;
            }
            keyboardShowing = show;
            ViewGroup.LayoutParams lp = emojiLayout.getLayoutParams();
            // Keyboard up: the panel becomes an invisible spacer exactly as tall as the keyboard.
            if (keyboardShowing) {
                setIvEmojiSelected(false);
                lp.height = keyboardHeight;
                panelShown = true;
                emojiLayout.setVisibility(View.VISIBLE);
                outerTouchView.setVisibility(VISIBLE);
            } else {
                Log.e("SimpleInputView", "processKeyboardChangedEvent: ivEmoji.isSelected() = " + emojiIcon.isSelected());
                // Keyboard down after an emoji-icon tap: the panel stays and shows the grid at
                // emojiPanelHeight; otherwise an open panel closes, and an empty bar is removed.
                if (emojiIcon.isSelected()) {
                    setIvEmojiSelected(true);
                    lp.height = emojiPanelHeight;
                } else if (panelShown) {
                    hidePanel();
                    if (TextUtils.isEmpty(getInputContent())) {
                        setVisibility(GONE);
                    }
                }
            }
            emojiLayout.setLayoutParams(lp);
        }
    }

    public String getInputContent(){
        try {
            // Removes every match of the j_5 string resource, used as a regular expression, from
            // the content text; any exception gives an empty string.
            return inputEditText.getContentText().replaceAll(getContext().getString(R.string.j_5), "");
        } catch (Exception e) {
            Log.e("SimpleInputView", "getInputContent: ",e );
            return "";
        }
    }

    public void clearInput(){
        if(inputEditText != null){
            // Setting the text fires afterTextChanged, which disables the send button because the
            // text is empty.
            inputEditText.setText("");
        }
    }

    public void hidePanel(){
        // Leaves the emoji icon's selected flag and the panel height unchanged.
        panelShown = false;
        emojiLayout.setVisibility(View.GONE);
        outerTouchView.setVisibility(View.GONE);
    }

    public void setClearNow(boolean clearNow) {
        this.clearAfterSend = clearNow;
    }

    public interface OnSendClickListener{
        void onSend(String content);
    }

    public void setOnSendListener(OnSendClickListener sendListener){
        this.sendListener = sendListener;
    }

    public void showPanel() {
        // Opens with the keyboard rather than the emoji grid; the keyboard-shown callback then
        // sets the panel to keyboard height.
        panelShown = true;
        emojiLayout.setVisibility(View.VISIBLE);
        outerTouchView.setVisibility(VISIBLE);
        inputEditText.requestFocus();
        inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
    }
}

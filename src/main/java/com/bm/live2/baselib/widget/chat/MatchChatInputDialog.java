/*
 * Hosts a caller-owned chat input layout in a full-screen dialog and switches the space under it
 * between the soft keyboard and an emoji panel. A layout listener compares the window's visible
 * frame with the last one to detect the keyboard opening or closing. It then resizes or reveals
 * the emoji panel, or dismisses the dialog when neither is wanted. Content height changes are
 * posted on a LiveEventBus channel keyed by the context's hashCode, and dismiss posts 0 on the
 * same key. onCreate must obtain the input manager and views before the listeners that use them
 * are attached.
 */
package com.bm.live2.baselib.widget.chat;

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
import com.bm.live2.common.utils.DisplayUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 用于直播间聊天输入框弹窗
 */
public class MatchChatInputDialog extends Dialog {
    private InputMethodManager inputMethodManager;
    private MatchChatNewLayout chatLayout;
    private EditText inputEditText;
    private EmojiLayout emojiLayout;
    private ViewGroup contentLayout;
    private View emojiToggleView;
    /**
     * The last keyboard state seen by the layout listener. Only changes to it trigger panel
     * updates.
     */
    private boolean keyboardVisible;
    /**
     * 表情键盘高度
     */
    private int emojiHeight;
    private Context context;

    private void initListeners() {
        contentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            // Starts empty with height 0, so the first real frame yields a negative difference
            // that is clamped to 0 and only records the baseline.
            private Rect lastFrame = new Rect();
            private int emojiThreshold = 0;

            // Starting at -1 guarantees that the first layout while showing posts a height.
            private int lastHeight = -1;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int contentHeight = contentLayout.getHeight();
                if (contentHeight != lastHeight && isShowing()) {
                    lastHeight = contentHeight;
                    // Subscribers must listen on this exact key built from the same context's
                    // hashCode to receive the height.
                    LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + context.hashCode(), Integer.class).post(contentHeight);
                }

                Resources resources = v.getContext().getResources();
                if (resources == null ||
                        resources.getConfiguration() == null) return;
                // Any orientation other than portrait closes the dialog instead of adjusting the
                // panel.
                if (resources.getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    if (isShowing()) {
                        dismiss();
                    }
                    return;
                }

                Rect currentVisibleFrame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(currentVisibleFrame);
                // Layout passes that leave the visible frame size unchanged are ignored, so only
                // real window resizes go on.
                if (currentVisibleFrame.height() == lastFrame.height() &&
                        currentVisibleFrame.width() == lastFrame.width()) {
                    return;
                }

                if (emojiThreshold == 0) {
                    // Computed once, as a fifth of the screen height, for example 2340px gives
                    // 468px.
                    emojiThreshold = DisplayUtil.getScreenHeight(getContext()) / 5;
                }

                // The shrink since the previous frame. For example, going from 2000px to 1200px
                // gives 800px, above the threshold, so the keyboard counts as open. Growing back
                // gives a negative value, clamped to 0, so it counts as closed.
                int currentHeight = lastFrame.height() - currentVisibleFrame.height();
                if (currentHeight < 0) {
                    currentHeight = 0;
                }
                lastFrame = currentVisibleFrame;

                boolean isKeyboardVisible = currentHeight > emojiThreshold;
                if (isKeyboardVisible == keyboardVisible) {
                    return;
                }

                keyboardVisible = isKeyboardVisible;
                ViewGroup.LayoutParams lp = emojiLayout.getLayoutParams();
                // While the keyboard is up, the emoji panel is made transparent and given the
                // keyboard's height so it fills the same space.
                if (keyboardVisible) {
                    setEmojiVisible(false);
                    lp.height = currentHeight;
                } else {
                    // When the keyboard closes with emoji mode selected, the panel is shown at its
                    // own height. With emoji mode off, the keyboard closing ends the dialog.
                    if (emojiToggleView.isSelected()) {
                        setEmojiVisible(true);
                        lp.height = emojiHeight;
                    } else {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }
                emojiLayout.setLayoutParams(lp);
            }
        });
        emojiToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means emoji mode. Leaving it shows the keyboard, and entering it hides
                // the keyboard. The layout listener then sees the keyboard close with the toggle
                // selected and reveals the panel.
                boolean isSelected = v.isSelected();
                v.setSelected(!isSelected);
                if (isSelected) {
                    inputEditText.requestFocus();
                    inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
                } else {
                    inputEditText.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                }
            }
        });

        emojiLayout.setOnEmojiClickListener(
                emoji -> insertEmoji(emoji));
        emojiLayout.setOnEmojiDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A DEL key-down event lets the EditText delete the same way a hardware
                    // backspace would.
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    inputEditText.dispatchKeyEvent(keyEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.rl_outside_view)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initViews() {
        ViewGroup container = findViewById(R.id.layout_container);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(chatLayout, lp);

        inputEditText = chatLayout.getEditTextView();
        emojiToggleView = chatLayout.getEmojiIconView();
        emojiLayout = findViewById(R.id.layout_emoji2);
        emojiLayout.post(new Runnable() {
            @Override
            public void run() {
                emojiHeight = emojiLayout.getHeight();
            }
        });
        contentLayout = findViewById(R.id.layout_content);
    }

    private void insertEmoji(String emoji) {
        // Inserts at the start of the current selection rather than replacing the selected text.
        int index = inputEditText.getSelectionStart();
        Editable editable = inputEditText.getEditableText();
        if (editable != null) {
            editable.insert(index, emoji);
        }
    }

    /**
     * Only alpha changes, so the panel stays in the layout and keeps its height while hidden.
     */
    private void setEmojiVisible(boolean visible) {
        emojiToggleView.setSelected(visible);
        if (visible) {
            emojiLayout.setAlpha(1);
        } else {
            emojiLayout.setAlpha(0);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Runs after super.dismiss. The try block also catches failures when views were never
        // created because onCreate never ran.
        try {
            if (keyboardVisible) {
                inputEditText.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
            }
            keyboardVisible = false;

            ViewGroup.LayoutParams lp = emojiLayout.getLayoutParams();
            // Resets the panel to its measured emoji height so a later show does not start at a
            // leftover keyboard height.
            lp.height = emojiHeight;
            emojiLayout.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posts 0 so listeners on the height channel see that the input area is gone.
        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + context.hashCode(), Integer.class).post(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_o);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCancelable(true);
        // Must be set before initListeners, whose handlers call the input manager.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
        initListeners();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The chat layout is only added to the container in initViews during onCreate, not here.
     */
    public MatchChatInputDialog(Context context, MatchChatNewLayout chatLayout) {
        super(context, R.style.LiveInputTextDialog);
        this.context = context;
        this.chatLayout = chatLayout;
    }
}

/*
 * Chat input bar for the anchor, with an edit box, emoji panel, send/gift/VIP buttons and a
 * horizontal text-colour list, kept in step with the soft keyboard. A global-layout listener
 * compares the window's visible frame between passes to decide whether the keyboard is up and how
 * tall it is. It saves that height and passes keyboardShown into the button, colour-list and
 * emoji-panel updates. The emoji icon switches between keyboard and emoji panel through the shared
 * emojiShown/keyboardShown flags, and button visibility is refreshed 200 ms after each state
 * change. initView must run before initListeners, because the listeners use the views it looks up.
 */
package com.bm.live2.baselib.widget.chat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.utils.SizeFilterWithTextAndLetter;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.base.adapter.LiveChatColorAdapter;
import com.bm.live2.baselib.data.match.ChatTxtColor;
import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.baselib.utils.SoftInputUtils;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 主播专用输入栏
 */
public class AnchorChatLayout extends FrameLayout {
    protected EditText          inputEdit;
    protected ImageView         emojiIcon;
    protected ViewGroup         sendLayout;
    private   TextView          sendView;
    protected ViewGroup         giftLayout;
    protected ViewGroup         vipLayout;
    private   EmojiLayout       emojiLayout;
    private   LinearLayout      hostContainer;
    private   OnSizeChangeListener
            sizeChangeListener;
    protected RelativeLayout    barrageLayout;
    protected RelativeLayout    colorLayout;
    protected RecyclerView      colorList;
    protected LiveChatColorAdapter colorAdapter;

    private OnChatColorItemSelectListener
            colorSelectListener;

    /**
     * State flags read by refreshButtons and the colour-list helpers; emojiShown is resynced from
     * the emoji panel's visibility on every measured layout change, keyboardShown from the
     * visible-frame measurement.
     */
    private boolean emojiShown    = false;
    private boolean keyboardShown = false;
    /**
     * Last measured keyboard height in px, read back from the SP_KEYBOARD_HEIGHT preference in
     * initView and rewritten by the layout listener.
     */
    private int     keyboardHeight   = 0;
    /**
     * Height passed to the previous updateEmojiPanel call; an equal value makes the next call
     * return at once, and 0 is stored when neither keyboard nor panel is up.
     */
    private int     lastEmojiHeight  = 0;
    /**
     * Fixed emoji panel height from dimen dp_246, used whenever the panel replaces the keyboard.
     */
    private int     emojiPanelHeight = 0;

    /**
     * Backing list handed to colorAdapter in initView; showColorList only reveals the colour row
     * when it is non-empty.
     */
    protected List<ChatTxtColor.ColorList>
               colors        = new ArrayList<>();
    protected ChatTxtColor.ColorList currentColor = null;
    protected boolean colorLoaded   = false;

    /**
     * A single instance, so onAttachedToWindow and onDetachedFromWindow remove exactly the
     * listener that was added.
     */
    private final KeyboardOnGlobalChangeListener keyboardLayoutListener =
            new KeyboardOnGlobalChangeListener();

    /**
     * Registered with SoftInputUtils as the outside-touch handler. It drops focus and closes
     * whichever input is open. The keyboard is closed through the system, and the layout listener
     * then reports it. The emoji panel is closed directly here, because hiding it does not change
     * the visible frame that the layout listener compares.
     */
    private View.OnClickListener rootClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            inputEdit.clearFocus();
            if (keyboardShown) {
                SoftInputUtils.hideSoftInput(getContext());
            } else if (emojiShown) {
                emojiLayout.setVisibility(GONE);
                emojiIcon.setSelected(false);
                keyboardShown = false;
                emojiShown = false;
                updateKeyboardState(false);
            }
        }
    };

    /**
     * Each constructor inflates and looks up views before wiring listeners, since initListeners
     * dereferences those views.
     */
    public AnchorChatLayout(@NonNull Context context) {
        super(context);
        initView();
        initListeners();
    }

    public AnchorChatLayout(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListeners();
    }

    public AnchorChatLayout(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initListeners();
    }

    /**
     * Send replaces gift and VIP whenever keyboard or emoji panel is open; with both closed, gift
     * and VIP come back only when the trimmed input is empty, so a draft such as "hi" keeps Send
     * visible.
     */
    private void refreshButtons() {
        if (isKeyboardShown() || isEmojiShown()) {
            sendLayout.setVisibility(VISIBLE);
            giftLayout.setVisibility(GONE);
            vipLayout.setVisibility(GONE);
        } else {
            if (TextUtils.isEmpty(getInputContent())) {
                sendLayout.setVisibility(GONE);
                giftLayout.setVisibility(VISIBLE);
                vipLayout.setVisibility(VISIBLE);
            } else {
                sendLayout.setVisibility(VISIBLE);
                giftLayout.setVisibility(GONE);
                vipLayout.setVisibility(GONE);
            }
        }
    }

    private void onEmojiClick(View view) {
        // Does nothing while no user is logged in.
        if (LoginManager.getUserInfo () == null) {
            return;
        }
        toggleEmojiPanel();
    }

    /**
     * From emoji to keyboard, the keyboard is requested first and the panel is hidden 200 ms
     * later. From keyboard to emoji, the keyboard is hidden and the panel shown at
     * emojiPanelHeight. Focus stays in the edit box, which the panel is bound to, and the panel is
     * reported as open.
     */
    private void toggleEmojiPanel() {
        if (emojiShown) {
            SoftInputUtils.showSoftInput(inputEdit);
            postDelayed(() -> hideEmojiPanel(), 200);
        } else {
            SoftInputUtils.hideSoftInput(getContext());
            emojiLayout.setVisibility(VISIBLE);
            emojiIcon.setSelected(true);
            inputEdit.setFocusable(true);
            inputEdit.requestFocus();
            emojiShown = true;
            setEmojiPanelHeight(emojiPanelHeight);
            updateKeyboardState(true);
        }
    }

    private void setEmojiPanelHeight(int heightPx) {
        // The cast requires the emoji panel's parent to be a LinearLayout.
        LinearLayout.LayoutParams
                layoutParams =
                (LinearLayout.LayoutParams) emojiLayout.getLayoutParams();
        layoutParams.height = heightPx;
        emojiLayout.setLayoutParams(layoutParams);
    }

    private void updateEmojiPanel(int keyboardNewHeight) {
        if (lastEmojiHeight == keyboardNewHeight) {
            return;
        }
        // With the keyboard up the panel is INVISIBLE but sized to keyboardHeight; with only emoji
        // it takes emojiPanelHeight; with neither it collapses to GONE at 0. Example: 900 px
        // keyboard gives an INVISIBLE 900 px panel and lastEmojiHeight 900.
        if (keyboardShown) {
            emojiLayout.setVisibility(INVISIBLE);
            setEmojiPanelHeight(keyboardHeight);
            lastEmojiHeight = keyboardNewHeight;
        } else if (emojiShown) {
            setEmojiPanelHeight(emojiPanelHeight);
            lastEmojiHeight = keyboardNewHeight;
        } else {
            emojiLayout.setVisibility(GONE);
            setEmojiPanelHeight(0);
            lastEmojiHeight = 0;
        }
    }

    private void scheduleRefreshButtons() {
        // Posts refreshButtons 200 ms ahead on the view's handler; each call posts another run and
        // none are cancelled.
        postDelayed(() -> refreshButtons(), 200);
    }

    // 超过三行时只计算最后三行的高度
    private int measureTextHeight(TextView tv) {
        int h = 0;
        int lineCount = tv.getLineCount();
        // Up to three lines, the full text height from the first line top is used.
        if (lineCount < 4) {
            h += tv.getLayout().getLineTop(lineCount) + tv.getCompoundPaddingTop() + tv
                    .getCompoundPaddingBottom();
        } else {
            Layout layout = tv.getLayout();
            // getLineTop(n) is the bottom of line n-1. With five 40 px lines, delta =
            // getLineTop(5) - getLineTop(2) = 200 - 80 = 120, plus compound padding. Needs a
            // non-null layout, so the view must have been laid out.
            int delta = layout.getLineTop(lineCount) - layout.getLineTop(lineCount - 3);
            h += delta + tv.getCompoundPaddingTop() + tv.getCompoundPaddingBottom();
        }
        return h;
    }

    private void initListeners() {
        // SoftInputUtils receives the host container and emoji panel, and rootClickListener as its
        // outside-touch callback.
        SoftInputUtils.registerViews(hostContainer, emojiLayout);
        SoftInputUtils.setOnTouchOutsideListener(rootClickListener);
        inputEdit.addTextChangedListener(new SimpleTextWatcher() {
            // 6 dp of slack added on top of the measured three-line height.
            private int padding = DensityUtil.dp2px(getContext(), 6);

            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                super.afterTextChanged(editable);
                // Send is enabled for any non-empty text, including whitespace only, while
                // refreshButtons looks at the trimmed text.
                sendView.setEnabled(!TextUtils.isEmpty(inputEdit.getText()));
                // Beyond three lines the edit box's max height is pinned to three lines plus
                // padding, so it stops growing; setMaxHeight is skipped when the value is
                // unchanged.
                if (inputEdit.getLineCount() > 3) {
                    int h = measureTextHeight(inputEdit) + padding;
                    if (inputEdit.getMaxHeight() != h) {
                        inputEdit.setMaxHeight(h);
                    }
                }
            }
        });
        emojiIcon.setOnClickListener(view -> onEmojiClick(view));
        // Empty handler until setOnSendListener replaces it.
        sendView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
            }
        });
        // Registered again in onAttachedToWindow after a removal, so one instance stays
        // registered.
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    private void hideEmojiPanel() {
        // INVISIBLE keeps the panel's space in the layout; updateEmojiPanel later turns it GONE
        // once neither keyboard nor panel is reported open.
        emojiLayout.setVisibility(INVISIBLE);
        emojiIcon.setSelected(false);
        emojiShown = false;
        updateKeyboardState(false);
    }

    /**
     * Takes the emoji panel's new state: opening shows the colour row, closing hides it only if
     * the keyboard is also down.
     */
    protected void updateKeyboardState(boolean keyboardShown) {
        scheduleRefreshButtons();
        if (keyboardShown) {
            showColorList();
        } else if (!isKeyboardShown()) {
            hideColorList();
        }
    }

    /**
     * Takes the keyboard's new state from the layout listener: closing keeps the colour row while
     * the emoji panel is still open.
     */
    protected void updateKeyboardShownState(boolean keyboardShown) {
        scheduleRefreshButtons();
        if (keyboardShown) {
            showColorList();
        } else if (!isEmojiShown()) {
            hideColorList();
        }
    }

    public void applyCurrentColor() {
        if (currentColor != null) {
            try {
                // Value must be a Color.parseColor string such as "#ff0000"; a malformed value is
                // logged and the text colour stays unchanged.
                inputEdit.setTextColor(Color.parseColor(currentColor.getValue()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void initInputHint() {
        // Logged in: empty, focusable box with a plain hint and the current colour. Logged out:
        // the box cannot take focus, the centred hint gets one colour plus underline on characters
        // 0–1 and another colour from index 2 to the end.
        if (LoginManager.getUserInfo() != null) {
            inputEdit.setText("");
            inputEdit.setHint("说点有爱的评论~");
            applyCurrentColor();
            inputEdit.setFocusable(true);
            inputEdit.setFocusableInTouchMode(true);
            inputEdit.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            inputEdit.setText("");
            SpannableString spannableString = new SpannableString(getContext().getString(R.string.chat_login_hint));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#dead5b")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // 设置字体颜色
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannableString.setSpan(underlineSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // 设置字体颜色
            inputEdit.setHint(spannableString);
            inputEdit.setGravity(Gravity.CENTER);
            inputEdit.setFocusable(false);
            inputEdit.setFocusableInTouchMode(false);
        }
        // Set in both states but acts only while logged out, opening the login route for result
        // with request code 3000; the cast requires the view's context to be an Activity.
        inputEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getUserInfo() == null) {
                    if (getContext() != null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                                .navigation((Activity) getContext(), 3000);
                    }
                }
            }
        });
    }

    protected void showColorList() {
        // Shown only when colours exist, whereas hideColorList hides unconditionally.
        if (colors != null && colors.size() > 0) {
            colorLayout.setVisibility(VISIBLE);
        }
    }

    public String getCurrentSeletColor() {
        if (currentColor != null) {
            return currentColor.getValue();
        }
        // Empty string while no colour has been set.
        return "";
    }

    public String getInputContent() {
        try {
            // Trimmed input; any exception while reading yields an empty string.
            return inputEdit.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Notifies the listener after every size change, without passing the sizes.
        if (sizeChangeListener != null) {
            sizeChangeListener.onChange();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps the listener from being added twice when it was already registered
        // from initListeners.
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super.onDetachedFromWindow, while the view still reports the window's
        // tree observer.
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        super.onDetachedFromWindow();
    }

    /**
     * 设置当前聊天颜色
     */
    public void setCurrentChatColor(ChatTxtColor.ColorList color) {
        // Null is ignored and the previous colour is kept.
        if (color != null) {
            this.currentColor = color;
            applyCurrentColor();
        }
    }

    /**
     * 设置弹幕区域点击事件
     */
    public void setOnBarrageColorItemSelectListener(OnClickListener listener) {
        if (barrageLayout != null) {
            barrageLayout.setOnClickListener(listener);
        }
    }

    public void setOnChatColorItemSelectListener(OnChatColorItemSelectListener selectListener) {
        this.colorSelectListener = selectListener;
    }

    public void setOnGiftBtClickListener(OnClickListener giftBtClickListener) {
        if (giftLayout != null) {
            giftLayout.setOnClickListener(giftBtClickListener);
        }
        // Also switches the bar to gift mode (Send hidden, gift shown) until the next
        // refreshButtons.
        sendLayout.setVisibility(GONE);
        giftLayout.setVisibility(VISIBLE);
    }

    public void setOnKeyboardStateChangeListener(OnKeyboardStateChangeListener
                                                         listener) {
        this.keyboardStateListener = listener;
    }

    public void setOnSendListener(OnSingleClickListener listener) {
        if (sendView != null) {
            sendView.setOnClickListener(listener);
        }
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        sizeChangeListener = listener;
    }

    public void setOnVipBtnClickListener(OnClickListener vipBtnClickListener) {
        if (vipLayout != null) {
            vipLayout.setOnClickListener(vipBtnClickListener);
        }
        // Also hides Send and shows VIP until the next refreshButtons.
        sendLayout.setVisibility(GONE);
        vipLayout.setVisibility(VISIBLE);
    }

    protected void hideColorList() {
        colorLayout.setVisibility(GONE);
    }

    protected void initView() {

        // Inflated with this view as parent and attached, so findViewById below searches the
        // inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_anchor_chat, this, true);

        inputEdit = findViewById(R.id.et_chat_input);
        emojiIcon = findViewById(R.id.iv_chat_emo_icon);
        sendLayout = findViewById(R.id.layoutSend);
        sendView = findViewById(R.id.tv_chat_send);
        giftLayout = findViewById(R.id.layoutGift);
        vipLayout = findViewById(R.id.layoutVip);
        emojiLayout = findViewById(R.id.layout_chat_emo);
        hostContainer = findViewById(R.id.ll_host_container);
        // Emoji picks from the panel are written into this edit box.
        emojiLayout.bindEditTexts(inputEdit);

        // Input length is limited through SizeFilterWithTextAndLetter with limits 400 and 200.
        inputEdit.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(400, 200)});
        emojiPanelHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_246);
        keyboardHeight = SpUtil.getInt("SP_KEYBOARD_HEIGHT");

        barrageLayout = findViewById(R.id.rl_barrage);

        colorLayout = findViewById(R.id.rl_txt_color);

        colorList = findViewById(R.id.rv_txt_color);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        colorList.setLayoutManager(linearLayoutManager);
        // The adapter receives the same colors reference that showColorList checks.
        colorAdapter = new LiveChatColorAdapter(colors);
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every click is reported to colorSelectListener first, locked colours included.
                // Only a colour whose status is "1" becomes the selected item. Otherwise a toast
                // built from its nobility text is shown when that text is non-empty.
                if (position < colors.size()) {
                    ChatTxtColor.ColorList textColor = colors.get(position);
                    String uservip = textColor.getNobility();
                    if (colorSelectListener != null) {
                        colorSelectListener.onColorSelected(textColor);
                    }
                    if(!"1".equals(textColor.getStatus())){
                        if (!TextUtils.isEmpty(uservip)) {
                            ToastUtils.show(uservip + getContext().getString(
                                    R.string.chat_color_locked_tip));
                        }
                    } else {
                        // Clearing every flag before marking the clicked one leaves a single
                        // selected colour.
                        for (ChatTxtColor.ColorList color : colors) {
                                color.setClick(false);
                        }
                        colors.get(position).setClick(true);
                        colorAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        colorList.setAdapter(colorAdapter);
        initInputHint();
    }

    public boolean isEmojiShown() {
        return emojiShown;
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    private class KeyboardOnGlobalChangeListener
            implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Visible frame from the previous pass; it starts empty, so the first pass gives a
         * negative delta, clamped to 0, and reports the keyboard as down.
         */
        private Rect lastVisibleRect     = new Rect();
        /**
         * Computed once as a fifth of the screen height; smaller frame changes are not read as the
         * keyboard opening.
         */
        private int  keyboardThreshold   = 0;

        @Override
        public void onGlobalLayout() {
            Resources resources = getResources();
            if (resources == null || resources.getConfiguration() == null) {
                return;
            }
            // Non-portrait passes return before lastVisibleRect is updated.
            if (resources.getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
            Rect visibleRect = new Rect();
            ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(
                    visibleRect);
            // Same frame size as last pass means nothing changed.
            if (visibleRect.height() == lastVisibleRect.height()
                    && visibleRect.width() == lastVisibleRect.width()) {
                return;
            }
            if (keyboardThreshold == 0) {
                keyboardThreshold = DisplayUtil.getScreenHeight(getContext()) / 5;
            }
            // Positive when the frame shrank. Example: height 2000 to 1100 gives 900; on a 2400 px
            // screen the threshold is 480, so 900 counts as a keyboard and is saved.
            int frameDelta = lastVisibleRect.height() - visibleRect.height();
            int keyboardNewHeight = frameDelta;
            if (keyboardNewHeight < 0) {
                keyboardNewHeight = 0;
            }
            lastVisibleRect = visibleRect;
            boolean keyboardShown1;
            if (keyboardNewHeight > keyboardThreshold) {
                keyboardHeight = keyboardNewHeight;
                if (keyboardHeight != SpUtil.getInt("SP_KEYBOARD_HEIGHT")) {
                    SpUtil.putInt("SP_KEYBOARD_HEIGHT", keyboardHeight);
                }
                keyboardShown1 = true;
            } else if (keyboardShown && -frameDelta <= keyboardThreshold) {
                keyboardHeight += frameDelta;
                keyboardNewHeight = keyboardHeight;
                keyboardShown1 = true;
            } else {
                keyboardShown1 = false;
            }
            // INVISIBLE, as used while the keyboard is up, counts as the panel not shown.
            if (emojiLayout.getVisibility() == VISIBLE) {
                emojiIcon.setSelected(true);
                emojiShown = true;
            } else {
                emojiIcon.setSelected(false);
                emojiShown = false;
            }
            // Stored before updateKeyboardShownState and updateEmojiPanel, which both read the
            // field.
            keyboardShown = keyboardShown1;
            updateKeyboardShownState(keyboardShown);

            updateEmojiPanel(keyboardNewHeight);

            // The external listener is called last, after buttons, colour row and panel have been
            // updated.
            if (keyboardStateListener != null) {
                keyboardStateListener.onStateChanged(keyboardShown);
            }
        }
    }

    public interface OnChatColorItemSelectListener {
        void onColorSelected(ChatTxtColor.ColorList color);
    }

    private OnKeyboardStateChangeListener keyboardStateListener;

    public interface OnKeyboardStateChangeListener {
        void onStateChanged(boolean shown);
    }

    public interface OnSizeChangeListener {
        void onChange();
    }
}

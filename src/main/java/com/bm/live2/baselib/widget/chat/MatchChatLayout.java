/*
 * A chat input bar that wires an EditText to an emoji panel, a send button and a horizontal
 * text-color picker, and keeps the emoji panel in step with the soft keyboard. A global-layout
 * listener compares the window's visible frame between layouts to infer whether the keyboard is up
 * and how tall it is, caches that height in preferences, and then resizes the emoji panel through
 * adjustPanelForKeyboard. The emoji icon switches between keyboard and panel, and a touch-outside
 * listener closes whichever is open. keyboardVisible, emojiShown, keyboardHeight and panelState
 * are shared by these paths. Every constructor runs initViews before initListeners, because the
 * listeners use the views found there.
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
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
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

import com.bm.live2.base.utils.SizeFilterWithTextAndLetter;
import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.base.adapter.LiveChatColorAdapter;
import com.bm.live2.baselib.data.EmojiDataProvider;
import com.bm.live2.baselib.data.match.ChatTxtColor;
import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.baselib.utils.SoftInputUtils;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.manager.EcupSkinManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class MatchChatLayout extends FrameLayout {

    protected ViewGroup vipLayout;
    protected ViewGroup giftLayout;
    private LinearLayout chatContent;
    protected EditText inputEt;
    protected ImageView emojiIcon;
    protected ImageView reportIcon;
    protected RelativeLayout txtColorLayout;
    protected RelativeLayout barrageLayout;
    protected ViewGroup sendLayout;
    protected ImageView giftIcon;
    private EmojiLayout emojiLayout;
    private LinearLayout hostContainer;
    protected RecyclerView txtColorList;
    private OnSizeChangeListener sizeChangeListener;
    private SpannableStringBuilder spanBuilder;

    protected List<ChatTxtColor.ColorList> colorList = new ArrayList<>();
    protected LiveChatColorAdapter colorAdapter;

    private String nickName;
    private TextView sendTv;
    private boolean showColor = false;
    protected ChatTxtColor.ColorList selectedColor = null;
    protected boolean chatEnabled = false;
    private boolean emojiShown = false;
    private List<String> emojiList = EmojiDataProvider.providerEmoji();
    private boolean keyboardVisible = false;
    private int keyboardHeight = 0;
    /**
     * Holds the last keyboard height passed to adjustPanelForKeyboard, or 0 once the panel has
     * been collapsed.
     */
    private int panelState = 0;
    /**
     * Emoji panel height used while the keyboard is hidden, read from the dp_246 dimension in
     * initViews.
     */
    private int panelHeight = 0;
    /**
     * Stays 0, and applyInputMode acts only on mode 4, so applying the default mode changes
     * nothing.
     */
    private int defaultMode = 0;
    private String defaultColor = "#32343a";
    /**
     * A single final instance, so the exact same object can be removed and re-added on attach and
     * detach.
     */
    private final KeyboardOnGlobalChangeListener keyboardListener = new KeyboardOnGlobalChangeListener();

    public MatchChatLayout(@NonNull Context context) {
        super(context);
        initViews();
        initListeners();
    }

    /**
     * Subclass hook, called with true when the emoji panel opens and false when it is hidden.
     */
    protected void onInputPanelToggled(boolean visible) {
        //default: no-op
    }

    private void toggleEmojiPanel() {
        if (emojiShown) {
            // Switching back to the keyboard: the keyboard is requested first, and the panel is
            // made INVISIBLE (not GONE) 200 ms later, so it keeps its height during that interval.
            SoftInputUtils.showSoftInput(inputEt);
            postDelayed(() -> hideEmojiPanel(), 200);
        } else {
            // Opening the panel: the keyboard is hidden, and focus stays on the input so emoji
            // inserted from the panel land in it.
            SoftInputUtils.hideSoftInput(getContext());
            emojiLayout.setVisibility(VISIBLE);
            emojiIcon.setSelected(true);
            inputEt.setFocusable(true);
            inputEt.requestFocus();
            emojiShown = true;
            setEmojiPanelHeight(panelHeight);
            onInputPanelToggled(true);
        }
    }

    private void setEmojiPanelHeight(int height) {
        // Requires the panel's parent to be a LinearLayout; any other parent makes this cast
        // throw.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) emojiLayout.getLayoutParams();
        lp.height = height;
        emojiLayout.setLayoutParams(lp);
    }

    private void applyInputMode(int mode) {
        // Only mode 4 does anything: it opens the keyboard, resets the text color, replaces the
        // filter from initViews with a plain 400-char limit, prefills the nickname span and places
        // the cursor at the length of getContentText (trimmed and capped at 400).
        if (4 == mode) {
            SoftInputUtils.showSoftInput(inputEt);
            setInputChatColor(defaultColor);
            inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            SpannableStringBuilder nickSpan = buildNickNameSpan(4, nickName);
            inputEt.setText(nickSpan);
            String contentText = getContentText();
            int length = contentText.length();
            inputEt.setSelection(length);
        }
    }

    /**
     * 根据之前缓存的键盘高度覆盖emojiLayout的高度
     */
    private void adjustPanelForKeyboard(int newPanelState) {
        // newPanelState is a keyboard height in pixels, so repeated callbacks reporting the same
        // height leave the panel untouched.
        if (panelState == newPanelState) return;
        if (keyboardVisible) {
            // While the keyboard is up, the invisible panel is sized to the keyboard height, so
            // the space it reserves matches the keyboard.
            emojiLayout.setVisibility(INVISIBLE);
            setEmojiPanelHeight(keyboardHeight);
            panelState = newPanelState;
        } else {
            if (emojiShown) {
                setEmojiPanelHeight(panelHeight);
                panelState = newPanelState;
            } else {
                // Keyboard down with no emoji panel open: the panel is collapsed completely and
                // the state resets to 0.
                emojiLayout.setVisibility(GONE);
                setEmojiPanelHeight(0);
                panelState = 0;
            }
        }
    }

    /**
     * Subclass hook, called on every detected change in frame size, not only when visibility
     * flips.
     */
    protected void onKeyboardToggled(boolean visible) {
        //default: no-op
    }

    private int measureTextHeight(TextView textView) {
        int lineCount = textView.getLineCount();
        int textHeight;
        //不超过3行，需要精准计算文本高度
        if (lineCount < 4) {
            //整个文字高度
            textHeight = textView.getLayout().getLineTop(lineCount) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        } else {
            //整个文字高度减去文本倒数第三行的起始高度，即倒数三行的文字高度
            int firstLineHeight = textView.getLayout().getLineTop(lineCount - 3);
            // Example: with 5 lines of 50 px each, getLineTop(5)=250 and getLineTop(2)=100, which
            // gives 150 plus the compound padding, the height of three lines.
            textHeight = textView.getLayout().getLineTop(lineCount) - firstLineHeight + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        }
        return textHeight;
    }

    private void setInputChatColor(String value) {
        try {
            // A malformed color string is swallowed and leaves the current text color as it is.
            inputEt.setTextColor(Color.parseColor(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Infers the keyboard from how much the window's visible display frame shrinks between two
     * global layouts.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Starts as an empty Rect, so the first layout always counts as a change; its negative
         * delta clamps to 0, which means the keyboard is hidden.
         */
        private Rect previousFrame = new Rect();
        /**
         * Computed lazily on first use as one fifth of the screen height; a shrink larger than
         * this counts as a keyboard.
         */
        private int minKeyboardHeight = 0;

        @Override
        public void onGlobalLayout() {
            Resources resources = getResources();
            if (null == resources || null == resources.getConfiguration()) {
                return;
            }
            int orientation = resources.getConfiguration().orientation;
            if (Configuration.ORIENTATION_PORTRAIT != orientation) {
                //非竖屏时不处理
                return;
            }
            Rect currentFrame = new Rect();
            // Assumes the view's context is an Activity; any other context makes this cast fail.
            Activity activity = (Activity) getContext();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(currentFrame);
            if (currentFrame.height() != previousFrame.height() || currentFrame.width() != previousFrame.width()) {
                if (minKeyboardHeight == 0) {
                    minKeyboardHeight = DisplayUtil.getScreenHeight(getContext()) / 5;
                }
                boolean newVisibilityState = false;
                // Positive when the frame shrank. Example: screen 2000 gives a threshold of 400; a
                // frame going from 1900 to 1100 gives 800 > 400, so the keyboard is visible and
                // 800 is stored.
                int frameDelta = previousFrame.height() - currentFrame.height();
                int currentKeyboardHeight = frameDelta;
                if (currentKeyboardHeight < 0) {
                    currentKeyboardHeight = 0;
                }
                //更新位置用于下一次对比
                previousFrame = currentFrame;
                //阈值为屏幕高度的1/5，用于判断键盘是否显示
                if (currentKeyboardHeight > minKeyboardHeight) {
                    newVisibilityState = true;
                    keyboardHeight = currentKeyboardHeight;
                    if (keyboardHeight != SpUtil.getInt("SP_KEYBOARD_HEIGHT")) {
                        SpUtil.putInt("SP_KEYBOARD_HEIGHT", keyboardHeight);
                    }
                } else if (keyboardVisible && -frameDelta <= minKeyboardHeight) {
                    newVisibilityState = true;
                    keyboardHeight += frameDelta;
                    currentKeyboardHeight = keyboardHeight;
                }
                // emojiShown is re-derived from the panel's real visibility, because the toggle
                // and hide paths change it with a delay.
                if (emojiLayout.getVisibility() == VISIBLE) {
                    emojiIcon.setSelected(true);
                    emojiShown = true;
                } else {
                    emojiIcon.setSelected(false);
                    emojiShown = false;
                }
                // keyboardVisible must be updated before adjustPanelForKeyboard, because that
                // method branches on it.
                keyboardVisible = newVisibilityState;
                onKeyboardToggled(newVisibilityState);
                adjustPanelForKeyboard(currentKeyboardHeight);
            }
        }
    }

    private void initListeners() {
        SoftInputUtils.registerViews(hostContainer, emojiLayout);
        SoftInputUtils.setOnTouchOutsideListener(outsideTouchListener);

        inputEt.addTextChangedListener(new SimpleTextWatcher() {

            // An extra 6 dp added on top of the measured three-line height.
            private int paddingPx = DensityUtil.dp2px(getContext(), 6.0F);

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                // Uses the untrimmed text, so input made only of whitespace still enables send.
                sendTv.setEnabled(!TextUtils.isEmpty(inputEt.getText()));

                // Beyond three lines the max height is pinned to the last-three-lines height plus
                // padding, so the input stops growing at about three lines.
                if (inputEt.getLineCount() > 3) {
                    int max = paddingPx + measureTextHeight(inputEt);
                    if (inputEt.getMaxHeight() != max) {
                        inputEt.setMaxHeight(max);
                    }
                }
            }

        });

        emojiIcon.setOnClickListener(this::onEmojiIconClick);

        // Does nothing until setOnSendListener replaces it.
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding ensures the listener registered in initListeners is not
        // registered twice.
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed on detach so that layout callbacks stop once the view leaves the window.
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        super.onDetachedFromWindow();
    }

    private void hideEmojiPanel() {
        // INVISIBLE keeps the panel's height, unlike the GONE used in the outside-touch path.
        emojiLayout.setVisibility(INVISIBLE);
        emojiIcon.setSelected(false);
        emojiShown = false;
        onInputPanelToggled(false);
    }

    private void onEmojiIconClick(View view) {
        toggleEmojiPanel();
    }

    private View.OnClickListener outsideTouchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            inputEt.clearFocus();
            // With the keyboard up, only the keyboard is hidden and the layout listener then
            // adjusts the panel; otherwise an open emoji panel is closed here directly.
            if (keyboardVisible) {
                SoftInputUtils.hideSoftInput(getContext());
            } else {
                if (emojiShown) {
                    emojiLayout.setVisibility(GONE);
                    emojiIcon.setSelected(false);
                    keyboardVisible = false;
                    emojiShown = false;
                    onInputPanelToggled(false);
                }
            }
        }
    };

    public void hideKeyboard() {
        SoftInputUtils.hideSoftInput(getContext());
        // Besides hiding the keyboard, this unregisters the view from SoftInputUtils.
        SoftInputUtils.unregister(this);
    }

    public void applySelectedColor() {
        // A null selection does nothing, and a color value that cannot be parsed is ignored.
        if (selectedColor != null) {
            try {
                inputEt.setTextColor(Color.parseColor(selectedColor.getValue()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void showColorList() {
        // Only shows the picker, and only when showColor is set and the list is non-empty;
        // hideColorList hides it.
        if (showColor && colorList != null) {
            if (colorList.size() > 0) {
                txtColorLayout.setVisibility(VISIBLE);
            }
        }
    }

    public String getContentText() {
        String text = inputEt.getText().toString().trim();
        // Capped at 400 chars and trimmed again. Example: 405 chars are cut to the first 400, then
        // trailing spaces are removed.
        if (text.length() > 400) {
            text = text.substring(0, 400).trim();
        }
        return text;
    }

    public String getInputContent() {
        String notice = "";
        // Unlike getContentText there is no length cap, and any exception yields "".
        try {
            notice = inputEt.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notice;
    }

    public EditText getInputEt() {
        return inputEt;
    }

    public LinearLayout getLl_chat_content() {
        return chatContent;
    }

    public String getNickName() {
        return nickName;
    }

    public TextView getSendTv() {
        return sendTv;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.sizeChangeListener != null) {
            this.sizeChangeListener.onChange();
        }
    }

    public void clearInput() {
        if (inputEt != null || !nickName.isEmpty()) {
            inputEt.setText("");
        }
        // The nickname is reset so that later calls do not prefill it again; the input filters and
        // text color are left unchanged.
        if (nickName != null && !nickName.isEmpty()) {
            nickName = "";
        }
    }

    public SpannableStringBuilder buildNickNameSpan(int mode, String nickName) {
        // One builder is reused across calls, so each call overwrites the contents of the object
        // returned by the previous call.
        if (null == spanBuilder) {
            spanBuilder = new SpannableStringBuilder("");
        } else {
            spanBuilder.clear();
        }
        SpannableString noticeSpan = TextTinter.colorText(nickName, Color.parseColor("#4171e3"));
        spanBuilder.append(noticeSpan);
        spanBuilder.append(":" + getContext().getString(R.string.j_5));
        return spanBuilder;
    }

    public void setInputEt(EditText inputEt) {
        this.inputEt = inputEt;
    }

    public void setLl_chat_content(LinearLayout ll_chat_content) {
        this.chatContent = ll_chat_content;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        // A non-empty nickname triggers mode 4 prefill; an empty or null nickname applies
        // defaultMode.
        if (nickName != null && !TextUtils.isEmpty(nickName)) {
            applyInputMode(4);
        } else {
            applyInputMode(defaultMode);
        }
    }

    public void setOnBgColorListener(View.OnClickListener listener) {
        if (barrageLayout != null)
            barrageLayout.setOnClickListener(listener);
    }

    public void setOnGiftDialogListener(View.OnClickListener listener) {
        // A null listener is ignored, so an existing click listener cannot be cleared this way.
        if (listener != null && giftIcon != null) {
            giftIcon.setOnClickListener(listener);
        }
    }

    public void setOnReportListener(View.OnClickListener listener) {
        if (listener != null && reportIcon != null) {
            reportIcon.setOnClickListener(listener);
        }
    }

    public void setOnSendListener(OnSingleClickListener listener) {
        if (sendTv != null) {
            // Replaces the placeholder listener set in initListeners.
            sendTv.setOnClickListener(listener);
        }
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    public void setSendTv(TextView sendTv) {
        this.sendTv = sendTv;
    }

    public void setShowColor(boolean showColor) {
        this.showColor = showColor;
    }

    protected void hideColorList() {
        txtColorLayout.setVisibility(GONE);
    }

    protected void initViews() {
        // Must run before initListeners, which uses every view found here.
        LayoutInflater.from(this.getContext()).inflate(R.layout.y_k, this, true);
        inputEt = findViewById(R.id.et_chat_input);
        emojiIcon = findViewById(R.id.iv_chat_emo_icon);
        chatContent = findViewById(R.id.ll_chat_content);
        sendLayout = findViewById(R.id.layoutSend);
        sendTv = findViewById(R.id.tv_chat_send);
        giftLayout = findViewById(R.id.layoutGift);
        giftIcon = findViewById(R.id.ivGift);
        vipLayout = findViewById(R.id.layoutVip);
        emojiLayout = findViewById(R.id.layout_chat_emo);
        hostContainer = findViewById(R.id.ll_host_container);
        // The background is picked once, at inflate time, from the current skin selection.
        if (EcupSkinManager.getInstance().isEcupSkinSelected()) {
            chatContent.setBackgroundResource(R.drawable.h_t8);
        } else {
            chatContent.setBackgroundResource(R.color.skin_ffffff_181920);
        }
        reportIcon = findViewById(R.id.iv_report_icon);
        emojiLayout.bindEditTexts(inputEt);
        // Default filter; applyInputMode(4) replaces it with a plain 400-char LengthFilter.
        inputEt.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(400, 200)});
        panelHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_246);
        // The keyboard height is seeded from the value cached by the layout listener, so a height
        // from earlier use is available before the keyboard first appears.
        keyboardHeight = SpUtil.getInt("SP_KEYBOARD_HEIGHT");

        barrageLayout = findViewById(R.id.rl_barrage);
        txtColorLayout = findViewById(R.id.rl_txt_color);
        txtColorList = findViewById(R.id.rv_txt_color);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        txtColorList.setLayoutManager(linearLayoutManager);
        colorAdapter = new LiveChatColorAdapter(colorList);
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions beyond the current list.
                if (position < colorList.size()) {
                    ChatTxtColor.ColorList colorList1 = colorList.get(position);
                    String nobility = colorList1.getNobility();
                    // A non-empty nobility value is shown as a toast; the color is applied only
                    // when its status is "1", but the highlight moves to the tapped item in every
                    // case.
                    if (!TextUtils.isEmpty(nobility))
                        ToastUtils.show(nobility + getContext().getString(R.string.d_6));
                    if ("1".equals(colorList1.getStatus())) {
                        selectedColor = colorList1;
                        applySelectedColor();
                    }
                    for (int i = 0; i < colorList.size(); i++) {
                        if (position == i)
                            colorList.get(i).setClick(true);
                        else
                            colorList.get(i).setClick(false);
                    }
                    // Rebinds every row so the previous highlight is cleared.
                    colorAdapter.notifyDataSetChanged();
                }
            }
        });
        txtColorList.setAdapter(colorAdapter);
    }

    public boolean isEmojiPanelShown() {
        return emojiShown;
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public MatchChatLayout(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initListeners();
    }

    public MatchChatLayout(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initListeners();
    }

    /**
     * Fired from onSizeChanged whenever the view's size changes.
     */
    public interface OnSizeChangeListener {
        void onChange();
    }
}

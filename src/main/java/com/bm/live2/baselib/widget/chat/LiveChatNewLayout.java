/*
 * Live-room chat input whose text is shaped by a mode: 0 default, 1 colored text, 2 horn, 3
 * barrage, 4 nickname reply. setInputType stores the mode and runs applyInputMode. That method
 * sets the text color and length filter, the fixed prefix from buildPlaceholderText, and the
 * content, carrying the user's typed text over. The embedded LiveChatTopLayout supplies color,
 * horn and barrage choices. A color pick sets mode 1, a barrage pick mode 3, and horn handling
 * mode 2. The keyboard and reset callbacks from ChatLayout forward to the top layout or return to
 * mode 0. chatColor, hornCount, nickName and the cached spannables are shared state read whenever
 * a mode is applied.
 */
package com.bm.live2.baselib.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.base.utils.SizeFilterWithTextAndLetter;
import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.match.ChatTxtColor;
import com.bm.live2.baselib.data.match.LivePackData;
import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.skin.SkinUpdateManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class LiveChatNewLayout extends ChatLayout {

    private TextView sendView;
    protected LiveChatEditText inputEditText;

    private ImageView emojiIconView;
    private ImageView preferenceView;
    private ImageView vipView;

    private LiveChatTopLayout topLayout;

    /**
     * 默认状态 0， 点击文字颜色 1，点击喇叭 2，点击弹幕 3，昵称回复 4
     */
    private int inputType = 0;

    /**
     * Hex color string passed to Color.parseColor. clearInputText, updateSendButton and
     * setSelectBarrage reset it to this default.
     */
    private String chatColor = "#505B71";

    /**
     * Never null, because setSelectBarrage ignores a null argument.
     */
    private LivePackData selectedBarrage = new LivePackData();

    /**
     * Shown as "x<count> " in the horn prefix. Zero keeps clearInputText from entering horn mode.
     */
    private long hornCount = 0;

    /**
     * 无任何文案时展示的占位内容
     */
    private SpannableStringBuilder emptyContent;
    /**
     * 选择弹幕时展示的字符串
     */
    private SpannableStringBuilder barrageHintContent;

    /**
     * 礼物前置显示的
     */
    private SpannableString giftPrefix;

    /**
     * 昵称
     */
    private String nickName;
    /**
     * 昵称前缀
     */
    private SpannableStringBuilder nickPrefixContent;

    public LiveChatNewLayout(@NonNull Context context) {
        super(context);
        // initViews must come first, because bindListeners attaches to the inflated inputEditText
        // and topLayout.
        initViews();
        bindListeners();
    }

    public LiveChatNewLayout(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        bindListeners();
    }

    public LiveChatNewLayout(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        bindListeners();
    }

    /**
     * 根据模式设置相应的文案
     *
     * @param mode 0 默认 1 颜色文字块 2 喇叭 3 弹幕 4 昵称回复
     */
    private void applyInputMode(int mode) {
        // The typed text is read before any setText below replaces it, so modes 0 to 3 can carry
        // it into the new content.
        String text = this.inputEditText.getContentText();
        // Nickname reply discards the typed text and leaves only the nickname prefix, with the
        // cursor placed at its end.
        if (4 == mode) {
            setInputChatColor(chatColor);
            this.inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            SpannableStringBuilder nickPrefix = buildNickPrefix(mode, this.nickName);
            this.inputEditText.setText(nickPrefix);
            String fullContent = this.inputEditText.getContentText();
            this.inputEditText.setSelection(fullContent.length());
        } else if (0 == mode) {
            setInputChatColor(chatColor);
            this.inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            SpannableStringBuilder placeholder = buildPlaceholderText(mode);
            this.inputEditText.setFixedText(placeholder);
            SpannableStringBuilder contentText = new SpannableStringBuilder();
            contentText.append(text);
            this.inputEditText.setText(contentText);
            setSelection(contentText.length());

        } else if (1 == mode) {
            setInputChatColor(chatColor);
            this.inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            SpannableStringBuilder placeholder = buildPlaceholderText(mode);
            this.inputEditText.setFixedText(placeholder);
            SpannableStringBuilder contentText = new SpannableStringBuilder();
            contentText.append(text);
            this.inputEditText.setText(contentText);
            setSelection(contentText.length());

        } else if (2 == mode) {
            // Horn mode puts the horn prefix before the nickname prefix, or before the typed text
            // when there is no nickname. The filter limit is the prefix length plus 20.
            setInputChatColor(chatColor);

            SpannableStringBuilder placeholder = buildPlaceholderText(mode);
            this.inputEditText.setFixedText(placeholder);

            //这里额外拼接字符串，只能使用固定字体长度的限制器
            SpannableStringBuilder contentText = new SpannableStringBuilder();
            contentText.append(placeholder);
            if (TextUtils.isEmpty(nickName)) {
                contentText.append(text);
            } else {
                contentText.append(buildNickPrefix(mode, this.nickName));
            }

            MyEditTextLengthFilter mEditTextLengthFilter = new MyEditTextLengthFilter(placeholder.length() + 20);
            // Typed text over 20 characters produces the toast at once. The filter is then flagged
            // so that it does not repeat the toast.
            if (text.length() > 20) {
                ToastUtils.showToast(getContext().getString(R.string.j_u));
                mEditTextLengthFilter.setLimitToastShown(true);
            }
            this.inputEditText.setText(contentText);
            // The filter is installed after setText, so the content just set is not cut by it.
            // Only later edits are limited.
            this.inputEditText.setFilters(new InputFilter[]{mEditTextLengthFilter});
            setSelection(contentText.length());

        } else if (3 == mode) {
            // Barrage mode builds the content like horn mode, but with the cached barrage hint as
            // prefix and the general 400-character limit.
            setInputChatColor(chatColor);
            this.inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            SpannableStringBuilder placeholder = buildPlaceholderText(mode);
            this.inputEditText.setFixedText(placeholder);

            SpannableStringBuilder contentText = new SpannableStringBuilder();
            contentText.append(placeholder);
            if (TextUtils.isEmpty(nickName)) {
                contentText.append(text);
            } else {
                contentText.append(buildNickPrefix(mode, this.nickName));
            }
            this.inputEditText.setText(contentText);
            setSelection(contentText.length());
        }
    }

    private void bindListeners() {

        // After each edit, the send button is enabled only when the field has text. Once there are
        // more than three lines, the maximum height is set to the last three lines plus padding.
        this.inputEditText.addTextChangedListener(new SimpleTextWatcher() {

            /**
             * 底部的padding
             */
            private int offset = DensityUtil.dp2px(getContext(), 6.0F);

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                sendView.setEnabled(!TextUtils.isEmpty(inputEditText.getText()));
                if (inputEditText.getLineCount() > 3) {
                    // setMaxHeight is called only when the value changes, to avoid a redundant
                    // relayout on every keystroke.
                    int inputEtMaxHeight = measureTextHeight(inputEditText) + offset;
                    if (inputEditText.getMaxHeight() != inputEtMaxHeight) {
                        inputEditText.setMaxHeight(inputEtMaxHeight);
                    }
                }
            }
        });

        // Picks with a null entry or an empty value are ignored. A valid pick becomes chatColor
        // and switches to mode 1.
        topLayout.setOnChatColorItemSelectListener(new LiveChatTopLayout.OnChatColorItemSelectListener() {
            @Override
            public void onColorItemSelected(ChatTxtColor.ColorList colorList) {
                if (colorList != null) {
                    String value = colorList.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        chatColor = value;
                        setInputType(1);
                    }
                }
            }
        });
    }

    /**
     * Night mode ignores colorStr and uses translucent white. An unparsable color string makes
     * parseColor throw IllegalArgumentException, which is caught here, so the previous text color
     * stays.
     */
    private void setInputChatColor(String colorStr) {
        try {
            if (SkinUpdateManager.getInstance().isNightMode()) {
                this.inputEditText.setTextColor(Color.parseColor("#CCFFFFFF"));
            } else {
                this.inputEditText.setTextColor(Color.parseColor(colorStr));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Guards against IndexOutOfBoundsException when the index is past the current text, for
     * example after a filter shortened the text just set.
     */
    private void setSelection(int index) {
        try {
            this.inputEditText.setSelection(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fewer than four lines returns the full text height plus the vertical compound padding.
     * Otherwise only the last three lines count. Example: 5 lines of 40 px each gives
     * getLineTop(5) - getLineTop(2) = 200 - 80 = 120, plus padding. getLayout() is null before the
     * view is laid out, so this needs a measured view.
     */
    private int measureTextHeight(TextView textView) {
        int lineCount = textView.getLineCount();
        int height;
        if (lineCount < 4) {
            height = textView.getLayout().getLineTop(lineCount);
            height += textView.getCompoundPaddingTop();
            height += textView.getCompoundPaddingBottom();
        } else {
            Layout layout = textView.getLayout();
            height = layout.getLineTop(lineCount - 3);
            height = layout.getLineTop(lineCount) - height;
            height += textView.getCompoundPaddingTop();
            height += textView.getCompoundPaddingBottom();
        }
        return height;
    }

    @Override
    public void resetInput() {
        // Resetting the input means returning to default mode 0 with the default color.
        updateSendButton();
    }

    @Override
    public void hideKeyboard() {
        if (this.inputEditText != null) {
            this.inputEditText.setText("");
        }

        // The nickname is cleared to an empty string, not null. Both are treated as empty by
        // TextUtils.isEmpty.
        if (null != this.nickName && !this.nickName.isEmpty()) {
            this.nickName = "";
        }

        //调用会更新底部的占位图片
        setInputType(this.inputType);
    }

    @Override
    public void showKeyboard() {
        if (null != topLayout) {
            topLayout.showDefaultColor();
        }
    }

    @Override
    public void onKeyboardHidden() {
        if (null != topLayout) {
            topLayout.showColorLayoutIfNotEmpty();
        }
    }

    @Override
    public void clearInputText() {
        // Does nothing when hornCount is zero or there is no top layout. Otherwise it shows the
        // horn state, resets the color and enters mode 2.
        if (null != topLayout && hornCount != 0) {
            topLayout.showHornState();
            chatColor = "#505B71";
            setInputType(2);
        }
    }

    @Override
    public void onKeyboardShown() {
        if (null != topLayout) {
            topLayout.onClear();
        }
    }

    @Override
    public void updateSendButton() {
        // Without a top layout the mode and color are left unchanged.
        if (null != topLayout) {
            topLayout.showDefaultState();
            chatColor = "#505B71";
            setInputType(0);
        }
    }

    @Override
    public EditText getEditTextView() {
        return this.inputEditText;
    }

    @Override
    public String getInputContent() {
        // Any failure reading the content yields an empty string, so callers never get null from
        // here.
        try {
            return this.inputEditText.getContentText();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public LiveChatEditText getInputEt() {
        return this.inputEditText;
    }

    @Override
    public int getInputType() {
        return inputType;
    }

    @Override
    public LiveChatTopLayout getLivChatTop() {
        return this.topLayout;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public LivePackData getSelectBarrage() {
        return selectedBarrage;
    }

    @Override
    public String getSelectChatColor() {
        return chatColor;
    }

    /**
     * 获取占位内容
     */
    public SpannableStringBuilder buildPlaceholderText(int inputType) {
        if (2 == inputType) {

            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (giftPrefix == null) {
                Drawable drawableRight = SkinCompatResources.getDrawable(getContext(), R.drawable.h_ha);
                // The icon is a 20 dp square, with getDimension's pixel value truncated to int.
                drawableRight.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_20), (int) getResources().getDimension(R.dimen.dp_20));
                giftPrefix = TextTinter.imageSpan("　", drawableRight);
            }
            // For example, hornCount 5 gives the colored text "x5 ".
            SpannableString content = TextTinter.colorSpan("x" + hornCount + " ", Color.parseColor("#cb9a66"));
            builder.append(giftPrefix).append(content);
            return builder;
        } else if (3 == inputType) {
            if (barrageHintContent == null) {
                barrageHintContent = new SpannableStringBuilder();
                SpannableString barrageHint = TextTinter.colorSpan(getContext().getString(R.string.j_y), Color.parseColor("#cb9a66"));
                barrageHintContent.append(barrageHint);
            }
            return barrageHintContent;
        } else {
            if (emptyContent == null) {
                emptyContent = new SpannableStringBuilder("");
            }
            return emptyContent;
        }
    }

    /**
     * 显示昵称回复
     */
    public SpannableStringBuilder buildNickPrefix(int type, String nickName) {
        // One builder is reused and cleared on each call, so the object returned earlier changes
        // on the next call. Callers copy it through append or setText before calling again.
        if (nickPrefixContent == null) {
            nickPrefixContent = new SpannableStringBuilder("");
        } else {
            nickPrefixContent.clear();
        }
        SpannableString nick = TextTinter.colorSpan(nickName, Color.parseColor("#4171e3"));
        this.nickPrefixContent.append(nick);
        this.nickPrefixContent.append(":".concat(getContext().getString(R.string.j_5)));
        return this.nickPrefixContent;
    }

    protected void initViews() {
        View.inflate(getContext(), R.layout.y_1, this);
        this.inputEditText = findViewById(R.id.et_chat_input);
        this.sendView = findViewById(R.id.tv_chat_send);
        this.emojiIconView = findViewById(R.id.iv_chat_emo_icon);
        this.preferenceView = findViewById(R.id.iv_chat_preference);
        this.vipView = findViewById(R.id.ivVip);
        this.topLayout = findViewById(R.id.livChatTop);
        // This combined limit applies until the first mode is applied, which replaces the filters.
        this.inputEditText.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(400, 200)});
    }


    public void setAnimationPrefSelected(boolean isSelected) {
        if (preferenceView != null) {
            preferenceView.setSelected(isSelected);
        }
    }

    @Override
    public void setHornCount(long hornCount) {
        this.hornCount = hornCount;
    }

    public void setInputType(int type) {
        this.inputType = type;
        // Storing the type first lets hideKeyboard reapply it later.
        applyInputMode(inputType);
    }

    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
        // A non-empty nickname forces mode 4 without changing inputType. Clearing the nickname
        // reapplies the stored mode.
        if (null != nickName && !TextUtils.isEmpty(nickName)) {
            //不判断类型
            applyInputMode(4);
        } else {
            //取选择的类型
            applyInputMode(this.inputType);
        }
    }

    public void setOnAnimationPrefClickListener(OnClickListener listener) {
        if (preferenceView != null && listener != null) {
            preferenceView.setOnClickListener(listener);
        }
    }

    /**
     * The top-layout listener setters below pass the listener through, and drop it when topLayout
     * is missing.
     */
    @Override
    public void setOnBarrageClickListener(OnClickListener listener) {
        if (null != topLayout) {
            topLayout.setOnBarrageClickListener(listener);
        }
    }

    @Override
    public void setOnColorClickListener(OnClickListener listener) {
        if (null != topLayout) {
            topLayout.setOnColorClickListener(listener);
        }
    }

    @Override
    public void setOnHornClickListener(OnClickListener listener) {
        if (null != topLayout) {
            topLayout.setOnHornClickListener(listener);
        }
    }

    @Override
    public void setOnHornShowClickListener(OnClickListener listener) {
        if (null != topLayout) {
            topLayout.setOnHornShowClickListener(listener);
        }
    }

    @Override
    public void setOnSendListener(OnClickListener listener) {
        if (this.sendView != null) {
            this.sendView.setOnClickListener(listener);
        }
    }

    @Override
    public void setOnTextClickListener(OnClickListener listener) {
        if (null != topLayout) {
            topLayout.setOnTextClickListener(listener);
        }
    }

    @Override
    public void setOnVipListener(OnClickListener listener) {
        if (this.vipView != null) {
            this.vipView.setOnClickListener(listener);
        }
    }

    @Override
    public void setSelectBarrage(LivePackData selectedBarrage) {
        // A null barrage is ignored. Otherwise the color is reset, mode 3 is entered and the top
        // layout shows the selection.
        if (selectedBarrage != null) {
            this.selectedBarrage = selectedBarrage;
            this.chatColor = "#505B71";
            setInputType(3);
            if (null != topLayout) {
                topLayout.setSelectBarrage(selectedBarrage);
            }
        }
    }

    @Override
    public void setTextColors(List<ChatTxtColor.ColorList> textColors) {
        if (null != topLayout) {
            topLayout.setTextColors(textColors);
        }
    }

    @Override
    public ImageView getEmojiIconView() {
        return emojiIconView;
    }

}

/*
 * Topic chat input bar: it inflates an edit text, a send button and an emoji icon, and rebuilds
 * the input's fixed prefix, text, color and length filter to suit an input type. setInputType
 * stores the type and calls applyInputStyle; clearInputText, setNickName and setSelectBarrage also
 * lead into applyInputStyle. Type 2 adds a horn icon and count prefix, type 3 adds a fixed barrage
 * prefix, and type 4 replaces the text with a nickname mention without storing the type.
 * buildPrefix caches the horn icon, barrage prefix and empty prefix, and buildNickNamePrefix
 * reuses one builder. A text watcher turns the send button on or off and caps the input's height
 * at its last three lines.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.base.utils.SizeFilterWithTextAndLetter;
import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.data.match.ChatTxtColor;
import com.bm.live2.baselib.data.match.LivePackData;
import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.baselib.widget.chat.ChatLayout;
import com.bm.live2.baselib.widget.chat.LiveChatEditText;
import com.bm.live2.baselib.widget.chat.MyEditTextLengthFilter;
import com.bm.live2.information.R;
import com.bm.live2.skin.SkinUpdateManager;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * TopicChatLayout
 * 话题 聊天布局
 */
public class TopicChatLayout extends ChatLayout {
    private  TextView sendView;
    protected LiveChatEditText chatInput;
    private ImageView emojiIconView;
    /**
     * Shared empty prefix that buildPrefix returns for any type other than 2 or 3.
     */
    private SpannableStringBuilder emptyContent;
    /**
     * The single builder reused by every buildNickNamePrefix call; it is cleared each time, so any
     * reference returned earlier changes too.
     */
    private SpannableStringBuilder nickNamePrefix;
    /**
     * Barrage prefix, built once from a string resource and then returned unchanged.
     */
    private SpannableStringBuilder barragePrefix;
    /**
     * Horn icon span, built once; the count text after it is rebuilt on each call.
     */
    private SpannableString hornIcon;
    private String nickName;

    //输入框内容的 style 和 聊天颜色
    private int inputType = 0;// 0 普通 2喇叭 3弹幕 4昵称
    private String selectedChatColor = "#505B71";
    /**
     * Non-null from the start and never set to null, because setSelectBarrage ignores null.
     */
    private LivePackData selectBarrage= new LivePackData();//选中的弹幕包

    public TopicChatLayout(@NonNull Context context) {
        super(context);
        initViews();
        addTextWatcher();
    }

    public TopicChatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        addTextWatcher();
    }

    public TopicChatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        addTextWatcher();
    }


    // 计算最近三行文本的高度（含上下内边距）
    private int measureTextHeight(TextView tv) {
        int lineCount = tv.getLineCount();
        int dy = lineCount < 4 ?
                tv.getLayout().getLineTop(lineCount) :
                tv.getLayout().getLineTop(lineCount) - tv.getLayout().getLineTop(lineCount - 3);
        dy +=  (tv.getCompoundPaddingTop() + tv.getCompoundPaddingBottom());
        return dy;
    }

    private void addTextWatcher() {
        chatInput.addTextChangedListener(new SimpleTextWatcher() {
            // 6 dp in pixels, worked out once per watcher and added below the three measured
            // lines.
            private int bottomPadding = DensityUtil.dp2px(getContext(), 6f);

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                sendView.setEnabled(!TextUtils.isEmpty(chatInput.getText()));
                // The height cap is set only past three lines, and only when it differs from the
                // current max, to avoid needless relayouts.
                if (chatInput.getLineCount() > 3) {
                    int maxHeight = measureTextHeight(chatInput) + bottomPadding;
                    if (chatInput.getMaxHeight() != maxHeight) {
                        chatInput.setMaxHeight(maxHeight);
                    }
                }
            }
        });
    }

    //根据输入类型设置输入框的前缀、颜色和字数限制
    private void applyInputStyle(int type) {
        // Read before any setText below, so it holds what the user had typed before the style
        // change.
        String inputContent = chatInput.getContentText();
        Log.e("getInputContent", "changeInputStyle: "+inputContent);
        // Nickname style: the earlier content is dropped and the text becomes only the colored
        // name and suffix, with the cursor at the end of the content text.
        if (4 == type) {
            setInputChatColor(selectedChatColor);
            //设置输入文本字数限制
            chatInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            SpannableStringBuilder nickNamePrefix = buildNickNamePrefix(4, nickName);
            chatInput.setText(nickNamePrefix);
            String inputChatContent = chatInput.getContentText();
            int length = inputChatContent.length();
            chatInput.setSelection(length);
        } else if (0 == type) {
            setInputChatColor(selectedChatColor);
            //设置输入文本字数限制
            chatInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            SpannableStringBuilder prefixEmpty = buildPrefix(type);
            chatInput.setFixedText(prefixEmpty);
            SpannableStringBuilder addContent = new SpannableStringBuilder();
            addContent.append(inputContent);
            chatInput.setText(addContent);
            setSelection(addContent.length());
        }  else if (1 == type) {
            setInputChatColor(selectedChatColor);
            //设置输入文本字数限制
            chatInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            SpannableStringBuilder prefixEmpty = buildPrefix(type);
            chatInput.setFixedText(prefixEmpty);
            SpannableStringBuilder addContent = new SpannableStringBuilder();
            addContent.append(inputContent);
            chatInput.setText(addContent);
            setSelection(addContent.length());
        } else if (2 == type) { //喇叭
            setInputChatColor(selectedChatColor);
            SpannableStringBuilder prefixEmpty = buildPrefix(type);
            chatInput.setFixedText(prefixEmpty);
            SpannableStringBuilder addContent = new SpannableStringBuilder();
            addContent.append(prefixEmpty);
            if (nickName == null || nickName.isEmpty()) {
                addContent.append(inputContent);
            } else {
                addContent.append(buildNickNamePrefix(type, nickName));
            }
            //设置输入文本字数限制
            MyEditTextLengthFilter filter = new MyEditTextLengthFilter(prefixEmpty.length() + 20);
            if (inputContent.length() > 20) {
                ToastUtils.showToast(getContext().getString(R.string.chat_horn_limit_tip));
                filter.setLimitToastShown(true);
            }
            chatInput.setText(addContent);
            chatInput.setFilters(new InputFilter[]{filter});
            int length = addContent.length();
            setSelection(length);
        } else if (3 == type) {  //弹幕  prefixEmpty 默认追加在EditText前面，无可编辑
            setInputChatColor(selectedChatColor);
            //设置输入文本字数限制
            chatInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            SpannableStringBuilder prefixEmpty = buildPrefix(type);
            chatInput.setFixedText(prefixEmpty);
            SpannableStringBuilder addContent = new SpannableStringBuilder();
            addContent.append(prefixEmpty);
            if (nickName == null || nickName.isEmpty()) {
                addContent.append(inputContent);
            } else {
                addContent.append(buildNickNamePrefix(type, nickName));
            }
            chatInput.setText(addContent);
            int length = addContent.length();
            setSelection(length);
        }
    }

    /**
     * A dark skin replaces the chosen color with a fixed one; parse errors are caught and the
     * current color stays.
     */
    private void setInputChatColor(String color) {
        try {
            if (SkinUpdateManager.getInstance().isDarkSkin()) {
                chatInput.setTextColor(Color.parseColor("#CCFFFFFF"));
            } else {
                chatInput.setTextColor(Color.parseColor(color));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Catches the IndexOutOfBoundsException that EditText throws when the position is past the
     * text length.
     */
    private void setSelection(int length) {
        try {
            chatInput.setSelection(length);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public LivePackData getSelectBarrage() {
        return selectBarrage;
    }

    @Override
    public int getInputType() {
        return inputType;
    }

    @Override
    public void hideKeyboard() {
        if (chatInput != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(chatInput.getWindowToken(), 0);
            }
        }
    }

    /**
     * Focus comes first because the input method only shows for the focused view.
     */
    @Override
    public void showKeyboard() {
        if (chatInput != null) {
            chatInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(chatInput, 0);
            }
        }
    }

    @Override
    public void updateSendButton() {
        if (sendView != null && chatInput != null) {
            sendView.setEnabled(!TextUtils.isEmpty(chatInput.getText()));
        }
    }

    /**
     * Resets the color and rebuilds the horn prefix from the current hornCount, so setHornCount
     * should be called first for the prefix to show the new count.
     */
    public void switchToHornInput() {
        selectedChatColor = "#505B71";
        setInputType(2);
    }

    public void switchToNormalInput() {
        selectedChatColor = "#505B71";
        setInputType(0);
    }

    @Override
    public ImageView getEmojiIconView() {
        return emojiIconView;
    }

    public void hideColorPanel() {
    }

    public void hideBarragePanel() {
    }

    public void hideHornPanel() {
    }

    public void reset() {
        switchToNormalInput();
    }

    /**
     * The nickname is cleared before the stored type is applied again, so the horn and barrage
     * branches fall back to the old content and not to a mention.
     */
    @Override
    public void clearInputText() {
        if (chatInput != null) {
            chatInput.setText("");
        }
        if (nickName != null && !nickName.isEmpty()) {
            nickName = "";
        }
        setInputType(inputType);
    }

    /**
     * Horn prefix: a cached icon followed by a colored count that is rebuilt each call. Barrage
     * prefix: cached. Any other type: the shared empty builder.
     */
    public SpannableStringBuilder buildPrefix(int prefixType) {
        if (2 == prefixType) { //喇叭
            SpannableStringBuilder prefixEmpty = new SpannableStringBuilder();
            //限定大小
            if (null == hornIcon) {
                Drawable bigHornDrawable = getResources().getDrawable(R.drawable.ic_chat_horn);
                bigHornDrawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_20), (int) getResources().getDimension(R.dimen.dp_20));
                //拿到占位spannable对象
                hornIcon = TextTinter.imageSpan("\u3000", bigHornDrawable);
            }
            // For example, hornCount 3 gives "x3 " after the icon.
            SpannableString colorHorn = TextTinter.colorSpan("x" + hornCount + " ", Color.parseColor("#cb9a66"));
            prefixEmpty.append(hornIcon).append(colorHorn);
            return prefixEmpty;
        } else if (3 == prefixType) { //弹幕
            if (null == barragePrefix) {
                barragePrefix = new SpannableStringBuilder();
                SpannableString barrageClr = TextTinter.colorSpan(getContext().getString(R.string.chat_barrage_prefix), Color.parseColor("#cb9a66"));
                barragePrefix.append(barrageClr);
            }
            return barragePrefix;
        }

        if (null == emptyContent) {
            emptyContent = new SpannableStringBuilder("");
        }
        return emptyContent;
    }


    /**
     * @param keyWord
     * @return 带颜色的昵称前缀
     */

    public SpannableStringBuilder buildNickNamePrefix(int prefixType,String keyWord) {
        if (null == nickNamePrefix) {
            nickNamePrefix = new SpannableStringBuilder("");
        } else {
            nickNamePrefix.clear();
        }
        SpannableString colorNickName = TextTinter.colorSpan(keyWord, Color.parseColor("#4171e3"));
        nickNamePrefix.append(colorNickName);
        // Layout: the colored name, then ":" and the localized suffix, which is plain text.
        nickNamePrefix.append(":"+getContext().getString(R.string.chat_nickname_suffix));
        return nickNamePrefix;
    }

    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_topic_chat, this, true);
        chatInput = findViewById(R.id.et_chat_input);
        sendView = findViewById(R.id.tv_chat_send);
        emojiIconView = findViewById(R.id.iv_chat_emo_icon);
        // This starting filter stays until applyInputStyle replaces the filters.
        chatInput.setFilters(new InputFilter[]{
                new SizeFilterWithTextAndLetter(400,200)});
    }

    @Override
    public EditText getEditTextView() {
        return chatInput;
    }

    public LiveChatEditText getInputEt() {
        return chatInput;
    }

    @Override
    public void setOnSendListener(OnClickListener listener) {
        if (sendView != null) {
            sendView.setOnClickListener(listener);
        }
    }

    public TextView getSendTv() {
        return sendView;
    }

    @Override
    public void setOnColorClickListener(OnClickListener listener) {

    }

    @Override
    public void setOnTextClickListener(OnClickListener listener) {

    }

    @Override
    public void setOnBarrageClickListener(OnClickListener listener) {

    }

    @Override
    public void setOnHornClickListener(OnClickListener clickListener) {

    }

    @Override
    public void setOnHornShowClickListener(OnClickListener clickListener) {

    }

    @Override
    public void setHornCount(long hornCount) {
        // Only stored; it appears the next time buildPrefix(2) runs.
        this.hornCount = hornCount;
    }

    private long hornCount = 0;

    /**
     * 设置输入类型并刷新输入框样式
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
        applyInputStyle(inputType);
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public String getInputContent() {
        // Returns "" when reading the content throws.
        try{
          return chatInput.getContentText();
        }catch (Exception e){
            Log.e("TopicChatLayout", "getInputContent: ",e );
        }
        return "";
    }
    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
        // An empty or null name, or the horn or barrage type, reapplies the stored type's style.
        // Otherwise a name applies the nickname style without changing inputType.
        if(nickName == null || TextUtils.isEmpty(nickName) || 2 == inputType || 3 == inputType){
            applyInputStyle(inputType);
        }else{
            applyInputStyle(4);
        }
    }

    @Override
    public String getSelectChatColor() {
        return selectedChatColor;
    }

    @Override
    public void setTextColors(List<ChatTxtColor.ColorList> textColors) {

    }


    @Override
    public void setSelectBarrage(LivePackData selectBarrage) {
        // A null pack is ignored; a non-null one resets the color and switches to the barrage
        // type.
        if (selectBarrage!= null) {
            this.selectBarrage = selectBarrage;
            selectedChatColor = "#505B71";
            setInputType(3);
        }
    }


}

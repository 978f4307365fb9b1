/*
 * A minimal chat input bar: it inflates its own layout, applies the 400/200 size filter, enables
 * send only while there is text, and stops the input growing at about three lines. It has no
 * keyboard or emoji-panel logic; the edit text and emoji icon are exposed through getters so the
 * host can wire them. Both shorter constructors delegate to the three-argument one, which runs
 * initViews before initListeners.
 */
package com.bm.live2.baselib.widget.chat;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.base.utils.SizeFilterWithTextAndLetter;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.SimpleTextWatcher;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import org.jetbrains.annotations.Nullable;

public class MatchChatNewLayout extends FrameLayout {

    protected EditText inputEt;
    private ImageView emojiIcon;
    private TextView sendTv;


    public MatchChatNewLayout(@NonNull Context context) {
        this(context, null);
    }

    public MatchChatNewLayout(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchChatNewLayout(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
        initListeners();
    }

    /**
     * For up to three lines this returns the full text height; for more it returns the last three
     * lines only. Example: with 5 lines of 40 px, getLineTop(5)=200 minus getLineTop(2)=80 gives
     * 120, plus padding.
     */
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
            textHeight = textView.getLayout().getLineTop(lineCount) - firstLineHeight + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        }
        return textHeight;
    }

    private void initListeners() {

        inputEt.addTextChangedListener(new SimpleTextWatcher() {

            private int paddingPx = DensityUtil.dp2px(getContext(), 6.0F);

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                // Checks the raw text, so input made only of spaces still enables send.
                sendTv.setEnabled(!TextUtils.isEmpty(inputEt.getText()));

                // Past three lines the max height is capped at three lines plus 6 dp, so the field
                // stops growing.
                if (inputEt.getLineCount() > 3) {
                    int max = paddingPx + measureTextHeight(inputEt);
                    if (inputEt.getMaxHeight() != max) {
                        inputEt.setMaxHeight(max);
                    }
                }
            }

        });

    }

    protected void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.y_s, this, true);
        inputEt = findViewById(R.id.et_chat_input);
        sendTv = findViewById(R.id.tv_chat_send);
        emojiIcon = findViewById(R.id.iv_chat_emo_icon);
        inputEt.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(400, 200)});

    }

    public EditText getEditTextView() {
        return inputEt;
    }

    public ImageView getEmojiIconView() {
        return emojiIcon;
    }

    public String getInputContent() {
        // Any exception returns "" instead of propagating.
        String notice = "";
        try {
            notice = inputEt.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notice;
    }

    public void setOnSendListener(OnSingleClickListener listener) {
        // Replaces the send view's click listener, unless the view was not found.
        if (sendTv != null) {
            sendTv.setOnClickListener(listener);
        }
    }
}

/*
 * Wraps a CommonEditText with a small label above it that slides up and fades in when text
 * appears, and slides down and fades out when the text is cleared. Constructor order matters:
 * initAttributes inflates the layout and reads XML attributes into fields, applyAttributes pushes
 * them onto the views, then setupListeners installs focus forwarding and the text watcher. When
 * hasSpace is false the watcher regroups the text with a space after every spaceLength characters
 * and moves the cursor past added spaces, while getText strips them again. One external
 * TextWatcher and one focus listener can be chained in.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.github.zalsabex.supportappcompat.widget.SkinCompatRelativeLayout;

/**
 * 这个类似于CommonEditText ， 不同的是输入框是向上滑动动画
 */
public class AnimationEditText extends SkinCompatRelativeLayout {
    private TextView hintText;   //动画展示的hint 文字
    private CommonEditText editText;  //真实的输入框
    private float viewHeight;   //控件的高度
    private float hintSize;  // R.styleable.AnimationEditText_hintSize
    private int paddingTop; // R.styleable.AnimationEditText_android_paddingTop
    private int topHintColor; // R.styleable.AnimationEditText_hintTopColor
    private int hintColor; // R.styleable.AnimationEditText_android_textColorHint
    private int inputType; //  R.styleable.AnimationEditText_android_inputType
    private boolean showDelete; // 是否显示删除按钮  R.styleable.AnimationEditText_show_delete
    private CharSequence hint; // R.styleable.AnimationEditText_android_hint
    private String digits; // R.styleable.AnimationEditText_android_digits;
    private int maxLength; // R.styleable.AnimationEditText_android_maxLength
    private int spaceLength; // R.styleable.AnimationEditText_space_length; 分割成单位的长度
    private boolean hasSpace;   // R.styleable.AnimationEditText_has_space
    private int gravity;  // R.styleable.AnimationEditText_android_gravity
    /**
     * Applied to the input only while it holds non-blank text; blank input sets the typeface back
     * to null.
     */
    private Typeface typeface = null;
    private boolean hasTopHints; //R.styleable.AnimationEditText_hasTopHints
    /**
     * Receives every before, on and after call, including those caused by the watcher's own
     * reformatting setText.
     */
    private TextWatcher externalTextWatcher;
    private int maxLines; //R.styleable.AnimationEditText_android_maxLines
    /**
     * Read when the focus event fires, so it can be set at any time after construction.
     */
    private OnFocusChangeListener focusChangeListener;
    private float editTextSize; //R.styleable.AnimationEditText_editTextSize
    private float editTextHintSize;//R.styleable.AnimationEditText_editTextHintSize
    private CountDownTimer hideTimer; // 隐藏hint的计时器


    /**
     * Delegates to the two-argument constructor with no attributes, so the defaults apply.
     */
    public AnimationEditText(Context context) {
        this(context, null);
    }

    /**
     * The inflate sits inside the try so the TypedArray is recycled even if inflation or a lookup
     * throws. Defaults when an attribute is absent: one line, 15 characters, groups of 4, hasSpace
     * and hasTopHints true, and input type TYPE_NULL.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AnimationEditText);
        try {
            LayoutInflater.from(context).inflate(R.layout.h_g, this);
            hintText = findViewById(R.id.textview);
            editText = findViewById(R.id.edittext);
            hint = a.getString(R.styleable.AnimationEditText_android_hint);
            digits = a.getString(R.styleable.AnimationEditText_android_digits);
            hintColor = a.getColor(R.styleable.AnimationEditText_android_textColorHint, 0xFF959DB0);
            topHintColor = a.getColor(R.styleable.AnimationEditText_hintTopColor, 0xFF959DB0);
            viewHeight = a.getDimension(R.styleable.AnimationEditText_android_height, getResources().getDimension(R.dimen.dp_68));
            paddingTop = a.getDimensionPixelSize(R.styleable.AnimationEditText_android_paddingTop, (int) getResources().getDimension(R.dimen.dp_32));
            inputType = a.getInteger(R.styleable.AnimationEditText_android_inputType, InputType.TYPE_NULL);
            gravity = a.getInteger(R.styleable.AnimationEditText_android_gravity, Gravity.CENTER);
            maxLines = a.getInteger(R.styleable.AnimationEditText_android_maxLines, 1); // 1行
            showDelete = a.getBoolean(R.styleable.AnimationEditText_show_delete, false); // 不显示
            maxLength = a.getInteger(R.styleable.AnimationEditText_android_maxLength, 15); // 最大字符长度
            spaceLength = a.getInteger(R.styleable.AnimationEditText_space_length, 4); // 没4个都是一个空格
            hasSpace = a.getBoolean(R.styleable.AnimationEditText_has_space, true);
            hasTopHints = a.getBoolean(R.styleable.AnimationEditText_hasTopHints, true);
            editTextSize = a.getDimension(R.styleable.AnimationEditText_editTextSize, getResources().getDimension(R.dimen.sp_16));
            editTextHintSize = a.getDimension(R.styleable.AnimationEditText_editTextHintSize, getResources().getDimension(R.dimen.sp_16));
            hintSize = a.getDimension(R.styleable.AnimationEditText_hintSize, getResources().getDimension(R.dimen.sp_10));

        } finally {
            a.recycle();
        }
    }

    /**
     * Must run after initAttributes, since it uses the views and values that method fills in; the
     * input starts at the hint text size.
     */
    private void applyAttributes() {
        hintText.setTextColor(topHintColor);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintSize);
        editText.setInputType(inputType);
        editText.setHintTextColor(hintColor);
        editText.setMaxLines(maxLines);// 1行
        // When hasSpace is false the length limit grows by one slot per group so inserted spaces
        // fit; with the defaults this is 15 + 15/4 = 18. spaceLength is the divisor, so it must
        // not be zero in that mode.
        int extraLength = 0;
        if (!hasSpace) {  // 不需要分割
            extraLength = maxLength / spaceLength;  // 20/4=5
        }
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength + extraLength)};  // 20+5=25
        editText.setFilters(filters);
        setEditTextHintSize(false);
        editText.setDelete(showDelete);
        // A digits attribute replaces the key listener chosen by setInputType, limiting input to
        // those characters.
        if (!TextUtils.isEmpty(digits)) {
            editText.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }


    /**
     * Runs a 300 ms slide-down-and-fade on the label, then clears its text and hides it when the
     * matching 300 ms timer ends. An earlier pending timer is cancelled first so only the newest
     * hide fires; afterTextChanged cancels this timer when text returns, so the label is not
     * hidden after being shown again.
     */
    private void hideWithFade(final TextView text) {
        // 向下滑动
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F); // 透明度渐变
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setRepeatMode(Animation.REVERSE);
        animationSet.setDuration(300);
        text.startAnimation(animationSet);
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        // Interval equals the total time, so onTick does nothing and only onFinish matters.
        hideTimer = new CountDownTimer(300, 300) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                text.setText("");
                text.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Uses editTextSize only when the flag is true and it differs from editTextHintSize, otherwise
     * the hint size; the two are equal by default, so the size then stays the same. The hint is
     * reapplied from the hint field on each call, so a value from setHint sticks.
     */
    private void setEditTextHintSize(boolean isHeronSansFont) {
        if (editTextSize != editTextHintSize && isHeronSansFont) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        } else {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextHintSize);
        }
        editText.setHint(hint);
    }

    /**
     * 向上滑动
     *
     * @param text
     */
    private void showWithSlide(TextView text) {
        // Made visible before animating because hideWithFade leaves it GONE; the slide starts one
        // label height lower and ends in place, with a fade-in over 300 ms.
        text.setVisibility(VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F); // 透明渐定
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        text.startAnimation(animationSet);
    }

    private void setupListeners() {
        // A focus listener already on the input is kept and called first, then the one from
        // setOnEditTextFocusChangeListener.
        final OnFocusChangeListener previousListener = editText.getOnFocusChangeListener();

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (previousListener != null) {
                    previousListener.onFocusChange(v, hasFocus);
                }
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });

        // The watcher's fields carry state between the callbacks of one edit: the old length and
        // space count, and buffer, which ends up holding the new text.
        editText.addTextChangedListener(new TextWatcher() {
            int beforeLength = 0, afterLength = 0;// 改变前的长度 、改变后的长度
            boolean isChanged = false; //再次分割
            int index = 0; //删除之前的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int spaceNumberA = 0; // 改变前的空格数

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  // 在text改变之前
                // Only the regrouping mode needs this. The old space count feeds the cursor shift
                // in afterTextChanged, and emptying buffer here makes onTextChanged's append leave
                // just the new text.
                if (!hasSpace) {
                    beforeLength = s.length();
                    if (buffer.length() > 0) {
                        buffer.delete(0, buffer.length());
                    }
                    spaceNumberA = 0;
                    for (int i = 0; i < s.length(); i++) {
                        if (s.charAt(i) == ' ') {
                            spaceNumberA++;  // 多少空格
                        }
                    }
                }
                if (externalTextWatcher != null) {
                    externalTextWatcher.beforeTextChanged(s, start, count, after);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {  // 在text改变之后
                // The reformat below calls setText, which runs this watcher again. isChanged is
                // true on that nested pass, so it resets and returns instead of reformatting a
                // second time. The external watcher is told first, so the early return does not
                // skip it. afterTextChanged always forwards.
                if (externalTextWatcher != null) {
                    externalTextWatcher.onTextChanged(s, start, before, count);
                }
                // Marks the edit for regrouping when the length changed and the new text has at
                // least spaceLength characters; shorter text stays as typed. For spaceLength 4,
                // going from 3 to 4 characters sets isChanged, going from 3 to 2 does not.
                if (!hasSpace) {
                    afterLength = s.length();
                    buffer.append(s.toString());
                    if (afterLength - beforeLength > 0) {   // 在加数据
                        if (afterLength == beforeLength || afterLength <= spaceLength - 1 || isChanged) {
                            isChanged = false;
                            return;
                        } else {
                            isChanged = true;
                        }
                    } else {  // 减数据
                        if (afterLength == beforeLength || afterLength <= spaceLength - 1 || isChanged) {
                            isChanged = false;
                            return;
                        } else {
                            isChanged = true;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (externalTextWatcher != null) {
                    externalTextWatcher.afterTextChanged(s);
                }
                // Trimmed, so text of only spaces counts as empty: the label hides and the hint
                // size and null typeface apply.
                int length = s.toString().trim().length();
                if (hasTopHints) {
                    if (length == 0) {
                        hideWithFade(hintText);
                    } else {
                        // Shows the label only if it is not already showing and a hint is set.
                        // A pending hide is cancelled first so the label comes back.
                        if (hideTimer != null) {
                            hideTimer.cancel();
                            hideTimer = null;
                            hintText.setText("");
                        }
                        if (TextUtils.isEmpty(hintText.getText()) && !TextUtils.isEmpty(hint)) {
                            hintText.setText(hint.toString());
                            showWithSlide(hintText);
                        }
                    }
                }
                editText.setTypeface(length == 0 ? null : typeface);
                setEditTextHintSize(length != 0);
                // Runs only for an edit that onTextChanged marked: drop all spaces, insert one at
                // each group boundary, shift and clamp the cursor, then write the text back.
                if (isChanged && !hasSpace) {
                    index = editText.getSelectionEnd();
                    int pos = 0;
                    // pos stays put after a delete, so runs of adjacent spaces are all removed.
                    while (pos < buffer.length()) {
                        if (buffer.charAt(pos) == ' ') {
                            buffer.deleteCharAt(pos);
                        } else {
                            pos++;
                        }
                    }
                    // Boundaries fall at spaceLength, 2*spaceLength+1, 3*spaceLength+2 and so on,
                    // allowing for spaces already inserted, and the loop rereads the growing
                    // length. For spaceLength 4, 12345678 becomes 1234 5678, and the next
                    // boundary, 9, is past the end.
                    int spaceNumberB = 0; // 重新插入的空格数
                    for (int i = 0; i < buffer.length(); i++) {
                        if (i == spaceLength + spaceLength * spaceNumberB + spaceNumberB) { // 说明输入新的了
                            buffer.insert(i, ' ');  // 插入一个空格
                            spaceNumberB++;  // 多少空格
                        }
                    }
                    // Example: typing 5 after 1234 leaves the cursor at 5 with no spaces before;
                    // regrouping gives 1234 5 with one space, so the cursor moves to 6, after the
                    // 5. When the space count drops the cursor is not moved.
                    if (spaceNumberB > spaceNumberA) {  // 新增空格
                        index += (spaceNumberB - spaceNumberA);  // 位置增加
                    }
                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String text = buffer.toString();
                    // Kept within 0 and the text length so the selection set below stays in range.
                    if (index > text.length()) {
                        index = text.length();
                    } else if (index < 0) {
                        index = 0;
                    }
                    editText.setText(text);
                    Selection.setSelection(editText.getText(), index);
                    // Cleared after the nested pass so the next edit starts unmarked.
                    isChanged = false;
                }
            }
        });
    }

    /**
     * Returns the input text with all spaces removed.
     */
    public String getText() {
        // replaceAll takes a regex; a single space matches only the space character, so tabs and
        // other whitespace remain.
        return editText.getText().toString().replaceAll(" ", "");
    }


    /**
     * Constructor using to inflate view from XML.
     *
     * @param context
     * @param attrs
     */
    public AnimationEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Inflates the layout and sets up listeners; the shorter constructors delegate here.
     */
    public AnimationEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Order matters: fields and views first, then applying them, then listeners, which need
        // the bound input view.
        initAttributes(context, attrs);
        applyAttributes();
        setupListeners();

        init();
    }

    private void init() {
    }

    /**
     * Holds only one external watcher; a second call replaces the first.
     */
    public void setTextWatcher(TextWatcher akazeCodeTextWatcher) {
        externalTextWatcher = akazeCodeTextWatcher;
    }

    /** The same as setTextWatcher: the one watcher told of every text change. */
    public void addTextWatcher(TextWatcher textWatcher) {
        setTextWatcher(textWatcher);
    }

    /**
     * used to set hint if your hint has been changed after initialization
     *
     * @param hint
     */
    public void setHint(CharSequence hint) {
        // Stored so the label and setEditTextHintSize use it later; a label already showing keeps
        // the old text until it is hidden and shown again.
        this.hint = hint;
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    public void setInputTypeFace(Typeface setInputType) {
        typeface = setInputType;
    }

    public void setOnEditTextFocusChangeListener(OnFocusChangeListener l) {
        focusChangeListener = l;
    }

    /**
     * An index past the end of the current text is ignored; otherwise the cursor moves there and
     * the inner input takes focus.
     */
    public void setSelection(int index) {
        if (editText != null && editText.getText().length() >= index) {
            editText.setSelection(index);
            editText.setFocusable(true);
            editText.requestFocus();
        }
    }

    /**
     * Goes through the same watcher as typing, so the label, sizes and regrouping all follow.
     */
    public void setText(String msg) {
        if (editText != null) {
            editText.setText(msg);
        }
    }
}

/*
 * A text view that changes its text, pixel text size and bold or normal typeface whenever its
 * selected state is set, using a selected and an unselected value for each. The values come from
 * XML attributes read once in the constructor, and the text pair can be replaced later through
 * setters. setSelected applies the chosen value of each pair and then hands the state to the
 * superclass. For sizes and bold flags, -1 means "not set", and a pair is skipped unless its
 * values are set.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.github.zalsabex.supportappcompat.widget.SkinCompatTextView;

/**
 * 自定义支持选择状态TextView
 */
public class SelectorTextView extends SkinCompatTextView {
    //选中后文本
    private String selectedText;
    //非选中文本
    private String unselectedText;
    //非选中大小
    private float unselectedTextSize;
    //选中大小
    private float selectedTextSize;
    //选中、非选中字体粗文  1:粗体 0:非粗体
    private float unselectedBold, selectedBold;


    /**
     * 初始化自定义属性
     *
     * @param context          {@link android.content.Context}
     * @param attrs            属性集
     * @param defaultStyleAttr style属性
     */
    private void initAttributes(Context context, AttributeSet attrs, int defaultStyleAttr) {
        // Sizes and bold flags default to -1, the "not set" marker that setSelected checks.
        // getString returns null for an absent text. Any exception is printed and swallowed, and
        // fields not yet read keep their Java defaults: null for texts and 0 for numbers.
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectorTextView, defaultStyleAttr, 0);
            selectedText = typedArray.getString(R.styleable.SelectorTextView_selectedText);
            unselectedText = typedArray.getString(R.styleable.SelectorTextView_unselectedText);
            // getDimension converts to pixels, which is why setSelected applies these sizes with
            // COMPLEX_UNIT_PX instead of scaling them again.
            unselectedTextSize = typedArray.getDimension(R.styleable.SelectorTextView_unselectedTextSize, -1);
            selectedTextSize = typedArray.getDimension(R.styleable.SelectorTextView_selectedTextSize, -1);
            // Read as integers but stored as floats. 1 means bold, and any other value except -1
            // gives the normal style.
            unselectedBold = typedArray.getInteger(R.styleable.SelectorTextView_unselectedBold, -1);
            selectedBold = typedArray.getInteger(R.styleable.SelectorTextView_selectedBold, -1);
            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SelectorTextView(Context context) {
        this(context, null);
    }

    public SelectorTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attributes and style 0, so every attribute falls back to
     * its default: null texts and -1 sizes and flags.
     */
    public SelectorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }


    @Override
    protected void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
    }


    public String getSelectedText() {
        return selectedText;
    }

    public String getUnSelectedText() {
        return unselectedText;
    }

    @Override
    public void setSelected(boolean selected) {
        // Texts swap only when both are non-null, and an empty text leaves the current one on
        // screen. For example, selectedText "On" with unselectedText null changes no text at all.
        if (selectedText != null&&unselectedText!=null) {
            if (selected) {
                if (!TextUtils.isEmpty(selectedText))
                    setText(selectedText);
                if (selectedTextSize != -1)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            } else {
                if (!TextUtils.isEmpty(unselectedText))
                    setText(unselectedText);
                if (unselectedTextSize != -1)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
            }
        }
        // When both sizes are set, the size follows the state even without selector texts. With
        // texts present, the same size is just set a second time.
        if (selectedTextSize!=-1&&unselectedTextSize!=-1){
            if (selected){
                setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);//设置文字大小
            }else {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);//设置文字大小
            }
        }
        // The typeface changes only when both flags are set. For example, selectedBold 1 and
        // unselectedBold 0 give bold when selected and normal otherwise. defaultFromStyle uses the
        // default font family.
        if (selectedBold!=-1&&unselectedBold!=-1){
            if (selected) {
                if (selectedBold == 1)
                    //设置粗体
                    this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                else
                    //设置正常
                    this.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }else {
                if (unselectedBold == 1)
                    //设置粗体
                    this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                else
                    //设置正常
                    this.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

        // The superclass call comes after text, size and typeface are updated, so the new selected
        // state is recorded last.
        super.setSelected(selected);
    }

    /**
     * This only stores the value, and the view shows it at the next setSelected call. Setting null
     * turns off the text swap.
     */
    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }

    public void setUnSelectedText(String unselectedText) {
        this.unselectedText = unselectedText;
    }
}

/*
 * A text view whose colour follows a checked flag: checkColor when checked, uncheckColor
 * otherwise. Both colours come from XML attributes, looked up through SkinCompatResources first
 * and through plain resources if that throws, with the white colour resource as the default.
 * setChecked also updates the selected state and the right-hand drawable.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.bm.live2.baselib.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.supportappcompat.widget.SkinCompatTextView;

public class CheckableTextView extends SkinCompatTextView {
    @ColorInt
    private int checkColor;
    @ColorInt
    private int uncheckColor;
    private boolean checked = false;
    private boolean checkedByRightImg = false;

    public CheckableTextView(Context context) {
        this(context, null);
    }

    /**
     * Each colour tries SkinCompatResources first; any exception falls back to the context's own
     * resources for the same id.
     */
    private void readAttributes(Context context, TypedArray ta) {
        checked = ta.getBoolean(R.styleable.CheckableTextView_checked, false);
        checkedByRightImg = ta.getBoolean(R.styleable.CheckableTextView_checkedByRightImg, false);
        try {
            checkColor = SkinCompatResources
                    .getColor(getContext(), ta.getResourceId(R.styleable.CheckableTextView_check_color, R.color.white));
        } catch (Exception e) {
            checkColor = context.getResources().getColor(ta.getResourceId(R.styleable.CheckableTextView_check_color, R.color.white));
        }

        try {
            uncheckColor = SkinCompatResources
                    .getColor(getContext(), ta.getResourceId(R.styleable.CheckableTextView_uncheck_color, R.color.white));
        } catch (Exception e) {
            uncheckColor = context.getResources().getColor(ta.getResourceId(R.styleable.CheckableTextView_uncheck_color, R.color.white));
        }

    }

    private void updateTextColor() {
        if (checked) {
            setTextColor(checkColor);
        } else {
            setTextColor(uncheckColor);
        }
    }

    public void setChecked(boolean checked) {
        // Returns early when the state is unchanged, so repeated calls do not reapply colour or
        // drawables.
        if (this.checked == checked) {
            return;
        }
        setSelected(checked);
        this.checked = checked;

        if (checked) {
            setTextColor(checkColor);
        } else {
            setTextColor(uncheckColor);
        }

        // The drawable choice depends only on checkedByRightImg: true sets the same right-hand
        // image in both states, false clears all four compound drawables.
        if (checkedByRightImg) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.n_aa, 0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Read through the theme with defStyleAttr so a style can supply the attributes; recycled
        // right after reading.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CheckableTextView, defStyleAttr, 0);
        readAttributes(context, ta);
        ta.recycle();

        // Only the colour reflects the initial checked attribute here; the selected state and
        // drawables are first set by a setChecked call that changes the value.
        updateTextColor();

    }
}

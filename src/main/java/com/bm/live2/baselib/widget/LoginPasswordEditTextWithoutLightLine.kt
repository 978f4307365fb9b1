/*
 * Configures a CommonEditText's right-hand icon and text masking. Password fields get an eye icon
 * that matches isTxtVisible. When hidden, they mask their text through PasswordCharSequence; when
 * shown, they use HideReturnsTransformationMethod. Other fields fall back to the layout's end
 * drawable or a delete icon. Focus and text-change callbacks recompute the clear icon's
 * visibility, but each finishes by passing true.
 */
package com.bm.live2.baselib.widget

import android.content.Context
import android.graphics.Rect
import android.text.method.HideReturnsTransformationMethod
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.View
import com.bm.live2.baselib.R

open class LoginPasswordEditTextWithoutLightLine : CommonEditText {
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        // Attributes are read before setup so that fields such as needDividePhone are set; the
        // one-argument constructor runs setup with the fields as they already are.
        readAttributes(attributeSet)
        setup()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        readAttributes(attributeSet)
        setup()
    }

    constructor(context: Context) : super(context) {
        setup()
    }

    override fun setup() {
        // In the layout editor preview, no icons or listeners are set up.
        if (isInEditMode) {
            return
        }
        if (needDividePhone) {
            addDivideCoords()
        }
        // For password fields this sets mRightIconDrawable first, so the null checks below apply
        // mainly to other fields. The fallbacks, in order, are n_d, then the end compound drawable
        // at index 2, then the delete icon.
        updatePasswordIcon()
        if (mRightIconDrawable == null && isPasswordVisible()) {
            mRightIconDrawable = resources.getDrawable(R.mipmap.n_d)
        }
        if (mRightIconDrawable == null) {
            mRightIconDrawable = compoundDrawables[2]
        }
        if (mRightIconDrawable == null && isDeleteEnabled()) {
            mRightIconDrawable = resources.getDrawable(R.mipmap.o)
            // A drawable with empty bounds draws nothing, so its intrinsic size is applied.
            mRightIconDrawable!!.setBounds(
                0,
                0,
                mRightIconDrawable!!.intrinsicWidth,
                mRightIconDrawable!!.intrinsicHeight
            )
        }
        setClearIconVisible(true)
        // The view registers itself as both focus listener and text watcher; onTextChanged depends
        // on the hasFocus value stored by onFocusChange.
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    /**
     * Does nothing for non-password fields. When the text is visible, it shows n_d and keeps the
     * characters while replacing line breaks. When hidden, it shows n_y and masks every character.
     */
    override fun updatePasswordIcon() {
        if (isPasswordVisible()) {
            if (isTxtVisible()) {
                mRightIconDrawable = resources.getDrawable(R.mipmap.n_d)
                transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                mRightIconDrawable = resources.getDrawable(R.mipmap.n_y)
                // The anonymous transformation ignores focus changes and only wraps the source
                // text.
                transformationMethod = object : TransformationMethod {
                    override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
                        return PasswordCharSequence(source)
                    }

                    override fun onFocusChanged(
                        view: View?,
                        sourceText: CharSequence?,
                        focused: Boolean,
                        direction: Int,
                        previouslyFocusedRect: Rect?
                    ) {
                    }
                }
            }
            mRightIconDrawable!!.setBounds(
                0, 0,
                mRightIconDrawable!!.intrinsicWidth,
                mRightIconDrawable!!.intrinsicHeight
            )
            setClearIconVisible(true)
        }
    }

    override fun onFocusChange(view: View, focused: Boolean) {
        super.onFocusChange(view, focused)
        hasFocus = focused
        // Focused with text gives true, and every other case gives false, but the final call after
        // this block passes true regardless.
        if (hasFocus && text != null) {
            if (text!!.length > 0) {
                setClearIconVisible(true)
            } else {
                setClearIconVisible(false)
            }
        } else {
            setClearIconVisible(false)
        }
        setClearIconVisible(true)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The icon is updated only while focused; the second call always leaves it visible.
        if (hasFocus) {
            setClearIconVisible(s.length > 0)
            setClearIconVisible(true)
        }
    }
}

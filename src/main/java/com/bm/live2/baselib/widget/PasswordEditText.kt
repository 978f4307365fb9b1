/*
 * Gives a CommonEditText a password toggle or clear icon at its right end and switches between
 * shown and masked text. The flow matches the login variant, with icons j and d for the shown and
 * hidden states. Setup picks the first available drawable, registers this view as its own focus
 * and text listener, and marks the clear icon visible.
 */
package com.bm.live2.baselib.widget

import android.content.Context
import android.graphics.Rect
import android.text.method.HideReturnsTransformationMethod
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.View
import com.bm.live2.baselib.R

open class PasswordEditText : CommonEditText {
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        // readAttributes must run before setup, which reads flags such as needDividePhone.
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
        // The layout editor preview skips all icon and listener setup.
        if (isInEditMode) {
            return
        }
        if (needDividePhone) {
            addDivideCoords()
        }
        // For password fields this assigns the icon first, so the fallbacks that follow are j, the
        // end compound drawable at index 2, and then the delete icon o.
        updatePasswordIcon()
        if (mRightIconDrawable == null && isPasswordVisible()) {
            mRightIconDrawable = resources.getDrawable(R.mipmap.j)
        }
        if (mRightIconDrawable == null) {
            mRightIconDrawable = compoundDrawables[2]
        }
        if (mRightIconDrawable == null && isDeleteEnabled()) {
            mRightIconDrawable = resources.getDrawable(R.mipmap.o)
            // Intrinsic bounds are applied because a compound drawable with empty bounds is not
            // drawn.
            mRightIconDrawable!!.setBounds(
                0,
                0,
                mRightIconDrawable!!.intrinsicWidth,
                mRightIconDrawable!!.intrinsicHeight
            )
        }
        setClearIconVisible(true)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    /**
     * Only password fields change. Shown text uses j with HideReturnsTransformationMethod, while
     * hidden text uses d and a PasswordCharSequence mask; either way the icon is sized and marked
     * visible.
     */
    override fun updatePasswordIcon() {
        if (isPasswordVisible()) {
            if (isTxtVisible()) {
                mRightIconDrawable = resources.getDrawable(R.mipmap.j)
                transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                mRightIconDrawable = resources.getDrawable(R.mipmap.d)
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
        // Stores focus for onTextChanged, then computes visibility (focused with non-empty text
        // gives true), though the last call passes true.
        hasFocus = focused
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
        // Applies only while focused, and the trailing call keeps the icon visible even for empty
        // text.
        if (hasFocus) {
            setClearIconVisible(s.length > 0)
            setClearIconVisible(true)
        }
    }
}

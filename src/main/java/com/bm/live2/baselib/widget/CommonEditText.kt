/*
 * Extends a skinnable EditText with one tappable right-side drawable that acts either as a clear
 * button or as a password show/hide toggle, and also notifies an optional caller listener.
 * Constructors read XML attributes first and then run setup. setup picks the icon in this order:
 * the password icon, an existing right compound drawable, then the clear icon. The field listens
 * to its own focus and text changes, so the clear icon appears only while it is focused and holds
 * text. onTouchEvent turns a release over the right padding into performRightIconClick, and
 * setClearIconVisible is the single place that swaps the right drawable in or out.
 */
package com.bm.live2.baselib.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.CallSuper
import com.bm.live2.baselib.R
import com.github.zalsabex.support.content.res.SkinCompatResources
import com.github.zalsabex.supportappcompat.widget.SkinCompatEditText

open class CommonEditText : SkinCompatEditText, View.OnFocusChangeListener,
    TextWatcher {
    private var rightIconClickListener: OnRightIconClickListener? = null

    /**
     * Mirrors the latest focus state so onTextChanged ignores edits made while the field is
     * unfocused.
     */
    protected var hasFocus = false
    protected var mRightIconDrawable: Drawable? = null
    /**
     * deleteEnabled makes a tap clear the text, passwordVisible makes a tap toggle masking, and
     * txtVisible holds the current masking state, where true means plain text.
     */
    private var deleteEnabled = true
    private var passwordVisible = false
    private var txtVisible = true
    /**
     * Text colour applied on each focused edit; 0 leaves the colour unchanged.
     */
    protected var color = 0
    protected var needDividePhone = false
    protected val defaultDivideSymbol = "-"
    protected var mDivide: String = defaultDivideSymbol

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Attributes must be read before setup, because setup branches on the flags they set. Both
        // run from the constructor, so subclass overrides execute before the subclass's own
        // property initializers.
        readAttributes(attrs)
        setup()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        readAttributes(attrs)
        setup()
    }

    constructor(context: Context) : super(
        context
    ) {
        // Without attributes the defaults apply: delete is on and the password toggle is off.
        setup()
    }

    protected open fun setup() {
        // The layout preview skips icon loading and listener registration.
        if (isInEditMode) return
        if (needDividePhone) addDivideCoords()
        updatePasswordIcon()
        if (mRightIconDrawable == null) {
            if (passwordVisible) {
                mRightIconDrawable =
                    SkinCompatResources.getDrawable(context, R.mipmap.ic_password_visible)
            }
        }
        // compoundDrawables[2] is the right-hand drawable, so one set in XML is kept when no
        // custom icon was given.
        if (mRightIconDrawable == null) {
            mRightIconDrawable =
                compoundDrawables[2]
        }
        if (mRightIconDrawable == null) {
            if (deleteEnabled) {
                mRightIconDrawable =
                    SkinCompatResources.getDrawable(context, R.mipmap.ic_edit_clear)
                // Bounds are set here because setCompoundDrawables draws nothing for a drawable
                // with empty bounds.
                mRightIconDrawable!!.setBounds(
                    0, 0, mRightIconDrawable!!.intrinsicWidth,
                    mRightIconDrawable!!.intrinsicHeight
                )
            }
        }
        // The icon starts hidden, and later focus and text changes reveal it.
        setClearIconVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    protected val groupCoords: ArrayList<Int> = ArrayList()

    /**
     * Records positions 3 and 8 in groupCoords; subclasses can override this to use other
     * positions.
     */
    protected open fun addDivideCoords() {
        groupCoords.add(3)
        groupCoords.add(8)
    }

    open fun updatePasswordIcon() {
        // When txtVisible is true, the field shows plain text with the visible icon; when false,
        // it masks the input with the hidden icon. The icon is then shown at once, independent of
        // focus.
        if (passwordVisible) {
            if (txtVisible) {
                mRightIconDrawable =
                    SkinCompatResources.getDrawable(context, R.mipmap.ic_password_visible)
                setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance()
                )
            } else {
                mRightIconDrawable =
                    SkinCompatResources.getDrawable(context, R.mipmap.ic_password_hidden)
                setTransformationMethod(PasswordTransformationMethod.getInstance())
            }
            mRightIconDrawable!!.setBounds(
                0, 0, mRightIconDrawable!!.intrinsicWidth,
                mRightIconDrawable!!.intrinsicHeight
            )
            setClearIconVisible(true)
        }
    }

    @CallSuper
    override fun onFocusChange(
        v: View,
        hasFocus: Boolean
    ) {
        // Losing focus hides the icon even in password mode, and regaining focus shows it only for
        // non-empty text.
        this.hasFocus = hasFocus
        if (hasFocus) {
            if (text != null) {
                setClearIconVisible(text!!.length > 0)
            } else {
                setClearIconVisible(false)
            }
        } else {
            setClearIconVisible(false)
        }
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (hasFocus) {
            if (color != 0) setTextColor(color)
            setClearIconVisible(s.isNotEmpty())
        }
    }

    override fun afterTextChanged(s: Editable) {}

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                val isInnerWidth =
                    event.x > width - totalPaddingRight
                val isInnerHeight =
                    event.x < width - paddingRight
                if (isInnerWidth && isInnerHeight) {
                    performRightIconClick()
                }
            }
        }
        // The event still reaches the EditText, so cursor placement and focus behave normally.
        return super.onTouchEvent(event)
    }

    protected fun performRightIconClick() {
        // Both actions can run on one tap if a caller enabled delete and password mode together;
        // attribute reading alone never combines them.
        if (deleteEnabled) {
            // Clearing fires onTextChanged, which hides the icon again while the field is focused.
            setText("")
        }
        if (passwordVisible) {
            txtVisible = !txtVisible
            updatePasswordIcon()
        }
        rightIconClickListener?.onClick()
    }

    protected fun setClearIconVisible(isVisible: Boolean) {
        val rightDrawable =
            if (isVisible) mRightIconDrawable else null
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1], rightDrawable, compoundDrawables[3]
        )
    }

    fun setOnRightIconClickListener(onRightIconClick: OnRightIconClickListener) {
        rightIconClickListener = onRightIconClick
    }

    open fun setRightIcon(id: Int) {
        try {
            // getDrawable throws on a bad id before the assignment, so the catch leaves the
            // previous icon in place.
            mRightIconDrawable = resources.getDrawable(id)
            mRightIconDrawable!!.setBounds(
                0, 0, mRightIconDrawable!!.intrinsicWidth,
                mRightIconDrawable!!.intrinsicHeight
            )
            // With delete enabled, the icon waits for focus and text; otherwise it stays visible
            // as a fixed icon.
            if (deleteEnabled) {
                setClearIconVisible(false)
            } else {
                setClearIconVisible(true)
            }
            addTextChangedListener(this)
        } catch (ignored: Exception) {
        }
    }

    protected fun setDelete(isDeleteEnabled: Boolean) {
        deleteEnabled = isDeleteEnabled
    }

    open fun setIsPasswordVisible(isVisible: Boolean) {
        passwordVisible = isVisible
        // Enabling reapplies the current txtVisible, which switches the icon and the
        // transformation; disabling only clears the flag.
        if (isVisible) {
            setTxtVisible(txtVisible)
        }
    }

    protected open fun readAttributes(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.CommonEditText
        )
        mRightIconDrawable =
            ta.getDrawable(R.styleable.CommonEditText_ce_right_icon)
        mRightIconDrawable?.let { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
        deleteEnabled =
            ta.getBoolean(R.styleable.CommonEditText_ce_right_isDelete, true)
        passwordVisible =
            ta.getBoolean(R.styleable.CommonEditText_ce_right_isPasswordVisible, false)
        needDividePhone =
            ta.getBoolean(R.styleable.CommonEditText_ce_right_needDividePhone, false)
        // Password mode turns delete off, so a tap toggles masking instead of clearing the text.
        if (passwordVisible) {
            deleteEnabled = false
        }
        // The TypedArray must be recycled once its values are read.
        ta.recycle()
    }

    interface OnRightIconClickListener {
        fun onClick()
    }

    protected fun isDeleteEnabled(): Boolean {
        return deleteEnabled
    }

    protected fun isPasswordVisible(): Boolean {
        return passwordVisible
    }

    protected fun isTxtVisible(): Boolean {
        return txtVisible
    }

    protected fun setPasswordVisible(visible: Boolean) {
        passwordVisible = visible
    }

    protected fun setVisible(visible: Boolean) {
        txtVisible = visible
    }

    /**
     * Also refreshes the icon and masking, but only while password mode is on.
     */
    open fun setTxtVisible(visible: Boolean) {
        txtVisible = visible
        updatePasswordIcon()
    }
}

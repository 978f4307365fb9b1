/*
 * Builds a view's background from the RoundTextView styled attributes, which are read once when
 * the delegate is created. These give fill and pressed colours, a stroke, either one radius or
 * four per-corner radii, and flags. updateBackground rebuilds everything. When ripple is enabled
 * (the default), it wraps the normal shape in a RippleDrawable. Otherwise it uses a state list
 * that gains a pressed shape only when a pressed colour was given. Int.MAX_VALUE marks any pressed
 * colour that was not set. The two GradientDrawables and the radii array are reused on every
 * rebuild, and each setter changes one field and then rebuilds.
 */
package com.bm.live2.baselib.widget.round

import android.annotation.TargetApi
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.bm.live2.baselib.R

class RoundViewDelegate(
    private val view: View,
    private val context: Context,
    attrs: AttributeSet?
) {
    private var backgroundColor = 0
    private var backgroundPressColor = 0
    private var cornerRadius = 0
    private var cornerRadiusTL = 0
    private var cornerRadiusTR = 0
    private var cornerRadiusBL = 0
    private var cornerRadiusBR = 0

    private var strokeWidth = 0
    private var strokeColor = 0
    private var strokePressColor = 0

    private var textPressColor = 0

    private val normalDrawable: GradientDrawable = GradientDrawable()
    private val pressedDrawable: GradientDrawable = GradientDrawable()

    private val cornerRadii = FloatArray(8)
    var isRadiusHalfHeight = false
        private set
    var isWidthHeightEqual = false
        private set
    private var isRippleEnable = false

    /**
     * The pressed, focused and activated states all map to pressedColor, and the empty state set
     * matches anything else and gives defaultColor. The first matching set wins, so the empty set
     * must stay last.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private fun createPressedColorStateList(
        defaultColor: Int,
        pressedColor: Int
    ): ColorStateList {
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_activated),
                intArrayOf()
            ), intArrayOf(
                pressedColor,
                pressedColor,
                pressedColor,
                defaultColor
            )
        )
    }

    private fun dpToPx(dp: Float): Int {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28px.
        return (context.resources.displayMetrics.density * dp + 0.5f).toInt()
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView)
        backgroundColor = typedArray.getColor(R.styleable.RoundTextView_rv_backgroundColor, Color.TRANSPARENT)
        // Int.MAX_VALUE is the "not set" marker that updateBackground tests for; the same holds
        // for strokePressColor and textPressColor.
        backgroundPressColor = typedArray.getColor(R.styleable.RoundTextView_rv_backgroundPressColor, Int.MAX_VALUE)
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius, 0)
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rv_strokeWidth, 0)
        strokeColor = typedArray.getColor(R.styleable.RoundTextView_rv_strokeColor, Color.TRANSPARENT)
        strokePressColor = typedArray.getColor(R.styleable.RoundTextView_rv_strokePressColor, Int.MAX_VALUE)
        textPressColor = typedArray.getColor(R.styleable.RoundTextView_rv_textPressColor, Int.MAX_VALUE)
        isRadiusHalfHeight = typedArray.getBoolean(R.styleable.RoundTextView_rv_isRadiusHalfHeight, false)
        isWidthHeightEqual = typedArray.getBoolean(R.styleable.RoundTextView_rv_isWidthHeightEqual, false)
        cornerRadiusTL = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TL, 0)
        cornerRadiusTR = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TR, 0)
        cornerRadiusBL = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BL, 0)
        cornerRadiusBR = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BR, 0)
        //是否开启水波纹
        isRippleEnable = typedArray.getBoolean(R.styleable.RoundTextView_rv_isRippleEnable, true)
        typedArray.recycle()
    }

    /**
     * color fills the shape and color1 strokes its outline with strokeWidth.
     */
    private fun applyShape(shape: GradientDrawable, color: Int, color1: Int) {
        shape.setColor(color)
        // If any one corner radius is above zero, the per-corner array is used, the single
        // cornerRadius is ignored, and corners left at 0 stay square. For example, TL = 20 with
        // the rest 0 rounds only the top-left corner.
        if (cornerRadiusTL > 0 || cornerRadiusTR > 0 || cornerRadiusBR > 0 || cornerRadiusBL > 0) {
            // The array holds an x,y radius pair for each corner, clockwise from top-left: TL, TR,
            // BR, BL. Equal x and y give circular corners.
            cornerRadii[0] = cornerRadiusTL.toFloat()
            cornerRadii[1] = cornerRadiusTL.toFloat()
            cornerRadii[2] = cornerRadiusTR.toFloat()
            cornerRadii[3] = cornerRadiusTR.toFloat()
            cornerRadii[4] = cornerRadiusBR.toFloat()
            cornerRadii[5] = cornerRadiusBR.toFloat()
            cornerRadii[6] = cornerRadiusBL.toFloat()
            cornerRadii[7] = cornerRadiusBL.toFloat()
            shape.cornerRadii = cornerRadii
        } else {
            shape.cornerRadius = cornerRadius.toFloat()
        }
        shape.setStroke(strokeWidth, color1)
    }

    fun updateBackground() {
        // The selector is used only in the non-ripple branch.
        val selector = StateListDrawable()
        if (isRippleEnable) {
            applyShape(normalDrawable, backgroundColor, strokeColor)
            // The normal shape is the ripple's content. The ripple colour comes from
            // backgroundPressColor, even when that colour is the unset marker.
            val ripple = RippleDrawable(
                createPressedColorStateList(backgroundColor, backgroundPressColor),
                normalDrawable, null
            )
            view.background = ripple
        } else {
            applyShape(normalDrawable, backgroundColor, strokeColor)
            selector.addState(intArrayOf(-android.R.attr.state_pressed), normalDrawable)
            // A pressed shape is built when either pressed colour is set, and the unset one falls
            // back to its normal colour. For example, setting only strokePressColor keeps the fill
            // at backgroundColor and changes just the outline while pressed.
            if (backgroundPressColor != Int.MAX_VALUE || strokePressColor != Int.MAX_VALUE) {
                applyShape(
                    pressedDrawable,
                    if (backgroundPressColor != Int.MAX_VALUE) {
                        backgroundPressColor
                    } else {
                        backgroundColor
                    },
                    if (strokePressColor != Int.MAX_VALUE) strokePressColor
                    else strokeColor
                )
                selector.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            }
            view.background = selector
        }

        // Applies in both branches. The non-pressed text colour is taken from the current default
        // text colour, so the text keeps its colour until it is pressed.
        if (view is TextView && textPressColor != Int.MAX_VALUE) {
            val defaultColor = (view as TextView).textColors
            val textSelector = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_pressed)
                ),
                intArrayOf(defaultColor.defaultColor, textPressColor)
            )
            (view as TextView).setTextColor(textSelector)
        }
    }

    /**
     * Takes dp and stores pixels; RoundTextView passes half its height in dp. This changes the
     * shape only when no per-corner radius is above zero.
     */
    fun setCornerRadius(cornerRadius: Int) {
        this.cornerRadius = dpToPx(cornerRadius.toFloat())
        updateBackground()
    }

    /**
     * The value is passed straight to setStroke as a colour.
     */
    fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
        updateBackground()
    }

    /**
     * This init comes after all the property initializers. Kotlin runs them in declaration order,
     * so if it came earlier, the "= 0" initializers would wipe out the values read from the
     * attributes.
     */
    init {
        initAttributes(context, attrs)
    }
}

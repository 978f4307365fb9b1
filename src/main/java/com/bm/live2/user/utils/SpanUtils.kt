/*
 * Builds a SpannableString from text, lets chained setForegroundColor calls color ranges, then
 * show writes it to the bound TextView. Created from text alone, show does nothing and the caller
 * reads spannable.
 */
package com.bm.live2.user.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * 支持各种颜色
 */
class SpanUtils(text: String) {
    lateinit var spannable: SpannableString
    private var textView: TextView? = null

    init {
        spannable = SpannableString(text)
    }

    constructor(textView: TextView, text: String) : this(text) {
        this.textView = textView
    }

    fun setForegroundColor(color: Int, start: Int, end: Int): SpanUtils {
        // Inclusive-exclusive, so end is not colored; text later inserted at start takes the
        // color, text inserted at end does not.
        spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    fun show() {
        textView?.text = spannable
    }

    companion object {
        fun of(textView: TextView): SpanUtils {
            return SpanUtils(textView, textView.text.toString())
        }
    }

}

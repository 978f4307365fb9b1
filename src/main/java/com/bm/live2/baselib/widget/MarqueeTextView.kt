/*
 * Always reports itself focused, so marquee scrolling continues even when another view holds
 * focus; setupMarquee, called by each constructor, has an empty body.
 */
package com.bm.live2.baselib.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView : AppCompatTextView {
    constructor(context: Context) : super(context){setupMarquee()}

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet){setupMarquee()}

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr){setupMarquee()}

    fun setupMarquee(){
    }

    // Always report focus so the marquee keeps scrolling
    override fun isFocused(): Boolean {
        return true
    }

}

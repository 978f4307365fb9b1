/*
 * Declares a PlaceholderView subclass that adds nothing and passes its constructor arguments
 * straight to the parent.
 */
package com.bm.live2.baselib.widget.placeholder

import android.content.Context
import android.util.AttributeSet

class HomePlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    PlaceholderView(context, attrs, defStyleAttr)

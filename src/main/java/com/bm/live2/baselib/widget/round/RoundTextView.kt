/*
 * A text view that hands its rounded, stroked background to a RoundViewDelegate built from its XML
 * attributes. Each layout pass rebuilds the background. When the half-height flag is on, the
 * corner radius is first set to half the current height. Measuring can force a square once a
 * previous size is known.
 */
package com.bm.live2.baselib.widget.round

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.max
import kotlin.math.ceil

class RoundTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    val delegate: RoundViewDelegate

    init {
        delegate = RoundViewDelegate(this, context, attrs)
    }

    protected override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The height is converted to dp because setCornerRadius converts back to pixels. Worked
        // example: height 90px at density 3 gives ceil(15.0) = 15 dp, which becomes a 45px radius,
        // so the ends are fully round.
        if (delegate.isRadiusHalfHeight) {
            delegate.setCornerRadius(ceil(getHeight() / 2f / resources.displayMetrics.density).toInt())
        } else {
            delegate.updateBackground()
        }
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Uses the size from the previous layout, so the first measure (width 0) takes the normal
        // path. After that both sides are exactly the larger of the old width and height; for
        // example, 120×80 becomes 120×120.
        if (delegate.isWidthHeightEqual && getWidth() > 0 && getHeight() > 0) {
            val measureSpec = MeasureSpec.makeMeasureSpec(
                max(getWidth().toDouble(), getHeight().toDouble()).toInt(), MeasureSpec.EXACTLY
            )
            super.onMeasure(measureSpec, measureSpec)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setStrokeColor(strokeColor: Int) {
        delegate.setStrokeColor(strokeColor)
    }
}

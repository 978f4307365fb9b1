/*
 * Extends the library's classic footer so the no-more-data line can have its own text and colour.
 * The colour is applied only while the footer is in the no-more-data state. The title's previous
 * colours are saved just before the first recolouring and restored when that state ends, so the
 * setters and setNoMoreData work in either order.
 */
package com.bm.live2.common.smartrefresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * The list footer whose "no more data" line can be given its own text and colour.
 */
public class CustomClassicsFooter extends ClassicsFooter {

    /**
     * Null means no custom colour, so setNoMoreData leaves the title's colour alone.
     */
    private Integer textNothingColor;

    /**
     * Non-null only while the title shows the custom colour; it is cleared after restoring so that
     * the next capture reads fresh colours.
     */
    private ColorStateList originalTextColors;

    public CustomClassicsFooter(Context context) {
        super(context);
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text shown once the list has no more data. */
    public CustomClassicsFooter setTextNothing(String text) {
        mTextNothing = text;
        if (mNoMoreData && mTitleText != null) {
            mTitleText.setText(text);
        }
        return this;
    }

    /** The colour of the "no more data" text. */
    public CustomClassicsFooter setTextNothingColor(int color) {
        textNothingColor = color;
        if (mNoMoreData && mTitleText != null) {
            // Captured only once, so a second call cannot save the custom colour as the original.
            if (originalTextColors == null) {
                originalTextColors = mTitleText.getTextColors();
            }
            mTitleText.setTextColor(color);
        }
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        boolean result = super.setNoMoreData(noMoreData);
        if (noMoreData && textNothingColor != null && mTitleText != null) {
            if (originalTextColors == null) {
                originalTextColors = mTitleText.getTextColors();
            }
            mTitleText.setTextColor(textNothingColor);
        } else if (!noMoreData && originalTextColors != null && mTitleText != null) {
            mTitleText.setTextColor(originalTextColors);
            originalTextColors = null;
        }
        return result;
    }
}

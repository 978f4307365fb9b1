// Stand-in for Android-skin-support (relocated to com.github.zalsabex): supportappcompat widget.SkinCompatEditText
// (a AppCompatEditText whose background and text colours follow the skin).
package com.github.zalsabex.supportappcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

import com.github.zalsabex.support.widget.SkinCompatSupportable;

/**
 * setTextAppearance and setCompoundDrawablesWithIntrinsicBounds are not overridden here, so what
 * they set is not reloaded on a skin change. The library's SkinCompatEditText passes these calls
 * on to its text helper.
 */
public class SkinCompatEditText extends AppCompatEditText implements SkinCompatSupportable {
    private SkinCompatBackgroundHelper backgroundTintHelper;
    private SkinCompatTextHelper textHelper;

    public SkinCompatEditText(Context context) {
        this(context, null);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundTintHelper = new SkinCompatBackgroundHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        textHelper = new SkinCompatTextHelper(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    /** Sets the text colour from a colour resource, kept for later skin changes. */
    public void setTextColorResource(int resId) {
        if (textHelper != null) {
            textHelper.setTextColorResource(resId);
        }
    }

    @Override
    public void applySkin() {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySkin();
        }
        if (textHelper != null) {
            textHelper.applySkin();
        }
    }
}

// Stand-in for Android-skin-support (relocated to com.github.zalsabex): supportappcompat
// widget.SkinCompatTextHelper (keeps a text view's text and hint colour ids, reloads them per skin).
package com.github.zalsabex.supportappcompat.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatHelper;

public class SkinCompatTextHelper extends SkinCompatHelper {
    private final TextView view;
    private int textColorResId = INVALID_ID;
    private int textColorHintResId = INVALID_ID;

    public SkinCompatTextHelper(TextView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // Only the text and hint colour ids are kept. Colours given through android:textAppearance
        // and the compound drawable ids are not followed here, while the library's text helper
        // also reloads them on a skin change.
        TypedArray a = view.getContext().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textColor, android.R.attr.textColorHint}, defStyleAttr, 0);
        try {
            textColorResId = a.getResourceId(0, INVALID_ID);
            textColorHintResId = a.getResourceId(1, INVALID_ID);
        } finally {
            a.recycle();
        }
        if (!SkinCompatResources.isDefault(view.getContext())) {
            applySkin();
        }
    }

    public void setTextColorResource(int resId) {
        textColorResId = resId;
        applySkin();
    }

    @Override
    public void applySkin() {
        textColorResId = checkResourceId(textColorResId);
        if (textColorResId != INVALID_ID) {
            view.setTextColor(SkinCompatResources.getColorStateList(view.getContext(), textColorResId));
        }
        textColorHintResId = checkResourceId(textColorHintResId);
        if (textColorHintResId != INVALID_ID) {
            view.setHintTextColor(SkinCompatResources.getColorStateList(view.getContext(), textColorHintResId));
        }
    }
}

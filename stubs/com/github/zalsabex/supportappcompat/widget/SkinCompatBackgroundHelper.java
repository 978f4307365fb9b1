// Stand-in for Android-skin-support (relocated to com.github.zalsabex): supportappcompat
// widget.SkinCompatBackgroundHelper (keeps a view's background id and reloads it per skin).
package com.github.zalsabex.supportappcompat.widget;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatHelper;
import com.github.zalsabex.supportappcompat.content.res.SkinCompatVectorResources;

public class SkinCompatBackgroundHelper extends SkinCompatHelper {
    private final View view;
    private int backgroundResId = INVALID_ID;

    public SkinCompatBackgroundHelper(View view) {
        this.view = view;
    }

    /** Remembers android:background when it names a resource. */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        try {
            if (a.hasValue(0)) {
                backgroundResId = a.getResourceId(0, INVALID_ID);
            }
        } finally {
            a.recycle();
        }
        // Unlike the library helper, which calls applySkin here unconditionally, this stub skips
        // it while the default skin is on; onSetBackgroundResource does the same.
        if (!SkinCompatResources.isDefault(view.getContext())) {
            applySkin();
        }
    }

    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
        if (!SkinCompatResources.isDefault(view.getContext())) {
            applySkin();
        }
    }

    @Override
    public void applySkin() {
        backgroundResId = checkResourceId(backgroundResId);
        if (backgroundResId == INVALID_ID) {
            return;
        }
        String type;
        try {
            type = view.getResources().getResourceTypeName(backgroundResId);
        } catch (Exception e) {
            return;
        }
        // The library helper loads every id as a drawable, but this stub sets color ids with
        // setBackgroundColor.
        if ("color".equals(type)) {
            view.setBackgroundColor(SkinCompatResources.getColor(view.getContext(), backgroundResId));
            return;
        }
        Drawable drawable = SkinCompatVectorResources.getDrawableCompat(view.getContext(), backgroundResId);
        if (drawable != null) {
            int l = view.getPaddingLeft(), t = view.getPaddingTop(), r = view.getPaddingRight(), bt = view.getPaddingBottom();
            view.setBackground(drawable);
            view.setPadding(l, t, r, bt);
        }
    }
}

// Stand-in for Android-skin-support (relocated to com.github.zalsabex): supportappcompat
// widget.SkinCompatImageView (an image view whose background and image follow the skin).
package com.github.zalsabex.supportappcompat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatHelper;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.github.zalsabex.supportappcompat.content.res.SkinCompatVectorResources;

public class SkinCompatImageView extends AppCompatImageView implements SkinCompatSupportable {
    private SkinCompatBackgroundHelper backgroundTintHelper;
    private int srcResId = SkinCompatHelper.INVALID_ID;

    public SkinCompatImageView(Context context) {
        this(context, null);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundTintHelper = new SkinCompatBackgroundHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        // Only android:src is read here, so an image given by app:srcCompat, and any app:tint, is
        // not kept or reloaded on a skin change. The library's image helper reads srcCompat and
        // tint as well.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src}, defStyleAttr, 0);
        try {
            srcResId = a.getResourceId(0, SkinCompatHelper.INVALID_ID);
        } finally {
            a.recycle();
        }
        if (!SkinCompatResources.isDefault(context)) {
            applyImage();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setImageResource(int resId) {
        if (backgroundTintHelper == null || SkinCompatResources.isDefault(getContext())) {
            super.setImageResource(resId);
            srcResId = resId;
        } else {
            srcResId = resId;
            applyImage();
        }
    }

    /** An image set directly (not from a resource) is not reloaded on skin changes. */
    @Override
    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        super.setImageDrawable(drawable);
        srcResId = SkinCompatHelper.INVALID_ID;
    }

    private void applyImage() {
        srcResId = SkinCompatHelper.checkResourceId(srcResId);
        if (srcResId != SkinCompatHelper.INVALID_ID) {
            int id = srcResId;
            super.setImageDrawable(SkinCompatVectorResources.getDrawableCompat(getContext(), id));
            srcResId = id;
        }
    }

    @Override
    public void applySkin() {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySkin();
        }
        applyImage();
    }
}

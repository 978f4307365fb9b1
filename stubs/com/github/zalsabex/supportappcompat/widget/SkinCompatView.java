// Stand-in for Android-skin-support (relocated to com.github.zalsabex): supportappcompat widget.SkinCompatView
// (a View whose background follows the skin).
package com.github.zalsabex.supportappcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.zalsabex.support.widget.SkinCompatSupportable;

public class SkinCompatView extends View implements SkinCompatSupportable {
    private final SkinCompatBackgroundHelper backgroundTintHelper;

    public SkinCompatView(Context context) {
        this(context, null);
    }

    public SkinCompatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundTintHelper = new SkinCompatBackgroundHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySkin();
        }
    }
}

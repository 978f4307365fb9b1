/*
 * Skins the score info tab layout in the same way as the sliding tab variant, but without an
 * indicator drawable. Five color resource ids are read from the XTabLayout attributes after the
 * base constructor, resolved against the current skin and applied. applySkin resolves them again
 * on each skin change. A background helper, created last in the constructor, tracks the view
 * background.
 */
package com.github.zalsabex.flycotablayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.common.widget.ScoreInfoTabLayout;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatHelper;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.github.zalsabex.supportappcompat.widget.SkinCompatBackgroundHelper;

public class SkinSlidingTabLayout2 extends ScoreInfoTabLayout implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper backgroundHelper;

    /**
     * These hold color resource ids, not color values; 0 means the attribute was missing, and that
     * color is never overridden.
     */
    private int indicatorColor = 0;
    private int underlineColor = 0;
    private int dividerColor = 0;

    private int textSelectColor = 0;
    private int textUnselectColor = 0;

    public SkinSlidingTabLayout2(Context context) {
        this(context, null,0);
    }

    private void loadAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.XTabLayout);

            indicatorColor = SkinCompatHelper.checkResourceId(indicatorColor = typedArray.getResourceId(R.styleable.XTabLayout_tl_indicator_color, 0));
            textSelectColor = SkinCompatHelper.checkResourceId(textSelectColor = typedArray.getResourceId(R.styleable.XTabLayout_tl_textSelectColor, 0));
            textUnselectColor = SkinCompatHelper.checkResourceId(textUnselectColor = typedArray.getResourceId(R.styleable.XTabLayout_tl_textUnselectColor, 0));
            underlineColor = SkinCompatHelper.checkResourceId(underlineColor = typedArray.getResourceId(R.styleable.XTabLayout_tl_underline_color, 0));
            dividerColor = SkinCompatHelper.checkResourceId(dividerColor = typedArray.getResourceId(R.styleable.XTabLayout_tl_divider_color, 0));
        } finally {
            if (typedArray != null) typedArray.recycle();
        }
        // This is called once here so the first layout already shows skin colors; without it, the
        // base layout's own values would stand until the first applySkin.
        applyThemeColors();
    }

    private void applyThemeColors() {
        if (indicatorColor != 0) {
            setIndicatorColor(SkinCompatResources.getColor(getContext(), indicatorColor));
        }
        if (underlineColor != 0) {
            setUnderlineColor(SkinCompatResources.getColor(getContext(), underlineColor));
        }
        if (dividerColor != 0) {
            setDividerColor(SkinCompatResources.getColor(getContext(), dividerColor));
        }

        if (textSelectColor != 0) {
            setTextSelectColor(SkinCompatResources.getColor(getContext(), textSelectColor));
        }
        if (textUnselectColor != 0) {
            setTextUnselectColor(SkinCompatResources.getColor(getContext(), textUnselectColor));
        }
    }

    @Override
    public void applySkin() {
        // Colors are recomputed from the stored ids, so a skin switch changes them without
        // inflating the view again.
        applyThemeColors();

        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // This records the background id with the helper so the next applySkin reloads it from the
        // active skin; before the helper exists, only the base call runs.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    public SkinSlidingTabLayout2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinSlidingTabLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This must follow super, which reads the same attributes first; the helper is created
        // afterwards, so it is still null during loadAttributes.
        loadAttributes(context,attrs);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs,defStyleAttr);
    }
}

/*
 * Wraps the sliding tab layout so that its indicator, underline, divider and tab text colors and
 * its indicator drawable follow the active skin. Resource ids are read once in the constructor,
 * after the base layout has read the same attributes, and are then resolved and applied. applySkin
 * repeats the resolution whenever the skin changes, and a background helper handles the view
 * background. The indicator drawable id lives in the inherited indicatorBackgroundResId field,
 * which it shares with the int overload of setGradientIndicatorDrawable.
 */
package com.github.zalsabex.flycotablayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatHelper;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.github.zalsabex.supportappcompat.content.res.SkinCompatVectorResources;
import com.github.zalsabex.supportappcompat.widget.SkinCompatBackgroundHelper;

/**
 * Keeps ids the same way as SkinCommonTitleBar. It also reapplies the inherited
 * indicatorBackgroundResId through setGradientIndicatorDrawable.
 */
public class SkinSlidingTabLayout extends SlidingTabLayout implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper backgroundHelper;

    /**
     * Each field holds a color resource id, and 0 means the attribute was not given, so resolution
     * is skipped for it.
     */
    private int indicatorColor = 0;
    private int underlineColor = 0;
    private int dividerColor = 0;

    private int textSelectColor = 0;
    private int textUnselectColor = 0;

    public SkinSlidingTabLayout(Context context) {
        this(context, null);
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
            setTextUnSelectColor(SkinCompatResources.getColor(getContext(), textUnselectColor));
        }

        // indicatorBackgroundResId is also set by setGradientIndicatorDrawable(int), so an id passed there is reapplied
        // on every skin change.
        if (indicatorBackgroundResId != 0) {
            // This passes the resolved Drawable itself, which selects the overload that leaves the
            // stored id alone, so a skin change does not rewrite indicatorBackgroundResId.
            setGradientIndicatorDrawable(SkinCompatVectorResources.getDrawableCompat(getContext(), indicatorBackgroundResId));
        }
    }

    private void loadAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);

            indicatorColor = SkinCompatHelper.checkResourceId(indicatorColor = typedArray.getResourceId(R.styleable.SlidingTabLayout_stl_indicator_color, 0));
            textSelectColor = SkinCompatHelper.checkResourceId(textSelectColor = typedArray.getResourceId(R.styleable.SlidingTabLayout_stl_textSelectColor, 0));
            textUnselectColor = SkinCompatHelper.checkResourceId(textUnselectColor = typedArray.getResourceId(R.styleable.SlidingTabLayout_stl_textUnselectColor, 0));
            // The indicator background id goes into the inherited field rather than a local one,
            // so it is the same value that setGradientIndicatorDrawable(int) later replaces.
            indicatorBackgroundResId = SkinCompatHelper.checkResourceId(indicatorBackgroundResId = typedArray.getResourceId(R.styleable.SlidingTabLayout_stl_indicator_background, 0));
            underlineColor = SkinCompatHelper.checkResourceId(underlineColor = typedArray.getResourceId(R.styleable.SlidingTabLayout_stl_underline_color, 0));
            dividerColor = SkinCompatHelper.checkResourceId(dividerColor = typedArray.getResourceId(R.styleable.SlidingTabLayout_stl_divider_color, 0));
        } finally {
            // Recycling in finally releases the array even when a lookup throws.
            if (typedArray != null) typedArray.recycle();
        }

        applyThemeColors();
    }

    public SkinSlidingTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinSlidingTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is ordered after super so the values resolved here override the base layout's, and
        // before the helper exists, so setBackgroundResource calls from the base constructor skip
        // the helper.
        loadAttributes(context, attrs);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        applyThemeColors();

        // The check covers calls that arrive before the helper is created in the constructor.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * Stores the id first so applySkin can reload it. indicatorDrawable is cleared before loading, so a throw
     * leaves indicatorDrawable null rather than the old drawable, and invalidate still runs.
     */
    @Override
    public void setGradientIndicatorDrawable(int drawableRes) {
        indicatorBackgroundResId = drawableRes;
        indicatorDrawable = null;
        try {
            // The drawable is loaded from the id just assigned, so an id of 0 is also passed to
            // the loader, and whatever it returns or throws decides the drawable.
            indicatorDrawable = SkinCompatVectorResources.getDrawableCompat(getContext(), indicatorBackgroundResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidate();
    }

    /**
     * Sets indicatorDrawable without touching indicatorBackgroundResId. A later applySkin with a nonzero
     * indicatorBackgroundResId replaces this drawable.
     */
    public void setGradientIndicatorDrawable(Drawable drawable) {
        try {
            this.indicatorDrawable = drawable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A redraw is requested even for a null drawable, so clearing the indicator shows on the
        // next draw.
        invalidate();
    }

}

/*
 * Makes the title bar follow skin changes by keeping resource ids instead of resolved values. The
 * constructor lets the base bar read its attributes, then reads six ids again from the same
 * attribute set, resolves and applies them, and sets up a background helper. applySkin later
 * repeats the same resolution against the current skin. A stored id of 0 means the attribute was
 * absent, and that part of the bar stays as the base class set it.
 */
package com.github.zalsabex.flycotablayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.common.widget.CommonTitleBar;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatHelper;
import com.github.zalsabex.supportappcompat.content.res.SkinCompatVectorResources;
import com.github.zalsabex.supportappcompat.widget.SkinCompatBackgroundHelper;

public class SkinCommonTitleBar extends CommonTitleBar {
    private SkinCompatBackgroundHelper backgroundHelper;

    /**
     * The color and image fields hold resource ids, not color ints, so each skin change can look
     * the id up again; 0 marks an unset attribute.
     */
    private int titleBarColor = 0;
    private int statusBarColor = 0;
    private int centerTextColor = 0;
    private int rightTextColor = 0;

    private int leftImageResource = 0;
    private int rightImageResource = 0;

    public SkinCommonTitleBar(Context context) {
        this(context,null);
    }

    /**
     * Each nonzero color id is resolved through SkinCompatResources, so the active skin supplies
     * the value. For example, an unset statusBarColor stays 0, setStatusBarColor is never called,
     * and the base bar keeps its own color.
     */
    private void applyThemeColors() {
        if (titleBarColor != 0) {
            setBackgroundColor(SkinCompatResources.getColor(getContext(), titleBarColor));
        }
        if (statusBarColor != 0) {
            setStatusBarColor(SkinCompatResources.getColor(getContext(), statusBarColor));
        }
        if (centerTextColor != 0) {
            setCenterTextColor(SkinCompatResources.getColor(getContext(), centerTextColor));
        }
        if (rightTextColor != 0) {
            setRightTextColor(SkinCompatResources.getColor(getContext(), rightTextColor));
        }
        if (leftImageResource != 0) {
            // CommonTitleBar takes the id and loads the drawable itself.
            setLeftImageResource(leftImageResource);
        }
        if (rightImageResource != 0) {
            setRightImageResource(rightImageResource);
        }
    }
    private void loadAttributes(Context context,@Nullable AttributeSet attrs){
        TypedArray typedArray = null;
        try {
            typedArray =  context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);

            // Each field ends up holding what SkinCompatHelper.checkResourceId returns for the raw id.
            // getResourceId yields 0 when the attribute is unset.
            titleBarColor =
                    SkinCompatHelper.checkResourceId(titleBarColor = typedArray.getResourceId(R.styleable.CommonTitleBar_titleBarColor, 0));
            statusBarColor =
                    SkinCompatHelper.checkResourceId(statusBarColor = typedArray.getResourceId(R.styleable.CommonTitleBar_statusBarColor, 0));
            centerTextColor =
                    SkinCompatHelper.checkResourceId(centerTextColor = typedArray.getResourceId(R.styleable.CommonTitleBar_centerTextColor, 0));
            rightTextColor =
                    SkinCompatHelper.checkResourceId(rightTextColor = typedArray.getResourceId(R.styleable.CommonTitleBar_rightTextColor, 0));
            leftImageResource =
                    SkinCompatHelper.checkResourceId(leftImageResource = typedArray.getResourceId(R.styleable.CommonTitleBar_leftImageResource, 0));
            rightImageResource =
                    SkinCompatHelper.checkResourceId(rightImageResource = typedArray.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0));
        } finally {
            // Recycling in finally releases the TypedArray even if a lookup throws;
            // applyThemeColors runs only after all six fields are filled.
            if (typedArray != null) typedArray.recycle();
        }

        applyThemeColors();
    }

    public SkinCommonTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SkinCommonTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after super, so the skinned values overwrite what the base constructor applied
        // from the same attributes; backgroundHelper is still null at this point.
        loadAttributes(context,attrs);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs,defStyleAttr);
    }

    @Override
    public void applySkin() {
        applyThemeColors();

        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // The helper is null while the superclass constructor runs, so a background set then is
        // applied without being recorded for later skin changes.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

}

/*
 * Keeps the resource ids of a TextView's text color, hint color and compound drawables so they can
 * be resolved again through the skin resource classes. loadAttributes reads a textAppearance first
 * and then the direct textColor and textColorHint, which override it, and applies the colors at
 * once. applySkin reapplies only the two colors. getCompoundDrawables resolves the side drawables
 * and returns them for a caller to set. loadTextAppearance replaces the color ids from a style and
 * reapplies them.
 */
package com.bm.live2.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.bm.live2.baselib.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatHelper;
import com.github.zalsabex.supportappcompat.content.res.SkinCompatVectorResources;

@TargetApi(17)
@RequiresApi(17)
public class SkinCompatPowerTextHelper extends SkinCompatHelper {

    /**
     * Every resource lookup uses this view's Context.
     */
    private final TextView view;
    /**
     * An id of 0 means unset, and its lookup is skipped.
     */
    private int startDrawableId = 0;
    private int endDrawableId = 0;

    private int textColorId = 0;
    private int hintColorId = 0;

    /**
     * Raw ids from android:drawableLeft, Top, Right and Bottom; getCompoundDrawables passes each
     * through checkResourceId before its lookup.
     */
    protected int bottomDrawableId = 0;
    protected int leftDrawableId = 0;
    protected int rightDrawableId = 0;
    protected int topDrawableId = 0;

    public SkinCompatPowerTextHelper(TextView view) {
        this.view = view;
    }

    /**
     * Stores what checkResourceId returns and, when that is non-zero, resolves a ColorStateList
     * through SkinCompatResources. Any exception from the lookup is swallowed, so the hint color
     * stays as it was.
     */
    private void applyHintColor() {
        hintColorId = checkResourceId(hintColorId);
        if (hintColorId != 0) {
            try {
                ColorStateList colorStateList =
                        SkinCompatResources.getColorStateList(view.getContext(),
                                hintColorId);
                view.setHintTextColor(colorStateList);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same steps as applyHintColor, but for the main text color.
     */
    private void applyTextColor() {
        textColorId = checkResourceId(textColorId);
        if (textColorId != 0) {
            try {
                ColorStateList colorStateList =
                        SkinCompatResources.getColorStateList(view.getContext(),
                                textColorId);
                view.setTextColor(colorStateList);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 重新应用文字颜色与提示文字颜色
     */
    @Override
    public void applySkin() {
        applyTextColor();
        applyHintColor();
    }

    /**
     * Returns left, top, right, bottom. A start drawable replaces left and an end drawable
     * replaces right when they resolve to non-null, so here start maps to left and end to right.
     */
    public Drawable[] getCompoundDrawables() {
        leftDrawableId = checkResourceId(leftDrawableId);
        Drawable left = null;
        if (leftDrawableId != 0) {
            left =  SkinCompatVectorResources.getDrawableCompat(view.getContext(),
                    leftDrawableId);
        }
        topDrawableId = checkResourceId(topDrawableId);
        Drawable top = null;
        if (topDrawableId != 0) {
            top =  SkinCompatVectorResources.getDrawableCompat(view.getContext(),
                    topDrawableId);
        }
        rightDrawableId = checkResourceId(rightDrawableId);
        Drawable right = null;
        if (rightDrawableId != 0) {
            right =  SkinCompatVectorResources.getDrawableCompat(view.getContext(),
                    rightDrawableId);
        }
        bottomDrawableId = checkResourceId(bottomDrawableId);
        Drawable bottom = null;
        if (bottomDrawableId != 0) {
            bottom =  SkinCompatVectorResources.getDrawableCompat(view.getContext(),
                    bottomDrawableId);
        }

        // Start and end ids went through checkResourceId already when they were loaded.
        Drawable start = null;
        if (startDrawableId != 0) {
            start = SkinCompatVectorResources.getDrawableCompat(view.getContext(),
                        startDrawableId);
        }

        if (start != null) {
            left = start;
        }

        Drawable end = null;
        if (endDrawableId != 0) {
            end = SkinCompatVectorResources.getDrawableCompat(view.getContext(),
                    endDrawableId);
        }

        if (end != null) {
            right = end;
        }

        // Null comes back only when all six ids are 0. Otherwise sides without a drawable are null
        // entries in the array.
        if (leftDrawableId != 0 || topDrawableId != 0
                || rightDrawableId != 0 || bottomDrawableId != 0
                || startDrawableId != 0 || endDrawableId != 0) {
            return new Drawable[] {
                    left,
                    top,
                    right,
                    bottom
            };
        } else {
            return null;
        }
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        final Context context = view.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinCompatTextHelper,
                defStyleAttr, 0);
        // Start and end ids are checked here, at load time. The four side ids are stored raw.
        if (a.hasValue(R.styleable.SkinCompatTextHelper_android_drawableStart)) {
            startDrawableId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableStart, 0);
            startDrawableId = checkResourceId(startDrawableId);
        }

        if (a.hasValue(R.styleable.SkinCompatTextHelper_android_drawableEnd)) {
            endDrawableId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableEnd, 0);
            endDrawableId = checkResourceId(endDrawableId);
        }

        // Read before recycle, because the TypedArray cannot be used after it.
        int textAppearance =  a.getResourceId(R.styleable.SkinCompatTextHelper_android_textAppearance, 0);
        if (a.hasValue(R.styleable.SkinCompatTextHelper_android_drawableLeft)) {
            leftDrawableId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableLeft, 0);
        }
        if (a.hasValue(R.styleable.SkinCompatTextHelper_android_drawableTop)) {
            topDrawableId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableTop, 0);
        }
        if (a.hasValue(R.styleable.SkinCompatTextHelper_android_drawableRight)) {
            rightDrawableId =  a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableRight, 0);
        }
        if (a.hasValue(R.styleable.SkinCompatTextHelper_android_drawableBottom)) {
            bottomDrawableId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableBottom, 0);
        }



        a.recycle();

        //load textAppearance
        if (textAppearance != 0) {
            a = context.obtainStyledAttributes(textAppearance,
                    R.styleable.SkinTextAppearance);
            if (a.hasValue(R.styleable.SkinTextAppearance_android_textColor)) {
                textColorId = a.getResourceId(R.styleable.SkinTextAppearance_android_textColor,
                        0);
            }

            if (a.hasValue(R.styleable.SkinTextAppearance_android_textColorHint)) {
                hintColorId = a.getResourceId(R.styleable.SkinTextAppearance_android_textColorHint,
                        0);
            }
            a.recycle();
        }

        //load textColor and hintColor
        a = context.obtainStyledAttributes(attrs, R.styleable.SkinTextAppearance,
                defStyleAttr, 0);
        if (a.hasValue(R.styleable.SkinTextAppearance_android_textColor)) {
            textColorId = a.getResourceId(R.styleable.SkinTextAppearance_android_textColor,
                    0);
        }

        if (a.hasValue(R.styleable.SkinTextAppearance_android_textColorHint)) {
            hintColorId = a.getResourceId(R.styleable.SkinTextAppearance_android_textColorHint,
                    0);
        }
        a.recycle();


        // apply color
        applySkin();
    }

    /**
     * Ids that the style does not set keep their previous values. Both colors are then reapplied.
     */
    public void loadTextAppearance(Context context, int id) {
        TypedArray a = context.obtainStyledAttributes(id,
                R.styleable.SkinTextAppearance);
        if (a.hasValue(R.styleable.SkinTextAppearance_android_textColor)) {
            textColorId = a.getResourceId(R.styleable.SkinTextAppearance_android_textColor,
                    0);
        }

        if (a.hasValue(R.styleable.SkinTextAppearance_android_textColorHint)) {
            hintColorId = a.getResourceId(R.styleable.SkinTextAppearance_android_textColorHint,
                    0);

        }
        a.recycle();

        applyTextColor();
        applyHintColor();
    }
}

/*
 * A TextView that builds its background from XML attributes as a GradientDrawable (shape, gradient
 * or solid colors, per-corner radii, dashed stroke, ring sizes), optionally wraps it in a
 * StateListDrawable of per-state drawables, and gives its four compound drawables fixed sizes. The
 * constructor reads every attribute into fields, keeping resource ids beside literal values, and
 * then calls applySkin, which rebuilds the background, resizes the compound drawables and lets the
 * skin helper apply its own attributes. Because the ids are kept, each rebuild resolves colors and
 * drawables again, through the skin resource classes when a helper exists and through
 * ContextCompat otherwise. Compound drawables can also be set from a URL through an ImageLoader
 * that is created lazily from a factory, with PowerImageLoader as the fallback. The drawables
 * array, indexed left 0, top 1, right 2, bottom 3, is the state that all the compound-drawable
 * methods share.
 */
package com.bm.live2.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bm.live2.baselib.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.github.zalsabex.supportappcompat.content.res.SkinCompatVectorResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载网络图片通过setDrawableLeft、setDrawableRight等方法。图片加载支持自定义，通过实现
 * ImageLoader和ImageLoaderFactory提供自定义图片加载器。
 */
public class PowerTextView extends AppCompatTextView implements SkinCompatSupportable {

    public PowerTextView(@NonNull Context context) {
        this(context, null);
    }

    public PowerTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passing textViewStyle as the default style attribute keeps the theme's normal TextView
        // style in effect.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PowerTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // If the skin helper cannot be built or fails while loading attributes, it is left null;
        // every resolve method then uses ContextCompat, and applyCompoundDrawables takes the
        // drawables from the view itself.
        try {
            skinHelper = new SkinCompatPowerTextHelper(this);
            skinHelper.loadAttributes(attrs, defStyleAttr);
        } catch (Throwable t) {
            skinHelper = null;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PowerTextView);

        // The indices follow the left, top, right, bottom order of setCompoundDrawables, which is
        // why top is 1 and right is 2 rather than following the call order here.
        initDrawableSize(0, a, R.styleable.PowerTextView_drawableLeft_width,
                R.styleable.PowerTextView_drawableLeft_height);
        initDrawableSize(2, a, R.styleable.PowerTextView_drawableRight_width,
                R.styleable.PowerTextView_drawableRight_height);
        initDrawableSize(1, a, R.styleable.PowerTextView_drawableTop_width,
                R.styleable.PowerTextView_drawableTop_height);
        initDrawableSize(3, a, R.styleable.PowerTextView_drawableBottom_width,
                R.styleable.PowerTextView_drawableBottom_height);

        // The super constructor has already applied android:background; the id is kept so that
        // getBackground and createBackgroundDrawable can resolve it again later.
        int bgResource = R.styleable.PowerTextView_android_background;
        if (a.hasValue(bgResource)) {
            backgroundResId = a.getResourceId(bgResource, 0);
        }
        // A shape type of -1 means no shape was given, and createBackgroundDrawable then keeps the
        // plain background instead of building a GradientDrawable.
        shapeType = a.getInt(R.styleable.PowerTextView_bgShapeType, -1);
        cornerRadius = a.getDimensionPixelSize(R.styleable.PowerTextView_bg_radius, -1);
        topLeftRadius = a.getDimensionPixelSize(R.styleable.PowerTextView_bg_topLeftRadius, -1);
        topRightRadius = a.getDimensionPixelSize(R.styleable.PowerTextView_bg_topRightRadius, -1);
        bottomLeftRadius = a.getDimensionPixelSize(R.styleable.PowerTextView_bg_bottomLeftRadius, -1);
        bottomRightRadius = a.getDimensionPixelSize(R.styleable.PowerTextView_bg_bottomRightRadius, -1);

        // getResourceId returns 0 for an inline value, so an inline color is read once here, while
        // a referenced color is resolved again on every background rebuild.
        int solidValue = R.styleable.PowerTextView_bg_solid;
        solidColorResId = a.getResourceId(solidValue, 0);
        if (solidColorResId == 0) {
            solidColor = a.getColorStateList(solidValue);
        }
        // The integer is matched to Orientation by ordinal: for example 6 gives LEFT_RIGHT, while
        // 0, an absent value or an out-of-range value such as 9 gives TOP_BOTTOM.
        gradientOrientation = orientationFromIndex(a.getInt(R.styleable.PowerTextView_bg_gradientAngle, 0));
        int startColorValue = R.styleable.PowerTextView_bgStartColor;
        startColorResId = a.getResourceId(startColorValue, 0);
        if (startColorResId == 0) {
            // A value of -1 marks a gradient color as unset, and createBackgroundDrawable then
            // leaves it out of the color list.
            startColor = a.getColor(startColorValue, -1);
        }
        int centerColorValue = R.styleable.PowerTextView_bgCenterColor;
        centerColorResId = a.getResourceId(centerColorValue, 0);
        if (centerColorResId == 0) {
            centerColor = a.getColor(centerColorValue, -1);
        }
        int endColorValue = R.styleable.PowerTextView_bgEndColor;
        endColorResId = a.getResourceId(endColorValue, 0);
        if (endColorResId == 0) {
            endColor = a.getColor(endColorValue, -1);
        }

        // The -1 default means no stroke, since a stroke is only added when the width is above 0;
        // a dash and gap of 0 give a solid line.
        strokeWidth = a.getDimensionPixelSize(R.styleable.PowerTextView_bg_stroke, -1);
        int strokeColorValue = R.styleable.PowerTextView_bg_strokeColor;
        strokeColorResId = a.getResourceId(strokeColorValue, 0);
        if (strokeColorResId == 0) {
            strokeColor = a.getColorStateList(strokeColorValue);
        }
        strokeDash = a.getDimensionPixelSize(R.styleable.PowerTextView_bg_strokeDash, 0);
        strokeGap = a.getDimensionPixelSize(R.styleable.PowerTextView_bg_strokeGap, 0);

        // The ring values keep -1 when absent; the ratios are only applied when they are above 0.
        innerRadius = a.getDimensionPixelSize(R.styleable.PowerTextView_bg_innerRadius, -1);
        thickness = a.getDimensionPixelSize(R.styleable.PowerTextView_bg_thickness, -1);
        innerRadiusRatio = a.getFloat(R.styleable.PowerTextView_bg_innerRadiusRatio, -1);
        thicknessRatio = a.getFloat(R.styleable.PowerTextView_bg_thicknessRatio, -1);

        // For each state, a referenced drawable is kept as an id and resolved again in
        // createStateDrawable, while an inline value such as a color is read once into the
        // Drawable field.
        int pressedValue = R.styleable.PowerTextView_bg_pressed;
        pressedResId = a.getResourceId(pressedValue, 0);
        if (pressedResId == 0) {
            pressedDrawable = a.getDrawable(pressedValue);
        }
        int checkedValue = R.styleable.PowerTextView_bg_checked;
        checkedResId = a.getResourceId(checkedValue, 0);
        if (checkedResId == 0) {
            checkedDrawable = a.getDrawable(checkedValue);
        }
        int checkableValue = R.styleable.PowerTextView_bg_checkable;
        checkableResId = a.getResourceId(checkableValue, 0);
        if (checkableResId == 0) {
            checkableDrawable = a.getDrawable(checkableValue);
        }
        int selectedValue = R.styleable.PowerTextView_bg_selected;
        selectedResId = a.getResourceId(selectedValue, 0);
        if (selectedResId == 0) {
            selectedDrawable = a.getDrawable(selectedValue);
        }
        int focusedValue = R.styleable.PowerTextView_bg_focused;
        focusedResId = a.getResourceId(focusedValue, 0);
        if (focusedResId == 0) {
            focusedDrawable = a.getDrawable(focusedValue);
        }
        int enabledValue = R.styleable.PowerTextView_bg_enabled;
        enabledResId = a.getResourceId(enabledValue, 0);
        if (enabledResId == 0) {
            enabledDrawable = a.getDrawable(enabledValue);
        }

        // applySkin reads only fields, so the TypedArray can be recycled before it runs; it has to
        // run last, because it depends on every field being set.
        a.recycle();
        applySkin();
    }

    /**
     * A width or height of 0, which is also the default when the attribute is absent, means the
     * drawable's intrinsic size is used later.
     */
    private void initDrawableSize(int index, TypedArray a, int widthId, int heightId) {
        Drawables drawables = new Drawables();
        drawables.width = a.getDimensionPixelSize(widthId, 0);
        drawables.height = a.getDimensionPixelSize(heightId, 0);
        this.drawables[index] = drawables;
    }

    private int backgroundResId;
    /**
     * Each slot holds the drawable set on that side and its target size, and slots 0 to 3 are
     * filled in the constructor before anything reads them.
     */
    private final PowerTextView.Drawables[] drawables = new PowerTextView.Drawables[4];
    /**
     * Each background setting below pairs a resource id with a literal value; a nonzero id wins
     * and is resolved again on every rebuild.
     */
    private int shapeType;
    private float cornerRadius;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private int solidColorResId;
    private ColorStateList solidColor;
    private Orientation gradientOrientation;
    private int startColorResId;
    private int startColor;
    private int centerColorResId;
    private int centerColor;
    private int endColorResId;
    private int endColor;
    private int strokeWidth;
    private int strokeColorResId;
    private ColorStateList strokeColor;
    private int strokeDash;
    private int strokeGap;
    private int innerRadius;
    private int thickness;
    private float innerRadiusRatio;
    private float thicknessRatio;

    private int pressedResId;
    private Drawable pressedDrawable;
    private int checkedResId;
    private Drawable checkedDrawable;
    private int checkableResId;
    private Drawable checkableDrawable;
    private int selectedResId;
    private Drawable selectedDrawable;
    private int focusedResId;
    private Drawable focusedDrawable;
    private int enabledResId;
    private Drawable enabledDrawable;

    /**
     * Null when the skin library could not be initialized; it decides which resource API the
     * resolve methods use.
     */
    private SkinCompatPowerTextHelper skinHelper;

    /**
     * Goes by enum position rather than by angle, so the attribute's integer has to match the
     * Orientation ordinal order.
     */
    private Orientation orientationFromIndex(int index) {
        for (Orientation o : Orientation.values()) {
            if (o.ordinal() == index) {
                return o;
            }
        }
        return Orientation.TOP_BOTTOM;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * The id is recorded after the super call, so that applyBackground can rebuild the shape and
     * state drawables on top of the new resource.
     */
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        backgroundResId = resid;
        applyBackground();
    }

    /**
     * Builds the shape (or the plain background) and wraps it in the state list; nothing is set
     * when both come back null.
     */
    private void applyBackground() {
        Drawable bg = createStateDrawable(createBackgroundDrawable());
        if (bg != null) {
            // Padding is saved and set back because setting a background drawable that has its own
            // padding can replace the view's padding.
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getPaddingRight();
            int bottom = getPaddingBottom();
            ViewCompat.setBackground(this, bg);
            setPadding(left, top, right, bottom);
        }
    }

    /**
     * With no shape type this returns getBackground, which resolves the remembered resource id
     * when there is one, so repeated rebuilds start from that resource and not from a state list
     * set earlier.
     */
    public Drawable createBackgroundDrawable() {
        if (shapeType == -1) {
            return getBackground();
        }
        // Colors are added in start, center, end order, skipping unset ones: for example, with
        // only start and end set, the result is a two-color gradient in gradientOrientation.
        List<Integer> colors = new ArrayList<>(4);
        if (sanitizeResId(startColorResId) != 0) {
            colors.add(resolveColor(startColorResId));
        } else if (startColor != -1) {
            colors.add(startColor);
        }
        if (sanitizeResId(centerColorResId) != 0) {
            colors.add(resolveColor(centerColorResId));
        } else if (centerColor != -1) {
            colors.add(centerColor);
        }
        if (sanitizeResId(endColorResId) != 0) {
            colors.add(resolveColor(endColorResId));
        } else if (endColor != -1) {
            colors.add(endColor);
        }
        GradientDrawable gradientDrawable;
        int size = colors.size();
        if (size != 0) {
            int[] cs = new int[size];
            for (int i = 0; i < size; ++i)
                cs[i] = colors.get(i);
            gradientDrawable = new GradientDrawable(gradientOrientation, cs);
        } else {
            gradientDrawable = new GradientDrawable();
        }
        // shapeType is passed straight through as a GradientDrawable shape constant, such as
        // RECTANGLE or RING.
        gradientDrawable.setShape(shapeType);
        // Per-corner radii take precedence; bg_radius is only used when no single corner attribute
        // was given.
        float[] cornerRadiusArray = getCorners();
        if (cornerRadiusArray != null) {
            gradientDrawable.setCornerRadii(cornerRadiusArray);
        } else if (cornerRadius != -1) {
            gradientDrawable.setCornerRadius(cornerRadius);
        }
        // Resolving the id again picks up the current skin's color; GradientDrawable holds either
        // solid or gradient colors, so a solid color set here takes the place of the gradient.
        if (solidColorResId != 0) {
            solidColor = resolveColorStateList(solidColorResId);
        }
        if (solidColor != null) {
            gradientDrawable.setColor(solidColor);
        }
        // Copies the color filter of whatever getBackground returns onto the new shape.
        if (getBackground() != null) {
            gradientDrawable.setColorFilter(getBackground().getColorFilter());
        }
        // The stroke color is resolved only when a stroke will actually be drawn; a null stroke
        // color list is passed through unchanged.
        if (strokeWidth > 0) {
            if (strokeColorResId != 0) {
                strokeColor = resolveColorStateList(strokeColorResId);
            }
            gradientDrawable.setStroke(strokeWidth, strokeColor, strokeDash, strokeGap);
        }
        // These ring setters only exist from API 29, so earlier versions get a ring with
        // GradientDrawable's default sizes; a thickness or inner radius of -1 leaves
        // GradientDrawable on its ratio-based size.
        if (shapeType == GradientDrawable.RING && Build.VERSION.SDK_INT >= 29) {
            if (thicknessRatio > 0) {
                gradientDrawable.setThicknessRatio(thicknessRatio);
            }
            gradientDrawable.setThickness(thickness);
            gradientDrawable.setInnerRadius(innerRadius);
            if (innerRadiusRatio > 0) {
                gradientDrawable.setInnerRadiusRatio(innerRadiusRatio);
            }
        }
        return gradientDrawable;
    }

    /**
     * StateListDrawable picks the first entry whose states match, so the order here sets priority:
     * pressed, focused, selected, checkable, checked, enabled, then normal. For example, with
     * pressed and enabled set, a pressed enabled view shows the pressed drawable, and an enabled
     * view that is not pressed shows the enabled one.
     */
    public Drawable createStateDrawable(Drawable normalDrawable) {
        StateListDrawable listDrawable = null;
        // A nonzero id is resolved again on each call, replacing the cached drawable, so skin
        // changes take effect; otherwise the drawable read from the attributes is reused.
        if (sanitizeResId(pressedResId) != 0) {
            pressedDrawable = resolveDrawable(pressedResId);
        }
        if (pressedDrawable != null) {
            listDrawable = new StateListDrawable();
            listDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        }
        if (sanitizeResId(focusedResId) != 0) {
            focusedDrawable = resolveDrawable(focusedResId);
        }
        if (focusedDrawable != null) {
            if (listDrawable == null) {
                listDrawable = new StateListDrawable();
            }
            listDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        }

        if (sanitizeResId(selectedResId) != 0) {
            selectedDrawable = resolveDrawable(selectedResId);
        }
        if (selectedDrawable != null) {
            if (listDrawable == null) {
                listDrawable = new StateListDrawable();
            }
            listDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        }
        if (sanitizeResId(checkableResId) != 0) {
            checkableDrawable = resolveDrawable(checkableResId);
        }
        if (checkableDrawable != null) {
            if (listDrawable == null) {
                listDrawable = new StateListDrawable();
            }
            listDrawable.addState(new int[]{android.R.attr.state_checkable}, checkableDrawable);
        }
        if (sanitizeResId(checkedResId) != 0) {
            checkedDrawable = resolveDrawable(checkedResId);
        }
        if (checkedDrawable != null) {
            if (listDrawable == null) {
                listDrawable = new StateListDrawable();
            }
            listDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        }
        if (sanitizeResId(enabledResId) != 0) {
            enabledDrawable = resolveDrawable(enabledResId);
        }
        if (enabledDrawable != null) {
            if (listDrawable == null) {
                listDrawable = new StateListDrawable();
            }
            listDrawable.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);
        }
        // The empty state set matches every state, so it must be added last, or it would hide all
        // the entries before it.
        if (listDrawable != null) {
            listDrawable.addState(new int[]{}, normalDrawable);
        }
        // With no state drawables configured, the plain shape or background is returned without
        // wrapping.
        return listDrawable != null ? listDrawable : normalDrawable;
    }

    /**
     * In edit mode, or without a helper, the view's current compound drawables are used; otherwise
     * the skin helper supplies them.
     */
    private void applyCompoundDrawables() {
        final Drawable[] newCompoundDrawables;
        if (skinHelper != null) {
            if (isInEditMode()) {
                newCompoundDrawables = getCompoundDrawables();
            } else {
                newCompoundDrawables = skinHelper.getCompoundDrawables();
            }
        } else {
            newCompoundDrawables = getCompoundDrawables();
        }
        if (newCompoundDrawables == null) return;

        // The order in which the helper returns its drawables is assumed to be left, top, right,
        // bottom, matching the slot indices.
        for (int i = 0; i < 4; i++) {
            Drawable drawable = newCompoundDrawables[i];
            if (drawable != null) {
                // A missing size is filled from the drawable's intrinsic size and written back
                // into the slot, so later drawables in that slot reuse that size, unlike the
                // setDrawable methods, which do not store it.
                if (drawables[i].width == 0) {
                    drawables[i].width = drawable.getIntrinsicWidth();
                }
                if (drawables[i].height == 0) {
                    drawables[i].height = newCompoundDrawables[i].getIntrinsicHeight();
                }
                // setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the bounds
                // already set, which is why bounds are set before the call.
                newCompoundDrawables[i].setBounds(0, 0, drawables[i].width, drawables[i].height);
            }
            // A null drawable is stored too, which clears that side.
            drawables[i].drawable = newCompoundDrawables[i];
        }
        // 设置新的drawables
        setCompoundDrawables(drawables[0].drawable, drawables[1].drawable, drawables[2].drawable,
                drawables[3].drawable);
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        if (skinHelper != null) {
            skinHelper.loadTextAppearance(context, resid);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        // Routed through the two-argument version so that the skin helper is notified on every API
        // level.
        setTextAppearance(getContext(), resId);
    }

    @Override
    public Drawable getBackground() {
        // The sanitized id is written back, so an id that sanitizeResId rejects is dropped for
        // good and super.getBackground is used from then on.
        backgroundResId = sanitizeResId(backgroundResId);
        if (backgroundResId == 0) {
            return super.getBackground();
        }
        // This returns the drawable resolved from the remembered id, not the view's current
        // background, which may be the state list built by applyBackground.
        return resolveDrawable(backgroundResId);
    }

    /**
     * Size holder for one side; a width or height of 0 means the drawable's intrinsic size is
     * used.
     */
    public static class Drawables {

        Drawable drawable;
        int width;
        int height;

    }

    /**
     * Created on first use by getImageLoader and kept for the life of the view.
     */
    private ImageLoader cachedImageLoader;
    private ImageLoaderFactory imageLoaderFactory;

    // Ids whose hex form starts with "1" are treated as no resource
    private int sanitizeResId(int id) {
        // Example: 0x1234 gives "1234", which starts with 1, so 0 is returned; 0x7f010002 gives
        // "7f010002" and is kept; 0 gives "0" and stays 0.
        String s = Integer.toHexString(id);
        if (s.startsWith("1")) return 0;
        return id;
    }

    /**
     * Builds GradientDrawable's eight radii as x/y pairs in top-left, top-right, bottom-right,
     * bottom-left order. Once any corner is set, unset corners stay 0: with only top-left at 8 the
     * result is [8,8,0,0,0,0,0,0], square elsewhere even if bg_radius is given. It returns null
     * only when no corner is set.
     */
    private float[] getCorners() {
        float[] corners = null;
        if (topLeftRadius != -1) {
            corners = new float[8];
            corners[0] = topLeftRadius;
            corners[1] = topLeftRadius;
        }
        if (topRightRadius != -1) {
            corners = corners == null ? new float[8] : corners;
            corners[2] = topRightRadius;
            corners[3] = topRightRadius;
        }
        if (bottomRightRadius != -1) {
            corners = corners == null ? new float[8] : corners;
            corners[4] = bottomRightRadius;
            corners[5] = bottomRightRadius;
        }
        if (bottomLeftRadius != -1) {
            corners = corners == null ? new float[8] : corners;
            corners[6] = bottomLeftRadius;
            corners[7] = bottomLeftRadius;
        }
        return corners;
    }

    /**
     * Uses the skin-aware vector loader whenever the skin helper exists, otherwise plain
     * ContextCompat.
     */
    public Drawable resolveDrawable(int drawableId) {
        if (skinHelper != null) {
            return SkinCompatVectorResources.getDrawableCompat(getContext(), drawableId);
        }
        return ContextCompat.getDrawable(getContext(), drawableId);
    }

    /**
     * Does not sanitize the id, so callers check it with sanitizeResId first.
     */
    public int resolveColor(int resId) {
        if (skinHelper != null) {
            return SkinCompatResources.getColor(getContext(), resId);
        }
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * Returns null for an id that is 0 or rejected by sanitizeResId, so callers can pass unset ids
     * directly.
     */
    public ColorStateList resolveColorStateList(int resId) {
        if (sanitizeResId(resId) == 0) {
            return null;
        }
        if (skinHelper != null) {
            return SkinCompatResources.getColorStateList(getContext(), resId);
        }
        return ContextCompat.getColorStateList(getContext(), resId);
    }

    /**
     * 使用自定义图片加载器，工厂未提供加载器时会使用默认图片加载器
     *
     * @param factory 自定义图片加载器
     */
    public void setImageLoaderFactory(ImageLoaderFactory factory) {
        // The factory is only consulted while no loader is cached, so it must be set before the
        // first URL call; after that it has no effect.
        this.imageLoaderFactory = factory;
    }

    public interface ImageLoaderFactory {
        ImageLoader create();
    }

    /**
     * A factory that returns null falls through to PowerImageLoader, and whichever loader is
     * chosen is cached.
     */
    private ImageLoader getImageLoader() {
        if (imageLoaderFactory != null && cachedImageLoader == null) {
            cachedImageLoader = imageLoaderFactory.create();
        }
        if (cachedImageLoader == null) {
            cachedImageLoader = new PowerImageLoader();
        }
        return cachedImageLoader;
    }

    /**
     * Loading is handed entirely to the loader, which receives this view so that it can set the
     * result.
     */
    public void setDrawableLeft(String url) {
        getImageLoader().loadLeft(url, this);
    }

    public void setDrawableRight(String url) {
        getImageLoader().loadRight(url, this);
    }

    public void setDrawableBottom(String url) {
        getImageLoader().loadBottom(url, this);
    }

    public void setDrawableTop(String url) {
        getImageLoader().loadTop(url, this);
    }

    /**
     * The slot's configured size overrides the intrinsic size per dimension without being stored:
     * with drawableLeft_width 24 and height 0, a 48x32 drawable gets bounds 24x32.
     */
    public void setDrawableLeft(Drawable drawable) {
        if (drawable != null) {
            final int width = drawables[0].width == 0 ? drawable.getIntrinsicWidth() : drawables[0].width;
            final int height = drawables[0].height == 0 ? drawable.getIntrinsicHeight() : drawables[0].height;
            drawable.setBounds(0, 0, width, height);
        }
        // The other sides are taken from the slots, not from getCompoundDrawables, so the slots
        // must stay in sync with what is shown.
        drawables[0].drawable = drawable;
        setCompoundDrawables(drawable, drawables[1].drawable, drawables[2].drawable, drawables[3].drawable);
    }

    /**
     * Same sizing as setDrawableLeft, using slot 2 for the right side.
     */
    public void setDrawableRight(Drawable drawable) {
        if (drawable != null) {
            final int width = drawables[2].width == 0 ? drawable.getIntrinsicWidth() : drawables[2].width;
            final int height = drawables[2].height == 0 ? drawable.getIntrinsicHeight() : drawables[2].height;
            drawable.setBounds(0, 0, width, height);
        }
        drawables[2].drawable = drawable;
        setCompoundDrawables(drawables[0].drawable, drawables[1].drawable, drawable, drawables[3].drawable);
    }

    /**
     * Same sizing as setDrawableLeft, using slot 3 for the bottom side.
     */
    public void setDrawableBottom(Drawable drawable) {
        if (drawable != null) {
            final int width = drawables[3].width == 0 ? drawable.getIntrinsicWidth() : drawables[3].width;
            final int height = drawables[3].height == 0 ? drawable.getIntrinsicHeight() : drawables[3].height;
            drawable.setBounds(0, 0, width, height);
        }
        drawables[3].drawable = drawable;
        setCompoundDrawables(drawables[0].drawable, drawables[1].drawable, drawables[2].drawable, drawable);
    }

    /**
     * Same sizing as setDrawableLeft, using slot 1 for the top side.
     */
    public void setDrawableTop(Drawable drawable) {
        if (drawable != null) {
            final int width = drawables[1].width == 0 ? drawable.getIntrinsicWidth() : drawables[1].width;
            final int height = drawables[1].height == 0 ? drawable.getIntrinsicHeight() : drawables[1].height;
            drawable.setBounds(0, 0, width, height);
        }
        drawables[1].drawable = drawable;
        setCompoundDrawables(drawables[0].drawable, drawable, drawables[2].drawable, drawables[3].drawable);
    }

    /**
     * This returns the live slot, so changing its width or height affects the next drawable set on
     * that side.
     */
    public PowerTextView.Drawables getDrawablesLeft() {
        return drawables[0];
    }

    public PowerTextView.Drawables getDrawablesRight() {
        return drawables[2];
    }

    public PowerTextView.Drawables getDrawablesBottom() {
        return drawables[3];
    }

    public PowerTextView.Drawables getDrawablesTop() {
        return drawables[1];
    }

    /**
     * The background is rebuilt first, then the compound drawables are resized, and finally the
     * skin helper applies its own attributes; the constructor also calls this once all attributes
     * are read.
     */
    @Override
    public void applySkin() {
        applyBackground();
        applyCompoundDrawables();
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    /**
     * getImageLoader picks the implementation, and each setDrawable URL overload calls the
     * matching method with this view.
     */
    public interface ImageLoader {
        /**
         * 左边图片加载
         *
         * @param url  图片地址
         * @param view view
         */
        void loadLeft(String url, PowerTextView view);

        /**
         * 右边图片加载
         *
         * @param url  图片地址
         * @param view view
         */
        void loadRight(String url, PowerTextView view);


        /**
         * 下面图片加载
         *
         * @param url  图片地址
         * @param view view
         */
        void loadBottom(String url, PowerTextView view);


        /**
         * 上面图片加载
         *
         * @param url  图片地址
         * @param view view
         */
        void loadTop(String url, PowerTextView view);
    }
}

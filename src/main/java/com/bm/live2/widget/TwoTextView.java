/*
 * Draws a skinnable view holding two strings, a main text and a helper text. The strings are
 * stacked vertically or placed side by side. Optional start and end drawables attach to one of the
 * texts, and a lock icon can replace the content. The constructor reads styled attributes into the
 * two paints, the drawable slots and the lock settings. onMeasure caches the text bounds and sizes
 * the view from them, and onDraw positions everything from those cached bounds. Setters change
 * fields and invalidate, while applySkin reloads drawables and colors from the stored resource
 * ids.
 */
package com.bm.live2.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.github.zalsabex.supportappcompat.content.res.SkinCompatVectorResources;
import com.github.zalsabex.supportappcompat.widget.SkinCompatBackgroundHelper;

/**
 * 文字+辅助文字
 */
public class TwoTextView extends View implements SkinCompatSupportable {
    private static final String TAG = TwoTextView.class.getName();

    /**
     * 0 attaches the drawables to text1's row and 1 attaches them to text2's row. It also picks
     * which text centerMode 1 centers together with its drawables.
     */
    private int drawableLocation = 1;
    private float textSize1 = 16;
    private float textSize2 = 14;
    private String text1;
    @ColorRes
    private int textColorRes1;
    private ColorStateList textColor1;
    private Typeface typeface1;
    private String text2;
    @ColorRes
    private int textColorRes2;
    private ColorStateList textColor2;
    private Typeface typeface2;
    /**
     * Gap in pixels between the two texts. In vertical layout it separates the rows; onMeasure
     * also adds it to the width in horizontal layout.
     */
    private float lineSpacingExtra = 0;
    private final TextPaint paint1;
    private final TextPaint paint2;
    private SkinCompatBackgroundHelper backgroundHelper;

    /**
     * When locked, lockMode 0 draws only the lock icon centered in the view, while any other value
     * keeps text1 and puts the icon where text2 would be. A size of -1 means the drawable's
     * intrinsic size is used.
     */
    private int lockMode = 0, lockHeight = -1, lockWidth = -1;
    private int lockResId;
    private Drawable lockDrawable;

    private int orientation = LinearLayout.VERTICAL;
    /**
     * Slot 0 is the start (left) drawable and slot 1 is the end (right) one. The constructor fills
     * both, so onDraw indexes them without null checks and only tests the drawable inside.
     */
    private final Drawables[] drawables = new Drawables[2];
    /**
     * Filled by onMeasure and by the text setters, and read by onDraw, so a text's bounds must be
     * measured before the view draws.
     */
    private Rect text1Bounds, text2Bounds;
    private boolean locked = false;
    private int drawablePadding = 0;
    /**
     * 1 centers the text and its drawables as one group; 0 centers the text alone and hangs the
     * drawables outside it.
     */
    private int centerMode = 0;


    public TwoTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            text1 = "2-1/3-1/4-1";
            text2 = "19.00";
        }
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.TwoTextView);
        try {
            drawableLocation = ta.getInt(R.styleable.TwoTextView_drawable_location, drawableLocation);
            centerMode = ta.getInt(R.styleable.TwoTextView_center_mode, centerMode);
            orientation = ta.getInt(R.styleable.TwoTextView_android_orientation, orientation);
            // Read as whole pixels and stored as a float.
            lineSpacingExtra = ta.getDimensionPixelSize(R.styleable.TwoTextView_android_lineSpacingExtra, (int) lineSpacingExtra);
            initDrawableAttrs(0,
                    ta, R.styleable.TwoTextView_android_drawableStart, R.styleable.TwoTextView_drawableStart_width, R.styleable.TwoTextView_drawableStart_height);
            initDrawableAttrs(1,
                    ta, R.styleable.TwoTextView_android_drawableEnd, R.styleable.TwoTextView_drawableEnd_width, R.styleable.TwoTextView_drawableEnd_height);
            lockResId = ta.getResourceId(R.styleable.TwoTextView_lock, -1);
            drawablePadding = ta.getDimensionPixelSize(R.styleable.TwoTextView_drawablePadding, drawablePadding);
            lockMode = ta.getInt(R.styleable.TwoTextView_lock_mode, lockMode);
            // Loaded before the sizes are read so that the intrinsic size can replace a -1 width
            // or height just below.
            lockDrawable = loadDrawable(lockResId);
            lockWidth = ta.getDimensionPixelSize(R.styleable.TwoTextView_lock_width, lockWidth);
            lockHeight = ta.getDimensionPixelSize(R.styleable.TwoTextView_lock_height, lockHeight);
            if (lockDrawable != null) {
                if (lockWidth == -1) lockWidth = lockDrawable.getIntrinsicWidth();
                if (lockHeight == -1) lockHeight = lockDrawable.getIntrinsicHeight();
            }
            // -1 marks no color: loadColorStateList then returns null and the paint keeps its
            // default color.
            textColorRes1 = ta.getResourceId(R.styleable.TwoTextView_textColor1, -1);
            textColor1 = loadColorStateList(textColorRes1);
            if (ta.hasValue(R.styleable.TwoTextView_text1)) {
                text1 = ta.getString(R.styleable.TwoTextView_text1);
            }
            if (ta.hasValue(R.styleable.TwoTextView_textSize1)) {
                textSize1 = ta.getDimensionPixelSize(R.styleable.TwoTextView_textSize1, (int) textSize1);
            }
            typeface1 = loadTypeface(ta, R.styleable.TwoTextView_typeface1, R.styleable.TwoTextView_textStyle1);

            if (ta.hasValue(R.styleable.TwoTextView_text2)) {
                text2 = ta.getString(R.styleable.TwoTextView_text2);
            }
            textColorRes2 = ta.getResourceId(R.styleable.TwoTextView_textColor2, -1);
            textColor2 = loadColorStateList(textColorRes2);
            if (ta.hasValue(R.styleable.TwoTextView_textSize2)) {
                textSize2 = ta.getDimensionPixelSize(R.styleable.TwoTextView_textSize2, (int) textSize2);
            }
            typeface2 = loadTypeface(ta, R.styleable.TwoTextView_typeface2, R.styleable.TwoTextView_textStyle2);

            // The paints are final and are assigned here inside the try, so every later setter and
            // onDraw can use them without null checks.
            this.paint1 = new TextPaint();
            paint1.setTextSize(textSize1);
            paint1.setTypeface(typeface1);
            // Only the list's default color is applied, so state changes such as setEnabled(false)
            // from lock() do not recolor the text.
            if (textColor1 != null) paint1.setColor(textColor1.getDefaultColor());

            this.paint2 = new TextPaint();
            paint2.setTextSize(textSize2);
            paint2.setTypeface(typeface2);
            if (textColor2 != null) paint2.setColor(textColor2.getDefaultColor());

            // The skin background helper is not created in the layout editor, so backgroundHelper
            // may be null and every use checks it.
            if (!isInEditMode()) {
                backgroundHelper = new SkinCompatBackgroundHelper(this);
                backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
            }

        } finally {
            ta.recycle();
        }
    }

    /**
     * A non-empty font name is loaded as an asset font file. Otherwise the style value maps 0 to
     * normal, 1 to bold and 2 to italic on typeface1 as it stands at call time, which is null
     * during the first call and so gives the default family. Any other style value returns null,
     * leaving the paint's default. Any exception is logged and normal style is returned.
     */
    private Typeface loadTypeface(TypedArray ta, int fontTypeface, int styleAttr) {
        Typeface typeface = null;
        try {
            String fontName = ta.getString(fontTypeface);
            if (!TextUtils.isEmpty(fontName)) {
                typeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
            }
            if (typeface == null) {
                switch (ta.getInt(styleAttr, 0)) {
                    case 0: {
                        return Typeface.create(typeface1, Typeface.NORMAL);
                    }
                    case 1: {
                        return Typeface.create(typeface1, Typeface.BOLD);
                    }
                    case 2: {
                        return Typeface.create(typeface1, Typeface.ITALIC);
                    }
                    default:
                        break;
                }
            }
            return typeface;
        } catch (Exception ex) {
            Log.e(TAG, "getTypeface error!", ex);
            return Typeface.create(typeface1, Typeface.NORMAL);
        }
    }

    /**
     * Both 0 and -1 mean no color. The editor preview reads the resource directly, and at runtime
     * a failed skin lookup falls back to the plain app resource.
     */
    private ColorStateList loadColorStateList(@ColorRes int resId) {
        if (resId == -1 || resId == 0) return null;
        if (isInEditMode())
            return ContextCompat.getColorStateList(getContext(), resId);
        try {
            return SkinCompatResources.getColorStateList(getContext(), resId);
        } catch (Exception e) {
            return ContextCompat.getColorStateList(getContext(), resId);
        }
    }

    //初始化Drawable属性
    private void initDrawableAttrs(int index, TypedArray ta, int resIdAttr, int widthAttr, int heightAttr) {
        // Builds a fresh slot each time. An unset width or height stays -1 and becomes the
        // intrinsic size only if a drawable was actually loaded.
        Drawables drawables = new Drawables();
        drawables.resId = ta.getResourceId(resIdAttr, -1);
        drawables.drawable = loadDrawable(drawables.resId);
        drawables.width = ta.getDimensionPixelSize(widthAttr, -1);
        drawables.height = ta.getDimensionPixelSize(heightAttr, -1);
        resolveDrawableSize(drawables);
        this.drawables[index] = drawables;
    }

    @NonNull
    private DisplayMetrics getDisplayMetricsOrSystem() {
        // Uses the system resources when there is no context, so the result is never null.
        Context context = getContext();
        Resources resources;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        return resources.getDisplayMetrics();
    }

    /**
     * Same fallback order as loadColorStateList: 0 or -1 gives null, the editor uses plain
     * resources, and a failed skin lookup falls back to ContextCompat.
     */
    private Drawable loadDrawable(@DrawableRes int resId) {
        if (resId == -1 || resId == 0) return null;
        if (isInEditMode())
            return ContextCompat.getDrawable(getContext(), resId);
        try {
            return SkinCompatVectorResources.getDrawableCompat(getContext(), resId);
        } catch (Exception e) {
            return ContextCompat.getDrawable(getContext(), resId);
        }
    }

    @Override
    public void applySkin() {
        // Reloads from the stored resource ids, so the ids must match what is shown. Sizes
        // resolved earlier are kept. As in updateTextColor1/2, a null color leaves the paint's.
        lockDrawable = loadDrawable(lockResId);
        if (drawables != null)
            for (Drawables ds : drawables) {
                ds.drawable = loadDrawable(ds.resId);
            }
        textColor1 = loadColorStateList(textColorRes1);
        if (textColor1 != null) paint1.setColor(textColor1.getDefaultColor());
        textColor2 = loadColorStateList(textColorRes2);
        if (textColor2 != null) paint2.setColor(textColor2.getDefaultColor());
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    public void lock() {
        // Repeated calls do nothing. Disabling the view and setting the flag before invalidate
        // lets onDraw take the lock branch on the next frame.
        if (locked) return;
        locked = true;
        setEnabled(false);
        invalidate();
    }

    public void unlock() {
        if (!locked) return;
        locked = false;
        setEnabled(true);
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Full lock: only the icon is drawn, centered. For example, a width of 200 and lockWidth
        // of 40 give a left edge of 80.
        if (locked && lockMode == 0) {
            if (lockDrawable != null) {
                int lockDrawableLeft = (int) ((width - lockWidth) / 2f);
                int lockDrawableTop = (int) ((height - lockHeight) / 2f);
                lockDrawable.setBounds(lockDrawableLeft, lockDrawableTop,
                        lockDrawableLeft + lockWidth,
                        lockDrawableTop + lockHeight);
                lockDrawable.draw(canvas);
            }
            return;
        }
        // The "Bottom" values hold the top of each text's box. drawText needs a baseline, so it is
        // passed bottom - bounds.top, and top is negative above the baseline. For example, a box
        // top of 10 and bounds.top of -30 put the baseline at 40.
        float text1Left = 0, text2Left = 0, text1Bottom = 0, text2Bottom = 0;
        float drawablePlaceLeft = 0;
        if (text1 != null) {
            if (orientation == LinearLayout.VERTICAL) {
                // Group centering. With width 300, text 100, a left drawable of 20, padding 8 and
                // a right drawable of 20, the group is 156 wide. drawablePlaceLeft is then 72 and
                // the text starts at 100.
                if (drawableLocation == 0 && centerMode == 1) {
                    int text1Width = this.text1Bounds.width();
                    int leftDrawableSpace = 0;
                    if (drawables[0].drawable != null) {
                        text1Width = text1Width + (drawables[0].width + drawablePadding);
                        leftDrawableSpace = drawables[0].width + drawablePadding;
                    }
                    if (drawables[1].drawable != null) {
                        text1Width = text1Width + (drawables[1].width + drawablePadding);
                    }
                    drawablePlaceLeft = (width - text1Width) / 2f;
                    text1Left = leftDrawableSpace + drawablePlaceLeft;
                } else {
                    text1Left = (width - this.text1Bounds.width()) / 2f;
                }
                // Centers the two rows plus the gap vertically. With height 100, h1 40, spacing 10
                // and h2 30, text1's box starts at 10 and text2's at 60.
                text1Bottom = (height - (this.text1Bounds.height() + lineSpacingExtra + text2Bounds.height())) / 2f;
                text2Bottom = text1Bottom + lineSpacingExtra + text1Bounds.height();
                // With no text2, text1 is centered on its own height; text2Bottom keeps the
                // stacked value for the lock icon.
                if (text2 == null) {
                    text1Bottom = (height - this.text1Bounds.height()) / 2f;
                }
            } else {
                // Horizontal: text1 sits at the start padding, and each text is centered
                // vertically on its own height.
                text1Left = getPaddingStart();
                text1Bottom = (height - this.text1Bounds.height()) / 2f;
                text2Bottom = (height - text2Bounds.height()) / 2f;
            }
            // 属性是定位器的位移，而不是轴的位移，偏移方向刚好相反
            canvas.drawText(text1, text1Left, (text1Bottom - text1Bounds.top), paint1);
        } else {
            // 若text1不存在，则默认text2居中
            text2Bottom = (height - text2Bounds.height()) / 2f;
        }

        // Partial lock: the icon replaces text2 and both drawables and is placed at text2's top.
        // The return skips drawing the drawables.
        if (locked) {
            if (lockDrawable != null) {
                int lockDrawableLeft;
                if (orientation == LinearLayout.VERTICAL) {
                    lockDrawableLeft = (int) ((width - lockWidth) / 2f);
                } else {
                    lockDrawableLeft = width - Math.max(
                            text2Bounds.width(),
                            100
                    ) / 2;
                }
                int lockDrawableTop = (int) text2Bottom;
                lockDrawable.setBounds(lockDrawableLeft, lockDrawableTop,
                        lockDrawableLeft + lockWidth,
                        lockDrawableTop + lockHeight);
                lockDrawable.draw(canvas);
            }
            return;
        } else if (text2 != null) {
            if (text1 != null) {
                if (orientation == LinearLayout.VERTICAL) {
                    int text2Width = text2Bounds.width();
                    if (drawableLocation == 1 && centerMode == 1) {
                        int leftDrawableSpace = 0;
                        if (drawables[0].drawable != null) {
                            text2Width = text2Width + (drawables[0].width + drawablePadding);
                            leftDrawableSpace = drawables[0].width + drawablePadding;
                        }
                        if (drawables[1].drawable != null) {
                            text2Width = text2Width + (drawables[1].width + drawablePadding);
                        }
                        drawablePlaceLeft = (width - text2Width) / 2f;
                        text2Left = leftDrawableSpace + drawablePlaceLeft;
                    } else {
                        text2Left = (width - text2Width) / 2f;
                    }
                } else {
                    // Horizontal: text2 is right-aligned inside the right padding.
                    text2Left = width - text2Bounds.width() - getPaddingRight();
                }
            } else {
                // With no text1, text2 is centered horizontally in either orientation, using the
                // same group rule when drawableLocation is 1.
                int text2Width = text2Bounds.width();
                if (drawableLocation == 1 && centerMode == 1) {
                    int leftDrawableSpace = 0;
                    if (drawables[0].drawable != null) {
                        text2Width = text2Width + (drawables[0].width + drawablePadding);
                        leftDrawableSpace = drawables[0].width + drawablePadding;
                    }
                    if (drawables[1].drawable != null) {
                        text2Width = text2Width + (drawables[1].width + drawablePadding);
                    }
                    drawablePlaceLeft = (width - text2Width) / 2f;
                    text2Left = leftDrawableSpace + drawablePlaceLeft;
                } else {
                    text2Left = (width - text2Width) / 2f;
                }
            }
            canvas.drawText(text2, text2Left, (text2Bottom - text2Bounds.top), paint2);
        }
        // Drawables tied to a missing text are not drawn at all.
        if (text1 == null && drawableLocation == 0) return;
        if (text2 == null && drawableLocation == 1) return;


        if (drawables[0].drawable != null) {
            int drawableLeft, drawableTop;
            if (drawableLocation == 0) {
                // Centered on the text box vertically. The integer division drops half pixels, so
                // a 40-high text with a 25-high drawable gives an offset of 7.
                drawableTop = (int) (text1Bottom +
                        ((text1Bounds.height() - drawables[0].height) / 2));
                if (centerMode == 1) { //居中
                    drawableLeft = (int) drawablePlaceLeft;
                } else {
                    drawableLeft = (int) (text1Left - drawables[0].width - drawablePadding);
                }
            } else { //右侧
                drawableTop = (int) (text2Bottom +
                        ((text2Bounds.height() - drawables[0].height) / 2));
                if (centerMode == 1) { //居中
                    drawableLeft = (int) drawablePlaceLeft;
                } else {
                    drawableLeft = (int) (text2Left - drawables[0].width - drawablePadding);
                }
            }
            drawables[0].drawable.setBounds(drawableLeft,
                    drawableTop,
                    drawableLeft + drawables[0].width,
                    drawableTop + drawables[0].height);
            drawables[0].drawable.draw(canvas);
        }
        if (drawables[1].drawable != null) {
            int drawableLeft, drawableTop;
            if (drawableLocation == 0) {
                drawableTop = (int) (text1Bottom +
                        ((text1Bounds.height() - drawables[1].height) / 2));
                // The end drawable always follows its text after the padding, which matches the
                // group width added in the centered case.
                drawableLeft = (int) (text1Left + text1Bounds.width() + drawablePadding);
            } else {
                drawableLeft = (int) (text2Left + text2Bounds.width() + drawablePadding);
                drawableTop = (int) (text2Bottom +
                        ((text2Bounds.height() - drawables[1].height) / 2));
            }
            drawables[1].drawable.setBounds(drawableLeft,
                    drawableTop,
                    drawableLeft + drawables[1].width,
                    drawableTop + drawables[1].height);
            drawables[1].drawable.draw(canvas);
        }
    }

    /**
     * One drawable slot. resId is kept so applySkin and the update methods can reload it or
     * compare ids, and width and height are the drawn size.
     */
    private static class Drawables {
        Drawable drawable;
        @DrawableRes
        int resId;
        int width, height;
    }

    /**
     * 0 or -1 counts as unset, and the size is resolved only when a drawable exists. A size left
     * from an earlier drawable is therefore kept.
     */
    private void resolveDrawableSize(Drawables drawables) {
        if (drawables.drawable != null) {
            if (drawables.width == -1 || drawables.width == 0) // 未设定宽度
                drawables.width = drawables.drawable.getIntrinsicWidth();
            if (drawables.height == -1 || drawables.height == 0) // 未设定高度
                drawables.height = drawables.drawable.getIntrinsicHeight();
        }
    }

    //获得文字矩形
    public Rect measureTextBounds(Paint paint, String text) {
        // A null text gives an empty rect, so layout and drawing treat it as zero size. Bounds are
        // the tight ink box relative to the baseline.
        if (text == null) return new Rect(0, 0, 0, 0);
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        // Bounds are measured here only on the first pass; after that only setText1 and
        // updateText2 refresh them.
        if (text1Bounds == null)
            text1Bounds = measureTextBounds(paint1, text1);
        if (text2Bounds == null)
            text2Bounds = measureTextBounds(paint2, text2);
        int measuredHeight;
        // Without an exact height, the height is both text heights plus vertical padding and the
        // gap, in either orientation. For example, 40 + 30 + 5 + 5 + 10 gives 90.
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            measuredHeight = (int) (text1Bounds.height() +
                    text2Bounds.height() +
                    getPaddingTop() +
                    getPaddingBottom() +
                    lineSpacingExtra);
        } else {
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        int measuredWidth;
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            if (orientation == LinearLayout.VERTICAL) {
                // Vertical uses the wider text plus padding. Horizontal sums both widths, the
                // padding and lineSpacingExtra as the gap. Drawables are not counted.
                measuredWidth = Math.max(text1Bounds.width(), text2Bounds.width()) + getPaddingRight() + getPaddingLeft();
            } else {
                measuredWidth = (int) (text1Bounds.width() +
                        text2Bounds.width() +
                        getPaddingRight() +
                        getPaddingLeft() +
                        lineSpacingExtra);
            }
        } else {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    //获得文字显示
    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText1(String text) {
        this.text1 = text;
        // Remeasures and calls invalidate only, not requestLayout, so the measured size stays as
        // before until a layout pass happens for another reason.
        text1Bounds = measureTextBounds(paint1, text);
        invalidate();
    }

    public void setText2(String text) {
        updateText2(text, true);
    }

    //更新第二段文字内容
    public void updateText2(String text, boolean refresh) {
        this.text2 = text;
        // With refresh false the old bounds stay, so text2 is placed and centered using the
        // previous string's size.
        if (refresh)
            text2Bounds = measureTextBounds(paint2, text2);
        invalidate();
    }

    public void setLeftDrawable(@DrawableRes int resId) {
        updateLeftDrawable(resId, true);
    }

    //更新左边drawable
    public void updateLeftDrawable(@DrawableRes int drawableResId, boolean refresh) {
        // The same id returns early. 0 or -1 clears the slot and stores 0. A new drawable keeps
        // any size already resolved for this slot, because resolveDrawableSize only replaces 0 or
        // -1.
        if (drawableResId == drawables[0].resId) return;
        if (drawableResId == 0 || drawableResId == -1) {
            drawables[0].resId = 0;
            drawables[0].drawable = null;
        } else {
            drawables[0].resId = drawableResId;
            drawables[0].drawable = loadDrawable(drawableResId);
            resolveDrawableSize(drawables[0]);
        }
        if (refresh)
            invalidate();
    }

    public void setRightDrawable(@DrawableRes int resId) {
        updateRightDrawable(resId, true);
    }

    //更新右边drawable
    public void updateRightDrawable(@DrawableRes int drawableResId, boolean refresh) {
        // Mirrors updateLeftDrawable for the end slot.
        if (drawableResId == drawables[1].resId) return;
        if (drawableResId == 0 || drawableResId == -1) {
            drawables[1].resId = 0;
            drawables[1].drawable = null;
        } else {
            drawables[1].resId = drawableResId;
            drawables[1].drawable = loadDrawable(drawableResId);
            resolveDrawableSize(drawables[1]);
        }
        if (refresh)
            invalidate();
    }

    public void setLockMode(int lockMode) {
        // Does not invalidate, so the change shows on the next draw.
        this.lockMode = lockMode;
    }

    public void setTextColor1(@ColorRes int resId) {
        updateTextColor1(resId, true);
    }

    //更新文字颜色
    public void updateTextColor1(@ColorRes int resId, boolean refresh) {
        // Reloads even when the id is unchanged, unlike updateTextColor2.
        this.textColorRes1 = resId;
        textColor1 = loadColorStateList(resId);
        if (textColor1 != null) paint1.setColor(textColor1.getDefaultColor());
        if (refresh)
            invalidate();
    }

    public void setTextColor2(@ColorRes int resId) {
        updateTextColor2(resId, true);
    }

    //更新文字颜色
    public void updateTextColor2(@ColorRes int resId, boolean refresh) {
        // The same id skips the reload, so after a skin change only applySkin refreshes this
        // color.
        if (this.textColorRes2 == resId) return;
        this.textColorRes2 = resId;
        textColor2 = loadColorStateList(resId);
        if (textColor2 != null) paint2.setColor(textColor2.getDefaultColor());
        if (refresh)
            invalidate();
    }

    public void setLockResourceId(int lockResId) {
        // The lock size stays as already resolved and the view is not invalidated.
        this.lockResId = lockResId;
        this.lockDrawable = loadDrawable(lockResId);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        // Hands the id to the skin helper so a later applySkin can reload the background; the
        // helper is null in the editor.
        super.setBackgroundResource(resid);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resid);
        }
    }
}

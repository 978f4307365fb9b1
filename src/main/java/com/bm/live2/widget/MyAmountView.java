/*
 * Draws a fixed 36dp-high row made of three parts: an optional 36dp square icon, an amount string,
 * and a smaller unit string set just after the amount and raised from its bottom edge. The
 * constructor reads the icon, text, unit, font, color and sizes from XML attributes and builds one
 * paint for the amount and one for the unit. onMeasure stores the rounded text widths in fields,
 * and onDraw lays out both strings at those widths, so a measure pass must come before drawing.
 * applySkin re-resolves the shared color resource into both paints.
 */
package com.bm.live2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bm.live2.baselib.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.supportappcompat.widget.SkinCompatView;

public class MyAmountView extends SkinCompatView {

    /**
     * Stays null when no icon id survives filterResId or the drawable cannot be loaded; its 36dp
     * slot is still counted in the measured width.
     */
    private Drawable drawable;
    protected int drawableResId = 0;
    private float drawablePadding = 0;

    private int viewHeight;
    private int drawableWidth;

    /**
     * Text and unit start as empty strings rather than null, so measureText and StaticLayout can
     * run even when the attributes are absent.
     */
    private String text = "";
    private String unit = "";
    private float unitSize;
    private float unitPadding;
    private float textSize;

    private TextPaint textPaint;
    private TextPaint unitPaint;
    private int textWidth;
    private int unitWidth;
    private int textColorResId = R.color.skin_20242D_ccFFFFFF;
    private int fontResId = 0;

    /**
     * Returns 0 for any id whose hexadecimal text begins with "1", and every other id unchanged, 0
     * included. For example, 0x7f060001 becomes "7f060001" and is kept; callers then treat 0 as
     * unset.
     */
    private int filterResId(int resId) {
        String hex = Integer.toHexString(resId);
        if (hex.startsWith("1")) {
            return 0;
        } else {
            return resId;
        }
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public MyAmountView(@NonNull Context context) {
        this(context, null);
    }

    public MyAmountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyAmountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyAmountView, defStyleAttr, 0);
        try {
            // drawableStart, when present, replaces drawableLeft; otherwise the value is
            // drawableLeft, or 0 if neither attribute is set.
            drawableResId = typedArray.getResourceId(R.styleable.MyAmountView_android_drawableLeft, 0);
            if (typedArray.hasValue(R.styleable.MyAmountView_android_drawableStart)) {
                drawableResId = typedArray.getResourceId(R.styleable.MyAmountView_android_drawableStart, 0);
            }

            // If the attribute is absent, the field keeps its declared default color resource.
            textColorResId = typedArray.getResourceId(R.styleable.MyAmountView_android_textColor, textColorResId);

            CharSequence charSequence = typedArray.getText(R.styleable.MyAmountView_android_text);
            if (charSequence != null) {
                text = charSequence.toString();
            }

            charSequence = typedArray.getText(R.styleable.MyAmountView_unit);
            if (charSequence != null) {
                unit = charSequence.toString();
            }
            fontResId = typedArray.getResourceId(R.styleable.MyAmountView_font, 0);

            // Dimensions are read as whole pixels, and the dp defaults are truncated to int before
            // being used as fallbacks.
            drawablePadding = typedArray.getDimensionPixelSize(R.styleable.MyAmountView_android_drawablePadding, (int) dpToPx(2));
            textSize = typedArray.getDimensionPixelSize(R.styleable.MyAmountView_android_textSize, (int) dpToPx(22));
            unitSize = typedArray.getDimensionPixelSize(R.styleable.MyAmountView_unitSize, (int) dpToPx(10));
            unitPadding = typedArray.getDimensionPixelSize(R.styleable.MyAmountView_unitPadding, (int) dpToPx(2));
        } catch (Exception e) {
            Log.e("TAG", "MyAmountView: ", e);
        } finally {
            typedArray.recycle();
        }

        textPaint = new TextPaint();
        //设置抗锯齿
        textPaint.setAntiAlias(true);
        //字体颜色
        textPaint.setColor(resolveColor(textColorResId));
        //文字大小
        if (filterResId(fontResId) != 0) {
            // The font is applied only when its id passes filterResId; otherwise the paint keeps
            // its default typeface. The unit paint below follows the same rule.
            textPaint.setTypeface(ResourcesCompat.getFont(context, fontResId));
        }
        textPaint.setTextSize(textSize);

        unitPaint = new TextPaint();
        //设置抗锯齿
        unitPaint.setAntiAlias(true);
        //字体颜色
        unitPaint.setColor(resolveColor(textColorResId));
        //文字大小
        if (filterResId(fontResId) != 0) {
            unitPaint.setTypeface(ResourcesCompat.getFont(context, fontResId));
        }
        unitPaint.setTextSize(unitSize);

        //设置View高度
        viewHeight = (int) dpToPx(36);

        //图片宽度
        drawableWidth = (int) dpToPx(36);
        // Height and icon width are fixed at 36dp whatever the attributes say, and the icon is
        // stretched to that square at the view's origin.
        if (filterResId(drawableResId) != 0) {
            drawable = ContextCompat.getDrawable(context, drawableResId);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawableWidth, viewHeight);
            }
        }
    }

    /**
     * Falls back to black when the id is filtered to 0. In layout preview it reads the color from
     * the plain context; at runtime it reads it through the skin resources, so the active skin
     * decides the color.
     */
    private int resolveColor(int colorResId) {
        if (filterResId(colorResId) == 0) {
            return Color.parseColor("#000000");
        }
        if (isInEditMode()) {
            return getContext().getColor(colorResId);
        }
        return SkinCompatResources.getColor(getContext(), colorResId);
    }

    @Override
    public void applySkin() {
        // Both paints share one color resource, so both are recolored; the change shows on the
        // next draw.
        textPaint.setColor(resolveColor(textColorResId));
        unitPaint.setColor(resolveColor(textColorResId));
        super.applySkin();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable != null) {
            drawable.draw(canvas);
        }

        // Wraps at the textWidth stored by the last onMeasure, so the layout is one line exactly
        // as wide as the measured text.
        StaticLayout staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setMaxLines(1)
                .setIncludePad(false)
                .build();
        float textDX = drawableWidth + drawablePadding;
        // Centers the amount vertically in the fixed height. For example, 36px of height and a
        // 26px layout give a top offset of 5.
        float textDY = (viewHeight - staticLayout.getHeight()) / 2f;

        canvas.save();
        canvas.translate(textDX, textDY);
        staticLayout.draw(canvas);
        canvas.restore();

        StaticLayout unitLayout = StaticLayout.Builder.obtain(unit, 0, unit.length(), unitPaint, unitWidth)
                .setMaxLines(1)
                .setIncludePad(false)
                .build();

        float unitDX = textDX + staticLayout.getLineWidth(0) + unitPadding;
        // The unit is placed relative to the amount's bottom edge, (viewHeight + height) / 2, and
        // lifted by 1.25 times its own height. With 36px, a 26px amount and a 12px unit, that
        // gives 31 - 15 = 16.
        float unitDY = (viewHeight + staticLayout.getHeight()) / 2f - unitLayout.getHeight() * 1.25f;
        canvas.save();
        canvas.translate(unitDX, unitDY);
        //绘制
        unitLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // onDraw uses these widths for its layouts. They are rounded up to int.
        textWidth = (int) Math.ceil(textPaint.measureText(text));
        unitWidth = (int) Math.ceil(unitPaint.measureText(unit));
        // Both incoming specs are ignored. The width is the sum of the parts, e.g. 36 + 2 + 2 + 50
        // + 10 = 100, and the height is always 36dp.
        setMeasuredDimension((int) (drawableWidth + unitPadding + drawablePadding + textWidth + unitWidth), viewHeight);
    }
}

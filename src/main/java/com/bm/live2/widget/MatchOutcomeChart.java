/*
 * Draws a list of small icons in rows of at most ten. Each icon is spaced evenly across the width,
 * and overflow is laid out recursively into the rows below. Each Icon's key selects a drawable
 * from drawableMap, and unknown keys fall back to the default drawable. ensureBounds computes one
 * rectangle per icon, lazily, whenever the icon count changes. That step needs a measured width,
 * and when it fails the bounds are discarded and retried on the next draw. setStringIcons turns
 * strings into keys: null or empty input restores two placeholder icons, and unparsable text gives
 * -123. onMeasure and setIcons size the height for one row, or for two rows once more than ten
 * icons are set.
 */
package com.bm.live2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

import com.bm.live2.baselib.R;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.LogUtil;

/**
 * <pre>
 *     desc  : 图标列表，每行最多10个图标
 * </pre>
 */
public class MatchOutcomeChart extends View {
    /**
     * The key is read on every draw, so a key computed by a lambda is evaluated again each time.
     */
    public interface Icon {
        int getKey();
    }

    /**
     * Drawn for key -1 and for any key with no entry in drawableMap.
     */
    private Drawable defaultDrawable;
    private final SparseArray<Drawable> drawableMap = new SparseArray<>();
    private List<Icon> defaultIcons;
    private List<Icon> icons;
    private float iconSize = 12f;
    /**
     * One rectangle per icon index; null when layout could not run because the width or icon size
     * was zero.
     */
    private Rect[] bounds;
    /**
     * Vertical gap between rows in pixels; the line_space attribute replaces this default.
     */
    private int lineSpace = 10;//行间距

    public MatchOutcomeChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchOutcomeChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MatchOutcomeChart);
        int defaultIcon = array.getResourceId(R.styleable.MatchOutcomeChart_default_icon, R.drawable.h_an);
        defaultDrawable = ResourcesCompat.getDrawable(getResources(), defaultIcon, null);

        // Holds the radius, half the icon_size attribute; for example 24 px gives 12. The 12f
        // field value is always replaced here.
        iconSize = array.getDimensionPixelOffset(R.styleable.MatchOutcomeChart_icon_size, 8) / 2f;
        // Key -1 is the placeholder key returned by the default icons.
        drawableMap.put(-1, defaultDrawable);
        initDefaultIcons();
        // Starts with the placeholders so the icon list is non-empty before any setter runs.
        icons = defaultIcons;
        lineSpace = array.getDimensionPixelOffset(R.styleable.MatchOutcomeChart_line_space, 10);
        array.recycle();
    }

    /**
     * Two placeholder icons whose key -1 maps to the default drawable.
     */
    private void initDefaultIcons() {
        defaultIcons = new ArrayList<>(3);
        for (int i = 0; i < 2; i++) {
            defaultIcons.add(MatchOutcomeChart::defaultIconValue);
        }
    }

    private static int defaultIconValue() {
        return -1;
    }


    /**
     * 设置图标与ID的对应关系
     */
    public void setIconDrawable(int icon, @DrawableRes int drawable) {
        // Replaces any earlier drawable for the same key. Mapping -1 changes the placeholder's
        // look, but unmapped keys still use defaultDrawable.
        Drawable iconDrawable = ResourcesCompat.getDrawable(getResources(), drawable, null);
        drawableMap.put(icon, iconDrawable);
    }

    public int parseIcon(String value) {
        return parseInt(value);

    }

    /**
     * Trims before parsing: " 3 " gives 3, while "x", "" or null give -123. That key draws the
     * default drawable unless -123 has been mapped.
     */
    public int parseInt(String value) {
        int icon = -123;
        if (!TextUtils.isEmpty(value)) {
            try {
                icon = Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                // 无法解析时返回 -123
            }
        }
        return icon;

    }

    /**
     * @param list 图标列表
     */
    public void setIcons(List<Icon> list) {
        this.icons = list;
        // The height is adjusted only when the icon count changed, the view has already been
        // measured, and the measured height differs from the required one. The required height
        // uses the same formula as onMeasure.
        if (this.ensureBounds()) {
            int h = this.getMeasuredHeight();
            int hMAX = (int) (icons.size() > 10 ? iconSize * 4f + lineSpace : iconSize * 2f);
            if (0 != h && 0 != hMAX && h != hMAX) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = hMAX;
                setLayoutParams(params);
            }
        }
        // Redraws even when the count is unchanged and only keys differ.
        this.invalidate();
    }

    /**
     * 字符串按整型解析为图标ID，为空时使用默认图标
     *
     * @param list
     */
    public void setStringIcons(List<String> list) {
        // Null or empty input brings back the two placeholder icons.
        if (null == list || 0 == list.size()) {
            setIcons(defaultIcons);
            return;
        }
        List<Icon> iconList = new ArrayList<>(list.size());
        for (String value : list) {
            // Each lambda captures its string, so parsing happens on every getKey call, not once
            // here.
            iconList.add(() -> parseIcon(value));
        }
        setIcons(iconList);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds may still be missing if setIcons ran before the view had a width; calling this
        // here retries with the current size.
        this.ensureBounds();
        // Nothing is drawn until a layout pass has succeeded.
        if (null == bounds) return;
        int len = icons.size();
        for (int i = 0; i < len; i++) {
            Icon icon = icons.get(i);
            Drawable drawable = drawableMap.get(icon.getKey());
            if (null == drawable) {
                drawable = defaultDrawable;
            }
            if (drawable != null) {
                drawable.setBounds(bounds[i]);
                drawable.draw(canvas);
            }
        }
    }

    /**
     * Reallocates and lays out only when there are no bounds yet or the icon count differs, and
     * returns true in that case. An empty list yields an empty array.
     */
    private boolean ensureBounds() {
        int length = icons.size();
        boolean rearrange = bounds == null || bounds.length != length;
        if (rearrange) {
            bounds = new Rect[length];
            layoutIcons(length, 0, 1);
            // An unfilled last slot means layoutIcons bailed out on a zero width or radius;
            // clearing bounds forces another attempt on the next draw.
            if (length > 0 && bounds[length - 1] == null) {
                bounds = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Centres run evenly from iconSize to width - iconSize. Example: width 200, iconSize 10, five
     * icons gives contentWidth 180, spacing 45, and centres 10, 55, 100, 145, 190.
     */
    private void layoutIcons(int length, float startY, int rows) {
        int measuredWidth = getMeasuredWidth();
        float contentWidth = measuredWidth - 2 * iconSize;
        // Index in bounds of this row's first icon; row 2 starts at 10, row 3 at 20.
        int offset = (rows - 1) * 10;
        if (measuredWidth <= 0) {
            LogUtil.log("未获取到宽度数据");
        } else if (length == 1) {
            // The centre sits at width / 2. With width 200 the centre lands at x = 100.
            float startX = measuredWidth / 2f;
            // The icon's centre is one radius below the row's start.
            startY += iconSize;
            Rect rect = new Rect((int) (startX - iconSize), (int) (startY - iconSize), (int) (startX + iconSize), (int) (startY + iconSize));
            bounds[offset + length - 1] = rect;
        } else if (iconSize == 0) {
            LogUtil.log("绘制失败，未成功获取图标半径");
        } else {
            float spaceX;
            int max;
            int rem;
            // A full row uses nine gaps, and a shorter last row uses n - 1 gaps, so each row
            // reaches both edges. Example: 11 icons at width 200 and iconSize 10 give a first row
            // spaced 20 apart.
            if (length > 10) {
                max = 10;
                rem = length - 10;
                spaceX = contentWidth / 9f;
            } else {
                max = length;
                rem = 0;
                spaceX = contentWidth / (float) (length - 1);
            }

            for (int i = 0; i < max; i++) {
                float startX = i * spaceX + iconSize;
                float centerY = iconSize + startY;
                Rect rect = new Rect((int) (startX - iconSize), (int) (centerY - iconSize), (int) (startX + iconSize), (int) (centerY + iconSize));
                bounds[offset + i] = rect;
            }

            if (0 != rem) {
                // The next row starts (2 × iconSize + lineSpace) × rows down. With iconSize 10 and
                // lineSpace 10, row 2 starts at 30 and its single leftover icon is centred at x
                // 100, y 40.
                layoutIcons(rem, (iconSize * 2f + lineSpace) * rows, rows + 1);
            }
        }
    }

    /**
     * The height spec is kept only in EXACTLY mode. Otherwise the height is 2 × iconSize for up to
     * ten icons, or 4 × iconSize + lineSpace beyond that; with iconSize 12 and lineSpace 10 that
     * is 24 or 58 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            height = (int) (icons.size() > 10 ? iconSize * 4f + lineSpace : iconSize * 2f);
        }
        setMeasuredDimension(width, height);
    }
}

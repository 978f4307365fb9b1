/*
 * Splits the view's width into equal cells, one per label, and draws each label centered in its
 * cell on a shared baseline. Cells whose label equals highText get highDrawable drawn behind the
 * label. Cell rectangles are cached in tickRects. A size change forces them to be rebuilt, while
 * drawing and setting new labels rebuild them only when the label count has changed.
 */
package com.bm.live2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bm.live2.baselib.R;

import rxhttp.wrapper.utils.LogUtil;

public class PeriodResultView extends AppCompatTextView {

    private Rect[] tickRects;
    private String[] tickMarkTextArray;
    private int tickCount;
    private String highText = "";
    private Drawable highDrawable;
    private Paint paint;

    public PeriodResultView(@NonNull Context context) {
        this(context, null);
    }

    public PeriodResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeriodResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the highlight drawable comes from this styleable; text size and color come from the
        // inherited text view attributes.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PeriodResultView);
        highDrawable = typedArray.getDrawable(R.styleable.PeriodResultView_highDrawable);
        typedArray.recycle();
        // Layout preview gets sample labels. At runtime the labels stay null and tickCount stays 0
        // until setTickMarkTextArray runs, so nothing but the background is drawn.
        if (isInEditMode()) {
            tickMarkTextArray = new String[]{"3", "2", "6", "2", "3", "10"};
            tickCount = tickMarkTextArray.length;
            highText = "2";
        }

        paint = new Paint();

        // The paint copies the text size and color once, at construction; later changes to the
        // text view's size or color do not reach it.
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private void updateTickRects(boolean forceUpdate) {
        int width = getMeasuredWidth();
        if (width <= 0) {
            LogUtil.log("未获取到宽度数据");
            return;
        }
        // Bails out with no cells built, leaving tickRects null, until there is a width and at
        // least one label.
        if (tickCount < 1) {
            LogUtil.log("点数必须1个以上");
            return;
        }
        // Cells are rebuilt only when the count changes or a rebuild is forced. A size change
        // forces a rebuild from onSizeChanged.
        boolean initTicks = tickRects == null || tickRects.length != tickCount;
        if (initTicks || forceUpdate) {
            tickRects = new Rect[tickCount];
            // Cell edges are truncated to int: a width of 100 with 3 labels gives [0,33], [33,66]
            // and [66,100]. Every cell spans the full height.
            float tickWidth = width * 1.0f / tickCount;
            int height = getMeasuredHeight();
            for (int i = 0; i < tickCount; i++) {
                float left = i * tickWidth;
                Rect tickRect = new Rect(
                        (int) left,
                        0,
                        (int) (left + tickWidth),
                        height
                );
                tickRects[i] = tickRect;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size invalidates the cached cells even when the count is unchanged, so the cells
        // are always rebuilt here.
        updateTickRects(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Builds the cells lazily if measure has happened since the labels were set.
        updateTickRects(false);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        Drawable background = getBackground();
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The ascent is negative, so this centers the glyph box vertically. For example, a height
        // of 40, an ascent of -20 and a descent of 5 give (40 + 20 - 5) / 2 = 27.5.
        float baseline = (getHeight() - fontMetrics.ascent - fontMetrics.descent) / 2;

        // The background is drawn before this check, so a view with no cells still shows it.
        if (tickRects == null) {
            return;
        }

        for (int i = 0; i < tickCount; i++) {
            Rect tickRect = tickRects[i];
            // Matching is by string equality on each label, so several cells can be highlighted at
            // once.
            if (highText.equals(tickMarkTextArray[i])) {
                if (highDrawable != null) {
                    highDrawable.setBounds(tickRect);
                    highDrawable.draw(canvas);
                }
            }
            // The paint is center-aligned, so x is the cell's midpoint: a 50px cell starting at
            // 100 puts the label at 125.
            float textX = tickRect.left + tickRect.width() / 2f;
            canvas.drawText(tickMarkTextArray[i], textX, baseline, paint);
        }
    }

    /**
     * Only stores the value; the highlight changes at the next redraw.
     */
    public void setHighText(String highText) {
        this.highText = highText;
    }

    /**
     * tickCount follows the array's length. If the width is not known yet, the cells are built
     * later in onSizeChanged or onDraw.
     */
    public void setTickMarkTextArray(String[] tickMarkTextArray) {
        this.tickMarkTextArray = tickMarkTextArray;
        tickCount = tickMarkTextArray.length;
        updateTickRects(false);
        invalidate();
    }
}

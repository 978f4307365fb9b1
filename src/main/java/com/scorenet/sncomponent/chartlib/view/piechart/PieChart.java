package com.scorenet.sncomponent.chartlib.view.piechart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.scorenet.sncomponent.chartlib.view.animation.AngleEvaluator;
import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart: each {@link PieChartBean} is a slice whose sweep is its share of the sum, drawn
 * clockwise from the start angle with the colour at the same position in the colour array
 * (colours repeat when there are fewer than slices). The inside of the ring is filled with the
 * back colour. New data sweeps in with a short animation.
 *
 * <p>While loading, only an empty ring is drawn. When all values are 0, the empty ring is drawn
 * if zero parts are shown, else nothing.
 */
public class PieChart extends View {

    private static final String TAG = "PieChart";
    private static final int EMPTY_RING_COLOR = Color.rgb(230, 230, 230);

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    private final List<PieChartBean> data = new ArrayList<>();
    private int[] colors = new int[]{Color.rgb(65, 133, 255), Color.rgb(255, 96, 96)};
    private int backColor = Color.WHITE;
    private int ringWidth = -1;
    private float startAngle = -90f;
    private boolean loading;
    private boolean debug;
    private boolean showZeroPart;
    private String centerText;
    private float sweepFraction = 1f;
    private ValueAnimator animator;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slicePaint.setStyle(Paint.Style.STROKE);
        backPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12f * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Colours of the slices as {r, g, b} triples, in slice order. */
    public void setArrColorRgb(int[][] rgb) {
        if (rgb == null || rgb.length == 0) return;
        int[] c = new int[rgb.length];
        for (int i = 0; i < rgb.length; i++) {
            int[] p = rgb[i];
            c[i] = (p == null || p.length < 3) ? Color.GRAY : Color.rgb(p[0], p[1], p[2]);
        }
        colors = c;
        invalidate();
    }

    /** Colour that fills the inside of the ring. */
    public void setBackColor(int color) {
        backColor = color;
        invalidate();
    }

    /** Width of the ring in pixels; without it the ring is a quarter of the radius. */
    public void setRingWidth(int width) {
        ringWidth = width;
        invalidate();
    }

    /** Angle of the first slice's start, in degrees (0 is three o'clock, -90 is twelve). */
    public void setStartAngle(float angle) {
        startAngle = angle;
        invalidate();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    /** Logs the slices' angles on each draw. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setShowZeroPart(boolean show) {
        showZeroPart = show;
        invalidate();
    }

    /** Sets the slices and the text in the middle of the ring (none when null), and animates them in. */
    public void setChartData(List<PieChartBean> list, String centerText) {
        data.clear();
        if (list != null) {
            for (PieChartBean bean : list) {
                if (bean != null) data.add(bean);
            }
        }
        this.centerText = centerText;
        loading = false;
        startSweep();
    }

    /** Same as {@link #setChartData}. */
    public void setData(List<PieChartBean> list, String centerText) {
        setChartData(list, centerText);
    }

    private void startSweep() {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofObject(new AngleEvaluator(), 0f, 1f);
        animator.setDuration(600);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            sweepFraction = (Float) a.getAnimatedValue();
            invalidate();
        });
        sweepFraction = 0f;
        animator.start();
    }

    /** A side left to the content (wrap_content) takes the other side's size: the chart is square. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (wMode == MeasureSpec.EXACTLY && hMode != MeasureSpec.EXACTLY) {
            h = hMode == MeasureSpec.AT_MOST ? Math.min(w, h) : w;
        } else if (hMode == MeasureSpec.EXACTLY && wMode != MeasureSpec.EXACTLY) {
            w = wMode == MeasureSpec.AT_MOST ? Math.min(w, h) : h;
        } else if (wMode != MeasureSpec.EXACTLY) {
            int side = Math.min(w, h);
            if (wMode == MeasureSpec.UNSPECIFIED) side = h;
            if (hMode == MeasureSpec.UNSPECIFIED) side = w;
            w = h = side;
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            sweepFraction = 1f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) return;
        float radius = size / 2f;
        float stroke = ringWidth > 0 ? Math.min(ringWidth, radius) : radius / 4f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float r = radius - stroke / 2f;
        ringRect.set(cx - r, cy - r, cx + r, cy + r);
        slicePaint.setStrokeWidth(stroke);

        backPaint.setColor(backColor);
        canvas.drawCircle(cx, cy, radius - stroke, backPaint);

        float total = 0f;
        for (PieChartBean bean : data) {
            total += Math.max(0f, bean.getValue());
        }
        if (loading || total <= 0f) {
            if (loading || showZeroPart) {
                slicePaint.setColor(EMPTY_RING_COLOR);
                canvas.drawArc(ringRect, 0f, 360f, false, slicePaint);
            }
        } else {
            float angle = startAngle;
            float budget = 360f * sweepFraction;
            for (int i = 0; i < data.size() && budget > 0f; i++) {
                float value = Math.max(0f, data.get(i).getValue());
                float sweep = Math.min(360f * value / total, budget);
                if (debug) {
                    Log.d(TAG, "slice " + i + " value=" + value + " start=" + angle + " sweep=" + sweep);
                }
                if (sweep > 0f) {
                    slicePaint.setColor(colors[i % colors.length]);
                    canvas.drawArc(ringRect, angle, sweep, false, slicePaint);
                }
                angle += sweep;
                budget -= sweep;
            }
        }

        if (!TextUtils.isEmpty(centerText)) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(centerText, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }
}

/*
 * Draws a bar chart with a connected line series, plus optional dashed reference lines labelled at
 * the right edge. setData copies the bars and calls calculateRange, which sets up the paints, sums
 * bar widths and spacing into totalWidth and derives maxValue from the largest absolute bar or
 * line value. onDraw then maps values to pixels through scaleHeight and scaleWidth. The baseline
 * is the bottom edge, or the vertical middle when startCenter is set, so negative values hang
 * below it there. No setter except setData triggers a redraw.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class HistogramView extends View {

    private Paint linePaint = new Paint();
    private Paint gridPaint = new Paint();
    private Paint barPaint = new Paint();
    private Paint textPaint = new Paint();

    private List<LineInfo> lines;
    private List<Histogram> histograms = new ArrayList<>();

    private boolean startCenter;
    private int totalWidth = 0;
    private int maxValue = 0;
    private float scaleX = 1f;
    private float scaleY = 1f;

    /**
     * These initializers run after the View super constructor, so getContext() is already set. The
     * results are pixel sizes: 10dp left and 43dp right for the bars, 40dp kept free at the right
     * for labels, and a 3dp label gap.
     */
    private int leftPadding = DensityUtil.dp2px(getContext(), 10);
    private int rightPadding = DensityUtil.dp2px(getContext(), 43);
    private int endMargin = DensityUtil.dp2px(getContext(), 40);
    private int textOffset = DensityUtil.dp2px(getContext(), 3);

    public HistogramView(Context context) {
        super(context);
        // The list is still empty here, so this returns at once and the paints keep their defaults
        // until setData supplies bars.
        calculateRange();
    }

    public HistogramView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        calculateRange();
    }

    public HistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        calculateRange();
    }

    private float scaleHeight(float value) {
        int height = startCenter ? getHeight() / 2 : getHeight();
        // Pixels per unit are the height divided by maxValue. With maxValue 110 and a 220px view
        // that is not centred, a value of 55 gives 110px. Depends on calculateRange having set
        // maxValue.
        return value / (maxValue / (float) height);
    }

    private float scaleWidth(float value) {
        int paddingW = getWidth() - leftPadding - rightPadding;
        // Widths shrink only when the bars do not fit. With 250px free and totalWidth 500 the
        // factor is 2, so a 100px bar becomes 50px; when the bars fit, widths are used unchanged.
        float w = paddingW < totalWidth ? (totalWidth / (float) (getWidth() - leftPadding - rightPadding)) : 1f;
        return value / w;
    }

    private void calculateRange() {
        if (histograms == null || histograms.isEmpty()) {
            return;
        }

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        linePaint.setColor(Color.GRAY);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 2f));
        linePaint.setStyle(Paint.Style.FILL);

        gridPaint.setColor(Color.GRAY);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1f));
        gridPaint.setStyle(Paint.Style.FILL);

        barPaint.setAntiAlias(true);

        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // These paint settings are reapplied on every setData, so a size set earlier through
        // setTextSize is replaced by 12dp.
        textPaint.setTextSize(DensityUtil.dp2px(getContext(), 12));

        totalWidth = 0;
        maxValue = 0;
        float max = 0;
        // Three default bars of width 100 and spacing 50 give a totalWidth of 100+50+100+50+100 =
        // 400, because spacing after the last bar is not counted.
        for (int i = 0; i < histograms.size(); i++) {
            Histogram histogram = histograms.get(i);
            if (histogram == null) {
                // A null entry ends the pass early, leaving maxValue at 0 and totalWidth partial.
                return;
            }
            if (i == histograms.size() - 1) {
                totalWidth += histogram.barWidth;
            } else {
                totalWidth += histogram.spacing + histogram.barWidth;
            }

            if (max < Math.abs(histogram.value)) {
                max = Math.abs(histogram.value);
            }

            if (max < Math.abs(histogram.lineValue)) {
                max = Math.abs(histogram.lineValue);
            }
        }

        // Adds 5% headroom when centred and 10% otherwise, then rounds up. A max of 100 gives 105
        // or 110, and a max below 1 gives 1.
        if (startCenter) {
            maxValue = (int) Math.ceil(max + max * 0.05f);
        } else {
            maxValue = (int) Math.ceil(max + max * 0.1f);
        }
    }

    public List<LineInfo> getLines() {
        return lines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            if (histograms == null || histograms.isEmpty()) {
                return;
            }

            float baseHeight = startCenter ? getHeight() / 2 : getHeight();

            float currX = 0 + leftPadding;
            float[] last = new float[2];
            if (startCenter) {
                // In centred mode a solid light axis is drawn at the baseline, with a "0" label in
                // the right margin.
                gridPaint.setColor(Color.parseColor("#e9eaeb"));
                gridPaint.setPathEffect(null);
                canvas.drawLine(0 + leftPadding, baseHeight, getWidth() - endMargin, baseHeight, gridPaint);

                textPaint.setColor(gridPaint.getColor());
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("0", getWidth() - endMargin + textOffset, baseHeight - DensityUtil.dp2px(getContext(), 2) + textPaint.getTextSize() / 2, textPaint);
            }

            for (int i = 0; i < histograms.size(); i++) {
                Histogram histogram = histograms.get(i);
                barPaint.setColor(histogram.getBarColor());


                textPaint.setColor(histogram.getTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);

                barPaint.setStrokeWidth(0f);
                float width = scaleWidth(histogram.getBarWidth());
                float radius = width / 2;
                float centX = currX + radius;
                float height = scaleHeight(histogram.value);
                float top = baseHeight - height;
                float correctRadius = (float) DensityUtil.dp2px(getContext(), 2f);
                // The rect's top is the baseline and its bottom is the bar end, so for positive
                // values the bottom lies above the top. drawRoundRect rounds all four corners.
                RectF rect = new RectF(centX - radius, baseHeight, centX + radius, top);
                canvas.drawRoundRect(rect, correctRadius, correctRadius, barPaint);

                // A second, square-cornered rect is drawn with its far end pulled back by the
                // corner radius. It covers the rounded corners at the baseline and leaves only the
                // outer end rounded. Bars no taller than the radius are redrawn unchanged and so
                // end up fully square.
                if (Math.abs(baseHeight - top) > correctRadius) {
                    if (top <= baseHeight) {
                        rect.bottom += correctRadius;
                    } else {
                        rect.bottom -= correctRadius;
                    }
                }
                canvas.drawRoundRect(rect, 0, 0, barPaint);
                // Each segment runs from the previous bar's line point to this one. The previous
                // point's dot, a 3dp blue disc with a 1.5dp white centre, is painted afterwards so
                // it covers the segment ends.
                if (i != 0) {
                    linePaint.setColor(Color.parseColor("#4a90e2"));
                    canvas.drawLine(last[0], last[1], centX, baseHeight - scaleHeight(histogram.getLineValue()), linePaint);

                    canvas.drawCircle(last[0], last[1], DensityUtil.dp2px(getContext(), 3), linePaint);

                    linePaint.setColor(Color.WHITE);
                    canvas.drawCircle(last[0], last[1], DensityUtil.dp2px(getContext(), 1.5f), linePaint);
                }
                last[0] = centX;
                last[1] = baseHeight - scaleHeight(histogram.getLineValue());

                if (i == histograms.size() - 1) {
                    linePaint.setColor(Color.parseColor("#4a90e2"));
                    canvas.drawCircle(last[0], last[1], DensityUtil.dp2px(getContext(), 3), linePaint);

                    linePaint.setColor(Color.WHITE);
                    canvas.drawCircle(last[0], last[1], DensityUtil.dp2px(getContext(), 1.5f), linePaint);
                }

                // The next bar starts at this bar's right edge plus its scaled spacing.
                currX = centX + (scaleWidth(histogram.spacing) + radius);
            }

            gridPaint.setPathEffect(new DashPathEffect(new float[]{DensityUtil.dp2px(getContext(), 4), DensityUtil.dp2px(getContext(), 8)}, 0));

            if (lines != null && !lines.isEmpty()) {
                float lastY = 0;
                for (LineInfo lineInfo : lines) {
                    gridPaint.setColor(lineInfo.getColor());
                    float top = baseHeight - scaleHeight(lineInfo.getValue());

                    canvas.drawLine(0, top, getWidth() - endMargin, top, gridPaint);

                    textPaint.setColor(lineInfo.getColor());
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    String content = "" + lineInfo.value;
                    Rect rect = new Rect();
                    textPaint.getTextBounds(content, 0, content.length(), rect);

                    // Keep the label clear of the baseline, the top edge and the previous label
                    float y = rect.height() / 2 + top;
                    float d = baseHeight - top;
                    if (Math.abs(d) <= rect.height()) {
                        if (d > 0) {
                            if (d > rect.height() / 2) {
                                y -= (rect.height() / 2);
                            } else {
                                y = baseHeight - rect.height() / 2;
                            }
                        } else {
                            if (Math.abs(d) > rect.height() / 2) {
                                y = top + rect.height();
                            } else {
                                y = baseHeight + 1.5f * rect.height();
                            }
                        }
                    }

                    // A line within half a label height of the top edge has its label baseline
                    // fixed at one label height, which keeps the text on screen.
                    if (top < rect.height() / 2) {
                        y = rect.height();
                    }

                    // lastY holds the previous line, so each label is spaced against the one
                    // before it. A line at exactly y 0 also counts as no previous line.
                    if (lastY == 0) {
                        lastY = top;
                    } else {
                        float space = top - lastY;
                        if (space < rect.height()) {
                            if (space < rect.height() / 2) {
                                y = lastY + 1.5f * rect.height();
                            } else {
                                y = top + rect.height();
                            }
                        }
                        lastY = top;
                    }
                    canvas.drawText(lineInfo.getText(), getWidth() - endMargin + textOffset, y, textPaint);
                }
            }
        } catch (Exception e) {
            // Any exception while drawing is printed, and the rest of the frame is skipped.
            e.printStackTrace();
        }
    }

    public void setData(List<Histogram> newData) {
        // The contents are copied into the view's own list, so later changes to newData do not
        // affect the chart. A null list makes addAll throw.
        histograms.clear();
        histograms.addAll(newData);

        calculateRange();
        invalidate();
    }

    public void setLines(List<LineInfo> lines) {
        // Stores the caller's list itself. It takes effect on the next draw, because no invalidate
        // is issued.
        this.lines = lines;
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
    }

    public void setStartCenter(boolean startCenter) {
        // The baseline follows this on the next draw, but maxValue headroom changes only on the
        // next setData, so set it before the data.
        this.startCenter = startCenter;
    }

    /**
     * A reference line: value sets its height on the chart scale, color paints both the line and
     * its label, and a null text is drawn as empty.
     */
    public static class LineInfo {
        private float value;
        private int color;
        private String text;

        public int getColor() {
            return color;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public float getValue() {
            return value;
        }
    }

    /**
     * One bar: value sets its height and lineValue its point on the line series. barWidth and
     * spacing are pixel widths before scaling.
     */
    public static class Histogram {
        private float lineValue;
        private float value = 0;
        private String label = "A";
        private int barWidth = 100;
        private int spacing = 50;
        private int barColor;
        private int textColor;

        public float getLineValue() {
            return lineValue;
        }

        public int getBarColor() {
            return barColor;
        }

        public int getTextColor() {
            return textColor;
        }

        public int getBarWidth() {
            return barWidth;
        }
    }

}

/*
 * Draws two line series, economic and XP, from EconomicXp samples on a six-row grid with a time
 * axis, and shows a tooltip for the sample nearest a tap. setDataList copies the samples, and
 * computeRanges widens the shared value range to multiples of 500. Each onDraw runs drawGrid,
 * which fills gridYPositions, chartLeft and pixelsPerMinute, then drawCurves, which uses them to
 * compute each sample's screen position and store it on the sample. findPointAt (from
 * onTouchEvent) and drawSelectedPoint read those stored positions, and onMeasure supplies the size
 * and padding that all drawing uses.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.common.utils.ArithUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.dota.EconomicXp;
import com.bm.live2.utils.NumUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CurveView extends View {
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;

    /**
     * Largest sample timing. drawGrid raises it to at least 600 before building the time axis.
     */
    private int maxTiming = 0;
    /**
     * Defaults used until data arrives. valueStep is one fifth of the range, the gap between
     * neighbouring Y labels.
     */
    private int maxValue = 2500;
    private int minValue = 0;
    private float valueStep = 500;
    // Paint objects
    private Paint linePaint;
    private Paint axisTextPaint;
    private Paint tooltipBgPaint;
    private Paint tooltipTextPaint;
    private Paint pointPaint;

    // Drawing objects (reused to avoid GC)
    private Path dwPath;
    /**
     * mPath holds the XP curve and dwPath the economic curve. Both are reset and rebuilt on every
     * drawCurves call.
     */
    private Path mPath;
    private Path trianglePath;
    private Rect textBounds;
    private Rect bgRect;

    // Layout calculations
    private int contentLeft;
    private int contentTop;
    private int contentRight;
    private int contentBottom;
    /**
     * X of timing zero, set by drawGrid 16dp right of the label column. Tick and curve positions
     * are measured from it.
     */
    private int chartLeft;

    /**
     * The list belongs to this view, but its elements are the caller's objects, and drawCurves
     * writes screen coordinates into them.
     */
    private List<EconomicXp> dataList;
    /**
     * 网格线纵坐标
     */
    private List<Integer> gridYPositions;

    // Team names shown in the tooltip
    private String hostName;// 作为经济领先显示
    private String awayName;// 作为经济落后显示

    private EconomicXp selectedPoint;// 选中的点(可能是经济也可能是经验)
    /**
     * Horizontal pixels per unit of timing: chart width divided by the rounded time span, computed
     * in drawGrid.
     */
    private float pixelsPerMinute;

    private int axisWidth;


    public CurveView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Called by every constructor, so dataList and gridYPositions are non-null afterwards. Fixed
     * dp sizes are converted to pixels once here and reused on every frame.
     */
    private void initPaints() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        gridYPositions = new ArrayList<>();

        // Line paint
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(0.5f));

        // Axis text paint
        axisTextPaint = new Paint();
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setTextSize(dpToPx(9));
        axisTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_B6BFCE_66FFFFFF)); // alpha 0.4

        // Tooltip background paint
        tooltipBgPaint = new Paint();
        tooltipBgPaint.setAntiAlias(true);
        tooltipBgPaint.setColor(0xB3000000); // black with alpha 0.7

        // Tooltip text paint
        tooltipTextPaint = new Paint();
        tooltipTextPaint.setAntiAlias(true);
        tooltipTextPaint.setColor(Color.WHITE);
        tooltipTextPaint.setTextSize(dpToPx(10));

        // Point paint
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);

        // Reusable objects
        textBounds = new Rect();
        bgRect = new Rect();

        dwPath = new Path();
        mPath = new Path();
        trianglePath = new Path();

        // Initialize dimensions
        axisWidth = dpToPx(35);
        tipHeight = dpToPx(58);
        tipTop = dpToPx(15);
        tipRadius = dpToPx(4);
        tipArrowDp = dpToPx(12);
        tipPadding = dpToPx(10);
        strokeWidth = dpToPx(2);
        tipMarkGap = dpToPx(5);
        tipTextPadding = dpToPx(6);
        tipTextPadding2 = dpToPx(24);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. At density 2.75, 0.5dp gives
     * 1.375 + 0.5 = 1.875, so 1 px, and 9dp gives 25.25, so 25 px. Returns 1 when no Resources are
     * available.
     */
    private int dpToPx(float dp) {
        Resources resources = getResources();
        if (resources == null) {
            return 1;
        }
        float scale = resources.getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns early if the list is empty or its first element is null, leaving the previous ranges
     * in place. Otherwise the first element seeds all extremes and the loop widens them.
     */
    private void computeRanges(List<EconomicXp> dataList) {
        if (dataList == null || dataList.isEmpty()) return;
        Iterator<EconomicXp> it = dataList.iterator();
        EconomicXp item = it.next();
        if (item == null) {
            return;
        }
        maxTiming = item.getTiming();
        int maxEconomic = item.getEconomic();
        int minEconomic = item.getEconomic();
        int maxXp = item.getXp();
        int minXp = item.getXp();

        while (it.hasNext()) {
            EconomicXp next = it.next();
            int timing = next.getTiming();
            int economic = next.getEconomic();
            int xp = next.getXp();
            if (timing > maxTiming) {
                maxTiming = timing;
            }
            if (economic > maxEconomic) {
                maxEconomic = economic;
            }
            if (economic < minEconomic) {
                minEconomic = economic;
            }
            if (xp > maxXp) {
                maxXp = xp;
            }
            if (xp < minXp) {
                minXp = xp;
            }
        }
        // Both series share one Y scale, so the range must cover the economic and XP extremes
        // together.
        maxValue = Math.max(maxEconomic, maxXp);
        minValue = Math.min(minEconomic, minXp);
        // Move both ends of the range to multiples of 500
        int maxSteps = maxValue / 500;
        if (maxValue / 500f > maxSteps) {
            maxSteps++;
        }
        maxValue = maxSteps * 500;
        int minSteps = minValue / 500;
        if (minValue / 500f < minSteps) {
            minSteps--;
        }
        minValue = minSteps * 500;
        // If every value sits on the same multiple of 500 (for instance all zero), the range would
        // have zero height, and drawCurves divides by it. Adding one step keeps it at least 500
        // tall.
        if (maxValue == minValue) {
            maxValue += 500;
        }

        // For a range of [-1500, 1500], the step is 600.
        valueStep = (maxValue - minValue) / 5f;
    }


    /**
     * Redraws only when a selection actually existed.
     */
    public void clearSelection() {
        if (this.selectedPoint != null) {
            this.selectedPoint = null;
            invalidate();
        }
    }

    /**
     * 设置队伍名称
     */
    public void setTeamNames(String hostName, String awayName) {
        // Nothing is redrawn here; the names are read the next time drawSelectedPoint runs.
        this.hostName = hostName;
        this.awayName = awayName;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters. drawGrid computes the grid rows and time scale that drawCurves uses to
        // place points, and drawSelectedPoint reads the coordinates that drawCurves stored.
        super.onDraw(canvas);
        drawGrid(canvas);
        drawCurves(canvas);
        drawSelectedPoint(canvas);
    }

    private void drawGrid(Canvas canvas) {
        linePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_9BA7BD_66FFFFFF));
        linePaint.setStrokeWidth(dpToPx(0.5f));
        // linePaint is shared, and drawSelectedPoint leaves a dash effect on it, so width and
        // effect are reset at the start of each frame.
        linePaint.setPathEffect(null);

        List<String> yList = getYList();
        gridYPositions.clear();
        // Draw horizontal grid lines and Y-axis labels
        for (int i = 0; i < 6; i++) {
            // Rows use fixed dp spacing, not the view height. Row 5 sits at 8 + 5·22 = 118dp,
            // which is where the curves' bottom and the time ticks sit.
            int y = dpToPx(8) + i * dpToPx(22);
            gridYPositions.add(y);
            // Draw horizontal grid line
            canvas.drawLine(paddingLeft + axisWidth, y, viewWidth - paddingRight, y, linePaint);

            // Draw Y-axis label
            String label = yList.get(i);

            float textWidth = axisTextPaint.measureText(label);
            // Labels are right-aligned at 25dp from the left padding and shifted 4dp down to sit
            // near the line.
            canvas.drawText(label, paddingLeft + dpToPx(25) - textWidth, y + dpToPx(4), axisTextPaint);
        }

        // Draw vertical ticks and X-axis labels
        // The time span is at least 600 seconds and rounded up to a multiple of 300
        if (maxTiming < 600) maxTiming = 600;
        int interval = maxTiming;
        int axisLeft = paddingLeft + axisWidth;
        chartLeft = axisLeft + dpToPx(16);
        // The chart runs from chartLeft to 13dp inside the right padding.
        int chartWidth = (viewWidth - paddingRight - dpToPx(13)) - chartLeft;
        // Rounds the span up to a multiple of 300. For example, 1750 gives counts 5 and result
        // 5.83, so counts becomes 6 and interval 1800. A maxTiming of exactly 1800 keeps 1800.
        int counts = maxTiming / 300;
        float result = maxTiming / 300f;
        if (counts != result) {
            if (counts < result) {
                counts++;
                interval = counts * 300;
            } else {
                interval = 0;
            }
        } else {
            interval = maxTiming;
        }

        // For example, a chartWidth of 900 px over an interval of 1800 gives 0.5 px per timing
        // unit.
        pixelsPerMinute = (float) chartWidth / interval;
        // Draw 6 ticks distributed across the time span
        int totalTicks = 5;
        // An interval of 1800 gives spacing 360, so the labels read 00:00, 06:00, … 30:00 at six
        // evenly spaced ticks.
        int tickSpacing = interval / totalTicks;
        // Y of the bottom grid line; the ticks hang 3dp below it and the labels sit 18dp below it.
        int firstTop = gridYPositions.get(gridYPositions.size() - 1);
        for (int i = 0; i < 6; i++) {
            int minute = i * tickSpacing;
            float x = chartLeft + (minute * pixelsPerMinute);
            // Tick mark
            canvas.drawLine(x, firstTop, x, firstTop + dpToPx(3), linePaint);

            // Time label
            String timeLabel = formatTime(minute);
            float textWidth = axisTextPaint.measureText(timeLabel);
            canvas.drawText(timeLabel, x - textWidth / 2, firstTop + dpToPx(18), axisTextPaint);
        }
    }

    /**
     * Maps values so that minValue lands on the bottom grid line and maxValue on the top one. With
     * a range of [-1500, 1500] and lines at 22 px and 330 px, yRatio is 308/3000, so a value of 0
     * lands at 330 − 1500·0.1027 ≈ 176.
     */
    private void drawCurves(Canvas canvas) {
        int firstY = gridYPositions.get(0);
        int secondY = gridYPositions.get(gridYPositions.size() - 1);
        float chartBottom = secondY;
        float yRatio = (secondY - firstY) / Math.abs(maxValue * 1.0f - minValue);

        // Paths are reset before the empty-list return so stale curves from earlier data are not
        // drawn.
        dwPath.reset();
        mPath.reset();

        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        EconomicXp tempData = null;
        for (int index = 0; index < dataList.size(); ++index) {
            tempData = dataList.get(index);
            // Null samples are skipped and get no stored coordinates.
            if (tempData == null) {
                continue;
            }
            int timing = tempData.getTiming();
            int eEconomic = tempData.getEconomic();
            int xp = tempData.getXp();

            float x = chartLeft + timing * pixelsPerMinute;
            float dw_y = chartBottom - Math.abs(eEconomic - minValue) * yRatio;
            float m_y = chartBottom - Math.abs(xp - minValue) * yRatio;
            // Storing pixel positions on the sample lets touch lookup and the tooltip reuse them
            // without repeating the mapping.
            tempData.setX(x);
            tempData.setEconomicY(dw_y);
            tempData.setXpY(m_y);
            if (index == 0) {
                dwPath.moveTo(x, dw_y);
                mPath.moveTo(x, m_y);
            } else {
                dwPath.lineTo(x, dw_y);
                mPath.lineTo(x, m_y);
            }
        }

        // Draw XP curve
        linePaint.setStrokeWidth(dpToPx(1));
        linePaint.setColor(0xFF3888FF);
        canvas.drawPath(mPath, linePaint);

        // Draw economic curve
        linePaint.setColor(0xFFF04141);
        canvas.drawPath(dwPath, linePaint);
    }


    /**
     * Touches left of the first point or right of the last are clamped to that end. Otherwise the
     * method finds the neighbouring pair that brackets x and returns the nearer one, with ties
     * going left. With points at 100 and 140, a touch at 120 returns the left point and 121 the
     * right. The bracket search expects stored x to rise along the list.
     */
    private EconomicXp findPointAt(float x) {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        EconomicXp start = dataList.get(0);
        EconomicXp end = dataList.get(dataList.size() - 1);
        float firstX = start.getX();
        float secondX = end.getX();
        if (x < firstX) {
            return start;
        } else if (x > secondX) {
            return end;
        }
        for (int index = 0; index < dataList.size() - 1; ++index) {
            start = dataList.get(index);
            end = dataList.get(index + 1);
            firstX = start.getX();
            secondX = end.getX();
            if (x >= firstX && x <= secondX) {
                if (x - firstX <= secondX - x) {
                    return start;
                } else {
                    return end;
                }
            }
        }
        return null;
    }

    // Tooltip dimensions
    private int tipTextPadding2, tipTop, tipHeight, tipTextPadding, tipPadding, tipMarkGap;
    private int strokeWidth;

    /**
     * Draws a dashed guide, a dot with a translucent ring on each curve, then a rounded tooltip
     * with an arrow. The tooltip shows the clock time and the absolute economic value next to a
     * team name.
     */
    private void drawSelectedPoint(Canvas canvas) {
        if (selectedPoint == null) {
            return;
        }
        // Calculate position
        float x = selectedPoint.getX();
        float dwY = selectedPoint.getEconomicY();
        float mY = selectedPoint.getXpY();

        // Draw vertical dashed line
        linePaint.setColor(0xFF308AE7);
        linePaint.setStrokeWidth(dpToPx(0.5f));
        // The dash stays on linePaint after this; drawGrid clears it at the start of the next
        // frame.
        linePaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
        int y1 = gridYPositions.get(0);
        int y2 = gridYPositions.get(gridYPositions.size() - 1);
        canvas.drawLine(x, y1, x, y2, linePaint);

        // Draw points - 经验
        pointPaint.setColor(0xFF4980F1);
        pointPaint.setStrokeWidth(strokeWidth);
        pointPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, mY, dpToPx(1.5f), pointPaint);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(dpToPx(3f));
        pointPaint.setColor(0x33308AE7);
        canvas.drawCircle(x, mY, tipRadius, pointPaint);

        // Draw points - 经济
        pointPaint.setColor(-506814);
        pointPaint.setStrokeWidth(strokeWidth);
        pointPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, dwY, dpToPx(1.5f), pointPaint);


        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(dpToPx(3f));
        pointPaint.setColor(0x33FC4C51);
        canvas.drawCircle(x, dwY, tipRadius, pointPaint);


        String timing = NumUtil.formatClock(selectedPoint.getTiming());
        // This text height sets the vertical offsets of both tooltip rows.
        tooltipTextPaint.getTextBounds(timing, 0, timing.length(), textBounds);
        int textHeight = textBounds.height();

        Logan.logValue("textHeight", textHeight);


        String eEconmic;
        // A host name longer than 8 characters is cut to 8 plus "..." and written back into the
        // field.
        if (!TextUtils.isEmpty(hostName) && hostName.length() > 8) {
            hostName = hostName.substring(0, 8) + "...";
        }
        // 获取数据
        int economic = selectedPoint.getEconomic();
        int xp = selectedPoint.getXp();
        // 判断显示的是哪个队伍的数据
        if (economic > 0) {
            eEconmic = hostName;
        } else {
            eEconmic = awayName;
        }

        if (eEconmic == null) {
            eEconmic = "";
        }

        // A fixed label is appended to the name, and value1 is drawn immediately after it in the
        // economic colour.
        eEconmic = eEconmic + "\u9886\u5148\u7ecf\u6d4e:";
        String value1 = String.valueOf(Math.abs(economic));
        String value2 = String.valueOf(Math.abs(xp));

        // 测量文本宽度
        float tooltipTextWidth1 = tooltipTextPaint.measureText(eEconmic);
        float tooltipTextWidth2 = tooltipTextPaint.measureText("");
        float tooltipTextWidth3 = tooltipTextPaint.measureText(value1);
        float tooltipTextWidth4 = tooltipTextPaint.measureText(value2);

        float tooltipTextWidth5 = tooltipTextWidth1 + tooltipTextWidth3;
        float tooltipTextWidth6 = tooltipTextWidth2 + tooltipTextWidth4;

        float tooltipTextWidth7 = Math.max(tooltipTextWidth5, tooltipTextWidth6);


        // Width is the wider text row plus a 24dp left inset (which holds the colour marker) and a
        // 6dp right inset. At density 2, 100 px of text gives 48 + 12 + 100 = 160.
        float tooltipWidth = tipTextPadding2 + tipTextPadding + tooltipTextWidth7;

        // 判断提示框的位置
        float tipLeft;
        float tipRight;

        // The tooltip is centred on x if it fits inside the content bounds. Otherwise its edge is
        // anchored tipArrowDp beyond x on the cramped side. For example, width 160, contentLeft 0,
        // x 50 and tipArrowDp 24 give 50 < 80, so tipLeft = 26.
        if (x >= contentLeft + tooltipWidth / 2 && x <= contentRight - tooltipWidth / 2) {
            // 屏幕可以居中显示（左右都有足够空间）
            tipLeft = x - tooltipWidth / 2;
            tipRight = tipLeft + tooltipWidth;
        } else if (x < contentLeft + tooltipWidth / 2) {
            // 左侧空间不足，以手指位置为左边界
            tipLeft = x - tipArrowDp;
            tipRight = tipLeft + tooltipWidth;
        } else {
            // 右侧空间不足，以手指位置为右边界
            tipRight = x + tipArrowDp;
            tipLeft = tipRight - tooltipWidth;
        }

        float top, bottom;
        float max1 = Math.max(dwY, mY);
        float min1 = Math.min(dwY, mY);
        trianglePath.reset();
        // max1 is the lower of the two points on screen. If there is room above it, the box sits
        // tipTop above that point with the arrow pointing down; otherwise it sits tipTop below it
        // with the arrow pointing up.
        if (max1 > contentTop + tipHeight + tipTop) {
            bottom = max1 - tipTop;
            top = bottom - tipHeight;
            trianglePath.moveTo(x, bottom + tipRadius);

            // The arrow's base sits half a pixel inside the box edge, so the arrow and box
            // overlap.
            trianglePath.lineTo(x - tipArrowDp / 2f, bottom - .5f);

            trianglePath.lineTo(x + tipArrowDp / 2f, bottom - .5f);
        } else {
            top = max1 + tipTop;
            bottom = top + tipHeight;
            trianglePath.moveTo(x, top - tipRadius);

            trianglePath.lineTo(x - tipArrowDp / 2f, top + .5f);

            trianglePath.lineTo(x + tipArrowDp / 2f, top + .5f);
        }
        trianglePath.close();
        canvas.drawRoundRect(tipLeft, top, tipRight, bottom, tipRadius, tipRadius, tooltipBgPaint);
        canvas.drawPath(trianglePath, tooltipBgPaint);


        // Draw tooltip text
        tooltipTextPaint.setColor(Color.WHITE);
        // Y values are baselines. The clock row sits above the box's middle, and the economic row
        // sits below it.
        canvas.drawText(timing, tipLeft + tipTextPadding2, top + tipHeight / 2f - textHeight / 2f - tipTextPadding, tooltipTextPaint);


        canvas.drawText(eEconmic, tipLeft + tipTextPadding2, top + tipHeight / 2f + textHeight / 2f, tooltipTextPaint);

        tooltipTextPaint.setColor(-506814);
        canvas.drawText(value1, tipLeft + tipTextPadding2 + tooltipTextWidth1, top + tipHeight / 2f + textHeight / 2f, tooltipTextPaint);

        // Draw colored rectangle
        pointPaint.setColor(-506814);
        pointPaint.setStrokeWidth(strokeWidth);
        pointPaint.setStyle(Paint.Style.FILL);
        // A small bar in the economic colour, drawn from tipTextPadding to 18dp, marks the
        // economic row.
        canvas.drawRoundRect(tipLeft + tipTextPadding, top + tipHeight / 2f - dpToPx(1.5f), tipLeft + dpToPx(18), top + tipHeight / 2f + dpToPx(2.5f), strokeWidth, strokeWidth, pointPaint);

    }


    private int tipRadius, tipArrowDp;

    /**
     * Shows whole minutes only, zero-padded: 360 gives "06:00" and 1800 gives "30:00". Remaining
     * seconds are dropped.
     */
    private String formatTime(int seconds) {
        int minutes = seconds / 60;
        return minutes < 10 ? "0" + minutes + ":00" : minutes + ":00";
    }

    /**
     * Builds six labels from top to bottom: maxValue minus 0 to 4 steps, then minValue. Magnitudes
     * of 1000 or more go through ArithUtil.divideRounded by 1000 and get a "K" suffix; smaller
     * ones go through truncateScale. For [-1500, 1500] the values are 1500, 900, 300, -300, -900
     * and -1500.
     */
    private List<String> getYList() {
        List<String> list = new ArrayList<>();
        List<Float> nodeList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            nodeList.add(maxValue - valueStep * i);
        }
        nodeList.add(minValue * 1.0f);

        for (Float item : nodeList) {
            float abs = Math.abs(item);
            if (abs >= 1000) {
                String value = ArithUtil.divideRounded(item, 1000, 1) + "K";
                list.add(value);
            } else {
                String value = ArithUtil.truncateScale(item, 1);
                list.add(value);
            }

        }
        return list;
    }

    /**
     * Caches size and padding. contentLeft, contentTop and contentRight bound the tooltip
     * placement.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        // Calculate content area
        contentLeft = paddingLeft;
        contentTop = paddingTop;
        contentRight = viewWidth - paddingRight;
        contentBottom = viewHeight - paddingBottom;
    }

    /**
     * Only ACTION_DOWN changes the selection. Move and up events leave it as is.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            selectedPoint = findPointAt(x);
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    /**
     * A null argument empties the list. An empty result leaves the previous axis ranges, because
     * computeRanges returns early.
     */
    public void setDataList(List<EconomicXp> dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        computeRanges(this.dataList);
        invalidate();
    }

    public CurveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CurveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
}

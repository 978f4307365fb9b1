/*
 * Draws a lead chart: a horizontal grid with score labels above and below a zero line, one column
 * per period, and thin bars for each score difference in that period. setData picks the label
 * scale, groups the entries by period name and sets the column count, then calls invalidate.
 * onDraw runs drawGrid before drawBars. drawGrid moves the origin to the vertical centre and
 * recomputes columnWidth, and drawBars relies on both. Before any data arrives, initPaints
 * supplies three score labels and four period labels so the grid can still draw.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.data.BasketballScoreDiff;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BasketballScoreTrackView extends View {

    private Paint gridPaint;
    private Paint barPaint;
    private Paint labelPaint;
    private Rect textBounds = new Rect();
    /**
     * Must not exceed scoreLabels.size(); setData sets it from that size.
     */
    private int labelCount = 3;
    private float rowHeight = 18;
    private int sectionCount = 4;
    private float columnWidth = 70;

    private LinearGradient orangeGradient;
    private LinearGradient blueGradient;
    private float barWidth = 3;
    private RectF barRect = new RectF();
    private RectF flipRect = new RectF();
    private List<String> scoreLabels = new ArrayList<>();
    private List<String> periodLabels = new ArrayList<>();
    /**
     * One list per period, in the order periods first appear; drawBars fills one column per list.
     */
    private List<List<BasketballScoreDiff.ScoreDiff>> groupedDiffs = new ArrayList<>();
    /**
     * Keeps whatever list setData received; grouping reads from it.
     */
    List<BasketballScoreDiff.ScoreDiff> scoreDiffs = new ArrayList<>();

    public BasketballScoreTrackView(Context context) {
        this(context, null);
    }

    public BasketballScoreTrackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasketballScoreTrackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();

    }

    private float dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    private void drawGrid(Canvas canvas) {
        // Width left after a 30dp left margin and a 10dp right margin, split evenly between
        // sections: a 360px width at density 2 gives (360 - 80.5) / 4 = 69.875px.
        columnWidth = (getWidth() - dpToPx(40)) / sectionCount;
        float xbase = getHeight() / 2;
        // Moves y = 0 to the vertical centre; this stays in effect for drawBars.
        canvas.translate(0, xbase);
        float startX = dpToPx(30);
        float endX = getWidth() - dpToPx(10);
        // The glyph height is used to centre each label on its line: baseline = line y + height /
        // 2.
        labelPaint.getTextBounds("0", 0, 1, textBounds);
        int textVerticelCenter = textBounds.height();
        canvas.drawText("0", dpToPx(15), textVerticelCenter / 2, labelPaint);
        canvas.drawLine(startX, 0, endX, 0, gridPaint);

        float y = 0;
        // Rows below the line, one per label, go down by rowHeight, with 5 nearest the line.
        for (int i = 0; i < labelCount; i++) {
            y = y + rowHeight;
            canvas.drawLine(startX, y, endX, y, gridPaint);
            String label = scoreLabels.get(i);
            labelPaint.getTextBounds(label, 0, label.length(), textBounds);
            canvas.drawText(label, dpToPx(15), y + textBounds.height() / 2, labelPaint);
        }
        y = 0;
        // Only labelCount - 1 rows are drawn above the line. After this loop y sits at
        // -(labelCount - 1) rows.
        for (int i = 0; i < labelCount - 1; i++) {
            y = y - rowHeight;
            canvas.drawLine(startX, y, endX, y, gridPaint);
            String label = scoreLabels.get(i);
            labelPaint.getTextBounds(label, 0, label.length(), textBounds);
            textVerticelCenter = textBounds.height();
            canvas.drawText(scoreLabels.get(i), dpToPx(15), textVerticelCenter / 2 + y, labelPaint);
        }

        // The largest label goes one row higher, with no grid line and no centring offset: with
        // three labels, "15" sits at -54dp.
        canvas.drawText(scoreLabels.get(labelCount - 1), dpToPx(15), y - rowHeight, labelPaint);

        // Vertical lines run from labelCount rows above the line to labelCount rows below it.
        float lineEndY = rowHeight * labelCount;
        for (int i = 0; i < sectionCount; i++) {
            // One divider at each section's left edge. The section's label is centred in the
            // section, below the grid, one text height plus 6dp lower.
            canvas.drawLine(startX, -lineEndY, startX, lineEndY, gridPaint);
            startX = startX + columnWidth;
            String label = periodLabels.get(i);
            labelPaint.getTextBounds(label, 0, label.length(), textBounds);
            textVerticelCenter = textBounds.height();
            canvas.drawText(label, startX - columnWidth / 2, lineEndY + textVerticelCenter + dpToPx(6), labelPaint);
        }

    }

    /**
     * Draws from the zero line, so barRect.bottom stays 0. Bars within a period butt against each
     * other from the section's left edge.
     */
    private void drawBars(Canvas canvas) {
        float startX = dpToPx(30);
        float top = dpToPx(30);
        float right = startX + barWidth;
        float bottom = 0;
        barRect.left = startX;
        barRect.top = top;
        barRect.right = right;
        barRect.bottom = bottom;
        for (int i = 0; i < groupedDiffs.size(); i++) {
            List<BasketballScoreDiff.ScoreDiff> diffList = groupedDiffs.get(i);
            for (int j = 0; j < diffList.size(); j++) {
                // Bars are 3dp wide, or narrower when a period has too many entries to fit: a
                // 140px column with 60 entries gives 2.33px.
                float itemWidth = dpToPx(3);
                int score = diffList.get(j).getDiff();
                int itemCount = diffList.size();
                if (itemCount > 0) {
                    float avgWidth = columnWidth / itemCount;
                    itemWidth = avgWidth < itemWidth ? avgWidth : itemWidth;
                }
                // Each bar starts at startX, which then moves past it, so bars butt against each
                // other.
                right = startX + itemWidth;
                barRect.left = startX;
                barRect.right = right;
                startX = right;
                // Differences are limited to ±25, so the longest bar is 25 * 3.4 = 85dp.
                if (score >= 25) {
                    score = 25;
                }
                if (score <= -25) {
                    score = -25;
                }

                // Positive y points down, so positive differences give bars below the line and
                // negative ones give bars above it.
                top = score * dpToPx(3.4f);
                barRect.top = top;
                // For bars below the line, top and bottom are swapped into flipRect so the
                // rectangle is ordered. The gradient runs from the zero line to the bar's end.
                if (barRect.top > 0) {
                    blueGradient = new LinearGradient(0, barRect.bottom, 0, barRect.top, Color.parseColor("#bcbcff"),
                            Color.parseColor("#6969f1"), Shader.TileMode.MIRROR);
                    barPaint.setShader(blueGradient);
                    flipRect.left = barRect.left;
                    flipRect.top = barRect.bottom;
                    flipRect.right = barRect.right;
                    flipRect.bottom = barRect.top;
                    canvas.drawRect(flipRect, barPaint);
                } else {
                    orangeGradient = new LinearGradient(0, barRect.bottom, 0, barRect.top, Color.parseColor("#ffd1a1"),
                            Color.parseColor("#e8af73"), Shader.TileMode.MIRROR);
                    barPaint.setShader(orangeGradient);
                    canvas.drawRect(barRect, barPaint);
                }
            }
            // The next period always starts at its own column edge, whatever width the previous
            // bars used.
            startX = dpToPx(30) + (i + 1) * columnWidth;
        }
    }

    /**
     * Sets the defaults used until setData runs. The gradients built here are replaced for each
     * bar in drawBars.
     */
    private void initPaints() {
        rowHeight = dpToPx(18);
        columnWidth = dpToPx(70);
        barWidth = dpToPx(3);
        scoreLabels.add("5");
        scoreLabels.add("10");
        scoreLabels.add("15");
        periodLabels.add("第一节");
        periodLabels.add("第二节");
        periodLabels.add("第三节");
        periodLabels.add("第四节");

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(dpToPx(1));
        gridPaint.setColor(Color.parseColor("#e9eaeb"));
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStrokeWidth(dpToPx(1));
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(dpToPx(10));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.parseColor("#999999"));
        orangeGradient = new LinearGradient(0, 0, barRect.bottom, barRect.top, Color.parseColor("#ffd1a1"),
                Color.parseColor("#e8af73"), Shader.TileMode.MIRROR);
        blueGradient = new LinearGradient(0, 0, barRect.bottom, barRect.top, Color.parseColor("#bcbcff"),
                Color.parseColor("#6969f1"), Shader.TileMode.MIRROR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        drawBars(canvas);
    }

    /**
     * Scale choice: a maximum lead over 15 gives five labels up to 25, otherwise three up to 15.
     * For example, leads of 18 and 7 give 18, so five labels.
     */
    public void setData(BasketballScoreDiff mData) {
        int peroidType = mData.getPeriodType();
        List<BasketballScoreDiff.ScoreDiff> dataList = mData.getList();
        int homeScore = mData.getMaxLeadHost();
        int guestScore = mData.getMaxLeadGuest();
        scoreLabels.clear();
        int maxScore = Math.max(homeScore, guestScore);

        if (maxScore > 15) {
            scoreLabels.add("5");
            scoreLabels.add("10");
            scoreLabels.add("15");
            scoreLabels.add("20");
            scoreLabels.add("25");
        } else {
            scoreLabels.add("5");
            scoreLabels.add("10");
            scoreLabels.add("15");
        }
        labelCount = scoreLabels.size();
        scoreDiffs = dataList;
        // groupedDiffs is created with the object and never set to null, so this simply empties
        // it.
        if (groupedDiffs != null && !groupedDiffs.isEmpty()) {
            groupedDiffs.clear();
        }


        // Groups consecutive entries that share a status name. When the name changes, the group so
        // far is stored and a new one starts. A name that comes back later replaces its earlier
        // group: LinkedHashMap keeps the key's first position but swaps in the new value.
        if (scoreDiffs.size() > 0) {
            BasketballScoreDiff.ScoreDiff data;
            Map<String, List<BasketballScoreDiff.ScoreDiff>> map = new LinkedHashMap<>();
            List<BasketballScoreDiff.ScoreDiff> list = new ArrayList<>();
            String timeSplitFlag = scoreDiffs.get(0).getStatusName();
            for (int i = 0; i < scoreDiffs.size(); i++) {
                data = scoreDiffs.get(i);
                String serialNo = data.getStatusName();
                if (!timeSplitFlag.equals(serialNo)) {
                    // Stores a copy because list is cleared and reused for the next group.
                    map.put(timeSplitFlag, new ArrayList<>(list));
                    list.clear();
                    timeSplitFlag = serialNo;
                }
                list.add(data);
            }

            // The last group is stored without a copy; list is not touched again.
            map.put(timeSplitFlag, list);

            periodLabels.clear();
            if (!map.isEmpty()) {
                for (Map.Entry<String, List<BasketballScoreDiff.ScoreDiff>> me : map.entrySet()) {
                    groupedDiffs.add(me.getValue());
                    String peroidName = me.getKey();
                    if (!periodLabels.contains(peroidName)) {
                        periodLabels.add(peroidName);
                    }

                }
            }

            // Type 2 has two fixed labels, used when there are at most two groups. More groups
            // keep their own names, and all other types do the same above four groups.
            if (peroidType == 2) {
                if (periodLabels.size() <= 2) {
                    periodLabels.clear();
                    periodLabels.add("上半场");
                    periodLabels.add("下半场");
                }
            } else {
                if (periodLabels.size() <= 4) {
                    periodLabels.clear();
                    periodLabels.add("第一节");
                    periodLabels.add("第二节");
                    periodLabels.add("第三节");
                    periodLabels.add("第四节");
                }
            }
        } else {
            // No entries: fixed labels are used and groupedDiffs stays empty, so no bars are
            // drawn.
            if (peroidType == 2) {
                periodLabels.clear();
                periodLabels.add("上半场");
                periodLabels.add("下半场");
            } else {
                periodLabels.clear();
                periodLabels.add("第一节");
                periodLabels.add("第二节");
                periodLabels.add("第三节");
                periodLabels.add("第四节");
            }

        }
        // Columns follow the label count, not the group count: two groups under four labels fill
        // only the first two columns.
        sectionCount = periodLabels.size();
        invalidate();
    }


}

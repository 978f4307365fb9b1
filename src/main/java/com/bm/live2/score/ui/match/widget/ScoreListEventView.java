/*
 * Draws a 90-minute match timeline: a horizontal bar split into two 45-minute halves with a gap
 * between them labelled H, grid ticks every five minutes, a gradient fill up to the current
 * minute, and event icons above the bar for host events and below it for guest events. setData
 * stores the elapsed time and events and schedules a redraw. onDraw then runs drawTimeline,
 * drawHalfTimeMark and drawEvents in that order, and each derives its left edge and usable width
 * from the view padding plus the field offsets. Skin colours are resolved at draw time, so
 * applySkin only needs to invalidate. Bitmaps, paints and sizes are prepared once in initAttrs
 * during construction.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.match.MatchEventBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.score.R;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.utils.DpUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.scorenet.sncomponent.loglib.Logan;

public class ScoreListEventView extends View implements SkinCompatSupportable {
    /**
     * Added to the left padding and top padding. The bar's top edge is getPaddingTop() +
     * topOffset, and the 16dp topOffset set in initAttrs leaves room above the bar for host icons.
     */
    private int startOffset;
    private int topOffset;
    private Bitmap hostLogo;
    private Bitmap awayLogo;

    private Paint linePaint = new Paint();
    private Paint gridPaint = new Paint();
    private Paint timeBgPaint = new Paint();
    private Paint whitePaint = new Paint();
    private Paint fillPaint = new Paint();
    private Paint strokePaint = new Paint();
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private Paint bitmapPaint = new Paint();
    private float timeBgAlpha = 0;

    private float defaultHeight = 40;
    private float imageHeight = 14;
    private float timeScaleWidth = 1;
    private float timeScaleHeight = 6;

    private float paddingLeftAttr = 9;
    private float paddingRightAttr = 9;
    private float midFieldTextSize = 10;
    private int midFieldTextColor = 0;
    private float hTextWidth = 0;
    private float hTextHeight = 0;

    private int timeBgColor = 0;

    private int firstHalfStartColor = 0;
    private int firstHalfEndColor = 0;
    private int secondHalfStartColor = 0;
    private int secondHalfEndColor = 0;

    /**
     * Resource ids, not colours. They are resolved through getThemeColor on every draw, so a skin
     * change picks up new values.
     */
    private int lineColorRes = R.color.white;
    private int gridColorRes = R.color.skin_ffffff_1fffffff;
    private int timeBgColorRes = R.color.skin_EEEEEE_0AFFFFFF;

    //事件
    private MatchEventBean matchEvent;
    /**
     * Decoded once in initResources. If a decode returns null, drawIcon skips that icon.
     */
    private Bitmap eventIconNine = null, eventIconEighteen = null, eventIconTwentyTwo = null,
            eventIconTwentyOne = null, eventIconTwentyThree = null, eventIconTwentySix = null, eventIconThirtyFour = null;
    private Bitmap eventIconForty = null, eventIconEight = null, eventIconNinetyNine = null, eventIconThirty = null;
    /**
     * Divided by 60 and rounded up to get the minute that the progress fill reaches.
     */
    private long matchTime = 0;
    /**
     * paddingRight is an extra inset on top of the view's getPaddingRight(). paddingHorizontal is
     * the matching inset on the left side.
     */
    private int barHeight = 0, paddingHorizontal = 0, paddingRight = 0;

    //文字的padding左右两边的留出部分
    private float midTextWidth = 0, midGap = 0;

    /**
     * Skips a null bitmap, so a missing icon draws nothing instead of failing.
     */
    private void drawIcon(Canvas canvas, Bitmap bitmap, float startX, float startY) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, startX, startY, bitmapPaint);
        }
    }

    /**
     * Moves the icon 4dp left of the event's x. If that result falls below 0, the icon is pinned
     * at 2dp. Only the eleven ids checked below have an icon. Any other id draws nothing.
     */
    private void drawEventIcon(Canvas canvas, int eventId, float startX, float startY) {

        startX -= DpUtil.dp2px(4);
        if (startX < 0) {
            startX = DpUtil.dp2px(2);
        }
        if (eventId == 9) {
            drawIcon(canvas, eventIconNine, startX, startY);
        }
        if (eventId == 30) {
            drawIcon(canvas, eventIconThirty, startX, startY);
        }

        if (eventId == 40) {
            drawIcon(canvas, eventIconForty, startX, startY);
        }

        if (eventId == 99) {
            drawIcon(canvas, eventIconNinetyNine, startX, startY);
        }

        if (eventId == 8) {
            drawIcon(canvas, eventIconEight, startX, startY);
        }

        if (eventId == 22) {
            drawIcon(canvas, eventIconTwentyTwo, startX, startY);
        }
        if (eventId == 18) {
            drawIcon(canvas, eventIconEighteen, startX, startY);
        }

        if (eventId == 21) {
            drawIcon(canvas, eventIconTwentyOne, startX, startY);
        }

        if (eventId == 23) {
            drawIcon(canvas, eventIconTwentyThree, startX, startY);
        }
        if (eventId == 34) {
            drawIcon(canvas, eventIconThirtyFour, startX, startY);
        }

        if (eventId == 26) {
            drawIcon(canvas, eventIconTwentySix, startX, startY);
        }
    }

    /**
     * Places each event at an x proportional to its minute within its half. Minutes up to 45 map
     * onto the left half, and 46 to 90 map onto the right half past the gap. Events after minute
     * 90 are not drawn.
     */
    private void drawEvents(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        float leftStart = getPaddingLeft() + startOffset + paddingHorizontal;
        float timeTop = getPaddingTop() + topOffset;
        // Usable bar width between the left and right insets. It includes the midTextWidth gap, so
        // each half is (width - midTextWidth) / 2.
        float width = getWidth() - leftStart - getPaddingRight() - paddingRight;
        if (matchEvent != null) {
            if (matchEvent.hostEvents != null) {
                for (int i = 0; i < matchEvent.hostEvents.size(); i++) {
                    MatchEventBean.EventBean eventBean = matchEvent.hostEvents.get(i);
                    // Rounds up, so a time of 61 gives minute 2 and a time of 0 gives minute 0.
                    float min = (float) Math.ceil((eventBean.time * 1.0f) / 60);
                    Logan.log("ScoreListEvent", "hostEvents--->eventBean=" + eventBean + ", minute=" + min);
                    // Host icons sit 1dp below the top padding, in the space above the bar.
                    float startY = getPaddingTop() + DpUtil.dp2px(1);
                    float startX = 0;
                    if (min <= 45) {
                        // With halves 150 px wide, minute 30 lands at leftStart + 30/45 * 150 =
                        // leftStart + 100.
                        startX = leftStart + ((min / 45) * ((width - midTextWidth) / 2));
                        drawEventIcon(canvas, eventBean.eventId, startX, startY);
                    } else if (min <= 90) {
                        // Skips the first half and the gap, then scales within the second half.
                        // With 150 px halves and a 36 px gap, minute 60 lands at leftStart + 150 +
                        // 36 + 50 = leftStart + 236.
                        startX = leftStart + ((width - midTextWidth) / 2) + midTextWidth + ((min - 45) / 45) * ((width - midTextWidth) / 2);
                        drawEventIcon(canvas, eventBean.eventId, startX, startY);
                    }

                }
            }

            if (matchEvent.guestEvents != null) {
                for (int i = 0; i < matchEvent.guestEvents.size(); i++) {
                    MatchEventBean.EventBean eventBean = matchEvent.guestEvents.get(i);
                    float min = (float) Math.ceil((eventBean.time * 1.0f) / 60);
                    Logan.log("ScoreListEvent", "guestEvents--->eventBean=" + eventBean + ", minute=" + min);
                    float startX = 0;
                    // Guest icons sit 4dp below the bottom edge of the bar.
                    float startY = timeTop + barHeight + DpUtil.dp2px(4);
                    if (min <= 45) {
                        startX = leftStart + ((min / 45) * ((width - midTextWidth) / 2));
                        drawEventIcon(canvas, eventBean.eventId, startX, startY);
                    } else if (min <= 90) {
                        startX = leftStart + ((width - midTextWidth) / 2) + midTextWidth + ((min - 45) / 45) * ((width - midTextWidth) / 2);
                        drawEventIcon(canvas, eventBean.eventId, startX, startY);
                    }
                }
            }
        }
    }

    //绘制中场标识
    private void drawHalfTimeMark(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        float leftStart = getPaddingLeft() + startOffset + paddingHorizontal;
        // Same x as midLeft in drawTimeline, so this rectangle covers exactly the gap between the
        // two background halves.
        float midStart = leftStart + (getWidth() - leftStart - getPaddingRight() - paddingRight - midTextWidth) / 2;
        float startY = getPaddingTop() + topOffset;
        float midEnd = midStart + midTextWidth;
        float endY = getPaddingTop() + topOffset + barHeight;

        Paint paint = new Paint();

        // The rectangle is filled with a fixed day or night colour. Because it is drawn after
        // drawTimeline, it paints over the part of the progress fill that crosses the gap.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            paint.setColor(Color.parseColor("#28272e"));
        } else {
            paint.setColor(Color.parseColor("#ffffff"));
        }

        canvas.drawRect(new RectF(midStart, startY, midEnd, endY), paint);

        // Centres the H horizontally on the whole bar width. The baseline sits hTextHeight below
        // the bar top, so the letter hangs down into the bar.
        canvas.drawText("H", leftStart + (getWidth() - getPaddingRight() - paddingRight - leftStart) / 2 - hTextWidth / 2, getPaddingTop() + topOffset + hTextHeight, textPaint);
    }

    /**
     * Draws, in order: the two grey half backgrounds, the faint grid, the gradient progress fill,
     * and the brighter ticks over the elapsed part. Later steps paint over earlier ones.
     */
    private void drawTimeline(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        float leftStart = getPaddingLeft() + startOffset + paddingHorizontal;
        float timeTop = getPaddingTop() + topOffset;
        float width = getWidth() - leftStart - getPaddingRight() - paddingRight;
        float midLeft = leftStart + width / 2 - midTextWidth / 2;
        float midBottom = getPaddingTop() + topOffset + barHeight;

        // Re-read on every draw from the skin resource. This replaces the timeBgColor that
        // initResources set from attributes.
        timeBgPaint.setColor(getThemeColor(timeBgColorRes));
        canvas.drawRect(new RectF(leftStart, timeTop, midLeft, midBottom), timeBgPaint);

        float midRight = midLeft + midTextWidth;
        float midTop = getPaddingTop() + topOffset;
        float midInRight = getWidth() - getPaddingRight() - paddingRight;
        float midInBottom = getPaddingTop() + topOffset + barHeight;
        canvas.drawRect(new RectF(midRight, midTop, midInRight, midInBottom), timeBgPaint);

        float firstRegionDownStart = getPaddingLeft() + startOffset + paddingHorizontal;
        float firstRegionDownTop = getPaddingTop() + topOffset;
        float firstRegionDownWidth = (width - midTextWidth) / 2;
        float firstRegionDownUnitDp = firstRegionDownWidth / 9;

        // Reset here because the end of this method switches gridPaint to the line colour. Without
        // the reset, the next draw's grid would use the line colour.
        gridPaint.setColor(getThemeColor(gridColorRes));
        // The end x of each line is offset by this amount from its start x.
        float dpSpace = (float) Math.ceil(DpUtil.dp2px(1) / 2);
        for (int i = 1; i < 9; i++) {
            float downStartX = firstRegionDownStart + i * firstRegionDownUnitDp;
            float downStartY = firstRegionDownTop;
            float downEndX = downStartX + dpSpace;
            float downEndY = downStartY + barHeight;
            canvas.drawLine(downStartX, downStartY, downEndX, downEndY, gridPaint);
        }


        float secondRegionDownStart = getPaddingLeft() + startOffset + paddingHorizontal + width / 2 + midTextWidth / 2;
        float secondRegionDownTop = getPaddingTop() + topOffset;
        float secondRegionDownWidth = (width - midTextWidth) / 2;
        float secondRegionDownUnitDp = secondRegionDownWidth / 9;
        for (int i = 1; i < 9; i++) {
            float downStartX = secondRegionDownStart + i * secondRegionDownUnitDp;
            float downStartY = secondRegionDownTop;
            float downEndX = downStartX + dpSpace;
            float downEndY = downStartY + barHeight;
            canvas.drawLine(downStartX, downStartY, downEndX, downEndY, gridPaint);
        }

        //赛事时间
        float min = (float) Math.ceil((matchTime * 1.0f) / 60);
        // Clamps the fill at full time, so stoppage time never extends it past the right end.
        if (min > 90) {
            min = 90;
        }
        Path path = new Path();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Past 45 minutes, the fill runs from the left edge through the gap into the second half.
        // Otherwise it covers only part of the first half.
        if (min > 45) {
            float minStartX = getPaddingLeft() + startOffset + paddingHorizontal;
            float minStartY = getPaddingTop() + topOffset;
            path.moveTo(minStartX, minStartY);
            // Gives the same x as an event at this minute in drawEvents. With 150 px halves and a
            // 36 px gap, minute 60 ends at leftStart + 36 + 60/90 * 300 = leftStart + 236.
            float end = midTextWidth + (min / 90) * (width - midTextWidth) + minStartX;
            path.lineTo(end, minStartY);
            path.lineTo(end, minStartY + barHeight);
            path.lineTo(minStartX, minStartY + barHeight);
            path.close();
            paint.setShader(createLineGradient(minStartX, minStartY, end, minStartY + barHeight));
        } else if (min <= 45) {
            float minStartX = getPaddingLeft() + startOffset + paddingHorizontal;
            float minStartY = getPaddingTop() + topOffset;
            // With 150 px halves, minute 30 fills 30/45 * 150 = 100 px.
            float width1 = (min / 45) * (width - midTextWidth) / 2;
            path.moveTo(minStartX, minStartY);
            float end = minStartX + width1;
            path.lineTo(end, minStartY);
            path.lineTo(end, minStartY + barHeight);
            path.lineTo(minStartX, minStartY + barHeight);
            path.close();
            paint.setShader(createLineGradient(minStartX, minStartY, end, minStartY + barHeight));
        }
        canvas.drawPath(path, paint);

        // Elapsed ticks use the line colour so they stand out over the fill.
        gridPaint.setColor(getThemeColor(lineColorRes));
        // In the first half, the loop stops at ceil(min / 5). Minute 23 gives ceil(4.6) = 5, so
        // ticks 1 to 4 are drawn at 5, 10, 15 and 20 minutes. Past 45 minutes, all 8 ticks are
        // drawn.
        for (int i = 1; i < (min <= 45 ? (int) Math.ceil(min / 5) : 9); i++) {
            float downStartX = firstRegionDownStart + i * firstRegionDownUnitDp;
            float downStartY = firstRegionDownTop;
            float downEndX = downStartX + dpSpace;
            float downEndY = 0;
            // Even ticks are short 4dp marks from the bar top. Odd ticks start 2dp down and run to
            // the bar bottom, because downStartY + barHeight - 2dp equals top + barHeight.
            if (i % 2 == 0) {
                downStartY = firstRegionDownTop;
                downEndY = firstRegionDownTop + DpUtil.dp2px(4);
            } else {
                downStartY = firstRegionDownTop + DpUtil.dp2px(2);
                downEndY = downStartY + barHeight - DpUtil.dp2px(2);
            }
            canvas.drawLine(downStartX, downStartY, downEndX, downEndY, gridPaint);
        }

        // Counts elapsed 5-minute units in the second half, capped at 9. Minute 60 gives ceil(15 /
        // 5) = 3, so ticks 1 and 2 are drawn. Minute 90 gives 9, so all 8 ticks are drawn. At 45
        // or less it stays 0, and no ticks are drawn.
        int min1 = 0;
        if (min > 45) {
            min1 = (int) Math.ceil((min - 45) / 5);
            if (min1 > 9) {
                min1 = 9;
            }
        }
        for (int i = 1; i < min1; i++) {
            float downStartX = secondRegionDownStart + i * secondRegionDownUnitDp;
            float downStartY = secondRegionDownTop;
            float downEndX = downStartX + dpSpace;
            float downEndY = 0;
            if (i % 2 == 0) {
                downStartY = secondRegionDownTop;
                downEndY = secondRegionDownTop + DpUtil.dp2px(4);
            } else {
                downStartY = secondRegionDownTop + DpUtil.dp2px(2);
                downEndY = downStartY + barHeight - DpUtil.dp2px(2);
            }
            canvas.drawLine(downStartX, downStartY, downEndX, downEndY, gridPaint);
        }
    }

    /**
     * Resolves through SkinCompatResources so the active skin's variant of the colour is returned.
     */
    private int getThemeColor(int resId) {
        return SkinCompatResources.getColor(getContext(), resId);
    }

    /**
     * The gradient goes from the line-end colour at (startX, startY) to the line-start colour at
     * (endX, endY). CLAMP holds the edge colours beyond that span.
     */
    private LinearGradient createLineGradient(float startX, float startY, float endX, float endY) {
        int startColor = SkinCompatResources.getColor(getContext(), R.color.color_skin_match_line_start);
        int endColor = SkinCompatResources.getColor(getContext(), R.color.color_skin_match_line_end);
        return new LinearGradient(startX, startY, endX, endY, endColor, startColor, Shader.TileMode.CLAMP);
    }

    /**
     * Passes null attrs, so every styled attribute falls back to its default value.
     */
    public ScoreListEventView(Context context) {
        super(context);
        initAttrs(null);
    }

    /**
     * Reads the XML attributes, then sets fixed sizes, then builds the paints and bitmaps.
     * initResources reads fields set earlier in this method, so this order must stay.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ScoreListEventView);
        timeScaleWidth = typedArray.getDimension(R.styleable.ScoreListEventView_score_time_view_timeScaleWidth, 1);
        timeScaleHeight = typedArray.getDimension(R.styleable.ScoreListEventView_score_time_view_timeScaleHeight, 6);
        midTextWidth = typedArray.getDimension(R.styleable.ScoreListEventView_score_time_view_textWidth, 24);
        paddingLeftAttr = typedArray.getDimension(R.styleable.ScoreListEventView_score_time_view_paddingLeft, 9);
        paddingRightAttr = typedArray.getDimension(R.styleable.ScoreListEventView_score_time_view_paddingRight, 9);
        imageHeight = typedArray.getDimension(R.styleable.ScoreListEventView_score_time_view_imageHeight, 14);

        // Unlike the sizes above it, this reads a whole-pixel size. The default of 10 is in
        // pixels, not dp.
        midFieldTextSize = typedArray.getDimensionPixelSize(R.styleable.ScoreListEventView_score_time_view_midFieldTextSize, 10);
        //中场文本颜色
        midFieldTextColor = typedArray.getColor(
                R.styleable.ScoreListEventView_score_time_view_midFieldTextColor,
                AppUtils.getSkinColor(R.color.color_FF81562D));

        //时间条底色
        timeBgColor = typedArray.getColor(R.styleable.ScoreListEventView_score_time_view_timeBgColor,
                AppUtils.getSkinColor(R.color.color_FFF2F2F2));

        //半场开始处背景色
        firstHalfStartColor = typedArray.getColor(R.styleable.ScoreListEventView_score_time_view_firstHalfStartBgColor,
                AppUtils.getSkinColor(R.color.color_FFFCE69E));
        //半场结束处背景色
        firstHalfEndColor = typedArray.getColor(R.styleable.ScoreListEventView_score_time_view_firstHalfEndBgColor,
                AppUtils.getSkinColor(R.color.color_FFEBC173));
        //下半场开始处背景色
        secondHalfStartColor = typedArray.getColor(R.styleable.ScoreListEventView_score_time_view_secondHalfStartBgColor,
                AppUtils.getSkinColor(R.color.color_FFFCE69E));
        //下半场结束处背景色
        secondHalfEndColor = typedArray.getColor(R.styleable.ScoreListEventView_score_time_view_secondHalfEndBgColor,
                AppUtils.getSkinColor(R.color.color_FFEBC173));

        // Both ids come from the same attribute. When it is set, the grid and the elapsed ticks
        // share one colour. When it is not set, each keeps its own default.
        gridColorRes = typedArray.getResourceId(R.styleable.ScoreListEventView_score_time_view_timeScaleColor, gridColorRes);
        lineColorRes = typedArray.getResourceId(R.styleable.ScoreListEventView_score_time_view_timeScaleColor, lineColorRes);
        typedArray.recycle();

        //默认值
        barHeight = DpUtil.dp2px(6);

        paddingHorizontal = DpUtil.dp2px(8);
        paddingRight = DpUtil.dp2px(8);
        startOffset = 0;
        topOffset = DpUtil.dp2px(16);

        // These fixed values replace the midTextWidth and timeScaleWidth read from the attributes
        // above, so the gap is always 12dp and strokes are 1dp.
        midTextWidth = DpUtil.dp2px(12);
        midGap = DpUtil.dp2px(12);
        timeScaleWidth = DpUtil.dp2px(1);

        initResources();
        clearData();

    }

    private void clearData() {
        matchEvent = null;
    }


    /**
     * Decodes the event icons and configures the paints from fields that initAttrs has already
     * filled in.
     */
    private void initResources() {
        //赛事事件icon
        eventIconNine = BitmapFactory.decodeResource(getResources(), R.mipmap.j_p);
        eventIconEighteen = BitmapFactory.decodeResource(getResources(), R.mipmap.d_i);
        eventIconThirty = BitmapFactory.decodeResource(getResources(), R.mipmap.d_6);
        eventIconForty = BitmapFactory.decodeResource(getResources(), R.drawable.h_j0);
        eventIconNinetyNine = BitmapFactory.decodeResource(getResources(), R.mipmap.y_8);
        eventIconEight = BitmapFactory.decodeResource(getResources(), R.mipmap.d_k);
        eventIconTwentyTwo = BitmapFactory.decodeResource(getResources(), R.mipmap.d_s);
        eventIconTwentyOne = BitmapFactory.decodeResource(getResources(), R.mipmap.j_k);
        eventIconTwentyThree = BitmapFactory.decodeResource(getResources(), R.mipmap.d_j);
        eventIconTwentySix = BitmapFactory.decodeResource(getResources(), R.mipmap.j_j);
        eventIconThirtyFour = BitmapFactory.decodeResource(getResources(), R.mipmap.j_l);

        whitePaint.setColor(AppUtils.getSkinColor(R.color.white));
        whitePaint.setAntiAlias(true);
        whitePaint.setStyle(Paint.Style.FILL);

        linePaint.setColor(getThemeColor(lineColorRes));
        linePaint.setStrokeWidth(timeScaleWidth);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);

        gridPaint.setColor(getThemeColor(gridColorRes));
        gridPaint.setStrokeWidth(timeScaleWidth);
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.FILL);


        timeBgPaint.setColor(timeBgColor);
        timeBgPaint.setAntiAlias(true);
        timeBgPaint.setStyle(Paint.Style.FILL);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL);


        textPaint.setTextSize(midFieldTextSize);
        textPaint.setColor(midFieldTextColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

        // Measured once, after the text size is set, so drawHalfTimeMark can centre H without
        // measuring on each draw.
        hTextWidth = textPaint.measureText("H");
        hTextHeight = getTextHeight(textPaint);

        bitmapPaint.setAntiAlias(true);
    }

    /**
     * Colours are re-read from skin resources inside the draw methods, so a redraw is enough to
     * follow a skin change.
     */
    @Override
    public void applySkin() {
        invalidate();
    }

    /**
     * 画笔字体高度
     */
    float getTextHeight(Paint paint) {
        // ascent is negative and descent positive, so this is the distance between their
        // magnitudes, used as the H text height.
        return Math.abs(paint.ascent() + paint.descent());
    }


    /**
     * postInvalidate schedules the redraw on the UI thread, so this can be called from any thread.
     */
    public void setData(long matchTime, MatchEventBean matchData) {
        this.matchTime = matchTime;
        this.matchEvent = matchData;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This order is needed: the half-time rectangle must cover the fill, and event icons must
        // sit on top of everything.
        drawTimeline(canvas);
        drawHalfTimeMark(canvas);
        drawEvents(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * A null logo is replaced by a bitmap decoded from a drawable resource. Otherwise the given
     * bitmap is stored as is.
     */
    public void setAwayLogo(Bitmap teamLogo) {
        if (teamLogo == null) {
            awayLogo = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.h_1t);
        } else {
            awayLogo = teamLogo;
        }
    }

    /**
     * A null logo is replaced by a bitmap decoded from a drawable resource. Otherwise the given
     * bitmap is stored as is.
     */
    public void setHostLogo(Bitmap teamLogo) {
        if (teamLogo == null) {
            hostLogo = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.h_1t);
        } else {
            hostLogo = teamLogo;
        }
    }

    /**
     * Used for XML inflation. Attributes from the layout feed initAttrs.
     */
    public ScoreListEventView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public ScoreListEventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }
}

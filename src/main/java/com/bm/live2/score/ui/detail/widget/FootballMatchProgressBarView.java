/*
 * Draws a horizontal match strip along an axis at the view's vertical center plus 6dp. The strip
 * has two team icons at the left, six 48dp segments from x=40dp (288dp in all) shaded above and
 * below, minute labels, tick lines, event icons placed by time, filled danger-value shapes per
 * team and a vertical cursor. Time in seconds maps to x as time * 288dp / 5400, so 5400 reaches
 * the right end. The setData overloads fill events, and the setPathPos overloads fill
 * homePositions, awayPositions and cursorX. Each calls invalidate so onDraw repaints from those
 * fields, except when setPathPos(List) returns early without changing anything. Team 1 is drawn at
 * negative y (above the axis) and team 2 at positive y.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.data.FootballMatchEventProgressBarBean;
import com.bm.live2.baselib.api.data.FootballMathDangerValBean;
import com.bm.live2.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 进程带
 */
public class FootballMatchProgressBarView extends View {
    /**
     * progressPaint fills the segment rectangles. textPaint draws both the minute labels and the
     * tick lines, so its color and stroke width are set again in each loop.
     */
    private Paint progressPaint, textPaint, bitmapPaint, pathPaint;
    private Bitmap eventIcon, homeTeamIcon, awayTeamIcon;
    private Path homePath, awayPath;
    private Paint cursorPaint;
    /**
     * Pixel x of the latest danger-value point, measured from the strip start. onDraw adds 40dp
     * when drawing the cursor line.
     */
    private float cursorX;

    public FootballMatchProgressBarView(Context context) {
        this(context, null);
    }

    public FootballMatchProgressBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballMatchProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }


    /**
     * The +0.5f stays in the float result, so every offset built from it is half a pixel above
     * density times dp.
     */
    private float dpToPx(float dp) {
        return (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Creates every paint, path and bitmap onDraw uses, so it runs from the constructor. Both team
     * icons are scaled copies of the same decoded resource, 14dp square.
     */
    private void initPaints() {

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(dpToPx(2));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(spToPx(10));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);

        homePath = new Path();
        awayPath = new Path();

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setTextAlign(Paint.Align.CENTER);
        cursorPaint.setColor(Color.parseColor("#3cb8ff"));
        cursorPaint.setStrokeWidth(dpToPx(1));

        eventIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.h_l);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.n_e);
        homeTeamIcon = scaleBitmap(bitmap, dpToPx(14), dpToPx(14));
        awayTeamIcon = scaleBitmap(bitmap, dpToPx(14), dpToPx(14));
    }

    private float spToPx(float sp) {
        return (sp * getResources().getDisplayMetrics().scaledDensity);
    }

    // icon resource for an event type, -1 when the type has no icon
    private int getEventIconRes(int type, String content) {
        int iconRes = -1;
        switch (type) {
            case 18:
                iconRes = R.mipmap.h_6;
                break;
            case 8:
                iconRes = R.mipmap.h_z;
                break;
            case 9:
                iconRes = R.mipmap.j_y;
                // For type 9, the second icon replaces the first only when the content is
                // non-empty and contains the literal marker text. A null content keeps the first
                // icon.
                if(!TextUtils.isEmpty(content)&&content.contains("乌龙球")){
                    iconRes = R.mipmap.b_q;
                }
                break;
            case 23:
                iconRes = R.mipmap.h_l;
                break;
            case 21:
                iconRes = R.mipmap.h_d;
                break;
            case 22:
                iconRes = R.mipmap.h_3;
                break;
            case 30:
                iconRes = R.mipmap.g_9;
                break;
            case 34:
                iconRes = R.mipmap.g_p;
                break;
            // Any type not listed keeps -1, and onDraw then skips that event entirely.
            default:

        }
        return iconRes;
    }

    /**
     * Scales each axis separately to exactly newWidth by newHeight pixels, with filtering on. For
     * example, a 40×20 source scaled to 28×28 uses factors 0.7 and 1.4, so the aspect ratio
     * changes.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float newWidth, float newHeight) {
        // 获得图片的宽，高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Origin moves to the left edge at half the height plus 6dp. y=0 is the axis that
        // separates the upper band from the lower band.
        canvas.translate(0, getHeight() / 2 + dpToPx(6));

        // The home icon sits above the axis and the away icon below it. Both are offset
        // horizontally by 5dp plus half their width.
        canvas.drawBitmap(homeTeamIcon, dpToPx(5) + homeTeamIcon.getWidth() / 2, -homeTeamIcon.getHeight() * 3 / 2 + dpToPx(4), bitmapPaint);
        canvas.drawBitmap(awayTeamIcon, dpToPx(5) + awayTeamIcon.getWidth() / 2, awayTeamIcon.getHeight() / 2 - dpToPx(4), bitmapPaint);

        progressPaint.setColor(Color.parseColor("#193cb8ff"));
        float left = dpToPx(40);
        float top = -dpToPx(9);
        float right = left + dpToPx(48);

        // barRect is reused: each pass draws one 48dp segment and then shifts left and right by
        // 48dp, so six passes cover x = 40dp to 328dp.
        barRect.left = left;
        barRect.top = top;
        barRect.right = right;
        barRect.bottom = 0;
        for (int i = 0; i < 6; i++) {
            canvas.drawRect(barRect, progressPaint);
            left += dpToPx(48);
            right = left + dpToPx(48);
            barRect.left = left;
            barRect.right = right;
        }

        // The same six segments are drawn below the axis, from y=0 down to 9dp, in the second
        // tint.
        progressPaint.setColor(Color.parseColor("#19ff6b00"));
        left = dpToPx(40);
        right = left + dpToPx(48);
        float bottom = dpToPx(9);
        barRect.left = left;
        barRect.top = 0;
        barRect.right = right;
        barRect.bottom = bottom;
        for (int i = 0; i < 6; i++) {
            canvas.drawRect(barRect, progressPaint);
            left += dpToPx(48);
            right = left + dpToPx(48);
            barRect.left = left;
            barRect.right = right;
        }

        String[] timeTexts = {"0'", "15'", "30'", "HT'", "60'", "75'", "90'"};
        for (int i = 0; i < 7; i++) {
            if (i == 3) {
                textPaint.setColor(getResources().getColor(R.color.color_ff6b00));
            } else {
                textPaint.setColor(getResources().getColor(R.color.color_999999));
            }
            // Labels sit on each segment boundary at x = 40dp + 48dp * i, and index 3 gets its own
            // color. The baseline is 2 * 9dp + 4dp = 22dp above the axis.
            canvas.drawText(timeTexts[i], dpToPx(40) + dpToPx(48) * i, -(bottom * 2 + dpToPx(4)), textPaint);
        }

        for (int i = 0; i < 7; i++) {
            // textPaint is reused for the tick lines, so its color is set here and its stroke
            // becomes 0.5dp. The lines run from 18dp above to 18dp below the axis.
            textPaint.setColor(Color.parseColor("#0c000000"));
            textPaint.setStrokeWidth(dpToPx(.5f));
            canvas.drawLine(dpToPx(40) + dpToPx(48) * i, -bottom * 2, dpToPx(40) + dpToPx(48) * i, bottom * 2, textPaint);
        }

        if (events != null && events.size() > 0) {
            for (FootballMatchEventProgressBarBean bean : events) {
                int teamId = bean.getTeam();
                int time = bean.getTime();

                int eventIconRes = getEventIconRes(bean.getTypeId(), bean.getContent());
                if (eventIconRes != -1) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), eventIconRes);
                    // Each drawable event decodes its resource again and keeps a copy scaled to
                    // 55%. The result overwrites eventIcon, so after the loop only the last copy
                    // is still referenced.
                    eventIcon = scaleBitmap(bitmap, bitmap.getWidth() * .55f, bitmap.getHeight() * .55f);
                    // Centers the icon on its time. At time 2700, x = 40dp + 2700 * 288dp / 5400 -
                    // w/2 = 184dp - w/2, which is the index-3 label column.
                    float x = dpToPx(40) + time * dpToPx(288) / 5400 - eventIcon.getWidth() / 2;
                    // Team 1 icons go above the upper band and team 2 icons below the lower band.
                    // Any other team value draws nothing.
                    if (teamId == 1) {
                        canvas.drawBitmap(eventIcon, x, -(dpToPx(9) + eventIcon.getHeight() + eventIcon.getHeight() / 2 - dpToPx(1)), bitmapPaint);
                    }
                    if (teamId == 2) {
                        canvas.drawBitmap(eventIcon, x, dpToPx(9) + eventIcon.getHeight() / 2 - dpToPx(1), bitmapPaint);
                    }
                }
            }

            // eventIcon is only drawn just after being reassigned in the loop above, so recycling
            // it here never causes a recycled bitmap to be drawn.
            if (eventIcon != null && !eventIcon.isRecycled()) {
                eventIcon.recycle();
            }
        }

        float xOfset = dpToPx(40);//X轴偏移量
        // Each shape starts on the axis at the strip start and runs through every stored point
        // shifted right by xOfset. It then drops back to the axis under the last point and closes,
        // filling the area between the curve and the axis.
        if (homePositions.size() > 0) {
            homePath.reset();
            homePath.moveTo(xOfset, 0);
            for (int i = 0; i < homePositions.size(); i++) {
                Pos pos = homePositions.get(i);
                homePath.lineTo(pos.x + xOfset, pos.y);
            }
            Pos pos = homePositions.get(homePositions.size() - 1);
            homePath.lineTo(pos.x + xOfset, 0);
            homePath.close();
            pathPaint.setColor(Color.parseColor("#3cb8ff"));
            canvas.drawPath(homePath, pathPaint);
        }
        if (awayPositions.size() > 0) {
            awayPath.reset();
            awayPath.moveTo(xOfset, 0);
            for (int i = 0; i < awayPositions.size(); i++) {
                Pos pos = awayPositions.get(i);
                awayPath.lineTo(pos.x + xOfset, pos.y);
            }
            Pos pos = awayPositions.get(awayPositions.size() - 1);
            awayPath.lineTo(pos.x + xOfset, 0);
            awayPath.close();
            pathPaint.setColor(Color.parseColor("#CB9A66"));
            canvas.drawPath(awayPath, pathPaint);
        }

        // The cursor is drawn at the latest point and spans the same 18dp either side of the axis
        // as the tick lines.
        canvas.drawLine(dpToPx(40) + cursorX, -bottom * 2, cursorX + dpToPx(40), bottom * 2, cursorPaint);
    }

    /**
     * A point of a danger-value shape: x is in pixels from the strip start, and y is in pixels
     * from the axis, negative for team 1.
     */
    static class Pos {
        public float x, y;

        private Pos(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * barRect is shared scratch space for the segment rectangles drawn in onDraw.
     */
    RectF barRect = new RectF();
    Path barPath = new Path();

    private List<Pos> homePositions = new ArrayList<>();
    private List<Pos> awayPositions = new ArrayList<>();
    /**
     * Starts empty. setData(List) replaces it with the caller's own list, and the single-bean
     * setData then appends to that list.
     */
    List<FootballMatchEventProgressBarBean> events = new ArrayList<>();

    public void setData(List<FootballMatchEventProgressBarBean> events) {
        this.events = events;
        invalidate();
    }

    /**
     * Appends only when the list is empty or the new time is at least the last event's time, which
     * keeps times non-decreasing. An earlier event is dropped, while an equal time is added.
     */
    public void setData(FootballMatchEventProgressBarBean bean) {
        if (events.isEmpty()) {
            events.add(bean);
        } else {
            int time = bean.getTime();
            if (time >= events.get(events.size() - 1).getTime()) {
                events.add(bean);
            }
        }
        invalidate();
    }

    /**
     * Rebuilds both shapes from a full list, but only if its last element lies further right than
     * every stored point; otherwise it returns without redrawing. The list must be non-empty,
     * because its last element is read first as the latest time. Example: for a last time of 1800,
     * minX = 1800 * 288dp / 5400 = 96dp, so nothing changes if a point already sits at 96dp or
     * beyond.
     */
    public void setPathPos(List<FootballMathDangerValBean> list) {
        float homeMaxX = 0, awayMaxX = 0;
        if (!homePositions.isEmpty()) {
            homeMaxX = homePositions.get(homePositions.size() - 1).x;
        }
        if (!awayPositions.isEmpty()) {
            awayMaxX = awayPositions.get(awayPositions.size() - 1).x;
        }

        float maxX = Math.max(homeMaxX, awayMaxX);
        float minX = list.get(list.size() - 1).getTime() * dpToPx(288) / 5400;
        if (minX <= maxX) return;

        homePositions.clear();
        awayPositions.clear();

        for (int i = 0; i < list.size(); i++) {
            FootballMathDangerValBean bean = list.get(i);
            int team = bean.getTeam();
            int time = bean.getTime();
            int dangerVal = bean.getDangerVal();
            // Times past 5400 would fall beyond the 288dp strip. They are skipped and do not move
            // cursorX.
            if (time > 5400) {
                continue;
            }
            float x = time * dpToPx(288) / 5400;//最多288dp 5400s
            // dangerVal is scaled so that 100 reaches the 9dp band height; for example, 50 gives
            // 4.5dp.
            float y = dangerVal * dpToPx(9) / 100;

            if (1 == team) {
                homePositions.add(new Pos(x, -y));
            } else if (2 == team) {
                awayPositions.add(new Pos(x, y));
            }
            // cursorX ends at the x of the last element kept, whatever its team, including values
            // other than 1 and 2.
            cursorX = x;
        }

        invalidate();
    }

    /**
     * Adds one point only if its x is strictly greater than the last point of the same team, so
     * each shape only grows rightward. A repeated or earlier time is ignored. Unlike the list
     * overload, times past 5400 are kept.
     */
    public void setPathPos(FootballMathDangerValBean bean) {
        float x, y;
        int team = bean.getTeam();
        int time = bean.getTime();
        int dangerVal = bean.getDangerVal();
        x = time * dpToPx(288) / 5400;//最多288dp 5400s
        y = dangerVal * dpToPx(9) / 100;
        if (1 == team) {
            int homePosSize = homePositions.size();
            if (homePosSize > 0) {
                if (x > homePositions.get(homePosSize - 1).x) {
                    homePositions.add(new Pos(x, -y));
                }
            } else {
                homePositions.add(new Pos(x, -y));
            }
        } else if (2 == team) {
            int awayPosSize = awayPositions.size();
            if (awayPosSize > 0) {
                if (x > awayPositions.get(awayPosSize - 1).x) {
                    awayPositions.add(new Pos(x, y));
                }
            } else {
                awayPositions.add(new Pos(x, y));
            }
        }
        // The cursor only moves forward, and this happens for any team value.
        if (x > cursorX) cursorX = x;
        invalidate();
    }

}

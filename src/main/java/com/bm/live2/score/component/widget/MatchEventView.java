/*
 * Draws a football match timeline: a track with a tick label every 15 minutes, a shaded area up to
 * the played time, per-team event icons above and below the track, and filled curves that rise
 * above the baseline for one team and drop below it for the other. bindProgress reads the event
 * list once to choose the scale length (90 or 120 minutes, plus 15 with a shootout) and the tick
 * count, and onLayout supplies the pixel span from startX to endX; both must have run before
 * onDraw gives a useful picture. Every draw maps an event time to x with the same ratio, time ×
 * span ÷ matchDuration. Skin colors are read again on each draw, so a redraw is enough to show a
 * new skin.
 */
package com.bm.live2.score.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwner;

import com.bm.live2.baselib.api.data.FootballMatchEventProgress;
import com.bm.live2.baselib.api.data.FootballMatchEventProgressList;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.util.PointCalculateUtil;
import com.bm.live2.skin.SkinUpdateManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.supportappcompat.widget.SkinCompatView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class MatchEventView extends SkinCompatView {
    /**
     * Starts as an empty instance so the drawing code has an object to read before bindProgress
     * supplies data; a null argument to bindProgress keeps whatever is stored here.
     */
    private FootballMatchEventProgress progress = new FootballMatchEventProgress();
    private Context context;

    /**
     * Number of time ticks drawn. It stays 0 until bindProgress runs, so no ticks or labels appear
     * before then. It is set to 7 (0 to 90) or 9 (0 to 120), plus one more with a shootout.
     */
    int tickCount;
    private Paint gridPaint;
    private Paint textPaint;
    private Paint barPaint;
    private Paint cursorPaint;

    private Drawable typeNineIcon;
    private Drawable type137Icon;
    private Drawable type23Icon;
    private Drawable type22Icon;
    private Drawable type18Icon;
    private Drawable type21Icon;
    private Drawable type30Icon;
    private Drawable extraIcon;
    private int iconSize;
    private int barHeight;
    private int teamOneOffset;
    private int teamTwoOffset;
    private int barInset;

    private int viewWidth;
    /**
     * The pixel span of the time scale is set in onLayout. endX leaves timeTextWidth free on the
     * right for the last label and for icons pinned to that edge.
     */
    private int startX;
    private int endX;
    private int baselineY;

    /**
     * Pixels between ticks, (endX - startX) / (tickCount - 1). It stays 0 until both layout and
     * bind have run.
     */
    private int tickSpacing;
    /**
     * Half-height of the grid lines, shaded areas and cursor, measured up and down from baselineY.
     */
    private int tickHalfHeight;

    /**
     * Glyph height of a sample label, used as the label baseline y (plus 5 px).
     */
    private int timeTextHeight;
    /**
     * Width of a sample label, reserved as a right-hand gutter past endX.
     */
    private int timeTextWidth;

    private int lineWidth = 0;
    LifecycleOwner lifecycleOwner;
    /**
     * Played time, in the same units as event timePlayed. Minutes are taken as timePlayed / 60, so
     * the unit is seconds. On bind it is set from the last event.
     */
    private long matchTimePlayed = 0;
    /**
     * Length of the scale: 5400 = 90 × 60. bindProgress sets 5400 or 7200 and adds 900 for a
     * shootout. It is the divisor in every x mapping, so it must stay non-zero.
     */
    int matchDuration = 5400;
    boolean hasShootout = false;
    boolean drawEnabled = true;
    /**
     * Whole minutes already claimed by an event during the current drawEventCurves pass; the list
     * is cleared at the start of each pass.
     */
    private List<Integer> seenMinutes = new ArrayList<>();
    LifecycleHandler handler;
    /**
     * Once posted on handler, this redraws and reposts itself every 1000 ms, repeating until it is
     * removed from the handler.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
            handler.postDelayed(this, 1000);
        }
    };

    public MatchEventView(Context context) {
        this(context, null);
    }

    public MatchEventView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors chain here, so initViews runs whichever constructor the inflater or calling
     * code uses.
     */
    public MatchEventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // context must be set first. dpToPx and spToPx return 0 while it is null, which would make
        // every size below zero.
        context = getContext();
        iconSize = dpToPx(10);
        barHeight = dpToPx(20);
        teamOneOffset = dpToPx(15);
        teamTwoOffset = dpToPx(22);
        tickHalfHeight = dpToPx(33);
        lineWidth = dpToPx(1);
        barInset = dpToPx(4);
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(0xffeeeeee);
        gridPaint.setStrokeWidth(dpToPx(0.7f));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xff959db0);
        textPaint.setTextSize(spToPx(9));

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setColor(0xffff4343);

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        // This color is replaced on every draw in drawTimeScale.
        cursorPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_text_color));
        cursorPaint.setStrokeWidth(dpToPx(0.7f));

        typeNineIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.j_y, null);
        type137Icon = ResourcesCompat.getDrawable(getResources(), R.mipmap.h_z, null);
        type23Icon = ResourcesCompat.getDrawable(getResources(), R.mipmap.h_l, null);
        type22Icon = ResourcesCompat.getDrawable(getResources(), R.drawable.n_pq, null);
        type18Icon = ResourcesCompat.getDrawable(getResources(), R.drawable.n_ph, null);
        type21Icon = ResourcesCompat.getDrawable(getResources(), R.drawable.n_tu, null);
        type30Icon = ResourcesCompat.getDrawable(getResources(), R.mipmap.g_9, null);
        extraIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.g_p, null);

        // Center line of the track, 48 dp from the top. Team 1 icons sit above it and other events
        // below.
        baselineY = dpToPx(48);

        // Both measures use tight glyph bounds and are taken only once, so a later change to
        // textPaint's size would not update them.
        timeTextHeight = getTextHeight("90`", textPaint);
        timeTextWidth = getTextWidth("1051`", textPaint);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Colors are fetched from SkinCompatResources during drawing, so a redraw is all that is
        // needed to pick up a new skin.
        postInvalidate();
    }

    /**
     * Stores the data and derives the scale from it. The status-code loop stops at the first event
     * with any listed code and picks 7200 (9 ticks). If no event matches, it ends with 5400 and
     * no90 true (7 ticks). An empty list stores the object but keeps the previous scale.
     */
    public void bindProgress(FootballMatchEventProgress progressFootball, LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        if (progressFootball == null) {
            return;
        }
        this.progress = progressFootball;

        if (progress.getList().size() > 0) {
            // The played time is the last event's time, not the largest one in the list.
            matchTimePlayed = progress.getList().get(progress.getList().size() - 1).getTimePlayed();
            boolean no90 = false;
            int plus = 20;
            hasShootout = false;
            for (int i = 0; i < progress.getList().size(); i++) {
                if (progress.getList().get(i).getStatusCode() == 20 || progress.getList().get(i).getStatusCode() == 21 ||
                        progress.getList().get(i).getStatusCode() == 22 || progress.getList().get(i).getStatusCode() == 32 ||
                        progress.getList().get(i).getStatusCode() == 33 || progress.getList().get(i).getStatusCode() == 34) {
                    matchDuration = 120 * 60;
                    no90 = false;
                    break;
                }
                matchDuration = 90 * 60;
                no90 = true;
            }
            for (int i = 0; i < progress.getList().size(); i++) {
                // Each event whose status name equals the fixed shootout label is moved past
                // regular time, 70 apart starting at matchDuration + 20. With 5400 this gives
                // 5420, 5490, 5560. This rewrites timePlayed in the bound objects themselves.
                if (progress.getList().get(i).getStatusName() != null && progress.getList().get(i).getStatusName().equals("点球决胜")) {
                    progress.getList().get(i).setTimePlayed(matchDuration + plus);
                    plus += 70;
                    hasShootout = true;
                }
            }
            // no90 means 0 to 90 in 15-minute steps, which is 7 ticks; otherwise 0 to 120 gives 9.
            if (no90) {
                tickCount = 4 + 3;
            } else {
                tickCount = 8 + 1;
            }
            // A shootout adds one tick labelled End and 900 to the scale. Shootout events at 5420
            // to 5560 out of 6300 then land in the last segment.
            if (hasShootout) {
                tickCount = tickCount + 1;
                matchDuration = matchDuration + 15 * 60;
            }
            // Before the first layout, startX and endX are still 0, so this gives 0; onLayout
            // recomputes it.
            tickSpacing = (endX - startX) / (tickCount - 1);
            invalidate();
        }
    }

    /**
     * Stores the played time and, once it passes 5400, replaces the scale length with a fixed
     * larger value.
     */
    private void setMatchTimePlayed(long timePlayed) {
        matchTimePlayed = timePlayed;
        if (matchTimePlayed > 90 * 60) {
            matchDuration = 432000;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        long currentMatchPlayed = matchTimePlayed;

        // halfCount reaches 1 only once played time covers the whole scale. When a 90-minute
        // injury text is also set, the position moves right by the width of getTimeInjury() text
        // plus a backtick.
        int halfCount = (int) (currentMatchPlayed / matchDuration);
        float progressPosition = startX + (float) (currentMatchPlayed * (endX - startX)) / matchDuration;
        progressPosition = progressPosition + dpToPx(3);
        if (halfCount >= 1 && !TextUtils.isEmpty(progress.getTimeInjuryAdd90())) {
            progressPosition += getTextWidth(progress.getTimeInjury() + "`", textPaint);
        }

        drawProgressBars(canvas, progressPosition);
        drawTimeScale(canvas, progressPosition);
        if (progress != null && progress.getList() != null && !progress.getList().isEmpty()) {
            drawEventIcons(canvas);
            drawEventCurves(canvas);
        }
    }

    /**
     * Draws the played area as two same-colored rectangles, one above and one below baselineY,
     * each tickHalfHeight tall, from startX to progressPosition. It then draws the track band, 2 ×
     * (barHeight − barInset) tall, across the full width including the gutter, in a
     * night-mode-dependent color. Last comes the baseline.
     */
    private void drawProgressBars(Canvas canvas, float progressPosition) {
        barPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_fbfbfb_OAFFFFFF));
        canvas.drawRect(startX, baselineY - tickHalfHeight, progressPosition, baselineY, barPaint);
        barPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_fbfbfb_OAFFFFFF));
        canvas.drawRect(startX, baselineY, progressPosition, baselineY + tickHalfHeight, barPaint);
        if (SkinUpdateManager.getInstance().isNightMode()) {
            barPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.color_0affffff));
        } else {
            barPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_80EFF8FF_14ffffff));
        }
        canvas.drawRect(startX, baselineY - barHeight + barInset, endX + timeTextWidth, baselineY + barHeight - barInset, barPaint);
        barPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_E9EDF4_14FFFFFF));
        canvas.drawLine(startX, baselineY, endX + timeTextWidth, baselineY, barPaint);
    }

    /**
     * Places one icon per event with a known type id, at x = span × timePlayed ÷ matchDuration in
     * integer arithmetic. Icons of the same team keep at least 7 dp apart. With 7 dp = 21 px and a
     * previous team-1 icon at 100, an event mapping to 110 moves to 121, and the next is measured
     * from 121, so crowding pushes a run rightwards.
     */
    private void drawEventIcons(Canvas canvas) {
        float middleTeamOne = 0;
        float middleTeamTwo = 0;
        int minSpacing = dpToPx(7);
        for (int i = 0; i < progress.getList().size(); i++) {
            FootballMatchEventProgressList item = progress.getList().get(i);
            Drawable icon = getEventIcon(item.getTypeId(), item.getTypeName());
            if (icon == null) {
                continue;
            }
            float x = (endX - startX) * item.getTimePlayed() / matchDuration;
            if (item.getTeam() == 1) {
                // A value of 0 means no icon has been placed yet for that team, so an icon that
                // maps to x = 0 does not count as a previous one.
                if (middleTeamOne != 0 && x - middleTeamOne < minSpacing) {
                    x = middleTeamOne + minSpacing;
                }
                middleTeamOne = x;
            } else {
                if (middleTeamTwo != 0 && x - middleTeamTwo < minSpacing) {
                    x = middleTeamTwo + minSpacing;
                }
                middleTeamTwo = x;
            }
            int left = (int) x;
            int right = left + iconSize;
            // An icon that would overrun the gutter is pinned flush to endX + timeTextWidth, so
            // late events stack at the edge.
            if (right > endX + timeTextWidth) {
                left = (endX + timeTextWidth) - iconSize;
                right = endX + timeTextWidth;
            }
            // Team 1 icons hang from the top of the view; any other team value goes below the
            // baseline.
            if (item.getTeam() == 1) {
                icon.setBounds(left, teamOneOffset + barInset, right, teamOneOffset + iconSize + barInset);
            } else {
                icon.setBounds(left, baselineY + teamTwoOffset - barInset, right, baselineY + teamTwoOffset + iconSize - barInset);
            }
            icon.draw(canvas);
        }
    }

    /**
     * Tick i stands for i × 15 minutes at x = tickSpacing × i. Grid lines sit at the center of the
     * plain numeral. A replacement label shifts left by (its width − numeral width) / 2 so it
     * shares that center; for example, a numeral 10 px wide replaced by a 14 px label moves 2 px
     * left.
     */
    private void drawTimeScale(Canvas canvas, float progressPosition) {
        gridPaint.setColor(0xffe7e9ef);
        for (int i = 0; i < tickCount; i++) {
            String minutes = String.valueOf(i * 15);
            String timeLabel = minutes + "`";
            float textWidth = textPaint.measureText(minutes);
            float x = tickSpacing * i;
            float centerX = x + textWidth / 2;
            float labelOffset = 0;
            // Tick 3 is always 45, so it shows HT unless a 45-minute injury text is set, in which
            // case that text replaces it.
            if (i == 3) {
                timeLabel = TextUtils.isEmpty(progress.getTimeInjuryAdd45()) || !minutes.equals("45") ?
                        "HT" : progress.getTimeInjuryAdd45();
                labelOffset = textPaint.measureText(timeLabel) / 2 - textWidth / 2;
            }
            // The 90 tick (index 6) takes the 90-minute injury text when one is set.
            if (minutes.equals("90") && !TextUtils.isEmpty(progress.getTimeInjuryAdd90()) && timeLabel.contains("90")) {
                timeLabel = progress.getTimeInjuryAdd90();
                labelOffset = textPaint.measureText(timeLabel) / 2 - textWidth / 2;
            }
            if (hasShootout && i == tickCount - 1) {
                timeLabel = "End";
                labelOffset = textPaint.measureText(timeLabel) / 2 - textWidth / 2;
            }
            // Index of the regular-time end tick: the last index normally, the second last with a
            // shootout.
            int extraTickCount = tickCount - 1;
            int hasShootoutTickCount = hasShootout ? tickCount - 2 : extraTickCount;
            // A tick is highlighted once progressPosition reaches its line. At half time both line
            // and label take the theme color. At the regular-time end only the label does, and the
            // line keeps gridPaint's last color. Other ticks are grey, with the shade chosen by
            // night mode.
            if (i == 3 && progressPosition >= centerX) {
                gridPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_text_color));
                textPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_text_color));
            } else if (i == hasShootoutTickCount && progressPosition >= centerX) {
                textPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_text_color));
            } else {
                if (SkinUpdateManager.getInstance().isNightMode()) {
                    gridPaint.setColor(0x14FFFFFF);
                } else {
                    gridPaint.setColor(0xffe0e5ee);
                }
                textPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_9ba7bd_66ffffff));
            }
            // All labels share one baseline, timeTextHeight + 5 px from the top of the view.
            canvas.drawText(timeLabel, tickSpacing * i - labelOffset, timeTextHeight + 5, textPaint);
            canvas.drawLine(x + textWidth / 2, baselineY - tickHalfHeight,
                    x + textWidth / 2, baselineY + tickHalfHeight, gridPaint);
        }
        // The cursor is visible only for match status 2; otherwise it is drawn with the
        // transparent color.
        if (progress.getMatchStatus() == 2) {
            cursorPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_text_color));
            canvas.drawLine(progressPosition, baselineY - tickHalfHeight, progressPosition, baselineY + tickHalfHeight, cursorPaint);
        } else {
            cursorPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.transparent));
            canvas.drawLine(progressPosition, baselineY - tickHalfHeight, progressPosition, baselineY + tickHalfHeight, cursorPaint);
        }
    }

    /**
     * Maps an event type id to its icon. Unknown ids give null, and that event gets no icon. Type
     * 138 is loaded from resources on every call rather than cached.
     */
    private Drawable getEventIcon(int typeId, String typeName) {
        switch (typeId) {
            case 9:
                return typeNineIcon;
            case 18:
                return type18Icon;
            case 21:
                return type21Icon;
            case 22:
                return type22Icon;
            case 23:
                return type23Icon;
            case 30:
                return type30Icon;
            case 137:
                return type137Icon;
            case 138:
                return ResourcesCompat.getDrawable(getResources(), R.drawable.n_g1, null);
            default:
                return null;
        }
    }

    /**
     * Builds filled curves from events. Each kept event has a height that is a share of barHeight.
     * At most one event per whole minute is kept. Consecutive events of the same team extend one
     * curve, and a team change starts a new one.
     */
    private void drawEventCurves(Canvas canvas) {
        List<FootballMatchEventProgressList> pointFS = new LinkedList<>();
        seenMinutes.clear();
        Random random = new Random();
        for (FootballMatchEventProgressList item : progress.getList()) {
            // 没有坐标的事件按类型给一个默认高度
            if (item.getX() == 0 || item.getY() == 0) {
                // setXy writes into the bound event, so the default persists on later draws.
                // Unlisted types keep xy 0 and fall back to x × y below, which is 0 when either is
                // 0.
                switch (item.getTypeId()) {
                    case 127:
                        item.setXy(21);
                        break;
                    case 128:
                        item.setXy(51);
                        break;
                    case 129:
                        item.setXy(61);
                        break;
                    case 8:
                        item.setXy(100);
                        break;
                    case 26:
                        item.setXy(80);
                        break;
                    case 27:
                        item.setXy(20);
                        break;
                    case 28:
                        item.setXy(41);
                        break;
                    case 9:
                        item.setXy(71);
                        break;
                    default:
                        break;
                }
            }
            // Only the first event in each whole minute is plotted; later ones in that minute are
            // dropped in list order.
            if (isFirstEventInMinute(item)) {
                pointFS.add(item);
            }
        }
        Paint redPaint = new Paint();
        Paint whitePaint = new Paint();
        redPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_text_color));
        whitePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.color_B6BFCE));

        List<List<PointF>> topPoints = new ArrayList<>();
        List<List<PointF>> bottomPoints = new ArrayList<>();
        FootballMatchEventProgressList prevPoint = null;
        for (int i = 0; i < pointFS.size(); i++) {
            FootballMatchEventProgressList pointF = pointFS.get(i);
            // Same time-to-x ratio as the icons, offset by startX and in integer arithmetic.
            int x = startX + ((endX - startX) * pointF.getTimePlayed() / matchDuration);
            int curveHeight;
            // xy is a percentage of barHeight: xy 51 with barHeight 60 px gives 30 px. Without xy,
            // x × y is read as parts per 10000, so x 50 and y 80 give 4000, which is 24 px.
            if (pointF.getXy() != 0) {
                curveHeight = pointF.getXy() * barHeight / 100;
            } else {
                curveHeight = pointF.getX() * pointF.getY() * barHeight / 10000;
            }

            // Top curves never rise above 25 dp from the view top, and the same cap limits how far
            // bottom curves drop.
            if (curveHeight > (baselineY - DisplayUtil.dpToPx(25))) {
                curveHeight = baselineY - DisplayUtil.dpToPx(25);
            }
            // The point joins that side's latest curve, and the side's first list is created if it
            // has none yet.
            if (prevPoint != null && prevPoint.getTeam() == pointF.getTeam()) { // 同队连续事件
                if (pointF.getTeam() == 2) {
                    if (ListUtil.isEmpty(bottomPoints)) {
                        bottomPoints.add(new ArrayList<>());
                    }
                    bottomPoints.get(bottomPoints.size() - 1).add(new PointF(x, baselineY + curveHeight));
                } else {
                    if (ListUtil.isEmpty(topPoints)) {
                        topPoints.add(new ArrayList<>());
                    }
                    topPoints.get(topPoints.size() - 1).add(new PointF(x, baselineY - curveHeight));
                }
            } else { // 换队后的第一个事件
                if (pointF.getTeam() == 2) {
                    List<PointF> points = new ArrayList<>();
                    // 另一队之前有曲线时，两条曲线在中点回到基线相接
                    if (!ListUtil.isEmpty(topPoints)) {
                        List<PointF> lastTeamOnePoints = PointCalculateUtil.INSTANCE.getLastItem(topPoints);
                        PointF lastPoint = PointCalculateUtil.INSTANCE.getLastItem(lastTeamOnePoints);
                        // For example, if the previous curve ends at x 100 and this event is at
                        // 200, both curves get a baseline point at x 150.
                        int cenX = (int) ((x + lastPoint.x) / 2);
                        lastTeamOnePoints.add(new PointF(cenX, baselineY));
                        points.add(new PointF(cenX, baselineY));
                    }
                    points.add(new PointF(x, baselineY + curveHeight));
                    bottomPoints.add(points);
                } else {
                    List<PointF> points = new ArrayList<>();
                    // 另一队之前有曲线时，两条曲线在中点回到基线相接
                    if (!ListUtil.isEmpty(bottomPoints)) {
                        List<PointF> lastTeamTwoPoints = PointCalculateUtil.INSTANCE.getLastItem(bottomPoints);
                        PointF lastPoint = PointCalculateUtil.INSTANCE.getLastItem(lastTeamTwoPoints);
                        int cenX = (int) ((x + lastPoint.x) / 2);
                        lastTeamTwoPoints.add(new PointF(cenX, baselineY));
                        points.add(new PointF(cenX, baselineY));
                    }
                    points.add(new PointF(x, baselineY - curveHeight));
                    topPoints.add(points);
                }
            }
            prevPoint = pointF;
        }
        // Top curves use the theme color and bottom curves the grey one; each curve gets a new
        // Path.
        for (List<PointF> pointFS1 : topPoints) {
            drawCurve(canvas, new Path(), redPaint, pointFS1, true);
        }
        for (List<PointF> pointFS1 : bottomPoints) {
            drawCurve(canvas, new Path(), whitePaint, pointFS1, false);
        }
        // Created once, then reconfigured on every pass.
        if (strokePaint == null) {
            strokePaint = new Paint();
        }
        strokePaint.setStrokeWidth(dpToPx(1));
        strokePaint.setFakeBoldText(true);
        progress.getMatchStatus();
    }

    Paint strokePaint;

    /**
     * Buckets events by timePlayed / 60. Events at 125 and 170 both fall in minute 2, so only the
     * first is accepted. Accepting an event also claims its minute, and contains scans the list
     * linearly.
     */
    private boolean isFirstEventInMinute(FootballMatchEventProgressList point) {
        int minute = point.getTimePlayed() / 60;
        if (seenMinutes.contains(minute)) {
            return false;
        }
        seenMinutes.add(minute);
        return true;
    }

    /**
     * The path starts on the baseline under the first point. It follows cubic segments whose
     * control points come from calculateBezierPoints, two per segment. It then drops to the
     * baseline under the last point and closes back to the start.
     */
    private void drawCurve(Canvas canvas, Path path, Paint paint, List<PointF> points, boolean isTop) {
        if (ListUtil.isEmpty(points)) {
            return;
        }
        PointF startPoint = points.get(0);
        path.moveTo(startPoint.x, baselineY);
        List<PointF> bezierList = PointCalculateUtil.INSTANCE.calculateBezierPoints(points);
        if (bezierList == null || bezierList.size() == 0) return;
        // A two-entry result is drawn as straight lines through the first control point and the
        // second point instead of a cubic.
        if (bezierList.size() == 2) {
            path.lineTo(bezierList.get(0).x, bezierList.get(0).y);
            path.lineTo(points.get(1).x, points.get(1).y);
            path.lineTo(points.get(1).x, baselineY);
            path.lineTo(startPoint.x, baselineY);
            canvas.drawPath(path, paint);
            return;
        }
        if (ListUtil.isEmpty(bezierList)) {
            return;
        }
        // Segment k uses control points 2k and 2k+1 and ends at point k+1; the loop stops when the
        // control list runs out.
        for (int i = 0; i < points.size() * 2 && bezierList.size() > i; i += 2) {
            PointF control1 = bezierList.get(i);
            PointF control2 = bezierList.get(i + 1);
            PointF endPoint = points.get(i / 2 + 1);
            // A control y at or above the top edge, or beyond twice baselineY, is moved to its
            // segment end's height. All three points then pass through clampToBound. These writes
            // change the PointF objects in place.
            if (control1.y <= 0 || control1.y > baselineY * 2) {
                control1.y = endPoint.y;
            }
            if (control2.y <= 0 || control2.y > baselineY * 2) {
                control2.y = endPoint.y;
            }
            control1.y = PointCalculateUtil.INSTANCE.clampToBound(control1.y, baselineY, isTop);
            control2.y = PointCalculateUtil.INSTANCE.clampToBound(control2.y, baselineY, isTop);
            endPoint.y = PointCalculateUtil.INSTANCE.clampToBound(endPoint.y, baselineY, isTop);
            path.cubicTo(control1.x, control1.y, control2.x, control2.y, endPoint.x, endPoint.y);
        }
        path.lineTo(points.get(points.size() - 1).x, baselineY);
        path.lineTo(startPoint.x, baselineY);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout, together with tickSpacing once ticks are known.
        viewWidth = getWidth();
        startX = dpToPx(3);
        // With a 1080 px view and a 60 px gutter, endX is 1020; at density 3, startX is 9, so the
        // scale spans 1011 px.
        endX = viewWidth - timeTextWidth;
        // Skipped until bindProgress has set tickCount, which keeps the divisor positive.
        if (tickCount > 1) {
            tickSpacing = (endX - startX) / (tickCount - 1);
        }
    }

    /**
     * Returns the tight glyph bounds from getTextBounds, not the advance width that measureText
     * gives; empty text or a null paint gives 0.
     */
    private int getTextHeight(String text, Paint paint) {
        if (TextUtils.isEmpty(text) || paint == null) {
            return 0;
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * Like getTextHeight, but returns the width of the glyph bounds.
     */
    private int getTextWidth(String text, Paint paint) {
        if (TextUtils.isEmpty(text) || paint == null) {
            return 0;
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating: 0.7 dp at density 3 is 2.1 + 0.5, which
     * becomes 2. Returns 0 while context is null.
     */
    private int dpToPx(float dp) {
        if (context == null) {
            return 0;
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses scaledDensity, so the user's font scale applies: 9 sp at 3.0 gives 27.5, which becomes
     * 27.
     */
    private int spToPx(float sp) {
        if (context == null) {
            return 0;
        }
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}

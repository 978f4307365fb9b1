/*
 * Draws a basketball knockout bracket on a canvas from a flat list of match entities, laid out
 * left to right with one column per round. setData stores the list, links the tree under the first
 * entity with parentId 0 through its top and bottom children, and keeps the games of the chosen
 * roundOrder sorted by lineOrder. onDraw draws those games as pairs of sibling cards, and each
 * drawing step returns the parent match together with the point where the next column's card
 * should start. Later columns merge those returned nodes two at a time, or draw a lone node by
 * itself, for up to four more columns. Team logos come from a URL-keyed cache that Glide fills in
 * the background, and each finished load triggers a redraw.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.data.BasketballPromotionEntity;
import com.bm.live2.baselib.api.data.BasketballPromotionNextNode;
import com.bm.live2.score.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every card is nodeWidth (139dp) wide and 64dp tall, made of two 32dp team rows with a 24dp score
 * column on the right. The first column starts at 13dp, and each later card starts 150dp further
 * right: 139dp of card, 5dp of bracket and 6dp of lead-in line. Positions are recomputed from the
 * lists on every onDraw; no layout state is kept between draws.
 */
public class PromotionChartBasketballView extends View {

    /**
     * Every match of the bracket as passed to setData. getChildren and findById scan it in order,
     * so both expect setData to have run with a non-null list first.
     */
    private List<BasketballPromotionEntity> entities;
    // 根节点
    private BasketballPromotionEntity rootEntity;
    // 当前轮次的对阵
    private CopyOnWriteArrayList<BasketballPromotionEntity> roundEntities = new CopyOnWriteArrayList<>();
    // 轮次
    private int round = 0;

    /**
     * Used only by drawLogo to draw bitmaps. Several drawing methods declare a local variable
     * named paint that shadows this field, so changes to this object do not affect card or text
     * drawing.
     */
    private Paint paint = new Paint();                                  // 画笔

    private int winnerColor = Color.parseColor("#f8faff"); //浅蓝色，胜者队伍的颜色
    private int loserColor = Color.parseColor("#ffffff"); //白色，负者队伍的颜色
    /**
     * Measured size in pixels, 400dp by 600dp from initDefaults unless setViewSize changes it.
     * onMeasure reports these values whatever the parent's constraints are.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;

    /**
     * Keyed by logo URL and filled only by the Glide callback in loadLogo. Nothing in this class
     * removes entries, so a loaded bitmap stays for as long as the view does.
     */
    private Map<String, Bitmap> logoCache = new HashMap<>();            // 队标缓存
    /**
     * Returned by getLogo for any URL not yet in the cache, including empty ones that are never
     * loaded. It is decoded once, in initDefaults.
     */
    private Bitmap defaultLogo = null;                                                // 默认队标
    /**
     * 139dp, set in initDefaults. The 115dp divider and the 116dp score offset in the drawing
     * methods assume this width.
     */
    private int nodeWidth = 0;  //每次对战的单元的宽度

    /**
     * All three constructors run initDefaults, so the sizes, card width and default logo are ready
     * before the first measure or draw.
     */
    public PromotionChartBasketballView(Context context) {
        super(context);
        initDefaults();
    }

    public PromotionChartBasketballView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public PromotionChartBasketballView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel. At density 1.5 a 0.5dp hairline
     * gives 0.75 + 0.5 = 1.25, which becomes 1px. A null context yields 0.
     */
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * A null bitmap is skipped, so the spot stays empty. Otherwise scaling with 14dp bounds runs
     * again on every call and every frame.
     */
    private void drawLogo(Canvas canvas, Bitmap logoBitmap, float x, float y) {
        if (logoBitmap != null) {
            Bitmap scaledLogo = PromotionChartUtils.scaleBitmapToFit(logoBitmap, dpToPx(getContext(), 14), dpToPx(getContext(), 14));
            canvas.drawBitmap(scaledLogo, x, y, paint);
        }
    }

    /**
     * 绘制单场对战的节点，适用于一轮里面，想绘制开始的那些小分支
     *
     * @param canvas            画布
     * @param startX            绘制的起始X坐标
     * @param startY            绘制的起始Y坐标
     * @param sameRoundEntities 一轮比赛里面的，相互关联的两场比赛
     * @return 下一次绘制的节点及其起点，找不到上一级节点时为null
     */
    private BasketballPromotionNextNode drawFirstRoundMatch(Canvas canvas, int startX, int startY, List<BasketballPromotionEntity> sameRoundEntities) {
        // 获取单轮中两场比赛
        BasketballPromotionEntity currentEntity = sameRoundEntities.get(0);
        // With a single entry there is no second game, and nextEntity stays null.
        BasketballPromotionEntity nextEntity = sameRoundEntities.size() > 1 ? sameRoundEntities.get(1) : null;

        // Draws the sibling games of one parent as two stacked 64dp cards, joins their right edges
        // with a bracket, and returns the shared parent with the start point for the next column.
        // The second card is outlined even when the group holds one game; its rows then keep the
        // loser colour and get no text.
        int width = dpToPx(getContext(), 0.5f);

        // 创建画笔
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#bfc5d1"));  // 线条颜色为灰色
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(getContext(), 1));

        // 创建画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // This green is never drawn, because every fill and stroke below sets its own colour
        // before drawing.
        paint.setColor(Color.GREEN);  // 矩形填充颜色为绿色
        paint.setStrokeWidth(width);  // 设置笔画的宽度


        // 创建矩形，主客场对阵的第一场，第一个队伍
        Path path = PromotionChartUtils.buildFlippedTabPath(startX, startY, nodeWidth + startX, dpToPx(getContext(), 32) + startY, dpToPx(getContext(), 4), dpToPx(getContext(), 4), true);
        // The top row is filled as winner only when getWinner() is 1, and the bottom row only when
        // it is 2. Any other value leaves both rows in loserColor.
        paint.setStyle(Paint.Style.FILL);
        if (currentEntity.getWinner() == 1) {
            paint.setColor(winnerColor);  // 胜者背景填充颜色
        } else {
            paint.setColor(loserColor);  // 负者背景填充颜色
        }
        canvas.drawPath(path, paint);

        // 创建矩形，主客场对阵的第一场，第二个队伍
        path = PromotionChartUtils.buildTabPath(startX, startY + dpToPx(getContext(), 32), nodeWidth + startX, dpToPx(getContext(), 64) + startY, dpToPx(getContext(), 4), dpToPx(getContext(), 4), true);
        paint.setStyle(Paint.Style.FILL);
        if (currentEntity.getWinner() == 2) {
            paint.setColor(winnerColor);  // 胜者背景填充颜色
        } else {
            paint.setColor(loserColor);  // 负者背景填充颜色
        }
        canvas.drawPath(path, paint);

        // 绘制矩形的边框
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#bfc5d1"));  // 边框颜色
        // The border is stroked over the full 64dp after both fills. Later draws cover earlier
        // ones, so the outline stays visible on top of the row shapes.
        canvas.drawRoundRect(new RectF(startX, startY, nodeWidth + startX, dpToPx(getContext(), 64) + startY), dpToPx(getContext(), 4), dpToPx(getContext(), 4), paint);


        // The vertical divider sits 115dp (139 - 24) from the card's left edge and cuts off the
        // 24dp score column. drawTeamRow centres each score at about 127.5dp (116dp plus half of
        // 23dp), inside that column.
        linePaint.setStrokeWidth(dpToPx(getContext(), 0.5f));
        linePaint.setColor(Color.parseColor("#99e5e5ea"));

        // 绘制分割线，第二个和第四个文字之前的线条
        canvas.drawLine(startX + dpToPx(getContext(), 139 - 24), startY, startX + dpToPx(getContext(), 139 - 24), startY + dpToPx(getContext(), 64), linePaint);
        // 绘制分割线，第一个和第二个位置的那条水平线
        canvas.drawLine(startX, startY + dpToPx(getContext(), 32), nodeWidth + startX, startY + dpToPx(getContext(), 32), linePaint);


        // 绘制主队文字
        drawTeamRow(canvas, startX, startY, currentEntity.getTeam1Logo(), currentEntity.getTeam1Name(), currentEntity.getTeam1Score(), currentEntity.getTeam1BoScoreNum(), "", currentEntity.getWinnerToInt() == 1);
        // 绘制客队文字
        drawTeamRow(canvas, startX, startY + dpToPx(getContext(), 32), currentEntity.getTeam2Logo(), currentEntity.getTeam2Name(), currentEntity.getTeam2Score(), currentEntity.getTeam2BoScoreNum(), "", currentEntity.getWinnerToInt() == 2);

        // 绘制第二场
        int startX2 = startX + nodeWidth;
        // startX2 and startY2 mark where the bracket leaves the first card: its right edge, at the
        // boundary between its two rows (first card's top + 32dp).
        int startY2 = startY + dpToPx(getContext(), 32);
        // From here on startY is the second card's top, 72dp below the first: 64dp of card height
        // plus an 8dp gap.
        startY = startY + dpToPx(getContext(), 72);

        // 创建矩形，主客场对阵的第二场，第一个队伍
        path = PromotionChartUtils.buildFlippedTabPath(startX, startY, nodeWidth + startX, dpToPx(getContext(), 32) + startY, dpToPx(getContext(), 4), dpToPx(getContext(), 4), true);
        paint.setStyle(Paint.Style.FILL);
        if (nextEntity != null && nextEntity.getWinner() == 1) {
            paint.setColor(winnerColor);  // 胜者背景填充颜色
        } else {
            paint.setColor(loserColor);  // 负者背景填充颜色
        }
        canvas.drawPath(path, paint);

        // 创建矩形，主客场对阵的第二场，第二个队伍
        path = PromotionChartUtils.buildTabPath(startX, startY + dpToPx(getContext(), 32), nodeWidth + startX, dpToPx(getContext(), 64) + startY, dpToPx(getContext(), 4), dpToPx(getContext(), 4), true);
        paint.setStyle(Paint.Style.FILL);
        if (nextEntity != null && nextEntity.getWinner() == 2) {
            paint.setColor(winnerColor);  // 胜者背景填充颜色
        } else {
            paint.setColor(loserColor);  // 负者背景填充颜色
        }
        canvas.drawPath(path, paint);

        // 绘制矩形的边框
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#bfc5d1"));  // 边框颜色
        canvas.drawRoundRect(new RectF(startX, startY, nodeWidth + startX, dpToPx(getContext(), 64) + startY), dpToPx(getContext(), 4), dpToPx(getContext(), 4), paint);


        linePaint.setStrokeWidth(dpToPx(getContext(), 0.5f));
        linePaint.setColor(Color.parseColor("#99e5e5ea"));

        // 绘制分割线，第二个和第四个文字之前的线条
        canvas.drawLine(startX + dpToPx(getContext(), 139 - 24), startY, startX + dpToPx(getContext(), 139 - 24), startY + dpToPx(getContext(), 64), linePaint);
        // 绘制分割线，第一个和第二个位置的那条水平线
        canvas.drawLine(startX, startY + dpToPx(getContext(), 32), nodeWidth + startX, startY + dpToPx(getContext(), 32), linePaint);


        // 绘制主队文字
        if (nextEntity != null) {
            drawTeamRow(canvas, startX, startY, nextEntity.getTeam1Logo(), nextEntity.getTeam1Name(), nextEntity.getTeam1Score(), currentEntity.getTeam1BoScoreNum(), "", nextEntity.getWinnerToInt() == 1);
            // 绘制客队文字
            drawTeamRow(canvas, startX, startY + dpToPx(getContext(), 32), nextEntity.getTeam2Logo(), nextEntity.getTeam2Name(), nextEntity.getTeam2Score(), currentEntity.getTeam2BoScoreNum(), "", nextEntity.getWinnerToInt() == 2);
        }


        // 绘制连接两场的线
        int startY3 = startY + dpToPx(getContext(), 32);
        // The bracket goes 5dp right from the first card's middle (top + 32dp), down to the second
        // card's middle (startY3, first card's top + 104dp), and back to the card edge.
        linePaint.setColor(Color.parseColor("#bfc5d1"));
        // 设置画笔属性
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(getContext(), 1));

        // 绘制水平线
        canvas.drawLine(startX2, startY2, startX2 + dpToPx(getContext(), 5), startY2, linePaint);
        // 绘制竖线和下方的水平线
        canvas.drawLine(startX2 + dpToPx(getContext(), 5), startY2, startX2 + dpToPx(getContext(), 5), startY3, linePaint);
        canvas.drawLine(startX2 + dpToPx(getContext(), 5), startY3, startX2, startY3, linePaint);

        // 找到上一级的，晋级淘汰节点
        BasketballPromotionEntity parentNode = findById(sameRoundEntities.get(0).getParentId());
        // A group whose first game has no parent in entities ends its chain here, and onDraw adds
        // nothing for it. Otherwise the returned x is the bracket's vertical line and y is startY2
        // + 4dp, which is the first card's top + 36dp. The next card's 32dp centre line then lands
        // at +68dp, halfway between the card centres at +32dp and +104dp.
        if (parentNode == null) {
            return null;
        }

        // 绘制完成需要返回下次绘制节点起点的X，Y坐标用于下一次的对阵绘制
        return new BasketballPromotionNextNode(parentNode, startX2 + dpToPx(getContext(), 5), startY2 + dpToPx(getContext(), 4));
    }

    /**
     * 画下一轮的对战，多组关联对战，合并
     *
     * @param canvas            画布
     * @param startX1           第一场的X坐标
     * @param startY1           第一场的Y坐标
     * @param roundBracketPair  前置轮，上面的一组
     * @param roundBracketPair2 前置轮，下面的一组
     * @param endRound          当前多轮对阵的处于第几轮
     * @return 下一次绘制的节点及其起点，找不到上一级节点时为null
     */
    private BasketballPromotionNextNode drawBracketPair(Canvas canvas, int startX1, int startY1, BasketballPromotionNextNode roundBracketPair, BasketballPromotionNextNode roundBracketPair2, int endRound) {

        // 创建画笔
        Paint linePaint = new Paint();
        // Merges two nodes from the previous column. Each node's own match is drawn as a card 6dp
        // right of the connector point, the two cards are linked with a bracket, and the upper
        // node's parent is returned. Only the first node's stored startX and startY are read. The
        // second card's position comes from the gap table below.
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#bfc5d1"));  // 线条颜色为灰色
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(getContext(), 1));

        // 绘制第一条直线
        int lineLen = dpToPx(getContext(), 6);
        // Lead-in line from the previous bracket at startX1 to the card's row boundary (startY1 +
        // 32dp). The card itself therefore starts at startX1 + lineLen.
        canvas.drawLine(startX1, startY1 + dpToPx(getContext(), 32), startX1 + lineLen, startY1 + dpToPx(getContext(), 32), linePaint);


        int width = dpToPx(getContext(), 0.5f);

        // 创建画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(width);  // 设置笔画的宽度

        // 创建矩形，主客场对阵的第一场，第一个队伍
        Path path = PromotionChartUtils.buildFlippedTabPath(startX1 + lineLen, startY1, startX1 + lineLen + nodeWidth, dpToPx(getContext(), 32) + startY1, dpToPx(getContext(), 4), dpToPx(getContext(), 4), true);
        paint.setStyle(Paint.Style.FILL);
        if (roundBracketPair.promotionEntity.getWinner() == 1) {
            paint.setColor(winnerColor);  // 胜者背景填充颜色
        } else {
            paint.setColor(loserColor);  // 负者背景填充颜色
        }
        canvas.drawPath(path, paint);

        // 创建矩形，主客场对阵的第一场，第二个队伍
        path = PromotionChartUtils.buildTabPath(startX1 + lineLen, startY1 + dpToPx(getContext(), 32), startX1 + lineLen + nodeWidth, dpToPx(getContext(), 64) + startY1, dpToPx(getContext(), 4), dpToPx(getContext(), 4), true);
        paint.setStyle(Paint.Style.FILL);
        if (roundBracketPair.promotionEntity.getWinner() == 2) {
            paint.setColor(winnerColor);  // 胜者背景填充颜色
        } else {
            paint.setColor(loserColor);  // 负者背景填充颜色
        }
        canvas.drawPath(path, paint);

        // 绘制矩形的边框
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#bfc5d1"));  // 边框颜色
        canvas.drawRoundRect(new RectF((startX1) + lineLen, startY1, lineLen + startX1 + nodeWidth, dpToPx(getContext(), 64) + startY1), dpToPx(getContext(), 4), dpToPx(getContext(), 4), paint);


        linePaint.setStrokeWidth(dpToPx(getContext(), 0.5f));
        linePaint.setColor(Color.parseColor("#99e5e5ea"));

        // 绘制分割线，第二个和第四个文字之前的线条
        canvas.drawLine(lineLen + startX1 + dpToPx(getContext(), 139 - 24), startY1, lineLen + startX1 + dpToPx(getContext(), 139 - 24), startY1 + dpToPx(getContext(), 64), linePaint);
        // 绘制分割线，第一个和第二个位置的那条水平线
        canvas.drawLine((startX1) + lineLen, startY1 + dpToPx(getContext(), 32), lineLen + startX1 + nodeWidth, startY1 + dpToPx(getContext(), 32), linePaint);


        // 绘制主队文字
        if (roundBracketPair.promotionEntity != null) {
            drawTeamRow(canvas, startX1 + lineLen, startY1, roundBracketPair.promotionEntity.getTeam1Logo(), roundBracketPair.promotionEntity.getTeam1Name(), roundBracketPair.promotionEntity.getTeam1Score(), roundBracketPair.promotionEntity.getTeam1BoScoreNum(), "", roundBracketPair.promotionEntity.getWinnerToInt() == 1);
            // 绘制客队文字
            drawTeamRow(canvas, startX1 + lineLen, startY1 + dpToPx(getContext(), 32), roundBracketPair.promotionEntity.getTeam2Logo(), roundBracketPair.promotionEntity.getTeam2Name(), roundBracketPair.promotionEntity.getTeam2Score(), roundBracketPair.promotionEntity.getTeam2BoScoreNum(), "", roundBracketPair.promotionEntity.getWinnerToInt() == 2);
        }

        // 绘制第二场
        int startX2 = startX1 + lineLen + nodeWidth;
        int startY2 = startY1 + dpToPx(getContext(), 32);

        // 第二场相对第一场的额外纵向间距（dp），由总轮次和当前轮决定
        int gap = 0;
        // gap is the space in dp between the two cards, so that the second card lands where
        // roundBracketPair2 was pointed. First-column nodes are 156dp apart and a card is 64dp
        // tall, giving 92. Each merge doubles the spacing: 312 - 64 = 248 and 624 - 64 = 560. The
        // entry depends on how far endRound is below round (1, 2 or 3). Combinations outside the
        // table, such as any endRound of 1 or any round below 3, leave gap at 0, which puts the
        // second card right under the first.
        if(round==5){
            if(endRound==4){
                gap = 92;
            }else if(endRound==3){
                gap = 248;
            }else if(endRound==2){
                gap = 560;
            }
        }else if(round==4){
            if(endRound==3){
                gap = 92;
            }else if(endRound==2){
                gap = 248;
            }
        }else if(round==3){
            if(endRound==2){
                gap = 92;
            }
        }
        // startY1 now becomes the second card's top, gap plus the first card's 64dp below the
        // first card's top. With gap 92 that is 156dp down.
        startY1 = startY1 + dpToPx(getContext(), gap + 64);

        // 绘制第二场左侧的连接线
        linePaint.setStrokeWidth(dpToPx(getContext(), 1));
        linePaint.setColor(Color.parseColor("#bfc5d1"));
        linePaint.setStyle(Paint.Style.STROKE);
        // The second card's lead-in runs 12dp (two lineLen) from startX1, reaching 6dp past the
        // card's left edge. It is drawn before the card, which is painted over it.
        canvas.drawLine(startX1, startY1 + dpToPx(getContext(), 32), startX1 + lineLen + lineLen, startY1 + dpToPx(getContext(), 32), linePaint);

        // 创建矩形，主客场对阵的第二场，第一个队伍
        path = PromotionChartUtils.buildFlippedTabPath(startX1 + lineLen, startY1, startX1 + lineLen + nodeWidth, dpToPx(getContext(), 32) + startY1, dpToPx(getContext(), 4), dpToPx(getContext(), 4), true);
        paint.setStyle(Paint.Style.FILL);
        if (roundBracketPair2.promotionEntity.getWinner() == 1) {
            paint.setColor(winnerColor);  // 胜者背景填充颜色
        } else {
            paint.setColor(loserColor);  // 负者背景填充颜色
        }
        canvas.drawPath(path, paint);

        // 创建矩形，主客场对阵的第二个队伍
        path = PromotionChartUtils.buildTabPath(startX1 + lineLen, startY1 + dpToPx(getContext(), 32), startX1 + lineLen + nodeWidth, startY1 + dpToPx(getContext(), 64), dpToPx(getContext(), 4), dpToPx(getContext(), 4), true);
        paint.setStyle(Paint.Style.FILL);
        if (roundBracketPair2.promotionEntity.getWinner() == 2) {
            paint.setColor(winnerColor);  // 胜者背景填充颜色
        } else {
            paint.setColor(loserColor);  // 负者背景填充颜色
        }
        canvas.drawPath(path, paint);

        // 绘制矩形的边框
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#bfc5d1"));  // 边框颜色
        canvas.drawRoundRect(new RectF((startX1) + lineLen, startY1, startX1 + lineLen + nodeWidth, startY1 + dpToPx(getContext(), 64)), dpToPx(getContext(), 4), dpToPx(getContext(), 4), paint);


        linePaint.setStrokeWidth(dpToPx(getContext(), 0.5f));
        linePaint.setColor(Color.parseColor("#99e5e5ea"));

        // 绘制分割线，第二个和第四个文字之前的线条
        canvas.drawLine(lineLen + startX1 + dpToPx(getContext(), 139 - 24), startY1, lineLen + startX1 + dpToPx(getContext(), 139 - 24), startY1 + dpToPx(getContext(), 64), linePaint);
        // 绘制分割线，第一个和第二个位置的那条水平线
        canvas.drawLine((startX1) + lineLen, startY1 + dpToPx(getContext(), 32), startX1 + lineLen + nodeWidth, startY1 + dpToPx(getContext(), 32), linePaint);

        // 绘制主队文字
        if (roundBracketPair2.promotionEntity != null) {
            drawTeamRow(canvas, startX1 + lineLen, startY1, roundBracketPair2.promotionEntity.getTeam1Logo(), roundBracketPair2.promotionEntity.getTeam1Name(), roundBracketPair2.promotionEntity.getTeam1Score(), roundBracketPair2.promotionEntity.getTeam1BoScoreNum(), "", roundBracketPair2.promotionEntity.getWinnerToInt() == 1);
            // 绘制客队文字
            drawTeamRow(canvas, startX1 + lineLen, startY1 + dpToPx(getContext(), 32), roundBracketPair2.promotionEntity.getTeam2Logo(), roundBracketPair2.promotionEntity.getTeam2Name(), roundBracketPair2.promotionEntity.getTeam2Score(), roundBracketPair2.promotionEntity.getTeam2BoScoreNum(), "", roundBracketPair2.promotionEntity.getWinnerToInt() == 2);
        }


        // 绘制连接两场的线
        int startY3 = startY1 + dpToPx(getContext(), 32);
        // 启用抗锯齿
        linePaint.setAntiAlias(true);


        // Same bracket as in the first column: out 5dp from the first card's middle at startY2,
        // down to the second card's middle at startY3, and back to the edge.
        linePaint.setColor(Color.parseColor("#bfc5d1"));  // 线条颜色为灰色
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(getContext(), 1));  // 设置合适的线宽


        // 绘制水平线
        canvas.drawLine(startX2, startY2, startX2 + dpToPx(getContext(), 5), startY2, linePaint);
        // 绘制竖线和下方的水平线
        canvas.drawLine(startX2 + dpToPx(getContext(), 5), startY2, startX2 + dpToPx(getContext(), 5), startY3, linePaint);
        canvas.drawLine(startX2 + dpToPx(getContext(), 5), startY3, startX2, startY3, linePaint);

        // 找到上一级的，晋级淘汰节点
        BasketballPromotionEntity parentNode = findById(roundBracketPair.promotionEntity.getParentId());

        // The parent is looked up from the upper node only. The returned y, startY2 + gap/2, puts
        // the next card's centre line (y + 32dp) at the first card's top + 64dp + gap/2, halfway
        // between the two card centres. With gap 92 that is 110dp below the first card's top, and
        // the returned y itself is 78dp below it.
        if (parentNode != null) {
            // 绘制完成需要返回下次绘制节点起点的X，Y坐标用于下一次的对阵绘制
            return new BasketballPromotionNextNode(parentNode, startX2 + dpToPx(getContext(), 5), startY2 + dpToPx(getContext(), gap / 2));
        }

        return null;
    }

    /**
     * 绘制单场对战的节点，用于多轮比赛的往后轮次中，已经没有配对的，单独绘制的单场
     * 单边的对阵绘制
     *
     * @param canvas              画布
     * @param startX              当前绘制的起始X坐标
     * @param startY              当前绘制的起始Y坐标
     * @param roundBracketPair    要绘制的对阵节点
     * @param drawingCurrentRound 当前绘制的轮，因为对阵是自下而上的
     */
    private void drawSingleBracketNode(Canvas canvas, int startX, int startY, BasketballPromotionNextNode roundBracketPair, int drawingCurrentRound) {

        // The resource is decoded on every call and drawn at 14dp beside the winner's row. It goes
        // 10dp into the top row when getWinner() is 1, 42dp (32 + 10) into the bottom row when it
        // is 2, and is not drawn for other values. It starts 20dp left of startX, which is the
        // previous bracket's vertical line.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.n_8a);
        if (roundBracketPair.promotionEntity.getWinner() == 1) {
            drawLogo(canvas, bitmap, startX - dpToPx(getContext(), 20), dpToPx(getContext(), 10) + startY);
        } else if (roundBracketPair.promotionEntity.getWinner() == 2) {
            drawLogo(canvas, bitmap, startX - dpToPx(getContext(), 20), dpToPx(getContext(), 42) + startY);
        }


        // 创建画笔
        Paint linePaint = new Paint();
        // The card below uses the same layout as the other two card methods. Nothing is returned,
        // so in onDraw a lone node is the last card of its chain.
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#bfc5d1"));  // 线条颜色为灰色
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(getContext(), 1));

        // 绘制第一条直线
        int lineLen = dpToPx(getContext(), 6);
        canvas.drawLine(startX, startY + dpToPx(getContext(), 32), startX + lineLen, startY + dpToPx(getContext(), 32), linePaint);


        int width = dpToPx(getContext(), 0.5f);

        // 创建画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(width);  // 设置笔画的宽度

        // 创建矩形，主客场对阵的第一场，第一个队伍
        Path path = PromotionChartUtils.buildFlippedTabPath(startX + lineLen, startY, startX + lineLen + nodeWidth, dpToPx(getContext(), 32) + startY, dpToPx(getContext(), 4), dpToPx(getContext(), 4), true);
        paint.setStyle(Paint.Style.FILL);
        if (roundBracketPair.promotionEntity.getWinner() == 1) {
            paint.setColor(winnerColor);  // 胜者背景填充颜色
        } else {
            paint.setColor(loserColor);  // 负者背景填充颜色
        }
        canvas.drawPath(path, paint);

        // 创建矩形，主客场对阵的第一场，第二个队伍
        path = PromotionChartUtils.buildTabPath(startX + lineLen, startY + dpToPx(getContext(), 32), startX + lineLen + nodeWidth, dpToPx(getContext(), 64) + startY, dpToPx(getContext(), 4), dpToPx(getContext(), 4), true);
        paint.setStyle(Paint.Style.FILL);
        if (roundBracketPair.promotionEntity.getWinner() == 2) {
            paint.setColor(winnerColor);  // 胜者背景填充颜色
        } else {
            paint.setColor(loserColor);  // 负者背景填充颜色
        }
        canvas.drawPath(path, paint);

        // 绘制矩形的边框
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#bfc5d1"));  // 边框颜色
        canvas.drawRoundRect(new RectF((startX) + lineLen, startY, lineLen + startX + nodeWidth, dpToPx(getContext(), 64) + startY), dpToPx(getContext(), 4), dpToPx(getContext(), 4), paint);


        linePaint.setStrokeWidth(dpToPx(getContext(), 0.5f));
        linePaint.setColor(Color.parseColor("#99e5e5ea"));

        // 绘制分割线，第二个和第四个文字之前的线条
        canvas.drawLine(lineLen + startX + dpToPx(getContext(), 139 - 24), startY, lineLen + startX + dpToPx(getContext(), 139 - 24), startY + dpToPx(getContext(), 64), linePaint);
        // 绘制分割线，第一个和第二个位置的那条水平线
        canvas.drawLine((startX) + lineLen, startY + dpToPx(getContext(), 32), lineLen + startX + nodeWidth, startY + dpToPx(getContext(), 32), linePaint);


        // 绘制主队文字
        if (roundBracketPair.promotionEntity != null) {
            drawTeamRow(canvas, startX + lineLen, startY, roundBracketPair.promotionEntity.getTeam1Logo(), roundBracketPair.promotionEntity.getTeam1Name(), roundBracketPair.promotionEntity.getTeam1Score(), roundBracketPair.promotionEntity.getTeam1BoScoreNum(), "", roundBracketPair.promotionEntity.getWinnerToInt() == 1);
            // 绘制客队文字
            drawTeamRow(canvas, startX + lineLen, startY + dpToPx(getContext(), 32), roundBracketPair.promotionEntity.getTeam2Logo(), roundBracketPair.promotionEntity.getTeam2Name(), roundBracketPair.promotionEntity.getTeam2Score(), roundBracketPair.promotionEntity.getTeam2BoScoreNum(), "", roundBracketPair.promotionEntity.getWinnerToInt() == 2);
        }
    }

    /**
     * 绘制队伍信息文本
     *
     * @param canvas    画布
     * @param startX    起始X坐标
     * @param startY    起始Y坐标
     * @param teamLogo  队伍标志
     * @param teamName  队伍名称
     * @param teamScore 队伍分数
     * @param boScore   系列赛比分（未绘制）
     * @param teamLabel 队伍标签，本次对决几轮第几场
     * @param isWinner  是否获胜者
     */
    private void drawTeamRow(Canvas canvas, int startX, int startY, String teamLogo, String teamName, Integer teamScore, int boScore, String teamLabel, boolean isWinner) {

        // 绘制队标
        Bitmap logoBitmap = getLogo(teamLogo);
        // The logo box is 14dp square, placed 7dp from the left and 9dp from the top, which
        // centres it vertically in the 32dp row (9 + 14 + 9).
        drawLogo(canvas, logoBitmap, startX + dpToPx(getContext(), 7), startY + dpToPx(getContext(), 9));

        // 绘制队伍名称
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(dpToPx(getContext(), 11));

        if (isWinner) {
            paint.setColor(Color.parseColor("#222222"));  // 胜队标签颜色
        } else {
            paint.setColor(Color.parseColor("#959db0"));  // 负队标签颜色
        }

        // An empty or null name is shown as a single dash, so the name slot always has text.
        if (TextUtils.isEmpty(teamName)) {
            teamName = "-";
        }

        // The name baseline is 20dp below the row top (8 + 12). The name starts after the 24dp
        // logo area, and its text before the dots is cut to 64dp, so it ends at 88dp, short of the
        // label at 92dp.
        canvas.drawText(ellipsize(paint, teamName, dpToPx(getContext(), 64)), startX + dpToPx(getContext(), 24), startY + dpToPx(getContext(), 8) + dpToPx(getContext(), 12), paint);

        // 绘制轮数/场次
        int labelX = startX + dpToPx(getContext(), 92);
        int labelY = startY + dpToPx(getContext(), 8 + 6) + dpToPx(getContext(), 6);
        paint.setTextSize(dpToPx(getContext(), 8));
        paint.setColor(Color.parseColor("#959db0"));
        canvas.drawText(teamLabel, labelX, labelY, paint);

        // 绘制比分
        int rectWidth = dpToPx(getContext(), 11 + 12);
        paint.setTextSize(dpToPx(getContext(), 11));  // 字体大小为11dp
        paint.setColor(Color.parseColor("#666666"));  // 字体颜色为灰色
        String curScore = teamScore != null ? String.valueOf(teamScore) : "-";

        // Centre alignment is set after the name and label are drawn, so only the score is
        // centred. The Paint is local, so the setting does not carry over to the next row.
        paint.setTextAlign(Paint.Align.CENTER);  // 设置字体居中对齐

        // 计算文本宽度
        float textWidth = paint.measureText(curScore);
        // 计算文字绘制位置，使其在矩形中间
        float textX = startX + dpToPx(getContext(), 116) + rectWidth / 2;

        // 绘制比分
        canvas.drawText(curScore, textX, startY + dpToPx(getContext(), 8) + dpToPx(getContext(), 12), paint);

    }

    /**
     * 从队标缓存中获取队标图片
     *
     * @param teamLogo 队标URL
     * @return 队标Bitmap对象
     */
    private Bitmap getLogo(String teamLogo) {
        // On a miss, a Glide load starts and the default logo is shown at once. The callback fills
        // the cache and posts a redraw, after which this returns the real logo. An empty or null
        // URL is never loaded, so it always shows the default.
        Bitmap logoBitmap = logoCache.get(teamLogo);
        if (logoBitmap != null) {
            return logoBitmap;
        } else {
            loadLogo(teamLogo);
            return defaultLogo;
        }
    }

    /**
     * Runs from every constructor. It sets the 400 by 600dp default size and the 139dp card width,
     * and decodes the default logo once.
     */
    private void initDefaults() {
        paint.setAntiAlias(true);

        viewWidth = dpToPx(getContext(), 400);
        viewHeight = dpToPx(getContext(), 600);

        defaultLogo = BitmapFactory.decodeResource(this.getResources(), R.drawable.h_1t);

        this.nodeWidth = dpToPx(getContext(), 139);
    }

    /**
     * 使用Glide加载队标图片
     *
     * @param teamLogo 队标URL
     */
    private void loadLogo(final String teamLogo) {
        // Requests a 100 by 100 pixel bitmap from Glide, which drawLogo later scales to the 14dp
        // box. The callback stores it under its URL and calls refresh, whose postInvalidate may be
        // called from any thread.
        if (!TextUtils.isEmpty(teamLogo)) {
            final SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>(100, 100) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    logoCache.put(teamLogo, resource);
                    refresh();
                }
            };

            Glide.with(getContext())
                    .asBitmap()
                    .load(teamLogo)
                    .into(target);
        }
    }

    /**
     * 对长文本进行省略处理
     *
     * @param textPaint Paint对象
     * @param text      需要处理的文本
     * @param maxWidth  最大宽度
     * @return 处理后的文本
     */
    private String ellipsize(Paint textPaint, String text, int maxWidth) {
        // breakText with measureForwards true counts how many leading characters fit in maxWidth.
        // Those characters are kept and "..." is appended, so the dots reach past maxWidth. Text
        // that already fits is returned unchanged.
        float width = textPaint.measureText(text);
        if (width > maxWidth) {
            int breakPoint = textPaint.breakText(text, 0, text.length(), true, maxWidth, null);
            return text.substring(0, breakPoint) + "...";
        }
        return text;
    }

    /**
     * 刷新界面
     */
    private void refresh() {
        postInvalidate();
    }

    /**
     * 根据父节点ID查找根节点对象
     *
     * @param parentId 父节点ID
     * @return 根节点对象
     */
    public BasketballPromotionEntity findRootEntity(final int parentId) {
        // 只有一个子节点时即为根节点，并关联其下所有子节点
        List<BasketballPromotionEntity> children = getChildren(parentId);

        // With parentId 0, getChildren stops at the first match, so the list holds at most one
        // entity. This method then returns that entity whenever any entity has parentId 0, even if
        // several do. For other ids it returns a child only when there is exactly one. Linking the
        // tree happens as a side effect of finding the root.
        if (children != null && children.size() == 1) {
            BasketballPromotionEntity entity = children.get(0);
            linkChildren(entity);
            return entity;
        }
        return null;
    }

    /**
     * 根据父节点ID查找子节点
     *
     * @param parentId 父节点ID
     * @return 子节点列表
     */
    public List<BasketballPromotionEntity> getChildren(final int parentId) {
        // Children come back in entities order, and linkChildren reorders them by lineOrder. Each
        // call scans the whole list, so linking a tree of n matches scans it about n times.
        final List<BasketballPromotionEntity> children = new ArrayList<>();
        for (BasketballPromotionEntity entity : entities) {

            if (entity.getParentId() == parentId) {
                children.add(entity);
                // 父节点ID为0时只取第一个
                if (parentId == 0) {
                    break;
                }
            }
        }
        return children;
    }

    /**
     * 递归地将所有符合关系的实体关联为 top/bottom
     *
     * @param parent 父节点
     */
    public void linkChildren(final BasketballPromotionEntity parent) {
        // Nodes with zero, one or more than two children are left unlinked and end the recursion,
        // so the walk continues only through complete pairs. When lineOrder values are equal the
        // else branch runs, and the second child found becomes top.
        List<BasketballPromotionEntity> children = getChildren(parent.getId());

        if (children != null && children.size() == 2) {
            BasketballPromotionEntity top = children.get(0);
            BasketballPromotionEntity bottom = children.get(1);

            // 根据实际队伍lineOrder顺序确定,lineOrder小的在上
            if (top.getLineOrder() < bottom.getLineOrder()) {
                parent.top = top;
                parent.bottom = bottom;
            } else {
                parent.top = bottom;
                parent.bottom = top;
            }

            // 递归关联两个子节点的下级
            linkChildren(parent.top);
            linkChildren(parent.bottom);
        }
    }

    /**
     * 根据ID查找对应的BasketballPromotionEntity对象
     *
     * @param id ID
     * @return 对应的BasketballPromotionEntity对象
     */
    public BasketballPromotionEntity findById(final int id) {
        // Linear scan that returns the first entity with the given id, or null. With duplicate
        // ids, whichever comes first in entities wins.
        for (BasketballPromotionEntity entity : entities) {
            if (entity.getId() == id) {
                return entity;
            }
        }
        return null;
    }

    /**
     * @param canvas Canvas对象
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /** 不存在轮次不绘制内容 */
        if (roundEntities == null || roundEntities.size() <= 0) {
            return;
        }

        // matched is a working copy: groups are removed from it as they are drawn, while
        // roundEntities stays intact for the next draw. The for-each walks a snapshot taken when
        // the loop starts, because CopyOnWriteArrayList iterators do not see later removals. The
        // contains check is what skips games already drawn with a sibling.
        CopyOnWriteArrayList<BasketballPromotionEntity> matched = new CopyOnWriteArrayList<>();
        matched.clear();
        matched.addAll(roundEntities);

        CopyOnWriteArrayList<BasketballPromotionNextNode> nextMatchList = new CopyOnWriteArrayList<>();

        List<BasketballPromotionEntity> currentMatches;
        int x, y, i = 0;

        for (BasketballPromotionEntity entity : matched) {
            if (matched.size() <= 0) {
                break;
            }
            if (!matched.contains(entity)) {
                continue;
            }
            // All games under the same parent form one group for drawFirstRoundMatch. For parentId
            // 0, getChildren returns only the first entity with that parent, which may be a
            // different game from this one.
            currentMatches = this.getChildren(entity.getParentId());
            x = dpToPx(this.getContext(), 13);
            // Groups stack every 156dp (72 + 84) from a 13dp margin, so group i starts at 13 +
            // 156·i dp; the third group (i = 2) starts at 325dp. A group is 136dp tall (64 + 8 +
            // 64), which leaves 20dp between groups.
            y = dpToPx(this.getContext(), i * 72 + 13 + i * 84);
            BasketballPromotionNextNode firstRound = this.drawFirstRoundMatch(canvas, x, y, currentMatches);
            if (firstRound != null) {
                nextMatchList.add(firstRound);
            }
            matched.removeAll(currentMatches);
            i++;

        }

        // 后续每一轮的轮次依次递减
        int currentRound = round - 1;

        /** 拿到第一轮比赛的对阵，进行连线 */
        CopyOnWriteArrayList<BasketballPromotionNextNode> nextMatchList2 = new CopyOnWriteArrayList<>();
        // Second column: consecutive first-column nodes are merged two by two, in lineOrder order.
        // With an odd count the last node has no partner and nothing follows it. With a single
        // node nothing is drawn here. currentRound, one less than round, selects the gap in
        // drawBracketPair.
        for (int j = 0; j < nextMatchList.size(); j = j + 2) {
            if (j < nextMatchList.size() && j + 1 < nextMatchList.size()) {
                BasketballPromotionNextNode roundBracketPair = nextMatchList.get(j);
                BasketballPromotionNextNode roundBracketPair2 = nextMatchList.get(j + 1);
                BasketballPromotionNextNode nextMatch = this.drawBracketPair(canvas, roundBracketPair.startX, roundBracketPair.startY, roundBracketPair, roundBracketPair2, currentRound);
                if (nextMatch != null) {
                    nextMatchList2.add(nextMatch);
                }
            }
        }
        //第三轮
        currentRound = currentRound - 1;
        /** 上一轮剩两场以上时两两合并绘制，只剩一场时单独绘制 */
        CopyOnWriteArrayList<BasketballPromotionNextNode> nextMatchList3 = new CopyOnWriteArrayList<>();
        // From the third column on, two or more nodes are merged in pairs as before. Exactly one
        // node is drawn as a lone card by drawSingleBracketNode, which returns nothing, so a chain
        // that narrows to one node stops at that column.
        if (nextMatchList2.size() > 1) {
            for (int j = 0; j < nextMatchList2.size(); j = j + 2) {
                if (j < nextMatchList2.size() && j + 1 < nextMatchList2.size()) {
                    BasketballPromotionNextNode roundBracketPair = nextMatchList2.get(j);
                    BasketballPromotionNextNode roundBracketPair2 = nextMatchList2.get(j + 1);
                    BasketballPromotionNextNode nextMatch = this.drawBracketPair(canvas, roundBracketPair.startX, roundBracketPair.startY, roundBracketPair, roundBracketPair2, currentRound);
                    if (nextMatch != null) {
                        nextMatchList3.add(nextMatch);
                    }
                }
            }
        } else if (nextMatchList2.size() == 1) {
            BasketballPromotionNextNode roundBracketPair = nextMatchList2.get(0);
            this.drawSingleBracketNode(canvas, roundBracketPair.startX, roundBracketPair.startY, roundBracketPair, currentRound);
        }

        //第四轮
        currentRound = currentRound - 1;
        CopyOnWriteArrayList<BasketballPromotionNextNode> nextMatchList4 = new CopyOnWriteArrayList<>();
        // Fourth column: same rule, fed by the nodes returned from the third column's merges.
        if (nextMatchList3.size() > 1) {
            for (int j = 0; j < nextMatchList3.size(); j = j + 2) {
                if (j < nextMatchList3.size() && j + 1 < nextMatchList3.size()) {
                    BasketballPromotionNextNode roundBracketPair = nextMatchList3.get(j);
                    BasketballPromotionNextNode roundBracketPair2 = nextMatchList3.get(j + 1);
                    BasketballPromotionNextNode nextMatch = this.drawBracketPair(canvas, roundBracketPair.startX, roundBracketPair.startY, roundBracketPair, roundBracketPair2, currentRound);
                    if (nextMatch != null) {
                        nextMatchList4.add(nextMatch);
                    }
                }
            }
        } else if (nextMatchList3.size() == 1) {
            BasketballPromotionNextNode roundBracketPair = nextMatchList3.get(0);
            this.drawSingleBracketNode(canvas, roundBracketPair.startX, roundBracketPair.startY, roundBracketPair, currentRound);
        }

        //第五轮
        currentRound = currentRound - 1;
        // Fifth and last column: the nodes returned by these merges are dropped, so at most five
        // columns of cards are drawn.
        if (nextMatchList4.size() > 1) {
            for (int j = 0; j < nextMatchList4.size(); j = j + 2) {
                if (j < nextMatchList4.size() && j + 1 < nextMatchList4.size()) {
                    BasketballPromotionNextNode roundBracketPair = nextMatchList4.get(j);
                    BasketballPromotionNextNode roundBracketPair2 = nextMatchList4.get(j + 1);
                    this.drawBracketPair(canvas, roundBracketPair.startX, roundBracketPair.startY, roundBracketPair, roundBracketPair2, currentRound);
                }
            }
        } else if (nextMatchList4.size() == 1) {
            BasketballPromotionNextNode roundBracketPair = nextMatchList4.get(0);
            this.drawSingleBracketNode(canvas, roundBracketPair.startX, roundBracketPair.startY, roundBracketPair, currentRound);
        }

    }


    /**
     * @param widthMeasureSpec  宽度MeasureSpec
     * @param heightMeasureSpec 高度MeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 如需适配宽高，需要做计算过程
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * 设置视图大小
     *
     * @param width  宽度
     * @param height 高度
     */
    public void setViewSize(int width, int height) {
        // Only stores the sizes. onMeasure applies them on the next layout pass, which this method
        // does not request itself.
        this.viewWidth = width;
        this.viewHeight = height;
    }

    /**
     * 设置数据和当前轮次
     *
     * @param entities     数据实体
     * @param currentRound 当前轮次
     */
    public void setData(List<BasketballPromotionEntity> entities, int currentRound) {
        // The list from the previous call is cleared in place, so once handed over it belongs to
        // this view. Passing the same list object again keeps it as it is.
        if (this.entities != null && this.entities != entities) {
            this.entities.clear();
        }

        // State is reset before the new list is read, so the early return below leaves nothing
        // from the previous data to draw.
        if (roundEntities != null) {
            roundEntities.clear();
        }
        rootEntity = null;

        this.entities = entities;
        // round selects which roundOrder forms the first column. onDraw counts down from it to
        // choose the gap for each later column.
        this.round = currentRound;

        //找出根节点，找不到则不绘制
        if (entities != null) {
            // findRootEntity(0) takes the first entity with parentId 0 and links its tree. When
            // there is none, the method requests a redraw and returns here, with
            // roundEntities already empty.
            rootEntity = findRootEntity(0);
            if (rootEntity == null) {
                invalidate();
                return;
            }
        }

        //找出当前轮次的比赛
        if (this.entities != null) {
            // Collects every game whose roundOrder equals currentRound, in list order, wherever it
            // sits in the linked tree. A null list skips this block, and the redraw below then
            // shows nothing.
            for (BasketballPromotionEntity next : this.entities) {
                if (next.getRoundOrder() == currentRound) {
                    roundEntities.add(next);
                }
            }

            try {
                // Sorting by lineOrder puts sibling groups, and through them the pairs merged in
                // later columns, in top-to-bottom order. The comparator subtracts the two values.
                // When that throws, the exception is printed and the pair counts as equal.
                Collections.sort(roundEntities, new Comparator<BasketballPromotionEntity>() {
                    @Override
                    public int compare(BasketballPromotionEntity o1, BasketballPromotionEntity o2) {
                        int result = 0;
                        try {
                            result = o1.getLineOrder() - o2.getLineOrder();// 按 lineOrder 升序排列
                        } catch (Exception e) {// lineOrder 为空时拆箱会抛异常, 所以要catch
                            e.printStackTrace();
                        }
                        return result;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // invalidate is meant for the UI thread, so setData should be called there; refresh uses
        // postInvalidate for callbacks that may come from elsewhere.
        invalidate();
    }
}

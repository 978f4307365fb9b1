/*
 * Draws a knockout bracket on a canvas from a flat list of match entities linked by parent id.
 * setData keeps the list and finds the root through findOnlyChild(0), which also links top and
 * bottom children recursively. It then keeps the matches whose roundOrder equals the given round
 * count, sorted by lineOrder. onDraw draws those matches in sibling pairs with drawLeafBracket,
 * then merges the returned anchors two at a time through drawBracketLevel for up to seven passes,
 * and draws a lone remaining anchor with drawSingleBracket. Team logos come from a URL-keyed cache
 * that Glide fills asynchronously, and each finished load posts a redraw.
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

import com.bm.live2.baselib.api.data.FootballPromotionEntity;
import com.bm.live2.baselib.api.data.FootballPromotionNextNode;
import com.bm.live2.score.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PromotionChartFootballView extends View {
    /**
     * Matches whose roundOrder equals roundCount, in ascending lineOrder, and the starting row for
     * onDraw. setData clears and refills it, and onDraw iterates over a copy of it.
     */
    private CopyOnWriteArrayList<FootballPromotionEntity> roundEntities = new CopyOnWriteArrayList<FootballPromotionEntity>();
    /**
     * Fill for the half of a match box whose team won, read from the skin in init. Every other
     * half uses loserColor.
     */
    private int winnerColor;
    private int loserColor;
    private Paint basePaint = new Paint();
    /**
     * Pixel size reported by onMeasure whatever the parent allows. init sets 400 x 600 dp and
     * setSize replaces it.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Logos already delivered by Glide, keyed by URL. In this class entries are only added, in
     * loadLogo's callback.
     */
    private Map<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Drawn in a logo slot until that URL's bitmap reaches the cache.
     */
    private Bitmap placeholderBitmap = null;
    /**
     * roundCount is the number passed to setData; it picks the starting matches and the spacing
     * row in drawBracketLevel. columnWidth is the width of every match box and is set to 169 dp in
     * setData.
     */
    private int roundCount = 0, columnWidth = 0;
    private boolean enabled = true;

    /**
     * 所有赛事节点
     */
    private List<FootballPromotionEntity> entities;

    /**
     * 根节点
     */
    private FootballPromotionEntity rootNode;


    /**
     * Every constructor ends in init, so colors, the default size and the placeholder exist before
     * setData runs.
     */
    public PromotionChartFootballView(Context context) {
        super(context);
        init();
    }

    public PromotionChartFootballView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PromotionChartFootballView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * dp 转 px
     */
    public static int dp(Context context, float value) {
        // A null context yields 0, which collapses every size derived from it.
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: density 2.0 and 14 dp give 28,
        // and density 3.0 and 0.5 dp give 2 (1.5 + 0.5).
        return (int) (scale * value + 0.5f);
    }

    private void drawIcon(Canvas canvas, Bitmap bitmap, float x, float y) {
        if (bitmap != null) {
            // Every bitmap is fitted into a 14 x 14 dp slot before drawing, so logos of any source
            // size take the same room. A null bitmap draws nothing.
            bitmap = PromotionChartUtils.scaleBitmapToFit(bitmap, dp(getContext(), 14), dp(getContext(), 14));
            canvas.drawBitmap(bitmap, x, y, basePaint);
        }
    }

    /**
     * 画最底层的两场比赛
     */
    private FootballPromotionNextNode drawLeafBracket(Canvas canvas, int x, int y, List<FootballPromotionEntity> listChildren) {

        // Needs at least two entries; onDraw calls this only when childrenOf returned two or more.
        // The first entity goes in the upper box at y and the second in a lower box 72 dp further
        // down, so the pair spans 136 dp.
        FootballPromotionEntity footballPromotionEntity = listChildren.get(0);
        FootballPromotionEntity footballPromotionEntity2 = listChildren.get(1);

        int sw = dp(getContext(), 0.5f);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_bfc5d1_1affffff));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(getContext(), 1.f));
        //矩形stroke的宽度
        Paint mCurTitlePaint = new Paint();
        mCurTitlePaint.setAntiAlias(true);
        mCurTitlePaint.setColor(Color.GREEN);
        mCurTitlePaint.setStrokeWidth(sw);
        // Each box is two 32 dp halves, the upper from buildFlippedTabPath and the lower from
        // buildTabPath. A half gets winnerColor only when getWinner names its team: 1 for the
        // upper half, 2 for the lower.
        Path pathUpTop = PromotionChartUtils.buildFlippedTabPath(x, y, columnWidth + x, y + dp(getContext(), 32), dp(getContext(), 4), dp(getContext(), 4), true);
        mCurTitlePaint.setStyle(Paint.Style.FILL);
        if (footballPromotionEntity.getWinner() == 1) {
            mCurTitlePaint.setColor(winnerColor);
        } else {
            mCurTitlePaint.setColor(loserColor);
        }
        canvas.drawPath(pathUpTop, mCurTitlePaint);

        Path pathUpBottom = PromotionChartUtils.buildTabPath(x, y + dp(getContext(), 32), columnWidth + x, y + dp(getContext(), 64), dp(getContext(), 4), dp(getContext(), 4), true);
        mCurTitlePaint.setStyle(Paint.Style.FILL);
        if (footballPromotionEntity.getWinner() == 2) {
            mCurTitlePaint.setColor(winnerColor);
        } else {
            mCurTitlePaint.setColor(loserColor);
        }
        canvas.drawPath(pathUpBottom, mCurTitlePaint);
        // The outline is stroked after both fills so it lies on top of them, with the same 4 dp
        // corner radius.
        mCurTitlePaint.setStyle(Paint.Style.STROKE);
        mCurTitlePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_bfc5d1_1affffff));
        RectF rect = new RectF(x, y, columnWidth + x, y + dp(getContext(), 64));
        canvas.drawRoundRect(rect, dp(getContext(), 4), dp(getContext(), 4), mCurTitlePaint);

        paint.setStrokeWidth(dp(getContext(), 0.5f));
        paint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_EEEEEE_0AFFFFFF));
        // The vertical divider 98 dp into the box is where drawTeamWithFlag starts its score
        // columns. The horizontal line splits the two team rows.
        canvas.drawLine(x + dp(getContext(), 98), y, x + dp(getContext(), 98), y + dp(getContext(), 64), paint);
        canvas.drawLine(x, y + dp(getContext(), 32), x + columnWidth, y + dp(getContext(), 32), paint);

        this.drawTeam(canvas, x, y, footballPromotionEntity.getTeam1Logo(), footballPromotionEntity.getTeam1Name(), footballPromotionEntity.getTeam1BoScore(), footballPromotionEntity.getTeam1Score(), footballPromotionEntity.getPromotionMode(), footballPromotionEntity.getWinner() == 1);
        this.drawTeam(canvas, x, y + dp(getContext(), 32), footballPromotionEntity.getTeam2Logo(), footballPromotionEntity.getTeam2Name(), footballPromotionEntity.getTeam2BoScore(), footballPromotionEntity.getTeam2Score(), footballPromotionEntity.getPromotionMode(), footballPromotionEntity.getWinner() == 2);
        // Right edge of the upper box at its mid height, where the connector to the next round
        // begins.
        int progressStartX = x + columnWidth;
        int progressStartY = y + dp(getContext(), 32);
        // The lower box starts 72 dp below the upper one, leaving an 8 dp gap under the 64 dp
        // upper box.
        int nyOff2 = y + dp(getContext(), 72);
        Paint mCurTitlePaint22 = new Paint();
        mCurTitlePaint22.setAntiAlias(true);
        mCurTitlePaint22.setColor(Color.GREEN);
        mCurTitlePaint22.setStrokeWidth(sw);
        Path pathDownTop = PromotionChartUtils.buildFlippedTabPath(x, nyOff2, columnWidth + x, dp(getContext(), 32) + nyOff2, dp(getContext(), 4), dp(getContext(), 4), true);
        mCurTitlePaint22.setStyle(Paint.Style.FILL);
        // The second entry is null-checked here and below. A null entry gets loser fills and no
        // team rows, but its box and lines are still drawn.
        if (footballPromotionEntity2 != null && footballPromotionEntity2.getWinner() == 1) {
            mCurTitlePaint22.setColor(winnerColor);
        } else {
            mCurTitlePaint22.setColor(loserColor);
        }
        canvas.drawPath(pathDownTop, mCurTitlePaint22);

        Path pathDownBottom = PromotionChartUtils.buildTabPath(x, dp(getContext(), 32) + nyOff2, columnWidth + x, dp(getContext(), 64) + nyOff2, dp(getContext(), 4), dp(getContext(), 4), true);
        mCurTitlePaint22.setStyle(Paint.Style.FILL);
        if (footballPromotionEntity2 != null && footballPromotionEntity2.getWinner() == 2) {
            mCurTitlePaint22.setColor(winnerColor);
        } else {
            mCurTitlePaint22.setColor(loserColor);
        }
        canvas.drawPath(pathDownBottom, mCurTitlePaint22);
        mCurTitlePaint22.setStyle(Paint.Style.STROKE);
        mCurTitlePaint22.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_bfc5d1_1affffff));

        RectF rect2 = new RectF(x, nyOff2, columnWidth + x, dp(getContext(), 64) + nyOff2);
        canvas.drawRoundRect(rect2, dp(getContext(), 4), dp(getContext(), 4), mCurTitlePaint22);

        paint.setStrokeWidth(dp(getContext(), 0.5f));
        paint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_EEEEEE_0AFFFFFF));
        canvas.drawLine(x + dp(getContext(), 98), nyOff2, x + dp(getContext(), 98), dp(getContext(), 64) + nyOff2, paint);
        canvas.drawLine(x, dp(getContext(), 32) + nyOff2, x + columnWidth, dp(getContext(), 32) + nyOff2, paint);

        if (footballPromotionEntity2 != null) {
            this.drawTeam(canvas, x, nyOff2, footballPromotionEntity2.getTeam1Logo(), footballPromotionEntity2.getTeam1Name(), footballPromotionEntity2.getTeam1BoScore(), footballPromotionEntity2.getTeam1Score(), footballPromotionEntity2.getPromotionMode(), footballPromotionEntity2.getWinner() == 1);
            this.drawTeam(canvas, x, nyOff2 + dp(getContext(), 32), footballPromotionEntity2.getTeam2Logo(), footballPromotionEntity2.getTeam2Name(), footballPromotionEntity2.getTeam2BoScore(), footballPromotionEntity2.getTeam2Score(), footballPromotionEntity2.getPromotionMode(), footballPromotionEntity2.getWinner() == 2);
        }
        int progressStartX2 = x + columnWidth;
        int progressStartY2 = nyOff2 + dp(getContext(), 32);
        //横向箭头
        paint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_bfc5d1_1affffff));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(getContext(), 1));
        // The three lines form a bracket: a 5 dp stub right from each box's middle, joined by a
        // vertical line at x + columnWidth + 5 dp. With y = 13 dp the stubs sit at 45 dp and 117
        // dp.
        canvas.drawLine(progressStartX, progressStartY, progressStartX + dp(getContext(), 5), progressStartY, paint);//上
        canvas.drawLine(progressStartX + dp(getContext(), 5), progressStartY, progressStartX2 + dp(getContext(), 5), progressStartY2, paint);//中
        canvas.drawLine(progressStartX2 + dp(getContext(), 5), progressStartY2, progressStartX2, progressStartY2, paint);//下

        // The parent is looked up through the first child. findById returns null when no entity
        // has that id, and no node is returned then.
        FootballPromotionEntity e = this.findById(listChildren.get(0).getParentId());
        if (e == null) {
            return null;
        }
        // The anchor's x is the connector's vertical line and its y is 36 dp below this y, so the
        // next 64 dp box is centred on the connector. With y = 13 dp the stubs are at 45 and 117
        // dp (midpoint 81), and the next box spans 49 to 113 dp.
        return new FootballPromotionNextNode(e, progressStartX + dp(getContext(), 5), y + dp(getContext(), 32) + dp(getContext(), 4));
    }

    /**
     * 画两个晋级节点的比赛方块及连接线
     */
    private FootballPromotionNextNode drawBracketLevel(Canvas canvas, int x, int y, FootballPromotionNextNode left, FootballPromotionNextNode right, int level) {

        // Draws left's match at (x + 6 dp, y) and right's match below it, then joins both to their
        // parent. Right's stored coordinates are not read: the lower box's top comes from y and
        // the spacing table below.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_bfc5d1_1affffff));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(getContext(), 1));

        int w = dp(getContext(), 6);
        // 6 dp stub from the previous connector into the upper box's mid height.
        canvas.drawLine(x, y + dp(getContext(), 32), x + w, y + dp(getContext(), 32), paint);

        int sw = dp(getContext(), 0.5f);
        //矩形stroke的宽度
        Paint mCurTitlePaint = new Paint();
        mCurTitlePaint.setAntiAlias(true);
        mCurTitlePaint.setStrokeWidth(sw);
        Path pathUpTop = PromotionChartUtils.buildFlippedTabPath(x + w, y, x + w + columnWidth, y + dp(getContext(), 32), dp(getContext(), 4), dp(getContext(), 4), true);
        mCurTitlePaint.setStyle(Paint.Style.FILL);
        // Both nodes must carry a non-null entity, because its winner is read here to choose the
        // fills before any team row is drawn.
        if (left.promotionEntity.getWinner() == 1) {
            mCurTitlePaint.setColor(winnerColor);
        } else {
            mCurTitlePaint.setColor(loserColor);
        }
        canvas.drawPath(pathUpTop, mCurTitlePaint);

        Path pathUpBottom = PromotionChartUtils.buildTabPath(x + w, y + dp(getContext(), 32), x + w + columnWidth, y + dp(getContext(), 64), dp(getContext(), 4), dp(getContext(), 4), true);
        mCurTitlePaint.setStyle(Paint.Style.FILL);
        if (left.promotionEntity.getWinner() == 2) {
            mCurTitlePaint.setColor(winnerColor);
        } else {
            mCurTitlePaint.setColor(loserColor);
        }
        canvas.drawPath(pathUpBottom, mCurTitlePaint);
        mCurTitlePaint.setStyle(Paint.Style.STROKE);
        mCurTitlePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_bfc5d1_1affffff));
        RectF rect = new RectF(x + w, y, x + w + columnWidth, y + dp(getContext(), 64));
        canvas.drawRoundRect(rect, dp(getContext(), 4), dp(getContext(), 4), mCurTitlePaint);

        paint.setStrokeWidth(dp(getContext(), 0.5f));
        paint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_EEEEEE_0AFFFFFF));
        canvas.drawLine(x + w + dp(getContext(), 98), y, x + w + dp(getContext(), 98), y + dp(getContext(), 64), paint);
        canvas.drawLine(x + w, y + dp(getContext(), 32), x + w + columnWidth, y + dp(getContext(), 32), paint);


        if (left.promotionEntity != null) {
            this.drawTeam(canvas, x + w, y, left.promotionEntity.getTeam1Logo(), left.promotionEntity.getTeam1Name(), left.promotionEntity.getTeam1BoScore(), left.promotionEntity.getTeam1Score(), left.promotionEntity.getPromotionMode(), left.promotionEntity.getWinner() == 1);
            this.drawTeam(canvas, x + w, y + dp(getContext(), 32), left.promotionEntity.getTeam2Logo(), left.promotionEntity.getTeam2Name(), left.promotionEntity.getTeam2BoScore(), left.promotionEntity.getTeam2Score(), left.promotionEntity.getPromotionMode(), left.promotionEntity.getWinner() == 2);
        }
        int progressStartX = x + w + columnWidth;
        int progressStartY = y + dp(getContext(), 32);

        //下方比赛方块的额外纵向间距(dp)，由总轮数和当前层级决定
        int nyOff = 0;
        // The lower box's top sits nyOff + 64 dp below the upper box's top. As level falls from
        // roundCount - 1, this gives 156, 312, 624, 1248 and 2496 dp, each twice the one before.
        // The first equals the 156 dp step between leaf pairs in onDraw. Round counts outside 3 to
        // 7, or levels that are not listed, leave nyOff at 0 and put the lower box directly under
        // the upper one.
        switch (this.roundCount) {
            case 7:
                if (level == 6) {
                    nyOff = 92;
                } else if (level == 5) {
                    nyOff = 248;
                } else if (level == 4) {
                    nyOff = 560;
                } else if (level == 3) {
                    nyOff = 1184;
                } else if (level == 2) {
                    nyOff = 2432;
                }
                break;
            case 6:
                if (level == 5) {
                    nyOff = 92;
                } else if (level == 4) {
                    nyOff = 248;
                } else if (level == 3) {
                    nyOff = 560;
                } else if (level == 2) {
                    nyOff = 1184;
                }
                break;
            case 5:
                if (level == 4) {
                    nyOff = 92;
                } else if (level == 3) {
                    nyOff = 248;
                } else if (level == 2) {
                    nyOff = 560;
                }
                break;
            case 4:
                if (level == 3) {
                    nyOff = 92;
                } else if (level == 2) {
                    nyOff = 248;
                }
                break;
            case 3:
                if (level == 2) {
                    nyOff = 92;
                }
                break;
        }

        // Example: roundCount 4 and level 3 give nyOff 92, so the lower box starts dp(156) below
        // y. That is the distance between the anchors of two neighbouring leaf pairs.
        int nyOff2 = y + dp(getContext(), nyOff + 64);

        paint.setStrokeWidth(dp(getContext(), 1.f));
        paint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_bfc5d1_1affffff));
        paint.setStyle(Paint.Style.STROKE);
        // Stub into the lower box's mid height, running from x to 6 dp past the box's left edge.
        canvas.drawLine(x + w - dp(getContext(), 6), nyOff2 + dp(getContext(), 32), x + w + dp(getContext(), 6), nyOff2 + dp(getContext(), 32), paint);
        Path pathUpTop2 = PromotionChartUtils.buildFlippedTabPath(x + w, nyOff2, x + w + columnWidth, nyOff2 + dp(getContext(), 32), dp(getContext(), 4), dp(getContext(), 4), true);
        mCurTitlePaint.setStyle(Paint.Style.FILL);
        if (right.promotionEntity.getWinner() == 1) {
            mCurTitlePaint.setColor(winnerColor);
        } else {
            mCurTitlePaint.setColor(loserColor);
        }
        canvas.drawPath(pathUpTop2, mCurTitlePaint);

        Path pathUpBottom2 = PromotionChartUtils.buildTabPath(x + w, nyOff2 + dp(getContext(), 32), x + w + columnWidth, nyOff2 + dp(getContext(), 64), dp(getContext(), 4), dp(getContext(), 4), true);
        mCurTitlePaint.setStyle(Paint.Style.FILL);
        if (right.promotionEntity.getWinner() == 2) {
            mCurTitlePaint.setColor(winnerColor);
        } else {
            mCurTitlePaint.setColor(loserColor);
        }
        canvas.drawPath(pathUpBottom2, mCurTitlePaint);
        mCurTitlePaint.setStyle(Paint.Style.STROKE);
        mCurTitlePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_bfc5d1_1affffff));
        RectF rect2 = new RectF(x + w, nyOff2, x + w + columnWidth, nyOff2 + dp(getContext(), 64));
        canvas.drawRoundRect(rect2, dp(getContext(), 4), dp(getContext(), 4), mCurTitlePaint);
        paint.setStrokeWidth(dp(getContext(), 0.5f));
        paint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_EEEEEE_0AFFFFFF));
        canvas.drawLine(x + w + dp(getContext(), 98), nyOff2, x + w + dp(getContext(), 98), nyOff2 + dp(getContext(), 64), paint);
        canvas.drawLine(x + w, nyOff2 + dp(getContext(), 32), x + w + columnWidth, nyOff2 + dp(getContext(), 32), paint);

        if (right.promotionEntity != null) {
            this.drawTeam(canvas, x + w, nyOff2, right.promotionEntity.getTeam1Logo(), right.promotionEntity.getTeam1Name(), right.promotionEntity.getTeam1BoScore(), right.promotionEntity.getTeam1Score(), right.promotionEntity.getPromotionMode(), right.promotionEntity.getWinner() == 1);
            this.drawTeam(canvas, x + w, nyOff2 + dp(getContext(), 32), right.promotionEntity.getTeam2Logo(), right.promotionEntity.getTeam2Name(), right.promotionEntity.getTeam2BoScore(), right.promotionEntity.getTeam2Score(), right.promotionEntity.getPromotionMode(), right.promotionEntity.getWinner() == 2);
        }

        int progressStartX2 = x + w + columnWidth;
        int progressStartY2 = nyOff2 + dp(getContext(), 32);

        //横向箭头
        paint.setAntiAlias(true);
        // This connector uses the divider color, while drawLeafBracket's connector uses the
        // outline color.
        paint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_EEEEEE_0AFFFFFF));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(getContext(), 1));
        canvas.drawLine(progressStartX, progressStartY, progressStartX + dp(getContext(), 5), progressStartY, paint);//上
        canvas.drawLine(progressStartX + dp(getContext(), 5), progressStartY, progressStartX2 + dp(getContext(), 5), progressStartY2, paint);//中
        canvas.drawLine(progressStartX2 + dp(getContext(), 5), progressStartY2, progressStartX2, progressStartY2, paint);//下

        // The parent is taken from left's entity only. When no entity has that id, null is
        // returned and onDraw drops this pair from the next pass.
        FootballPromotionEntity e = this.findById(left.promotionEntity.getParentId());
        if (e != null) {
            // The next anchor's y is the upper stub plus nyOff / 2 dp, which centres the next 64
            // dp box between the two stubs. With nyOff 92 the stubs are at y + 32 and y + 188
            // (midpoint y + 110), and the next box spans y + 78 to y + 142.
            return new FootballPromotionNextNode(e, progressStartX + dp(getContext(), 5), progressStartY + dp(getContext(), nyOff / 2));
        }
        return null;
    }

    /**
     * 只剩一个节点时画单独的比赛方块，并在胜者一侧画图标
     */
    private void drawSingleBracket(Canvas canvas, int x, int y, FootballPromotionNextNode node, int level) {
        // Used when a pass has exactly one anchor. The match is drawn alone, with a marker 20 dp
        // left of x on the winning team's row: 10 dp down for team 1, 42 dp for team 2. A winner
        // value other than 1 or 2 draws no marker, and no connector or anchor follows.
        Bitmap dout = BitmapFactory.decodeResource(getResources(), R.drawable.n_8a);
        if (node.promotionEntity.getWinner() == 1) {
            this.drawIcon(canvas, dout, x - dp(getContext(), 20), y + dp(getContext(), 10));
        } else if (node.promotionEntity.getWinner() == 2) {
            this.drawIcon(canvas, dout, x - dp(getContext(), 20), y + dp(getContext(), 42));
        }
        int w = columnWidth;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_bfc5d1_1affffff));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(getContext(), 1));
        // Same 6 dp stub as in drawBracketLevel, from the incoming connector to the box at x + 6
        // dp.
        canvas.drawLine(x, y + dp(getContext(), 32), x + dp(getContext(), 6), y + dp(getContext(), 32), paint);

        int sw = dp(getContext(), 0.5f);
        //矩形stroke的宽度
        Paint mCurTitlePaint = new Paint();
        mCurTitlePaint.setAntiAlias(true);
        mCurTitlePaint.setStrokeWidth(sw);
        Path pathUpTop = PromotionChartUtils.buildFlippedTabPath(x + dp(getContext(), 6), y, x + dp(getContext(), 6) + w, y + dp(getContext(), 32), dp(getContext(), 4), dp(getContext(), 4), true);
        mCurTitlePaint.setStyle(Paint.Style.FILL);
        if (node.promotionEntity.getWinner() == 1) {
            mCurTitlePaint.setColor(winnerColor);
        } else {
            mCurTitlePaint.setColor(loserColor);
        }
        canvas.drawPath(pathUpTop, mCurTitlePaint);

        Path pathUpBottom = PromotionChartUtils.buildTabPath(x + dp(getContext(), 6), y + dp(getContext(), 32), x + dp(getContext(), 6) + w, y + dp(getContext(), 64), dp(getContext(), 4), dp(getContext(), 4), true);
        mCurTitlePaint.setStyle(Paint.Style.FILL);
        if (node.promotionEntity.getWinner() == 2) {
            mCurTitlePaint.setColor(winnerColor);
        } else {
            mCurTitlePaint.setColor(loserColor);
        }
        canvas.drawPath(pathUpBottom, mCurTitlePaint);
        mCurTitlePaint.setStyle(Paint.Style.STROKE);
        mCurTitlePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_bfc5d1_1affffff));
        RectF rect = new RectF(x + dp(getContext(), 6), y, x + dp(getContext(), 6) + w, y + dp(getContext(), 64));
        canvas.drawRoundRect(rect, dp(getContext(), 4), dp(getContext(), 4), mCurTitlePaint);
        paint.setStrokeWidth(dp(getContext(), 0.5f));
        paint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_EEEEEE_0AFFFFFF));
        canvas.drawLine(x + dp(getContext(), 6) + dp(getContext(), 98), y, x + dp(getContext(), 6) + dp(getContext(), 98), y + dp(getContext(), 64), paint);
        canvas.drawLine(x + dp(getContext(), 6), y + dp(getContext(), 32), x + dp(getContext(), 6) + w, y + dp(getContext(), 32), paint);

        if (node.promotionEntity != null) {
            this.drawTeamWithFlag(canvas, x + dp(getContext(), 6), y, node.promotionEntity.getTeam1Logo(), node.promotionEntity.getTeam1Name(), node.promotionEntity.getTeam1BoScore(), node.promotionEntity.getTeam1Score(), node.promotionEntity.getPromotionMode(), node.promotionEntity.getWinner() == 1, true);
            this.drawTeamWithFlag(canvas, x + dp(getContext(), 6), y + dp(getContext(), 32), node.promotionEntity.getTeam2Logo(), node.promotionEntity.getTeam2Name(), node.promotionEntity.getTeam2BoScore(), node.promotionEntity.getTeam2Score(), node.promotionEntity.getPromotionMode(), node.promotionEntity.getWinner() == 2, true);
        }

    }

    /**
     * 获取头像成功才显示真实的
     */
    private void drawTeam(Canvas canvas, int x, int y, String url, String text, List<Integer> boScore, Integer score, String promotionMode, boolean isWinner) {
        // Plain team row: forwards with the flag set to false, while drawSingleBracket calls
        // drawTeamWithFlag with true.
        drawTeamWithFlag(canvas, x, y, url, text, boScore, score, promotionMode, isWinner, false);
    }

    private void drawTeamWithFlag(Canvas canvas, int x, int y, String url, String text, List<Integer> boScore, Integer score, String promotionMode, boolean isWinner, boolean isRound) {
        //画头像
        Bitmap dout = this.loadBitmap(url);
        this.drawIcon(canvas, dout, x + dp(getContext(), 7), y + dp(getContext(), 9));

        //画 小标签
        if (isWinner && !TextUtils.isEmpty(promotionMode) && !"null".equalsIgnoreCase(promotionMode) && !"n".equalsIgnoreCase(promotionMode)) {
            Paint _paint = new Paint();
            _paint.setAntiAlias(true);
            _paint.setColor(Color.parseColor("#ff5858"));
            _paint.setStyle(Paint.Style.FILL);

            // The rounded rect plus a plain rect over its top 5 dp gives square upper corners
            // while the lower corners stay rounded.
            RectF rect = new RectF(x + dp(getContext(), 3), y, x + dp(getContext(), 11), y + dp(getContext(), 9));
            canvas.drawRoundRect(rect, dp(getContext(), 4), dp(getContext(), 4), _paint);

            rect = new RectF(x + dp(getContext(), 3), y, x + dp(getContext(), 11), y + dp(getContext(), 5));
            canvas.drawRect(rect, _paint);

            _paint.setColor(Color.parseColor("#ffffff"));
            _paint.setTextSize(dp(getContext(), 6));
            canvas.drawText(promotionMode, x + dp(getContext(), 5), y + dp(getContext(), 6), _paint);
        }

        Paint _paint = new Paint();
        _paint.setAntiAlias(true);
        _paint.setTextSize(dp(getContext(), 11));
        if (isWinner) {
            _paint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_2C2A29_E5FFFFFF));
        } else {
            _paint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_2C2A29_E5FFFFFF));
        }
        // An empty or null name shows as "-".
        text = TextUtils.isEmpty(text) ? "-" : text;
        //画球队文字
        canvas.drawText(ellipsize(_paint, text, dp(getContext(), 64)), x + dp(getContext(), 24), y + dp(getContext(), 8) + dp(getContext(), 12), _paint);
        _paint.setTextSize(dp(getContext(), 11));
        _paint.setColor(Color.parseColor("#888888"));

        // A null boScore list skips both columns. A short list or a null element shows "-" in that
        // column, so [2] draws "2" and "-".
        if (boScore != null) {
            String bs1 = boScore.size() < 1 || boScore.get(0) == null ? "-" : String.valueOf(boScore.get(0));
            _paint.setTextAlign(Paint.Align.CENTER);
            // dp(23) / 2 is integer division of the pixel width: 23 px at density 2, and 35 / 2 =
            // 17 px at density 1.5.
            canvas.drawText(bs1, x + dp(getContext(), 98) + dp(getContext(), 23) / 2, y + dp(getContext(), 8) + dp(getContext(), 12), _paint);

            String bs2 = boScore.size() < 2 || boScore.get(1) == null ? "-" : String.valueOf(boScore.get(1));
            _paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(bs2, x + dp(getContext(), 122) + dp(getContext(), 23) / 2, y + dp(getContext(), 8) + dp(getContext(), 12), _paint);
        }

        // A null total shows "-". The total is drawn bold in the name color, unlike the grey leg
        // scores.
        String s = score == null ? "-" : String.valueOf(score);
        _paint.setTextAlign(Paint.Align.CENTER);
        _paint.setColor(SkinCompatResources.getColor(getContext(), R.color.skin_2C2A29_E5FFFFFF));
        _paint.setFakeBoldText(true);
        canvas.drawText(s, x + dp(getContext(), 146) + dp(getContext(), 23) / 2, y + dp(getContext(), 8) + dp(getContext(), 12), _paint);
    }

    private Bitmap loadBitmap(String url) {
        // Returns the cached logo when there is one. Otherwise it starts loadLogo and returns the
        // placeholder at once, so the real logo appears on the redraw that loadLogo's callback
        // posts.
        Bitmap bitmap = bitmapCache.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        this.loadLogo(url);
        return placeholderBitmap;
    }

    private void init() {
        // Colors are read from the skin only here, and no other method in this class assigns
        // winnerColor or loserColor.
        winnerColor = SkinCompatResources.getColor(getContext(), R.color.skin_f8faff_14FFFFFF);
        loserColor = SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_OAFFFFFF);

        basePaint.setAntiAlias(true);
        // Default measured size until setSize is called.
        viewWidth = dp(getContext(), 400);
        viewHeight = dp(getContext(), 600);
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.h_1t);
    }

    private void loadLogo(final String url) {
        // Empty or null URLs start no request, so those rows keep the placeholder.
        if (!TextUtils.isEmpty(url)) {
            // The target asks Glide for a 100 x 100 px bitmap, which drawIcon later fits to 14 dp.
            // On delivery the bitmap is cached under its URL and a redraw is posted, and
            // loadBitmap then serves it from the cache.
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>(100, 100) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    bitmapCache.put(url, resource);
                    refresh();
                }
            };
            Glide.with(getContext())
                    .asBitmap()
                    .load(url)
                    .into(target);
        }
    }

    private String ellipsize(Paint paint, String text, int maxWidth) {
        // breakText counts, measuring forward, how many characters fit in maxWidth. That prefix
        // gets "..." appended, so the result can exceed maxWidth by the width of the dots. Text
        // that already fits is returned unchanged.
        if (paint.measureText(text) > maxWidth) {
            int len = paint.breakText(text, 0, text.length(), true, maxWidth, null);
            text = text.substring(0, len) + "...";
        }
        return text;
    }

    private void refresh() {
        // postInvalidate may be called from any thread, so Glide's callback can request the
        // redraw. The redraw itself runs on the UI thread.
        postInvalidate();
    }


    //寻找一个父节点的唯一孩子，并为其建立上下子节点
    public FootballPromotionEntity findOnlyChild(int parentId) {
        // Succeeds only when exactly one entity has the given parent id, and links that entity's
        // top and bottom subtrees. For parent id 0, childrenOf stops at the first hit, so any
        // entity with parent 0 is taken as the root.
        List<FootballPromotionEntity> children = childrenOf(parentId);
        if (children != null && children.size() == 1) {
            FootballPromotionEntity child = children.get(0);
            linkChildren(child);
            return child;
        }
        return null;
    }

    public FootballPromotionEntity getRootNode() {
        return this.rootNode;
    }

    /**
     * 根据父节点的id，返回所有孩子
     */
    public List<FootballPromotionEntity> childrenOf(int parentId) {
        // Scans entities in list order and collects those with the given parent id. For parent id
        // 0 it stops after the first hit, so that call returns at most one entity. entities must
        // be set before this runs, because it is iterated directly.
        List<FootballPromotionEntity> children = new ArrayList<>();
        for (FootballPromotionEntity e : this.entities) {
            if (e.getParentId() == parentId) {
                children.add(e);
                if (parentId == 0) {
                    break;
                }
            }
        }
        return children;
    }

    public void linkChildren(FootballPromotionEntity node) {
        // Only a node with exactly two children gets top and bottom. The child with the smaller
        // lineOrder becomes top, and on equal lineOrder the second one found does. Recursion goes
        // into both children, so one call from the root links the whole tree. Nodes with zero,
        // one, or three or more children are left untouched.
        List<FootballPromotionEntity> children = childrenOf(node.getId());
        if (children != null && children.size() == 2) {
            FootballPromotionEntity first = children.get(0);
            FootballPromotionEntity second = children.get(1);
            if (first.getLineOrder() < second.getLineOrder()) {
                node.top = first;
                node.bottom = second;
            } else {
                node.top = second;
                node.bottom = first;
            }
            linkChildren(node.top);
            linkChildren(node.bottom);
        }
    }

    public FootballPromotionEntity findById(int id) {
        // Linear scan that returns the first entity with the id, or null. The draw methods use it
        // to climb from a match to its parent.
        for (FootballPromotionEntity entity : entities) {
            if (entity.getId() == id) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 逐层画出对阵图：先画最底层，再两两合并向上画
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setData has added matches for the current round.
        if (this.roundEntities == null || this.roundEntities.size() <= 0) {
            return;
        }
        {
            //先把最后一轮的求出来
            CopyOnWriteArrayList<FootballPromotionEntity> roundEntitiesCopy = new CopyOnWriteArrayList<FootballPromotionEntity>();
            roundEntitiesCopy.clear();
            // Iterating a CopyOnWriteArrayList walks a snapshot, so removing matches from the copy
            // inside the loop is allowed. The contains check then skips matches already drawn as a
            // sibling.
            roundEntitiesCopy.addAll(this.roundEntities);

            int i = 0;
            CopyOnWriteArrayList<FootballPromotionNextNode> nodes = new CopyOnWriteArrayList<FootballPromotionNextNode>();
            for (FootballPromotionEntity root : roundEntitiesCopy) {
                if (roundEntitiesCopy.size() <= 0) {
                    break;
                }
                if (!roundEntitiesCopy.contains(root)) {
                    continue;
                }

                // Siblings come from the full entity list, not only this round, and include root
                // itself. All of them are removed from the copy after drawing, so each pair is
                // drawn once.
                List<FootballPromotionEntity> child = this.childrenOf(root.getParentId());

                int xOff = 13, yOff = 13, nyOff = 84;
                // Each drawn pair moves down 156 dp (72 + 84): i = 0 starts at 13 dp, i = 1 at 169
                // dp and i = 2 at 325 dp. i advances only for groups not yet removed, so pairs
                // stack without gaps.
                int rtn = dp(getContext(), (i * 72) + yOff + (i * nyOff));
                int l = dp(getContext(), xOff);

                // Groups with fewer than two siblings draw nothing but are still removed. A match
                // with parent id 0 is one such group, because childrenOf returns at most one
                // entity then.
                if (child != null && child.size() >= 2) {
                    //先画底部的
                    FootballPromotionNextNode node = this.drawLeafBracket(canvas, l, rtn, child);
                    if (node != null) {
                        nodes.add(node);
                    }
                }

                roundEntitiesCopy.removeAll(child);
                i++;
            }
            // Level for the first merge pass. It drops by one per pass and picks that pass's
            // spacing row in drawBracketLevel.
            int leftCode = this.roundCount - 1;

            //一层一层向下规划，循环到倒数第7
            CopyOnWriteArrayList<FootballPromotionNextNode> lfNodes = new CopyOnWriteArrayList<FootballPromotionNextNode>();
            // Each pass pairs anchors 0 and 1, 2 and 3, and so on; an odd last anchor is not drawn
            // in that pass. A pass with exactly one anchor draws it with drawSingleBracket and
            // leaves the next list empty, so the later passes draw nothing.
            if (nodes.size() > 1) {
                for (int j = 0; j < nodes.size(); j += 2) {
                    if (j < nodes.size() && (j + 1) < nodes.size()) {
                        FootballPromotionNextNode lt = nodes.get(j);
                        FootballPromotionNextNode rt = nodes.get(j + 1);
                        // The pair is drawn at the upper anchor. The lower box's position comes
                        // from the spacing table, not from rt's own coordinates.
                        FootballPromotionNextNode node = this.drawBracketLevel(canvas, lt.startX, lt.startY, lt, rt, leftCode);
                        if (node != null) {
                            lfNodes.add(node);
                        }
                    }
                }
            } else {
                if (nodes.size() == 1) {
                    FootballPromotionNextNode lt = nodes.get(0);
                    this.drawSingleBracket(canvas, lt.startX, lt.startY, lt, leftCode);
                }
            }

            // Second pass: the same pairing, applied to the anchors returned by the first pass,
            // one level lower.
            leftCode -= 1;
            CopyOnWriteArrayList<FootballPromotionNextNode> lfNodes2 = new CopyOnWriteArrayList<FootballPromotionNextNode>();
            if (lfNodes.size() > 1) {
                for (int j = 0; j < lfNodes.size(); j += 2) {
                    if (j < lfNodes.size() && (j + 1) < lfNodes.size()) {
                        FootballPromotionNextNode lt = lfNodes.get(j);
                        FootballPromotionNextNode rt = lfNodes.get(j + 1);
                        FootballPromotionNextNode node = this.drawBracketLevel(canvas, lt.startX, lt.startY, lt, rt, leftCode);
                        if (node != null) {
                            lfNodes2.add(node);
                        }
                    }
                }
            } else {
                if (lfNodes.size() == 1) {
                    FootballPromotionNextNode lt = lfNodes.get(0);
                    this.drawSingleBracket(canvas, lt.startX, lt.startY, lt, leftCode);
                }
            }

            // Third pass, one level lower again. The spacing doubles from the previous pass when
            // the round count has a row for this level.
            leftCode -= 1;
            CopyOnWriteArrayList<FootballPromotionNextNode> lfNodes3 = new CopyOnWriteArrayList<FootballPromotionNextNode>();
            if (lfNodes2.size() > 1) {
                for (int j = 0; j < lfNodes2.size(); j += 2) {
                    if (j < lfNodes2.size() && (j + 1) < lfNodes2.size()) {
                        FootballPromotionNextNode lt = lfNodes2.get(j);
                        FootballPromotionNextNode rt = lfNodes2.get(j + 1);
                        FootballPromotionNextNode node = this.drawBracketLevel(canvas, lt.startX, lt.startY, lt, rt, leftCode);
                        if (node != null) {
                            lfNodes3.add(node);
                        }
                    }
                }
            } else {
                if (lfNodes2.size() == 1) {
                    FootballPromotionNextNode lt = lfNodes2.get(0);
                    this.drawSingleBracket(canvas, lt.startX, lt.startY, lt, leftCode);
                }
            }

            // Fourth pass over the anchors from the third.
            leftCode -= 1;
            CopyOnWriteArrayList<FootballPromotionNextNode> lfNodes4 = new CopyOnWriteArrayList<FootballPromotionNextNode>();
            if (lfNodes3.size() > 1) {
                for (int j = 0; j < lfNodes3.size(); j += 2) {
                    if (j < lfNodes3.size() && (j + 1) < lfNodes3.size()) {
                        FootballPromotionNextNode lt = lfNodes3.get(j);
                        FootballPromotionNextNode rt = lfNodes3.get(j + 1);
                        FootballPromotionNextNode node = this.drawBracketLevel(canvas, lt.startX, lt.startY, lt, rt, leftCode);
                        if (node != null) {
                            lfNodes4.add(node);
                        }
                    }
                }
            } else {
                if (lfNodes3.size() == 1) {
                    FootballPromotionNextNode lt = lfNodes3.get(0);
                    this.drawSingleBracket(canvas, lt.startX, lt.startY, lt, leftCode);
                }
            }

            // Fifth pass over the anchors from the fourth.
            leftCode -= 1;
            CopyOnWriteArrayList<FootballPromotionNextNode> lfNodes5 = new CopyOnWriteArrayList<FootballPromotionNextNode>();
            if (lfNodes4.size() > 1) {
                for (int j = 0; j < lfNodes4.size(); j += 2) {
                    if (j < lfNodes4.size() && (j + 1) < lfNodes4.size()) {
                        FootballPromotionNextNode lt = lfNodes4.get(j);
                        FootballPromotionNextNode rt = lfNodes4.get(j + 1);
                        FootballPromotionNextNode node = this.drawBracketLevel(canvas, lt.startX, lt.startY, lt, rt, leftCode);
                        if (node != null) {
                            lfNodes5.add(node);
                        }
                    }
                }
            } else {
                if (lfNodes4.size() == 1) {
                    FootballPromotionNextNode lt = lfNodes4.get(0);
                    this.drawSingleBracket(canvas, lt.startX, lt.startY, lt, leftCode);
                }
            }

            // Sixth pass over the anchors from the fifth.
            leftCode -= 1;
            CopyOnWriteArrayList<FootballPromotionNextNode> lfNodes6 = new CopyOnWriteArrayList<FootballPromotionNextNode>();
            if (lfNodes5.size() > 1) {
                for (int j = 0; j < lfNodes5.size(); j += 2) {
                    if (j < lfNodes5.size() && (j + 1) < lfNodes5.size()) {
                        FootballPromotionNextNode lt = lfNodes5.get(j);
                        FootballPromotionNextNode rt = lfNodes5.get(j + 1);
                        FootballPromotionNextNode node = this.drawBracketLevel(canvas, lt.startX, lt.startY, lt, rt, leftCode);
                        if (node != null) {
                            lfNodes6.add(node);
                        }
                    }
                }
            } else {
                if (lfNodes5.size() == 1) {
                    FootballPromotionNextNode lt = lfNodes5.get(0);
                    this.drawSingleBracket(canvas, lt.startX, lt.startY, lt, leftCode);
                }
            }

            leftCode -= 1;
            // Seventh pass. The anchors it returns are not collected, so drawing stops after it.
            if (lfNodes6.size() > 1) {
                for (int j = 0; j < lfNodes6.size(); j += 2) {
                    if (j < lfNodes6.size() && (j + 1) < lfNodes6.size()) {
                        FootballPromotionNextNode lt = lfNodes6.get(j);
                        FootballPromotionNextNode rt = lfNodes6.get(j + 1);
                        this.drawBracketLevel(canvas, lt.startX, lt.startY, lt, rt, leftCode);
                    }
                }
            } else {
                if (lfNodes6.size() == 1) {
                    FootballPromotionNextNode lt = lfNodes6.get(0);
                    this.drawSingleBracket(canvas, lt.startX, lt.startY, lt, leftCode);
                }
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored, and the view always reports viewWidth x viewHeight.
        setMeasuredDimension(viewWidth, viewHeight);
    }


    /**
     * 设置视图测量时使用的宽高
     */
    public void setSize(int width, int height) {
        // Takes effect at the next measure, because this method requests no layout itself.
        this.viewWidth = width;
        this.viewHeight = height;
    }

    /**
     * 应该在之前算出roundCount ，一般是已知的
     */
    public void setData(List<FootballPromotionEntity> matches, int currRounds) {
        // The list passed on the previous call is cleared in place here. Passing that same list
        // instance again keeps it as it is.
        if (this.entities != null && this.entities != matches) {
            this.entities.clear();
        }

        // The previous round's matches and root are dropped before the new list is read.
        if (this.roundEntities != null) {
            this.roundEntities.clear();
        }
        this.rootNode = null;

        this.entities = matches;
        this.roundCount = currRounds;
        if (this.entities != null) {
            // The tree is linked as a side effect of finding the root. If a list is given but no
            // entity has parent id 0, the method returns here: roundEntities stays empty,
            // columnWidth is left as it was and invalidate is not called.
            this.rootNode = this.findOnlyChild(0);
            if (this.rootNode == null) {
                return;
            }
        }
        // Box width of 169 dp. The drawing methods place connectors at x + columnWidth.
        this.columnWidth = dp(getContext(), 169);

        if (this.entities != null) {
            for (FootballPromotionEntity entity : this.entities) {
                // Only matches whose roundOrder equals currRounds become the starting row.
                if (entity.getRoundOrder() == this.roundCount) {
                    this.roundEntities.add(entity);
                }

            }
            try {
                // Ascending lineOrder fixes the top-to-bottom order of the leaf pairs in onDraw. A
                // comparison that throws counts as equal, and a failure of the sort itself is
                // printed, after which setData still requests a redraw.
                Collections.sort(this.roundEntities, new Comparator<FootballPromotionEntity>() {
                    @Override
                    public int compare(FootballPromotionEntity t1, FootballPromotionEntity t2) {
                        try {
                            return t1.getLineOrder() - t2.getLineOrder();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return 0;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Requests the redraw that runs onDraw with the new data.
        invalidate();
    }
}

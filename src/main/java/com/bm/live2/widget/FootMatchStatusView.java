/*
 * Draws a vertical list of match events, one node per event: a thin track joining a dot per node,
 * then an icon, a time and a player name. The nodes sit against the right edge or the left edge,
 * chosen by the text_alignment attribute. Nodes come from addNode, either directly or through
 * setNodes, which walks a LinkedHashMap of MatchStatus in order. addNode also sets the icon size
 * and row spacing that onMeasure and onDraw read. onDraw rebuilds both text layouts of every node
 * on each pass. applySkin reloads the five paint colours from the active skin.
 */
package com.bm.live2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.match.MatchStatus;
import com.bm.live2.common.utils.CollectionUtils;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.supportappcompat.content.res.SkinCompatVectorResources;
import com.github.zalsabex.supportappcompat.widget.SkinCompatView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc  : 足球比赛状态节点列表
 * </pre>
 */
public class FootMatchStatusView extends SkinCompatView {

    /**
     * Set equal to iconCenterX in addNode, so in onDraw `top - iconCenterX + iconInset` reduces to
     * `top` and each icon starts exactly at its row offset.
     */
    private float iconInset;
    /**
     * These three stay 0 until addNode accepts its first node, so an empty view measures to its
     * padding only.
     */
    private int iconHeight = 0;
    private int iconWidth = 0;
    private int nodeSpacing = 0;
    private float textPadding = (float) 0;

    /**
     * Colour resource ids, resolved through getSkinColor; the dots reuse the track colour and the
     * time text reuses the title colour.
     */
    private int trackColorRes = R.color.skin_E9EDF4_434144;
    private int outlineColorRes = R.color.color_9ba7bd;
    private int dotColorRes = trackColorRes;
    private int titleColorRes = R.color.skin_9ba7bd_66ffffff;
    private int timeColorRes = titleColorRes;

    private int trackWidth = 0;
    /**
     * Half the icon width; onDraw also uses it as the vertical offset from a row's top to its dot
     * centre, which is where the track begins.
     */
    private float iconCenterX = (float) 0;
    private float trackHalfWidth = 0;

    private Paint trackPaint;
    private Paint outlinePaint;
    private Paint dotPaint;
    private TextPaint titlePaint;
    private TextPaint timePaint;

    /**
     * Rewritten for every node during onDraw; it holds the width handed to that node's title
     * layout.
     */
    private int titleRight = 0;

    /**
     * Holds only nodes that got an icon; insertion order is drawing order, top to bottom.
     */
    private final List<StatusNode> nodes = new ArrayList<>();

    private int textAlignment = 0;//0:节点靠右;其他:节点靠左

    public FootMatchStatusView(Context context) {
        this(context, null);
    }

    public FootMatchStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootMatchStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null when the view is built in code, and the alignment then stays 0.
        if (attrs != null) {
            final TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.FootMatchStatusView);
            try {
                textAlignment = ta.getInt(R.styleable.FootMatchStatusView_text_alignment, 0);
            } finally {
                // Recycled in finally so the TypedArray is released even if reading the attribute
                // throws.
                ta.recycle();
            }
        }
        initPaints(context);
    }

    private float dpToPx(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * In the layout editor the colour comes straight from the context; at runtime it goes through
     * SkinCompatResources so the current skin's value is returned.
     */
    private int getSkinColor(int colorRes) {
        return this.isInEditMode() ? getContext().getColor(colorRes) : SkinCompatResources.getColor(this.getContext(), colorRes);
    }

    /**
     * Returns null for ids 0 and -1. If the skin-aware vector loader throws, the plain
     * ContextCompat loader is used instead.
     */
    private Drawable getIconDrawable(@DrawableRes int id) {
        if (id == -1 || id == 0) return null;
        if (isInEditMode()) return ContextCompat.getDrawable(getContext(), id);
        try {
            return SkinCompatVectorResources.getDrawableCompat(getContext(), id);
        } catch (Exception e) {
            return ContextCompat.getDrawable(getContext(), id);
        }
    }


    /**
     * Text padding is 2dp, both text paints are 9sp, and the time text uses the din_alternate_bold
     * font.
     */
    private void initPaints(Context context) {
        {
            textPadding = dpToPx(2);
            trackPaint = new Paint();
            trackPaint.setColor(getSkinColor(trackColorRes));
        }
        {

            outlinePaint = new Paint();
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeWidth(dpToPx(2));
            outlinePaint.setColor(getSkinColor(outlineColorRes));
            outlinePaint.setAntiAlias(true);
        }

        {
            dotPaint = new Paint();
            dotPaint.setColor(getSkinColor(dotColorRes));
            dotPaint.setAntiAlias(true);
        }

        {
            titlePaint = new TextPaint();
            titlePaint.setColor(getSkinColor(titleColorRes));
            titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics()));
            titlePaint.setAntiAlias(true);
        }

        {

            timePaint = new TextPaint();
            timePaint.setColor(getSkinColor(timeColorRes));
            timePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics()));
            timePaint.setTypeface(ResourcesCompat.getFont(context, R.font.din_alternate_bold));
            timePaint.setAntiAlias(true);
        }
        // In the layout editor five sample nodes are added, one for each handled type id, so the
        // preview shows a filled list.
        if (isInEditMode()) {
            addNode("苏万娜·塞巴斯蒂安", "72'", 22);
            addNode("托马斯·拉赫登索", "89'", 21);
            addNode("亚历山大-阿诺徳", "120'", 4);
            addNode("布卡约-萨卡", "80'", 9);
            addNode("墨特-穆尔社", "76'", 2);
        }
    }

    /**
     * A null title becomes an empty string. A typeId outside the five handled cases leaves the
     * icon null, and the node is then dropped without notice.
     */
    public void addNode(String title, String time, int typeId) {
        StatusNode node = new StatusNode();
        node.title = null != title ? title : "";
        node.time = time;
        switch (typeId){
            case 2:
                node.icon = getIconDrawable(R.drawable.n_6g);
                break;
            case 22:
                node.icon = getIconDrawable(R.drawable.n_60);
                break;
            case 21:
                node.icon = getIconDrawable(R.drawable.n_6r);
                break;
            case 4:
                node.icon = getIconDrawable(R.drawable.n_ln);
                break;
            case 9:
                node.icon = getIconDrawable(R.drawable.n_6o);
                break;
            default:
                break;
        }
        if (null == node.icon) return;

        {
            // At density 2.0 each of these is 20 px, and nodeSpacing becomes 14 + 20 = 34 px, the
            // distance between row tops.
            iconWidth = (int) dpToPx(10);//内部图标的宽度
            iconHeight = (int) dpToPx(10);//内部图标的高度
            nodeSpacing = (int) dpToPx(10 - 3) + iconHeight;
        }
        {
            // At density 2.0: trackWidth 2, iconCenterX 10, trackHalfWidth 1, iconInset 10. The
            // values are recomputed identically on every accepted node.
            trackWidth = (int) dpToPx(1);
            iconCenterX = iconWidth / 2f;
            trackHalfWidth = trackWidth / 2f;
            iconInset = iconCenterX;
        }
        nodes.add(node);
    }

    /**
     * Recolours every paint from the current skin, then invalidates so the next draw uses the new
     * colours.
     */
    @Override
    public void applySkin() {
        this.trackPaint.setColor(getSkinColor(trackColorRes));
        this.outlinePaint.setColor(getSkinColor(outlineColorRes));
        this.dotPaint.setColor(getSkinColor(dotColorRes));
        this.titlePaint.setColor(getSkinColor(titleColorRes));
        this.timePaint.setColor(getSkinColor(timeColorRes));
        super.applySkin();
        this.invalidate();
    }

    /**
     * Returns the backing list itself, not a copy, so callers' edits change what gets drawn.
     */
    public List<StatusNode> getNodes() {
        return nodes;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until at least one node exists.
        if (CollectionUtils.isEmpty(nodes)) return;
        final int width = getWidth();
        final int height = getHeight();
        final int paddingTop = getPaddingTop();
        final float iconCenterX = this.iconCenterX;

        // Dot radius 2dp and a 4dp gap between dot and icon; at density 2.0 these are 4 px and 8
        // px.
        final float dotRadius = dpToPx(2);
        final float dotSpacing = dpToPx(4);
        if (textAlignment == 0) {
            int lineSize = nodes.size();
            //竖线居右
            float lineCenterX = width - dotRadius - (float) trackWidth / 2;
            // The track runs from the first dot's centre to the last; with one node its height is
            // zero. Example: width 300, dotRadius 4, trackWidth 2 gives x 295..297, centred on the
            // dot at x 296.
            canvas.drawRect(lineCenterX, paddingTop + iconCenterX, lineCenterX + trackWidth, paddingTop + iconCenterX + nodeSpacing * (lineSize - 1), this.trackPaint);
            for (int i = 0; i < lineSize; i++) {
                StatusNode node = nodes.get(i);
                // Example: with nodeSpacing 34, node i = 2 gets top 68.
                float top = nodeSpacing * i;
                canvas.drawCircle(
                        width - dotRadius,
                        paddingTop + iconCenterX + top,
                        dotRadius,
                        dotPaint
                );
                // Icon's left edge: 300 - 8 - 8 - 20 = 264 in the running example.
                float left = width - 2 * dotRadius - dotSpacing - (float) iconWidth;
                float icTopSpacing = top - iconCenterX + iconInset;
                float icTop = paddingTop + icTopSpacing;
                // The bottom is top + 2 × iconCenterX, so the icon box is iconWidth tall and its
                // centre lines up with the dot centre.
                node.icon.setBounds((int) left,
                        (int) icTop,
                        (int) (iconWidth + left),
                        (int) (paddingTop + top + iconCenterX + iconInset)
                );
                node.icon.draw(canvas);

                //时间
                int timeWidth = (int) timePaint.measureText(node.time);
                // Right end of the title: the icon's left edge minus the time width and two
                // paddings. Example: 264 - 8 - 14 = 242 for a 14 px time and 4 px padding. The
                // same value is the title layout width.
                titleRight = (int) (left - textPadding * 2 - timeWidth);
                // Both layouts are single-line and ellipsized at the start, so an over-long name
                // loses its beginning. The time layout is exactly as wide as its measured text.
                node.timeLayout = StaticLayout.Builder.obtain(node.time, 0, node.time.length(),
                                timePaint, timeWidth)
                        .setEllipsize(TextUtils.TruncateAt.START)
                        .setIncludePad(false)
                        .setMaxLines(1)
                        .build();
                //名称
                node.titleLayout = StaticLayout.Builder.obtain(node.title, 0, node.title.length(),
                                titlePaint, titleRight)
                        .setEllipsize(TextUtils.TruncateAt.START)
                        .setIncludePad(false)
                        .setMaxLines(1)
                        .build();
                // Centres the text vertically on the icon. Example: icon 20 px, layout 24 px gives
                // icTop - 2.
                float itemHeight = (iconHeight - node.titleLayout.getHeight()) / 2f + icTop;
                canvas.save();
                // Shifts by the line width so the title's right end lands on titleRight; the title
                // is right-aligned.
                canvas.translate(titleRight - node.titleLayout.getLineWidth(0), itemHeight);
                node.titleLayout.draw(canvas);
                canvas.restore();

                float timeItemHeight = (iconHeight - node.timeLayout.getHeight()) / 2f + icTop;
                canvas.save();
                // The time ends one padding left of the icon. Since titleRight sits two paddings
                // plus the time width further left, one padding separates the title from the time.
                canvas.translate(left - node.timeLayout.getLineWidth(0) - textPadding, timeItemHeight);
                node.timeLayout.draw(canvas);
                canvas.restore();
            }
        } else {

            int lineSize = nodes.size();
            //竖线居左
            float lineCenterX = dotRadius - (float) trackWidth / 2;
            canvas.drawRect(lineCenterX, paddingTop + iconCenterX, lineCenterX + trackWidth, paddingTop + iconCenterX + nodeSpacing * (lineSize - 1), this.trackPaint);
            for (int i = 0; i < lineSize; i++) {
                StatusNode node = nodes.get(i);
                float top = nodeSpacing * i;
                canvas.drawCircle(
                        dotRadius,
                        paddingTop + iconCenterX + top,
                        dotRadius,
                        dotPaint
                );
                // The icon starts after the dot diameter and the gap: 8 + 8 = 16 px at density
                // 2.0.
                float left = dotRadius * 2 + dotSpacing;
                float icTopSpacing = top - iconCenterX + iconInset;
                float icTop = paddingTop + icTopSpacing;
                node.icon.setBounds((int) left,
                        (int) icTop,
                        (int) (iconWidth + left),
                        (int) (paddingTop + top + iconCenterX + iconInset)
                );
                node.icon.draw(canvas);

                int timeWidth = (int) timePaint.measureText(node.time);
                // Space left for the title after the icon, the time and two paddings. Example: 300
                // - 20 - 16 - 14 - 8 = 242.
                int right = (int) (width - (float) iconWidth - left - timeWidth - textPadding * 2);
                titleRight = right;
                node.timeLayout = StaticLayout.Builder.obtain(node.time, 0, node.time.length(),
                                timePaint, timeWidth)
                        .setEllipsize(TextUtils.TruncateAt.START)
                        .setMaxLines(1)
                        .setIncludePad(false)
                        .build();
                node.titleLayout = StaticLayout.Builder.obtain(node.title, 0, node.title.length(),
                                titlePaint, right)
                        .setEllipsize(TextUtils.TruncateAt.START)
                        .setIncludePad(false)
                        .setMaxLines(1)
                        .build();
                float itemHeight = (iconHeight - node.titleLayout.getHeight()) / 2f + icTop;
                canvas.save();
                // Starts the title at width - right (58 in the example), so it runs to the right
                // edge. The time occupies 40..54, leaving one padding before the title.
                canvas.translate(width - right, itemHeight);
                node.titleLayout.draw(canvas);
                canvas.restore();

                float timeItemHeight = (iconHeight - node.timeLayout.getHeight()) / 2f + icTop;
                canvas.save();
                // The time starts one padding right of the icon: 16 + 20 + 4 = 40.
                canvas.translate(left + (float) iconWidth + textPadding, timeItemHeight);
                node.timeLayout.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec size whatever its mode. The height ignores the spec and
        // is built only from padding plus content.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getPaddingTop() + getPaddingBottom();
        if (!CollectionUtils.isEmpty(nodes)) {
            // Evaluates as nodeSpacing * (size - 1) + iconHeight. At density 2.0 with 5 nodes: 34
            // * 4 + 20 = 156 px, plus padding.
            height += nodeSpacing * (nodes.size() - 1) + iconHeight;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Both layouts stay null until the node's first onDraw, which rebuilds them on every pass.
     */
    static class StatusNode {
        String title;
        String time;
        Drawable icon;
        StaticLayout titleLayout;
        StaticLayout timeLayout;
    }

    /**
     * Clears the list first, so a null map leaves the view empty. Keys are ignored, and map order
     * becomes drawing order. The finally block relayouts and redraws even on the early return or
     * if an entry throws.
     */
    public void setNodes(LinkedHashMap<String, MatchStatus> list) {
        try {
            this.nodes.clear();
            if (null == list) return;
            for (Map.Entry<String, MatchStatus> entry : list.entrySet()) {
                MatchStatus status = entry.getValue();
                addNode(status.getPlayerName(), status.getTimeStr(), status.getTypeId());
            }
        } finally {
            requestLayout();
            invalidate();
        }
    }

}

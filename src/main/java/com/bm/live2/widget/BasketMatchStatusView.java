/*
 * Draws a compact stack of stat rows, at most three when filled by setNodes. Each row is a rounded
 * pill holding a label and, in an inner highlighted block, a value, with the player's name drawn
 * outside the pill. textAlignment puts the pill on the right edge with the name to its left, or on
 * the left edge with the name to its right. onMeasure takes the given width, sizes the height from
 * the row count and gives names whatever width the pill leaves. onDraw then builds or rebuilds
 * each name layout for that width, because rows added before the first measure have none.
 */
package com.bm.live2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.match.MatchStatus;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.supportappcompat.widget.SkinCompatView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 用于显示球员的技术统计
 */

public class BasketMatchStatusView extends SkinCompatView {

    // 文本对齐方式：0表示右对齐，1表示左对齐
    private int textAlignment = 0; // 默认右对齐

    // 统计节点数据类
    static class StatusNode {
        String name; // 左侧球员名称
        String label; // 右侧标签，如"得分"、"篮板"、"助攻"
        String value; // 右侧值
        /**
         * Left null by addNode until nameMaxWidth is positive; onDraw fills it in or drops it.
         */
        StaticLayout nameLayout; // 预构建的球员名称文本布局
        StaticLayout labelLayout; // 预构建的标签文本布局
        StaticLayout valueLayout; // 预构建的数值文本布局
    }

    // 配置参数，在初始化时由dp换算为px
    private float totalWidth; // 总宽度
    private float rowHeight; // 行高
    private float outerRadius; // 外层圆角半径
    private float valueWidth; // 数值块宽度
    private float labelWidth; // 标签块宽度
    private float innerRadius; // 内层圆角半径
    private float rowSpacing; // 行间距
    private float innerPadding; // 背景和高亮之间的间距
    /**
     * 0 until the first onMeasure, then width - totalWidth - gap; a zero or negative result hides
     * all names.
     */
    private float nameMaxWidth; // 名称最大宽度，在测量时由宽度确定，故不在构造函数中定义
    private int nameColorRes = R.color.skin_9ba7bd_66ffffff; // 名称颜色
    /**
     * Reuses the name color resource, so label and name share one skin color.
     */
    private int labelColorRes = nameColorRes; // 标签颜色
    private int fillColorRes = R.color.skin_white_0AFFFFFF; // 填充颜色
    private int valueColorRes = R.color.skin_505B71_ccffffff; // 数值颜色
    private int backgroundColorRes = R.color.skin_f0f3f8_0affffff; // 背景颜色
    private float gap; // 水平间隙

    // 节点数据
    private final List<StatusNode> nodes = new ArrayList<>();

    // 画笔
    private Paint fillPaint;
    private Paint backgroundPaint;
    private TextPaint nameTextPaint;
    private TextPaint labelTextPaint;
    private TextPaint valueTextPaint;

    public BasketMatchStatusView(Context context) {
        this(context, null);
    }

    public BasketMatchStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasketMatchStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 读取自定义属性
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BasketMatchStatusView);
            try {
                // 0 keeps the pill on the right, and any other value takes the left-aligned
                // branches in onDraw.
                textAlignment = a.getInt(R.styleable.BasketMatchStatusView_text_alignment, 0);
            } finally {
                a.recycle();
            }
        }

        initPaints(context);
    }

    // 将dp转换为px
    private float toPx(float value) {
        // Example: at density 2.0, 47 dp becomes 94 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, getResources().getDisplayMetrics());
    }

    private int resolveColor(int res) {
        // The layout editor preview reads the color straight from the context, while at runtime it
        // goes through SkinCompatResources.
        if (isInEditMode()) {
            return getContext().getColor(res);
        }

        return SkinCompatResources.getColor(getContext(), res);
    }

    // 初始化画笔
    private void initPaints(Context context) {
        // 将所有尺寸从dp转换为px
        totalWidth = toPx(47f);
        rowHeight = toPx(16f);
        outerRadius = toPx(4f);
        // The pill width splits into the value block, the inner padding and the label area: at
        // density 2.0, 94 px = 46 + 1 + 47.
        valueWidth = toPx(23f);
        labelWidth = toPx(15f);
        innerRadius = toPx(3.5f);
        rowSpacing = toPx(2f);
        innerPadding = toPx(0.5f);
        gap = toPx(2f);

        // 名称文本画笔
        nameTextPaint = new TextPaint();
        nameTextPaint.setColor(resolveColor(nameColorRes));
        nameTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                10f, getResources().getDisplayMetrics()));

        // 标签文本画笔
        labelTextPaint = new TextPaint();
        labelTextPaint.setColor(resolveColor(labelColorRes));
        labelTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                9f, getResources().getDisplayMetrics()));

        // 数值文本画笔 - 使用DIN Alternate字体
        valueTextPaint = new TextPaint();
        valueTextPaint.setColor(resolveColor(valueColorRes));
        valueTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.din_alternate_bold));
        valueTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                10f, getResources().getDisplayMetrics()));

        // 高亮部分画笔
        fillPaint = new Paint();
        fillPaint.setColor(resolveColor(fillColorRes));
        fillPaint.setAntiAlias(true);

        // 背景画笔
        backgroundPaint = new Paint();
        backgroundPaint.setColor(resolveColor(backgroundColorRes));
        backgroundPaint.setAntiAlias(true);

        if (isInEditMode()) {
            addNode("约书亚-齐尔克泽齐尔克泽", "得分", "216");
            addNode("巴尔", "篮板", "3");
            addNode("巴尔韦德", "助攻", "36");
        }
    }

    /**
     * Appends one row without triggering layout or redraw. A null name becomes empty, but label
     * and value are used as given and must not be null. The value layout is valueWidth wide and
     * the label layout fills the rest of the pill, both centered on one line, while the name
     * layout is built here only if a width is already known.
     */
    public void addNode(String name, String label, String value) {
        if (name == null) {
            name = "";
        }

        StatusNode node = new StatusNode();

        node.name = name;
        if (nameMaxWidth > 0) {
            // Example: nameMaxWidth 200.7 truncates to a 200 px layout, and overflow ends in an
            // ellipsis.
            node.nameLayout = StaticLayout.Builder.obtain(name, 0, name.length(), nameTextPaint, (int) nameMaxWidth)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setMaxLines(1).build();
        }

        node.value = value;
        node.valueLayout = StaticLayout.Builder.obtain(value, 0, value.length(), valueTextPaint, (int) (valueWidth))
                .setMaxLines(1)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();

        node.label = label;
        node.labelLayout = StaticLayout.Builder.obtain(label, 0, label.length(), labelTextPaint, (int) (totalWidth - valueWidth - innerPadding))
                .setMaxLines(1)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();

        nodes.add(node);
    }

    /**
     * All five paints take their colors again from the resource ids, then the view is invalidated
     * so the next draw uses them.
     */
    @Override
    public void applySkin() {
        nameTextPaint.setColor(resolveColor(nameColorRes));
        labelTextPaint.setColor(resolveColor(labelColorRes));
        valueTextPaint.setColor(resolveColor(valueColorRes));

        fillPaint.setColor(resolveColor(fillColorRes));
        backgroundPaint.setColor(resolveColor(backgroundColorRes));

        super.applySkin();

        invalidate();
    }

    /**
     * Returns the live list, so changes made through it bypass requestLayout.
     */
    public List<StatusNode> getNodes() {
        return nodes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int shapePaddingTop = getPaddingTop();
        getPaddingBottom();

        float bgStart, bgEnd;
        float fillStart, fillEnd;

        // Example for the right-aligned case at density 2.0 in a 300 px view: pill 206 to 300,
        // highlight 253 to 299.
        if (textAlignment == 0) { // 右对齐
            bgStart = width - totalWidth;
            bgEnd = width;

            fillStart = width - valueWidth - innerPadding;
            fillEnd = width - innerPadding;
        } else { // 左对齐
            bgStart = 0;
            bgEnd = totalWidth;

            fillStart = innerPadding;
            fillEnd = innerPadding + valueWidth;
        }

        int count = nodes.size();
        for (int i = 0; i < count; i++) {
            StatusNode node = nodes.get(i);
            // Rows stack down from the top padding: with 32 px rows, 4 px spacing and no padding,
            // row 2 starts 72 px down.
            float top = shapePaddingTop + i * rowHeight + i * rowSpacing;
            float bottom = top + rowHeight;

            canvas.drawRoundRect(bgStart, top, bgEnd, bottom, outerRadius, outerRadius, backgroundPaint);
            // The highlight is inset by innerPadding above and below, with a smaller corner radius
            // so it sits inside the pill.
            canvas.drawRoundRect(fillStart, top + innerPadding, fillEnd, bottom - innerPadding, innerRadius, innerRadius, fillPaint);

            // 绘制标签文本 - 居中对齐
            float labelX;

            if (textAlignment == 0) { // 右对齐
                labelX = bgStart;
            } else { // 左对齐
                // The label takes the part of the pill the highlight leaves free: left of it when
                // right-aligned, right of it when left-aligned.
                labelX = valueWidth + innerPadding;
            }
            float labelY = top + (rowHeight - node.labelLayout.getHeight()) / 2;
            canvas.save();
            canvas.translate(labelX, labelY);
            node.labelLayout.draw(canvas);
            canvas.restore();

            // 绘制数值文本 - 居中对齐
            float valueX;
            if (textAlignment == 0) { // 右对齐
                valueX = width - valueWidth - innerPadding;
            } else { // 左对齐
                valueX = innerPadding;
            }
            float valueY = top + (rowHeight - node.valueLayout.getHeight()) / 2;
            canvas.save();
            canvas.translate(valueX, valueY);
            node.valueLayout.draw(canvas);
            canvas.restore();

            // 绘制名称 - 居中对齐
            if (nameMaxWidth <= 0) {
                // With no room for names, any layout built earlier is dropped and the name is
                // skipped.
                node.nameLayout = null;
            } else if (!TextUtils.isEmpty(node.name)
                    && (node.nameLayout == null || node.nameLayout.getWidth() != (int) nameMaxWidth)) {
                // Rebuilt when missing or when the measured width changed since it was built, and
                // an empty name gets no layout.
                node.nameLayout = StaticLayout.Builder.obtain(node.name, 0, node.name.length(), nameTextPaint, (int) (nameMaxWidth))
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .setMaxLines(1).build();
            }

            if (node.nameLayout != null) {
                float nameX;
                if (textAlignment == 0) { // 右对齐
                    // The name ends gap pixels left of the pill: a 300 px view, 94 px pill, 60 px
                    // line and 4 px gap give x = 142.
                    nameX = width - totalWidth - node.nameLayout.getLineWidth(0) - gap;
                } else { // 左对齐
                    nameX = totalWidth + gap;
                }
                float nameY = top + (bottom - top - node.nameLayout.getHeight()) / 2;
                canvas.save();
                canvas.translate(nameX, nameY);
                node.nameLayout.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Set here so onDraw can size name layouts, and only the size of the width spec is used,
        // whatever its mode.
        nameMaxWidth = width - totalWidth - gap;

        float height = getPaddingTop() + getPaddingBottom();
        int itemCount = nodes.size();
        if (itemCount > 0) {
            // Example: three rows at density 2.0 give 3 × 32 + 2 × 4 = 104 px plus padding, and no
            // rows leaves only the padding.
            height += itemCount * rowHeight + (itemCount - 1) * rowSpacing;
        }

        setMeasuredDimension(width, (int) height);
    }

    public void setNodes(LinkedHashMap<String, MatchStatus> map) {
        nodes.clear();

        // Rows come from three fixed keys in this order regardless of the map's own order. A
        // missing key skips its row, and a null map throws.
        MatchStatus status = map.get("2121");

        if (status != null) {
            addNode(status.getPlayerName(), "得分", status.getTypeValue());
        }

        status = map.get("2131");

        if (status != null) {
            addNode(status.getPlayerName(), "篮板", status.getTypeValue());
        }

        status = map.get("2141");

        if (status != null) {
            addNode(status.getPlayerName(), "助攻", status.getTypeValue());
        }


        // Layout is requested because the height depends on how many rows were added.
        requestLayout();
        invalidate();
    }
}

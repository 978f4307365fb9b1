/*
 * Draws a line chart of percentage values over dates: axes, date labels, value labels, a
 * gradient-filled area and ringed points. The scale runs from 0 to 100, or to a multiple of 100
 * when values exceed it. setData picks the win or response series, setChartData parses it to
 * integers and precomputes each point's y, and drawChart adds each point's x from the current
 * width at draw time. Every size comes from a one-dp dimension resource. The plot spans dp 30 at
 * the scale top to dp 155 at the baseline, starting 25 dp from the left.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.material.entity.MaterialLineChatViewData;
import com.bm.live2.skin.SkinUpdateManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MaterialLineChatView extends View {
    private Rect textBounds = new Rect();
    /**
     * Recomputed on each draw as one sixth of the width between the two 25 dp side margins, so the
     * x axis always spans six columns.
     */
    private float columnWidth = 70;
    private Paint axisPaint;
    private Paint linePaint;
    private Paint pointFillPaint;
    private Paint pointStrokePaint;
    private Paint labelPaint;
    private Paint valuePaint;
    private Paint areaPaint;
    public MaterialLineChatView(Context context) {
        this(context,null);
    }
    private float dp(int dp){
        return getResources().getDimension(R.dimen.dp_1) * dp;
    }
    private void drawChart(Canvas canvas) {
        canvas.translate(0,0);
        columnWidth = (getWidth() - dp(50))/6f;
        // dp 155 is the same baseline used to close the area path and to end the area gradient.
        float chartBottom = dp(30) + dp(25) * 5;
        canvas.drawLine(dp(25), dp(15), dp(25), chartBottom, axisPaint);
        // 绘制X轴
        canvas.drawLine(dp(25), dp(30) + dp(25) * 5, dp(25) + columnWidth * 6, dp(30) + dp(25) * 5, axisPaint);
        String value = "0.60";
        // The height of a sample number string serves as a line height for placing dates under the
        // axis and values above each point.
        valuePaint.getTextBounds(value,0,value.length(),textBounds);
        int labelHeight = textBounds.height();
        // 绘制X轴标签
        float x = dp(25);
        float y = chartBottom;
        if(points.size()>0) {
            for (int i = 0; i < points.size(); i++) {
                // Dates are indexed by point position, so dateList must hold at least as many
                // entries as the value list.
                String date = dateList.get(i);
                canvas.drawText(date, x, y + labelHeight + dp(8), labelPaint);
                x += columnWidth;
            }
        }
        if(points.size()>0){
            for (int i = 0; i < points.size(); i++) {
                String itemValue = valueList.get(i);
                Pos po = points.get(i);
                // Stored points all share x = dp 25, and the column offset i × columnWidth is
                // added here and in every later drawing loop. The raw text is shown, not the
                // parsed number.
                canvas.drawText(itemValue+"%", po.x + columnWidth*i,po.y - labelHeight, valuePaint);
            }
        }
        if(points.isEmpty()){
            return;
        }
        // 绘制数据线
        Path linePath = new Path();
        Pos firstPoint = points.get(0);
        linePath.moveTo(firstPoint.x, firstPoint.y);
        Path areaPath = new Path();
        // The area starts on the baseline under the first point, follows the line, and closes on
        // the baseline at the right end of the six-column axis.
        areaPath.moveTo(firstPoint.x,dp(155));
        areaPath.lineTo(firstPoint.x, firstPoint.y);
        for (int i = 1; i < points.size(); i++) {
            Pos point = points.get(i);
            linePath.lineTo(point.x+columnWidth*i, point.y);
            areaPath.lineTo(point.x+columnWidth*i, point.y);
        }
        areaPath.lineTo(dp(25)+columnWidth*6, dp(155));
        // The fill fades from a solid tint at the highest point's y to transparent at the
        // baseline.
        Shader shader = new LinearGradient( dp(25),points.get(maxIndex).y,
                dp(25),dp(155),new int[]{Color.parseColor("#d6d9f0"),Color.parseColor("#00d6d9f0")},null, Shader.TileMode.REPEAT);
        areaPaint.setShader(shader);
        canvas.drawPath(areaPath, areaPaint);
        canvas.drawPath(linePath, linePaint);
        // 绘制数据点
        for (int i = 0; i < points.size(); i++) {
            Pos point = points.get(i);
            canvas.drawCircle(point.x+columnWidth*i, point.y, dp(3), pointFillPaint);
            canvas.drawCircle(point.x+columnWidth*i, point.y, dp(4), pointStrokePaint);
        }
    }

    /**
     * 初始化所有画笔
     */
    private void initPaints() {
        // 坐标轴画笔
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(dp(1));
        axisPaint.setColor(Color.parseColor("#33d2b79c"));
        // 数据线画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dp(2));
        linePaint.setColor(Color.parseColor("#427ff7"));
        linePaint.setStyle(Paint.Style.STROKE);
        // 数据点填充画笔
        pointFillPaint = new Paint();
        pointFillPaint.setAntiAlias(true);
        pointFillPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
        pointFillPaint.setStyle(Paint.Style.FILL);
        // 数据点描边画笔
        pointStrokePaint = new Paint();
        pointStrokePaint.setAntiAlias(true);
        pointStrokePaint.setStrokeWidth(dp(3));
        pointStrokePaint.setColor(Color.parseColor("#ffffff"));
        pointStrokePaint.setStyle(Paint.Style.STROKE);
        // 标签文字画笔
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(dp(10));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        if(SkinUpdateManager.getInstance().isNightMode()) {
            labelPaint.setColor(Color.parseColor("#99ffffff"));    // 标签文字颜色
        }else{
            labelPaint.setColor(Color.parseColor("#A8A6A3"));    // 标签文字颜色
        }

        // 数据值文字画笔
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(dp(10));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));

        //图表区域背景颜色
        areaPaint = new Paint();
        areaPaint.setAntiAlias(true);
        areaPaint.setStrokeWidth(dp(1));
        areaPaint.setColor(Color.parseColor("#ffffff"));
        areaPaint.setStyle(Paint.Style.FILL);
    }

    static class Pos {
        public float x, y;
        private Pos(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
    private int maxIndex;
    private List<String> dateList = new ArrayList<>();
    private List<String> valueList = new ArrayList<>();
    private List<Pos> points = new ArrayList<>();
    /**
     * Returns without change when either list is null or empty, so whatever was drawn before
     * stays. Both lists are kept by reference for the labels. Blank or unparsable entries are
     * plotted as 0.
     */
    private void setChartData(List<String> dateList, List<String> initialValueList) {
        if(dateList == null || dateList.isEmpty() || initialValueList == null || initialValueList.isEmpty()){
            return;
        }

        this.dateList = dateList;
        this.valueList = initialValueList;
        points.clear();
        List<Integer> valueList = new ArrayList<>();
        for (int i = 0; i < initialValueList.size(); i++) {
            String text = initialValueList.get(i);
            if(text != null && !text.trim().isEmpty()){
                try{
                    valueList.add(Integer.parseInt(text));
                }catch (NumberFormatException exception){
                    valueList.add(0);
                }
            }else {
                valueList.add(0);
            }
        }
        if(valueList.isEmpty()){
            return;
        }

        int baseMaxValue = 100;
        int scaleInterval = 25;
        // Pixels per unit: the 125 dp plot height divided by 100.
        float mulY = dp(30 + scaleInterval * 5 - 30) / 100.0f;
        int max = Collections.max(valueList);
        // First index of the largest value, whose y sets the top of the area gradient.
        maxIndex = valueList.indexOf(max);
        double mulX = 1.0;
        // Above 100, the scale top becomes the next multiple of 100. Example: a max of 250 gives
        // mulX 3, a 300 scale, and mulY = 125 dp / 300.
        if(max > baseMaxValue){
            mulX = Math.ceil(max * 1.0 / 100.0);
            mulY = (float) (dp(30 + scaleInterval * 5 - 30) / (mulX * 100.0));
        }
        // 构建点坐标
        for (int i = 0; i < valueList.size(); i++) {
            Integer value = valueList.get(i);
            // y = dp 30 + mulY × (scaleTop − value), so a value equal to the scale top lands at dp
            // 30 and 0 lands at dp 155. Example with a 100 scale: a value of 60 gives 30 + 1.25 ×
            // 40 = 80 dp.
            points.add(new Pos(dp(25), (float) (mulY * (mulX * 100.0 - value) + dp(30))));
        }
        invalidate();
    }

    public MaterialLineChatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MaterialLineChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public void setData(MaterialLineChatViewData data) {
        if(data == null){
            return;
        }
        // Only the exact type "win" selects the win series; anything else, including null, uses
        // the response series.
        if("win".equals(data.getType())){
            setChartData(data.getDateList(), data.getWinList());
        }else {
            setChartData(data.getDateList(), data.getResponseList());
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sets a software layer on every draw, before any painting.
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        drawChart(canvas);
    }
}

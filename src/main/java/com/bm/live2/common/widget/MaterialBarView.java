/*
 * Draws a vertical bar chart of BarInfo entries. Each bar gets a rounded track, a gradient fill
 * scaled by its percent, a blurred glow at the base, its name below and its percent label above
 * the plot. setData replaces the list and invalidates, and onDraw recomputes the whole layout from
 * the view size on each pass. init converts the margins and the bar width from a one-dp dimension
 * and switches to software rendering. Night mode is read on every draw to choose the background
 * and text colours.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.material.entity.BarInfo;
import com.bm.live2.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

public class MaterialBarView extends View {
    /**
     * Holds the view's own copy filled by setData; onDraw returns with nothing drawn while it is
     * empty.
     */
    private List<BarInfo> barList = new ArrayList<>();
    private float dp = 0;
    /**
     * These initialisers run while dp is still 0, so they all start at 0 and only hold real sizes
     * after init overwrites them.
     */
    private int leftMargin = (int) (25 * dp);
    private int rightMargin = (int) (25 * dp);
    private int topMargin = (int) (20 * dp);
    private int bottomMargin = (int) (20 * dp);
    private int barWidth = (int) (36 * dp);
    public MaterialBarView(Context context) {
        super(context);
        init();
    }
    Paint labelPaint = new Paint();
    Paint valuePaint = new Paint();
    Paint barPaint = new Paint();
    Paint glowPaint = new Paint();
    private void init(){
        // One dp in pixels; every size below is a multiple of it. For example, at 3 px per dp the
        // bar width is 60 px.
        dp = getResources().getDimension(R.dimen.dp_1);
        leftMargin = (int) (27 * dp);
        rightMargin = (int) (27 * dp);
        topMargin = (int) (26 * dp);
        bottomMargin = (int) (26 * dp);
        barWidth = (int) (20 * dp);
        // BlurMaskFilter, used for the glow under each bar, takes effect only on a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(11 * dp);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);
        if(SkinUpdateManager.getInstance().isNightMode()) {
            valuePaint.setColor(Color.parseColor("#66ffffff"));
        }else{
            valuePaint.setColor(Color.parseColor("#9BA7BD"));
        }
        valuePaint.setTextSize(10 * dp);
        valuePaint.setTextAlign(Paint.Align.CENTER);


        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);


        glowPaint.setAntiAlias( true );
        glowPaint.setStyle( Paint.Style.FILL );
    }
    public MaterialBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        super.onDraw(canvas);
        if(barList == null || barList.isEmpty()){
            return;
        }
        if(!SkinUpdateManager.getInstance().isNightMode()) {
            canvas.drawColor(Color.WHITE);
        }
        int w = getWidth();
        int h = getHeight();
        int scaleSpace = (h - topMargin - bottomMargin) / 5;
        int barDefHeight = h - topMargin - bottomMargin;
        int columnSplitWidth = 0;
        // Bars run from the left margin to the right margin, so n bars share the leftover width as
        // n−1 equal gaps. Example: width 400, dp 1, four bars gives (400 − 54 − 80) / 3 = 88 px
        // per gap. With a single bar the gap is never used because its index is 0.
        if(barList.size() < 2){
            columnSplitWidth = w - leftMargin - rightMargin - barList.size() * barWidth;
        }else {
            columnSplitWidth = (w - leftMargin - rightMargin - barList.size() * barWidth) / (barList.size() - 1);
        }
        for (int i = 0; i < barList.size(); i++) {
            BarInfo barInfo = barList.get(i);
            float percent = barInfo.getPercent();
            int barRealHeight = 0;
            // percent is a 0–1 fraction of the plot height. Values at or below 0.05 still get a 4
            // dp stub so the bar stays visible.
            if(percent <= 0.05f){
                barRealHeight = (int) (4 * dp);
            }else {
                barRealHeight = (int) (barDefHeight * percent);
            }
            // Left edge of bar i is the left margin plus i bar widths plus i gaps.
            int xOffset = leftMargin + i * barWidth + i * columnSplitWidth;
            int columnHalfW = barWidth;
            int centerX = xOffset + barWidth / 2;
            int valueY = h - bottomMargin - barRealHeight;
            int labelY = h - bottomMargin;
            int glowHeight = barRealHeight / 2;
            float index =  centerX ;
            float bottom = labelY + 4 * dp;

            // Half the bar width, taken in integer division. It serves as both the half-width and
            // the corner radius of the rounded bars.
            float radius1 = columnHalfW / 2;
            float radius = radius1;
            {
                {
                    int color = barInfo.getContentBGColor().y;
                    glowPaint.setColor( color );
                    // The glow takes the fill's top colour (y) and blurs it with a 25 px radius.
                    glowPaint.setMaskFilter( new BlurMaskFilter( 25, BlurMaskFilter.Blur.NORMAL ) );
                    // 底部发光
                    canvas.drawOval( new RectF( index-4*dp,bottom,index+4*dp, labelY - 4*dp ), glowPaint );

                    Rect bounds = new Rect(  );
                    String lab = "场";
                    // The height of this sample glyph serves as the line height for placing the
                    // name below the bar and the percent above the plot.
                    labelPaint.getTextBounds( lab,0,lab.length(),bounds );
                    if(SkinUpdateManager.getInstance().isNightMode()) {
                        labelPaint.setColor(Color.parseColor("#66ffffff"));    // 标签文字颜色
                    }else{
                        labelPaint.setColor(Color.parseColor("#9BA7BD"));    // 标签文字颜色
                    }
                    canvas.drawText( barInfo.getName(), index, labelY + bounds.height()*2, labelPaint );
                    {
                        if(SkinUpdateManager.getInstance().isNightMode()) {
                            labelPaint.setColor(Color.parseColor("#66ffffff"));
                        }else{
                            labelPaint.setColor(Color.parseColor("#B6BFCE"));    // 标签文字颜色
                        }

                        canvas.drawText( barInfo.getPercentName()+"%", index, topMargin - bounds.height()*0.8f, labelPaint );
                    }
                    barPaint.setShader( null );
                    if(SkinUpdateManager.getInstance().isNightMode()) {
                        barPaint.setColor(Color.parseColor("#1e2734"));
                    }else{
                        barPaint.setColor(Color.parseColor("#e2ecfe"));
                    }

                    // 柱状背景
                    canvas.drawRoundRect( new RectF( index-radius, h - bottomMargin - barDefHeight,
                            index+radius, labelY ), radius, radius, barPaint );

                    // The fill gradient runs from the colour pair's x at the base to y at the bar
                    // top, and is clamped beyond those ends.
                    Shader shader = new LinearGradient( index, labelY,
                            index, valueY,
                            new int[]{ barInfo.getContentBGColor().x, barInfo.getContentBGColor().y }, null, Shader.TileMode.CLAMP );
                    barPaint.setShader( shader );
                    // A bar shorter than its width can't hold two full rounded ends. It is drawn
                    // instead as an oval whose half-width equals the width of a circle of the
                    // bar's radius at half the bar's height. Example: radius 10 and height 4 give
                    // sqrt(100 − 8²) = 6, so the oval is 12 px wide.
                    if(barRealHeight >= barWidth){
                        canvas.drawRoundRect( new RectF( index-radius, valueY,
                                index+radius,labelY ), radius, radius, barPaint );
                    }else {
                        float h22 = barRealHeight / 2.0f;
                        float r2 = (float) Math.sqrt(Math.pow(radius, 2) - Math.pow(radius - h22, 2));
                        canvas.drawOval(new RectF(index-r2, valueY,
                                index+r2,labelY ), barPaint);
                    }
                    // 数值文字
                    Rect bounds1 = new Rect(  );
                    valuePaint.setColor(barInfo.getContentColor());
                    valuePaint.getTextBounds( lab,0,lab.length(),bounds1 );
                    valuePaint.setShadowLayer( 4,2,2, Color.parseColor("#80000000") );
                    // Empty content is shown as 0. The unit character is stripped here and drawn
                    // on its own second line below the number.
                    String value = TextUtils.isEmpty(barInfo.getContent())?"0":barInfo.getContent();
                    value = value.replace("场","");
                    // The value and unit go inside the top of the bar when it is at least three
                    // text lines tall. Otherwise they stack at a fixed 22 dp above the bar's base.
                    if(barRealHeight >= bounds1.height()*3) {
                        canvas.drawText(value, index, valueY + bounds1.height() * 1.4f, valuePaint);
                        canvas.drawText("场", index, valueY + bounds1.height() * 2.4f, valuePaint);
                    }else {
                        canvas.drawText(value, index, labelY - dp * 22 - bounds1.height() * 2, valuePaint);
                        canvas.drawText("场", index, labelY - dp * 22 - bounds1.height() * 1, valuePaint);
                    }
                }

            }
        }
    }
    /**
     * Copies the items into the view's own list, so adding to or removing from the caller's list
     * afterwards isn't drawn until setData is called again.
     */
    public void setData(List<? extends BarInfo> list){
        barList.clear();
        barList.addAll(list);
        invalidate();
    }
}

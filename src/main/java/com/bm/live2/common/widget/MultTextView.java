/*
 * Draws a row of text cells side by side in one view, each with an optional rounded background,
 * alignment and multi-line text. Plain CharSequence items get equal widths and the view's default
 * colour, size and background. When the first item is a StyleString, the whole list is treated as
 * StyleStrings: their widths are distributed first, and each non-zero style value overrides the
 * default. The default text colour can come from a resource id that applySkin re-resolves on skin
 * changes. Nothing is drawn until setTexts supplies a non-empty list.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.DefaultV;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatHelper;
import com.github.zalsabex.support.widget.SkinCompatSupportable;

import java.util.Arrays;
import java.util.List;

public class MultTextView<T extends CharSequence>  extends View implements SkinCompatSupportable {
    /**
     * Set only through setTexts, which ignores null or empty input, so onDraw's texts.get(0) never
     * meets an empty list.
     */
    private List<T> texts;
    private int textColor;
    /**
     * Non-zero means textColor follows this resource and is refreshed on skin changes. 0 means
     * textColor was set directly or is unset.
     */
    private int textColorResId = 0;
    private int textSize;
    private int bgColor;
    private boolean bold;

    /**
     * Skips initAttrs, so text size, colour and background all stay 0 until set.
     */
    public MultTextView(Context context) {
        super(context);
    }

    public MultTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context,attrs);

    }
    public MultTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context,attrs);

    }
    private void initAttrs(Context context, @Nullable AttributeSet attrs){
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultText);
        // Falls back to 20 px when the attribute is missing.
        textSize = ta.getDimensionPixelSize(R.styleable.MultText_mTextSize,20);
        if(ta.hasValue(R.styleable.MultText_mTextColor)) {
            textColorResId = ta.getResourceId(R.styleable.MultText_mTextColor, 0);
        }
        textColor = getTextColorByResource();
        bgColor = ta.getColor(R.styleable.MultText_mTextBGColor,0);
        bold = ta.getBoolean(R.styleable.MultText_mTextBold,false);
        ta.recycle();

    }
    public void setDefTextColor(int color){
        this.textColor = color;
        // Clearing the id stops applySkin from overwriting this explicit colour.
        textColorResId = 0;
        invalidate();
    }
    public void setDefTextColorResId(int id){
        this.textColorResId = id;
        textColor = getTextColorByResource();
        invalidate();
    }
    private int getTextColorByResource() {
        // The skin helper's check may turn the id into 0. A 0 id or any lookup failure yields
        // colour 0. In layout preview (edit mode) the colour is read directly with ContextCompat.
        this.textColorResId = SkinCompatHelper.checkResourceId(this.textColorResId);
        if (textColorResId != 0) {
            try {
                if(isInEditMode()){
                    return ContextCompat.getColor(getContext(), this.textColorResId);
                }else {
                    return SkinCompatResources.getColor(getContext(), this.textColorResId);
                }
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void applySkin() {
        if (this.textColorResId != 0) {
            this.textColor = getTextColorByResource();
        }
        postInvalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        if(texts == null){
            return;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);;
        paint.setTextSize(textSize);
        if(bold){
            Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            paint.setTypeface(typeface);

        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int count = texts.size();
        float offsetWidth = 0;
        // The type check on the first item decides for the whole list. distributeWidths writes
        // widths back into the StyleString objects, so those widths stay set for later draws.
        if(texts.get(0) instanceof StyleString) {
            List<StyleString> stringList = (List<StyleString>) texts;
            distributeWidths(stringList, width);
        }
        for (int i = 0; i < count; i++) {
            int textColor = this.textColor;
            int textSize = this.textSize;
            int bgColor = this.bgColor;
            int radius = 0;
            int paddingLeft = 0;
            int paddingRect = 0;
            int translationLeft = 0;
            int translationRight = 0;
            Paint.Align align = Paint.Align.CENTER;
            // Default cell width for plain text is an equal share; for example, 300 px over 3
            // items gives 100 px each. StyleString items replace it with their own width.
            float itemWidth = width * 1.0f / count;
            CharSequence text = texts.get(i);
            if(text instanceof StyleString){
                StyleString t = (StyleString) text;
                // A zero style value means "use the view default", so a StyleString can't request
                // colour 0 or size 0.
                if(t.getTextColor() != 0){
                    textColor = t.getTextColor();
                }
                if(t.getTextSize() != 0){
                    textSize = t.getTextSize();
                }
                if(t.getBgColor() != 0){
                    bgColor = t.getBgColor();
                }
                align = t.getAlign() !=null?t.getAlign():align;
                itemWidth = t.getItemWidth();
                paddingLeft = t.getPaddingLeft();
                paddingRect = t.getPaddingRight();
                translationLeft = t.getTranslationLeft();
                translationRight = t.getTranslationRight();
                radius = t.getRadius();
            }
            // Padding narrows the cell rectangle for both the background and the text, but
            // offsetWidth still advances by the full item width.
            RectF r = new RectF(offsetWidth+paddingLeft, 0, offsetWidth + itemWidth-paddingRect, height);
            float x = computeX(r, align, translationLeft, translationRight);
            if(bgColor != 0){
                paint.setColor(bgColor);
                canvas.drawRoundRect(r,radius,radius,paint);
            }
            paint.setTextAlign(align);
            paint.setTextSize(textSize);
            paint.getFontMetrics(fontMetrics);
            top = fontMetrics.top;
            bottom = fontMetrics.bottom;
            paint.setColor(textColor);
            String content = text==null?"":DefaultV.stringOrDefault(text.toString());
            if(content.contains("\n")){
                String[] arr = content.split("\n");
                if(arr != null){
                    Rect bounds = new Rect();
                    String text1 = "中";
                    paint.getTextBounds(text1,0,text1.length(),bounds);
                    int dis = bounds.height();
                    // Lines are spaced by the height of one CJK glyph, and the block is shifted up
                    // by half its total spacing so it stays centred. Example: three lines with
                    // spacing 20 start 20 px above the single-line baseline.
                    float y = r.centerY()-top/2-bottom/2-dis*((arr.length-1)/2f);
                    for (int j = 0; j < arr.length; j++) {
                        canvas.drawText(ellipsize(DefaultV.stringOrDefault(arr[j])),x ,y+j*dis , paint);
                    }
                }
            }else {
                // Subtracting half of top plus bottom (top is negative) puts the middle of the
                // font box on the cell's centre line.
                int y = (int) (r.centerY()-top/2-bottom/2);
                canvas.drawText(ellipsize(content),x ,y , paint);
            }
            offsetWidth+=itemWidth;
        }
    }
    /**
     * Strings of 12 or more characters are cut to 12 and get "..." appended, so a 12-character
     * string becomes 15 characters long.
     */
    private String ellipsize(String s){
        if(s.length()>= 12){
            s = s.substring(0,12)+"...";
        }
        return s;
    }
    /**
     * Translations shift the anchor inward from the aligned edge. For centred text,
     * translationLeft moves right and wins when both are positive; otherwise translationRight
     * moves left.
     */
    private float computeX(RectF r, Paint.Align align, int translationLeft, int translationRight){
        float x = 0;
        if(align == Paint.Align.LEFT){
            x = r.left + translationLeft;
        }else if(align == Paint.Align.RIGHT){
            x = r.right - translationRight;
        }else {
            if(translationLeft>0){
                x = r.centerX() + translationLeft;
            }else if(translationRight > 0){
                x = r.centerX() - translationRight;
            }else {
                x = r.centerX();
            }
        }
        return x;
    }
    /**
     * Widths under 1 count as unset. If the declared widths exceed the view width, every item gets
     * an equal share; otherwise the unset items split what remains. Example: width 300 with widths
     * 100, 0, 0 gives a total of 100, so each unset item gets (300 − 100) / 2 = 100.
     */
    private void distributeWidths(List<StyleString> list, int measuredWidth) {
        if(list == null || list.isEmpty()){
            return;
        }
        int totalWidth = 0;
        int nullWidth = 0;
        for (StyleString styleString : list) {
            totalWidth+=styleString.getItemWidth();
            if(styleString.getItemWidth() < 1){
                nullWidth+=1;
            }
        }
        if(totalWidth > measuredWidth){
            int itemWidth = measuredWidth / list.size();
            for (StyleString styleString : list) {
                styleString.setItemWidth(itemWidth);
            }
        }else if(nullWidth > 0){
            // 剩余宽度平分给未设置宽度的项
            int itemWidth = (measuredWidth-totalWidth) / nullWidth;
            for (StyleString styleString : list) {
                if(styleString.getItemWidth() < 1){
                    styleString.setItemWidth(itemWidth);
                }
            }
        }
    }

    public void setTexts(T... texts) {
        if(texts == null || texts.length == 0){
            return;
        }
        // Arrays.asList wraps the varargs array without copying it, so later writes to that array
        // change what is drawn.
        this.texts = Arrays.asList(texts);
        invalidate();
    }
    public void setTexts(List<T> texts) {
        if(texts == null || texts.isEmpty()){
            return;
        }
        // Kept by reference, so later changes to the list appear when the view next redraws.
        this.texts = texts;
        invalidate();
    }
}

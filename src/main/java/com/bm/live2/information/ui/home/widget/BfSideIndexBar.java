/*
 * Draws a vertical strip of index labels over a rounded light background and turns touches on it
 * into label selections. The labels start as a fixed set of 27 and can be replaced with
 * setIndexItems. onSizeChanged divides the height into equal integer-sized slots, and onDraw and
 * onTouchEvent center that block with the same padding formula. A touch or drag maps its y
 * position to a slot, updates the optional hint TextView and reports the label and position to the
 * listener; releasing hides the hint. selectedItem, set by touches, setIndexItems or
 * setScrollPosition, keeps its label in the selected color after the finger lifts.
 */
package com.bm.live2.information.ui.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.information.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字母索引：高度自适应就行
 */
public class BfSideIndexBar extends View {
    private static final String[] indexLabels ={"热","A", "B", "C", "D", "E", "F", "G", "H","I","J","K", "L", "M", "N", "O", "P","Q","R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private List<String> indexItems;
    private Paint normalPaint;//普通文字样式
    private Paint highlightPaint;//选中文字样式

    private int viewWidth;
    private int viewHeight;
    /**
     * Slot height in pixels; it stays 0 until onSizeChanged, or setIndexItems with a known height,
     * sets it.
     */
    private float itemHeight = 0;
    /**
     * Slot under the active touch, or -1 when no finger is down; UP and CANCEL reset it.
     */
    private int selectedIndex = -1;
    private float topOffset = 0;
    private int normalTextColor;
    private int selectedTextColor;
    private TextView hintView;//hint text view
    private OnIndexTouchedChangedListener touchedChangedListener;

    /**
     * Label drawn in the selected color; unlike selectedIndex it survives the end of a touch, and
     * it is compared by text, so duplicate labels are all drawn selected.
     */
    private String selectedItem = "";//选中文字

    public interface OnIndexTouchedChangedListener {
        void onIndexTouched(String index,int position);
    }

    public BfSideIndexBar(Context context) {
        this(context, null);
    }

    public BfSideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BfSideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private Paint selectedTextPaint = null;
    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private void init(Context context) {
        indexItems = new ArrayList<>();
        indexItems.addAll(Arrays.asList(indexLabels));

        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.cpIndexBarTextSize, typedValue, true);
        context.getTheme().resolveAttribute(R.attr.cpIndexBarNormalTextColor, typedValue, true);
        normalTextColor = ContextCompat.getColor(context,R.color.color_FF999999);
        context.getTheme().resolveAttribute(R.attr.cpIndexBarSelectedTextColor, typedValue, true);
        selectedTextColor = ContextCompat.getColor(context,R.color.color_ff7801);
        selectedTextPaint = new Paint();
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(ViewUtils.instance.spToPx(10));
        normalPaint.setColor(normalTextColor);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setTextSize(ViewUtils.instance.spToPx(10));
        highlightPaint.setColor(selectedTextColor);


        backgroundPaint.setColor(ContextCompat.getColor(context,R.color.color_f8f8f8));
    }

    public BfSideIndexBar setOnIndexTouchedChangedListener(OnIndexTouchedChangedListener listener) {
        this.touchedChangedListener = listener;
        return this;
    }

    public BfSideIndexBar setHintView(TextView hintTextView) {
        this.hintView = hintTextView;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer slot heights leave a remainder, and half of it goes above the labels. Example:
        // height 550 with 27 labels gives itemHeight 20, remainder 10 and padding 5.
        int verticalPadding = (int) (getMeasuredHeight() - itemHeight * indexItems.size()) / 2;
        Paint.FontMetrics fontMetrics = normalPaint.getFontMetrics();
        // FontMetrics.top is negative, so this is the baseline offset that centers text in one
        // slot; it is halved and shifted by the padding to place the ends of the background.
        int topcenter = (int) ((itemHeight - fontMetrics.bottom - fontMetrics.top) / 2);

        topcenter = (topcenter/2)+verticalPadding;
        // A circle of radius half the width at each end plus the rectangle between them form a
        // pill-shaped background.
        canvas.drawCircle(getMeasuredWidth()/2,topcenter,getMeasuredWidth()/2,backgroundPaint);
        canvas.drawCircle(getMeasuredWidth()/2,getMeasuredHeight()-topcenter,getMeasuredWidth()/2,backgroundPaint);
        canvas.drawRect(0,topcenter,getMeasuredWidth(),getMeasuredHeight()-topcenter,backgroundPaint);

        for (int i = 0; i < indexItems.size(); i++) {
            String textToDraw = indexItems.get(i);
            // The baseline for slot i is padding + i * itemHeight + this offset.
            int yOffset = (int) ((itemHeight - fontMetrics.bottom - fontMetrics.top) / 2);
            // The selectedItem label uses the selected color, and the slot under an active touch
            // uses highlightPaint in either branch; each label is centered horizontally by its
            // measured width.
            if (textToDraw.equals(selectedItem)){
                selectedTextPaint.setTextSize(ViewUtils.instance.spToPx(10));
                selectedTextPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_ff7801));
                selectedTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                canvas.drawText(textToDraw, (viewWidth - selectedTextPaint.measureText(textToDraw)) / 2.0f,
                        verticalPadding + itemHeight * i + yOffset, i == selectedIndex ? highlightPaint : selectedTextPaint);

            }else {
                canvas.drawText(textToDraw, (viewWidth - normalPaint.measureText(textToDraw)) / 2.0f,
                        verticalPadding + itemHeight * i + yOffset, i == selectedIndex ? highlightPaint : normalPaint);

            }
        }
    }

    private int scrollPosition;
    private int navigationBarHeight;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        // A height change exactly equal to the navigation bar height is taken as is; any other
        // change keeps the larger of the new and old heights. Example: with a bar of 100, going
        // from 1000 to 900 gives 900, but going from 1000 to 880 keeps 1000. On first layout oldh
        // is 0, so the new height is used.
        if (Math.abs(h - oldh) == navigationBarHeight) {
            viewHeight = h;
        } else {
            viewHeight = Math.max(getHeight(), oldh);
        }

        if (indexItems.size() > 0){
            // viewHeight and the size are both ints, so this is integer division before widening
            // to float.
            itemHeight = viewHeight / indexItems.size();
            topOffset = (viewHeight - itemHeight * indexItems.size()) / 2.0f;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same padding as onDraw, so touch slots line up with the drawn labels.
        int verticalPadding = (int) (getMeasuredHeight() - itemHeight * indexItems.size()) / 2;

        // Touches above or below the label block are not consumed and go on to the parent. This
        // check does not apply to UP and CANCEL, which always reset the selection and hint.
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL
                && (event.getY() < verticalPadding || event.getY() > getMeasuredHeight() - verticalPadding)) {
            return false;
        }
        // Called for every accepted event, so an OnClickListener on this view would run on each
        // DOWN and MOVE as well.
        performClick();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                float currentY = event.getY();
                int itemsLength = indexItems.size();
                // Slot index from the offset below the padding, clamped to the first or last slot.
                // Example: padding 5, itemHeight 20, y 47 gives (47 - 5) / 20 = 2, which is "B" in
                // the default set.
                int v = (int) ((currentY - verticalPadding) / itemHeight);
                if (v < 0){
                    v = 0;
                }else if (v >= itemsLength){
                    v = itemsLength - 1;
                }
                if (touchedChangedListener != null && v >= 0 && v < itemsLength) {//avoid Unknown Index
                    // The hint and the listener are updated only when the slot changes, so a drag
                    // within one slot reports it once; without a listener this block, including
                    // the hint, is skipped.
                    if (v != selectedIndex) {
                        selectedIndex = v;
                        if (hintView != null) {
                            hintView.setVisibility(View.VISIBLE);
                            hintView.setText(indexItems.get(v));
                        }
                        touchedChangedListener.onIndexTouched(indexItems.get(v),v);
                        invalidate();
                    }
                }

                // Recorded even without a listener, so the touched label is drawn in the selected
                // color after release.
                selectedItem = indexItems.get(v);
            }
            return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Only the touch slot is cleared; selectedItem is kept.
                selectedIndex = -1;
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                invalidate();
            }
            return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setIndexItems(List<String> items){
        // A null or empty list is ignored and the current labels are kept.
        if (items == null || items.size() == 0){
            return ;
        }

        indexItems.clear();
        indexItems.addAll(items);
        // Selection moves to the first new label, and the slot height is recomputed from the last
        // known height, which is 0 before the first onSizeChanged.
        selectedItem = indexItems.get(0);
        itemHeight = viewHeight / indexItems.size();
        topOffset = (viewHeight - itemHeight * indexItems.size()) / 2.0f;
        invalidate();
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    /**
     * The position indexes the current labels directly, so it must lie between 0 and size - 1;
     * drawing uses only the label text, and the number is just stored.
     */
    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
        this.selectedItem = indexItems.get(scrollPosition);
        invalidate();
    }
}

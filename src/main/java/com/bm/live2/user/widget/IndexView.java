/*
 * Works like a letter bar whose labels come from setIndexList: the list is copied, drawn in equal
 * cells, and a touch's y position is mapped to a cell by proportion. selectedIndex remembers the
 * last reported cell, and both setIndexList and the end of a touch reset it to -1 so the next
 * touch reports again. With an empty list nothing is drawn and touches are passed on to View.
 */
package com.bm.live2.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical index of the letters it is given, top to bottom. Touching or dragging over a letter
 * reports it to the listener once per change.
 */
public class IndexView extends View {

    /**
     * Owned copy; getIndexList hands out this live list, so changes made through it skip the reset
     * and redraw that setIndexList performs.
     */
    private final List<String> indexList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectedListener onSelectedListener;
    private int selectedIndex = -1;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexList(List<String> letters) {
        indexList.clear();
        if (letters != null) {
            indexList.addAll(letters);
        }
        // Reset because an old index could point past the end of the new list or at a different
        // letter.
        selectedIndex = -1;
        invalidate();
    }

    public List<String> getIndexList() {
        return indexList;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexList.isEmpty()) {
            return;
        }
        // e.g. 10 labels on a 400px view give 40px cells.
        float cell = getHeight() / (float) indexList.size();
        for (int i = 0; i < indexList.size(); i++) {
            canvas.drawText(indexList.get(i), getWidth() / 2f, cell * i + cell / 2f + paint.getTextSize() / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int height = getHeight();
            // e.g. y 130 on a 400px view with 10 labels gives 130 / 400 * 10 = 3, the fourth
            // label; clamping turns drags beyond the view into the first or last label.
            int index = height <= 0 ? 0 : (int) (event.getY() / height * indexList.size());
            index = Math.max(0, Math.min(indexList.size() - 1, index));
            if (index != selectedIndex) {
                selectedIndex = index;
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(indexList.get(index));
                }
            }
            // Consuming down keeps the later moves and the up event coming to this view.
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Release calls no listener and only resets, so touching the same label again reports
            // it once more.
            selectedIndex = -1;
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSelectedListener {
        void onSelected(String letter);
    }
}

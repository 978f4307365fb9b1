/*
 * Draws a fixed list of 27 index labels in equal-height cells and maps a touch's y position to one
 * of them. touchedIndex holds the last reported label between events: down and move report only
 * when the cell changes, while up and cancel reset it to -1 so the next touch reports a letter
 * again even if it is the same one. The letter view, when set, is shown with each new letter and
 * hidden on release. The bar itself does not draw which cell is active.
 */
package com.bm.live2.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter bar beside the area-code list: "A" to "Z" and "#" from top to bottom. Touching or
 * dragging over a letter reports it to the listener (once per change) and shows it in the
 * letter view; lifting the finger hides the letter view again.
 */
public class IndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener letterChangeListener;
    private TextView letterView;
    /**
     * -1 while no finger is down; every cell index differs from it, so the first touch always
     * reports a letter.
     */
    private int touchedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetterChangeListener(OnLetterChangeListener letterChangeListener) {
        this.letterChangeListener = letterChangeListener;
    }

    /** The view that shows the touched letter while the finger is down. */
    public void setLetterView(TextView letterView) {
        this.letterView = letterView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cell height is the view height divided 27 ways, e.g. 540px gives 20px per label.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits half a text size below the cell's centre, which roughly centres
            // each letter vertically; e.g. cell 1 with 20px cells and 36px text draws at 20 + 10 +
            // 18 = 48.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2f + paint.getTextSize() / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight();
        // A touch's y maps to a cell by proportion, e.g. y 100 on a 540px bar gives 100 / 540 * 27
        // = 5, the letter F; a bar of zero height maps every touch to 0.
        int index = height <= 0 ? 0 : (int) (event.getY() / height * LETTERS.length);
        // Drags above or below the bar clamp to A or #, so a letter is still reported instead of
        // an index out of range.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (letterView != null) {
                        letterView.setText(LETTERS[index]);
                        letterView.setVisibility(VISIBLE);
                    }
                    if (letterChangeListener != null) {
                        letterChangeListener.onLetterChanged(LETTERS[index]);
                    }
                }
                // Returning true on down keeps the move and up events of the gesture coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (letterView != null) {
                    letterView.setVisibility(GONE);
                }
                return true;
            default:
                // Other actions, such as a second pointer going down, fall back to View's own
                // handling.
                return super.onTouchEvent(event);
        }
    }

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);
    }
}

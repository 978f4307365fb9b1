package com.bm.live2.score.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One cell of a player's line-up row: an event icon on the left and a short text such as "x2"
 * or "59'" after it. An icon id below 1 shows the text alone.
 */
public class ThisFieldPerformanceTextView extends AppCompatTextView {

    public ThisFieldPerformanceTextView(Context context) {
        this(context, null);
    }

    public ThisFieldPerformanceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
    }

    public void setTextAndIcon(String text, int iconRes) {
        setText(text);
        if (iconRes > 0) {
            setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}

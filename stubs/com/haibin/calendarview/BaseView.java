// Stand-in for CalendarView (com.haibin.calendarview): the paints and cell sizes that the month
// and week views share with their subclasses (R8 names, as the subclasses use them).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

public abstract class BaseView extends View {
    /** Text of days in the shown month. */
    protected final Paint b = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Text of days outside the shown month or out of range. */
    protected final Paint c = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Scheme mark. */
    protected final Paint h = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Selected day background. */
    protected final Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Text of days with a scheme. */
    protected final Paint j = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Text of the selected day. */
    protected final Paint k = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Text of today. */
    protected final Paint l = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Height of a day cell. */
    protected int p;
    /** Width of a day cell. */
    protected int q;
    /** Text baseline inside a cell, from the cell top. */
    protected float r;

    CalendarView delegate;

    public BaseView(Context context) {
        super(context);
        float ts = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        for (Paint paint : new Paint[]{b, c, j, k, l}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(ts);
            paint.setFakeBoldText(true);
        }
        b.setColor(0xFF333333);
        c.setColor(0xFFCCCCCC);
        j.setColor(0xFF333333);
        k.setColor(0xFFFFFFFF);
        l.setColor(0xFFFF4343);
        h.setColor(0xFFEEEEEE);
        h.setStyle(Paint.Style.FILL);
        i.setColor(0xFF4A90E2);
        i.setStyle(Paint.Style.FILL);
        p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics());
    }

    void setup(CalendarView delegate) {
        this.delegate = delegate;
    }

    /** Sizes the cells for this width and sets the baseline. */
    void measureCells(int width) {
        q = width / 7;
        Paint.FontMetrics fm = b.getFontMetrics();
        r = p / 2f - (fm.ascent + fm.descent) / 2f;
    }

    /** Whether the day can not be chosen (out of the range, or blocked by the intercept listener). */
    protected boolean f(Calendar calendar) {
        return delegate != null && (!delegate.inRange(calendar) || delegate.intercepted(calendar));
    }
}

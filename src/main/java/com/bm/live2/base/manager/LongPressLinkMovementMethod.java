/*
 * Makes links in a TextView fire only on a short tap. A press on a ClickableSpan records the time
 * and highlights the span, and the release calls onClick only if it comes within 500 ms. Events
 * over links are consumed, taps elsewhere clear the highlight, and other actions go to
 * LinkMovementMethod. One shared instance, and so one press time, serves every widget.
 */
package com.bm.live2.base.manager;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LongPressLinkMovementMethod extends LinkMovementMethod {
    private long lastPressTime;
    private static LongPressLinkMovementMethod instance;

    public static LongPressLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new LongPressLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch point into layout coordinates by removing padding and adding the
            // scroll offset, so the hit test matches the text under the finger.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                ClickableSpan link = links[0];
                if (action == MotionEvent.ACTION_UP) {
                    long curTime = System.currentTimeMillis();
                    // A press at 1000 ms released at 1300 ms clicks; released at 1600 ms it does
                    // not, so a long press never fires the link.
                    if (curTime - lastPressTime < 500) {
                        link.onClick(widget);
                    }
                } else {
                    lastPressTime = System.currentTimeMillis();
                    Selection.setSelection(buffer, buffer.getSpanStart(link), buffer.getSpanEnd(link));
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}

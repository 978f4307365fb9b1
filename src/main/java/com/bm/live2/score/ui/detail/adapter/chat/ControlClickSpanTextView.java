/*
 * Text view that swallows the click on its clickable spans when a press lasts more than 500 ms. It
 * records the time of each ACTION_DOWN, and on ACTION_UP it consumes the event without passing it
 * on if the press was longer. Text that is not Spannable or has no ClickableSpan is handled by
 * AppCompatTextView as usual.
 */
package com.bm.live2.score.ui.detail.adapter.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class ControlClickSpanTextView extends AppCompatTextView {
    private boolean clickSpanDisabled=false;

    public ControlClickSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlClickSpanTextView(Context context) {
        super(context);
    }
    /**
     * Set on ACTION_DOWN and read on the matching ACTION_UP, only while the text holds clickable
     * spans.
     */
    private long touchDownTime;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
            CharSequence text = getText();
            if (text == null) {
                return super.onTouchEvent(event);
            }
            if(!clickSpanDisabled){
                if (text instanceof Spannable) {

                    int length = text.length();
                     ClickableSpan[] spans =
                            ((Spannable)text).getSpans(0, length, ClickableSpan.class);
                     if (spans == null || spans.length == 0) {
                         return super.onTouchEvent(event);
                     } else {
                         if(event.getAction()== MotionEvent.ACTION_DOWN){
                             touchDownTime = System.currentTimeMillis();
                         }else if(event.getAction()==MotionEvent.ACTION_UP){
                             Log.d("tester2","result:"+(System.currentTimeMillis()-touchDownTime));
                             // Returning true here skips the superclass, so the span never sees
                             // the UP; e.g. a 600 ms press is swallowed, while exactly 500 ms
                             // still passes through.
                             if(System.currentTimeMillis()-touchDownTime>500){//长按取消点击事件
                                 return true;
                             }
                         }
                     }
                }
            }

        return super.onTouchEvent(event);
    }
}

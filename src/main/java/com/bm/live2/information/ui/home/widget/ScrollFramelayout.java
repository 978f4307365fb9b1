/*
 * Frame layout that watches the touches passing through it and tells a listener, once per gesture,
 * that a vertical drag has started. It only observes, since every event still goes on to the
 * normal dispatch and reaches the children as usual.
 */
package com.bm.live2.information.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScrollFramelayout extends FrameLayout {
    /**
     * Holds the Y of the last ACTION_DOWN. Moves never update it, so distance is measured from
     * where the finger first landed.
     */
    float lastTouchY;
    private boolean scrolled;
    private OnScollerListener scrollListener;

    public ScrollFramelayout(@NonNull Context context) {
        super(context);
    }
    public ScrollFramelayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollFramelayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // A new gesture clears the flag, so the listener can fire again.
                scrolled=false;
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Horizontal movement is ignored. For example, after a down at y=100, moves to 108
                // and 95 fire nothing, while a move to 111 fires once.
                float  d = Math.abs(moveY-lastTouchY);
                // notify once per gesture after a vertical move of more than 10px
                if(d>10){
                    // With no listener set, scrolled stays false, so a listener added later in the
                    // same gesture can still fire.
                    if(scrollListener!=null && !scrolled){
                        scrolled=true;
                        scrollListener.onScrolled();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    public void setScollerListener(OnScollerListener listener){
        this.scrollListener = listener;
    }
    public  interface  OnScollerListener{
        void  onScrolled();
    }
}

/*
 * Adds one hook to the stock AppBarLayout behavior. On each ACTION_DOWN passed to
 * onInterceptTouchEvent, abortFling looks up a private field named scroller by reflection and, if
 * it holds an OverScroller, aborts it before the stock interception runs.
 */
package com.bm.live2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * 按下时通过反射停止AppBarLayout的惯性滚动
 */

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    public AppBarLayoutBehavior() {
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Object getPrivateField(Object instance, String name){
        Object obj = null;
        try {
            // The field is looked up three superclasses above the runtime class, and any lookup or
            // access failure is printed and gives null.
            Field field = instance.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField(name);
            field.setAccessible(true);
            obj = field.get(instance);
        }catch (Exception e){
            e.printStackTrace();
        }
        return obj;
    }

    public void abortFling(){
        Object flingRunnable = this.getPrivateField(this, "scroller");
        // Nothing happens when the field is absent, unset or not an OverScroller.
        if(flingRunnable != null && flingRunnable instanceof OverScroller){
            OverScroller overScroller = (OverScroller) flingRunnable;
            overScroller.abortAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            abortFling();
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}

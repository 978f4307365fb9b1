/*
 * An image view that clears its selected state when a logout event arrives on the LiveEventBus and
 * enlarges its touch area through a TouchDelegate on its parent. The observer is added in
 * onAttachedToWindow and removed in onDetachedFromWindow, so it only reacts while the view is in a
 * window.
 */
package com.bm.live2.material.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.entity.LogoutEvent;
import com.github.zalsabex.supportappcompat.widget.SkinCompatImageView;
import com.jeremyliao.liveeventbus.LiveEventBus;

@SuppressLint("AppCompatCustomView")
public class AttentionView extends SkinCompatImageView {

    public AttentionView(Context context) {
        super(context);
    }

    public AttentionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AttentionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Kept in a field so the same instance given to observeForever can be removed again on detach.
     */
    private Observer<LogoutEvent> logoutObserver = new Observer<LogoutEvent>() {
        @Override
        public void onChanged(LogoutEvent logoutEvent) {
            onLogoutEvent(logoutEvent);
        }
    };

    private void onLogoutEvent(LogoutEvent logoutEvent) {
        setSelected(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observeForever(logoutObserver);
        ViewGroup parent = (ViewGroup) getParent();
        // Posted so it runs after the parent has laid out, when the hit rect and measured size
        // hold real values.
        parent.post(() -> expandTouchArea(parent));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).removeObserver(logoutObserver);
    }

    /**
     * 扩大点击范围
     */
    private void expandTouchArea(ViewGroup parent) {
        // A 40x20 view with hit rect (100,50,140,70) grows by 10 above and below and by 20 on each
        // side, to (80,40,160,80), twice its size in each direction.
        final Rect touchArea = new Rect();
        getHitRect(touchArea);

        // 高度扩大至两倍
        touchArea.top -= getMeasuredHeight() / 2;
        touchArea.bottom += getMeasuredHeight() / 2;
        // 左右二等分
        touchArea.left -= getMeasuredWidth() / 2;
        touchArea.right += getMeasuredWidth() / 2;

        // A ViewGroup holds a single TouchDelegate, so this replaces any delegate the parent
        // already had.
        parent.setTouchDelegate(new TouchDelegate(touchArea, this));
    }
}

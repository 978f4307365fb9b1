package com.bm.live2.user.base;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's content for the soft keyboard: after each layout it compares the visible
 * height with the root height, and when the keyboard appears or goes (more than 1/4 of the root
 * hidden counts as shown) tells the listener, with the keyboard height (0 when hidden).
 * destroy() stops watching.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View contentView;
    private KeyboardListener keyboardListener;
    private boolean showing;
    private int lastHeight = -1;

    private KeyboardChangeListener(Activity activity) {
        contentView = activity == null ? null : activity.findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public static KeyboardChangeListener create(Activity activity) {
        return new KeyboardChangeListener(activity);
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    public void onGlobalLayout() {
        if (contentView == null) {
            return;
        }
        View root = contentView.getRootView();
        int rootHeight = root.getHeight();
        if (rootHeight <= 0) {
            return;
        }
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int keyboardHeight = Math.max(0, rootHeight - visible.bottom);
        boolean nowShowing = keyboardHeight > rootHeight / 4;
        int reported = nowShowing ? keyboardHeight : 0;
        if (nowShowing != showing || reported != lastHeight) {
            boolean changed = nowShowing != showing;
            showing = nowShowing;
            lastHeight = reported;
            if (changed && keyboardListener != null) {
                keyboardListener.onKeyboardChanged(nowShowing, reported);
            }
        }
    }

    public void destroy() {
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        keyboardListener = null;
    }

    public interface KeyboardListener {
        void onKeyboardChanged(boolean keyboard, int height);
    }
}

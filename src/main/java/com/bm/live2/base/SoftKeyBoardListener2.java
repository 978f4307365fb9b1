/*
 * Detects the soft keyboard for an activity by measuring, on each global layout of the first child
 * of its content frame, where the visible window area ends compared with the root view height.
 * Each change in that bottom notifies the listeners: shown, with the covered height, when more
 * than a quarter of the root height is hidden, and otherwise hidden, with 0. The constructor
 * registers the layout listener and a lifecycle observer that removes it and clears the listeners
 * on ON_DESTROY. The activity must already have set its content view.
 */
package com.bm.live2.base;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyBoardListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    private final List<OnKeyBoardChangeListener> listeners = new ArrayList<>();
    private int lastVisibleBottom;
    private boolean active = true;
    private final AppCompatActivity activity;
    private final View contentView;
    private int rootHeight;
    private int bottomOffset = 0;

    public SoftKeyBoardListener2(AppCompatActivity activity) {
        this.activity = activity;
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> onLifecycleEvent(source, event));
    }

    private int computeVisibleBottom(Activity activity) {
        Rect statusBar = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(statusBar);
        int top = statusBar.top;
        Rect contentRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(contentRect);
        int bottom = contentRect.bottom;
        // When the visible bottom lies in the lowest quarter of the root, the gap below it is
        // stored in bottomOffset and added back, so that strip is not counted as keyboard. The
        // value is kept for later layouts. For example, rootHeight 2000 and bottom 1880 give an
        // offset of 120.
        if (rootHeight / 4 + bottom > rootHeight) {
            bottomOffset = rootHeight - bottom;
        }
        // When both frames share the same top, this comes to bottom plus the offset, for example
        // 1880 + 120 = 2000.
        return bottom - contentRect.top + top + bottomOffset;
    }

    private void onLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            listeners.clear();
        }
    }

    private void checkKeyBoard(Activity activity) {
        // rootHeight must be set before computeVisibleBottom, which reads it.
        rootHeight = contentView.getRootView().getHeight();
        int visibleBottom = computeVisibleBottom(activity);
        // lastVisibleBottom starts at 0, so the first layout normally notifies. After that only
        // changes notify, which includes a new shown event when the keyboard height changes.
        if (visibleBottom != lastVisibleBottom) {
            int navHeight = rootHeight - visibleBottom;
            // A keyboard ending at bottom 1200 keeps the offset of 120, giving a visible bottom of
            // 1320 and a navHeight of 680. Since 680 is more than 500, the keyboard is reported
            // shown with 680.
            if (navHeight > rootHeight / 4) {
                // show keyboard
                notifyListeners(true, navHeight);
            } else {
                // hide keyboard
                notifyListeners(false, 0);
            }
            lastVisibleBottom = visibleBottom;
        }
    }

    private void notifyListeners(boolean isShow, int keyBoardHeight) {
        for (OnKeyBoardChangeListener l : listeners) {
            l.onKeyBoardChanged(isShow, keyBoardHeight);
        }
    }

    public void addKeyBoardChangeListener(OnKeyBoardChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        checkKeyBoard(activity);
    }

    public interface OnKeyBoardChangeListener {
        void onKeyBoardChanged(boolean isVisible, int keyBoardHeight);
    }
}

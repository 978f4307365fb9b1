/*
 * Detects the soft keyboard opening and closing by watching global layouts of a content view and
 * comparing, from one layout to the next, how much shorter it is than its root view. A change
 * larger than a fifth of the screen height flips the shown state and notifies every registered
 * listener. On ON_DESTROY the layout listener, the listeners and the view reference are dropped.
 * Instances are made only through attach.
 */
package com.bm.live2.base;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bm.live2.common.utils.DisplayUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private WeakReference<View> viewRef;
    private List<OnKeyBoardChangeListener> listeners = new ArrayList<>();
    private boolean keyBoardShown = false;
    private int previousHeight = 0;
    private int threshold;//显示隐藏键盘的高度差

    private SoftKeyBoardListener(Lifecycle lifecycle, View contentView) {
        viewRef = new WeakReference<>(contentView);
        // If DisplayUtil reports a height of 2400, the threshold is 480 pixels.
        threshold = DisplayUtil.getScreenHeight(contentView.getContext()) / 5;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> onLifecycleEvent(contentView, source, event));
    }

    public static SoftKeyBoardListener attach(Lifecycle lifecycle, View contentView) {
        return new SoftKeyBoardListener(lifecycle, contentView);
    }

    private void onLifecycleEvent(View contentView, LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            listeners.clear();
            viewRef = null;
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
        try {
            // After ON_DESTROY has nulled the reference, or once the view is gone, the listeners
            // are cleared and later layouts are ignored.
            if (viewRef == null || viewRef.get() == null) {
                listeners.clear();
                return;
            }
            final int height = viewRef.get().getRootView().getHeight();
            // Landscape layouts leave previousHeight unchanged, so comparisons resume from the
            // last portrait gap.
            if (height < viewRef.get().getRootView().getWidth()) {//横屏时忽略
                return;
            }
            //根视图与当前视图的高度差
            int currentHeight = height - viewRef.get().getHeight();
            // The first portrait layout only records the gap, because previousHeight is still 0.
            // With a threshold of 480, a gap going from 100 to 900 gives heightDiff 800 and
            // reports the keyboard shown with height 800. The keyBoardShown flag keeps the same
            // state from being reported twice.
            if (currentHeight != previousHeight && previousHeight != 0) {
                int heightDiff = currentHeight - previousHeight;
                if (heightDiff > threshold && !keyBoardShown) {
                    //show && notify
                    keyBoardShown = true;
                    notifyListeners(true, heightDiff);
                } else if (heightDiff < -threshold && keyBoardShown) {
                    //hidden
                    keyBoardShown = false;
                    notifyListeners(false, 0);
                }
            }
            previousHeight = currentHeight;
        } catch (Exception e) {
            Log.e("KeyBoard", "onGlobalLayout: ", e);
        }
    }

    public interface OnKeyBoardChangeListener {
        void onKeyBoardChanged(boolean isVisible, int keyBoardHeight);
    }
}

/*
 * Tracks the height of the activity window's visible area on every global layout of its decor
 * view. It reports the soft keyboard showing or hiding when that height shrinks or grows by more
 * than 200 pixels. The first layout only records a baseline. Heights are tracked whether or not a
 * change listener has been set through setListener.
 */
package com.bm.live2.micro_video.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {

    /**
     * Baseline visible height; 0 means not yet measured, and the first layout pass fills it in.
     */
    int lastWindowHeight;
    private View decorView;
    private OnSoftKeyBoardChangeListener changeListener;

    public SoftKeyBoardListener(Activity activity) {
        //获取当前 window 的最外层 view
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 当前 window 的可见区域
                        Rect rect = new Rect();
                        // getWindowVisibleDisplayFrame gives the part of the window not covered by
                        // system UI such as the keyboard, so its height falls while the keyboard
                        // is up.
                        decorView.getWindowVisibleDisplayFrame(rect);
                        // 当前 window 的高
                        int currentWindowHeight = rect.height();
                        if (lastWindowHeight == 0) {
                            lastWindowHeight = currentWindowHeight;
                            //  第一次调用这里不做判断，只是初始化高度值
                        } else {
                            if (lastWindowHeight == currentWindowHeight) {
                                //  View 状态没有改变
                            } else {
                                // Example: the baseline is 1920 and the new height is 1100, a drop
                                // of 820, which is over 200, so onKeyboardShow(820) is called.
                                if (lastWindowHeight - currentWindowHeight > 200) {
                                    //  键盘弹起了
                                    if (changeListener != null) {
                                        changeListener.onKeyboardShow(lastWindowHeight - currentWindowHeight);
                                    }
                                    // The baseline moves only after a change of more than 200, so
                                    // smaller changes are measured against the last reported
                                    // state. A drop from 1920 to 1850 is ignored, and a later 1100
                                    // still reports 820.
                                    lastWindowHeight = currentWindowHeight;
                                } else if (currentWindowHeight - lastWindowHeight > 200) {
                                    //  键盘收起了
                                    if (changeListener != null) {
                                        changeListener.onKeyboardHide(currentWindowHeight - lastWindowHeight);
                                    }
                                    lastWindowHeight = currentWindowHeight;
                                }
                            }
                        }
                    }
                });

    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        changeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShow(int height);
        void onKeyboardHide(int height);
    }

    /**
     * Public route to the private setter. It can be called any time after construction, because
     * the layout callback reads the field on each pass.
     */
    public void setListener(SoftKeyBoardListener.OnSoftKeyBoardChangeListener listener){
        setOnSoftKeyBoardChangeListener(listener);
    }
}

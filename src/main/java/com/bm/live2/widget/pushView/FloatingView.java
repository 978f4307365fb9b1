/*
 * Process-wide holder that places a single magnet view into an activity's content layout or any
 * given FrameLayout. The container is kept only through a weak reference, so it does not keep that
 * layout alive; getContainer returns null once the layout is collected or detached. Attaching
 * moves the view out of any previous parent before adding it. When either the view or the layout
 * is null, attaching just records the container.
 */
package com.bm.live2.widget.pushView;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.core.view.ViewCompat;

import com.bm.live2.common.utils.DisplayUtil;

import java.lang.ref.WeakReference;

public class FloatingView implements IFloatingView {
    private static volatile FloatingView instance;
    @LayoutRes
    private int layoutId = 0;
    private View customView = null;
    private ViewGroup.LayoutParams layoutParams = createDefaultLayoutParams();
    private WeakReference<FrameLayout> containerRef;

    FloatingMagnetView magnetView;

    //------------------------------------
    //              公开调用的方法
    //------------------------------------

    public static FloatingView getInstance() {
        // Double-checked locking; the volatile field makes other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new FloatingView();
                }
            }
        }
        return instance;
    }

    //获取Activity的内容布局
    private FrameLayout findContentLayout(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            // Any failure, such as the content view not being a FrameLayout, is logged and becomes
            // null, which attach and detach then treat as no layout.
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private FloatingView() {
    }

    public FloatingView attachToActivity(Activity activity) {
        FrameLayout content = findContentLayout(activity);
        attachToLayout(content);
        return this;
    }

    public FloatingView attachToLayout(FrameLayout layout) {
        if (layout != null && magnetView != null) {
            // Already in this layout, so nothing changes; adding it again would fail because the
            // view already has a parent.
            if (magnetView.getParent() == layout) {
                return this;
            }
            //如果在其他父布局显示，移除
            if (magnetView.getParent() != null) {
                ((ViewGroup) magnetView.getParent()).removeView(magnetView);
            }
            //显示到当前父布局
            containerRef = new WeakReference<>(layout);
            layout.addView(magnetView);
        } else {
            containerRef = new WeakReference<>(layout);
        }
        return this;
    }

    public FloatingView detachFromActivity(Activity activity) {
        FrameLayout content = findContentLayout(activity);
        detachFromLayout(content);
        return this;
    }

    public FloatingView detachFromLayout(FrameLayout layout) {
        if (magnetView != null && layout != null)//魔术贴已附着到窗口时，从父容器中移除
        {
            // Removal happens only while the view is attached to a window.
            if (ViewCompat.isAttachedToWindow(magnetView))
                layout.removeView(magnetView);
        }
        // Forgets the container only if it is the one being detached, so detaching some other
        // layout leaves the current one recorded.
        if (getContainer() == layout) {
            containerRef = null;
        }
        return this;
    }

    //------------------------------------
    //              内部调用的方法
    //------------------------------------

    //获取当前的父容器
    final FrameLayout getContainer() {
        return containerRef == null ? null : containerRef.get();
    }

    //获取默认的样式
    private FrameLayout.LayoutParams createDefaultLayoutParams() {
        // Wrap-content at top-start with 12 dp side margins and a 70 dp top margin; the bottom
        // margin keeps its default.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.setMargins(DisplayUtil.dpToPx(12.0F), DisplayUtil.dpToPx(70.0F), DisplayUtil.dpToPx(12.0F), layoutParams.bottomMargin);
        return layoutParams;
    }
}

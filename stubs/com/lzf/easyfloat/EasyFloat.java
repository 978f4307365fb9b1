// Stand-in for EasyFloat (com.lzf.easyfloat): EasyFloat, floating views kept
// by tag inside the current activity's window; dragged by touch, docked to a side on drop.
package com.lzf.easyfloat;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class EasyFloat {
    private static final String DEFAULT_TAG = "default";
    private static final Map<String, Holder> FLOATS = new LinkedHashMap<>();

    private EasyFloat() {
    }

    /** with: a builder for a float in this activity. */
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** isShow: a float of this tag exists and is visible. */
    public static boolean isShow(String tag) {
        Holder h = FLOATS.get(key(tag));
        return h != null && h.frame.getVisibility() == View.VISIBLE;
    }

    /** show: makes a hidden float of this tag visible again. */
    public static void show(String tag) {
        Holder h = FLOATS.get(key(tag));
        if (h == null) return;
        h.frame.setVisibility(View.VISIBLE);
        if (h.callbacks != null) h.callbacks.show(h.content);
    }

    /** hide: keeps the float but hides it. */
    public static void hide(String tag) {
        Holder h = FLOATS.get(key(tag));
        if (h == null) return;
        h.frame.setVisibility(View.GONE);
        if (h.callbacks != null) h.callbacks.hide(h.content);
    }

    /** dismiss: removes the float. */
    public static void dismiss(String tag) {
        dismiss(tag, false);
    }

    /** dismiss: removes the float (force: also while it is being dragged). */
    public static void dismiss(String tag, boolean force) {
        Holder h = FLOATS.get(key(tag));
        if (h == null || (h.dragging && !force)) return;
        FLOATS.remove(key(tag));
        if (h.frame.getParent() instanceof ViewGroup) ((ViewGroup) h.frame.getParent()).removeView(h.frame);
        if (h.callbacks != null) h.callbacks.dismiss();
    }

    /** dismissAll: removes every float. */
    public static void dismissAll() {
        for (String tag : new ArrayList<>(FLOATS.keySet())) {
            dismiss(tag, true);
        }
    }

    private static String key(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    private static final class Holder {
        DragFrame frame;
        float lastX;
        float lastY;
        View content;
        OnFloatCallbacks callbacks;
        boolean dragging;
        boolean dropped;
    }

    /** The float's frame: takes the touch from its children once it turns into a drag. */
    private static final class DragFrame extends FrameLayout {
        final int slop;
        private final Holder holder;

        DragFrame(Activity activity, Holder holder) {
            super(activity);
            this.holder = holder;
            this.slop = android.view.ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    holder.lastX = event.getRawX();
                    holder.lastY = event.getRawY();
                    holder.dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    return Math.hypot(event.getRawX() - holder.lastX, event.getRawY() - holder.lastY) >= slop;
                default:
                    return false;
            }
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }

    public static final class Builder {
        private final Activity activity;
        private int layoutId;
        private OnInvokeView invokeView;
        /**
         * The show pattern is stored but never read, so every float is added to this activity's
         * content view; the library instead shows a float as a system window above other apps for
         * its other show patterns, given the overlay permission.
         */
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private boolean dragEnable = true;
        private String tag;
        private int gravity = Gravity.START | Gravity.TOP;
        private int borderLeft;
        private int borderTop;
        private int borderRight = -1;
        private int borderBottom = -1;
        private OnFloatCallbacks callbacks;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** setLayout: the float's layout and who is given it once inflated. */
        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        /** setShowPattern. */
        public Builder setShowPattern(ShowPattern pattern) {
            this.showPattern = pattern;
            return this;
        }

        /** setSidePattern. */
        public Builder setSidePattern(SidePattern pattern) {
            this.sidePattern = pattern;
            return this;
        }

        /** setDragEnable. */
        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /** setTag. */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** setGravity: where the float starts. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** setBorder: the float is kept inside these screen coordinates (px). */
        public Builder setBorder(int left, int top, int right, int bottom) {
            this.borderLeft = left;
            this.borderTop = top;
            this.borderRight = right;
            this.borderBottom = bottom;
            return this;
        }

        /** registerCallbacks. */
        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /** show: creates the float (one per tag). */
        public void show() {
            String k = key(tag);
            if (FLOATS.containsKey(k)) {
                if (callbacks != null) callbacks.createdResult(false, "Tag " + k + " already exists", null);
                return;
            }
            ViewGroup root = activity.getWindow() == null ? null
                    : (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (root == null || layoutId == 0) {
                if (callbacks != null) callbacks.createdResult(false, "No window or layout", null);
                return;
            }
            final Holder h = new Holder();
            h.callbacks = callbacks;
            h.frame = new DragFrame(activity, h);
            h.content = LayoutInflater.from(activity).inflate(layoutId, h.frame, false);
            h.frame.addView(h.content);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            root.addView(h.frame, lp);
            FLOATS.put(k, h);
            if (invokeView != null) invokeView.invoke(h.content);
            installTouch(h);
            if (callbacks != null) callbacks.createdResult(true, null, h.content);
            if (callbacks != null) callbacks.show(h.content);
        }

        private void installTouch(final Holder h) {
            h.frame.setOnTouchListener((v, event) -> {
                if (h.callbacks != null) h.callbacks.touchEvent(h.content, event);
                if (!dragEnable) return false;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        h.lastX = event.getRawX();
                        h.lastY = event.getRawY();
                        h.dragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE: {
                        float dx = event.getRawX() - h.lastX;
                        float dy = event.getRawY() - h.lastY;
                        if (!h.dragging && Math.hypot(dx, dy) < h.frame.slop) return true;
                        h.dragging = true;
                        h.lastX = event.getRawX();
                        h.lastY = event.getRawY();
                        moveBy(v, dx, dy);
                        if (h.callbacks != null) h.callbacks.drag(h.content, event);
                        return true;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (!h.dragging) {
                            v.performClick();
                            return true;
                        }
                        h.dragging = false;
                        int offset = dock(v);
                        boolean first = !h.dropped;
                        h.dropped = true;
                        if (h.callbacks != null) h.callbacks.dragEnd(h.content, first, offset);
                        return true;
                    default:
                        return false;
                }
            });
        }

        private int screenWidth() {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            return dm.widthPixels;
        }

        private void moveBy(View v, float dx, float dy) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int right = borderRight < 0 ? dm.widthPixels : borderRight;
            int bottom = borderBottom < 0 ? dm.heightPixels : borderBottom;
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            float nx = Math.max(borderLeft, Math.min(right - v.getWidth(), loc[0] + dx));
            float ny = Math.max(borderTop, Math.min(bottom - v.getHeight(), loc[1] + dy));
            v.setTranslationX(v.getTranslationX() + (nx - loc[0]));
            v.setTranslationY(v.getTranslationY() + (ny - loc[1]));
        }

        /** Docks to the nearer side when the side pattern asks; returns the centre's offset. */
        private int dock(View v) {
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            int width = screenWidth();
            int offset = loc[0] + v.getWidth() / 2 - width / 2;
            // Only RESULT_HORIZONTAL moves the float after a drop, to the nearer side, and every
            // other side pattern leaves it where it was dropped; the library also snaps the float
            // for its other side patterns.
            if (sidePattern == SidePattern.RESULT_HORIZONTAL) {
                int right = borderRight < 0 ? width : borderRight;
                float target = offset > 0 ? right - v.getWidth() : borderLeft;
                v.animate().translationXBy(target - loc[0]).setDuration(200).start();
            }
            return offset;
        }
    }
}

/*
 * Measures the first child to fill the layout, and the second, the panel, at full width with
 * height at most the layout's. Layout then places the panel so that only visiblePanelHeight of it
 * sits above the bottom edge, which follows from panelState. The state changes only through
 * setPanelState, which requests a layout and notifies listeners with a fixed offset for each
 * state; nothing here drags or animates. A shadow is drawn above the panel's top after the
 * children. While the panel is expanded, touches above it are taken over and turned into a fade
 * click on ACTION_UP.
 */
package com.bm.live2.main.widget.viewdrag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layout of two children: the main content, filling the layout, and a panel that slides up
 * over it from the bottom. Collapsed, the panel shows its top {@code panelHeight} pixels;
 * expanded, all of it (at most the layout's height); hidden, nothing. A tap on the main content
 * while the panel is expanded goes to the fade click listener.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * setPanelState rejects DRAGGING, and the field starts COLLAPSED, so panelState never holds
     * DRAGGING here.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public interface PanelSlideListener {
        /** slideOffset is 0 when collapsed and 1 when expanded. */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /**
     * ANCHORED shows at least half of the panel and reports an offset of 0.5.
     */
    private static final float ANCHOR_POINT = 0.5f;

    /**
     * A copy-on-write list lets a listener add or remove listeners during the notify loop, which
     * keeps iterating its snapshot.
     */
    private final List<PanelSlideListener> listeners = new CopyOnWriteArrayList<>();
    private PanelState panelState = PanelState.COLLAPSED;
    private int panelHeight;
    private int shadowHeight;
    /**
     * With BOTTOM_TOP, the darker color sits at the bottom, so the shadow deepens toward the
     * panel's top edge.
     */
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{0x33000000, 0x00000000});
    private OnClickListener fadeOnClickListener;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        // The default collapsed height is 68 dp; at density 2 that is 136 px.
        panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        // Ignoring null, DRAGGING and the current state keeps listeners from getting repeated or
        // meaningless callbacks.
        if (state == null || state == PanelState.DRAGGING || state == panelState) {
            return;
        }
        PanelState previous = panelState;
        panelState = state;
        // The panel moves on the next layout pass, without animation, while listeners below are
        // called right away.
        requestLayout();
        View panel = getPanel();
        // The offset is 1 when expanded, 0.5 when anchored, and 0 when collapsed or hidden.
        float offset = slideOffset();
        for (PanelSlideListener listener : listeners) {
            listener.onPanelSlide(panel, offset);
            listener.onPanelStateChanged(panel, previous, state);
        }
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelHeight(int height) {
        // Negative heights are clamped to 0.
        panelHeight = Math.max(0, height);
        requestLayout();
    }

    public void setShadowHeight(int height) {
        shadowHeight = Math.max(0, height);
        invalidate();
    }

    public int getShadowHeight() {
        return shadowHeight;
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        fadeOnClickListener = listener;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        listeners.remove(listener);
    }

    /**
     * Child order decides roles: index 0 is the main content and index 1 is the panel. Further
     * children are never measured or laid out.
     */
    private View getMain() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private float slideOffset() {
        switch (panelState) {
            case EXPANDED:
                return 1f;
            case ANCHORED:
                return ANCHOR_POINT;
            default:
                return 0f;
        }
    }

    /** How much of the panel shows above the bottom edge. */
    private int visiblePanelHeight(int layoutHeight, View panel) {
        // Example: the layout is 1000 px, the panel measures 800 and panelHeight is 136. ANCHORED
        // shows max(136, 400)=400, so the top is at 600; COLLAPSED shows 136, so the top is at
        // 864.
        int full = Math.min(layoutHeight, panel.getMeasuredHeight());
        switch (panelState) {
            case EXPANDED:
                return full;
            case ANCHORED:
                return Math.max(Math.min(panelHeight, full), (int) (full * ANCHOR_POINT));
            case HIDDEN:
                return 0;
            default:
                return Math.min(panelHeight, full);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View main = getMain();
        if (main != null) {
            main.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        View panel = getPanel();
        if (panel != null) {
            // AT_MOST lets the panel be shorter than the layout, which is what keeps a short panel
            // fully visible when expanded.
            panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View main = getMain();
        if (main != null) {
            main.layout(0, 0, width, height);
        }
        View panel = getPanel();
        if (panel != null) {
            int top = height - visiblePanelHeight(height, panel);
            // The panel keeps its full measured height, so the part that is not visible lies below
            // the bottom edge.
            panel.layout(0, top, width, top + panel.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shadow is drawn after the children so it lies over the main content, just above the
        // panel.
        super.dispatchDraw(canvas);
        View panel = getPanel();
        if (panel != null && shadowHeight > 0 && panelState != PanelState.HIDDEN) {
            // The shadow spans shadowHeight pixels directly above the panel's current top.
            shadow.setBounds(0, panel.getTop() - shadowHeight, getWidth(), panel.getTop());
            shadow.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true at ACTION_DOWN takes the whole gesture from the main content; other
        // touches reach the children as usual.
        View panel = getPanel();
        // While expanded, a tap above the panel is taken as a tap on the faded content.
        return panelState == PanelState.EXPANDED && panel != null && fadeOnClickListener != null
                && ev.getY() < panel.getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View panel = getPanel();
        // Every event above the panel is consumed so the gesture keeps arriving here. The listener
        // fires only on ACTION_UP, with no check of how far the finger moved.
        if (panelState == PanelState.EXPANDED && panel != null && event.getY() < panel.getTop()) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && fadeOnClickListener != null) {
                fadeOnClickListener.onClick(this);
            }
            return true;
        }
        // Touches on the panel, or in any other state, get the default handling.
        return super.onTouchEvent(event);
    }
}

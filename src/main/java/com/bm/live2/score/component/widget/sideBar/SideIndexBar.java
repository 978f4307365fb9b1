/*
 * Splits its height evenly among the titles, and the same slot height drives both drawing and
 * touch hit-testing, so what is drawn and what is picked always line up. setIndexItems copies the
 * titles and clears the selection. A touch moves currentIndex and redraws so the chosen title is
 * drawn bold. The overlay and listener are optional and react only when the touched slot changes,
 * not on every move event.
 */
package com.bm.live2.score.component.widget.sideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter bar beside the match filter's league lists. It draws its index titles top to
 * bottom; touching or dragging picks the title under the finger, shows it in the overlay view
 * while the finger is down and reports it with its index. The list's first visible position is
 * handed in while it scrolls and kept as the current position.
 */
public class SideIndexBar extends View {

    public interface OnIndexChangedListener {
        void onIndexChanged(String index, int position);
    }

    private final List<String> indexItems = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView overlayView;
    private OnIndexChangedListener listener;
    /**
     * A value of -1 means no title is chosen; it becomes a real index only through a touch and is
     * reset whenever the titles are replaced.
     */
    private int currentIndex = -1;
    private int scrollPosition;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        paint.setColor(Color.GRAY);
    }

    public void setIndexItems(List<String> items) {
        indexItems.clear();
        if (items != null) {
            indexItems.addAll(items);
        }
        // The old index could be past the end of the new list or point at a different title, so
        // the selection is cleared.
        currentIndex = -1;
        requestLayout();
    }

    public SideIndexBar setOverlayView(TextView overlay) {
        this.overlayView = overlay;
        if (overlay != null) {
            // Hidden until a touch picks a title.
            overlay.setVisibility(GONE);
        }
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public void setScrollPosition(int position) {
        this.scrollPosition = position;
    }

    private float itemHeight() {
        // Returns 0 when there are no titles, avoiding a division by zero; a 260 px bar with 26
        // titles gives 10 px slots.
        return indexItems.isEmpty() ? 0 : (float) getHeight() / indexItems.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexItems.size(); i++) {
            paint.setFakeBoldText(i == currentIndex);
            // This centres the text in its slot: the baseline is the slot middle minus half of
            // (ascent + descent). With 10 px slots, i = 2, ascent -8 and descent 2, the middle is
            // 25 and y = 25 + 3 = 28.
            float y = h * i + h / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(indexItems.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no titles there is no slot to map a touch to, so default handling applies.
        if (indexItems.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                // The y position is divided by the slot height and truncated, then clamped because
                // a drag can leave the view. With 10 px slots, y = 47 gives 4, and y = -15 gives
                // -1, which is clamped to 0.
                int index = (int) (event.getY() / itemHeight());
                index = Math.max(0, Math.min(indexItems.size() - 1, index));
                // Only a change of slot updates the overlay, notifies the listener and redraws, so
                // a drag inside one slot repeats nothing.
                if (index != currentIndex) {
                    currentIndex = index;
                    String title = indexItems.get(index);
                    if (overlayView != null) {
                        overlayView.setVisibility(VISIBLE);
                        overlayView.setText(title);
                    }
                    if (listener != null) {
                        listener.onIndexChanged(title, index);
                    }
                    invalidate();
                }
                // Consuming ACTION_DOWN keeps the following MOVE and UP events coming to this
                // view.
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The overlay hides on release, but currentIndex is kept, so the last title stays
                // bold.
                if (overlayView != null) {
                    overlayView.setVisibility(GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

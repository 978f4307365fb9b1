package sticky;

import android.view.View;

import com.bm.live2.common.widget.sticky.listener.PowerGroupListener;

/**
 * The default behaviour of a {@link PowerGroupListener}'s sticky-header methods, for listeners
 * that keep it: a group view needs no binding, and the view that sticks at the top for a position
 * is that position's group view.
 */
public final class StickyGroupHelper {

    private StickyGroupHelper() {
    }

    /** Nothing to bind: the group view was filled when the listener made it. */
    public static void bindGroupView(PowerGroupListener listener, View view, int position, View groupView) {
    }

    /** The group view of the position. */
    public static View getStickyView(PowerGroupListener listener, int position) {
        return listener.getGroupView(position);
    }
}

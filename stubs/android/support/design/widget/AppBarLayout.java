// Stand-in for the old support design library 28.0.0 (android.support.design.widget.AppBarLayout).
// The served design AAR can't be linked: its attrs clash with Material 1.4's. refresh-layout 2.0.5's
// DesignUtil names this class and its listener, so they must load; the app's own app bars are
// Material's AppBarLayout, which DesignUtil never sees (it looks only inside a support
// CoordinatorLayout).
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** No child of this stand-in scrolls away (it knows no scroll flags), so the range is 0. */
    public final int getTotalScrollRange() {
        return 0;
    }
}

/*
 * Builds the group row as one padded TextView and fills its text from the bound UIItemEntity. The
 * base class records the position and sets the tap handler, and this class redraws the label both
 * on bind and when told the group opened or closed.
 */
package capture.ui.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import capture.ui.UIItemEntity;

/**
 * Group row of the capture list: an open/closed mark, the group key and its number of entries.
 */
public class UIItemVH extends AbstractExpandableAdapterItem {

    private TextView titleView;
    private UIItemEntity entity;

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        titleView = new TextView(context);
        // Converts 12dp to pixels for the screen density, e.g. 24px at density 2.0.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return titleView;
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // The super call comes first: it stores the position and item and sets the click listener
        // that asks to open or close the group.
        super.onUpdateViews(model, position);
        // A model that is not a UIItemEntity leaves entity null, which show() renders as empty
        // text.
        entity = model instanceof UIItemEntity ? (UIItemEntity) model : null;
        show(entity != null && entity.isExpanded());
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        show(expanded);
    }

    private void show(boolean expanded) {
        // Returns if onCreateView has not yet made the view.
        if (titleView == null) return;
        if (entity == null) {
            titleView.setText("");
            return;
        }
        // E.g. an open group "api" with 3 entries reads "▼ api (3)"; closed, it reads "▶ api (3)".
        titleView.setText((expanded ? "▼ " : "▶ ") + entity.key + " (" + entity.subItems.size() + ")");
    }
}

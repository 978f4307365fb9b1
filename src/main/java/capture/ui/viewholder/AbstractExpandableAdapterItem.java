package capture.ui.viewholder;

import android.view.View;

import capture.ui.ExpandableListItem;

/**
 * Row of an item with children: a tap asks the listener to open or close it, and
 * {@link #onExpansionToggled} updates the row when that happened.
 */
public abstract class AbstractExpandableAdapterItem extends AbstractAdapterItem<Object> {

    /** Told which parent row the user opened or closed. */
    public interface ParentListItemExpandCollapseListener {

        void onParentExpand(int position);

        void onParentCollapse(int position);
    }

    private ParentListItemExpandCollapseListener listener;
    private ExpandableListItem item;
    private int position = -1;

    public void setExpandCollapseListener(ParentListItemExpandCollapseListener listener) {
        this.listener = listener;
    }

    /** The row now shows open (true) or closed. */
    public abstract void onExpansionToggled(boolean expanded);

    @Override
    public void onUpdateViews(Object model, int position) {
        this.position = position;
        this.item = model instanceof ExpandableListItem ? (ExpandableListItem) model : null;
        View view = getView();
        if (view != null) {
            view.setOnClickListener(v -> toggle());
        }
    }

    private void toggle() {
        if (listener == null || item == null || position < 0) return;
        if (item.isExpanded()) {
            listener.onParentCollapse(position);
        } else {
            listener.onParentExpand(position);
        }
    }
}

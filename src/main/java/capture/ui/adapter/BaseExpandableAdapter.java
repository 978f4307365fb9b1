/*
 * Adapts a flat list in which each expanded ExpandableListItem is followed directly by its child
 * items. The constructor inserts the children of parents that are already marked expanded. Item
 * holders report expand and collapse taps by position through the listener interface; expandItem
 * and collapseItem then insert or remove rows in items, tell the affected holder, and notify the
 * RecyclerView. Subclasses map each item to a view type in getViewType and build holders in
 * createItemHolder. getItemViewType remembers the last type it computed, and onCreateViewHolder
 * builds from that remembered type.
 */
package capture.ui.adapter;

import android.util.ArrayMap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import capture.ui.ExpandableListItem;
import capture.ui.viewholder.AbstractAdapterItem;
import capture.ui.viewholder.AbstractExpandableAdapterItem;
import capture.ui.viewholder.AdapterItemUtil;
import capture.ui.viewholder.BaseAdapterItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExpandableAdapter extends RecyclerView.Adapter implements
    AbstractExpandableAdapterItem.ParentListItemExpandCollapseListener {

  /**
   * This is the caller's own list, not a copy, so expanding and collapsing rows changes the list
   * that was passed in.
   */
  protected List<Object> items;

  /**
   * Holds the type from the most recent getItemViewType call, which onCreateViewHolder reads
   * instead of its int argument.
   */
  private Object viewType;

  private AdapterItemUtil itemUtil = new AdapterItemUtil();

  private ExpandCollapseListener expandListener;

  public interface ExpandCollapseListener {

    void onCollapsed(int position);

    void onExpanded(int position);
  }

  protected BaseExpandableAdapter(List items) {
    // With a null list, items stays null; getItemCount reports 0 for that case.
    recyclerViews = new ArrayList<>();
    if (null == items) return;
    this.items = items;

    expandInitialItems();
  }

  private void expandInitialItems() {
    // Parents are gathered first and their children inserted afterwards, because adding to items
    // inside the for-each loop would break the iteration.
    ArrayMap<Object, List<Object>> mapToAdd = new ArrayMap<>();
    for (Object object : items) {
      if (!(object instanceof ExpandableListItem)) {
        continue;
      }
      ExpandableListItem expandableListItem = (ExpandableListItem) object;
      if (expandableListItem.isExpanded()) {
        List listToAdd = expandableListItem.getChildItemList();
        if (null != listToAdd && !listToAdd.isEmpty()) {
          mapToAdd.put(object, listToAdd);
        }
      }
    }

    int size = mapToAdd.size();
    if (size == 0) {
      return;
    }

    for (int i = 0; i < size; i++) {
      Object key = mapToAdd.keyAt(i);
      List<Object> value = mapToAdd.valueAt(i);
      // The index is looked up again after earlier insertions, so each parent's children land
      // right below it. Only parents in the original list are scanned, so nested children that are
      // marked expanded are not added here.
      int indexOfKey = items.indexOf(key);
      items.addAll(indexOfKey + 1, value);
    }
  }

  private void collapseItem(ExpandableListItem parentListItem, int position,
      boolean expandedByUser) {

    if (!parentListItem.isExpanded()) {
      return;
    }

    List externalBubbles = parentListItem.getChildItemList();
    if (null != externalBubbles && !externalBubbles.isEmpty()) {

      // The row's holder is told about the collapse before any rows shift, while position still
      // points at the parent.
      updateExpandState(position, false);

      // For a parent at 3 whose first child A has one visible child: removing A first collapses
      // it, dropping row 5, then drops row 4; the next pass drops the second child, now at 4.
      int items = externalBubbles.size();
      // The next remaining child always sits right after the parent, since each removal shifts
      // the rest up. Nested expanded children are collapsed first, so their own rows go too.
      for (int i = items - 1; i >= 0; i--) {
        int index = position + 1;

        Object object = this.items.get(index);

        if (object instanceof ExpandableListItem) {
          try {
            // Passing false keeps nested collapses from notifying the listener; only the collapse
            // the user started is reported.
            collapseItem((ExpandableListItem) object, index, false);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        this.items.remove(index);
      }

      // Counts only direct children; nested collapses already reported their own removed ranges.
      notifyItemRangeRemoved(position + 1, items);

      parentListItem.setExpanded(false);
      // Every row after the parent is rebound so holders receive their shifted positions.
      notifyItemRangeChanged(position + 1, this.items.size() - position - 1);
    }

    if (expandedByUser && null != expandListener) {
      // Subtracting the non-expandable rows above turns the row into a parent index. In [P0, c, c,
      // P1], P1 sits at row 3 with offset 2, giving 1.
      int realPosition = position - getParentOffset(position);
      expandListener.onCollapsed(realPosition);
    }
  }

  // Number of non-expandable items before the given position
  private int getParentOffset(int position) {
    if (position == 0) {
      return 0;
    }
    int childrenCount = 0;
    for (int i = 0; i < position; i++) {
      Object object = getItemAt(i);
      if (!(object instanceof ExpandableListItem))
        childrenCount++;
    }

    return childrenCount;
  }

  private void updateExpandState(int position, boolean expanded) {
    if (null == this.recyclerViews || this.recyclerViews.isEmpty()) {
      return;
    }

    // Only the first attached RecyclerView is checked. An off-screen row has no holder, so the
    // resulting exception is caught and nothing changes.
    BaseAdapterItem view = (BaseAdapterItem) recyclerViews.get(0)
        .findViewHolderForAdapterPosition(position);
    try {
      AbstractAdapterItem<Object> item = view.getItem();
      if (null != item && item instanceof AbstractExpandableAdapterItem)
        ((AbstractExpandableAdapterItem) item).onExpansionToggled(expanded);
    } catch (Exception e) {
    }
  }

  @Override
  public void onParentCollapse(int position) {
    Object object = items.get(position);
    if (object instanceof ExpandableListItem) {
      collapseItem((ExpandableListItem) object, position, true);
    }
  }

  @Override
  public void onParentExpand(int position) {
    try {
      Object object = items.get(position);
      if (object instanceof ExpandableListItem) {
        expandItem((ExpandableListItem) object, position, true ,
            false);
      }
    } catch (IndexOutOfBoundsException ignore)
 {

    }
  }

  /**
   * With code true, each child's index skips the rows of earlier expandable siblings and
   * expandable children are expanded in turn. For a parent at 2 whose first child A has two
   * children, A goes to 3, its children to 4 and 5, and the next child to 2+1+1+2=6.
   */
  protected void expandItem(ExpandableListItem parentListItem, int position,
      boolean expandListenerEnable, boolean code) {

    if (parentListItem.isExpanded()) {
      return;
    }

    List childList = parentListItem.getChildItemList();
    if (null != childList && !childList.isEmpty()) {

      // The expanded flag is set before inserting, so a repeated call during the insertion returns
      // early.
      parentListItem.setExpanded(true);


      int ct = childList.size();
      for (int i = 0; i < ct; i++) {
        Object object = childList.get(i);
        int index;
        if (code ) {

          index = position + i + 1 ;
          if (i > 0 ) {
            for (int j = 0; j < i; j++) {
              Object preViewObject = childList.get(j)
;
              if (preViewObject instanceof ExpandableListItem) {
                index += ((ExpandableListItem) preViewObject).getChildItemList().size();
              }
            }
          }
        } else {
          index = position + i + 1;
        }

        items.add(index, object );
        // Each insertion is reported on its own, so the later index arithmetic matches what the
        // RecyclerView already knows.
        notifyItemInserted(index);

        if (code && object instanceof ExpandableListItem) {
          expandItem((ExpandableListItem) object, index, expandListenerEnable, code);
        }
      }

      int index = position + ct;
      if (position != items.size() - 1) {
        notifyItemRangeChanged(index ,
            items.size() - index );
      }
    }

    // Reported even when the parent has no children, as long as the listener is enabled and set.
    if (expandListenerEnable && null != expandListener) {
      int realPosition = position - getParentOffset(position);
      expandListener.onExpanded(realPosition);
    }
  }


  @Override public int getItemCount() {
    return (items == null) ? 0 : items.size();
  }

  @Override
  @Deprecated
  public int getItemViewType(int position) {
    // getViewType returns -1 unless a subclass overrides it; the result is cached for
    // onCreateViewHolder.
    Object viewType = getViewType(items.get(position));
    this.viewType = viewType;
    return itemUtil.getIntType(viewType);
  }

  public Object getViewType(Object o ) {
    return -1;
  }

  protected Object getItemAt(int position) {
    // Out-of-range positions return null rather than throwing, which getParentOffset treats as a
    // non-expandable row.
    return position >= 0 && position < items.size() ? items.get(position) : null;
  }

  @NonNull
  public abstract AbstractAdapterItem<Object> createItemHolder(Object viewType);

  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);

    // Attached RecyclerViews are tracked so updateExpandState can find the holder for a position.
    recyclerViews.add(recyclerView);


  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    BaseAdapterItem baseAdapterItem = (BaseAdapterItem) holder;
    // Only expandable items get this adapter as their toggle listener, and the cast expects their
    // holder to be an AbstractExpandableAdapterItem.
    if (items.get(position) instanceof ExpandableListItem)
      ((AbstractExpandableAdapterItem) baseAdapterItem.getItem()).setExpandCollapseListener(
          this);

    baseAdapterItem.getItem().onUpdateViews(items.get(position), position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new BaseAdapterItem(parent.getContext(), parent, createItemHolder(this.viewType));
  }

  private List<RecyclerView> recyclerViews;

  @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);

    recyclerViews.remove(recyclerView);
  }

  /**
   * Ids are plain positions, so they shift whenever rows are inserted or removed.
   */
  @Override public long getItemId(int position) {
    return position;
  }
}

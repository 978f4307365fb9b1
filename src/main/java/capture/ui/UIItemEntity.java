/*
 * Models one group row of the capture list: a key plus its entry models, with an open flag that
 * the group row reads each time it is bound.
 */
package capture.ui;

import capture.ui.viewholder.UISubItemVH;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of captured requests: its key and its entries; starts closed.
 */
public class UIItemEntity implements ExpandableListItem {

    public final String key;
    public final List<UISubItemVH.SubEntity> subItems;
    private boolean expanded;

    public UIItemEntity(String key, List<UISubItemVH.SubEntity> subItems) {
        this.key = key;
        // A null list becomes an empty one, so the group row's entry count can call size() without
        // a null check.
        this.subItems = subItems == null ? new ArrayList<>() : subItems;
    }

    @Override
    public List<UISubItemVH.SubEntity> getChildItemList() {
        return subItems;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

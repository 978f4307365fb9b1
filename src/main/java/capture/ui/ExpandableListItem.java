package capture.ui;

import java.util.List;

/**
 * A row of the capture list that has child rows and can be opened or closed.
 */
public interface ExpandableListItem {

    List<?> getChildItemList();

    boolean isExpanded();

    void setExpanded(boolean expanded);
}

// Stand-in for BRVAH 3 (relocated to com.chad.library.adapternew): a node whose children show only
// while it is expanded (expanded at first).
package com.chad.library.adapternew.base.entity.node;

public abstract class BaseExpandNode extends BaseNode {

    private boolean expanded = true;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

// Stand-in for BRVAH 3 (relocated to com.chad.library.adapternew): a tree node shown by
// BaseNodeAdapter; its children (or null) follow it in the list.
package com.chad.library.adapternew.base.entity.node;

import java.util.List;

public abstract class BaseNode {
    public abstract List<BaseNode> getChildNode();
}

// Stand-in for BRVAH 3 (relocated to com.chad.library.adapternew): a list of tree nodes. The data
// is the flattened tree: each node is followed by its children (for a BaseExpandNode only while it
// is expanded). Rows are bound by the BaseNodeProvider registered for the type that
// getItemType gives.
package com.chad.library.adapternew.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.entity.node.BaseExpandNode;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.provider.BaseNodeProvider;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseNodeAdapter extends BaseQuickAdapter<BaseNode, BaseViewHolder> {

    private final SparseArray<BaseNodeProvider> providers = new SparseArray<>();

    public BaseNodeAdapter() {
        this(null);
    }

    public BaseNodeAdapter(List<BaseNode> nodeList) {
        super(0, null);
        if (nodeList != null && !nodeList.isEmpty()) getData().addAll(flatten(nodeList));
    }

    public void addNodeProvider(BaseNodeProvider provider) {
        provider.setAdapter(this);
        providers.put(provider.getItemViewType(), provider);
    }

    /** The view type of the node at position in data. */
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        // This stub returns -1 unless a subclass overrides it, whereas in BRVAH 3 getItemType is
        // abstract and every node adapter must supply it.
        return -1;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(getData(), position);
    }

    @Override
    protected int getLayoutIdForType(int viewType) {
        BaseNodeProvider p = providers.get(viewType);
        if (p == null) throw new IllegalStateException("no BaseNodeProvider for view type " + viewType);
        return p.getLayoutId();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BaseNode item) {
        BaseNodeProvider p = providers.get(holder.getItemViewType());
        if (p == null) return;
        p.setContext(holder.itemView.getContext());
        p.convert(holder, item);
    }

    /** Node rows always report clicks to their provider. */
    @Override
    protected boolean wantsItemClick() {
        return true;
    }

    @Override
    protected void onItemViewClick(BaseViewHolder holder, View v, int position) {
        BaseNodeProvider p = providers.get(holder.getItemViewType());
        // This stub calls the provider's onClick and then the adapter's OnItemClickListener,
        // whereas BRVAH 3 routes a row click to the provider only when no item click listener is
        // set.
        if (p != null) p.onClick(holder, v, getItem(position), position);
        super.onItemViewClick(holder, v, position);
    }

    // ---- data: flattened tree ----

    private static List<BaseNode> flatten(Collection<? extends BaseNode> nodes) {
        List<BaseNode> out = new ArrayList<>();
        for (BaseNode node : nodes) {
            if (node == null) continue;
            out.add(node);
            if (node instanceof BaseExpandNode && !((BaseExpandNode) node).isExpanded()) continue;
            List<BaseNode> children = node.getChildNode();
            if (children != null && !children.isEmpty()) out.addAll(flatten(children));
        }
        return out;
    }

    @Override
    public void setList(Collection<? extends BaseNode> list) {
        List<BaseNode> flat = list == null ? new ArrayList<>() : flatten(list);
        getData().clear();
        getData().addAll(flat);
        notifyDataSetChanged();
    }

    @Override
    public void addData(BaseNode node) {
        List<BaseNode> one = new ArrayList<>();
        one.add(node);
        addData(one);
    }

    @Override
    public void addData(Collection<? extends BaseNode> newData) {
        if (newData == null || newData.isEmpty()) return;
        List<BaseNode> flat = flatten(newData);
        int start = getData().size();
        getData().addAll(flat);
        notifyItemRangeInserted(start + getHeaderLayoutCount(), flat.size());
        compatibilityDataSizeChanged(flat.size());
    }

    /** Expands a collapsed BaseExpandNode at position in data, or collapses an expanded one. */
    public int expandOrCollapse(int position) {
        BaseNode node = getItem(position);
        if (!(node instanceof BaseExpandNode)) return 0;
        BaseExpandNode expandNode = (BaseExpandNode) node;
        List<BaseNode> children = node.getChildNode();
        if (expandNode.isExpanded()) {
            int count = visibleDescendantCount(position);
            expandNode.setExpanded(false);
            for (int i = 0; i < count; i++) getData().remove(position + 1);
            notifyItemChanged(position + getHeaderLayoutCount());
            if (count > 0) notifyItemRangeRemoved(position + 1 + getHeaderLayoutCount(), count);
            return count;
        }
        expandNode.setExpanded(true);
        List<BaseNode> flat = children == null ? new ArrayList<>() : flatten(children);
        getData().addAll(position + 1, flat);
        notifyItemChanged(position + getHeaderLayoutCount());
        if (!flat.isEmpty()) notifyItemRangeInserted(position + 1 + getHeaderLayoutCount(), flat.size());
        return flat.size();
    }

    /** How many rows after position belong to the node there (its shown descendants). */
    private int visibleDescendantCount(int position) {
        BaseNode node = getItem(position);
        List<BaseNode> children = node == null ? null : node.getChildNode();
        if (children == null || children.isEmpty()) return 0;
        int count = 0;
        int i = position + 1;
        List<BaseNode> data = getData();
        while (i < data.size() && isDescendant(node, data.get(i))) {
            count++;
            i++;
        }
        return count;
    }

    private static boolean isDescendant(BaseNode ancestor, BaseNode candidate) {
        List<BaseNode> children = ancestor.getChildNode();
        if (children == null) return false;
        for (BaseNode c : children) {
            if (c == candidate || (c != null && isDescendant(c, candidate))) return true;
        }
        return false;
    }
}

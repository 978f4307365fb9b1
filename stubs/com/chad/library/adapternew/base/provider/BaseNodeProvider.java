// Stand-in for BRVAH 3 (relocated to com.chad.library.adapternew): one row kind of a BaseNodeAdapter.
// Subclasses override getItemViewType, getLayoutId, convert and onClick; getContext and getAdapter
// are read.
package com.chad.library.adapternew.base.provider;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

public abstract class BaseNodeProvider {

    private BaseNodeAdapter adapter;
    private Context context;

    /** Called by the adapter that registers this provider. */
    public void setAdapter(BaseNodeAdapter adapter) {
        this.adapter = adapter;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public BaseNodeAdapter getAdapter() {
        return adapter;
    }

    public Context getContext() {
        if (context == null && adapter != null) return adapter.getContext();
        return context;
    }

    /** The node view type this provider binds. */
    public int getItemViewType() {
        return -1;
    }

    /** The layout of its rows. */
    public int getLayoutId() {
        return 0;
    }

    /** Binds one node. */
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
    }

    /** A click on the row; position is the node's index in the adapter's data. */
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
    }
}

// Stand-in for BRVAH 2.x (BaseRecyclerViewAdapterHelper): one row kind of a MultipleItemRvAdapter.
// The app's (Kotlin) providers override viewType(), layout() (the layout id) and
// convert(helper, item, position) (bind).
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;

    /** The view type this provider binds. */
    public abstract int viewType();

    /** The layout inflated for its rows. */
    public abstract int layout();

    /** Binds one item; position is the data position. */
    public abstract void convert(V helper, T item, int position);
}

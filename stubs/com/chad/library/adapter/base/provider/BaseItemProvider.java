// Stand-in for BRVAH 2.x (BaseRecyclerViewAdapterHelper): one row kind of a MultipleItemRvAdapter.
// Names as the app's (Kotlin) providers override them: e() = view type, b() = layout id,
// a(helper, item, position) = bind.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;

    /** The view type this provider binds. */
    public abstract int e();

    /** The layout inflated for its rows. */
    public abstract int b();

    /** Binds one item; position is the data position. */
    public abstract void a(V helper, T item, int position);
}

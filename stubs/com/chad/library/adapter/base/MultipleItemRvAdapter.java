// Stand-in for BRVAH 2.x (BaseRecyclerViewAdapterHelper): an adapter whose rows are bound by
// BaseItemProviders chosen by view type. As the app's (Kotlin) subclass uses it: h() registers the
// providers through the field b, g(item) gives an item's view type, f() finishes set-up (calls h()).
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate b;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    /** Registers the providers (call b.b(provider) for each). */
    public abstract void h();

    /** The view type of an item. */
    protected abstract int g(T item);

    /** Finishes set-up: registers the providers. Subclasses call it from their constructor. */
    public void f() {
        b = new ProviderDelegate();
        h();
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item == null ? -255 : g(item);
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = b == null ? null : b.a().get(viewType);
        if (provider == null) {
            throw new IllegalStateException("no BaseItemProvider registered for view type " + viewType);
        }
        provider.mContext = parent.getContext();
        return createBaseViewHolder(parent, provider.b());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item, int position) {
        SparseArray<BaseItemProvider> providers = b == null ? null : b.a();
        BaseItemProvider provider = providers == null ? null : providers.get(helper.getItemViewType());
        if (provider == null) return;
        provider.mContext = helper.itemView.getContext();
        provider.a(helper, item, position);
    }
}

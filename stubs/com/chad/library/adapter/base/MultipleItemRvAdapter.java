// Stand-in for BRVAH 2.x (BaseRecyclerViewAdapterHelper): an adapter whose rows are bound by
// BaseItemProviders chosen by view type. As the app's (Kotlin) subclass uses it: registerItemProvider()
// registers the providers through mProviderDelegate, getViewType(item) gives an item's view type,
// finishInitialize() finishes set-up (calls registerItemProvider()).
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    /** Registers the providers (call mProviderDelegate.registerProvider(provider) for each). */
    public abstract void registerItemProvider();

    /** The view type of an item. */
    protected abstract int getViewType(T item);

    /** Finishes set-up: registers the providers. Subclasses call it from their constructor. */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item == null ? -255 : getViewType(item);
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = mProviderDelegate == null ? null : mProviderDelegate.getItemProviders().get(viewType);
        if (provider == null) {
            throw new IllegalStateException("no BaseItemProvider registered for view type " + viewType);
        }
        provider.mContext = parent.getContext();
        return createBaseViewHolder(parent, provider.layout());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item, int position) {
        SparseArray<BaseItemProvider> providers = mProviderDelegate == null ? null : mProviderDelegate.getItemProviders();
        BaseItemProvider provider = providers == null ? null : providers.get(helper.getItemViewType());
        if (provider == null) return;
        provider.mContext = helper.itemView.getContext();
        provider.convert(helper, item, position);
    }
}

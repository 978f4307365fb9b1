// Stand-in for BRVAH 2.x (BaseRecyclerViewAdapterHelper): the providers of a MultipleItemRvAdapter
// by view type; registerProvider(provider) registers one.
package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> providers = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        if (provider == null) return;
        providers.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return providers;
    }
}

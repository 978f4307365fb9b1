package com.bm.live2.information.ui.profile.view.fragments;

import android.view.View;

import com.bm.live2.common.base.BaseRcvFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The profile tabs' list fragment: BaseRcvFragment's refreshable list (placeholder, pull to
 * refresh, finishLoading), with the adapter given by getAdapter and no paging or item clicks.
 */
public abstract class RvBaseFragment extends BaseRcvFragment {

    protected abstract BaseQuickAdapter getAdapter();

    @Override
    protected BaseQuickAdapter createAdapter() {
        return getAdapter();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void loadMoreData() {
    }
}

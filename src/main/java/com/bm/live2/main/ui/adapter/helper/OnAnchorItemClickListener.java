/*
 * A callback the helpers use to report taps. onItemClick must be implemented, while onChildClick,
 * for taps on child views, does nothing by default.
 */
package com.bm.live2.main.ui.adapter.helper;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnAnchorItemClickListener<T> {

    public abstract void onItemClick(T entity, int position);

    public void onChildClick(BaseQuickAdapter adapter, View view, int position1){
    }
}

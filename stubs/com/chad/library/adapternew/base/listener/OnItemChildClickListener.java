// Stand-in for BRVAH 3 (relocated to com.chad.library.adapternew): click on a child view
// registered with addChildClickViewIds, data position.
package com.chad.library.adapternew.base.listener;

import android.view.View;

import com.chad.library.adapternew.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}

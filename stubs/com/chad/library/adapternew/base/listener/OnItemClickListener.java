// Stand-in for BRVAH 3 (relocated to com.chad.library.adapternew): item click, data position.
package com.chad.library.adapternew.base.listener;

import android.view.View;

import com.chad.library.adapternew.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}

/*
 * Abstract listener for anchor list selection: subclasses must supply onItemSelected, while
 * onItemClick is an empty hook they may override.
 */
package com.bm.live2.score.ui.match.score.help;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 锚点列表选择监听
 */
public abstract class OnAnchorItemClickListener<T> {

    public abstract void onItemSelected(T anchor, int position);

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}

/*
 * Contract for one tab of an odds-history view. An implementation supplies an adapter per position
 * and a title view for a given type. It also gives its title and name strings and getMultTV03's
 * string array for an IndexHistoryData item.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bm.live2.score.data.IndexHistoryData;
import com.bm.live2.score.data.IndexHistoryItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public interface IndexHistoryStrategy {
    BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int position);
    View getTitleView(Context context, ViewGroup parent, int type);
    String[] getMultTV03(IndexHistoryData item);
    String getTitle();
    String getName();
}

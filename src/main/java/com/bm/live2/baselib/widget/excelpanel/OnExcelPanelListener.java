package com.bm.live2.baselib.widget.excelpanel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What the excel panel's top row asks of its owner: the holders, their binding and view types.
 * View types must not be 0 or 1 (header and footer of RecyclerViewAdapter).
 */
public interface OnExcelPanelListener {

    RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType);

    void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position);

    int getTopItemViewType(int position);
}

/*
 * Top-row adapter that hands body-row creation, binding and view types to an OnExcelPanelListener,
 * while header and footer handling stays in the base class; with no listener, binding does nothing
 * and creation returns null.
 */
package com.bm.live2.baselib.widget.excelpanel;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TopRecyclerViewAdapter<T> extends RecyclerViewAdapter<T> {
	private OnExcelPanelListener listener;

	public TopRecyclerViewAdapter(Context context, List<T> items, OnExcelPanelListener listener) {
		super(context, items);
		this.listener = listener;
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (listener != null) {
			listener.onBindTopViewHolder(holder, position);
		}
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		if (listener != null) {
			return listener.onCreateTopViewHolder(parent, viewType);
		}
		return null;
	}

	@Override    // 主体内容的类型由监听器决定
	public int getItemViewType(int position) {

		int type = super.getItemViewType(position);
		if (type == 2) {
			// Passes the raw adapter position, not the header-shifted index that
			// bindItemViewHolder receives; a returned 0 or 1 would be built as a header or footer
			// holder.
			return listener.getTopItemViewType(position);
		}

		return type;
	}
}

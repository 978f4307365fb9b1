/*
 * Adapter base that wraps a list of items with an optional header view at position 0 and an
 * optional footer view at the last position. getItemCount and getItemViewType work out positions
 * from whether headerView and footerView are set, so each setter changes the field before it sends
 * the matching notify call. onCreateViewHolder wraps the header and footer views in a plain holder
 * and passes every other view type to createItemViewHolder. onBindViewHolder binds only body rows,
 * with the index shifted past the header.
 */
package com.bm.live2.baselib.widget.excelpanel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Holds the adapter's own copy of the caller's list, or null; null counts as zero items.
	 */
	protected List<T> items;
	protected LayoutInflater inflater;
	protected Context context;
	protected View headerView;
	protected View footerView;

	public RecyclerViewAdapter(Context context) {
		this(context, null);
	}

	public void setData(List<T> items) {
		if (items == null) {
			this.items = null;
		} else {
			this.items = new ArrayList<>(items);
		}

		notifyDataSetChanged();
	}

	public RecyclerViewAdapter(Context context, List<T> items) {
		this.items = items;
		this.context = context;
		if (items != null) {
			this.items = new ArrayList<>(items);
		}
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override    // 返回内容数量 + 头部View数量 + 尾部View数量
	public int getItemCount() {
		int count = getHeaderViewsCount() + getFooterViewsCount();
		if (items != null) {
			count += items.size();
		}
		return count;
	}

	@Override    // 头部类型为0，尾部为1，主体内容为2
	public int getItemViewType(int position) {

		if (headerView != null && position == 0) {
			return 0;
		} else if (footerView != null && position == getItemCount() - 1) {
			return 1;
		}
		return 2;
	}

	// 设置头部VIew
	public void setHeaderView(View headerView) {
		if (headerView == null) {
			if (this.headerView != null) {
				this.headerView = null;
				notifyItemRemoved(0);
			}
		} else {
			if (this.headerView != null) {
				if (this.headerView != headerView) {
					this.headerView = headerView;
					notifyItemChanged(0);
				}
			} else {
				this.headerView = headerView;
				notifyItemInserted(0);
			}
		}
	}

	// 设置底部View
	public void setFooterView(View footerView) {
		if (footerView == null) {
			if (this.footerView != null) {
				this.footerView = null;
				// Runs after footerView is cleared, so getItemCount is already one lower and
				// equals the old footer position; e.g. header, 3 items and footer: count drops
				// from 5 to 4, and the footer was at 4.
				notifyItemRemoved(getItemCount());
			}
		} else {
			if (this.footerView != null) {
				if (this.footerView != footerView) {
					this.footerView = footerView;
					notifyItemChanged(getItemCount() - 1);
				}
			} else {
				this.footerView = footerView;
				// Runs after the field is set, so getItemCount - 1 is the new footer's position.
				notifyItemInserted(getItemCount() - 1);
			}
		}
	}

	// 返回底部VIew的数量
	public int getFooterViewsCount() {
		return footerView == null ? 0 : 1;
	}

	// 返回头部VIew的数量
	public int getHeaderViewsCount() {
		return headerView == null ? 0 : 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (getItemViewType(position) == 2) {
			// Turns the adapter position into an item index: with a header, position 1 becomes
			// index 0.
			bindItemViewHolder(holder, position - getHeaderViewsCount());
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 0) {
			return new HeaderFooterHolder(headerView);
		} else if (viewType == 1) {
			return new HeaderFooterHolder(footerView);
		}
		// Every view type other than 0 and 1 reaches subclass code, so subclasses must not use 0
		// or 1 for body rows.
		return createItemViewHolder(parent, viewType);
	}

	public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

	public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

	static class HeaderFooterHolder extends RecyclerView.ViewHolder {
		public HeaderFooterHolder(View itemView) {
			super(itemView);
		}
	}

}

/*
 * Empty abstract RecyclerView adapter base, generic over its view holder type.
 */
package com.bm.live2.score.ui.detail.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseIndexDetailAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>{
}

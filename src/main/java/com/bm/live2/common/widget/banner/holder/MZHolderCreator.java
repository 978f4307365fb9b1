package com.bm.live2.common.widget.banner.holder;

/** Makes a new {@link MZViewHolder} for each banner page. */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}

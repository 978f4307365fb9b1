/*
 * Lets ListView rows be reused by storing each holder in its own root view's tag. obtain inflates
 * a fresh root when no convertView is given, and otherwise recovers the holder from the recycled
 * view.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseListViewHolder {
    private final SparseArray<View> views;
    private View rootView;
    private int position;
    private BaseListViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<>();
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is what lets obtain recover this holder when the row comes back as a
        // convertView.
        rootView.setTag(this);
    }

    public static BaseListViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            synchronized (BaseListViewHolder.class) {
                if (convertView == null) {
                    return new BaseListViewHolder(context, parent, layoutId, position);
                }
            }
        }
        // The convertView must be a row created here. A view with some other tag makes the cast
        // throw ClassCastException.
        return (BaseListViewHolder) convertView.getTag();
    }

    public View getRootView() {
        return rootView;
    }

}

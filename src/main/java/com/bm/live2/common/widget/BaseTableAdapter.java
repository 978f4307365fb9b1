/*
 * Adds an optional header view and an empty-data view to BaseAdapter's rows; the defaults report
 * no header and return the passed-in views unchanged, so subclasses override only what they need.
 */
package com.bm.live2.common.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * TableList 的适配器：行视图同 BaseAdapter，另有可选的表头和空数据视图。
 */
public abstract class BaseTableAdapter extends BaseAdapter {

    // 是否有表头；有时 TableList 先放 getHeadView 的视图
    public boolean hasHeadView() {
        return false;
    }

    public View getHeadView(View headView, ViewGroup parent) {
        return headView;
    }

    // 没有数据时显示的视图，null 为不显示
    public View getEmptyView(View emptyView, ViewGroup parent) {
        return emptyView;
    }
}

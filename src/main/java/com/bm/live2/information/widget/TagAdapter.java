/*
 * Adapts a list of tags to views for a BaseAdapter host: setTags fills the adapter's own copy of
 * the list, and getView turns each entry into a padded TextView whose text is the label of an
 * IndexLableDetailBean or the string form of anything else.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.live2.information.ui.home.bean.IndexLableDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a FlowTagLayout: one text view a tag (a label's name, or the text itself).
 */
public class TagAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> tags = new ArrayList<>();

    public TagAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents with a copy of list, so later edits to the caller's list don't show
     * here; null just empties it. This method sends no data-change notification.
     */
    public void setTags(List<T> list) {
        tags.clear();
        if (list != null) {
            tags.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public T getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions and change when setTags reorders
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 6dp in pixels: at density 2.0 this is 12px top and bottom and 24px left and right,
        // applied on every bind, recycled views included.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        T tag = getItem(position);
        // A null tag is shown as the text "null", since String.valueOf of a null object gives that
        // string.
        view.setText(tag instanceof IndexLableDetailBean ? ((IndexLableDetailBean) tag).getLable() : String.valueOf(tag));
        return view;
    }
}

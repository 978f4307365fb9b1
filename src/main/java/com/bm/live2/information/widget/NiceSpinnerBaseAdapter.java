/*
 * Shared base for spinner popup adapters: it draws each visible item as a TextView inflated from
 * one layout, with text from the formatter applied to getItem, plus the configured color,
 * background and alignment. Subclasses supply the count and the item lookup, and use
 * hiddenPosition to skip one entry.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bm.live2.information.R;

public abstract class NiceSpinnerBaseAdapter<T> extends BaseAdapter {

    private final PopUpTextAlignment alignment;
    private final SpinnerTextFormatter formatter;
    /**
     * Package-private so subclasses can read it; it is 0 until setHiddenPosition is called, which
     * hides the first raw item.
     */
    int hiddenPosition;
    private int textColor;
    private int backgroundRes;

    NiceSpinnerBaseAdapter(Context context, int textColor, int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter, PopUpTextAlignment alignment) {
        this.formatter = spinnerTextFormatter;
        this.backgroundRes = backgroundSelector;
        this.textColor = textColor;
        this.alignment = alignment;
    }

    /**
     * The default branch leaves the TextView's gravity as it was.
     */
    private void applyAlignment(TextView tv) {
        switch (alignment) {
            case START:
                tv.setGravity(Gravity.START);
                break;
            case END:
                tv.setGravity(Gravity.END);
                break;
            case CENTER:
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            default:
                break;
        }
    }

    void setHiddenPosition(int hiddenPosition) {
        this.hiddenPosition = hiddenPosition;
    }

    @Override
    public long getItemId(int position) {
        // Returns the visible position, not the index in the underlying data, so ids shift after
        // the hidden item.
        return position;
    }

    @Override
    public abstract int getCount();

    @Override
    public abstract T getItem(int position);

    public abstract T getRawItem(int position);

    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        TextView textView;
        // The background is set only when a new view is inflated, while text, color and alignment
        // are set again on every bind, including recycled views.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.h_y3, null);
            textView = (TextView) convertView.findViewById(R.id.text_view_spinner);
            textView.setBackground(ContextCompat.getDrawable(context, backgroundRes));
            convertView.setTag(new ViewHolder(textView));
        } else {
            textView = ((ViewHolder) convertView.getTag()).textView;
        }

        textView.setText(formatter.format(getItem(position)));
        textView.setTextColor(textColor);
        applyAlignment(textView);
        return convertView;
    }

    /**
     * Kept as the row's tag so that reused rows can get their TextView without another
     * findViewById.
     */
    static class ViewHolder {
        TextView textView;

        ViewHolder(TextView textView) {
            this.textView = textView;
        }
    }
}

package com.bm.live2.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll container of a detail screen that holds the web part (IDetailWebView) over the list
 * part (IDetailListView); each part is given it through setScrollView.
 */
public class DetailScrollView extends ScrollView {
    public DetailScrollView(Context context) {
        super(context);
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

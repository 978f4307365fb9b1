// Stand-in for the XViewPager that the app's layouts and MatchFilterActivity name
// (com.google.android.material.widget.XViewPager, in no served library): a ViewPager.
package com.google.android.material.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class XViewPager extends ViewPager {
    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

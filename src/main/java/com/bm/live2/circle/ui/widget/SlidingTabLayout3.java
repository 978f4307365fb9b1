package com.bm.live2.circle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

/**
 * The sliding tab row of the news home (circle tabs): the app's SlidingTabLayout, bound to a
 * pager with its titles given as a list.
 */
public class SlidingTabLayout3 extends SlidingTabLayout {

    public SlidingTabLayout3(Context context) {
        super(context);
    }

    public SlidingTabLayout3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager vp, List<String> titles) {
        setViewPager(vp, titles == null ? null : titles.toArray(new String[0]));
    }
}

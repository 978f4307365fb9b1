/*
 * Swaps three known widget tag names for skin-aware subclasses during inflation. Each matched name
 * gets a Skin* view built from the same context and attributes, and any other name leaves the
 * result null.
 */
package com.github.zalsabex.flycotablayout.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.github.zalsabex.flycotablayout.widget.SkinCommonTitleBar;
import com.github.zalsabex.flycotablayout.widget.SkinSlidingTabLayout;
import com.github.zalsabex.flycotablayout.widget.SkinSlidingTabLayout2;
import com.github.zalsabex.support.app.SkinLayoutInflater;

public class SkinFlycoTabLayoutInflater implements SkinLayoutInflater {
    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        View view = null;
        //控件名称与之一一对应
        switch (name) {
            case "com.flyco.tablayout.SlidingTabLayout":
                view = new SkinSlidingTabLayout(context, attrs);
                break;
            case "com.bm.live2.common.widget.ScoreInfoTabLayout":
                view = new SkinSlidingTabLayout2(context, attrs);
                break;
            case "com.bm.live2.common.widget.CommonTitleBar":
                view = new SkinCommonTitleBar(context, attrs);
                break;
        }
        // The result is null for any name outside the three cases; matching is exact on the full
        // string, so a short or aliased tag does not match.
        return view;
    }
}

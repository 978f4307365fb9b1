// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.news.NewsListTitleView): the title of a news video in a list.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class NewsListTitleView extends ControlComponentView {
    public NewsListTitleView(Context context) {
        super(context);
    }

    public NewsListTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String mTitle;

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}

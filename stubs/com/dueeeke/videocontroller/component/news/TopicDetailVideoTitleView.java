// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.news.TopicDetailVideoTitleView): the title of a topic detail video.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class TopicDetailVideoTitleView extends ControlComponentView {
    public TopicDetailVideoTitleView(Context context) {
        super(context);
    }

    public TopicDetailVideoTitleView(Context context, AttributeSet attrs) {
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

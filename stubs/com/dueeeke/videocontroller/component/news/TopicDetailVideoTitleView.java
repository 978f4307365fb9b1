// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.news.TopicDetailVideoTitleView): the title of a topic detail video.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The title bar of a topic detail video: the news title bar (back, title, share), used as is.
 */
public class TopicDetailVideoTitleView extends NewsTitleView {
    public TopicDetailVideoTitleView(Context context) {
        super(context);
    }

    public TopicDetailVideoTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

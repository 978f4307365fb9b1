/*
 * Integer codes for a topic's content kind: text, image or video.
 */
package com.bm.live2.information.ui.community.bean;

public class TopicConstant {

    //0、文字1、图片2、视频
    public static final int TYPE_TOPIC_TEXT = 0;

    public static final int TYPE_TOPIC_IMAGE = 1;

    public static final int TYPE_TOPIC_VIDEO = 2;
}

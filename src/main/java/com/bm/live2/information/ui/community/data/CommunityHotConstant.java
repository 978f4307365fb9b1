/*
 * Item-type codes for rows in the hot feed: circles, best posts and content posts.
 */
package com.bm.live2.information.ui.community.data;

public class CommunityHotConstant {

    public static final int TYPE_HOT_CIRCLES = 0;
    public static final int TYPE_BEST_POST = 1;
    public static final int TYPE_CONTENT_POST = 2;

}

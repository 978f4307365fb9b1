/*
 * Adapts a CommunityPost to the PlayInfo contract, so a player can read its cover image, title and
 * video address from an untyped entity; null or any other type yields an empty string, not an
 * exception.
 */
package com.bm.live2.information.ui.community.bean;

import com.bm.live2.information.data.CommunityPost;

public class CommunityPlayInfo implements PlayInfo {
    @Override
    public String getThumbUrl(Object entity) {
        if (entity != null && entity instanceof CommunityPost) {
            CommunityPost post = (CommunityPost) entity;
            return post.getImgUrl();
        }
        return "";
    }

    @Override
    public String getTitle(Object entity) {
        if (entity != null && entity instanceof CommunityPost) {
            CommunityPost post = (CommunityPost) entity;
            return post.getTitle();
        }
        return "";
    }

    @Override
    public String getVideoUrl(Object entity) {
        if (entity != null && entity instanceof CommunityPost) {
            CommunityPost post = (CommunityPost) entity;
            // The post's own video URL is returned as stored, with no proxy rewriting applied.
            return post.getVideoUrl();
        }
        return "";
    }
}

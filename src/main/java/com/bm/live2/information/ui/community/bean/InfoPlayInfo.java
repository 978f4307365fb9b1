/*
 * Adapts an InfoNews item to the PlayInfo contract by mapping its image URL to the thumbnail, its
 * title to the title and its play URL to the video address; null or non-InfoNews entities give an
 * empty string.
 */
package com.bm.live2.information.ui.community.bean;

import com.bm.live2.information.data.InfoNews;

public class InfoPlayInfo implements PlayInfo {
    @Override
    public String getThumbUrl(Object entity) {
        if (entity != null && entity instanceof InfoNews) {
            InfoNews post = (InfoNews) entity;
            return post.getImgUrl();
        }
        return "";
    }

    @Override
    public String getTitle(Object entity) {
        if (entity != null && entity instanceof InfoNews) {
            InfoNews post = (InfoNews) entity;
            return post.getTitle();
        }
        return "";
    }

    @Override
    public String getVideoUrl(Object entity) {
        if (entity != null && entity instanceof InfoNews) {
            InfoNews post = (InfoNews) entity;
            // Returns the direct play URL; InfoPlayInfoCache overrides this one method to rewrite
            // the same URL.
            return post.getPlayUrl();
        }
        return "";
    }
}

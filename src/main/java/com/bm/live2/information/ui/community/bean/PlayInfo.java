package com.bm.live2.information.ui.community.bean;

/**
 * Entities arrive untyped, so each implementation checks the type itself.
 */
public interface PlayInfo {

    /**
     * @return 视频地址
     */
    String getVideoUrl(Object entity);

    /**
     * @return 视频标题
     */
    String getTitle(Object entity);

    /**
     * @return 视频缩略图封面地址
     */
    String getThumbUrl(Object entity);
}

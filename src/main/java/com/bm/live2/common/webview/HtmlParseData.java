/*
 * Holds one parsed article: setters fill the title, introduction, date, cleaned HTML and the image
 * and link address lists, and getters give back the title, HTML and both lists; each field is null
 * until its setter runs.
 */
package com.bm.live2.common.webview;

import java.util.List;

/**
 * 解析后的图文内容：标题、简介、时间、整理后的 HTML，以及正文里的图片与链接地址。
 * TYPE_IMAGE / TYPE_LINK tell a click on an image from one on a link.
 */
public class HtmlParseData {

    /**
     * Click kinds, so a handler can tell a tap on an image from a tap on a link.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_LINK = 2;

    private String title;
    private String introduction;
    private String dateTime;
    private String html;
    private List<String> images;
    private List<String> links;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * Returns the very list given to setImages, not a copy, or null before it is set.
     */
    public List<String> getImageUrls() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getLinkUrls() {
        return links;
    }

    public void setLinks(List<String> links) {
        this.links = links;
    }
}

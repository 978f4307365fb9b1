package com.bm.live2.common.sharesdk;

/**
 * 分享实体
 */

public class ShareSdkParamBean {
    private int type;
    private String title;// 标题
    private String content;// 分享内容
    private String imageUrl;// 图片地址
    private String link; // 跳转地址
    /**
     * Copied to the clipboard by the copy-link item, and replaced with the short link once
     * ObriBexShareDialog fetches one. link is held separately.
     */
    private String shareUrl;
    private String summary;// 短链请求和统计的第二个参数
    private String extra;// 短链请求和统计的第一个参数
    private String textA, textB;

    /**
     * ShareSdkUtils sets flagA, flagB and flagC from isProductAndAudio, isTopicDetail and
     * h5ShareForNoPermission.
     */
    private boolean flagA, flagB, flagC, flagD, flagE;
    private boolean autoShare;

    /**
     * Leaves every string null and every flag false.
     */
    public ShareSdkParamBean() {
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTextA() {
        return textA;
    }

    public String getTextB() {
        return textB;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isFlagB() {
        return flagB;
    }

    public boolean isFlagC() {
        return flagC;
    }

    public boolean isFlagA() {
        return flagA;
    }

    public void setFlagB(boolean flagB) {
        this.flagB = flagB;
    }

    public void setFlagC(boolean flagC) {
        this.flagC = flagC;
    }

    public void setFlagD(boolean flagD) {
        this.flagD = flagD;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setFlagE(boolean flagE) {
        this.flagE = flagE;
    }

    public void setFlagA(boolean flagA) {
        this.flagA = flagA;
    }

    public void setTextA(String textA) {
        this.textA = textA;
    }

    public void setTextB(String textB) {
        this.textB = textB;
    }

    public void setAutoShare(boolean autoShare) {
        this.autoShare = autoShare;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * summary and extra stay null here, so ObriBexShareDialog will not request a short link or
     * record statistics for this bean.
     */
    public ShareSdkParamBean(String title, String link, String content, String imageUrl, String shareUrl) {
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.shareUrl = shareUrl;
    }


    /**
     * Adds summary and extra, the pair used both for the short-link request and for share
     * statistics.
     */
    public ShareSdkParamBean(String title, String link, String content, String imageUrl, String shareUrl, String summary, String extra) {
        this(title, link, content, imageUrl, shareUrl);
        this.summary = summary;
        this.extra = extra;
    }
}

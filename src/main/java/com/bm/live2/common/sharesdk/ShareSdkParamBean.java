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
    /** Whether the share dialog shows its extra actions (favourite, save, report). */
    private boolean showMore;
    /** What is shared (1: a short video). */
    private int shareType;
    /** The id of the shared content. */
    private String contentId;
    /** Whether only one target is offered. */
    private boolean singleShare;
    /** Whether sharing can start at once (false: the short link is fetched first). */
    private boolean shareEnabled;
    /** Whether the copy-link target is offered. */
    private boolean copyLinkEnabled;
    /** Whether the WeChat Moments target is offered. */
    private boolean momentsEnabled;
    /** Whether the QQ Zone target is offered. */
    private boolean qzoneEnabled;
    /** The full text shared as plain text (e.g. an invite code text). */
    private String shareText;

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

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public boolean isSingleShare() {
        return singleShare;
    }

    public void setSingleShare(boolean singleShare) {
        this.singleShare = singleShare;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public boolean isCopyLinkEnabled() {
        return copyLinkEnabled;
    }

    public void setCopyLinkEnabled(boolean copyLinkEnabled) {
        this.copyLinkEnabled = copyLinkEnabled;
    }

    public boolean isMomentsEnabled() {
        return momentsEnabled;
    }

    public void setMomentsEnabled(boolean momentsEnabled) {
        this.momentsEnabled = momentsEnabled;
    }

    public boolean isQzoneEnabled() {
        return qzoneEnabled;
    }

    public void setQzoneEnabled(boolean qzoneEnabled) {
        this.qzoneEnabled = qzoneEnabled;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }
}

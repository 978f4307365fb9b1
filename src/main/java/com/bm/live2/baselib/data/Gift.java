/*
 * Plain Gson data holder for one gift, read from JSON by the keys in @SerializedName. A key
 * missing from the JSON leaves its field at the Java default: null, 0 or false. The setters change
 * fields in place after parsing, and Gson writes the current values back out when a Gift is
 * serialized again. getItemType always reports a single row type to the list adapter.
 */
package com.bm.live2.baselib.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 礼物：礼物面板里的礼物（价格为球钻分值串，integral 为球票数串）、背包礼物（packageGIft），以及直播间
 * 收到的礼物消息（送礼人、连击 cbCount、动画与横幅/跑马灯开关、福袋）。giftMark "1" 普通，"2"/"3" 特效礼物。
 */
public class Gift implements Serializable, MultiItemEntity {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * type is an int kept apart from giftMark; nothing here derives one from the other.
     */
    @SerializedName("type")
    private int type;
    /**
     * Stored as a string, so checks must compare "1", "2" or "3" as text; comparing against
     * numbers never matches.
     */
    @SerializedName("giftMark")
    private String giftMark;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("animationUrl")
    private String animationUrl;
    @SerializedName("bigAnimationUrl")
    private String bigAnimationUrl;
    /**
     * price and integral have getters but no setters, so only deserialization fills them. They
     * stay strings and are never parsed into numbers here.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("integral")
    private String integral;
    /**
     * The count is also a string, and unlike price it has a setter, so it can be changed after
     * parsing.
     */
    @SerializedName("num")
    private String num;
    @SerializedName("articleId")
    private String articleId;
    /**
     * The key string must keep this exact spelling, uneven capitals included, or Gson leaves the
     * flag false.
     */
    @SerializedName("packageGIft")
    private boolean packageGIft;
    /**
     * Kept as a string like num; no arithmetic on it happens here.
     */
    @SerializedName("multiple")
    private String multiple;
    @SerializedName("contentStr")
    private String contentStr;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("anchorName")
    private String anchorName;
    @SerializedName("anchorLevelUrl")
    private String anchorLevelUrl;
    /**
     * Read through isAnchor. It is false whenever the key is absent, so a missing key looks the
     * same as a non-anchor.
     */
    @SerializedName("anchor")
    private boolean anchor;
    @SerializedName("senderId")
    private String senderId;
    @SerializedName("senderName")
    private String senderName;
    @SerializedName("senderHeaderUrl")
    private String senderHeaderUrl;
    @SerializedName("receiverName")
    private String receiverName;
    @SerializedName("wealthImgUrl")
    private String wealthImgUrl;
    /**
     * nobleLevel is 0 when the key is missing, which cannot be told apart from a real level 0.
     */
    @SerializedName("nobleLevel")
    private int nobleLevel;
    @SerializedName("mountName")
    private String mountName;
    @SerializedName("mountUrl")
    private String mountUrl;
    /**
     * cbId, cbStatus, cbCount and currentCbCount are stored independently; this class never checks
     * or updates one from another.
     */
    @SerializedName("cbId")
    private String cbId;
    @SerializedName("cbStatus")
    private boolean cbStatus;
    @SerializedName("cbCount")
    private int cbCount;
    @SerializedName("currentCbCount")
    private int currentCbCount;
    @SerializedName("selfStatus")
    private boolean selfStatus;
    @SerializedName("enableForward")
    private boolean enableForward;
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("selectState")
    private boolean selectState;
    @SerializedName("levelUpStatus")
    private boolean levelUpStatus;
    /**
     * The four open* flags are separate booleans, each taken straight from its own key with no
     * fallback between them.
     */
    @SerializedName("openBigMarquee")
    private boolean openBigMarquee;
    @SerializedName("openBigBanner")
    private boolean openBigBanner;
    @SerializedName("openBigLaunch")
    private boolean openBigLaunch;
    @SerializedName("openNobleForMarquee")
    private boolean openNobleForMarquee;
    /**
     * luckyPkg and luckyPkgStatus are stored separately, and no code here ties the status to the
     * flag.
     */
    @SerializedName("luckyPkg")
    private boolean luckyPkg;
    @SerializedName("luckyPkgStatus")
    private int luckyPkgStatus;
    /**
     * The int defaults to 0 when absent.
     */
    @SerializedName("envelopeType")
    private int envelopeType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGiftMark() {
        return giftMark;
    }

    public void setGiftMark(String giftMark) {
        this.giftMark = giftMark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public String getBigAnimationUrl() {
        return bigAnimationUrl;
    }

    public void setBigAnimationUrl(String bigAnimationUrl) {
        this.bigAnimationUrl = bigAnimationUrl;
    }

    /**
     * price has no matching setter.
     */
    public String getPrice() {
        return price;
    }

    public String getIntegral() {
        return integral;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    /**
     * The accessor keeps the field's spelling, and any caller relies on that exact name.
     */
    public boolean isPackageGIft() {
        return packageGIft;
    }

    public void setPackageGIft(boolean packageGIft) {
        this.packageGIft = packageGIft;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorLevelUrl() {
        return anchorLevelUrl;
    }

    public void setAnchorLevelUrl(String anchorLevelUrl) {
        this.anchorLevelUrl = anchorLevelUrl;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderHeaderUrl() {
        return senderHeaderUrl;
    }

    public void setSenderHeaderUrl(String senderHeaderUrl) {
        this.senderHeaderUrl = senderHeaderUrl;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getWealthImgUrl() {
        return wealthImgUrl;
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getMountName() {
        return mountName;
    }

    public void setMountName(String mountName) {
        this.mountName = mountName;
    }

    public String getMountUrl() {
        return mountUrl;
    }

    public void setMountUrl(String mountUrl) {
        this.mountUrl = mountUrl;
    }

    public String getCbId() {
        return cbId;
    }

    public void setCbId(String cbId) {
        this.cbId = cbId;
    }

    /**
     * The getter uses the is- prefix because cbStatus is a boolean.
     */
    public boolean isCbStatus() {
        return cbStatus;
    }

    public void setCbStatus(boolean cbStatus) {
        this.cbStatus = cbStatus;
    }

    public int getCbCount() {
        return cbCount;
    }

    public void setCbCount(int cbCount) {
        this.cbCount = cbCount;
    }

    public int getCurrentCbCount() {
        return currentCbCount;
    }

    public void setCurrentCbCount(int currentCbCount) {
        this.currentCbCount = currentCbCount;
    }

    public boolean isSelfStatus() {
        return selfStatus;
    }

    public void setSelfStatus(boolean selfStatus) {
        this.selfStatus = selfStatus;
    }

    public boolean isEnableForward() {
        return enableForward;
    }

    public void setEnableForward(boolean enableForward) {
        this.enableForward = enableForward;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }

    public boolean isLevelUpStatus() {
        return levelUpStatus;
    }

    public void setLevelUpStatus(boolean levelUpStatus) {
        this.levelUpStatus = levelUpStatus;
    }

    public boolean isOpenBigMarquee() {
        return openBigMarquee;
    }

    public void setOpenBigMarquee(boolean openBigMarquee) {
        this.openBigMarquee = openBigMarquee;
    }

    public boolean isOpenBigBanner() {
        return openBigBanner;
    }

    public void setOpenBigBanner(boolean openBigBanner) {
        this.openBigBanner = openBigBanner;
    }

    public boolean isOpenBigLaunch() {
        return openBigLaunch;
    }

    public void setOpenBigLaunch(boolean openBigLaunch) {
        this.openBigLaunch = openBigLaunch;
    }

    public boolean isOpenNobleForMarquee() {
        return openNobleForMarquee;
    }

    public void setOpenNobleForMarquee(boolean openNobleForMarquee) {
        this.openNobleForMarquee = openNobleForMarquee;
    }

    public boolean isLuckyPkg() {
        return luckyPkg;
    }

    public void setLuckyPkg(boolean luckyPkg) {
        this.luckyPkg = luckyPkg;
    }

    public int getLuckyPkgStatus() {
        return luckyPkgStatus;
    }

    public void setLuckyPkgStatus(int luckyPkgStatus) {
        this.luckyPkgStatus = luckyPkgStatus;
    }

    public int getEnvelopeType() {
        return envelopeType;
    }

    public void setEnvelopeType(int envelopeType) {
        this.envelopeType = envelopeType;
    }

    /**
     * The gift panel has one row type (0).
     */
    @Override
    public int getItemType() {
        // The value is constant, so changing any field never changes which row layout the adapter
        // picks for a gift.
        return 0;
    }
}

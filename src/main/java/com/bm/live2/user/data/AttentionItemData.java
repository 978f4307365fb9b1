/*
 * Holds one entry of the attention list as Gson fills it from JSON, and tells the list adapter
 * which row layout to use through MultiItemEntity.getItemType. Four counters (continuousRed,
 * newCount, weekCount, weekWinCount) are parsed to int by parInteger on every read, so bad text in
 * them reads as 0 rather than failing. getItemType does not trust the stored itemType: it derives
 * the type from isAnchor, isAuthor and isProphecyAuthor on each call and writes the result back,
 * so those flags must hold their final values before the adapter asks for the type.
 */
package com.bm.live2.user.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * One entry in the attention list. Most counts and flags arrive as strings, and most getters
 * return them through DefaultV.ofString rather than as raw fields.
 */
public class AttentionItemData implements MultiItemEntity {

    //anchorId
    @SerializedName("anchorId")
    private String anchorId;

    //continuousRed
    @SerializedName("continuousRed")
    private String continuousRed;

    //createTime
    @SerializedName("createTime")
    private String createTime;

    //fansCount
    @SerializedName("fansCount")
    private String fansCount;

    //footprintCount
    @SerializedName("footprintCount")
    private String footprintCount;

    //headImgUrl
    @SerializedName("headImgUrl")
    private String headImgUrl;

    //id
    @SerializedName("id")
    private String id;

    //informationCount
    @SerializedName("informationCount")
    private String informationCount;

    //isAnchor
    @SerializedName("isAnchor")
    private boolean isAnchor;

    //videoCount
    @SerializedName("videoCount")
    private String videoCount;

    //postCount
    @SerializedName("postCount")
    private String postCount;

    //isAttention
    @SerializedName("isAttention")
    private boolean isAttention;

    /**
     * Level, its image and its label stay as text and no getter converts them, so a caller that
     * compares levels must parse level itself.
     */
    @SerializedName("level")
    private String level;

    @SerializedName("levelImg")
    private String levelImg;

    @SerializedName("levelLabel")
    private String levelLabel;

    //newCount
    @SerializedName("newCount")
    private String newCount;

    //nickname
    @SerializedName("nickname")
    private String nickname;

    //personalDesc
    @SerializedName("personalDesc")
    private String personalDesc;

    //platformLabel
    @SerializedName("platformLabel")
    private String platformLabel;

    //redNumber
    @SerializedName("redNumber")
    private String redNumber;

    //userId
    @SerializedName("userId")
    private String userId;

    //weekCount
    @SerializedName("weekCount")
    private String weekCount;

    //weekWinCount
    @SerializedName("weekWinCount")
    private String weekWinCount;

    /**
     * focusCount and focusUserId are kept as plain strings; focusUserId is never checked against
     * userId or anchorId anywhere in this class.
     */
    @SerializedName("focusCount")
    private String focusCount;

    @SerializedName("focusUserId")
    private String focusUserId;

    @SerializedName("isEditor")
    private String isEditor;

    /**
     * isFans, like isAttention and isMutualConcern, is a primitive boolean, so when the JSON omits
     * the key it stays false rather than null.
     */
    @SerializedName("isFans")
    private boolean isFans;

    @SerializedName("isNewsAdmin")
    private String isNewsAdmin;

    /**
     * Only the exact string "1" makes getItemType treat the entry as an expert; "true", " 1" or
     * null all fall through, and this flag is tested only after isAnchor and isAuthor.
     */
    @SerializedName("isProphecyAuthor")
    private String isProphecyAuthor;

    @SerializedName("background")
    private String background;

    @SerializedName("numberOfLivePlaybacks")
    private String numberOfLivePlaybacks;

    @SerializedName("weekResponseRate")
    private String weekResponseRate;

    @SerializedName("dynamicCount")
    private String dynamicCount;

    @SerializedName("monthResponseRate")
    private String monthResponseRate;

    @SerializedName("negativeNumber")
    private String negativeNumber;

    @SerializedName("quarterResponseRate")
    private String quarterResponseRate;

    @SerializedName("sex")
    private String sex;

    @SerializedName("articleCount")
    private String articleCount;

    @SerializedName("isMutualConcern")
    private boolean isMutualConcern;

    @SerializedName("liveStatus")
    private String liveStatus;

    @SerializedName("playBackQuantity")
    private String playBackQuantity;

    @SerializedName("newsFavoriteCount")
    private String newsFavoriteCount;

    @SerializedName("commentCount")
    private String commentCount;

    @SerializedName("newsCommentCount")
    private String newsCommentCount;

    /**
     * Second test in getItemType: it gives IS_WRITER only when isAnchor is false.
     */
    @SerializedName("isAuthor")
    private boolean isAuthor;

    @SerializedName("favoriteCount")
    private String favoriteCount;

    @SerializedName("newsFootprintCount")
    private String newsFootprintCount;

    @Override
    public int getItemType() {
        // The order of the tests sets priority when flags overlap: with isAnchor and isAuthor both
        // true the result is IS_LIVER (2), never IS_WRITER (4).
        if (isIsAnchor()) {
            itemType = AttentionResponseData.IS_LIVER;
        } else if (isIsAuthor()) {
            itemType = AttentionResponseData.IS_WRITER;
        } else if ("1".equals(this.getIsProphecyAuthor())) {
            itemType = AttentionResponseData.IS_EXPERT;
        } else {
            itemType = AttentionResponseData.IS_NONE;
        }
        // The computed value replaces whatever itemType held, so a value from setItemType or from
        // the JSON "itemType" key is lost on the next call.
        return itemType;
    }

    /**
     * Declared after getItemType but initialized with the instance, so it reads IS_NONE (1) before
     * any call; Gson also maps the JSON itemType key here.
     */
    @SerializedName("itemType")
    private int itemType = AttentionResponseData.IS_NONE;

    /**
     * Turns a numeric string into an int and returns 0 for null, empty, non-numeric or
     * out-of-range text: "12" gives 12, while "abc" or "3000000000" gives 0 and prints the stack
     * trace, and " 5" with a space also gives 0 because parseInt does not trim.
     */
    private int parInteger(String s) {
        int value = 0;
        try {
            value = Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Identifier getters return text and never parse it, so ids longer than the int range are kept
     * intact.
     */
    public String getAnchorId() {
        return DefaultV.ofString(anchorId);
    }

    public String getArticleCount() {
        return DefaultV.ofString(articleCount);
    }

    public String getBackground() {
        return DefaultV.ofString(background);
    }

    public String getCommentCount() {
        return DefaultV.ofString(commentCount);
    }

    /**
     * Unlike most getters this returns an int, so a missing or malformed continuousRed reads as 0
     * and cannot be told apart from a real 0.
     */
    public int getContinuousRed() {
        return parInteger(continuousRed);
    }

    public String getCreateTime() {
        return DefaultV.ofString(createTime);
    }

    public String getDynamicCount() {
        return DefaultV.ofString(dynamicCount);
    }

    public String getFansCount() {
        return DefaultV.ofString(fansCount);
    }

    public String getFavoriteCount() {
        return DefaultV.ofString(favoriteCount);
    }

    public String getFocusCount() {
        return DefaultV.ofString(focusCount);
    }

    public String getFocusUserId() {
        return DefaultV.ofString(focusUserId);
    }

    public String getFootprintCount() {
        return DefaultV.ofString(footprintCount);
    }

    public String getHeadImgUrl() {
        return DefaultV.ofString(headImgUrl);
    }

    public String getId() {
        return DefaultV.ofString(id);
    }

    public String getInformationCount() {
        return DefaultV.ofString(informationCount);
    }

    public String getIsEditor() {
        return DefaultV.ofString(isEditor);
    }

    public String getIsNewsAdmin() {
        return DefaultV.ofString(isNewsAdmin);
    }

    /**
     * The result feeds the "1" comparison in getItemType.
     */
    public String getIsProphecyAuthor() {
        return DefaultV.ofString(isProphecyAuthor);
    }

    public String getLevel() {
        return DefaultV.ofString(level);
    }

    public String getLevelImg() {
        return DefaultV.ofString(levelImg);
    }

    public String getLevelLabel() {
        return DefaultV.ofString(levelLabel);
    }

    public String getLiveStatus() {
        return DefaultV.ofString(liveStatus);
    }

    public String getMonthResponseRate() {
        return DefaultV.ofString(monthResponseRate);
    }

    public String getNegativeNumber() {
        return DefaultV.ofString(negativeNumber);
    }

    /**
     * Parsed through parInteger: a newCount of "7" gives 7, and anything unparsable gives 0.
     */
    public int getNewCount() {
        return parInteger(newCount);
    }

    public String getNewsCommentCount() {
        return DefaultV.ofString(newsCommentCount);
    }

    public String getNewsFavoriteCount() {
        return DefaultV.ofString(newsFavoriteCount);
    }

    public String getNewsFootprintCount() {
        return DefaultV.ofString(newsFootprintCount);
    }

    public String getNickname() {
        return DefaultV.ofString(nickname);
    }

    public String getNumberOfLivePlaybacks() {
        return DefaultV.ofString(numberOfLivePlaybacks);
    }

    public String getPersonalDesc() {
        return DefaultV.ofString(personalDesc);
    }

    public String getPlatformLabel() {
        return DefaultV.ofString(platformLabel);
    }

    public String getPlayBackQuantity() {
        return DefaultV.ofString(playBackQuantity);
    }

    public String getPostCount() {
        return DefaultV.ofString(postCount);
    }

    public String getQuarterResponseRate() {
        return DefaultV.ofString(quarterResponseRate);
    }

    public String getRedNumber() {
        return DefaultV.ofString(redNumber);
    }

    public String getSex() {
        return DefaultV.ofString(sex);
    }

    public String getUserId() {
        return DefaultV.ofString(userId);
    }

    public String getVideoCount() {
        return DefaultV.ofString(videoCount);
    }

    /**
     * weekCount and weekWinCount are parsed separately, so one may read 0 from bad text while the
     * other holds a real value.
     */
    public int getWeekCount() {
        return parInteger(weekCount);
    }

    public String getWeekResponseRate() {
        return DefaultV.ofString(weekResponseRate);
    }

    public int getWeekWinCount() {
        return parInteger(weekWinCount);
    }

    /**
     * Returns the raw flag that getItemType checks first; reading it does not update itemType.
     */
    public boolean isIsAnchor() {
        return isAnchor;
    }

    public boolean isIsAttention() {
        return isAttention;
    }

    public boolean isIsAuthor() {
        return isAuthor;
    }

    public boolean isIsFans() {
        return isFans;
    }

    public boolean isIsMutualConcern() {
        return isMutualConcern;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setArticleCount(String articleCount) {
        this.articleCount = articleCount;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Stores text even though getContinuousRed returns an int, so the value is checked only when
     * it is read, and bad text then becomes 0.
     */
    public void setContinuousRed(String continuousRed) {
        this.continuousRed = continuousRed;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDynamicCount(String dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setFocusCount(String focusCount) {
        this.focusCount = focusCount;
    }

    public void setFocusUserId(String focusUserId) {
        this.focusUserId = focusUserId;
    }

    public void setFootprintCount(String footprintCount) {
        this.footprintCount = footprintCount;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInformationCount(String informationCount) {
        this.informationCount = informationCount;
    }

    public void setIsAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public void setIsAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setIsEditor(String isEditor) {
        this.isEditor = isEditor;
    }

    public void setIsFans(boolean isFans) {
        this.isFans = isFans;
    }

    public void setIsMutualConcern(boolean isMutualConcern) {
        this.isMutualConcern = isMutualConcern;
    }

    public void setIsNewsAdmin(String isNewsAdmin) {
        this.isNewsAdmin = isNewsAdmin;
    }

    public void setIsProphecyAuthor(String isProphecyAuthor) {
        this.isProphecyAuthor = isProphecyAuthor;
    }

    /**
     * Any type set here is overwritten by the next getItemType call, which derives the type from
     * the flags instead.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setMonthResponseRate(String monthResponseRate) {
        this.monthResponseRate = monthResponseRate;
    }

    public void setNegativeNumber(String negativeNumber) {
        this.negativeNumber = negativeNumber;
    }

    public void setNewCount(String newCount) {
        this.newCount = newCount;
    }

    public void setNewsCommentCount(String newsCommentCount) {
        this.newsCommentCount = newsCommentCount;
    }

    public void setNewsFavoriteCount(String newsFavoriteCount) {
        this.newsFavoriteCount = newsFavoriteCount;
    }

    public void setNewsFootprintCount(String newsFootprintCount) {
        this.newsFootprintCount = newsFootprintCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNumberOfLivePlaybacks(String numberOfLivePlaybacks) {
        this.numberOfLivePlaybacks = numberOfLivePlaybacks;
    }

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
    }

    public void setPlatformLabel(String platformLabel) {
        this.platformLabel = platformLabel;
    }

    public void setPlayBackQuantity(String playBackQuantity) {
        this.playBackQuantity = playBackQuantity;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public void setQuarterResponseRate(String quarterResponseRate) {
        this.quarterResponseRate = quarterResponseRate;
    }

    public void setRedNumber(String redNumber) {
        this.redNumber = redNumber;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    /**
     * Takes a string to match the JSON form; getWeekCount parses it again on each read.
     */
    public void setWeekCount(String weekCount) {
        this.weekCount = weekCount;
    }

    public void setWeekResponseRate(String weekResponseRate) {
        this.weekResponseRate = weekResponseRate;
    }

    public void setWeekWinCount(String weekWinCount) {
        this.weekWinCount = weekWinCount;
    }
}

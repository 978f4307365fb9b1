/*
 * Holds one user's profile as Gson reads it from JSON. Each field is bound to the key in its
 * @SerializedName, and the plain getters and setters store and return values unchanged. No getter
 * substitutes a default, so a String key missing from the JSON reads back as null and a missing
 * number or flag reads back as 0 or false.
 */
package com.bm.live2.information.data;

import com.google.gson.annotations.SerializedName;

public class InfoNewsUser {

    /**
     * The JSON key comes from the annotation string, not from the Java field name, so renaming a
     * field is harmless but changing the annotation changes which server key fills it.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("headImgUrl")
    private String headImgUrl;

    /**
     * Kept as the raw int from the JSON; this class gives its values no meaning, and an absent key
     * leaves 0.
     */
    @SerializedName("sex")
    private int sex;

    /**
     * Unlike the other status-like fields this one is a String, so callers compare it as text and
     * get null when the key is absent.
     */
    @SerializedName("attentionStatus")
    private String attentionStatus;

    /**
     * isAnchor is a boolean while isEditor below is an int, so the two flags come in different
     * JSON forms and are tested differently by callers.
     */
    @SerializedName("isAnchor")
    private boolean isAnchor;

    @SerializedName("isEditor")
    private int isEditor;

    /**
     * Every count is a primitive int, so a count missing from the JSON reads as 0 rather than null
     * and can't be told apart from a real zero.
     */
    @SerializedName("dynamicCount")
    private int dynamicCount;

    @SerializedName("focusCount")
    private int focusCount;

    @SerializedName("followerCount")
    private int followerCount;

    @SerializedName("articleCount")
    private int articleCount;

    @SerializedName("commentCount")
    private int commentCount;

    @SerializedName("favoriteCount")
    private int favoriteCount;

    @SerializedName("footprintCount")
    private int footprintCount;

    @SerializedName("personalDesc")
    private String personalDesc;

    @SerializedName("mobile")
    private String mobile;

    /**
     * Kept as the string the server sent; nothing here parses or formats it.
     */
    @SerializedName("createTime")
    private String createTime;

    public int getArticleCount() {
        return articleCount;
    }

    public String getAttentionStatus() {
        return attentionStatus;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getFootprintCount() {
        return footprintCount;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getId() {
        return id;
    }

    public int getIsEditor() {
        return isEditor;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonalDesc() {
        return personalDesc;
    }

    public int getSex() {
        return sex;
    }

    /**
     * The getter and setter use the JavaBeans boolean names isAnchor and setAnchor, while Gson
     * reads and writes the field directly, so renaming these methods doesn't change the JSON key.
     */
    public boolean isAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public void setAttentionStatus(String attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setFootprintCount(int footprintCount) {
        this.footprintCount = footprintCount;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEditor(int isEditor) {
        this.isEditor = isEditor;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}

/*
 * Holds one listed user's profile fields and relation flags; each getter and setter reads or
 * writes its field with no checks, so unset numbers stay 0, booleans false and strings null.
 */
package com.bm.live2.user.data;

/**
 * A user in the following or fans list: isAttention is whether the current user follows them,
 * mutualConcern whether they follow back.
 */
public class Follow {
    /**
     * Kept as a long, so ids beyond the int range pass through unchanged.
     */
    private long userId;
    private String nickname;
    private String headImgUrl;
    /**
     * Counts start at 0, so an unset count reads the same as a real zero.
     */
    private int fansCount;
    private int postCount;
    private boolean isAnchor;
    private boolean isAuthor;
    private boolean isAttention;
    private boolean mutualConcern;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    /**
     * These flags use getIs accessors while mutualConcern uses isMutualConcern, so JavaBeans
     * property names are isAnchor, isAuthor, isAttention and mutualConcern.
     */
    public boolean getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    public boolean getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }

    public boolean getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public boolean isMutualConcern() {
        return mutualConcern;
    }

    public void setMutualConcern(boolean mutualConcern) {
        this.mutualConcern = mutualConcern;
    }

}

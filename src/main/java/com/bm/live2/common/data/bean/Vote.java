/*
 * Holds a vote attached to a post, with its title, options, counts, times and the user's state,
 * and is Serializable so it can be passed whole. Most string getters go through defaultValue and
 * return an empty string instead of null. getOptionList returns an empty list for null, and
 * isExpire derives expiry from currentTime and endDate on each call.
 */
package com.bm.live2.common.data.bean;

import com.bm.live2.baselib.utils.StringParser;

import java.util.ArrayList;
import java.util.List;

public class Vote implements java.io.Serializable {
    private String createdBy;
    private String currentTime;
    private String endDate;
    private String id;
    private List<VoteItem> optionList;
    private String postId;
    private String userId;
    private String voteSum;
    private String voteTitle;
    private boolean ifVote;
    private boolean enableVote;// true 可投票 false 不可投
    private boolean isExpire;

    public String getCreatedBy() {
        return defaultValue(createdBy);
    }

    /**
     * The one string getter not passed through defaultValue, so it can return null.
     */
    public String getCurrentTime() {
        return currentTime;
    }

    public String getEndDate() {
        return defaultValue(endDate);
    }

    public String getId() {
        return defaultValue(id);
    }

    /**
     * When optionList is null, a fresh empty list is returned and not stored, so adding to it does
     * not change this vote.
     */
    public List<VoteItem> getOptionList() {
        return optionList == null ? new ArrayList<>() : optionList;
    }

    public String getPostId() {
        return defaultValue(postId);
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public String getVoteSum() {
        return defaultValue(voteSum);
    }

    public String getVoteTitle() {
        return defaultValue(voteTitle);
    }

    public boolean isEnableVote() {
        return enableVote;
    }

    /**
     * Parses both times with StringParser.parseLong and compares them. For example, currentTime
     * "1700" with endDate "1600" gives true, and equal values give false.
     */
    public boolean isExpire() {
        return StringParser.parseLong(getCurrentTime()) > StringParser.parseLong(getEndDate());
    }

    public boolean isVote() {
        return ifVote;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setEnableVote(boolean enableVote) {
        this.enableVote = enableVote;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOptionList(List<VoteItem> optionList) {
        this.optionList = optionList;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVote(boolean vote) {
        ifVote = vote;
    }

    public void setVoteSum(String voteSum) {
        this.voteSum = voteSum;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    /**
     * Maps null to an empty string and returns any other value unchanged.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
}

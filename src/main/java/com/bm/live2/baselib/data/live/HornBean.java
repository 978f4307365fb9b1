/*
 * Carries the article id, count, horn type and user id for sending a horn, all stored as strings.
 * Each getter passes its value through DefaultV.value, and each setter stores its argument
 * unchanged.
 */
package com.bm.live2.baselib.data.live;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

/** 描述:发送喇叭Bean */
public class HornBean {
    // 文章Id
    @SerializedName("articleId")
    private String articleId;
    // 数量
    @SerializedName("count")
    private String count;
    // 喇叭类型
    @SerializedName("hornType")
    private String hornType;
    // 用户id
    @SerializedName("userId")
    private String userId;

    public String getArticleId() {
        return DefaultV.value(articleId);
    }

    /**
     * The count is a string, so callers must parse it before using it as a number.
     */
    public String getCount() {
        return DefaultV.value(count);
    }

    public String getHornType() {
        return DefaultV.value(hornType);
    }

    public String getUserId() {
        return DefaultV.value(userId);
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setHornType(String hornType) {
        this.hornType = hornType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

package com.bm.live2.base.user.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 关注/取关接口的结果：当前是否已关注。
 */
public class AttentionResult {

    @SerializedName("isAttention")
    private boolean isAttention;

    public boolean isIsAttention() {
        return isAttention;
    }
}

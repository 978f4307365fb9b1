/*
 * Request codes for recommend status (all or featured) and sort order (reply or post).
 */
package com.bm.live2.circle.model.entity;

public interface Constants {

    interface RecommendStatus {
        String ALL = "0";// 全部
        String GOOD = "1"; // 精品
    }

    interface Sort {
        String RESP = "0"; // 回复
        String POST = "1"; // 发帖
    }
}

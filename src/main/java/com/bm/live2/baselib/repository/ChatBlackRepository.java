/*
 * Answers whether an id pair is blacklisted by handing DatabaseManager.isBlack2's result or error
 * unchanged to the caller's callback.
 */
package com.bm.live2.baselib.repository;

import com.bm.live2.baselib.dao.DatabaseManager;

/**
 * 聊天黑名单
 */
public class ChatBlackRepository {

    /**
     * 判断id是否已在聊天黑名单中
     *
     * @param id             id
     * @param resultCallback 结果回调
     */
    public static void isBlacklisted(String id, String sendId, DatabaseManager.DatabaseCallback<Boolean> resultCallback) {
        // Both id and sendId go to the lookup; with a null resultCallback the query still runs and
        // its result is dropped.
        DatabaseManager.getInstance().isBlack2(id, sendId, new DatabaseManager.DatabaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isIdExist) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(isIdExist);
                }
            }

            @Override
            public void onError(Exception e) {
                if (resultCallback != null) {
                    resultCallback.onError(e);
                }
            }
        });
    }
}

/*
 * Types a list response of AttentionItemData and defines the four codes that
 * AttentionItemData.getItemType chooses from.
 */
package com.bm.live2.user.data;

import com.bm.live2.common.data.bean.ResponseListBean;

public class AttentionResponseData extends ResponseListBean<AttentionItemData> {
    /**
     * 不是主播，不是作家
     */
    public static final int IS_NONE = 1;
    public static final int IS_LIVER = 2;
    public static final int IS_EXPERT = 3;
    public static final int IS_WRITER = 4;
}

package com.bm.live2.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The followed anchors who are live now (the strip above the user's anchor list).
 */
public class AttentionLivingEntity implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One live followed anchor. */
    public static class ListBean implements Serializable {
        private long anchorId;
        private String nickName;
        private String headImageUrl;

        public long getAnchorId() {
            return anchorId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }
    }
}

/*
 * Gson fills one page of authors from a "list" array; each entry holds head picture, name,
 * follower and post counts, popularity and follow state. A missing int stays 0, a missing flag
 * stays false, and a missing list leaves getList returning null.
 */
package com.bm.live2.information.ui.community.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of authors (all authors list): each with head, name, counts and whether the viewer
 * follows.
 */
public class AuthorBeanList {
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        @SerializedName("userId")
        private String userId;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("headImgUrl")
        private String headImgUrl;
        @SerializedName("followerCount")
        private int followerCount;
        @SerializedName("postCount")
        private int postCount;
        @SerializedName("popularity")
        private int popularity;
        /**
         * The only field an entry lets callers change, so the follow state can be flipped in place
         * on the loaded page.
         */
        @SerializedName("isAttention")
        private boolean isAttention;

        /**
         * The entry fields are read-only after parsing; only Gson sets them.
         */
        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getFollowerCount() {
            return followerCount;
        }

        public int getPostCount() {
            return postCount;
        }

        public int getPopularity() {
            return popularity;
        }

        public boolean isIsAttention() {
            return isAttention;
        }

        public void setIsAttention(boolean isAttention) {
            this.isAttention = isAttention;
        }
    }
}

/*
 * MessageInfo is a ResponseListBean typed to MessageBean, and each MessageBean holds one comment
 * or reply as Gson maps it. Most accessors pass fields straight through. getUserId, getTitle and
 * getReplyMe clean the raw value before returning it.
 */
package com.bm.live2.user.data;

import android.text.TextUtils;

import com.bm.live2.common.data.bean.ResponseListBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageInfo extends ResponseListBean<MessageInfo.MessageBean> implements Serializable {

    public static class MessageBean {

        @SerializedName("mediaType")
        private int mediaType;
        @SerializedName("userId")
        private String userId;
        @SerializedName("nickName")
        private String nickName;
        @SerializedName("headImgUrl")
        private String headImgUrl;
        @SerializedName("createTime")
        private String createTime;
        /**
         * The getter is isLike() and the setter is setLike, following the boolean bean pattern
         * rather than the field name.
         */
        @SerializedName("isLike")
        private boolean isLike;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private int type;
        //辅助字段 用于判断是mCommentList的数据还是mReplyList的数据
        private int isCommentOrReply;
        @SerializedName("id")
        private String id;
        /**
         * parentId is numeric, while id and replyId are strings.
         */
        @SerializedName("parentId")
        private int parentId;
        @SerializedName("replyId")
        private String replyId;

        //我的回复
        @SerializedName("meReply")
        private String meReply;
        //即我收到的回复
        @SerializedName("replyMe")
        private String replyMe;

        public int getMediaType() {
            return mediaType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public String getUserId() {
            // Null and empty ids both become "0", so this getter always returns a non-empty
            // string.
            if (TextUtils.isEmpty(userId)) {
                return "0";
            }

            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setLike(boolean like) {
            isLike = like;
        }

        public String getTitle() {

            // Tags are stripped only when the title contains "<p"; any other title is returned as
            // is, tags included. The lazy pattern removes each tag on its own and each "&nbsp;"
            // becomes a space, so "<p>a&nbsp;b</p>" gives "a b".
            if (!TextUtils.isEmpty(title) && title.contains("<p")){
               // 去掉 HTML 标签
               return title.replaceAll("<.*?>", "").replaceAll("&nbsp;"," ");
            }


            // May be null, since only the HTML branch above checks for emptiness.
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsCommentOrReply() {
            return isCommentOrReply;
        }

        public void setIsCommentOrReply(int isCommentOrReply) {
            this.isCommentOrReply = isCommentOrReply;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }


        /**
         * Returned unchanged and may be null, unlike getReplyMe.
         */
        public String getMeReply() {
            return meReply;
        }

        public void setMeReply(String meReply) {
            this.meReply = meReply;
        }

        public String getReplyMe() {

            // Null and empty both come back as an empty string.
            if (TextUtils.isEmpty(replyMe)) {
                return "";
            }
            return replyMe;
        }

        public void setReplyMe(String replyMe) {
            this.replyMe = replyMe;
        }
    }


}

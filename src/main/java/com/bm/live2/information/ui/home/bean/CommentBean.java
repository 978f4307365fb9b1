/*
 * Models one page of comments returned by the server and parsed with Gson, which fills the fields
 * directly by their serialized names. The outer class carries the paging numbers and the list of
 * comments. Each ListBean is one comment and, through getItemType, tells multi-type list adapters
 * whether it stands alone or replies to another comment. A reply's parent is a ParentBeanX, whose
 * own parent is the empty ParentBean, so nesting stops after two levels. Every type implements
 * Serializable, so the whole tree can go through Java serialization.
 */
package com.bm.live2.information.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 评论接口返回
 */
public class CommentBean implements Serializable {

    /**
     * Paging values are taken as sent. Nothing here checks that pageNum stays within totalPage or
     * that list holds at most pageSize entries.
     */
    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * A key missing from the JSON leaves an int field at 0. A number outside the int range makes
     * Gson fail the whole parse.
     */
    @SerializedName("totalCount")
    private int totalCount;
    /**
     * totalPage is not derived here from totalCount and pageSize. For example, 45 comments at 20
     * per page gives 3 only if the server sends 3.
     */
    @SerializedName("totalPage")
    private int totalPage;
    /**
     * Null when the response has no list key or a null value there. Gson fills this
     * interface-typed List with an ArrayList.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One comment. Gson sets the fields directly, so the setters only matter for changes made
     * after parsing.
     */
    public static class ListBean implements MultiItemEntity, Serializable {

        /**
         * likeCount and isLike are separate fields, and nothing here keeps the count in step when
         * the flag changes.
         */
        @SerializedName("likeCount")
        private int likeCount;
        @SerializedName("nickName")
        private String nickName;
        @SerializedName("content")
        private String content;
        @SerializedName("replyId")
        private int replyId;
        /**
         * newsId is kept as a String, and Gson also reads a bare JSON number into it as text.
         */
        @SerializedName("newsId")
        private String newsId;
        @SerializedName("id")
        private int id;
        /**
         * Both isLike/setLike and isIsLike/setIsLike read and write this one field, so a change
         * made through either pair shows in both.
         */
        @SerializedName("isLike")
        private boolean isLike;
        @SerializedName("headImgUrl")
        private String headImgUrl;
       /**
        * The JSON key must be spelled exactly as written here for Gson to fill this flag;
        * otherwise the flag stays false.
        */
       @SerializedName("isDiaplayAllReply")
        private boolean isDiaplayAllReply;
        /**
         * mainCommentId is stored as sent, and nothing here links it to id or to the parent
         * object.
         */
        @SerializedName("mainCommentId")
        private int mainCommentId;
        /**
         * sonNum is taken as sent and is not computed from anything in this class.
         */
        @SerializedName("sonNum")
        private int sonNum;
        /**
         * Dates stay as the server's strings, with no parsing or format check here.
         */
        @SerializedName("createdDate")
        private String createdDate;
        @SerializedName("title")
        private String title;
        /**
         * commentType and mediaType are plain ints with no constants or checks in this class, so
         * unknown values pass through unchanged.
         */
        @SerializedName("commentType")
        private int commentType;
        @SerializedName("mediaType")
        private int mediaType;
        /**
         * Images come in three fixed slots, and an absent slot is null.
         */
        @SerializedName("imgUrl1")
        private String imgUrl1;
        @SerializedName("imgUrl2")
        private String imgUrl2;
        @SerializedName("imgUrl3")
        private String imgUrl3;
        /**
         * The video cover and URL are independent of the image slots, and nothing here limits a
         * comment to one kind of media.
         */
        @SerializedName("videoCoverUrl")
        private String videoCoverUrl;
        @SerializedName("videoUrl")
        private String videoUrl;
        /**
         * userId and type default to 0 when their keys are missing, so a sent 0 cannot be told
         * apart from an absent value.
         */
        @SerializedName("userId")
        private int userId;
        @SerializedName("type")
        private int type;
        /**
         * Null for a top-level comment. This field alone decides getItemType.
         */
        @SerializedName("parent")
        private ParentBeanX parent;

        public int getLikeCount() {
            return likeCount;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCommentType() {
            return commentType;
        }

        public void setCommentType(int commentType) {
            this.commentType = commentType;
        }

        public int getMediaType() {
            return mediaType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public String getImgUrl1() {
            return imgUrl1;
        }

        public void setImgUrl1(String imgUrl1) {
            this.imgUrl1 = imgUrl1;
        }

        public String getImgUrl2() {
            return imgUrl2;
        }

        public void setImgUrl2(String imgUrl2) {
            this.imgUrl2 = imgUrl2;
        }

        public String getImgUrl3() {
            return imgUrl3;
        }

        public void setImgUrl3(String imgUrl3) {
            this.imgUrl3 = imgUrl3;
        }

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }

        public void setVideoCoverUrl(String videoCoverUrl) {
            this.videoCoverUrl = videoCoverUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ParentBeanX getParent() {
            return parent;
        }

        public int getSonNum() {
            return sonNum;
        }

        public void setSonNum(int sonNum) {
            this.sonNum = sonNum;
        }

        public void setParent(ParentBeanX parent) {
            this.parent = parent;
        }

        public boolean isDiaplayAllReply() {
            return isDiaplayAllReply;
        }

        public void setDiaplayAllReply(boolean diaplayAllReply) {
            isDiaplayAllReply = diaplayAllReply;
        }

        public int getMainCommentId() {
            return mainCommentId;
        }

        public void setMainCommentId(int mainCommentId) {
            this.mainCommentId = mainCommentId;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getReplyId() {
            return replyId;
        }

        public void setReplyId(int replyId) {
            this.replyId = replyId;
        }

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setLike(boolean like) {
            isLike = like;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        /**
         * Second accessor pair for the same like flag, in the isIsLike style that ParentBeanX also
         * uses.
         */
        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        // 无父评论为 1，有父评论为 2
        @Override
        public int getItemType() {
            // For example, JSON with "parent": {} gives a non-null ParentBeanX with default
            // fields, so the type is 2. "parent": null, or no parent key at all, gives 1.
            return parent==null?1:2;
        }


        /**
         * The comment being replied to. It repeats most ListBean fields but has no type or
         * isDiaplayAllReply field, is not a MultiItemEntity, and offers only isIsLike/setIsLike
         * for the like flag.
         */
        public static class ParentBeanX  implements Serializable{

            @SerializedName("likeCount")
            private int likeCount;
            @SerializedName("replyId")
            private int replyId;
            @SerializedName("id")
            private int id;
            @SerializedName("isLike")
            private boolean isLike;
            @SerializedName("nickName")
            private String nickName;
            @SerializedName("content")
            private String content;
            @SerializedName("newsId")
            private String newsId;
            @SerializedName("headImgUrl")
            private String headImgUrl;
            /**
             * Parent fields follow the same Gson rules as ListBean: a missing key gives 0, false
             * or null.
             */
            @SerializedName("userId")
            private int userId;
            @SerializedName("mainCommentId")
            private int mainCommentId;
            @SerializedName("sonNum")
            private int sonNum;
            @SerializedName("createdDate")
            private String createdDate;
            @SerializedName("title")
            private String title;
            @SerializedName("commentType")
            private int commentType;
            @SerializedName("mediaType")
            private int mediaType;
            @SerializedName("imgUrl1")
            private String imgUrl1;
            @SerializedName("imgUrl2")
            private String imgUrl2;
            @SerializedName("imgUrl3")
            private String imgUrl3;
            @SerializedName("videoCoverUrl")
            private String videoCoverUrl;
            @SerializedName("videoUrl")
            private String videoUrl;
            /**
             * Gson reads a nested parent object into ParentBean, which has no fields, so the
             * grandparent's contents are dropped. A value there that is neither an object nor null
             * makes the parse fail.
             */
            @SerializedName("parent")
            private ParentBean parent;

            public int getCommentType() {
                return commentType;
            }

            public void setCommentType(int commentType) {
                this.commentType = commentType;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getMediaType() {
                return mediaType;
            }

            public void setMediaType(int mediaType) {
                this.mediaType = mediaType;
            }

            public String getImgUrl1() {
                return imgUrl1;
            }

            public void setImgUrl1(String imgUrl1) {
                this.imgUrl1 = imgUrl1;
            }

            public String getImgUrl2() {
                return imgUrl2;
            }

            public void setImgUrl2(String imgUrl2) {
                this.imgUrl2 = imgUrl2;
            }

            public String getImgUrl3() {
                return imgUrl3;
            }

            public void setImgUrl3(String imgUrl3) {
                this.imgUrl3 = imgUrl3;
            }

            public String getVideoCoverUrl() {
                return videoCoverUrl;
            }

            public void setVideoCoverUrl(String videoCoverUrl) {
                this.videoCoverUrl = videoCoverUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public int getMainCommentId() {
                return mainCommentId;
            }

            public void setMainCommentId(int mainCommentId) {
                this.mainCommentId = mainCommentId;
            }

            public int getSonNum() {
                return sonNum;
            }

            public void setSonNum(int sonNum) {
                this.sonNum = sonNum;
            }

            /**
             * Setters here change only this parent copy, not any separate ListBean in the list
             * that stands for the same comment.
             */
            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getReplyId() {
                return replyId;
            }

            public void setReplyId(int replyId) {
                this.replyId = replyId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getNewsId() {
                return newsId;
            }

            public void setNewsId(String newsId) {
                this.newsId = newsId;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            /**
             * The only getter for the parent's like flag.
             */
            public boolean isIsLike() {
                return isLike;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }

            public ParentBean getParent() {
                return parent;
            }

            public void setParent(ParentBean parent) {
                this.parent = parent;
            }


            /**
             * Having no fields, it keeps nothing of the nested JSON except whether an object was
             * present.
             */
            public static class ParentBean implements Serializable {


            }
        }



    }
}

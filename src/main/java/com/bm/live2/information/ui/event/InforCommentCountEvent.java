package com.bm.live2.information.ui.event;

/**
 * Posted on "KEY_INFOR_COMMENT_COUNT" when the comment screen closes: the comment's reply count,
 * the comment id and whether the viewer liked it, so the list that opened it can update the row.
 */
public class InforCommentCountEvent {
    private final int totalCount;
    private final int commentId;
    private final boolean like;

    public InforCommentCountEvent(int totalCount, int commentId, boolean like) {
        this.totalCount = totalCount;
        this.commentId = commentId;
        this.like = like;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCommentId() {
        return commentId;
    }

    public boolean isLike() {
        return like;
    }
}

package com.bm.live2.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Header row of a news item's comments (list item type 6): the comment count, the chosen sort
 * (args) and whether the sort selection is shown.
 */
public class CommentRootBean implements MultiItemEntity {
    private int args;
    private int commentCount;
    private boolean selectionShow = true;

    public int getArgs() {
        return args;
    }

    public void setArgs(int args) {
        this.args = args;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isSelectionShow() {
        return selectionShow;
    }

    public void setSelectionShow(boolean selectionShow) {
        this.selectionShow = selectionShow;
    }

    @Override
    public int getItemType() {
        return 6;
    }
}

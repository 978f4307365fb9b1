package com.bm.live2.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A non-comment row of a comment list: the count header (type 6, args the sort choice, with the
 * comment count) or the footer (type 5, args 1 when replies exist, 0 when there are none).
 */
public class RootBean implements MultiItemEntity {
    private final int itemType;
    private int args;
    private int commentSize;

    public RootBean(int itemType, int args) {
        this.itemType = itemType;
        this.args = args;
    }

    public RootBean(int itemType, int args, int commentSize) {
        this(itemType, args);
        this.commentSize = commentSize;
    }

    public int getArgs() {
        return args;
    }

    public void setArgs(int args) {
        this.args = args;
    }

    public int getCommentSize() {
        return commentSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

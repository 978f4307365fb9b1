package com.bm.live2.baselib.data.live.data.entity;

import android.net.Uri;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.Serializable;

/**
 * One picked image or video of a post being written (or the grid's "add" cell). It keeps what the
 * picker's Item holds (media id, mime type, size, duration) plus the file path and, for a video,
 * its cover file. It is Serializable so the post draft can be written with ObjectOutputStream.
 * type is the grid's item type: 1001 image, 1002 video, 1003 the add cell.
 */
public class CommunityImageVideoItem implements MultiItemEntity, Serializable {
    private static final long serialVersionUID = 1L;

    public final long id;
    public final String mimeType;
    public final long size;
    public final long duration;
    public int type;
    public String filePath;
    public File faceFile;

    public CommunityImageVideoItem(long id, String mimeType, long size, long duration, int type) {
        this.id = id;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * The picker's Item for this media, so a reopened picker shows it selected. It is rebuilt on
     * each call (Item is not Serializable), pointing at the file path when there is one.
     */
    public Item getItem() {
        Uri uri = filePath == null ? null : Uri.fromFile(new File(filePath));
        return new Item(id, mimeType, uri, size, duration);
    }
}

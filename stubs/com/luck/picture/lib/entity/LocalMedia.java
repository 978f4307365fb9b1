// Stand-in for PictureSelector v3 (com.luck.picture.lib): entity.LocalMedia, one picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private long id;
    private String path;
    private String realPath;
    private String mimeType;
    private long size;
    private long duration;

    public LocalMedia(long id, String path, String realPath, String mimeType, long size, long duration) {
        this.id = id;
        this.path = path;
        this.realPath = realPath;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    /** The content Uri (as a string) of the file. */
    public String getPath() {
        return path;
    }

    /** The file's path on disk. */
    public String getRealPath() {
        return realPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    /** Length of a video in ms, 0 for images. */
    public long getDuration() {
        return duration;
    }
}

/*
 * Read-only view of a download's tag, URL, save path and byte progress.
 */
package com.j.im.internal.downloader;

/**
 * 下载信息
 */
public interface IDownloadInfo {
    String  getTag();
    String  getDownloadUrl();
    String  getSavePath();
    long getFileLength();
    long getCurrentLength();
}

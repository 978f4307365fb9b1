// Stand-in for the JIM (Juggle IM) SDK's downloader callback type
// (com.j.im.internal.downloader.RequestCallback) that the in-tree BaseRequest is bounded by.
package com.j.im.internal.downloader;

public interface RequestCallback {
}

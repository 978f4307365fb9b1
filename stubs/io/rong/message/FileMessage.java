// Stand-in for RongCloud message types (io.rong.message.FileMessage): a file, by its URL.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class FileMessage extends MessageContent {
    private final Uri fileUrl;

    protected FileMessage(Uri fileUrl) {
        this.fileUrl = fileUrl;
    }

    public static FileMessage obtain(Uri fileUrl) {
        return new FileMessage(fileUrl);
    }

    public Uri getFileUrl() {
        return fileUrl;
    }
}

/*
 * Strips the fragment, query and directories from a url, takes the lowercased text after the last
 * dot, and maps it to a mime type through the platform MimeTypeMap.
 */
package com.bm.live2.xweb.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/**
 * File extension and mime type of a url (query and fragment left out).
 */
public class MimeTypeMapUtils {

    public static String getFileExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        // The fragment is cut first, then the query: "a/b.JS?v=1#top" becomes "b.JS", giving "js".
        int cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int slash = path.lastIndexOf('/');
        if (slash >= 0) {
            path = path.substring(slash + 1);
        }
        int dot = path.lastIndexOf('.');
        // No dot or a trailing dot gives "": "README" and "file." both do.
        if (dot < 0 || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase();
    }

    public static String getMimeType(String url) {
        String extension = getFileExtension(url);
        if (TextUtils.isEmpty(extension)) {
            return "";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "" : type;
    }
}

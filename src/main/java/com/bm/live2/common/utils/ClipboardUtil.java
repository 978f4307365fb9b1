/*
 * Reads, writes and clears the primary clip through the system ClipboardManager. Each method
 * returns quietly on a null context and prints, rather than throws, any exception.
 */
package com.bm.live2.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

public class ClipboardUtil {
    public static void clearClipboard(Context context) {
        if (context == null) {
            return;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // Clearing happens only when a clip exists: the current clip is set again, then
                // replaced by an empty plain-text clip.
                if (clipboard.getPrimaryClip() != null) {
                    ClipData clipData = clipboard.getPrimaryClip();
                    clipboard.setPrimaryClip(clipData);
                    clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyToClipboard(Context context, String copyText) {
        // A null context or empty text copies nothing; the clip is stored under the label "Label".
        if (context == null || TextUtils.isEmpty(copyText)) {
            return;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", copyText);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NotNull
    public static String getClipboardText(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // Only the first item's text is read. A missing clip, no items, null text or empty
                // text all end in "", so callers never get null.
                if (clipboard.getPrimaryClip() != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
                    CharSequence clipText = clipboard.getPrimaryClip().getItemAt(0).getText();
                    String text = clipText == null ? "" : clipText.toString();
                    if (!TextUtils.isEmpty(text)) {
                        return text;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

package com.bm.live2.information.ui.home.utils;

import android.text.TextUtils;

import com.bm.live2.information.ui.home.widget.bfrich.RichTextEditor;

import java.util.List;
import java.util.Map;

/**
 * Reads the article editor's body: as plain text, as the HTML that is published (text in
 * paragraphs, images as img tags), and with local image paths replaced by uploaded urls.
 */
public class EditDataUtil {

    private EditDataUtil() {
    }

    /** The text of the body without the images, paragraphs joined by line breaks. */
    public static String getPlainText(RichTextEditor editor) {
        if (editor == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (RichTextEditor.EditItem item : editor.buildEditData()) {
            if (!item.isImage()) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(item.text);
            }
        }
        return sb.toString().trim();
    }

    /** The body as HTML: each text piece in a p, each image as an img with its path. */
    public static String getEditContent(RichTextEditor editor) {
        return toHtml(editor, null);
    }

    /** What a draft keeps of the body: the same HTML, local paths included. */
    public static String getDraftContent(RichTextEditor editor) {
        return toHtml(editor, null);
    }

    /** The HTML with each image path that the map names swapped for its uploaded url. */
    public static String replaceImageUrls(RichTextEditor editor, Map<String, String> urlMap) {
        return toHtml(editor, urlMap);
    }

    /** True when a body (HTML or text) holds any text or image. */
    public static boolean hasContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        String stripped = content.replace("<p>", "").replace("</p>", "").replace("<br/>", "");
        return !TextUtils.isEmpty(stripped.trim());
    }

    private static String toHtml(RichTextEditor editor, Map<String, String> urlMap) {
        if (editor == null) {
            return "";
        }
        List<RichTextEditor.EditItem> items = editor.buildEditData();
        StringBuilder sb = new StringBuilder();
        for (RichTextEditor.EditItem item : items) {
            if (item.isImage()) {
                String src = item.imagePath;
                if (urlMap != null && urlMap.containsKey(src)) {
                    src = urlMap.get(src);
                }
                sb.append("<img src=\"").append(escape(src)).append("\"/>");
            } else {
                sb.append("<p>").append(escape(item.text).replace("\n", "<br/>")).append("</p>");
            }
        }
        return sb.toString();
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

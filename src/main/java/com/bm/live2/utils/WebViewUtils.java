/*
 * Turns an article's HTML fragment into a complete page for an in-app web view. buildParseData
 * wraps the fragment with a fixed viewport and a day or night stylesheet, parses it with jsoup,
 * and rewrites that one Document in place. It swaps image sources for a placeholder, disarms
 * anchors and renames embed tags. Each image and link gets an onclick calling onTagClick on the
 * named JavaScript interface with a type constant and an index, and that index is the position of
 * the original URL in the returned list.
 */
package com.bm.live2.utils;

import android.text.TextUtils;

import com.bm.live2.common.webview.HtmlParseData;
import com.bm.live2.common.webview.HtmlWebView;
import com.bm.live2.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewUtils {

    /**
     * Written into every img src by collectImages; the real URL survives in alt and in the
     * returned list.
     */
    public static String defaultImageUrl = "file:///android_asset/img/loading_default_image.png";

    /**
     * Loaded by each image's onerror handler when its source fails to load.
     */
    public static String errorImageUrl = "file:///android_asset/img/loading_error.png";

    /**
     * 提取链接
     */
    public static List<String> extractLinks(Document document, String javascriptInterfaceName) {
        List<String> links = new ArrayList<>();
        Elements anchors = document.getElementsByTag("a");
        for (int i = 0; i < anchors.size(); ++i) {
            Element element = anchors.get(i);
            links.add(element.attr("href"));
            // The href is read before it is overwritten with javascript:void(0), and it is escaped
            // because it lands inside a single-quoted JavaScript literal. Any existing style
            // attribute is replaced, not merged.
            element.attr("onclick", javascriptInterfaceName + ".onTagClick('" + escapeJsString(element.attr("href")) + "'," + HtmlParseData.TYPE_LINK + "," + i + ")")
                    .attr("href", "javascript:void(0)")
                    .attr("style", "word-break: break-word");
        }
        return links;
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * 转换视频
     */
    public static void convertEmbedToVideo(Document document) {
        Elements embeds = document.getElementsByTag("embed");
        for (Element element : embeds) {
            element.attr("style", "max-width: 100%; height: auto;")
                    .attr("controls", "controls");
        }
        // Renaming happens after the attributes are set, so the new video elements keep the
        // max-width style and controls.
        document.select("embed").tagName("video");
    }

    /**
     * 收集图片
     */
    public static List<String> collectImages(Document document, String javascriptInterfaceName) {
        List<String> images = new ArrayList<>();
        Elements imgElements = document.getElementsByTag("img");
        for (int i = 0; i < imgElements.size(); ++i) {
            imgElements.get(i)
                    .attr("src", imgElements.get(i).attr("src"));
            // this.src is read at click time, so the handler passes whatever the element shows
            // then, while index i locates the original URL in the returned list.
            imgElements.get(i).attr("style", "max-width: 100%; height: auto;")
                    .attr("onclick", javascriptInterfaceName + ".onTagClick(this.src," + HtmlParseData.TYPE_IMAGE + "," + i + ")");

            imgElements.get(i).attr("alt", imgElements.get(i).attr("src"));
            // Recorded before the next line replaces src with the placeholder.
            images.add(imgElements.get(i).attr("src"));
            imgElements.get(i).attr("src", defaultImageUrl);
            imgElements.get(i).attr("onerror", "this.src='" + errorImageUrl + "'");
        }
        return images;
    }

    /**
     * 构建数据
     */
    public static HtmlParseData buildParseData(String title, String introduction, String dateTime, String content) {
        HtmlParseData htmlParseData = new HtmlParseData();
        htmlParseData.setTitle(title);
        htmlParseData.setIntroduction(introduction);
        htmlParseData.setDateTime(dateTime);
        if (content == null) {
            // Without content only title, introduction and date are set; images, links and html
            // stay as HtmlParseData left them.
            return htmlParseData;
        }

        String replace = "";
        if (TextUtils.isEmpty(replace)) {
            // Only paragraphs carrying exactly this inline style string are switched to flex
            // centering, and any other spelling of text-align passes through unchanged.
            replace = content.replace("<p style=\"text-align: center;\">",
                    "<p style=\"display: flex; align-items: center; justify-content: center;\">");
        }

        String html;
        if (SkinUpdateManager.getInstance().isNightMode()) {
            html = "<!DOCTYPE html><head>" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
                    + "<link rel=\"stylesheet\" href=\"file:///android_asset/css/newsDark.css\" type=\"text/css\" /> " + "</head><body>" + replace + "</body></html>";
        } else {
            html = "<!DOCTYPE html><head>" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
                    + "<link rel=\"stylesheet\" href=\"file:///android_asset/css/news.css\" type=\"text/css\" /> " + "</head><body>" + replace + "</body></html>";
        }

        Document document = Jsoup.parse(html);
        // Images are numbered before links, and embeds become videos last, so the serialized html
        // below contains every rewrite.
        List<String> images = collectImages(document, HtmlWebView.javascriptInterfaceName);
        List<String> links = extractLinks(document, HtmlWebView.javascriptInterfaceName);
        convertEmbedToVideo(document);

        if (images != null) {
            htmlParseData.setImages(images);
        }
        if (links != null) {
            htmlParseData.setLinks(links);
        }
        htmlParseData.setHtml(document.html());
        return htmlParseData;
    }


}

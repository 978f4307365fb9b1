/*
 * Builds the emoji list once and cuts it into fixed-size pages for the two panel orientations.
 */
package com.bm.live2.baselib.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天输入用的表情：每个表情是一个补充平面字符（两个 char），表情面板按页分组
 * （竖屏每页 3 行 × 10 列，横屏每页 2 行 × 13 列）。
 */
public class EmojiDataProvider {

    private static final int PORTRAIT_PAGE_SIZE = 30;
    private static final int LANDSCAPE_PAGE_SIZE = 26;

    private static List<String> emojis;

    /**
     * The method is synchronized so that two first callers cannot both build the list; every later
     * call returns the cached list.
     */
    public static synchronized List<String> providerEmoji() {
        if (emojis == null) {
            List<String> list = new ArrayList<>();
            // 😀..🙏 (U+1F600..U+1F64F) 与 👍👎👏💪🎉🏀🔥💯
            for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
                list.add(new String(Character.toChars(codePoint)));
            }
            for (int codePoint : new int[]{0x1F44D, 0x1F44E, 0x1F44F, 0x1F4AA, 0x1F389, 0x1F3C0, 0x1F525, 0x1F4AF}) {
                list.add(new String(Character.toChars(codePoint)));
            }
            emojis = Collections.unmodifiableList(list);
        }
        return emojis;
    }

    public static List<EmojiData> providerEmojiData() {
        return pages(PORTRAIT_PAGE_SIZE);
    }

    public static List<EmojiData> providerLandscapeEmojiData() {
        return pages(LANDSCAPE_PAGE_SIZE);
    }

    /**
     * The list has 88 entries, 80 from the range plus 8 extras. Pages of 30 come out as 30, 30,
     * 28; pages of 26 as 26, 26, 26, 10. Each page copies its slice.
     */
    private static List<EmojiData> pages(int pageSize) {
        List<String> all = providerEmoji();
        List<EmojiData> pages = new ArrayList<>();
        for (int i = 0; i < all.size(); i += pageSize) {
            pages.add(new EmojiData(new ArrayList<>(all.subList(i, Math.min(i + pageSize, all.size())))));
        }
        return pages;
    }
}

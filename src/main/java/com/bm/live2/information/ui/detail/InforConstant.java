/*
 * Groups seven empty nested static classes under one holder; none declares members, so they
 * provide type names only.
 */
package com.bm.live2.information.ui.detail;

public class InforConstant {
    public static class CommentKeyForPage {
    }
    public static class ItemType {
    }
    public static class MediaType {
    }
    public static class WebMediaType {
    }
    public static class SortType {
    }
    public static class ItemEvent {
    }

    public static class TopicDetailItemType {
    }
}

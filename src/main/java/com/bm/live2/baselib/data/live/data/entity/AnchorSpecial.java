package com.bm.live2.baselib.data.live.data.entity;

import java.io.Serializable;

/**
 * A banner of the anchor home page. type "1" opens the anchor's live room, "2" the match, "3" a
 * news item (newsType "1" video/picture detail, "2" text detail, "3" the web page at url).
 */
public class AnchorSpecial implements Serializable {
    private String type;
    private String image;
    private String anchorId;
    private String matchId;
    private String matchType;
    private String newsId;
    private String newsType;
    private String url;

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getUrl() {
        return url;
    }
}

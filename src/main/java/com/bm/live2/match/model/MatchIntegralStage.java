package com.bm.live2.match.model;

/**
 * One stage of a tournament's standings (with its part, e.g. a group), named in Chinese and English;
 * the page shows the Chinese name when there is one.
 */
public class MatchIntegralStage {
    private int id;
    private String partId;
    private String nameZh;
    private String nameEn;
    private String partNameZh;
    private String partNameEn;

    public int getId() {
        return id;
    }

    public String getPartId() {
        return partId;
    }

    public String getNameZh() {
        return nameZh;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getPartNameZh() {
        return partNameZh;
    }

    public String getPartNameEn() {
        return partNameEn;
    }
}

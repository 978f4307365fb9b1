/*
 * Models the specialBlocks section of the header: a specialType code plus a list of
 * SpecialBlockVoBean entries, each filled by Gson from the key in its @SerializedName. Each entry
 * repeats a specialType of its own next to its jump fields (jumpType, jumpId, jumpUrl), its match
 * and sport ids, an image URL, a title, a creation date kept as text and a list of MatchData. The
 * getters and setters on both types only read or overwrite single fields.
 */
package com.bm.live2.information.ui.home.bean.hot;

import com.bm.live2.information.ui.home.bean.MatchData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpecialBlocks {
    @SerializedName("specialBlockVo")
    private List<SpecialBlockVoBean> specialBlockVo;
    /**
     * Type code of the whole block. It is stored apart from each entry's own specialType, and
     * nothing here keeps the two equal.
     */
    @SerializedName("specialType")
    private int specialType;

    public List<SpecialBlockVoBean> getSpecialBlockVo() {
        return specialBlockVo;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialBlockVo(List<SpecialBlockVoBean> specialBlockVo) {
        this.specialBlockVo = specialBlockVo;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    /**
     * Static nested class, so an entry is created without any enclosing SpecialBlocks instance.
     */
    public static class SpecialBlockVoBean {
        @SerializedName("id")
        private String id;
        /**
         * Kept as the raw string from JSON; no date parsing or format check happens here.
         */
        @SerializedName("createdDate")
        private String createdDate;
        @SerializedName("specialType")
        private int specialType;
        @SerializedName("jumpId")
        private String jumpId;
        /**
         * Plain int, so an absent key leaves 0.
         */
        @SerializedName("jumpType")
        private int jumpType;
        @SerializedName("title")
        private String title;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        @SerializedName("matchId")
        private String matchId;
        @SerializedName("sportId")
        private String sportId;
        /**
         * An absent matchData key leaves null here rather than an empty list.
         */
        @SerializedName("matchData")
        private List<MatchData> matchData;

        public String getCreatedDate() {
            return createdDate;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJumpId() {
            return jumpId;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public List<MatchData> getMatchData() {
            return matchData;
        }

        public String getMatchId() {
            return matchId;
        }

        public int getSpecialType() {
            return specialType;
        }

        public String getSportId() {
            return sportId;
        }

        public String getTitle() {
            return title;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setJumpId(String jumpId) {
            this.jumpId = jumpId;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setMatchData(List<MatchData> matchData) {
            this.matchData = matchData;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public void setSpecialType(int specialType) {
            this.specialType = specialType;
        }

        public void setSportId(String sportId) {
            this.sportId = sportId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}

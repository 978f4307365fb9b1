/*
 * Gson model of the label list that drives the custom news tabs, one CustomLablesBean per tab. The
 * outer list can be set from code, while each tab's fields have getters only and are filled from
 * their JSON keys.
 */
package com.bm.live2.information.ui.home.bean;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * The news tab's custom label tabs.
 */
public class TabEntity {
    /**
     * The key is spelled customLables and must match the JSON exactly; changing the spelling here
     * would leave the list null.
     */
    @SerializedName("customLables")
    private List<CustomLablesBean> customLables;

    public List<CustomLablesBean> getCustomLables() {
        return customLables;
    }

    public void setCustomLables(List<CustomLablesBean> customLables) {
        this.customLables = customLables;
    }

    /** One custom tab: name, label id and type, category, media and sport type, and a web url for H5 tabs. */
    public static class CustomLablesBean {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        /**
         * lableType is a primitive int, so a tab whose JSON lacks the key reads as 0 rather than
         * null.
         */
        @SerializedName("lableType")
        private int lableType;
        /**
         * categoryId, mediaType and sportType are kept as strings, so a missing key reads as null,
         * unlike lableType.
         */
        @SerializedName("categoryId")
        private String categoryId;
        @SerializedName("mediaType")
        private String mediaType;
        @SerializedName("sportType")
        private String sportType;
        @SerializedName("jumpUrl")
        private String jumpUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getLableType() {
            return lableType;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getSportType() {
            return sportType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}

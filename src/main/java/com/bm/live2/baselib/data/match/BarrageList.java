package com.bm.live2.baselib.data.match;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped set of a user's barrage options: a nobility record and a list of prop items. The
 * nested NobilityBean carries a numeric rank, a display name, a badge image URL and an expiry
 * date. No getter applies defaults, so absent keys come back as null or 0.
 */
public class BarrageList {

    @SerializedName("nobility")
    private NobilityBean nobility;
    /**
     * Null when the response has no props key; this is not replaced with an empty list.
     */
    @SerializedName("props")
    private List<LivePackData> props;

    public NobilityBean getNobility() {
        return nobility;
    }

    public void setNobility(NobilityBean nobility) {
        this.nobility = nobility;
    }

    public List<LivePackData> getProps() {
        return props;
    }

    public void setProps(List<LivePackData> props) {
        this.props = props;
    }


    /**
     * A static nested class, so Gson can build it without an outer BarrageList instance.
     */
    public static class NobilityBean {

        /**
         * Defaults to 0 when the key is missing, which cannot be told apart from an explicit rank
         * of 0.
         */
        @SerializedName("sorted")
        private int sorted;
        @SerializedName("name")
        private String name;
        @SerializedName("badgeUrl")
        private String badgeUrl;
        /**
         * Kept as the raw server string; nothing here parses or checks it as a date.
         */
        @SerializedName("expireDate")
        private String expireDate;

        public int getSorted() {
            return sorted;
        }

        public void setSorted(int sorted) {
            this.sorted = sorted;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBadgeUrl() {
            return badgeUrl;
        }

        public void setBadgeUrl(String badgeUrl) {
            this.badgeUrl = badgeUrl;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }


    }
}

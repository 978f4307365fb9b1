/*
 * Wraps a list of catalog entries under the JSON key records; each entry carries a name, a
 * creation time, a display value, an id, a sort value and a status flag.
 */
package com.bm.live2.user.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatalogListBean {
    /**
     * Gson leaves this null when the response has no records key, so callers must check it before
     * iterating.
     */
    @SerializedName("records")
    private List<CatalogListItemBean> records;

    public List<CatalogListItemBean> getRecords() {
        return records;
    }

    public void setRecords(List<CatalogListItemBean> records) {
        this.records = records;
    }


    public static class CatalogListItemBean {
        @SerializedName("catalogName")
        private String catalogName;
        @SerializedName("createTs")
        private String createTs;
        @SerializedName("display")
        private int display;
        /**
         * A long, so ids beyond the int range deserialize without loss.
         */
        @SerializedName("id")
        private long id;
        @SerializedName("sort")
        private int sort;
        /**
         * The Java field is named isStatus, is read through isStatus() and is written through
         * setStatus; the JSON key is also isStatus.
         */
        @SerializedName("isStatus")
        private boolean isStatus;

        public String getCatalogName() {
            return catalogName;
        }

        public String getCreateTs() {
            return createTs;
        }

        public int getDisplay() {
            return display;
        }

        public long getId() {
            return id;
        }

        public int getSort() {
            return sort;
        }

        public boolean isStatus() {
            return isStatus;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public void setCreateTs(String createTs) {
            this.createTs = createTs;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }


        public void setStatus(boolean status) {
            isStatus = status;
        }
    }
}

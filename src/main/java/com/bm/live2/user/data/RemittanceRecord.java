/*
 * Gson-mapped model of one page of remittance results: the page counters current, pages, size and
 * total arrive as strings, searchCount as a flag, and the rows as a list of RecordsBean. Each
 * field is bound to its JSON key by @SerializedName, so a Java name can change without breaking
 * parsing as long as the annotation string stays. The getters and setters only read and write
 * fields. Nothing is validated or converted, so callers that need numbers must parse the counter
 * strings themselves.
 */
package com.bm.live2.user.data;

import com.bm.live2.common.base.template.TemplateBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RemittanceRecord extends TemplateBean implements Serializable {

    /**
     * The page counters are typed String, so a value such as "3" stays text here, and a missing
     * key leaves the field null rather than 0.
     */
    @SerializedName("current")
    private String current;
    @SerializedName("pages")
    private String pages;
    @SerializedName("searchCount")
    private boolean searchCount;
    @SerializedName("size")
    private String size;
    @SerializedName("total")
    private String total;
    @SerializedName("records")
    private List<RecordsBean> records;

    public String getCurrent() {
        return current;
    }

    public String getPages() {
        return pages;
    }

    /**
     * Returns the list as held, without a copy. It is null when the response had no "records" key,
     * so callers should check before iterating.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getSize() {
        return size;
    }

    public String getTotal() {
        return total;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One remittance row. money, status and totalMoney are ints, so a missing key leaves them at
     * 0, while the String fields stay null.
     */
    public static class RecordsBean {
        @SerializedName("account")
        private String account;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("handleNickname")
        private String handleNickname;
        @SerializedName("handleTime")
        private String handleTime;
        @SerializedName("id")
        private String id;
        @SerializedName("mobile")
        private String mobile;
        /**
         * The amounts are kept as plain ints with no unit conversion or formatting in this class.
         */
        @SerializedName("money")
        private int money;
        @SerializedName("status")
        private int status;
        @SerializedName("totalMoney")
        private int totalMoney;
        @SerializedName("userId")
        private String userId;

        public String getAccount() {
            return account;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHandleNickname() {
            return handleNickname;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public int getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }

        public int getTotalMoney() {
            return totalMoney;
        }

        public String getUserId() {
            return userId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHandleNickname(String handleNickname) {
            this.handleNickname = handleNickname;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotalMoney(int totalMoney) {
            this.totalMoney = totalMoney;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}

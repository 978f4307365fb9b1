/*
 * Holds one page of withdrawal records: the page number, the total page count and the rows, each a
 * QzRecordsBean. Fields are stored as given; the numbers default to 0 and the list to null until
 * set.
 */
package com.bm.live2.user.data;

import java.util.List;

/**
 * One page of diamond withdrawal records.
 */
public class WdListBean {
    private int pageNum;
    private int totalPage;
    private List<QzRecordsBean> records;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<QzRecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<QzRecordsBean> records) {
        this.records = records;
    }

    /**
     * One withdrawal row. Amount and status are strings, so any arithmetic or status test needs
     * parsing or string comparison by the caller.
     */
    public static class QzRecordsBean {
        private String orderNo;
        private String createTime;
        private String amount;
        private String status;
        /**
         * Public with no accessor, unlike the other fields, so it is read and written directly.
         */
        public String remark;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }

}

/*
 * Plain holder for a page of records: list holds the records, each a ListBean, and totalPage holds
 * the page count. No checks or derived values.
 */
package com.bm.live2.user.ui.member.bean;

import java.util.List;

/**
 * One page of ticket-to-diamond exchange history.
 */
public class MemberQiupiaoChangeQiuzuanHistoryiBean {
    private int totalPage;
    /**
     * Null until set; getList returns it as is, so callers must handle null.
     */
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Stored as text; no date parsing is done here.
         */
        private String createTime;
        private int exchangeAmount;
        /**
         * gainAmount is a double while exchangeAmount is an int, so the gained side can carry
         * fractions.
         */
        private double gainAmount;
        /**
         * A raw int code; this class defines no meanings for its values.
         */
        private int status;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getExchangeAmount() {
            return exchangeAmount;
        }

        public void setExchangeAmount(int exchangeAmount) {
            this.exchangeAmount = exchangeAmount;
        }

        public double getGainAmount() {
            return gainAmount;
        }

        public void setGainAmount(double gainAmount) {
            this.gainAmount = gainAmount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }

}

/*
 * Holds a wallet response as Gson reads it: two monthly totals as Strings plus a
 * WalletFlowVOIPageBean page whose records list holds RecordsBean rows. RecordsBean has no
 * @SerializedName annotations, so its JSON keys must match the field names under Gson's naming
 * policy. Three RecordsBean getters derive their result instead of returning the field: getAmount
 * passes the stored text through StringUtils.centsToYuan, getCreateTime turns it into a long
 * through DefaultV.longOf, and getPayType picks a label from channelId.
 */
package com.bm.live2.user.data;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 钱包明细数据
 */
public class WallRechargeData {

    @SerializedName("chargeMonthly")
    private String chargeMonthly;
    @SerializedName("consumeMonthly")
    private String consumeMonthly;
    /**
     * Null when the key is absent, so callers must check it before reading the page or its
     * records.
     */
    @SerializedName("walletFlowVOIPage")
    private WalletFlowVOIPageBean walletFlowVOIPage;

    public String getChargeMonthly() {
        return chargeMonthly;
    }

    public String getConsumeMonthly() {
        return consumeMonthly;
    }

    public WalletFlowVOIPageBean getWalletFlowVOIPage() {
        return walletFlowVOIPage;
    }

    public void setChargeMonthly(String chargeMonthly) {
        this.chargeMonthly = chargeMonthly;
    }

    public void setConsumeMonthly(String consumeMonthly) {
        this.consumeMonthly = consumeMonthly;
    }

    public void setWalletFlowVOIPage(WalletFlowVOIPageBean walletFlowVOIPage) {
        this.walletFlowVOIPage = walletFlowVOIPage;
    }

    /**
     * Same paging shape as the outer VisitorRecord page, except that total is an int.
     */
    public static class WalletFlowVOIPageBean {

        @SerializedName("current")
        private String current;
        @SerializedName("pages")
        private String pages;
        @SerializedName("records")
        private List<RecordsBean> records;
        @SerializedName("searchCount")
        private boolean searchCount;
        @SerializedName("size")
        private String size;
        /**
         * Unlike the other paging values this is an int, so an absent key reads as 0.
         */
        @SerializedName("total")
        private int total;

        public String getCurrent() {
            return current;
        }

        public String getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public String getSize() {
            return size;
        }

        public int getTotal() {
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

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * The setters store the raw server text; the amount and createTime getters convert it on every
     * read rather than at parse time.
     */
    public static class RecordsBean {

        private String amount;
        private String  businessName;
        private String   channelId;
        private String   codeUrl;
        private String createTime;
        private String expireTime;
        private String flowType;
        private String logo;
        private String payOrderId;
        private String status;

        /**
         * Converts on each call while the field keeps the server text, so passing this result back
         * into setAmount would run it through centsToYuan a second time.
         */
        public String getAmount() {
            return StringUtils.centsToYuan(amount);
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        /**
         * Produces a long from the stored text through DefaultV.longOf; setCreateTime takes the
         * unconverted String.
         */
        public long getCreateTime() {
            return DefaultV.longOf(createTime);
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getFlowType() {
            return flowType;
        }

        public String getLogo() {
            return logo;
        }

        public String getPayOrderId() {
            return payOrderId;
        }

        /**
         * Returns "支付宝" only when channelId contains ALIPAY, matched case-sensitively, and "微信"
         * otherwise, including for null or empty channelId; for example "ALIPAY_APP" gives "支付宝"
         * while "alipay" gives "微信".
         */
        public String getPayType(){
            // The isEmpty check guards the contains call below, which would throw
            // NullPointerException on a null channelId.
            if (TextUtils.isEmpty(channelId)){
                return "微信";
            }
            return channelId.contains("ALIPAY")?"支付宝":"微信";
        }

        public String getStatus() {
            return status;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setFlowType(String flowType) {
            this.flowType = flowType;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setPayOrderId(String payOrderId) {
            this.payOrderId = payOrderId;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}

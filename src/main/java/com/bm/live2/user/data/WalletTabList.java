/*
 * Describes one recharge channel entry bound from JSON through @SerializedName, with amount
 * limits, level values, display text, payment link fields and a list of fixed amounts. The
 * isSelect flag is local state changed through setSelect and starts false. replayMoneyList turns
 * fixedAmounts into a fresh list of WalletMoneyList items, one per amount in order, with only the
 * first marked selected.
 */
package com.bm.live2.user.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包充值列表bean
 */
public class WalletTabList {

    @SerializedName("channelId")
    private String channelId;
    @SerializedName("channelName")
    private String channelName;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("customizeMsg")
    private String customizeMsg;
    /**
     * fixedAmount, a single String, and fixedAmounts, a list, are separate keys; only fixedAmounts
     * feeds replayMoneyList.
     */
    @SerializedName("fixedAmount")
    private String fixedAmount;
    @SerializedName("gtltLevel")
    private int gtltLevel;
    @SerializedName("id")
    private String id;
    @SerializedName("isCustomize")
    private int isCustomize;
    @SerializedName("isDel")
    private int isDel;
    @SerializedName("logoUrl")
    private String logoUrl;
    /**
     * maxAmount and minAmount are ints, so absent keys leave 0; nothing in this class checks
     * either one against the fixed amounts.
     */
    @SerializedName("maxAmount")
    private int maxAmount;
    @SerializedName("minAmount")
    private int minAmount;
    /**
     * openClient and openClients, like fixedAmount and fixedAmounts, are separate keys and nothing
     * here keeps them in step.
     */
    @SerializedName("openClient")
    private String openClient;
    @SerializedName("payUrl")
    private String payUrl;
    @SerializedName("remark")
    private String remark;
    @SerializedName("showName")
    private String showName;
    @SerializedName("sort")
    private int sort;
    @SerializedName("state")
    private int state;
    @SerializedName("traderId")
    private int traderId;
    @SerializedName("traderName")
    private String traderName;
    @SerializedName("typeId")
    private int typeId;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("userLevel")
    private int userLevel;

    /**
     * Gson overwrites it when the JSON carries isSelect; otherwise it keeps the initial false
     * until setSelect changes it.
     */
    @SerializedName("isSelect")
    private boolean isSelect = false;

    @SerializedName("fixedAmounts")
    private List<String> fixedAmounts;

    @SerializedName("openClients")
    private List<String> openClients;

    @SerializedName("param")
    private String param;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomizeMsg() {
        return customizeMsg;
    }

    public String getFixedAmount() {
        return fixedAmount;
    }

    public List<String> getFixedAmounts() {
        return fixedAmounts;
    }

    public int getGtltLevel() {
        return gtltLevel;
    }

    public String getId() {
        return id;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public int getIsDel() {
        return isDel;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public String getOpenClient() {
        return openClient;
    }

    public List<String> getOpenClients() {
        return openClients;
    }

    public String getParam() {
        return param;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getShowName() {
        return showName;
    }

    public int getSort() {
        return sort;
    }

    public int getState() {
        return state;
    }

    public int getTraderId() {
        return traderId;
    }

    public String getTraderName() {
        return traderName;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Builds a new list on every call, so selection changes made on an earlier result are not
     * kept. Example: fixedAmounts ["10", "50", "100"] gives three items with money "10", "50" and
     * "100", the first selected and the others not; duplicate or null amounts are copied as they
     * are.
     */
    public List<WalletMoneyList> replayMoneyList(){
        // Returning early on null or empty is required, because tabs.get(0) below would throw
        // IndexOutOfBoundsException on an empty list.
        if(fixedAmounts == null || fixedAmounts.size()==0)return new ArrayList<>();
        List<WalletMoneyList> tabs = new ArrayList<>();
        for(String m : fixedAmounts)
            tabs.add(new WalletMoneyList(m,false));
        // Marks the first amount as the default choice, since the loop created every item
        // unselected.
        tabs.get(0).setSelect(true);
        return tabs;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomizeMsg(String customizeMsg) {
        this.customizeMsg = customizeMsg;
    }

    public void setFixedAmount(String fixedAmount) {
        this.fixedAmount = fixedAmount;
    }

    /**
     * Stores the list reference itself, so later changes to that list change what replayMoneyList
     * produces.
     */
    public void setFixedAmounts(List<String> fixedAmounts) {
        this.fixedAmounts = fixedAmounts;
    }

    public void setGtltLevel(int gtltLevel) {
        this.gtltLevel = gtltLevel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCustomize(int isCustomize) {
        this.isCustomize = isCustomize;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public void setOpenClient(String openClient) {
        this.openClient = openClient;
    }

    public void setOpenClients(List<String> openClients) {
        this.openClients = openClients;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Writes only the local flag; no other field changes, and replayMoneyList does not read it.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTraderId(int traderId) {
        this.traderId = traderId;
    }

    public void setTraderName(String traderName) {
        this.traderName = traderName;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}

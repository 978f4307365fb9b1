/*
 * Models an activity rule whose fields Gson maps from JSON keys through @SerializedName, alongside
 * the path of the endpoint that fetches rules. It extends TemplateBean and is Serializable, so it
 * can be stored in a Bundle.
 */
package com.bm.live2.base.user.bean;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.template.TemplateBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActRule extends TemplateBean implements Serializable {

    /**
     * Built by appending the rule path to the StringChartEncrypt.url_qiu base, so the full address
     * changes whenever that base does.
     */
    public static final String GET_ACTIVITY_RULE = StringChartEncrypt.url_qiu + "-usercenter/activity/v1/get/rule";	//获取活动规则

    @SerializedName("activityRule")
    private int activityRule;               //活动规则
    @SerializedName("activityStatus")
    private int activityStatus;              	//活动状态
    @SerializedName("activityType")
    private int activityType;               //活动类型
    /**
     * Read and written through getCo and setCo, not through accessors named after the JSON key.
     */
    @SerializedName("adCOut")
    private int adCOut;
    @SerializedName("createTime")
    private String createTime;	                 //创建时间
    @SerializedName("id")
    private String id;
    /**
     * The money fields differ in type: leastMoney keeps the string as received, while stepMoney is
     * bound to an int, so a non-integer stepMoney in the JSON would not parse into it.
     */
    @SerializedName("leastMoney")
    private String leastMoney;                    // 最低金额
    @SerializedName("peoperRecommend")
    private int peoperRecommend;
    @SerializedName("recommend")
    private int recommend;
    @SerializedName("ruleExplain")
    private String ruleExplain;                   //活动规则说明
    @SerializedName("stepMoney")
    private int stepMoney;

    public int getActivityRule() {
        return activityRule;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getCo() {
        return adCOut;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getLeastMoney() {
        return leastMoney;
    }

    public int getPeoperRecommend() {
        return peoperRecommend;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getRuleExplain() {
        return ruleExplain;
    }

    public int getStepMoney() {
        return stepMoney;
    }

    public void setActivityRule(int activityRule) {
        this.activityRule = activityRule;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setCo(int adCOut) {
        this.adCOut = adCOut;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeastMoney(String leastMoney) {
        this.leastMoney = leastMoney;
    }

    public void setPeoperRecommend(int peoperRecommend) {
        this.peoperRecommend = peoperRecommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRuleExplain(String ruleExplain) {
        this.ruleExplain = ruleExplain;
    }

    public void setStepMoney(int stepMoney) {
        this.stepMoney = stepMoney;
    }
}

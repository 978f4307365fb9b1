package com.bm.live1.entity;

import android.text.TextUtils;

import com.bm.live1.bean.DomainBean;
import com.bm.live1.http.HttpConstant;
import com.bm.live1.utils.LogUtils;
import com.google.gson.annotations.SerializedName;

import java.net.URL;

public class DomainEntity {
    @SerializedName("protocol")
    private String protocol = "http";
    @SerializedName("host")
    private String host = "";
    @SerializedName("port")
    private String port = "";
    @SerializedName("token")
    private String token = "";
    @SerializedName("tested")
    private boolean tested=false;
    @SerializedName("delayTime")
    private long delayTime=0;
    @SerializedName("lastTestTime")
    private long lastTestTime=0;
    @SerializedName("weight")
    private int weight;

    /**
     * 域名是否开启
     */
    @SerializedName("openFlag")
    private boolean openFlag=true;
    /**
     * cdn
     */
    @SerializedName("cdn")
    private String cdn;
    /**
     * 签名类型，默认A
     */
    @SerializedName("signType")
    private String signType="A";

    /**
     * 当前域名状态是否可用
     */
    private boolean available = false;

    /**
     * 网络状态是否可达
     */
    private boolean reachable = false;

    public DomainEntity(String domain, String signType) {
        parseHost(domain);
        this.signType = signType;
    }

    /**
     * 解析域名
     */
    private void parseHost(String domain) {
        try{

            if(!domain.startsWith("http")){
                domain = HttpConstant.getScheme()+"://"+domain;
            }
            URL address = new URL(domain);
            this.protocol = address.getProtocol();
            this.host = address.getHost();
            // URL reports -1 when no port is written, so the port is left empty instead of storing
            // -1.
            if(address.getPort()>0){
                this.port = String.valueOf(address.getPort());
            }else{
                this.port = "";
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.debug("domain:"+domain);
            // When the string cannot be parsed as a URL, the whole string, including any added
            // scheme, becomes the host, and protocol keeps its earlier value.
            this.host=domain;
        }
    }

    public String getCdn() {
        return cdn;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public String buildUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(protocol);
        sb.append("://");
        sb.append(host);
        if(!TextUtils.isEmpty(port) && !"-1".equals(port)){
            sb.append(":");
            sb.append(port);
        }
        return sb.toString();
    }

    public String getSignType() {
        return signType;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DomainEntity that = (DomainEntity) o;
        // Two entities are equal when their rebuilt URLs match, whatever their token, weight or
        // status. This agrees with hashCode, so sets and maps treat them as one address.
        return  ( that.buildUrl()!=null && buildUrl()!=null) ? that.buildUrl().equals(buildUrl()) : super.equals(o);
    }

    public int getWeight() {
        // A weight of zero or less, including the unset default of 0, is reported as 1.
        return weight<=0?1:weight;
    }

    @Override
    public int hashCode() {
        return buildUrl().hashCode();
    }

    /**
     * 是否处于可以使用状态
     */
    public boolean isAvailable() {
        return available;
    }

    public boolean isTested() {
        return tested;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setLastTestTime(long lastTestTime) {
        this.lastTestTime = lastTestTime;
    }

    /**
     * 域名是否可达
     * @param reachable
     */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    /**
     * 域名是否开启状态
     * @param openFlag
     */
    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public boolean isReachable() {
        return reachable;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setTested(boolean tested) {
        this.tested = tested;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "DomainEntity{" +
                "protocol='" + protocol + '\'' +
                ", host='" + host + '\'' +
                ", port='" + port + '\'' +
                ", token='" + token + '\'' +
                ", tested=" + tested +
                ", delayTime=" + delayTime +
                ", lastTestTime=" + lastTestTime +
                ", weight=" + weight +
                ", openFlag=" + openFlag +
                ", cdn='" + cdn + '\'' +
                ", signType='" + signType + '\'' +
                ", state=" + available +
                ", netState=" + reachable +
                '}';
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public DomainBean toDomainBean() {
        // The weight goes through getWeight, so an unset weight of 0 reaches the bean as 1.
        DomainBean bean = new DomainBean(this.buildUrl(),this.token,this.getSignType());
        bean.setWeight(this.getWeight());
        bean.setSignType(this.getSignType());
        bean.setCdn(this.getCdn());
        bean.setOpenFlag(this.isOpenFlag());
        bean.setEntity(this);
        return bean;
    }

    public DomainEntity(DomainBean bean) {
        // Protocol, host and port come from parsing the bean's domain string again. The tested,
        // available, reachable, delay and last-test fields keep their initial values.
        parseHost(bean.getDomain());
        this.token = bean.getToken();
        this.weight = bean.getWeight();
        this.signType = bean.getSignType();
        this.cdn = bean.getCdn();
        this.openFlag = bean.isOpenFlag();
    }
}

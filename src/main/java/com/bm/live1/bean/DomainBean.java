/*
 * Domain record read from JSON through the SerializedName keys, or built by hand or from a
 * DomainEntity. A bean built from an entity keeps a link to it, which nextDomain uses to read the
 * tested, reachable and available flags; beans parsed from JSON have no entity. The domain and
 * token getters turn null into an empty string.
 */
package com.bm.live1.bean;

import com.bm.live1.entity.DomainEntity;
import com.google.gson.annotations.SerializedName;

public class DomainBean {

    @SerializedName("domain")
    private String domain;

    @SerializedName("cdn")
    private String cdn;

    @SerializedName("token")
    private String token;

    @SerializedName("weight")
    private int weight = 1;

    @SerializedName("signType")
    private String signType = "A";

    @SerializedName("openFlag")
    private boolean openFlag = true;

    /**
     * Set only by the entity constructor or setEntity.
     */
    private DomainEntity domainEntity;

    public DomainBean(String domain, String signType, String cdn, String token) {
        this.domain = domain;
        this.signType = signType;
        this.cdn = cdn;
        this.token = token;
    }

    public DomainBean(String domain, String token, String signType) {
        this.domain = domain;
        this.token = token;
        this.signType = signType;
    }

    public DomainBean(String domain, String signType, String cdn, String token, int weight, boolean openFlag) {
        this.domain = domain;
        this.signType = signType;
        this.weight = weight;
        this.cdn = cdn;
        this.token = token;
        this.openFlag = openFlag;
    }

    /**
     * domain comes from the entity's buildUrl and cdn stays null, so such a bean passes
     * decodeAndCheck without any whitelist lookup.
     */
    public DomainBean(DomainEntity domainEntity){
        this.domain = domainEntity.buildUrl();
        this.token = domainEntity.getToken();
        this.signType = domainEntity.getSignType();
        this.weight = domainEntity.getWeight();
        this.domainEntity = domainEntity;
    }

    //cdn字段保存编码后的域名信息
    public String getCdn() {
        return cdn;
    }

    public String getDomain() {
        return domain == null ? "" : domain;
    }

    public DomainEntity getEntity() {
        return domainEntity;
    }

    // 获取domain，将http或https给去掉
    public String getPlainDomain() {
        String str = domain == null ? "" : domain;
        if (str.startsWith("http://")) {
            str = str.replace("http://", "");
        } else if (str.startsWith("https://")) {
            str = str.replace("https://", "");
        }
        return str;
    }

    public String getSignType() {
        return signType;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses domain and cdn only; token, weight, signType and the entity are ignored,
        // so beans wrapping different entities with the same URL are equal.
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DomainBean that = (DomainBean) obj;
        return (domain == null ? that.domain == null : domain.equals(that.domain))
                && (cdn == null ? that.cdn == null : cdn.equals(that.cdn));
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public void setEntity(DomainEntity entity) {
        this.domainEntity = entity;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "DomainBean{" +
                "domain='" + domain + '\'' +
                ", cdn='" + cdn + '\'' +
                ", token='" + token + '\'' +
                ", weight=" + weight +
                ", signType='" + signType + '\'' +
                ", openFlag=" + openFlag +
                ", domainEntity=" + domainEntity +
                '}';
    }
}

/*
 * Serializable holder for one coach's profile: names and aliases in two forms, a picture address,
 * nationality, age, a start text, the adWR rate and an id, each exposed through getters and
 * setters that pass values through unchanged.
 */
package com.bm.live2.baselib.api.data;

import java.io.Serializable;

/**
 * Fields are package-private, so code in the same package can read them without the accessors; age
 * is a boxed Integer that comes back null when unset and then throws NullPointerException if
 * unboxed into an int, while adWR and coachId default to 0.
 */
public class Coach implements Serializable {
    String cnName;
    String enName;
    String enAlias;
    String cnAlias;
    String picUrl;
    String nationality;
    Integer age;
    String start;
    float adWR;
    int coachId;

    public Integer getAge() {
        return age;
    }

    public String getCnAlias() {
        return cnAlias;
    }

    public String getCnName() {
        return cnName;
    }

    public int getCoachId() {
        return coachId;
    }

    public String getEnAlias() {
        return enAlias;
    }

    public String getEnName() {
        return enName;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getStart() {
        return start;
    }

    /**
     * Reads and writes the adWR field under the accessor name WRate.
     */
    public float getWRate() {
        return adWR;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    public void setEnAlias(String enAlias) {
        this.enAlias = enAlias;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setWRate(float adWR) {
        this.adWR = adWR;
    }
}

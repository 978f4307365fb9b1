/*
 * Serializable carrier of three string values, a price, a pro id and a user id, set and read
 * through plain accessors with no conversion or null defaulting.
 */
package com.bm.live2.material.model.entity;

import java.io.Serializable;

public class EventMtlBuyBean implements Serializable {

    private String price;
    private String proId;
    private String userId;

    public String getPrice() {
        return price;
    }

    public String getProId() {
        return proId;
    }

    public String getUserId() {
        return userId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

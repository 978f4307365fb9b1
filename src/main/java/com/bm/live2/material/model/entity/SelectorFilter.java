package com.bm.live2.material.model.entity;

/**
 * The material list query chosen in the filter views: order (1 命中, 2 回报, 3 连红; one-based
 * tab index), play type, pay type ("0" free), sport type ("1" football, "2" basketball) and the
 * selected league ids ({@code filters}, sent as its own argument). Unset texts are empty.
 */
public class SelectorFilter {
    private int orderBy;
    private String playType = "";
    private String payType = "";
    private String sportType = "";
    private String filters = "";

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }
}

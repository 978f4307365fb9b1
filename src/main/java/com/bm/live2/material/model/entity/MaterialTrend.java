/*
 * Holds an id and a prophecy result. Both getters turn null into an empty string through
 * defaultValue, while the setters store values as given.
 */
package com.bm.live2.material.model.entity;

public class MaterialTrend {

    private String id;
    private String prophecyResult;

    public String getId() {
        return defaultValue(id);
    }

    public String getProphecyResult() {
        return defaultValue(prophecyResult);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProphecyResult(String prophecyResult) {
        this.prophecyResult = prophecyResult;
    }

    private String defaultValue(String value) {
        return null == value ? "" : value;
    }

}

package com.bm.live2.material.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐页请求返回的Bean，提供List<MaterialData>
 */
public class MtlRecommendPageBean implements Serializable{
    /**
     * May be null. The getter does not substitute an empty list.
     */
    private List<MaterialData> list;

    public List<MaterialData> getList() {
        return list;
    }

    public void setList(List<MaterialData> list) {
        this.list = list;
    }
}

/*
 * Wraps a list of MaterialPublishReq under the name prophecyRequestList; the getter returns it as
 * stored, null until set.
 */
package com.bm.live2.material.model.entity;

import java.util.List;

public class MaterialPublishReqList {
    private List<MaterialPublishReq> prophecyRequestList;

    public List<MaterialPublishReq> getProphecyRequestList() {
        return prophecyRequestList;
    }

    public void setProphecyRequestList(List<MaterialPublishReq> prophecyRequestList) {
        this.prophecyRequestList = prophecyRequestList;
    }
}

/*
 * Wraps one list of OddInfoBean; the getter returns null until setOds is called.
 */
package com.bm.live2.material.model.entity;

import java.util.List;

public class GetOds {

    private List<OddInfoBean> ods;

    public List<OddInfoBean> getOds() {
        return ods;
    }

    public void setOds(List<OddInfoBean> ods) {
        this.ods = ods;
    }
}

/*
 * Serializable container for a MatchInfoBean, an OddInfoBean list and a ProBean list, filled
 * through plain setters; getters return the stored references as is, so an unset field reads as
 * null.
 */
package com.bm.live2.material.model.entity;

import java.io.Serializable;
import java.util.List;

public class BeforePublishDetailBean implements Serializable {

    private MatchInfoBean match;
    /**
     * The list is stored and returned by reference, so a caller that modifies the returned list
     * changes this bean's contents.
     */
    private List<OddInfoBean> ods;
    private List<ProBean> prophecyList;

    public MatchInfoBean getMatch() {
        return match;
    }

    public void setMatch(MatchInfoBean match) {
        this.match = match;
    }

    public List<OddInfoBean> getOds() {
        return ods;
    }

    public void setOds(List<OddInfoBean> ods) {
        this.ods = ods;
    }

    public List<ProBean> getProphecyList() {
        return prophecyList;
    }

    public void setProphecyList(List<ProBean> prophecyList) {
        this.prophecyList = prophecyList;
    }

}

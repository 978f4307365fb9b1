/*
 * Groups the three parts of a detail response: a MatchVOBean, a ProphecyAuthorVOBean and a
 * ProphecyVOBean. Its getters return fields as stored, so a part never set comes back null.
 * Serializing an instance also serializes the three referenced objects.
 */
package com.bm.live2.material.model.entity;

import java.io.Serializable;

public class MaterialDetailResBean implements Serializable {

    private MatchVOBean match;
    private ProphecyAuthorVOBean prophecyAuthorVO;
    private ProphecyVOBean prophecyVO;

    public MatchVOBean getMatch() {
        return match;
    }

    public ProphecyAuthorVOBean getProphecyAuthorVO() {
        return prophecyAuthorVO;
    }

    public ProphecyVOBean getProphecyVO() {
        return prophecyVO;
    }

    public void setMatch(MatchVOBean match) {
        this.match = match;
    }

    public void setProphecyAuthorVO(ProphecyAuthorVOBean prophecyAuthorVO) {
        this.prophecyAuthorVO = prophecyAuthorVO;
    }

    public void setProphecyVO(ProphecyVOBean prophecyVO) {
        this.prophecyVO = prophecyVO;
    }
}

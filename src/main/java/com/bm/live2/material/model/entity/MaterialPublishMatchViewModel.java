/*
 * Gathers what a publish screen shows for one match: the MatchInfoBean, two lists of OddInfoBean
 * (ods and jcOds), the chosen play type with its OddInfoBean, and the MaterialOddViewModel cells
 * to pick from. Only getPlayType passes through DefaultV.ofString. The other getters return fields
 * as stored, so a list or bean never set is null.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

import java.util.List;

public class MaterialPublishMatchViewModel {
    private MatchInfoBean match;
    private List<OddInfoBean> ods;
    private List<OddInfoBean> jcOds;
    private String playType;
    /**
     * playOdd is set independently of playType, ods and jcOds; nothing here checks that it belongs
     * to either list.
     */
    private OddInfoBean playOdd;
    private List<MaterialOddViewModel> selectOdd;

    public List<OddInfoBean> getJcOds() {
        return jcOds;
    }

    public MatchInfoBean getMatch() {
        return match;
    }

    public List<OddInfoBean> getOds() {
        return ods;
    }

    public OddInfoBean getPlayOdd() {
        return playOdd;
    }

    public String getPlayType() {
        return DefaultV.ofString(playType);
    }

    public List<MaterialOddViewModel> getSelectOdd() {
        return selectOdd;
    }

    public void setJcOds(List<OddInfoBean> jcOds) {
        this.jcOds = jcOds;
    }

    public void setMatch(MatchInfoBean match) {
        this.match = match;
    }

    public void setOds(List<OddInfoBean> ods) {
        this.ods = ods;
    }

    public void setPlayOdd(OddInfoBean playOdd) {
        this.playOdd = playOdd;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setSelectOdd(List<MaterialOddViewModel> selectOdd) {
        this.selectOdd = selectOdd;
    }
}

/*
 * Holds a play type, an odds bean and three result strings. It does not implement Serializable,
 * unlike the MtlBuyInfoBean and MtlRecommend beans. No getter substitutes a default, so each may
 * return null when its field was never set.
 */
package com.bm.live2.material.model.entity;

public class MultStateTabBean {

    private String playType;
    private ProphecyOdsVOBean prophecyOdsVOBean;
    private String prophecyResult;
    private String ptResult;
    private String result;

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public ProphecyOdsVOBean getProphecyOdsVOBean() {
        return prophecyOdsVOBean;
    }

    public void setProphecyOdsVOBean(ProphecyOdsVOBean prophecyOdsVOBean) {
        this.prophecyOdsVOBean = prophecyOdsVOBean;
    }

    public String getProphecyResult() {
        return prophecyResult;
    }

    public void setProphecyResult(String prophecyResult) {
        this.prophecyResult = prophecyResult;
    }

    public String getPtResult() {
        return ptResult;
    }

    public void setPtResult(String ptResult) {
        this.ptResult = ptResult;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

/*
 * Holds the expert's recommended odds and results for one match, attached to MaterialDetailMatch
 * through setAuthorOds. The accessor names differ from the fields they touch: Ods uses adO, Hp
 * uses adH, BothOds uses adBothO, PtResult uses adPResult and BothPtResult uses adBothPResult. Any
 * rename must keep that pairing.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

/**
 * 专家推荐的赔率与结果
 */
public class MaterialDetailAuthorOdd {

    private String adO;
    private String adH;
    private String adBothO;
    private String adPResult;
    private String adBothPResult;

    /**
     * prophecyResult and result are separate values, and nothing here links one to the other.
     */
    private String prophecyResult;
    private String result;

    public String getBothOds() {
        return DefaultV.ofString(adBothO);
    }

    public String getBothPtResult() {
        return DefaultV.ofString(adBothPResult);
    }

    public String getHp() {
        return DefaultV.ofString(adH);
    }

    public String getOds() {
        return DefaultV.ofString(adO);
    }

    public String getProphecyResult() {
        return DefaultV.ofString(prophecyResult);
    }

    public String getPtResult() {
        return DefaultV.ofString(adPResult);
    }

    public String getResult() {
        return DefaultV.ofString(result);
    }

    public void setBothOds(String adBothO) {
        this.adBothO = adBothO;
    }

    public void setBothPtResult(String adBothPResult) {
        this.adBothPResult = adBothPResult;
    }

    public void setHp(String adH) {
        this.adH = adH;
    }

    public void setOds(String adO) {
        this.adO = adO;
    }

    public void setProphecyResult(String prophecyResult) {
        this.prophecyResult = prophecyResult;
    }

    public void setPtResult(String adPResult) {
        this.adPResult = adPResult;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

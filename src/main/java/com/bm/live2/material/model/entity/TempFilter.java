/*
 * A plain holder for one filter entry whose fields are all strings. Every getter except getCnAlias
 * passes its field through DefaultV.nonNull before returning it, and each setter stores its
 * argument unchanged.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

public class TempFilter {
    private String cnAlias;
    private String headLetter;
    private String id;
    private String isFive;
    private String isHot;
    private String isJc;
    private String matchCount;

    public TempFilter() {
    }

    /**
     * Unlike the other getters, this returns the raw field, so it gives null if setCnAlias was
     * never called or was passed null.
     */
    public String getCnAlias() {
        return cnAlias;
    }

    public String getHeadLetter() {
        return DefaultV.nonNull(headLetter);
    }

    public String getId() {
        return DefaultV.nonNull(id);
    }

    public String getIsFive() {
        return DefaultV.nonNull(isFive);
    }

    public String getIsHot() {
        return DefaultV.nonNull(isHot);
    }

    public String getIsJc() {
        return DefaultV.nonNull(isJc);
    }

    public String getMatchCount() {
        return DefaultV.nonNull(matchCount);
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public void setHeadLetter(String headLetter) {
        this.headLetter = headLetter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFive(String isFive) {
        this.isFive = isFive;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setIsJc(String isJc) {
        this.isJc = isJc;
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }
}

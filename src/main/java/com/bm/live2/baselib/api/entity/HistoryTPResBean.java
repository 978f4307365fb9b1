/*
 * Pairs two HistoryFirstBean summaries, held in the all and cur fields, with three value0 texts.
 * The getters and setters are plain, so any field may be null.
 */
package com.bm.live2.baselib.api.entity;

import java.io.Serializable;

public class HistoryTPResBean implements Serializable {

    private HistoryFirstBean all;

    private HistoryFirstBean cur;

    /**
     * Unlike HistoryMatchBean's typed getters, the value0 getters have no fallback, so null stays
     * null.
     */
    private String value0;

    private String value0ForType1;

    private String value0ForType2;

    public HistoryFirstBean getAll() {
        return all;
    }

    public HistoryFirstBean getCur() {
        return cur;
    }

    public String getValue0() {
        return value0;
    }

    public String getValue0ForType1() {
        return value0ForType1;
    }

    public String getValue0ForType2() {
        return value0ForType2;
    }

    public void setAll(HistoryFirstBean all) {
        this.all = all;
    }

    public void setCur(HistoryFirstBean cur) {
        this.cur = cur;
    }

    public void setValue0(String value0) {
        this.value0 = value0;
    }

    public void setValue0ForType1(String value0ForType1) {
        this.value0ForType1 = value0ForType1;
    }

    public void setValue0ForType2(String value0ForType2) {
        this.value0ForType2 = value0ForType2;
    }
}

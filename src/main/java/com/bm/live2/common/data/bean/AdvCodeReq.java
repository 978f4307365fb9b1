/*
 * Carries one advCode string in a single public, mutable field.
 */
package com.bm.live2.common.data.bean;

public class AdvCodeReq {

    public String advCode;

    public AdvCodeReq(String advCode) {
        this.advCode = advCode;
    }
}

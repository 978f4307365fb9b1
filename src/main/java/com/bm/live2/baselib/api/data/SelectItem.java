package com.bm.live2.baselib.api.data;

import java.io.Serializable;

/** A selectable tournament category in the match library, with how many tournaments it holds. */
public class SelectItem implements Serializable {
    private String cnName;
    private int size;
    private String confederation;

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getConfederation() {
        return confederation;
    }

    public int getSize() {
        return size;
    }
}

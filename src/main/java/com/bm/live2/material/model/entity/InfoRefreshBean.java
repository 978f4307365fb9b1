/*
 * Serializable refresh result holding an update count and a no-network flag, which read 0 and
 * false until their setters run.
 */
package com.bm.live2.material.model.entity;

import java.io.Serializable;

public class InfoRefreshBean implements Serializable {

    private int updateNum;
    private boolean isNoNet;

    public int getUpdateNum() {
        return updateNum;
    }

    public boolean isNoNet() {
        return isNoNet;
    }

    public void setNoNet(boolean noNet) {
        isNoNet = noNet;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }
}

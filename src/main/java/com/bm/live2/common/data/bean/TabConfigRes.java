/*
 * Wraps an int status and a list of TabConfig entries under the name beModule, with plain
 * accessors.
 */
package com.bm.live2.common.data.bean;

import java.util.List;

/**
 * tab列表
 */
public class TabConfigRes {
    private int status;
    /**
     * May be null when never set; toString prints it before status.
     */
    private List<TabConfig> beModule;

    public List<TabConfig> getBeModule() {
        return beModule;
    }

    public int getStatus() {
        return status;
    }

    public void setBeModule(List<TabConfig> beModule) {
        this.beModule = beModule;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "TabConfigRes{" +
                "beModule=" + beModule +
                ", status=" + status +
                '}';
    }
}

/*
 * Carries a single isRefresh flag, false by default, as a Serializable event object.
 */
package com.bm.live2.baselib.api.entity;

import java.io.Serializable;

public class RefreshIndexListEvent implements Serializable {

    private boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}

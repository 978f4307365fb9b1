/*
 * Carries a list of CusDataBean items together with an isRefresh flag through plain accessors. The
 * list stays null until setList is called, and the flag defaults to false.
 */
package com.bm.live2.baselib.api.entity;

import java.util.List;

public class MoreCompLiveData {


    private List<CusDataBean> list;
    private boolean isRefresh;

    public List<CusDataBean> getList() {
        return list;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setList(List<CusDataBean> list) {
        this.list = list;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}

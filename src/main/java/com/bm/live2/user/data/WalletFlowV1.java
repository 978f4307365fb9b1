/*
 * Holds one page of wallet flow data: a total page count and that page's records. Values are
 * stored and returned exactly as given, with no checks.
 */
package com.bm.live2.user.data;

import java.util.List;

/**
 * One page of wallet flow records.
 */
public class WalletFlowV1 {
    private int totalPage;
    private List<WalletRecordDetail> list;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<WalletRecordDetail> getList() {
        return list;
    }

    public void setList(List<WalletRecordDetail> list) {
        this.list = list;
    }

}

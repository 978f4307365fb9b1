/*
 * Declares operations on a collection of CusDataBean entries: an emptiness check, reading,
 * clearing, adding and removing.
 */
package com.bm.live2.score.ui.detail.fragment;

import com.bm.live2.baselib.api.entity.CusDataBean;

import java.util.List;

public interface ICompanyController {

    boolean isEmpty();

    List<CusDataBean> getData();

    void clearData();

    void addData(CusDataBean dataBean);

    void removeData(CusDataBean companyBean);
}

/*
 * Does nothing: isEmpty returns false, getData returns null, and clear, add and remove calls are
 * ignored. CompanyListFragment uses it when not hosted by CompanyActivity.
 */
package com.bm.live2.score.ui.detail.fragment;

import com.bm.live2.baselib.api.entity.CusDataBean;

import java.util.List;

public class DefaultCompanyController implements ICompanyController {
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public List<CusDataBean> getData() {
        return null;
    }

    @Override
    public void clearData() {

    }

    @Override
    public void addData(CusDataBean bean) {

    }

    @Override
    public void removeData(CusDataBean bean) {

    }
}

/*
 * View model whose load step requests the withdrawal record list through TaskHttpApi.getWdList;
 * the fragment observes the refreshData and loadMoreData results it inherits from LoadMoreVM.
 */
package com.bm.live2.user.ui.task;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.user.data.WdrawalListBean;

import java.util.Map;

public class WdListPresenter extends LoadMoreVM<WdrawalListBean.WdItemBean> {

    public TaskHttpApi httpApi = new TaskHttpApi();

    public WdListPresenter(@NonNull Application application) {
        super(application);
    }


    @Override
    protected void load() {
        Map<String, String > map = getParams();
        httpApi.getWdList(map, getScopeCallback());

    }
}

/*
 * Shows a player's subtotal data in a refreshable list. newInstance packs the player id and a
 * DataSubTotalVM subclass into the arguments. initVM unpacks them to get that view model and hand
 * it the player id. loadData asks the view model to load, and bindEvent's observer puts the result
 * into the adapter or shows an error or empty page. Every step that touches the view model is
 * wrapped in a try that prints and swallows any exception.
 */
package com.bm.live2.information.ui.profile.view.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.profile.adapter.DataSubTotalAdapter;
import com.bm.live2.information.ui.profile.data.DataSubTotalBean;
import com.bm.live2.information.ui.profile.presenter.DataSubTotalVM;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class DataSubTotalFragment extends RvBaseFragment {
    /**
     * Built with the row layout when the fragment object is created; getAdapter returns it and
     * onSuccess replaces its data.
     */
    private DataSubTotalAdapter adapter = new DataSubTotalAdapter(R.layout.item_data_sub_total);
    private DataSubTotalVM viewModel;
    private String playerId;
    private Class viewModelClass;

    public static <T extends DataSubTotalVM> DataSubTotalFragment newInstance(Class<T> tClass, String playerId) {
        DataSubTotalFragment fragment = new DataSubTotalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        // The class is stored as a Serializable under "cls", and initVM reads both keys back by
        // the same names, so they must stay in step.
        bundle.putSerializable("cls" , tClass);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void loadData() {
        try {
            viewModel.loadSubTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        try {
            // Both callbacks end the pull-to-refresh first; a null or empty list shows the empty
            // page without touching the adapter, so rows set earlier are left in it.
            viewModel.subTotalList.observe(this, new LiveDataObserver<List<DataSubTotalBean>>() {
                @Override
                public void onError(int code, String msg) {
                    refreshLayout.finishRefresh();
                    showPageError(msg);
                }

                @Override
                public void onSuccess(List<DataSubTotalBean> data) {
                    refreshLayout.finishRefresh();
                    if (data != null && data.size() > 0) {
                        hidePageLoading();
                        adapter.setNewData(data);
                    } else {
                        showPageEmpty("");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initVM() {
        super.initVM();
        try {
            Bundle b = getArguments();
            // Without arguments an empty bundle is used, so playerId becomes "" and the "cls"
            // lookup yields null.
            if (b == null) {
                b = new Bundle();
            }
            playerId = b.getString("playerId", "");
            // The concrete view model type is passed in through the arguments
            viewModelClass = (Class) b.getSerializable("cls");
            viewModel = (DataSubTotalVM) getViewModel(viewModelClass);
            if (viewModel != null) {
                viewModel.setPlayerId(playerId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}

/*
 * Turns one wallet-flow page into a LiveDataResult on the list view model's walletRecords and
 * advances its paging state. viewModel must be set before a response arrives.
 */
package com.bm.live2.user.ui.tk;

import android.text.TextUtils;

import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.user.data.WalletFlowV1;
import com.bm.live2.user.data.WalletRecordDetail;

import java.util.List;

class WalletFlowCallback implements ApiCallback<WalletFlowV1> {

    BallTkListVM viewModel;

    @Override
    public void onSuccess(WalletFlowV1 flow) {
        LiveDataResult<List<WalletRecordDetail>> result = new LiveDataResult<>();
        if (flow != null){
            List<WalletRecordDetail> recordDetails = flow.getList();
            if (recordDetails != null && !recordDetails.isEmpty()){
                //有数据，加载更多的处理
                viewModel.hasMore = viewModel.pageIndex < flow.getTotalPage();
                viewModel.pageIndex = viewModel.pageIndex + 1;
                result.setData(flow.getList());
                // Code 100 marks a result caused by a refresh. An empty page during refresh uses
                // it too, instead of error 101 with the no-data text.
                if (viewModel.refreshing){    //刷新导致的
                    result.setErrorCode(100);
                }
            }else {
                result.setSuccessed(true);
                if (viewModel.refreshing) {
                    //刷新不提示为空
                    result.setErrorCode(100);
                }else {
                    result.setError(101, "暂无数据");
                }
            }
        }else{
            result.setSuccessed(true);
            if (viewModel.refreshing) {
                //刷新不提示为空
                result.setErrorCode(100);
            }else {
                result.setError(101, "暂无数据");
            }
        }
        viewModel.walletRecords.setValue(result);
        // refreshing is cleared after every response, success or failure, so the next load counts
        // as a non-refresh load.
        viewModel.refreshing = false;
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        LiveDataResult<List<WalletRecordDetail>> result = new LiveDataResult<>();
        result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常" : errMsg);
        viewModel.walletRecords.setValue(result);
        viewModel.refreshing = false;
    }
}

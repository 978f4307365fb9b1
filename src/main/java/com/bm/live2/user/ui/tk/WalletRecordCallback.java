/*
 * Forwards a single wallet-record response to BallTkBuyVM's walletRecordLiveData, data or error
 * unchanged; viewModel must be set before the call completes.
 */
package com.bm.live2.user.ui.tk;

import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.user.data.WalletRecordDetail;

class WalletRecordCallback implements ApiCallback<WalletRecordDetail> {

    BallTkBuyVM viewModel;

    @Override
    public void onSuccess(WalletRecordDetail data) {
        viewModel.walletRecordLiveData.setData(data);
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        viewModel.walletRecordLiveData.setError(errCode, errMsg);
    }
}

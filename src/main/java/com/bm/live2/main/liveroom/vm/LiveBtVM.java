/*
 * Handles the bt balance, bt transfers and the bt info list for a room. Each request writes into
 * its own LiveDataWrap, so a transfer result lands in transferBalanceLiveData and never in
 * balanceLiveData. Every callback builds a fresh LiveDataResult and marks it successful only when
 * the data is non-null. Otherwise it reports an error, using a default network message whenever
 * the message is empty.
 */
package com.bm.live2.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.entity.BtBalance;
import com.bm.live2.baselib.data.live.data.entity.BtInfo;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.List;

public class LiveBtVM extends BaseViewModel {

    private LiveHttpApi httpApi = new LiveHttpApi();
    public LiveDataWrap<BtBalance> balanceLiveData = new LiveDataWrap<>();
    /**
     * Kept apart from balanceLiveData, so observers of a plain balance load don't react to a
     * transfer's result, and the other way round.
     */
    public LiveDataWrap<BtBalance> transferBalanceLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<BtInfo>> btInfoLiveData = new LiveDataWrap<>();

    public LiveBtVM(@NonNull Application application) {
        super(application);
    }

    /**
     * toUserId, toUserType and amount go to the http call as given, and no checks on the amount
     * are made here.
     */
    public void transferBt(String toUserId, int toUserType, int amount){
        httpApi.transferBt(toUserId, toUserType, amount, new ScopeCallback<BtBalance>(this) {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<BtBalance> liveDataResult = new LiveDataResult<>();
                // An empty server message is replaced with a default network-error text before
                // observers see it.
                liveDataResult.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                transferBalanceLiveData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(BtBalance data) {
                // A success with no body is reported as a failure: onFailed(-1, "") produces code
                // -1 with the default message.
                if(data == null){
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<BtBalance> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(data);
                // Set together with the data, so isSuccessed() reports true for this result.
                liveDataResult.setSuccessed(true);
                transferBalanceLiveData.setValue(liveDataResult);
            }
        });
    }

    public void loadBalance(){
        httpApi.getBtBalance(new ScopeCallback<BtBalance>(this) {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<BtBalance> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                balanceLiveData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(BtBalance data) {
                // Same null handling as transferBt: an empty body becomes error -1 with the
                // default message in balanceLiveData.
                if(data == null){
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<BtBalance> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(data);
                liveDataResult.setSuccessed(true);
                balanceLiveData.setValue(liveDataResult);
            }
        });
    }

    /**
     * Loads the bt info for an anchor's room record. An empty list still counts as success, and
     * only null becomes error -1.
     */
    public void loadBtInfo(String anchorId, String roomRecordId){
        httpApi.getBtInfoList(anchorId, roomRecordId, new ScopeCallback<List<BtInfo>>(this) {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<BtInfo>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                btInfoLiveData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<BtInfo> data) {
                if(data == null){
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<BtInfo>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(data);
                liveDataResult.setSuccessed(true);
                btInfoLiveData.setValue(liveDataResult);
            }
        });
    }
}

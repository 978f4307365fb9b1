/*
 * Runs the order-detail screen's network requests through UserHttpApi and publishes each result in
 * its own LiveDataWrap, which BallTkBuyActivity observes. Every request is passed to onScopeStart
 * from the base class. Error messages are handled differently per request. Cancel and paying-order
 * failures get a default network text when empty, an order-load failure is passed on as it is, and
 * contact-QQ failures are dropped.
 */
package com.bm.live2.user.ui.tk;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.ConfigData;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.user.data.OrderCloseEntity;
import com.bm.live2.user.data.OrderEntity;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.data.WalletRecordDetail;

import java.util.List;

public class BallTkBuyVM extends BaseViewModel {

    /**
     * walletRecordLiveData is filled by WalletRecordCallback, not by a method of this class.
     */
    public LiveDataWrap<WalletRecordDetail> walletRecordLiveData = new LiveDataWrap<>();
    public LiveDataWrap<OrderEntity> orderLiveData = new LiveDataWrap<>();
    public LiveDataWrap<OrderCloseEntity> cancelLiveData = new LiveDataWrap<>();
    public LiveDataWrap<OrderCloseEntity> payingOrderLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<ConfigData>> contactQqLiveData = new LiveDataWrap<>();
    private UserHttpApi httpApi = new UserHttpApi();

    public BallTkBuyVM(@NonNull Application application) {
        super(application);
    }


    /**
     * 取消订单
     * @param orderId
     */
    public void cancelOrder(String orderId) {
        // The server's close result, success or not, is posted as data; only a transport failure
        // becomes an error.
        onScopeStart(httpApi.closeOrder(orderId, new ApiCallback<OrderCloseEntity>() {
            @Override
            public void onSuccess(OrderCloseEntity data) {
                cancelLiveData.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                cancelLiveData.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常，请稍后再试" : errMsg);
            }
        }));
    }

    /**
     * 获取客服QQ
     */
    public void loadContactQq() {
        // The constant 3 is passed as the config type. Null or empty lists are not posted, so
        // observers only see at least one entry.
        final int TYPE_WALLET = 3;
        onScopeStart(httpApi.getContractQq(TYPE_WALLET, new ApiCallback<List<ConfigData>>() {
            @Override
            public void onSuccess(List<ConfigData> data) {
                if (data != null && data.size() != 0){
                    contactQqLiveData.setData(data);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        }));
    }

    /**
     * 支付中订单
     * @param orderId
     */
    public void loadPayingOrder(String orderId) {
        // Called on start for paying orders and again after a successful payment.
        onScopeStart(httpApi.payingOrder(orderId, new ApiCallback<OrderCloseEntity>() {
            @Override
            public void onSuccess(OrderCloseEntity data) {
                payingOrderLiveData.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                payingOrderLiveData.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常，请稍后再试" : errMsg);
            }
        }));
    }

    /**
     * 获取交易信息
     * @param orderId
     */
    public void loadOrder(String orderId) {
        // Feeds orderLiveData for the first load, refresh, error retry and post-payment reload;
        // the error message is forwarded without a default.
        onScopeStart(httpApi.queryOrder(orderId, new ApiCallback<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity data) {
                orderLiveData.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                orderLiveData.setError(errCode, errMsg);
            }
        }));
    }


}
